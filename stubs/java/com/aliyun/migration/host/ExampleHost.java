// Stand-in for the host tool: runs the reader registered under a keyword on a task file and prints the package.
package com.aliyun.migration.host;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONWriter;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.plugin.Reader;
import com.aliyun.migration.workflow.migration.common.spi.BwmPluginRegisterSupervisor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ServiceLoader;

import org.apache.commons.io.FileUtils;

public class ExampleHost {
    /**
     * @param args the reader's keyword and the task file (the JSON of a TaskContext)
     */
    public static void main(String[] args) throws Exception {
        TaskContext taskContext = JSONObject.parseObject(
                FileUtils.readFileToString(new File(args[1]), StandardCharsets.UTF_8), TaskContext.class);
        ServiceLoader.load(BwmPluginRegisterSupervisor.class).forEach(BwmPluginRegisterSupervisor::register);
        Reader reader = (Reader) Class.forName(BwmPluginRegisterSupervisor.getReaderClassName(args[0])).newInstance();
        reader.init(taskContext);
        System.out.println(JSONObject.toJSONString(reader.read(), JSONWriter.Feature.PrettyFormat));
    }
}
