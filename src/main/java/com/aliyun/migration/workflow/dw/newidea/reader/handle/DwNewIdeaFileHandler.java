/*
 * Reads DataWorks workflow specs from local JSON files and wraps them in a WorkflowProjectPackage
 * under a fixed project. read calls load, which resolves the source-file-path property to either
 * an archive or a directory. An archive is decompressed first, and then every top-level .json file
 * is parsed into a WorkflowMainSpec. WorkflowMainSpec.getWorkflowList turns the collected specs
 * into workflows. A file that fails to parse is logged and skipped, while an IOException from
 * decompression aborts the whole load.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.handle;

import com.aliyun.migration.api.WorkflowProjectPackage;
import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.exception.BwmException;
import com.aliyun.migration.api.exception.BwmServiceErrorCode;
import com.aliyun.migration.spec.domain.dataworks.WorkflowMainSpec;
import com.aliyun.migration.teleport.common.element.meta.Datasource;
import com.aliyun.migration.teleport.common.element.meta.workflow.WorkflowProject;
import com.aliyun.migrationx.common.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwNewIdeaFileHandler extends AbstractDwIdeaHandler {
    private static final Logger log = LoggerFactory.getLogger(DwNewIdeaFileHandler.class);

    public DwNewIdeaFileHandler(Datasource scheduleDataSource, TaskContext taskContext) {
        super(scheduleDataSource, taskContext);
    }

    @Override
    public WorkflowProjectPackage read() {
        WorkflowProjectPackage workflowProjectPackage = new WorkflowProjectPackage();

        List<WorkflowMainSpec> specList = this.load();
        workflowProjectPackage.setWorkflowList(WorkflowMainSpec.getWorkflowList(specList));
        workflowProjectPackage.setWorkflowProject(new WorkflowProject());
        // No project metadata comes from the files, so the name and id are both set to the same
        // constant.
        workflowProjectPackage.getWorkflowProject().setName("CustomProject");
        workflowProjectPackage.getWorkflowProject().setProjectId("CustomProject");
        return workflowProjectPackage;
    }

    /**
     * 兼容json目录/整个压缩包两种情况
     */
    protected List<WorkflowMainSpec> load(){
        Map<String, String> properties = scheduleDataSource.getProperties();

        // With no source-file-path property, the relative path temp/dolphinv1/ is used, resolved
        // against the process working directory.
        String packagePath = properties.getOrDefault("source-file-path", "temp/dolphinv1/");
        File rootDir = new File(packagePath);

        try {
            File dataDir;
            // A regular file at the path is treated as a compressed package, and its extracted
            // directory is scanned instead.
            if(rootDir.isFile()) {
                dataDir = ZipUtils.decompress(rootDir);
            }else{
                dataDir = rootDir;
            }

            log.info("load.file.success,dataDir:{}", dataDir.getAbsolutePath());
            List<WorkflowMainSpec> specList = new ArrayList<>();
            // A path that does not exist, or that does not resolve to a directory, yields an empty
            // list rather than an error.
            if (dataDir.exists() && dataDir.isDirectory()) {
                // If the directory holds exactly one entry with its own name (for example
                // export/export after extraction), the scan moves one level down; only one such
                // level is unwrapped.
                if(dataDir.listFiles().length == 1 && dataDir.listFiles()[0].getName().equals(dataDir.getName())){
                    dataDir = dataDir.listFiles()[0];
                }
                if (dataDir.listFiles() != null) {
                    // Only direct children are read, and subdirectories are not searched.
                    for (File file : dataDir.listFiles()) {
                        if (
                            file.isFile() && file.getName().endsWith(".json")
                        ) {
                            // Errors are caught per file, so one bad JSON file drops only its own
                            // spec.
                            try {
                                String fileContent = FileUtils.readFileToString(file);
                                WorkflowMainSpec spec = WorkflowMainSpec.getWorkflowMainSpec(fileContent);
                                specList.add(spec);
                            } catch (Exception e) {
                                log.error("Load File[{}] error {}",file.getName(), e);
                            }
                        }
                    }
                }
            }
            return specList;
        } catch (IOException e) {
            log.error("init.dolphin.export.error", e);
            throw BwmException.asBwmException(BwmServiceErrorCode.DOLPHIN_LOADER_FILE_FAILED);
        }
    }
}
