/*
 * Runs a continuation that returns a Task, calling it with the stored task on whichever thread
 * runs this. It passes the returned Task to the completion source's setResult, or a thrown
 * Exception to setException.
 */
package com.pelverix.android.tasks;

final class ContinuationRunnable<TTaskResult, TContinuationResult> implements Runnable {
    private final Continuation<TTaskResult, Task<TContinuationResult>> continuation;
    private final Task<TTaskResult> task;
    private final Task<TContinuationResult>.TaskCompletionSource completionSource;

    ContinuationRunnable(Continuation<TTaskResult, Task<TContinuationResult>> continuation, Task<TTaskResult> task, Task<TContinuationResult>.TaskCompletionSource completionSource) {
        this.continuation = continuation;
        this.task = task;
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        Task<TContinuationResult> result;
        try {
            result = this.continuation.then(this.task);
        } catch (Exception e) {
            this.completionSource.setException(e);
            return;
        }
        this.completionSource.setResult(result);
    }
}
