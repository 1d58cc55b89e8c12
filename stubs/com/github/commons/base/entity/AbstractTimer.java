// Stand-in for the maker's repeating timer com.github.commons.base.entity.AbstractTimer.
package com.github.commons.base.entity;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class AbstractTimer {
    private final boolean onMainThread;
    private Handler handler;
    private Runnable tick;

    /** onMainThread: ticks run on the main thread, otherwise on a thread of their own. */
    public AbstractTimer(boolean onMainThread) {
        this.onMainThread = onMainThread;
    }

    public abstract void onTick();

    /** First tick after delay ms, then one every period ms until stop(). */
    public synchronized void start(long delay, long period) {
        stop();
        Looper looper;
        if (onMainThread) {
            looper = Looper.getMainLooper();
        } else {
            HandlerThread thread = new HandlerThread("AbstractTimer");
            thread.start();
            looper = thread.getLooper();
        }
        Handler h = new Handler(looper);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                onTick();
                h.postDelayed(this, period);
            }
        };
        handler = h;
        tick = r;
        h.postDelayed(r, delay);
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
            if (!onMainThread) {
                handler.getLooper().quit();
            }
            handler = null;
            tick = null;
        }
    }
}
