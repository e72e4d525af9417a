/*
 * Stand-in for the YouTube Android Player API's initialization result, with the results that the
 * stand-in service check gives.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS(null),
    SERVICE_MISSING("The YouTube app is missing. Install it to watch live channels."),
    SERVICE_DISABLED("The YouTube app is disabled. Enable it to watch live channels.");

    private final String problem;

    YouTubeInitializationResult(String problem) {
        this.problem = problem;
    }

    public boolean isUserRecoverableError() {
        return problem != null;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(problem).setPositiveButton(android.R.string.ok, null).create();
    }
}
