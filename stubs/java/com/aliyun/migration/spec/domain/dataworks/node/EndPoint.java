// Stand-in for the host tool's DataWorks endpoint: the region is read off dataworks.<region>.aliyuncs.com.
package com.aliyun.migration.spec.domain.dataworks.node;

public class EndPoint {
    private final String name;

    private EndPoint(String name) {
        this.name = name;
    }

    public static EndPoint getEndPoint(String endpoint) {
        return new EndPoint(endpoint.split("\\.")[1]);
    }

    public String getName() {
        return name;
    }
}
