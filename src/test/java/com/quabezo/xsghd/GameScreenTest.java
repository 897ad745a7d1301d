/*
 * Exercises the game activity's screen. The back key ends the activity through the SDK's exit when
 * the SDK shows its own dialog, and otherwise opens the game's exit dialog. The web layer places
 * its page and close button from the given rectangle and the display scale. Each test starts a
 * fresh game through StartGame and idles the main looper, so posted UI work runs before the views
 * are read.
 */
package com.quabezo.xsghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quicksdk.Sdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void backKeyUsesTheSdkExitOrTheGameDialog() {
        sgzandroid game = StartGame.startGame();
        // The flag lives in the Sdk singleton and outlives this test, so the finally resets it
        // even if onKeyUp throws; otherwise later tests would take the SDK exit path.
        Sdk.getInstance().setSDKShowExitDialog(true);
        try {
            game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } finally {
            Sdk.getInstance().setSDKShowExitDialog(false);
        }
        assertTrue(game.isFinishing());

        game = StartGame.startGame();
        game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling first lets any work posted by onKeyUp run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(game.getString(com.quabezo.xsghd.cn.R.string.description_when_exit),
                shadowOf(dialog).getTitle());
        Button sure = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(game.getString(com.quabezo.xsghd.cn.R.string.sure_when_exit), sure.getText());
        assertEquals(game.getString(com.quabezo.xsghd.cn.R.string.cancel_when_exit), cancel.getText());
        // Cancel must only dismiss the dialog; the activity keeps running.
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void webPageShowsLoadsAndClosesWithItsButton() {
        // hdpi sets the display density to 1.5, the scale against which the close button's size is
        // checked below.
        RuntimeEnvironment.setQualifiers("hdpi");
        sgzandroid game = StartGame.startGame();
        game.displayWebView(10, 20, 800, 400);
        game.updateURL("about:blank");
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 is the game view set in onCreate and child 1 the web layer added after it.
        LinearLayout webLayer = (LinearLayout) content.getChildAt(1);
        WebView page = (WebView) webLayer.getChildAt(0);
        LinearLayout.LayoutParams pageParams = (LinearLayout.LayoutParams) page.getLayoutParams();
        assertEquals(List.of(10, 20, 800, 400),
                List.of(pageParams.leftMargin, pageParams.topMargin, pageParams.width, pageParams.height));
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());

        // The close button sits in the WebView's first child group, not directly in the web layer.
        Button close = (Button) ((ViewGroup) page.getChildAt(0)).getChildAt(0);
        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) close.getLayoutParams();
        assertEquals(1.5f, Cocos2dxHelper.getScale(), 0f);
        // guanbi.png is 40 px wide: 40 * 1.5 = 60 against the right edge of the 800 px page.
        assertEquals(60, closeParams.width);
        assertEquals(740, closeParams.leftMargin);

        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing empties the web layer and logs doThingAfterCloseWebView under the cocos2dx tag.
        assertEquals(0, webLayer.getChildCount());
        assertEquals(List.of("doThingAfterCloseWebView"), LaunchTest.log("cocos2dx"));

        // Without its image the close button keeps the default look and still closes the page.
        assertTrue(new File(game.getFilesDir(), game.getPackageName() + "/Resources/guanbi.png").delete());
        game.displayWebView(10, 20, 800, 400);
        shadowOf(Looper.getMainLooper()).idle();
        // The layer was emptied by the first close, so child 0 is the new page and its button must
        // be looked up again.
        close = (Button) ((ViewGroup) ((WebView) webLayer.getChildAt(0)).getChildAt(0)).getChildAt(0);
        closeParams = (LinearLayout.LayoutParams) close.getLayoutParams();
        assertTrue(closeParams.width > 0);
        // With the default width the button is still flush with the right edge of the 800 px page.
        assertEquals(800 - closeParams.width, closeParams.leftMargin);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, webLayer.getChildCount());
    }
}
