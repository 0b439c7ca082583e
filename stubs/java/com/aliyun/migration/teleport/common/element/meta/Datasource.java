// Stand-in for the host tool's Datasource: its properties and how it is operated.
package com.aliyun.migration.teleport.common.element.meta;

import java.util.HashMap;
import java.util.Map;

public class Datasource {
    private Map<String, String> properties = new HashMap<>();
    private OperaterType operaterType;

    public enum OperaterType {
        AUTO, MANUAL
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public OperaterType getOperaterType() {
        return operaterType;
    }

    public void setOperaterType(OperaterType operaterType) {
        this.operaterType = operaterType;
    }
}
