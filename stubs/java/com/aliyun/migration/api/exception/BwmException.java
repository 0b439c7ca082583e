// Stand-in for the host tool's BwmException: a RuntimeException that keeps its error code.
package com.aliyun.migration.api.exception;

public class BwmException extends RuntimeException {
    private final BwmServiceErrorCode errorCode;

    private BwmException(BwmServiceErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public static BwmException asBwmException(BwmServiceErrorCode errorCode) {
        return new BwmException(errorCode);
    }

    public BwmServiceErrorCode getErrorCode() {
        return errorCode;
    }
}
