package com.quabezo.xsghd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does what the phone's launcher does, under Robolectric. Run it with
 * {@code mvn -q test -Dtest=StartGame}; the tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** Starts the manifest's MAIN/LAUNCHER activity, with the app's own Application. */
    public static Activity startLauncherActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent resolves from the manifest's MAIN/LAUNCHER entry. With none it is null and
        // start fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launch);
    }

    /** Lets the splash run out and starts the activity that it asked for. */
    public static Activity startNext(Activity splash) {
        // This runs delayed tasks too, so the splash's delayed onSplashStop fires here.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // getNextStartedActivity consumes the intent. It is null if the splash started nothing.
        return start(shadowOf(splash).getNextStartedActivity());
    }

    public static sgzandroid startGame() {
        return (sgzandroid) startNext(startLauncherActivity());
    }

    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component. A non-Activity class fails in
            // asSubclass.
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and visible.
            return Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Test
    public void start() {
        // Sends logs to the console so that a manual run shows them.
        ShadowLog.stream = System.out;
        Activity splash = startLauncherActivity();
        System.out.println("On screen: " + splash.getClass().getName());
        Activity game = startNext(splash);
        System.out.println("Splash finished: " + splash.isFinishing());
        System.out.println("On screen: " + game.getClass().getName());
    }
}
