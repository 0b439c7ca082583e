// Stand-in for the host tool's WorkflowProject.
package com.aliyun.migration.teleport.common.element.meta.workflow;

public class WorkflowProject {
    private String projectId;
    private String name;
    private String description;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
