/*
 * Runs the app once from the command line and reports what it shows. main starts StandInServer on
 * its default port, then runs the single JUnit method Host.run so that Robolectric builds the
 * application and its environment. Afterwards it stops the server and exits with 0 only when that
 * run succeeded. Host.run resolves the launcher activity through the package manager, hands it to
 * Launcher and lets it run for eight seconds. show then prints the top screen's texts, gathered by
 * collect, and draws that screen, with any dialog that is showing, into the PNG at shot.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: starts the stand-in server, then runs the app under Robolectric the way the
 * host does (application from the manifest, the launcher activity, each activity it starts), lets
 * it run through its start-up, prints the screen now showing with its visible texts and saves a
 * screenshot PNG of it (first argument, default target/screen.png).
 */
public class StartApp {
    /**
     * Output path, relative to the working directory unless absolute; the first argument replaces
     * it.
     */
    static String shot = "target/screen.png";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) shot = args[0];
        server.StandInServer.start(server.StandInServer.DEFAULT_PORT);
        Result result = new JUnitCore().run(Request.method(Host.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.StandInServer.stop();
        // System.exit ends the process even if threads started by the app are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {
        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Throws IndexOutOfBoundsException if the manifest declares no launcher activity; when
            // there are several, the first match is used.
            ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
            // An explicit component is needed because Launcher.start loads the class named there.
            launch.setClassName(app, info.activityInfo.name);
            Activity top = Launcher.start(launch);
            top = Launcher.runFor(top, 8000);
            show(top);
        }
    }

    static void show(Activity top) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recently created dialog is checked; when it is showing, its window is read
        // and drawn in addition to the activity's.
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : top.getWindow().getDecorView();
        System.out.println("Screen: " + top.getClass().getName()
                + (view != top.getWindow().getDecorView() ? " with dialog " + dialog.getClass().getName() : ""));
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        if (view != top.getWindow().getDecorView()) collect(view, texts);
        texts.forEach(t -> System.out.println("  " + t));
        View root = top.getWindow().getDecorView();
        // Width and height are at least 1 because Bitmap.createBitmap rejects zero sizes, which a
        // decor view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (view != root) view.draw(canvas);
        // Made absolute so that getParentFile is non-null even for a bare file name.
        File file = new File(shot).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    public static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their labels and contents are collected.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
