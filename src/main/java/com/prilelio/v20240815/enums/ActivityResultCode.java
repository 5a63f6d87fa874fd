package com.prilelio.v20240815.enums;

/** Request codes of the activities started for a result. */
public enum ActivityResultCode {
    FileUploadCode(1);

    private final int code;

    ActivityResultCode(int code) {
        this.code = code;
    }

    public int intValue() {
        return code;
    }
}
