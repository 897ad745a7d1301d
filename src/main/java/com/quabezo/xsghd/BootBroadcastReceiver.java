/*
 * Logs every broadcast it receives and, when the action is boot completed, logs a second message;
 * it starts nothing else.
 */
package com.quabezo.xsghd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("TAG", "收到广播.....");
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.v("TAG", "开机自动服务自动启动.....");
        }
    }

}
