/*
 * Follows the app from the launcher: the white splash, the game activity it opens with its web
 * layer, and the boot receiver. The log helper gathers the messages Robolectric captured under one
 * tag, in order. The other test classes use it to see what the code logged.
 */
package com.quabezo.xsghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gives an empty list when nothing was logged under the tag, and keeps only the message text,
     * without level or throwable.
     */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void splashOpensTheGameWithItsWebLayerOverTheContent() {
        Activity splash = StartGame.startLauncherActivity();
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) splashContent.getChildAt(0).getBackground()).getColor());
        // The splash starts nothing until its delayed stop runs, which happens only once startNext
        // lets the looper run.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        sgzandroid game = (sgzandroid) StartGame.startNext(splash);
        assertTrue(splash.isFinishing());
        assertSame(game, sgzandroid.getJavaActivity());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The content holds the game view and, over it, the web layer at full width and height.
        assertEquals(2, content.getChildCount());
        ViewGroup.LayoutParams web = content.getChildAt(1).getLayoutParams();
        assertTrue(content.getChildAt(1) instanceof LinearLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.height);
    }

    @Test
    public void bootReceiverLogsBootCompletedOnly() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("收到广播.....", "开机自动服务自动启动....."), log("TAG"));

        // Clearing the log keeps the boot case's messages out of the next check.
        ShadowLog.reset();
        // Sent directly with another action: the receiver logs receipt of any broadcast, but the
        // start message only for boot completed.
        new BootBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(List.of("收到广播....."), log("TAG"));
    }
}
