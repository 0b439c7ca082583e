// Stand-in for the host tool's BwmConfiguration: typed reads of the task's configuration map.
package com.aliyun.migration.workflow.migration.common.utils;

import java.util.Map;

public class BwmConfiguration {
    private final Map<String, Object> configuration;

    private BwmConfiguration(Map<String, Object> configuration) {
        this.configuration = configuration;
    }

    public static BwmConfiguration from(Map<String, Object> configuration) {
        return new BwmConfiguration(configuration);
    }

    /**
     * @return null when the key is absent
     */
    public Boolean getBool(String key) {
        Object value = configuration.get(key);
        return value == null ? null : Boolean.valueOf(value.toString());
    }
}
