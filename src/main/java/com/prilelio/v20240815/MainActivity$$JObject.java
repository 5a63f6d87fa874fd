package com.prilelio.v20240815;

import android.webkit.JavascriptInterface;

import com.thee.operate.dll.WebClient.WebEngineConf;

public class MainActivity$$JObject {
    final MainActivity mainActivity;
    @JavascriptInterface // 向js提供当前引擎速度
    public double getTimescale() {
        return WebEngineConf.getInstance().getCurrentSpeed();
    }
    public MainActivity$$JObject (MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }
}
