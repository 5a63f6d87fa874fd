package com.prilelio.v20240815.enums;

/** The page's functions that Android answers through. */
public enum JSCallBackFun {
    LoginCallBack, UploadCallBack;

    public String getMethodName() {
        return name();
    }
}
