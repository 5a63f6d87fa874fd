/* Stand-in for the QuickSDK channel SDK's ExitNotifier. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String errCode, String errMsg);
}
