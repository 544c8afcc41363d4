// Stand-in for Google Play services' pending result, here always done at once.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    /**
     * Always true; a real result may pend.
     */
    public boolean isDone() { return true; }

    public R get() { return result; }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
