/*
 * Reads a workflow project package through one of two handlers and publishes it on the task
 * context. The handler is chosen in init: the open-API handler when the reader datasource's
 * operater type is AUTO, and the file handler for any other type. Because read depends on the
 * handler set there, init must run before read. read stores the same package object as both the
 * source and the target package on the shared task context.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.module;

import com.alibaba.cola.dto.Response;
import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.plugin.Reader;
import com.aliyun.migration.teleport.common.element.meta.Datasource;
import com.aliyun.migration.workflow.dw.newidea.reader.handle.AbstractDwIdeaHandler;
import com.aliyun.migration.workflow.dw.newidea.reader.handle.DwNewIdeaFileHandler;
import com.aliyun.migration.workflow.dw.newidea.reader.handle.DwNewIdeaOpenApiHandler;
import com.aliyun.migration.workflow.migration.common.AbstractReader;

public class DwNewideaReader extends AbstractReader{
    /**
     * Assigned only in init; until then it is null, and read would throw a NullPointerException.
     */
    AbstractDwIdeaHandler dwNewIdeaHandler;
    @Override
    public Response preCheck(Datasource sourceDataSource) {
        return null;
    }

    @Override
    public WorkflowProjectPackage read() throws Exception {
        WorkflowProjectPackage workflowProjectPackage = dwNewIdeaHandler.read();
        // The same object is set as source and target package, so any change made to the target
        // package is also seen through the source package.
        taskContext.setWorkflowProjectPackage(workflowProjectPackage);
        taskContext.setTargetWorkflowProjectPackage(workflowProjectPackage);
        return workflowProjectPackage;
    }

    @Override
    public Reader init(TaskContext taskContext) {
        this.setTaskContext(taskContext);
        this.optimalizeReader();
        Datasource scheduleDataSource = taskContext.getReaderDatasource();
        // This runs before the branch below, which reads the datasource's operater type.
        supplyDataSourceOperatorType(scheduleDataSource);
        // AUTO reads through the open API, anything else from exported files
        if (scheduleDataSource.getOperaterType() == Datasource.OperaterType.AUTO) {
            dwNewIdeaHandler = new DwNewIdeaOpenApiHandler(scheduleDataSource, taskContext);
        } else {
            dwNewIdeaHandler = new DwNewIdeaFileHandler(scheduleDataSource, taskContext);
        }
        return this;
    }
}
