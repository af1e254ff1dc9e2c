/*
 * Runs one delayed task on the main thread after a countdown of one-second ticks, all through this
 * same posted Runnable: schedule starts it, resetting countdown delays it and clear cancels it.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;

/**
 * Auto-hide countdown of the player control panels: the scheduled task runs once countdown has
 * ticked down from initialCountdown (one tick a second); resetting countdown to initialCountdown
 * postpones it.
 */
public final class AutoHideTimer implements Runnable {
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int initialCountdown = 5;
    public int countdown = initialCountdown;
    public Runnable task;

    public AutoHideTimer(int kind) {
        this.kind = kind;
    }

    public void schedule(Runnable task) {
        clear();
        this.task = task;
        // With initialCountdown 5, run posts itself again at 1 s through 4 s and fires the task on
        // the fifth tick, about five seconds after schedule.
        countdown = initialCountdown;
        handler.postDelayed(this, 1000L);
    }

    public void clear() {
        handler.removeCallbacks(this);
        task = null;
    }

    @Override
    public void run() {
        // Setting countdown from outside while ticks are posted restarts the count without posting
        // again.
        if (--countdown > 0) {
            handler.postDelayed(this, 1000L);
        } else if (task != null) {
            Runnable pending = task;
            // Cleared before running, so a task that calls schedule again keeps its new task.
            task = null;
            pending.run();
        }
    }
}
