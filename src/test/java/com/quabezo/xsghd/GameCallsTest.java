/*
 * Checks the calls between the Java side and the game: JSON platform operations sent in through
 * GameJNIController.sdkPlatformOperate, the controller's answers to the game, the network check
 * and the SDK config. Each test starts a fresh game through StartGame. It then reads what arrived
 * from Robolectric's log by tag, through LaunchTest.log.
 */
package com.quabezo.xsghd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quabezo.xsghd.common.GameJNIController;

import org.cocos2dx.lib.SDKConfig;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Test
    public void platformOperationReachesItsHandlerAndBadJsonThrows() {
        StartGame.startGame();
        // OptType 1 must reach the handler that logs appFinishLaunching under the res package's
        // tag. The expected list has exactly one entry, so nothing else may log under that tag
        // while the game starts.
        GameJNIController.sdkPlatformOperate("{\"OptType\":1}");
        assertEquals(List.of("appFinishLaunching 应用刚启动"), LaunchTest.log("com.quabezo.xsghd.cn"));

        // A cut-off object and one without OptType must both fail; the controller hands the
        // JSONException on inside a RuntimeException, which the catch checks through getCause.
        for (String json : new String[] {"{\"OptType\":", "{}"}) {
            try {
                GameJNIController.sdkPlatformOperate(json);
                // Thrown only when no exception came; AssertionError is an Error, not a
                // RuntimeException, so the catch below does not swallow it.
                throw new AssertionError(json);
            } catch (RuntimeException ex) {
                assertTrue(ex.getCause() instanceof JSONException);
            }
        }
    }

    @Test
    public void answersReachTheGame() throws JSONException {
        GameJNIController controller = StartGame.startGame().mGameJNIController;
        controller.gameLogin("u1", "Player", "s1");
        controller.Signout_ByJava();
        controller.chackPreventIndulge(1);
        controller.callbackRealNameRegister(2);
        assertFalse(controller.IsUnZiping());

        // Index 0 holds the login answer and indices 1 to 3 the three calls after it, so the order
        // of the calls above fixes the order asserted here.
        List<String> received = LaunchTest.log("MyGame");
        // Each logged line is the prefix followed by the JSON, so cutting off the prefix's length
        // leaves just the object that JSONObject can parse.
        JSONObject login = new JSONObject(received.get(0).substring("nativePlatformOperate ".length()));
        assertEquals(0, login.get("OptType"));
        assertEquals(List.of("u1", "Player", "s1"),
                List.of(login.get("UserId"), login.get("UserName"), login.get("Sign")));
        assertEquals(List.of("nativeSignoutByJava", "nativeChackPreventIndulge 1", "nativeRealNameRegister 2"),
                received.subList(1, 4));
    }

    @Test
    public void networkStateFollowsTheActiveNetwork() {
        sgzandroid game = StartGame.startGame();
        ConnectivityManager manager = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow swaps the active network: connected Wi-Fi must read as online, a
        // disconnected one as offline.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(GameJNIController.ndkIsConnectNet());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(GameJNIController.ndkIsConnectNet());
        // A null active network stands for having no network at all; it must read as offline, not
        // throw.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(GameJNIController.ndkIsConnectNet());
    }

    @Test
    public void sdkConfigComesFromTheManifest() throws JSONException {
        StartGame.startGame();
        JSONObject config = new JSONObject(SDKConfig.getConfigIntoJson());
        assertEquals(1, config.getInt("ClientKey"));
        assertEquals("com.quabezo.xsghd.cn", config.getString("ResPkgName"));
        assertEquals("com.quabezo.xsghd.sgzandroid", config.getString("StartActivityName"));
        // Exactly nine keys are expected in the config, of which only three are checked by value.
        assertEquals(9, config.length());
    }
}
