// Stand-in for the host tool's Workflow: its nodes, the relations between them and its project.
package com.aliyun.migration.teleport.common.element.meta.workflow;

import java.util.List;
import java.util.Map;

public class Workflow {
    private String workflowId;
    private String workflowName;
    private String categoryValue;
    private Boolean isBusiness;
    private String projectId;
    private String projectName;
    private List<WorkflowNode> workflowNodes;
    private List<RelationPackage> nodeRelations;
    private Map<String, String> customProperties;

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<WorkflowNode> getWorkflowNodes() {
        return workflowNodes;
    }

    public void setWorkflowNodes(List<WorkflowNode> workflowNodes) {
        this.workflowNodes = workflowNodes;
    }

    public List<RelationPackage> getNodeRelations() {
        return nodeRelations;
    }

    public void setNodeRelations(List<RelationPackage> nodeRelations) {
        this.nodeRelations = nodeRelations;
    }

    public Map<String, String> getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(Map<String, String> customProperties) {
        this.customProperties = customProperties;
    }
}
