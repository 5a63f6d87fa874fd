/* Stand-in for the QuickSDK channel SDK's role: the fields the game reads, filled from the
 * page's JSON, and the role's extra attributes. */
package com.quicksdk.entity;

import java.util.Map;

public class GameRoleInfo {
    private String gameRoleID;
    private String roleCreateTime;
    private Map<String, Object> extras;

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
