// Stand-in for the host tool's WorkflowNode.
package com.aliyun.migration.teleport.common.element.meta.workflow;

import java.util.Map;

public class WorkflowNode {
    private String nodeId;
    private String projectId;
    private String projectName;
    private Map<String, String> customProperties;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Map<String, String> customProperties) {
        this.customProperties = customProperties;
    }
}
