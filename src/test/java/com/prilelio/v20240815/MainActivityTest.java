/*
 * Robolectric tests that start MainActivity fully before each case, then drive it two ways: as the
 * page would, through the JObject interface the WebView received, and as the SDK would, through
 * the notifiers kept in QUICKSDK. Results are read back from the shadow WebView's last loaded URL
 * and last evaluated script, from log lines under QUICKSDK.Tag, and from the stub SDK's User
 * state. Because QUICKSDK and HTML5WebView keep statics, each case clears them first. idle() must
 * run after any call whose answer the stub SDK posts to the main looper.
 */
package com.prilelio.v20240815;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradaro.yf.quick.R;
import com.prilelio.v20240815.config.BaseConfig;
import com.prilelio.v20240815.enums.ActivityResultCode;
import com.prilelio.v20240815.sdk.QUICKSDK;
import com.prilelio.v20240815.webview.HTML5WebView;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.atomic.AtomicReference;

/** The jobs of the app, driven as Android and the game page drive them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Script text written by mark(); finding it still last later shows that no script was
     * evaluated after it.
     */
    private static final String MARK = "mark()";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HTML5WebView web;
    private MainActivity$$JObject page;

    @Before
    public void launch() {
        QUICKSDK.clearCache(); // statics outlive each test's activity
        // setup() runs create, start, post-create, resume and visible, so the page load and SDK
        // init are requested before each test body.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the answers the stub SDK posted, so each test starts after init and the following
        // login have answered the page with LoginCallBack.
        idle();
        // Read only after setup, because the view is created while the activity starts.
        web = HTML5WebView.self;
        // Taken from the shadow's registered interfaces under JObject, the name the page calls it
        // by.
        page = (MainActivity$$JObject) shadow().getJavascriptInterface("JObject");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowWebView shadow() {
        return shadowOf(web);
    }

    /** Marks the page's script log, so that a later script shows as sent after it. */
    private void mark() {
        web.evaluateJavascript(MARK, null);
    }

    private JSONObject loginData() {
        // Only the newest script is kept here, so callers idle first and the prefix check proves
        // it is a login answer.
        String script = shadow().getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("LoginCallBack("));
        // Strips the prefix and the closing parenthesis, so that LoginCallBack({"userId":"_qk_a"})
        // leaves {"userId":"_qk_a"}.
        return JSON.parseObject(script.substring("LoginCallBack(".length(), script.length() - 1));
    }

    private long logins() {
        // Counts successful logins by their log message; the difference of two counts gives the
        // logins made in between.
        return ShadowLog.getLogsForTag(QUICKSDK.Tag).stream().filter(log -> log.msg.equals("登录成功")).count();
    }

    @Test
    public void launchLoadsTheGamePageIntoMainContent() {
        // \Q and \E keep dots or question marks in game_url literal, and a numeric v query value
        // must follow it.
        assertTrue(shadow().getLastLoadedUrl().matches("\\Q" + BaseConfig.game_url + "\\E\\?v=\\d+"));
        assertEquals(R.id.main_content, ((View) web.getParent()).getId());
    }

    @Test
    public void initSuccessLogsInAndAnswersThePage() {
        JSONObject data = loginData();
        // userId is the SDK UID with a _qk_ prefix, so a UID of abc gives _qk_abc.
        assertEquals("_qk_" + QUICKSDK.loginUser.getUID(), data.getString("userId"));
        assertEquals("0", data.getString("channelId"));
        assertEquals(QUICKSDK.loginUser.getToken(), data.getString("token"));
    }

    @Test
    public void pageLoginResendsInitsAgainOrStartsOneLogin() {
        // Marking first ensures that the answer read below comes from this login call, not from
        // the one at launch.
        mark();
        page.login();
        idle();
        assertEquals("_qk_" + QUICKSDK.loginUser.getUID(), loginData().getString("userId"));

        // With init marked undone, login is expected to run init again.
        QUICKSDK.hasInit = false;
        page.login();
        idle();
        assertTrue(QUICKSDK.hasInit);

        page.logout();
        idle();
        // After a logout, two logins in a row must start only one SDK login, as counted by the
        // success log lines.
        long before = logins();
        page.login();
        page.login();
        idle();
        assertEquals(before + 1, logins());
        assertEquals("_qk_" + QUICKSDK.loginUser.getUID(), loginData().getString("userId"));
    }

    @Test
    public void cancelledOrFailedLoginLetsTheNextLoginStart() {
        page.logout();
        idle();
        // Pretends a login is under way and then cancels it; the check below expects the next
        // login to start anyway.
        QUICKSDK.hasLogin = true;
        QUICKSDK.loginCB.onCancel();
        page.login();
        idle();
        assertTrue(User.getInstance().isLogin(activity));

        page.logout();
        idle();
        QUICKSDK.hasLogin = true;
        QUICKSDK.loginCB.onFailed("7", "");
        // The toast is the error code followed by the fixed failure text, so code 7 gives 7登录失败.
        assertEquals("7登录失败", ShadowToast.getTextOfLatestToast());
        page.login();
        idle();
        assertTrue(User.getInstance().isLogin(activity));
    }

    @Test
    public void uploadedRoleReachesTheSdkAndThePage() {
        // In seconds, the unit the page sends roleCreateTime in.
        long now = System.currentTimeMillis() / 1000;
        page.upload("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"" + now + "\",\"serverName\":\"s1\"}");
        idle();
        assertEquals("r1", User.getInstance().getGameRoleInfo().getGameRoleID());
        // serverName is no typed GameRoleInfo field, so it lands in the extras, while gameRoleID
        // does not.
        assertEquals("s1", User.getInstance().getGameRoleInfo().getExtras().get("serverName"));
        assertFalse(User.getInstance().getGameRoleInfo().getExtras().containsKey("gameRoleID"));
        assertTrue(User.getInstance().isCreateRole());
        assertEquals("UploadCallBack(\"true\")", shadow().getLastEvaluatedJavascript());

        // Roles created 16 seconds ago, or sent with no creation time, are expected not to count
        // as newly created.
        page.upload("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"" + (now - 16) + "\"}");
        assertFalse(User.getInstance().isCreateRole());
        page.upload("{\"gameRoleID\":\"r1\"}");
        assertFalse(User.getInstance().isCreateRole());

        // Flushes the earlier uploads' answers before marking, so that only scripts sent by the
        // empty and broken uploads could follow the mark.
        idle();
        mark();
        page.upload("");
        page.upload("{");
        idle();
        assertEquals(MARK, shadow().getLastEvaluatedJavascript());
    }

    @Test
    public void payIsAnsweredUnpaidToThePayNotifier() {
        page.upload("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"1\"}");
        // pay runs after a role is set, since the SDK's pay takes the role along with the order.
        page.pay("{\"cpOrderID\":\"o1\"}");
        idle();
        // The stub Payment answers every order as failed, so the failure log line shows that the
        // order reached the pay notifier.
        assertTrue(ShadowLog.getLogsForTag(QUICKSDK.Tag).stream().anyMatch(log -> log.msg.equals("支付失败")));
    }

    @Test
    public void logoutClearsTheUserAndReloads() {
        page.logout();
        idle();
        assertNull(QUICKSDK.loginUser);
        assertFalse(QUICKSDK.hasLogin);
        assertFalse(User.getInstance().isLogin(activity));
        // One logout is expected to reload the page exactly once.
        assertEquals(1, shadow().getReloadInvocations());
    }

    @Test
    public void switchAccountLogsOutAndReloads() {
        // Called directly, because the stub SDK never fires a switch-account answer by itself.
        QUICKSDK.switchAccountCB.onSuccess(new UserInfo("u2", "t2"));
        idle();
        assertNull(QUICKSDK.loginUser);
        assertFalse(User.getInstance().isLogin(activity));
        assertTrue(shadow().getReloadInvocations() >= 1);
    }

    @Test
    public void backKeyConfirmExitsThroughTheSdk() {
        // With the stub reporting no exit dialog of its own, the test expects the activity's own
        // AlertDialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the exit answer the stub Sdk posts; only after it is the activity finishing and
        // QUICKSDK.activity cleared.
        idle();
        assertTrue(activity.isFinishing());
        assertNull(QUICKSDK.activity);
    }

    @Test
    public void pickedFilesReachThePageCallback() throws Exception {
        AtomicReference<Uri[]> received = new AtomicReference<>();
        ValueCallback<Uri[]> callback = received::set;
        File file = File.createTempFile("upload", ".txt");
        // A real file, so the content: case below can return its path from the _data column.
        Files.write(file.toPath(), new byte[3000]);

        // Called directly with null params, playing the page's file input.
        shadow().getWebChromeClient().onShowFileChooser(web, callback, null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityResultCode.FileUploadCode.intValue(), picker.requestCode);
        Uri fileUri = Uri.fromFile(file);
        // A single pick arrives as the result's data Uri and is passed on unchanged.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(fileUri));
        assertArrayEquals(new Uri[]{fileUri}, received.get());

        Uri first = Uri.parse("content://picker/1"), second = Uri.parse("content://picker/2");
        // The cursor returns the temp file's path for the _data column that FileUtils queries.
        shadowOf(activity.getContentResolver()).setCursor(first, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndexOrThrow(String columnName) {
                return 0;
            }

            @Override
            public String getString(int columnIndex) {
                return file.getPath();
            }

            // Overridden because FileUtils closes the cursor after reading it.
            @Override
            public void close() {
            }
        });
        ClipData clip = new ClipData(new ClipDescription("files", new String[]{"*/*"}), new ClipData.Item(first));
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Several picks arrive as ClipData items and reach the callback in item order.
        assertArrayEquals(new Uri[]{first, second}, received.get());

        // Seeded with a non-null array, so that assertNull proves the callback was called with
        // null rather than skipped.
        received.set(new Uri[0]);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(received.get());
        received.set(new Uri[0]);
        // An OK result with neither data nor clip also answers null.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertNull(received.get());
    }

    @Test
    public void timescaleIsTheEngineSpeed() {
        // WebEngineConf reports speed 1 while nothing changes it.
        assertEquals(1.0, page.getTimescale(), 0);
    }

    @Test
    public void stopHidesAndResumeShowsTheGame() {
        // Stopping hides the view, and a restart back to resume shows it again.
        controller.pause().stop();
        assertEquals(View.INVISIBLE, web.getVisibility());
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void destroyClearsStaticsAndEndsTheProcess() {
        // Lets every permission pass but turns System.exit into an exception, so the test outlives
        // the process end it expects.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.pause().stop().destroy();
            fail("the process was not ended");
        } catch (SecurityException exit) {
            // The message carries the exit status, here 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Checked after the exit exception, so these statics were cleared before the process was
        // ended.
        assertNull(MainActivity.self);
        assertNull(QUICKSDK.activity);
        assertNull(HTML5WebView.self);
    }
}
