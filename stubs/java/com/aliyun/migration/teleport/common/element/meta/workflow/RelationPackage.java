// Stand-in for the host tool's RelationPackage: one dependency, from a node or workflow to a node.
package com.aliyun.migration.teleport.common.element.meta.workflow;

public class RelationPackage {
    private String from;
    private String to;
    private ReType reType;

    public enum ReType {
        NODE, WORKFLOW_NODE
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setReType(ReType reType) {
        this.reType = reType;
    }
}
