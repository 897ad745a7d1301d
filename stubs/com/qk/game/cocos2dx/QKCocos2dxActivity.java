// Stand-in for QuickSDK's cocos2d-x game activity (the engine and the SDK are not rebuilt here):
// it starts the engine stand-in, shows a plain view where the game's GL view would be, then hands
// the activity to initSdk.
package com.qk.game.cocos2dx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxHelper;

public abstract class QKCocos2dxActivity extends Activity {

    public abstract void initSdk(Activity activity);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
        initSdk(this);
    }
}
