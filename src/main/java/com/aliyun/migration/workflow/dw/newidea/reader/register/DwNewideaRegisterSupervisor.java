/*
 * Registers the reader's class name with the plugin supervisor under a fixed keyword, so the
 * reader can be looked up by that keyword.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.register;

import com.aliyun.migration.workflow.dw.newidea.reader.module.DwNewideaReader;
import com.aliyun.migration.workflow.migration.common.spi.BwmPluginRegisterSupervisor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DwNewideaRegisterSupervisor implements BwmPluginRegisterSupervisor {
    private static final Logger log = LoggerFactory.getLogger(DwNewideaRegisterSupervisor.class);

    @Override
    public String keyword() {
        // The keyword serves as the registration key and is also included in the error log.
        return "dw-newidea-reader";
    }

    @Override
    public void register() {
        try {
            BwmPluginRegisterSupervisor.register(keyword(), DwNewideaReader.class.getName());
        } catch (Exception e) {
            log.error("failed to register:{} reader error:", keyword(), e);
        }
    }
}
