/*
 * Each test starts from a reset Launcher and cleared server data in AppUtils, then drives screens
 * through Launcher. The screen in front is kept in top, which every helper reads and most update
 * after they act. Helpers find views by their shown text or hint, searching a showing dialog
 * before the screen, and wait by stepping Launcher until a condition holds. After each test,
 * pending network calls are let finish before all activities are closed.
 */
package cn.torvevan.animcamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import cn.torvevan.animcamera.ui.splash.SplashActivity;
import com.tencent.mmkv.MMKV;
import galbedex.lib.utils.AppUtils;
import host.Launcher;
import server.StandInServer;

/**
 * Base of the job tests: the stand-in server runs, the app is driven through host.Launcher as the
 * start command drives it. Every test class shares this one configuration (one Robolectric sandbox,
 * so the native stand-ins load once).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * The activity in front as Launcher last reported it; null until the first launch in a test.
     */
    protected Activity top;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the server.port system property, or DEFAULT_PORT when that is unset.
        StandInServer.start(Integer.getInteger("server.port", StandInServer.DEFAULT_PORT));
    }

    @Before
    public void resetHost() {
        Launcher.reset();
        // A fresh install: the app's memory forgets what an earlier test stored.
        AppUtils.INSTANCE.setAppInfo(null);
        // Like the line above, these setters also remove their MMKV keys, so storage is cleared as
        // well as memory.
        AppUtils.INSTANCE.setAppConfig(null);
        AppUtils.INSTANCE.clearLoginRespData();
    }

    @After
    public void closeApp() throws Exception {
        // settle runs first, so callbacks of calls still in flight run before the activities
        // close.
        settle();
        Launcher.closeAll();
    }

    /** Runs the main looper until no request of the app is on its way. */
    protected void settle() throws Exception {
        // Reads the static field client of j by reflection and asks its OkHttp dispatcher how many
        // calls still run.
        java.lang.reflect.Field field = com.github.http.j.class.getDeclaredField("client");
        field.setAccessible(true);
        okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        // Stops when no call runs or after 5 s. Each pass idles the main looper, so callbacks a
        // finished call posted there run, then sleeps 10 ms.
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle, for callbacks posted by the last call to finish.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected Activity launch(Class<? extends Activity> type) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected Activity launch(Intent intent) throws Exception {
        top = Launcher.start(intent);
        return top;
    }

    /** The start-up permissions are granted, as a user did in an earlier run. */
    protected static void grantStartPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * A later start: policy agreed, permissions granted and the anime guide shown in an earlier
     * run; shows the splash.
     */
    protected Activity laterStart() throws Exception {
        grantStartPermissions();
        MMKV.defaultMMKV().encode("last_show_anim_guide_time", System.currentTimeMillis());
        MyApplication.getInstance().onPolicyAgreed();
        return launch(SplashActivity.class);
    }

    /** Registers phone (password "pw1234") and logs in from a later start; returns Main. */
    protected Activity startLoggedIn(String phone) throws Exception {
        // The user exists on the server before the app starts, so the login below can succeed.
        StandInServer.addUser(phone, "pw1234");
        laterStart();
        until(() -> onTop(LoginPasswordActivity.class));
        type("请输入手机号", phone);
        type("请输入密码", "pw1234");
        clickText("登录");
        return until(() -> onTop(MainActivity.class));
    }

    /** Runs the app until the condition holds (or 10 s pass); returns the top activity. */
    protected Activity until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each step, and a timeout does not fail: top is returned
        // either way, so callers assert on what they need.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            top = Launcher.step(top);
            Thread.sleep(10);
        }
        // One more step even when the condition held at once, so top is fresh.
        top = Launcher.step(top);
        return top;
    }

    protected Activity run(long millis) throws Exception {
        top = Launcher.runFor(top, millis);
        return top;
    }

    protected boolean onTop(Class<? extends Activity> type) {
        // A finishing activity does not count, even while it is still top.
        return type.isInstance(top) && !top.isFinishing();
    }

    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at; a dismissed one gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the visible view with this text, in the showing dialog first, then on the screen. */
    protected void clickText(String text) throws Exception {
        View view = find(text);
        // The error lists every shown text, dialog first.
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts());
        view.performClick();
        // A step after the click lets a screen the click opens become top.
        top = Launcher.step(top);
    }

    protected View find(String text) {
        Dialog dialog = dialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        // Falls back to the screen when no dialog is showing or the dialog lacks the text.
        return found != null ? found : find(top.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, even children marked VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text with the same letters matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types text into the field that shows this hint. */
    protected void type(String hint, String text) throws Exception {
        // Unlike find, only the screen is searched, and visibility is not checked.
        EditText field = field(top.getWindow().getDecorView(), hint);
        if (field == null) throw new AssertionError("no field hints " + hint);
        field.setText(text);
        top = Launcher.step(top);
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user answers the app's last permission request. */
    protected void answerPermissions(boolean grant) throws Exception {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(top).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant reaches the shadow application before the callback, so checks made inside it
        // see the grant; a denial leaves the grants as they were.
        if (grant) Shadows.shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        top = Launcher.step(top);
    }

    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        // Dialog texts come first, then the screen's.
        if (dialog != null) host.StartApp.collect(dialog.getWindow().getDecorView(), texts);
        host.StartApp.collect(top.getWindow().getDecorView(), texts);
        return texts;
    }
}
