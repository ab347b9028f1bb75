/*
 * A callback given a task; it returns a value or throws.
 */
package com.pelverix.android.tasks;

public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(Task<TTaskResult> task) throws Exception;
}
