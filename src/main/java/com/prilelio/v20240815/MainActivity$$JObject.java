/*
 * Bridge object exposed to the page's JavaScript. Each annotated method either reports the engine
 * speed or forwards straight to a static QUICKSDK entry point, so scripts can start login, role
 * upload, payment and logout. These calls arrive on the WebView's bridge thread, not the UI
 * thread.
 */
package com.prilelio.v20240815;

import android.webkit.JavascriptInterface;

import com.prilelio.v20240815.sdk.QUICKSDK;
import com.thee.operate.dll.WebClient.WebEngineConf;

public class MainActivity$$JObject {
    final MainActivity mainActivity;
    @JavascriptInterface // 向js提供当前引擎速度
    public double getTimescale() {
        return WebEngineConf.getInstance().getCurrentSpeed();
    }
    @JavascriptInterface
    public void login() {
        QUICKSDK.login();
    }
    @JavascriptInterface
    public void upload(String map) {
        QUICKSDK.upload(map);
    }
    @JavascriptInterface
    public void pay(String loadData) {
        QUICKSDK.pay(loadData);
    }
    @JavascriptInterface
    public void logout() {
        QUICKSDK.logout();
    }
    public MainActivity$$JObject (MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }
}
