// Stand-in for the host tool's FlowSpec node: its id, the data it takes and the data it gives.
package com.aliyun.migration.spec.domain.dataworks.node;

import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowNode;

import java.util.ArrayList;
import java.util.List;

public class NodeSingleSpec {
    private String id;
    private NodeIo inputs = new NodeIo();
    private NodeIo outputs = new NodeIo();

    public String getId() {
        return id;
    }

    public NodeIo getInputs() {
        return inputs;
    }

    public NodeIo getOutputs() {
        return outputs;
    }

    public static WorkflowNode getWorkflowNode(NodeSingleSpec node, boolean standalone) {
        WorkflowNode workflowNode = new WorkflowNode();
        workflowNode.setNodeId(node.getId());
        return workflowNode;
    }

    public static class NodeIo {
        private List<NodeOutput> nodeOutputs = new ArrayList<>();

        public List<NodeOutput> getNodeOutputs() {
            return nodeOutputs;
        }
    }

    public static class NodeOutput {
        private String data;

        public String getData() {
            return data;
        }
    }
}
