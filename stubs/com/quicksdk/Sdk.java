// Stand-in for QuickSDK's entry point (a sign-in and billing channel SDK, not rebuilt here): it
// keeps the product code and key as given, shows no exit dialog of its own unless a test sets it,
// and its exit ends the activity.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    private boolean showExitDialog = false;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d("QuickSdk", "init " + productCode);
    }

    public boolean isSDKShowExitDialog() {
        return showExitDialog;
    }

    /** For tests only: whether the SDK shows its own exit dialog. */
    public void setSDKShowExitDialog(boolean show) {
        showExitDialog = show;
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
