// Stand-in for the DataWorks OpenAPI client: answers from <projectId>.json files in the folder named by dw.standin.dir.
package com.aliyun.migration.workflow.migration.common.utils;

import com.alibaba.fastjson2.JSONObject;
import com.aliyun.dataworks_public20240518.models.GetNodeResponseBody;
import com.aliyun.dataworks_public20240518.models.GetProjectResponseBody;
import com.aliyun.migration.spec.domain.dataworks.NodeMainSpec;
import com.aliyun.migration.spec.domain.dataworks.WorkflowMainSpec;
import com.aliyun.migration.spec.domain.dataworks.node.NodeSingleSpec;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class DwNewideClient {
    private final File dir = new File(System.getProperty("dw.standin.dir", "stubs/data/dataworks"));

    public DwNewideClient(String ak, String sk, String securityToken, String endpoint, String regionId) {
        if (StringUtils.isAnyBlank(ak, sk)) {
            throw new IllegalArgumentException("DataWorks refuses an unsigned call: ak and sk are required");
        }
    }

    private JsonNode loadProject(String projectId) {
        try {
            String json = FileUtils.readFileToString(new File(dir, projectId + ".json"), StandardCharsets.UTF_8);
            return JSONObject.parseObject(json, JsonNode.class);
        } catch (IOException e) {
            throw new IllegalArgumentException("DataWorks project not found: " + projectId, e);
        }
    }

    public GetProjectResponseBody.GetProjectResponseBodyProject getProject(String projectId) {
        return JSONObject.parseObject(loadProject(projectId).toString(), GetProjectResponseBody.GetProjectResponseBodyProject.class);
    }

    /**
     * The stand-in holds whole workflow documents, so they come with their nodes either way.
     */
    public List<WorkflowMainSpec> listWorkflowMainSpec(String projectId, boolean withNodes) {
        List<WorkflowMainSpec> specs = new ArrayList<>();
        loadProject(projectId).path("workflows").forEach(spec -> specs.add(WorkflowMainSpec.getWorkflowMainSpec(spec.toString())));
        return specs;
    }

    public List<GetNodeResponseBody.GetNodeResponseBodyNode> getSingleNodes(String projectId) {
        List<GetNodeResponseBody.GetNodeResponseBodyNode> nodes = new ArrayList<>();
        loadProject(projectId).path("nodes").forEach(entry -> {
            GetNodeResponseBody.GetNodeResponseBodyNode node = new GetNodeResponseBody.GetNodeResponseBodyNode();
            node.setId(entry.path("id").asLong());
            node.setSpec(entry.path("spec").toString());
            nodes.add(node);
        });
        return nodes;
    }

    /**
     * @return the output data that the standalone node takes as input
     */
    public List<String> getUpstreamNodeOutputs(String projectId, String nodeId) {
        List<String> upstreamNodeOutputs = new ArrayList<>();
        for (GetNodeResponseBody.GetNodeResponseBodyNode node : getSingleNodes(projectId)) {
            if (node.getId().toString().equals(nodeId)) {
                for (NodeSingleSpec spec : NodeMainSpec.getNodeMainSpec(node.getSpec()).getSpec()) {
                    spec.getInputs().getNodeOutputs().forEach(output -> upstreamNodeOutputs.add(output.getData()));
                }
            }
        }
        return upstreamNodeOutputs;
    }

    /**
     * @return each deployment's state, by the id of the node or workflow it deployed
     */
    public Map<Long, PipelineState> listPipelineState(String projectId) {
        Map<Long, PipelineState> states = new HashMap<>();
        loadProject(projectId).path("deployments").forEach(deployment ->
                states.put(deployment.path("objectId").asLong(), JSONObject.parseObject(deployment.toString(), PipelineState.class)));
        return states;
    }

    public static class PipelineState {
        private String id;
        private String status;
        private String modifyTime;
    }
}
