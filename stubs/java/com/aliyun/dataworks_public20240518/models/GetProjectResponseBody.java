// Stand-in for the DataWorks SDK's GetProject response: the project's id, name and description.
package com.aliyun.dataworks_public20240518.models;

public class GetProjectResponseBody {
    public static class GetProjectResponseBodyProject {
        private Long id;
        private String name;
        private String description;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
