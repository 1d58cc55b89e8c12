/*
 * Drives activities under Robolectric the way a device would. A static stack of
 * ActivityControllers, oldest first, holds every activity started through start, and the newest
 * entry is on top. step does the main work: it advances the main looper by the wall-clock time
 * since the previous step, opens at most one activity the app asked for, tears down finishing
 * activities and resumes whatever is left on top. runFor calls step every 20 ms, and closeAll,
 * leaveAndReturn and recreate walk the same stack to imitate the system's lifecycle moves. The
 * stack and lastStep are shared static state, so reset must run between runs in one process.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the part of the system under Robolectric: runs the main looper in real time (so answers
 * from the stand-in server arrive) and starts each activity that the app asks for, as a device
 * would. Used by the start command and by the job tests.
 */
public class Launcher {
    /**
     * Index 0 is the first activity started and the last entry is on top; entries leave the list
     * only through reset, closeAll and the teardown in step.
     */
    static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /**
     * Wall-clock milliseconds of the previous step; 0 means no step has run since reset, so the
     * next step advances the clock by nothing.
     */
    static long lastStep;

    /** Forgets the activities of an earlier run (each test starts afresh). */
    public static void reset() {
        controllers.clear();
        lastStep = 0;
    }

    /** The app closes: each live activity is paused, stopped and destroyed, newest first. */
    public static void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            // Every activity started here must be a LifecycleOwner, or this cast throws
            // ClassCastException; the state checks skip transitions already made, so an activity
            // that is already paused is only stopped and destroyed.
            Lifecycle lifecycle = ((LifecycleOwner) c.get()).getLifecycle();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) c.stop();
            if (!c.get().isDestroyed()) c.destroy();
        }
        controllers.clear();
    }

    /** The user goes home (every started activity stops) and comes back to top. */
    public static Activity leaveAndReturn(Activity top, Runnable whileAway) throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            Lifecycle lifecycle = ((LifecycleOwner) c.get()).getLifecycle();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) c.stop();
        }
        whileAway.run();
        // Throws IndexOutOfBoundsException when no activity was started; only the newest activity
        // is restarted and resumed, and those below it stay stopped.
        controllers.get(controllers.size() - 1).restart().resume();
        // The step afterwards runs looper work that came due while away and opens any activity
        // requested in the meantime.
        return step(top);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component whose class can be loaded; step hands over
        // only intents that have a component.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // The previous top is paused before the new activity is set up, as on a device; a
        // finishing one is left alone because step tears it down.
        if (controllers.size() > 1) {
            ActivityController<? extends Activity> below = controllers.get(controllers.size() - 2);
            if (!below.get().isFinishing()) below.pause();
        }
        // setup takes the new activity through create, start, post-create and resume, and makes
        // its window visible.
        controller.setup();
        return controller.get();
    }

    /**
     * The system saves top's state, destroys it and builds it anew from that state (as after the
     * process was killed while another app was in front); returns the new activity.
     */
    public static Activity recreate(Activity top) {
        for (ActivityController<? extends Activity> c : controllers) {
            // Matched by identity; the controller keeps its place in the stack and from now on
            // holds the new activity.
            if (c.get() == top) return c.recreate().get();
        }
        throw new IllegalStateException("not started here: " + top);
    }

    /** Runs the app for up to millis, following started activities; returns the top activity. */
    public static Activity runFor(Activity top, long millis) throws Exception {
        // The deadline is wall-clock time, so with millis 8000 and cheap steps the loop makes
        // about 400 steps, each advancing the looper by roughly the 20 ms just slept; with millis
        // of 0 or less no step runs and top is returned unchanged.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            top = step(top);
            Thread.sleep(20);
        }
        return top;
    }

    /**
     * Runs the main looper's clock forward by the real time since the last step (so delayed tasks
     * come due as on a device) and starts the activity the app asked for, if any.
     */
    public static Activity step(Activity top) throws Exception {
        long now = System.currentTimeMillis();
        // Capped at 500 ms: if 3000 ms passed since the last step, the looper's clock moves only
        // 500 ms, so delayed tasks come due later than in real time.
        long elapsed = lastStep == 0 ? 0 : Math.min(now - lastStep, 500);
        lastStep = now;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(elapsed));
        Application app = RuntimeEnvironment.getApplication();
        // One requested intent is taken per step, so two activities started together open on
        // successive steps; an intent with no component is consumed and dropped.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            top = start(next);
        }
        // Walks from the top down so that remove(i) does not shift entries not yet visited.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
                controllers.remove(i);
            }
        }
        // When top has finished, the newest remaining activity is resumed and becomes top; a null
        // top is returned unchanged.
        if (top != null && top.isFinishing() && !controllers.isEmpty()) {
            ActivityController<? extends Activity> last = controllers.get(controllers.size() - 1);
            last.resume();
            top = last.get();
        }
        return top;
    }
}
