// Stand-in for the host tool's error codes: the two this plug-in raises.
package com.aliyun.migration.api.exception;

public enum BwmServiceErrorCode {
    DOLPHIN_LOADER_FILE_FAILED,
    PROJECT_CONF_NOT_FOUND
}
