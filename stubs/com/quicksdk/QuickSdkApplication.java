// Stand-in for QuickSDK's application class (a sign-in and billing channel SDK, not rebuilt here):
// the SDK's own setup is not reproduced; this is a plain Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
