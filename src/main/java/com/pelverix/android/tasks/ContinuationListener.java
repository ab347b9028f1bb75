/*
 * Adapts a continuation to a Continuation that returns Void, so it can be attached to a task. When
 * called, it passes its stored completion source, continuation, task and executor to
 * Task.dispatchContinuation.
 */
package com.pelverix.android.tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult> implements Continuation<TResult, Void> {
    private final Task<TResult> task;
    private final Task<TContinuationResult>.TaskCompletionSource completionSource;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final Executor executor;

    ContinuationListener(Task<TResult> task, Task<TContinuationResult>.TaskCompletionSource completionSource, Continuation<TResult, Task<TContinuationResult>> continuation, Executor executor) {
        this.task = task;
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }

    @Override
    public final Void then(Task<TResult> completedTask) {
        // Dispatches the task stored at construction. The completedTask argument is not read.
        Task.dispatchContinuation(this.completionSource, this.continuation, this.task, this.executor);
        return null;
    }
}
