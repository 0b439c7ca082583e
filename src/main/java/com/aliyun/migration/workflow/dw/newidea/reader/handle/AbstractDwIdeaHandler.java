/*
 * Base for readers that turn a schedule datasource into a WorkflowProjectPackage. The constructor
 * stores the datasource and task context in package-visible fields, and subclasses read them in
 * their read implementation.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.handle;

import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.teleport.common.element.meta.Datasource;

public abstract class AbstractDwIdeaHandler {

    TaskContext taskContext;

    Datasource scheduleDataSource;

    public AbstractDwIdeaHandler(Datasource scheduleDataSource, TaskContext taskContext) {
        this.taskContext = taskContext;
        this.scheduleDataSource = scheduleDataSource;
    }

    /**
     * Each call builds and returns a new package.
     */
    public abstract WorkflowProjectPackage read();
}
