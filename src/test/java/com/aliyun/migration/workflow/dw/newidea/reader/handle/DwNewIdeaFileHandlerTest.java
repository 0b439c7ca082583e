/*
 * Checks the reader on local exports. Each test loads stubs/data/file-task.json, points its
 * source-file-path property at a folder or zip built in a fresh temporary directory, and inspects
 * the package as a JSON tree. The cases are a copied folder with a truncated JSON file and a .bak
 * copy added, a zip whose one entry sits under a folder named like the archive, and a .zip file
 * holding plain text.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.handle;

import com.aliyun.migration.api.context.TaskContext;
import com.aliyun.migration.api.exception.BwmException;
import com.aliyun.migration.api.exception.BwmServiceErrorCode;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReaderTest.read;
import static com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReaderTest.task;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DwNewIdeaFileHandlerTest {
    /**
     * The path is relative, so the tests need the project root as their working directory. Tests
     * only copy from this folder, so none of them can change it.
     */
    private static final File EXPORT = new File("stubs/data/export");

    @TempDir
    File tempDir;

    private JsonNode readFrom(File source) throws Exception {
        TaskContext taskContext = task("stubs/data/file-task.json");
        // task parses the file again on each call, so this override cannot leak into another test.
        taskContext.getReaderDatasource().getProperties().put("source-file-path", source.getPath());
        return read(taskContext);
    }

    @Test
    void readsFolderSkippingBrokenAndNonJsonFiles() throws Exception {
        FileUtils.copyDirectory(EXPORT, tempDir);
        // The document is cut short after its first key. The folder read must still succeed and
        // yield exactly two workflows.
        FileUtils.writeStringToFile(new File(tempDir, "broken.json"), "{\"spec\":", StandardCharsets.UTF_8);
        FileUtils.copyFile(new File(EXPORT, "sales.json"), new File(tempDir, "sales.json.bak"));

        JsonNode pkg = readFrom(tempDir);
        assertEquals("CustomProject", pkg.at("/workflowProject/name").asText());
        assertEquals(2, pkg.path("workflowList").size());
        for (JsonNode workflow : pkg.path("workflowList")) {
            if ("sales".equals(workflow.path("workflowName").asText())) {
                // The relations are compared as one string, so both the order of the relations and
                // the order of their from, to and reType fields must match.
                assertEquals("[{\"from\":\"2101\",\"to\":\"2102\",\"reType\":\"NODE\"},{\"from\":\"2101\",\"to\":\"2103\",\"reType\":\"NODE\"},"
                        + "{\"from\":\"2102\",\"to\":\"2103\",\"reType\":\"NODE\"}]", workflow.path("nodeRelations").toString());
            }
        }
    }

    @Test
    void readsZipWrappingItsContentInAFolderOfItsName() throws Exception {
        File zip = new File(tempDir, "export.zip");
        // Closing the stream in try-with-resources writes the zip's central directory before the
        // read, because an unclosed archive would not open as a zip.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("export/finance.json"));
            out.write(FileUtils.readFileToByteArray(new File(EXPORT, "finance.json")));
        }
        assertEquals("finance", readFrom(zip).at("/workflowList/0/workflowName").asText());
    }

    @Test
    void failsOnFileThatIsNotAZip() throws Exception {
        File file = new File(tempDir, "export.zip");
        FileUtils.writeStringToFile(file, "not a zip", StandardCharsets.UTF_8);
        // assertThrows also accepts subclasses of BwmException, but an IOException or any other
        // type makes the test fail.
        BwmException e = assertThrows(BwmException.class, () -> readFrom(file));
        assertEquals(BwmServiceErrorCode.DOLPHIN_LOADER_FILE_FAILED, e.getErrorCode());
    }
}
