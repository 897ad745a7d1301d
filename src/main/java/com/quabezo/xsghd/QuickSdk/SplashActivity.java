/*
 * Shows the QuickSdk splash screen on a white background, then opens the sgzandroid game activity
 * and finishes itself so Back cannot return to the splash.
 */
package com.quabezo.xsghd.QuickSdk;

import android.content.Intent;
import android.graphics.Color;

import com.quabezo.xsghd.sgzandroid;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent i = new Intent(this, sgzandroid.class);
        startActivity(i);
        finish();
    }

}
