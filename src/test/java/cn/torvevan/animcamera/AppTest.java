package cn.torvevan.animcamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
    protected Activity top;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(Integer.getInteger("server.port", StandInServer.DEFAULT_PORT));
    }

    @Before
    public void resetHost() {
        Launcher.reset();
    }

    protected Activity launch(Class<? extends Activity> type) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected Activity launch(Intent intent) throws Exception {
        top = Launcher.start(intent);
        return top;
    }

    /** Runs the app until the condition holds (or 10 s pass); returns the top activity. */
    protected Activity until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            top = Launcher.step(top);
            Thread.sleep(10);
        }
        top = Launcher.step(top);
        return top;
    }

    protected Activity run(long millis) throws Exception {
        top = Launcher.runFor(top, millis);
        return top;
    }

    protected boolean onTop(Class<? extends Activity> type) {
        return type.isInstance(top) && !top.isFinishing();
    }

    protected Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the visible view with this text, in the showing dialog first, then on the screen. */
    protected void clickText(String text) throws Exception {
        View view = find(text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts());
        view.performClick();
        top = Launcher.step(top);
    }

    protected View find(String text) {
        Dialog dialog = dialog();
        View found = dialog != null ? find(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(top.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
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

    protected List<String> texts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) host.StartApp.collect(dialog.getWindow().getDecorView(), texts);
        host.StartApp.collect(top.getWindow().getDecorView(), texts);
        return texts;
    }
}
