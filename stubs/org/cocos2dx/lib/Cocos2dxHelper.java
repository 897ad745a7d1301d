// Stand-in for cocos2d-x's Java helper (the engine is not rebuilt here): it unpacks the assets'
// Resources/ into the store as the engine does, and answers from the running app.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Cocos2dxHelper {
    private static final String RES_DIR_NAME = "Resources";

    private static Activity sActivity = null;

    /**
     * Unlike cocos2d-x's own init, this stub does none of the native, sound or sensor setup; it
     * only keeps the activity and copies the assets' Resources files.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        File resDir = new File(ndkGetStorePath() + "/" + getCocos2dxPackageName() + "/" + RES_DIR_NAME);
        resDir.mkdirs();
        AssetManager assets = activity.getAssets();
        try {
            for (String name : assets.list(RES_DIR_NAME)) {
                try (InputStream in = assets.open(RES_DIR_NAME + "/" + name);
                        OutputStream out = new FileOutputStream(new File(resDir, name))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String ndkGetStorePath() {
        return sActivity.getFilesDir().getAbsolutePath();
    }

    public static String getCocos2dxPackageName() {
        return sActivity.getPackageName();
    }

    public static float getScale() {
        return sActivity.getResources().getDisplayMetrics().density;
    }

    public static void doThingAfterCloseWebView() {
        Log.d("cocos2dx", "doThingAfterCloseWebView");
    }
}
