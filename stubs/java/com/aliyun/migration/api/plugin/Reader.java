// Stand-in for the host tool's Reader plug-in interface.
package com.aliyun.migration.api.plugin;

import com.alibaba.cola.dto.Response;
import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.teleport.common.element.meta.Datasource;

public interface Reader {
    Response preCheck(Datasource sourceDataSource);

    WorkflowProjectPackage read() throws Exception;

    Reader init(TaskContext taskContext);
}
