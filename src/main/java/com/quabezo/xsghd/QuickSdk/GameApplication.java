/*
 * Application class that only runs the QuickSdk application's own startup.
 */
package com.quabezo.xsghd.QuickSdk;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
