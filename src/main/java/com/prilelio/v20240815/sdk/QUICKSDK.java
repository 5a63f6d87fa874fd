/*
 * Static bridge between the game page and the QuickSDK channel SDK. init registers the notifier
 * objects and starts SDK init on the UI thread. The init notifier sets hasInit and calls
 * wakeLogin, and the login notifier stores the user, channel and id prefix, then pushes login data
 * to the page through HTML5WebView.self. The page's bridge calls (login, upload, pay, logout) land
 * here and post their SDK calls to the UI thread. The hasLogin and hasInit flags keep duplicate
 * login prompts away, and clearCache resets all shared static state.
 */
package com.prilelio.v20240815.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.prilelio.v20240815.MainActivity;
import com.prilelio.v20240815.config.BaseConfig;
import com.prilelio.v20240815.enums.JSCallBackFun;
import com.prilelio.v20240815.utils.JsonUtils;
import com.prilelio.v20240815.webview.HTML5WebView;

import java.util.HashMap;
import java.util.Map;

public class QUICKSDK {
    /// cache prop
    public static final String Tag = QUICKSDK.class.getSimpleName();
    /**
     * Set by init and nulled by clearCache. wakeLogin, pay and logout all post through it, so init
     * must have run first.
     */
    public static Activity activity = null;
    public static final String APP_CONFIG = "app_config";
    public static final String PRIVACY = "privacy_agreed";
    static SharedPreferences sp;
    boolean isAgreed;
    /**
     * hasLogin turns true as soon as a login prompt is started, not when the login succeeds. It is
     * reset by cancel, failure, logout, account switch and exit. hasInit is set only by the init
     * success notifier.
     */
    public static Boolean hasLogin = false, hasInit = false, retryLogin = false;
    public static UserInfo loginUser = null;
    public static String channelId = "";
    /**
     * After a login succeeds, the value stored under this key in the channel's extras config
     * replaces ExtValue.
     */
    public static String Key = "coroporation_game_divide_id";// getExtrasConfig 使用的 key
    public static String ExtValue = BaseConfig.USERMIDDLESIGN;// userId 前缀

    public static GameRoleInfo currentGameRoleInfo = null;

    public QUICKSDK (){
        // Reads the stored privacy agreement, which is false when the key is absent.
        isAgreed = sp.getBoolean(PRIVACY, false);
    }
    /// 基本接口
    public static void init(Activity activity) {
        QUICKSDK.activity = activity;
        // The notifiers are registered before Sdk init, so the result of that init reaches initCB.
        MainActivity.self.runOnUiThread(() -> {
            QuickSDK.getInstance().setInitNotifier(initCB);
            QuickSDK.getInstance().setLoginNotifier(loginCB);
            QuickSDK.getInstance().setLogoutNotifier(logoutCB);

            QuickSDK.getInstance().setSwitchAccountNotifier(switchAccountCB);
            QuickSDK.getInstance().setPayNotifier(payCB);
            QuickSDK.getInstance().setExitNotifier(exitCB);

            /* --> 游戏初始化 */
            Sdk.getInstance().init(activity, BaseConfig.quickProductCode, BaseConfig.quickProductKey);

            // 获取 deviceID
            Extend.getInstance().getDeviceID(activity);

            Extend.getInstance().isFunctionSupported(104);
        });
    }
    /**
     * The callback runs right after init on the calling thread, without waiting for the SDK's init
     * result.
     */
    public static void init(Activity activity, Runnable callback) {
        QUICKSDK.init(activity);
        callback.run();
    }
    /**
     * Before the SDK has initialised, this only starts init again; initCB then calls wakeLogin on
     * success, so the request still leads to a prompt. After init, a user the SDK does not report
     * as logged in gets a prompt. A logged-in user has the stored login data replayed to the
     * page's login callback, with no prompt.
     */
    public static void login(){
        synchronized (hasInit){
            if(!hasInit){
                QUICKSDK.init(QUICKSDK.activity);
            }else {
                synchronized (hasLogin){
                    if(!User.getInstance().isLogin(activity)){
                        QUICKSDK.wakeLogin();
                    }else{
                        activity.runOnUiThread(() -> HTML5WebView.self.androidToJs(JSCallBackFun.LoginCallBack.getMethodName(), QUICKSDK.getLoginData()));
                    }
                }
            }
        }
    }
    public static void wakeLogin(){
        // A second call before the login result arrives is ignored, because hasLogin stays true
        // until a cancel, failure, logout or exit resets it.
        if(!hasLogin){
            activity.runOnUiThread(() -> User.getInstance().login(activity));
            hasLogin = true;
        }
    }
    private static Map<String, String> getLoginData(){

        // With ExtValue "abc" and UID "42", channel "0" gives userId "abc42"; any other channel
        // gives "abc_qk_42".
        Map<String, String> result = new HashMap<>(10);
        if ("0".equals(QUICKSDK.channelId)){
            result.put("userId", QUICKSDK.ExtValue + QUICKSDK.loginUser.getUID());
        }else {
            result.put("userId", QUICKSDK.ExtValue + BaseConfig.USERMIDDLESIGN + QUICKSDK.loginUser.getUID());
        }
        result.put("channelId", QUICKSDK.channelId);
        result.put("token", QUICKSDK.loginUser.getToken());
        return result;
    }

    /// 上传角色信息
    public static void upload(String map){
        try {
            // The same JSON is parsed twice: once as a generic object that supplies extra
            // attributes, once as typed role info. Null role info returns without notifying the
            // page.
            JSONObject jsonObject = JsonUtils.parseObject(map, JSONObject.class);
            currentGameRoleInfo = JsonUtils.parseObject(map, MyQuickRoleInfo.class);
            if(currentGameRoleInfo == null)return;
            ((MyQuickRoleInfo)currentGameRoleInfo).fillAttrbutesByMap(jsonObject);
            ((MyQuickRoleInfo)currentGameRoleInfo).fillRoleInfo();
            // A role counts as newly created when its creation time in seconds is within 15
            // seconds of now. For example, a role created at 1000 counts at 1010 but not at 1020.
            Boolean isCreateRole = currentGameRoleInfo.getGameRoleID() != null && currentGameRoleInfo.getRoleCreateTime() != null
                    && Long.valueOf(currentGameRoleInfo.getRoleCreateTime()) + 15L > System.currentTimeMillis()/1000;
            User.getInstance().setGameRoleInfo(activity, currentGameRoleInfo, isCreateRole);
            // The page is told of success only after the SDK has taken the role info. Any
            // exception is only logged, and the page gets no callback.
            HTML5WebView.self.androidToJs(JSCallBackFun.UploadCallBack.getMethodName(), "true");
        }catch (Exception ex){
            Log.d(Tag, "upload: " + ex.getMessage());
        }
    }
    /// 支付接口 json字符串
    public static void pay(String loadData){
        // The order is parsed on the bridge thread and paid on the UI thread with the last
        // uploaded role, which is null if upload never succeeded. payCB only logs the outcome.
        OrderInfo orderInfo = JsonUtils.parseObject(loadData, OrderInfo.class);
        activity.runOnUiThread(() -> {
            Payment.getInstance().pay(activity, orderInfo, currentGameRoleInfo);
        });
    }
    public static void logout(){
        activity.runOnUiThread(() -> {
            User.getInstance().logout(activity);
        });
    }
    /// 初始化回调
    public static final InitNotifier initCB = new InitNotifier() {
        @Override
        public void onSuccess() {
            // hasInit is set before wakeLogin, so later login() calls take the initialised branch.
            QUICKSDK.hasInit = true;
            try {
                synchronized (hasInit) { hasInit.notifyAll(); }
                QUICKSDK.wakeLogin();
            }catch (Exception ex){}
        }

        @Override
        public void onFailed(String s, String s1) {
            Log.i(Tag, "初始化失败");
        }
    };
    /// 登录回调
    public static final LoginNotifier loginCB = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.i(Tag, "登录成功");
            // loginUser, channelId and ExtValue must all be set before getLoginData runs at the
            // end of this method, since it reads each of them.
            QUICKSDK.loginUser = userInfo;
            // 通过Extend获取是从那个渠道登录的，不同渠道需要针对话返回不同的数据
            QUICKSDK.channelId = String.valueOf(Extend.getInstance().getParentChannelType()); // 通过Extend.getInstance().getParentChannelType()取
            QUICKSDK.ExtValue = Extend.getInstance().getExtrasConfig(QUICKSDK.Key);
            try{
                hasLogin.notifyAll();
            }catch (Exception ex){}
            HTML5WebView.self.androidToJs(JSCallBackFun.LoginCallBack.getMethodName(), getLoginData());
        }

        @Override
        public void onCancel() {
            Log.i(Tag, "登录取消");
            // Clearing the flag lets the next login() from the page open a prompt again.
            QUICKSDK.hasLogin = false;
        }

        @Override
        public void onFailed(String errCode, String errMsg) {
            Log.i(Tag, "登录失败");
            Toast.makeText(activity, errCode + "登录失败", Toast.LENGTH_LONG).show();
            QUICKSDK.hasLogin = false;
            try {
                hasLogin.notifyAll();
            } catch (Exception ex){}
        }

    };
    /// 登出回调
    public static final LogoutNotifier logoutCB = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            Log.i(Tag, "退出成功");
            // With the user and the flag cleared, the reloaded page's next login() opens a fresh
            // prompt.
            QUICKSDK.loginUser = null;
            QUICKSDK.hasLogin = false;
            ((MainActivity)QUICKSDK.activity).reLoadWebView(); // 登出后重新加载页面
        }

        @Override
        public void onFailed(String errCode, String errMsg) {
            Log.i(Tag, "退出失败");
        }

    };

    /// 切换账号
    public static final SwitchAccountNotifier switchAccountCB = new SwitchAccountNotifier () {

        @Override
        public void onSuccess(UserInfo userInfo) {
            Log.i(Tag, "切换账号成功");
            // Switching accounts clears the stored user, logs the SDK user out and reloads the
            // page, so the page runs its login flow again.
            QUICKSDK.loginUser = null;
            QUICKSDK.hasLogin = false;
            User.getInstance().logout(activity);
            ((MainActivity)QUICKSDK.activity).reLoadWebView(); // 登出后重新加载页面
        }
        @Override
        public void onCancel() {
            Log.i(Tag, "切换账号取消");
        }

        @Override
        public void onFailed(String errCode, String errMsg) {
            Log.i(Tag, "切换账号取消");

        }
    };
    /// 支付回调
    public static final PayNotifier payCB = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            Log.i(Tag, "支付成功");
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.i(Tag, "支付取消");
        }

        @Override
        public void onFailed(String cpOrderID, String errCode, String errMsg) {
            Log.i(Tag, "支付失败");
        }
    };
    /// 退出回调
    public static final ExitNotifier exitCB = new ExitNotifier() {
        @Override
        public void onSuccess() {
            Log.i(Tag, "游戏退出成功");
            QUICKSDK.hasLogin = false;
            // finish() comes before clearCache because clearCache nulls the activity reference.
            QUICKSDK.activity.finish();
            QUICKSDK.clearCache();
        }

        @Override
        public void onFailed(String errCode, String errMsg) {
            Log.i(Tag, "游戏退出失败");
        }
    };
    /**
     * Puts every static field back to its starting value, except ExtValue, which becomes ""
     * instead of the prefix constant. MainActivity.onDestroy and the exit notifier both call it.
     */
    public static void clearCache(){
        currentGameRoleInfo = null;
        QUICKSDK.activity = null;
        QUICKSDK.loginUser = null;
        hasLogin = false;
        hasInit = false;
        retryLogin = false;
        channelId = "";
        ExtValue = "";
        Log.i(Tag, "QUICKSDK 缓存已清空 >>> 安全释放内存");
    }
}
