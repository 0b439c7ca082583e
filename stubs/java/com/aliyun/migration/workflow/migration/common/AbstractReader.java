// Stand-in for the host tool's AbstractReader: the task context and the datasource defaults every reader shares.
package com.aliyun.migration.workflow.migration.common;

import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.plugin.Reader;
import com.aliyun.migration.teleport.common.element.meta.Datasource;

public abstract class AbstractReader implements Reader {
    protected TaskContext taskContext;

    public void setTaskContext(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    /**
     * The host's tuning hook; this stand-in has nothing to tune.
     */
    public void optimalizeReader() {
    }

    public void supplyDataSourceOperatorType(Datasource datasource) {
        if (datasource.getOperaterType() == null) {
            datasource.setOperaterType(Datasource.OperaterType.MANUAL);
        }
    }
}
