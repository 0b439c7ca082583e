// Stand-in for the host tool's TaskContext: the reader's datasource, the configuration and the packages read.
package com.aliyun.migration.api.context;

import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.teleport.common.element.meta.Datasource;

import java.util.HashMap;
import java.util.Map;

public class TaskContext {
    private Datasource readerDatasource;
    private Map<String, Object> bwmConfiguration = new HashMap<>();
    private WorkflowProjectPackage workflowProjectPackage;
    private WorkflowProjectPackage targetWorkflowProjectPackage;

    public Datasource getReaderDatasource() {
        return readerDatasource;
    }

    public Map<String, Object> getBwmConfiguration() {
        return bwmConfiguration;
    }

    public void setWorkflowProjectPackage(WorkflowProjectPackage workflowProjectPackage) {
        this.workflowProjectPackage = workflowProjectPackage;
    }

    public void setTargetWorkflowProjectPackage(WorkflowProjectPackage targetWorkflowProjectPackage) {
        this.targetWorkflowProjectPackage = targetWorkflowProjectPackage;
    }
}
