// Stand-in for the host tool's ZipUtils: unpacks an archive into a new folder named after it.
package com.aliyun.migrationx.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class ZipUtils {
    /**
     * @throws IOException also when the file is not a zip archive
     */
    public static File decompress(File archive) throws IOException {
        File dir = new File(Files.createTempDirectory("unzip").toFile(), FilenameUtils.getBaseName(archive.getName()));
        try (ZipFile zipFile = new ZipFile(archive)) {
            for (ZipEntry entry : Collections.list(zipFile.entries())) {
                File target = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    FileUtils.copyInputStreamToFile(zipFile.getInputStream(entry), target);
                }
            }
        }
        return dir;
    }
}
