/* Stand-in for the QuickSDK channel SDK's Extend: the channel settings come from the
 * application's manifest meta-data, the device id from Settings.Secure. */
package com.quicksdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getDeviceID(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Always false here, while the real SDK reports what the current channel supports.
     */
    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public int getParentChannelType() {
        return channelSettings().getInt("parent_channel_type", 0);
    }

    public String getExtrasConfig(String key) {
        return channelSettings().getString(key);
    }

    private Bundle channelSettings() {
        Activity activity = Sdk.getInstance().activity;
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
