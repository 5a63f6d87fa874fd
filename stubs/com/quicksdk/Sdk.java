/* Stand-in for the QuickSDK channel SDK's Sdk: init and exit answer their notifiers; the
 * lifecycle forwards do nothing here. */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public class Sdk {
    private static final Sdk instance = new Sdk();
    Activity activity;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        this.activity = activity;
        QuickSDK.getInstance().answer(() -> QuickSDK.getInstance().initNotifier.onSuccess());
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().answer(() -> QuickSDK.getInstance().exitNotifier.onSuccess());
    }

    /**
     * These forwards are empty here, while the real SDK passes the lifecycle on to the channel's
     * own SDK.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
