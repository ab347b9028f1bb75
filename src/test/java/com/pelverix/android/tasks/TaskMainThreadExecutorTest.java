/*
 * Under Robolectric, checks that a continuation given Task.MAIN_THREAD_EXECUTOR runs later on the
 * main looper's thread, even though the task itself finished inline.
 */
package com.pelverix.android.tasks;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskMainThreadExecutorTest {
    @Test
    public void continuationRunsLaterOnMainLooperThread() {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        Task.callAsync(() -> "ok", Runnable::run).continueWith(t -> {
            ranOn.set(Thread.currentThread());
            return null;
        }, Task.MAIN_THREAD_EXECUTOR);
        // Still unset here, so the continuation was queued rather than run during continueWith.
        assertNull(ranOn.get());
        // Idling the shadowed main looper runs the queued work on the looper's thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
