/*
 * Holds a workflow's trigger settings and its script as plain strings, flattened from the nested
 * workflow JSON shown in the class comment so that each trigger key becomes one field. Each field
 * has a getter and a setter that store the value as given, with no parsing or checks, so nulls and
 * malformed text pass through unchanged.
 */
package com.aliyun.migration.workflow.dw.newidea.reader.domain;

/**
 * "workflow": {
 *     "name": "OdpsSql",
 *     "script": {
 *         "language": "python",
 *         "content": ""
 *     },
 *     "trigger": {
 *         "cron": "00 00 00 * * ? *",
 *         "start_time": "1970-01-01 00:00:00",
 *         "end_time": "9999-01-01 00:00:00",
 *         "timezone": "Asia/Shanghai"
 *     }
 * }
 */
public class SpecWorkflowKeyProperty {
    /**
     * Cron text kept verbatim; the sample value has seven space-separated fields.
     */
    private String trigger_cron;
    private String trigger_start_time;
    private String trigger_end_time;
    private String trigger_timezone;
    /**
     * One string for the script, while the sample has separate language and content keys.
     */
    private String script;

    public String getTrigger_cron() {
        return trigger_cron;
    }

    public String getTrigger_start_time() {
        return trigger_start_time;
    }

    public String getTrigger_end_time() {
        return trigger_end_time;
    }

    public String getTrigger_timezone() {
        return trigger_timezone;
    }

    public String getScript() {
        return script;
    }

    public void setTrigger_cron(String trigger_cron) {
        this.trigger_cron = trigger_cron;
    }

    public void setTrigger_start_time(String trigger_start_time) {
        this.trigger_start_time = trigger_start_time;
    }

    public void setTrigger_end_time(String trigger_end_time) {
        this.trigger_end_time = trigger_end_time;
    }

    public void setTrigger_timezone(String trigger_timezone) {
        this.trigger_timezone = trigger_timezone;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
