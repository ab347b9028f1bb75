/*
 * Checks Task's completion and continuation rules, mostly with an executor that runs work at once
 * on the calling thread. With that executor, a task and its continuations finish before the call
 * returns. The tests check the faulted flag a continuation sees for success and for a throwing
 * callable, a continuation added before the task completes, and a continuation that throws.
 */
package com.pelverix.android.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class TaskTest {
    /**
     * Runs each job at once on the caller's thread, so results can be asserted straight after the
     * call.
     */
    private static final Executor DIRECT = Runnable::run;

    /**
     * Gives null if the continuation has not run by the time continueWith returns.
     */
    private static <T> Boolean faultedSeenByContinuation(Task<T> task) {
        AtomicReference<Boolean> seen = new AtomicReference<>();
        task.continueWith(t -> {
            seen.set(t.isFaulted());
            return null;
        }, DIRECT);
        return seen.get();
    }

    @Test
    public void continuationSeesSucceededTaskNotFaulted() {
        assertEquals(Boolean.FALSE, faultedSeenByContinuation(Task.callAsync(() -> "ok", DIRECT)));
    }

    @Test
    public void continuationSeesTaskWhoseCallableThrewFaulted() {
        Task<String> task = Task.callAsync(() -> {
            throw new Exception("boom");
        }, DIRECT);
        assertEquals(Boolean.TRUE, faultedSeenByContinuation(task));
    }

    @Test
    public void continuationRegisteredBeforeCompletionRunsOnCompletion() {
        List<Runnable> pending = new ArrayList<>();
        // Collecting the job in a list instead of running it keeps the task incomplete until the
        // test runs it.
        Task<String> task = Task.callAsync(() -> "ok", pending::add);
        AtomicReference<Boolean> seen = new AtomicReference<>();
        task.continueWith(t -> {
            seen.set(t.isFaulted());
            return null;
        }, DIRECT);
        assertNull(seen.get());
        // Running the held job completes the task, and the continuation registered earlier runs
        // then.
        pending.get(0).run();
        assertEquals(Boolean.FALSE, seen.get());
    }

    @Test
    public void continuationThatThrowsFaultsItsTask() {
        Task<Object> next = Task.callAsync(() -> "ok", DIRECT).continueWith(t -> {
            throw new Exception("boom");
        }, DIRECT);
        assertTrue(next.isFaulted());
        // A continuation that returns null normally leaves its task not faulted, in contrast to
        // the throwing one above.
        assertFalse(Task.callAsync(() -> "ok", DIRECT).continueWith(t -> null, DIRECT).isFaulted());
    }
}
