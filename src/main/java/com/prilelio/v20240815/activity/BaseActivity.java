package com.prilelio.v20240815.activity;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.prilelio.v20240815.MainActivity;
import com.prilelio.v20240815.MainActivity$$JObject;
import com.prilelio.v20240815.webview.HTML5WebView;

/**
 * Holds the game WebView: builds it into main_content of activity_main, joins the page's
 * JavaScript object to it and loads loginGameUrl.
 */
public class BaseActivity extends Activity {
    protected HTML5WebView webView;
    protected String loginGameUrl;

    protected void initWebView() {
        webView = new HTML5WebView(this);
        ViewGroup mainContent = findViewById(getResources().getIdentifier("main_content", "id", getPackageName()));
        mainContent.addView(webView);
        webView.addJavascriptInterface(new MainActivity$$JObject((MainActivity) this), "JObject");
        webView.loadUrl(loginGameUrl);
    }

    protected void getRemoteGameUrl() {
        Log.i("YUN_FAN_APP:", "no game address is set");
    }
}
