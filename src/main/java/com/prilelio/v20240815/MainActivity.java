/*
 * Hosts the game WebView and passes most Activity lifecycle callbacks to the QuickSDK Sdk
 * singleton. onCreate inflates the layout by name, publishes itself through static fields, then
 * starts QUICKSDK and, through the callback it passes, builds the game URL and the WebView.
 * Results from the file picker go back to the page's ValueCallback. The back key leads into the
 * SDK exit flow, and onDestroy clears shared static state and ends the process.
 */
package com.prilelio.v20240815;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.prilelio.v20240815.activity.BaseActivity;
import com.prilelio.v20240815.config.BaseConfig;
import com.prilelio.v20240815.enums.ActivityResultCode;
import com.prilelio.v20240815.sdk.ClearCache;
import com.prilelio.v20240815.sdk.QUICKSDK;
import com.prilelio.v20240815.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MainActivity extends BaseActivity implements ClearCache {
    public static Activity activity; // 可用于小游戏sdk或其他sdk api时传入此参数
    /**
     * Both statics are set in attachSelfAndLayout and reset to null by clearCache in onDestroy.
     * QUICKSDK.init posts its work through self, so self must be set before init is called.
     */
    public static MainActivity self; // 可用于 parentView调用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK receives onCreate before the layout is inflated and before QUICKSDK registers
        // its notifiers.
        Sdk.getInstance().onCreate(this);
        setContentView(getResId("activity_main", "layout")); /// activity_main.xml
        this.attachSelfAndLayout(); // 绑定 MainActivity.this引用，可供外部使用
        // onCreate runs on the UI thread, so runOnUiThread inside QUICKSDK.init runs its block at
        // once. The notifiers are therefore registered and Sdk init is started before
        // initWebViewByGameUrl builds the WebView.
        QUICKSDK.init(MainActivity.this, this::initWebViewByGameUrl);
    }

    /**
     * Looks a resource up by name and type in this package; getIdentifier returns 0 when nothing
     * matches.
     */
    public int getResId(String name, String type){
        return this.getResources().getIdentifier(name, type, this.getPackageName());
    }
    /**
     * 切换账号时重新加载WebView
     */
    public void reLoadWebView(){
        // Called by the QUICKSDK logout and switch-account notifiers, so that the page runs its
        // login flow again with no user stored.
        webView.reload();
    }
    private void attachSelfAndLayout(){
        activity = this;
        self = this;
    }
    private void initWebViewByGameUrl(){
        // The current time in milliseconds is added as the v query value, so each launch requests
        // a different URL and the HTTP cache cannot serve the earlier page.
        loginGameUrl = BaseConfig.game_url + "?v=" + System.currentTimeMillis();

        if(loginGameUrl != null){
            this.initWebView();
        }else { ///判断时否需要尝试远程获取
            this.getRemoteGameUrl();
        }
    }
    @Override
    protected void onStart() {
        Log.i("YUN_FAN_APP:", "onStart");
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        // 重新显示Webview
        if(webView != null){
            webView.updateVisiable(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
        // 隐藏Webview
        webView.updateVisiable(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i("YUN_FAN_APP:", "onWindowFocusChanged");
        // An exception from the superclass is logged and printed instead of ending the activity.
        try {
            super.onWindowFocusChanged(hasFocus);
        }catch (Exception exception){
            Log.i("YUN_FAN_APP:", exception.getMessage());
            exception.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void clearCache() {
        // Drops the static references so the destroyed activity is no longer reachable through
        // MainActivity.activity or self.
        activity = null;
        self = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: this activity's statics first, then the QUICKSDK shared state, then the
        // WebView, then the SDK's own onDestroy. System.exit then ends the process, so no static
        // value outlives this activity.
        this.clearCache();
        QUICKSDK.clearCache(); // 清除全局变量
        webView.clearCache(); // 清除WebView
        Sdk.getInstance().onDestroy(this);
        System.exit(0); ///销毁本身 时期杀死进程
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees every result first; only the file-upload request code is handled below.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
        ///文件上传逻辑 并返回给js回调
        if(requestCode == ActivityResultCode.FileUploadCode.intValue() && resultCode == Activity.RESULT_OK &&
            webView.getValueCallback() != null){
            // The picker can return one URI as the data string or several in ClipData. A non-null
            // data string replaces the ClipData list, so 3 clip items plus a data string give a
            // one-element array.
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            Uri[] results = new Uri[clipData != null ? clipData.getItemCount() : 0];
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
            // If nothing was chosen, the callback gets null, which closes the pending file
            // request.
            if (results.length == 0) {
                webView.getValueCallback().onReceiveValue(null);
                return;
            }

            // Only the first URI is turned into a file path. That file is read in 2048-byte chunks
            // into a buffer sized from file.length(), and read errors are rethrown unchecked.
            String path = FileUtils.getFilePathByUri_BELOWAPI11(this, results[0]);
            File file = new File(path);
            byte[] buffer = new byte[(int)file.length()];
            try (FileInputStream fis = new FileInputStream(file)) {
                int bytesLoaded = 0;
                byte[] tempBuffer = new byte[2048];
                int bytesRead;
                while ((bytesRead = fis.read(tempBuffer)) != -1) {
                    System.arraycopy(tempBuffer, 0, buffer, bytesLoaded, bytesRead);
                    bytesLoaded += bytesRead;
                }
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Every selected URI, not only the first, is handed back to the page.
            webView.getValueCallback().onReceiveValue(results);
        } else if (requestCode == ActivityResultCode.FileUploadCode.intValue() && webView.getValueCallback() != null) {
            // A cancelled pick still ends the callback, so the page can open the picker again.
            webView.getValueCallback().onReceiveValue(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * 界面的返回键消息会被此方法拦截，执行此方法
     */
    @Override
    public void onBackPressed() {
        // 推荐使用QuickSDK面板提供的退出接口
        if(QuickSDK.getInstance().isShowExitDialog()){
            // When the channel provides its own exit dialog, the exit is delegated to it.
            // Otherwise a local confirm dialog calls the same exit, and the cancel button, which
            // has no listener, only dismisses. A successful exit reaches QUICKSDK.exitCB, which
            // finishes this activity.
            Sdk.getInstance().exit(MainActivity.this);
        }else {
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
