/* Stand-in for the QuickSDK channel SDK's sign-in: login signs in a local user with a random
 * UID and token; the role last set is kept. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;
    private Boolean isCreateRole;

    public static User getInstance() {
        return instance;
    }

    /**
     * Signs in at once with random UUIDs as UID and token, while the real SDK shows the channel's
     * login.
     */
    public void login(Activity activity) {
        UserInfo user = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        QuickSDK.getInstance().answer(() -> {
            userInfo = user;
            QuickSDK.getInstance().loginNotifier.onSuccess(user);
        });
    }

    public boolean isLogin(Activity activity) {
        return userInfo != null;
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().answer(() -> QuickSDK.getInstance().logoutNotifier.onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, Boolean isCreateRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreateRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public Boolean isCreateRole() {
        return isCreateRole;
    }
}
