/* Stand-in for the QuickSDK channel SDK's billing: every order answers unpaid. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    /**
     * Every order fails here with no billing shown, while the real SDK opens the channel's
     * payment.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        QuickSDK.getInstance().answer(() -> QuickSDK.getInstance().payNotifier
                .onFailed(orderInfo.getCpOrderID(), "-1", "no billing service"));
    }
}
