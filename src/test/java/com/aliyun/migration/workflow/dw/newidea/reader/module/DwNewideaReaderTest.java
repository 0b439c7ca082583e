/*
 * Holds the helpers the handler tests share: task loads a task file into a TaskContext, and read
 * runs the reader on it and returns the package as a Jackson tree. The one test here looks the
 * reader up by keyword through the plug-in registry. It then re-initializes a single instance
 * under three operater types and checks which handler init chose each time.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.module;

import com.alibaba.fastjson2.JSONObject;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.teleport.common.element.meta.Datasource;
import com.aliyun.migration.workflow.dw.newidea.reader.handle.DwNewIdeaFileHandler;
import com.aliyun.migration.workflow.dw.newidea.reader.handle.DwNewIdeaOpenApiHandler;
import com.aliyun.migration.workflow.migration.common.spi.BwmPluginRegisterSupervisor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ServiceLoader;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class DwNewideaReaderTest {
    /**
     * A task file read as the example host reads it.
     */
    public static TaskContext task(String path) throws IOException {
        // Each call parses the file anew, so callers may change the returned context freely.
        return JSONObject.parseObject(FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8), TaskContext.class);
    }

    /**
     * Runs the reader as the host does and gives the package back as a JSON tree.
     */
    public static JsonNode read(TaskContext taskContext) throws Exception {
        return new ObjectMapper().readTree(JSONObject.toJSONString(new DwNewideaReader().init(taskContext).read()));
    }

    @Test
    void keywordYieldsReaderThatPicksHandlerByOperaterType() throws Exception {
        // Registration has to come first, because the keyword lookup below reads what the
        // supervisors registered.
        ServiceLoader.load(BwmPluginRegisterSupervisor.class).forEach(BwmPluginRegisterSupervisor::register);
        Class<?> readerClass = Class.forName(BwmPluginRegisterSupervisor.getReaderClassName("dw-newidea-reader"));
        assertEquals(DwNewideaReader.class, readerClass);

        TaskContext taskContext = task("stubs/data/openapi-task.json");
        // Class.newInstance needs an accessible constructor that takes no arguments.
        DwNewideaReader reader = (DwNewideaReader) readerClass.newInstance();
        reader.init(taskContext);
        assertTrue(reader.dwNewIdeaHandler instanceof DwNewIdeaOpenApiHandler);
        // The same instance is re-initialized, so each init must replace the handler chosen by the
        // previous one.
        taskContext.getReaderDatasource().setOperaterType(Datasource.OperaterType.MANUAL);
        reader.init(taskContext);
        assertTrue(reader.dwNewIdeaHandler instanceof DwNewIdeaFileHandler);
        // A null operater type is expected to pick the file handler, just as MANUAL does.
        taskContext.getReaderDatasource().setOperaterType(null);
        reader.init(taskContext);
        assertTrue(reader.dwNewIdeaHandler instanceof DwNewIdeaFileHandler);
    }
}
