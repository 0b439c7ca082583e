// Stand-in for the host tool's WorkflowProjectPackage: a project and its workflows.
package com.aliyun.migration.api;

import com.aliyun.migration.teleport.common.element.meta.workflow.Workflow;
import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowProject;

import java.util.List;

public class WorkflowProjectPackage {
    private WorkflowProject workflowProject;
    private List<Workflow> workflowList;

    public WorkflowProject getWorkflowProject() {
        return workflowProject;
    }

    public void setWorkflowProject(WorkflowProject workflowProject) {
        this.workflowProject = workflowProject;
    }

    public void setWorkflowList(List<Workflow> workflowList) {
        this.workflowList = workflowList;
    }
}
