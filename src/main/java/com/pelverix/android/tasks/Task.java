/*
 * Implements a small promise. Each Task holds a completion flag, a result or error, and a listener
 * list, all guarded by one lock, and only its TaskCompletionSource writes them, once. Completing a
 * task runs its listeners on the completing thread and then drops the list. callAsync hands a new
 * task's completion source and the callable to an executor. continueWith registers a listener on a
 * pending task, or dispatches at once on a finished one, and returns a new task for the
 * continuation.
 */
package com.pelverix.android.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class Task<TResult> {
    public static final ExecutorService DEFAULT_EXECUTOR = TaskExecutors.newBackgroundExecutor();
    /**
     * Runs work on the caller's thread, falling back to the pool once nesting gets deep.
     */
    private static final Executor INLINE_EXECUTOR = new DepthLimitedExecutor();
    public static final Executor MAIN_THREAD_EXECUTOR = new MainThreadExecutor();
    private boolean completed;
    private Exception error;
    private final Object lock = new Object();
    /**
     * Non-null only until completion, so it is read and added to under the lock only while
     * completed is false.
     */
    private List<Continuation<TResult, Void>> listeners = new ArrayList<>();
    private Object result;

    public final class TaskCompletionSource {
        private TaskCompletionSource() {
        }

        private Task<TResult> getTask() {
            return Task.this;
        }

        /**
         * The first completion wins; any later setResult or setException throws.
         */
        public final void setException(Exception exception) {
            if (!trySetException(exception)) {
                throw new IllegalStateException("Cannot set the error on a completed task.");
            }
        }

        public final void setResult(Object tResult) {
            if (!trySetResult(tResult)) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        }

        /**
         * Under the lock this marks completion, stores the error, wakes threads waiting on the
         * lock and runs each listener, so listeners finish before the setter returns. A listener's
         * checked exception is wrapped in a RuntimeException and propagates to the caller.
         */
        private boolean trySetException(Exception exception) {
            synchronized (Task.this.lock) {
                if (Task.this.completed) {
                    return false;
                }
                Task.this.completed = true;
                Task.this.error = exception;
                Task.this.lock.notifyAll();
                for (Continuation<TResult, Void> continuation : Task.this.listeners) {
                    try {
                        continuation.then(Task.this);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // Dropped so that later continueWith calls see a completed task and dispatch
                // directly.
                Task.this.listeners = null;
                return true;
            }
        }

        private boolean trySetResult(Object tResult) {
            synchronized (Task.this.lock) {
                if (Task.this.completed) {
                    return false;
                }
                Task.this.completed = true;
                Task.this.result = tResult;
                Task.this.lock.notifyAll();
                for (Continuation<TResult, Void> continuation : Task.this.listeners) {
                    try {
                        continuation.then(Task.this);
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                Task.this.listeners = null;
                return true;
            }
        }
    }

    /**
     * Runs tasks on the calling thread until the nesting depth exceeds 15,
     * then hands them to the default executor.
     */
    private static final class DepthLimitedExecutor implements Executor {
        /**
         * Per-thread nesting count, so nested execute calls on one thread don't change another
         * thread's count.
         */
        private ThreadLocal<Integer> depth = new ThreadLocal<>();

        private int decrementDepth() {
            Integer current = depth.get();
            int newDepth = (current == null ? 0 : current) - 1;
            if (newDepth == 0) {
                // Removing at zero leaves idle threads with no stored value.
                depth.remove();
            } else {
                depth.set(newDepth);
            }
            return newDepth;
        }

        @Override
        public final void execute(Runnable runnable) {
            Integer current = depth.get();
            int newDepth = (current == null ? 0 : current) + 1;
            depth.set(newDepth);
            try {
                // A runnable that keeps calling execute runs inline up to depth 15; the 16th
                // nested call goes to the pool and returns at once, and finally undoes the count
                // even if the runnable throws.
                if (newDepth <= 15) {
                    runnable.run();
                } else {
                    DEFAULT_EXECUTOR.execute(runnable);
                }
            } finally {
                decrementDepth();
            }
        }
    }

    private static final class MainThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            // Posting never runs inline: the runnable waits for the main looper even when the
            // caller is already on the main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private Task() {
    }

    private static <TResult> Task<TResult>.TaskCompletionSource newTask() {
        Task<TResult> task = new Task<>();
        return task.new TaskCompletionSource();
    }

    static <TContinuationResult, TResult> void dispatchContinuation(Task<TContinuationResult>.TaskCompletionSource taskCompletionSource, Continuation<TResult, Task<TContinuationResult>> continuation, Task<TResult> task, Executor executor) {
        executor.execute(new ContinuationRunnable(continuation, task, taskCompletionSource));
    }

    private boolean isCompleted() {
        boolean isCompleted;
        synchronized (this.lock) {
            isCompleted = this.completed;
        }
        return isCompleted;
    }

    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable) {
        return callAsync(callable, DEFAULT_EXECUTOR);
    }

    public static <TResult> Task<TResult> callAsync(Callable<TResult> callable, Executor executor) {
        Task<TResult>.TaskCompletionSource completionSource = newTask();
        executor.execute(new CallableRunnable(completionSource, callable));
        return completionSource.getTask();
    }

    /**
     * Completing through setException(null) leaves error null, so such a task reads as completed
     * but not faulted.
     */
    public final boolean isFaulted() {
        boolean isFaulted;
        synchronized (this.lock) {
            isFaulted = this.error != null;
        }
        return isFaulted;
    }

    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        Task<TContinuationResult>.TaskCompletionSource completionSource = newTask();
        boolean isCompleted;
        synchronized (this.lock) {
            // The check and the add happen under one lock, so the task cannot complete in between
            // and leave the new listener never run.
            isCompleted = isCompleted();
            if (!isCompleted) {
                this.listeners.add(new ContinuationListener(this, completionSource, continuation, executor));
            }
        }
        if (isCompleted) {
            // Dispatch happens outside the lock, so an inline executor does not run the
            // continuation while holding this task's lock.
            dispatchContinuation(completionSource, continuation, this, executor);
        }
        return completionSource.getTask();
    }
}
