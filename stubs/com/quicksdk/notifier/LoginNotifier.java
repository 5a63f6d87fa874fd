/* Stand-in for the QuickSDK channel SDK's LoginNotifier. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String errCode, String errMsg);
}
