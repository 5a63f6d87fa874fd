/*
 * Compile-time constants used across the app: the version label, the QuickSDK product code and key
 * passed to Sdk init, the user-id prefix, and the game page address that MainActivity loads.
 */
package com.prilelio.v20240815.config;

/** 基础配置信息 */
final public class BaseConfig {
    public static final String VERSION_NAME = "4.0.1";
    public static final String quickProductKey = "YOUR_QUICK_PRODUCT_KEY";
    public static final String quickProductCode = "YOUR_QUICK_PRODUCT_CODE";
    public static final String USERMIDDLESIGN = "_qk_";
    public static final String game_url = "https://games.example/ggb/prod-api/games/appGame/gameRedirect/308";
    public  static final String mode = "PRO";
    public static final Integer checkDistance = 150;
    public static final boolean showPrivacy = false;
}
