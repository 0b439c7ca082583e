// Stand-in for the DataWorks SDK's GetNode response: a node's id and its FlowSpec as a JSON string.
package com.aliyun.dataworks_public20240518.models;

public class GetNodeResponseBody {
    public static class GetNodeResponseBodyNode {
        private Long id;
        private String spec;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
