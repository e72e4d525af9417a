package com.cyrelix.islamictv.rest;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Enqueues the call again on each failure, up to TOTAL_RETRIES times, then calls onFinallyFail once.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {
    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry(Call<T> call) {
        this.call = call;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (retryCount++ < TOTAL_RETRIES) {
            this.call.clone().enqueue(this);
        } else {
            onFinallyFail();
        }
    }

    public abstract void onFinallyFail();
}
