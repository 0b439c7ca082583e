// Stand-in for the host tool's FlowSpec workflow document (kind CycleWorkflow) and its conversion to workflows.
package com.aliyun.migration.spec.domain.dataworks;

import com.alibaba.fastjson2.JSONObject;
import com.aliyun.migration.spec.domain.dataworks.node.NodeSingleSpec;
import com.aliyun.migration.teleport.common.element.meta.workflow.RelationPackage;
import com.aliyun.migration.teleport.common.element.meta.workflow.Workflow;
import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowMainSpec {
    private Spec spec = new Spec();

    private static class Spec {
        private List<WorkflowSpec> workflows = new ArrayList<>();
    }

    private static class WorkflowSpec {
        private String id;
        private String name;
        private NodeSingleSpec.NodeIo outputs = new NodeSingleSpec.NodeIo();
        private List<NodeSingleSpec> nodes = new ArrayList<>();
    }

    public static WorkflowMainSpec getWorkflowMainSpec(String json) {
        return JSONObject.parseObject(json, WorkflowMainSpec.class);
    }

    public static List<Workflow> getWorkflowList(List<WorkflowMainSpec> specs) {
        return getWorkflowList(specs, new HashMap<>(), new HashMap<>());
    }

    /**
     * A node depends on the node of its own workflow, or else on the standalone node, whose output it takes as input.
     * Each workflow's own outputs are recorded in extraWorkflowOutputIdMap.
     */
    public static List<Workflow> getWorkflowList(List<WorkflowMainSpec> specs, Map<String, String> extraNodeOutputIdMap,
                                                 Map<String, String> extraWorkflowOutputIdMap) {
        List<Workflow> workflowList = new ArrayList<>();
        for (WorkflowMainSpec mainSpec : specs) {
            for (WorkflowSpec spec : mainSpec.spec.workflows) {
                Map<String, String> nodeOutputIdMap = new HashMap<>();
                List<WorkflowNode> workflowNodes = new ArrayList<>();
                for (NodeSingleSpec node : spec.nodes) {
                    node.getOutputs().getNodeOutputs().forEach(output -> nodeOutputIdMap.put(output.getData(), node.getId()));
                    workflowNodes.add(NodeSingleSpec.getWorkflowNode(node, false));
                }
                List<RelationPackage> nodeRelations = new ArrayList<>();
                for (NodeSingleSpec node : spec.nodes) {
                    for (NodeSingleSpec.NodeOutput input : node.getInputs().getNodeOutputs()) {
                        String from = nodeOutputIdMap.getOrDefault(input.getData(), extraNodeOutputIdMap.get(input.getData()));
                        if (from != null) {
                            RelationPackage relationPackage = new RelationPackage();
                            relationPackage.setFrom(from);
                            relationPackage.setTo(node.getId());
                            relationPackage.setReType(RelationPackage.ReType.NODE);
                            nodeRelations.add(relationPackage);
                        }
                    }
                }
                spec.outputs.getNodeOutputs().forEach(output -> extraWorkflowOutputIdMap.put(output.getData(), spec.id));

                Workflow workflow = new Workflow();
                workflow.setWorkflowId(spec.id);
                workflow.setWorkflowName(spec.name);
                workflow.setIsBusiness(false);
                workflow.setWorkflowNodes(workflowNodes);
                workflow.setNodeRelations(nodeRelations);
                workflowList.add(workflow);
            }
        }
        return workflowList;
    }
}
