/*
 * Checks the reader on stubs/data/openapi-task.json through the same helpers as the file tests.
 * The first test pins the order of workflows, the relations within and across them, the project id
 * on nodes, and the deploy state kept as a customProperties entry on nodes and workflows. The
 * second turns getDeployRecord off, and the third expects a non-numeric project to be refused
 * already in init.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.handle;

import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.exception.BwmException;
import com.aliyun.migration.api.exception.BwmServiceErrorCode;
import com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReader;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

import static com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReaderTest.read;
import static com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReaderTest.task;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DwNewIdeaOpenApiHandlerTest {
    /**
     * This is a JSON Pointer, and only / splits its steps, so online.pipeline.state is a single
     * key of customProperties, dots included.
     */
    private static final String STATE = "/customProperties/online.pipeline.state";

    @Test
    void readsProjectWithDeployRecords() throws Exception {
        JsonNode pkg = read(task("stubs/data/openapi-task.json"));
        assertEquals("demo_project", pkg.at("/workflowProject/name").asText());
        JsonNode singleNodes = pkg.at("/workflowList/0");
        assertEquals("DataWorks独立节点集", singleNodes.path("workflowId").asText());
        // This is an exact string: the node-to-node link is typed NODE, while the link from 2002
        // is typed WORKFLOW_NODE.
        assertEquals("[{\"from\":\"3001\",\"to\":\"3002\",\"reType\":\"NODE\"},{\"from\":\"2002\",\"to\":\"3003\",\"reType\":\"WORKFLOW_NODE\"}]",
                singleNodes.path("nodeRelations").toString());
        assertEquals("3001", pkg.at("/workflowList/1/nodeRelations/0/from").asText());
        assertEquals("1001", pkg.at("/workflowList/2/workflowNodes/0/projectId").asText());

        // contains is used instead of equals because the state is a deploy record written as JSON
        // text, and only its id is pinned here.
        assertTrue(singleNodes.at("/workflowNodes/0" + STATE).asText().contains("\"id\":\"dep-1\""));
        // Node 2 gets a fixed marker text rather than a JSON record.
        assertEquals("未发布", singleNodes.at("/workflowNodes/2" + STATE).asText());
        assertTrue(pkg.at("/workflowList/1" + STATE).asText().contains("\"id\":\"dep-3\""));
        assertEquals("未发布", pkg.at("/workflowList/2" + STATE).asText());
    }

    @Test
    void marksOnlyWorkflowsWithoutDeployRecords() throws Exception {
        TaskContext taskContext = task("stubs/data/openapi-task.json");
        taskContext.getBwmConfiguration().put("getDeployRecord", false);
        for (JsonNode workflow : read(taskContext).path("workflowList")) {
            assertEquals("未获取发布记录", workflow.at(STATE).asText());
            for (JsonNode node : workflow.path("workflowNodes")) {
                // isNull is true only for a field written as JSON null. A missing field gives a
                // MissingNode and would fail, so the serialized package must keep its null fields.
                assertTrue(node.path("customProperties").isNull());
            }
        }
    }

    @Test
    void refusesNonNumericProjectId() throws Exception {
        TaskContext taskContext = task("stubs/data/openapi-task.json");
        taskContext.getReaderDatasource().getProperties().put("project", "demo_project");
        // Only init is called, so the refusal must happen before any read.
        BwmException e = assertThrows(BwmException.class, () -> new DwNewideaReader().init(taskContext));
        assertEquals(BwmServiceErrorCode.PROJECT_CONF_NOT_FOUND, e.getErrorCode());
    }
}
