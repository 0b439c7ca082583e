// Stand-in for the host tool's FlowSpec node document (kind Node).
package com.aliyun.migration.spec.domain.dataworks;

import com.alibaba.fastjson2.JSONObject;
import com.aliyun.migration.spec.domain.dataworks.node.NodeSingleSpec;

import java.util.ArrayList;
import java.util.List;

public class NodeMainSpec {
    private Spec spec = new Spec();

    private static class Spec {
        private List<NodeSingleSpec> nodes = new ArrayList<>();
    }

    public static NodeMainSpec getNodeMainSpec(String json) {
        return JSONObject.parseObject(json, NodeMainSpec.class);
    }

    public List<NodeSingleSpec> getSpec() {
        return spec.nodes;
    }
}
