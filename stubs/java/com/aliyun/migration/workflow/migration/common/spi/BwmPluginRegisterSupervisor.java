// Stand-in for the host tool's plug-in registry: supervisors found by ServiceLoader record reader classes by keyword.
package com.aliyun.migration.workflow.migration.common.spi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface BwmPluginRegisterSupervisor {
    Map<String, String> READER_CLASS_NAMES = new ConcurrentHashMap<>();

    String keyword();

    void register();

    static void register(String keyword, String className) {
        READER_CLASS_NAMES.put(keyword, className);
    }

    static String getReaderClassName(String keyword) {
        return READER_CLASS_NAMES.get(keyword);
    }
}
