/*
 * Sets up a WebView for the game page with JavaScript and DOM storage on, and keeps the newest
 * instance in the static self, which clearCache empties. When the page asks for a file, the
 * chooser's ValueCallback is kept and an ACTION_GET_CONTENT picker is started for a result with
 * FileUploadCode. Whoever handles that result fetches the callback through getValueCallback.
 * androidToJs sends answers the other way, into the page's functions.
 */
package com.prilelio.v20240815.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.prilelio.v20240815.enums.ActivityResultCode;
import com.prilelio.v20240815.sdk.ClearCache;

/**
 * The game page's WebView; QUICKSDK answers the page through self.
 */
public class HTML5WebView extends WebView implements ClearCache {
    public static HTML5WebView self;
    private ValueCallback<Uri[]> valueCallback; // 页面文件选择的回调

    public HTML5WebView(Activity activity) {
        super(activity);
        // Each construction replaces self, so self names the latest view created.
        self = this;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                valueCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                activity.startActivityForResult(intent, ActivityResultCode.FileUploadCode.intValue());
                // Returning true means the chooser is handled here, so the kept callback must be
                // answered later.
                return true;
            }
        });
    }

    /**
     * Calls the page's function methodName with data as JSON, on the view's own thread.
     */
    public void androidToJs(String methodName, Object data) {
        // For example, UploadCallBack with data "true" gives the script UploadCallBack("true").
        String script = methodName + "(" + JSON.toJSONString(data) + ")";
        post(() -> evaluateJavascript(script, null));
    }

    public void updateVisiable(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public ValueCallback<Uri[]> getValueCallback() {
        return valueCallback;
    }

    @Override
    public void clearCache() {
        self = null;
    }
}
