/*
 * Main game activity: it loads the native library, starts the SDK, and in onCreate creates the JNI
 * bridge and the web controller. Native code reaches it through the static actInstance and through
 * GameJNIController, which forwards each platform operation to one of the handler methods at the
 * end. Only appFinishLaunching does anything (it logs); the other handlers are empty. It also
 * passes web-view requests on to WebController. On Back, it shows either the SDK's exit dialog or
 * its own confirmation dialog, which ends the process.
 */
package com.quabezo.xsghd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quabezo.xsghd.cn.R;
import com.quabezo.xsghd.common.GameJNIController;
import com.quabezo.xsghd.common.WebController;
import com.qk.game.cocos2dx.QKCocos2dxActivity;
import com.quicksdk.Sdk;

import org.cocos2dx.lib.SDKConfig;
import org.json.JSONObject;

public class sgzandroid extends QKCocos2dxActivity {
	protected final static String RES_DIR_NAME = "Resources";

	/**
	 * Set in onCreate and handed to native code by getJavaActivity; it refers to the most recently
	 * created instance.
	 */
	public static Activity actInstance = null;

	protected boolean m_bIsChooseWifi = true;

	private LinearLayout m_webLayout = null;

	private WebView m_webView = null;

	private WebController webController = null;

	public GameJNIController mGameJNIController = null;

	public  boolean mCanClickView = false;

	public void   setCanClickView(boolean canClickView)
	{
		mCanClickView = canClickView;
	}

	static {
		// Runs once when the class initializes, before any instance's onCreate.
		System.loadLibrary("MyGame");
	}

	@Override
	public void initSdk(Activity activity) {
		Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE",
                "YOUR_PRODUCT_KEY");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// actInstance and the controllers are set only after the base onCreate returns, so nothing
		// triggered during that call can use them.
		actInstance = this;
		SDKConfig.init(this);
		mGameJNIController = new GameJNIController(this);

		webController = new WebController(this);
		// Adds the full-screen web layout on top of whatever content the base onCreate set.
		webController.init(this);
	}

	/**
	 * 初始获取窗口实例
	 */
	public static Object getJavaActivity() {
		return actInstance;
	}

	public void ndkInitPlatformLogin(String strParam) {

	}

	/** 显示Web界面 **/
	public void displayWebView(final int x, final int y, final int width,
			final int height) {
		// x, y, width and height are pixel values inside the full-screen web layout.
		webController.displayWebView(x, y, width, height);
	}

	/** 刷新Web界面的URL **/
	public void updateURL(String url) {
		webController.updateURL(url);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// The base handler runs first, but its result is dropped and this method always returns
		// false.
		super.onKeyUp(keyCode, event);
		// Either the SDK shows its own exit dialog, or this class shows its own.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When the SDK shows its own exit dialog, the whole exit flow goes to the SDK;
			// otherwise the localized strings feed this class's own dialog.
			if (Sdk.getInstance().isSDKShowExitDialog()) {
				Sdk.getInstance().exit(this);
			} else {
				String strDescContString = getResources().getString(
						R.string.description_when_exit);
				String strSure = getResources().getString(
						R.string.sure_when_exit);
				String strCancel = getResources().getString(
						R.string.cancel_when_exit);
				showIsCloseDlg(strDescContString, strSure, strCancel);
			}
		}

		return false;
	}

	/** 杀死进程 **/
	public void ndkKillGame() {
		// Ends the process at once, so no further lifecycle callbacks run.
		System.exit(0); // 用于终止Java 虚拟机，即关闭正在运行的Java程序
	}

	public void showIsCloseDlg(final String strDescr, final String strSure,
			final String strCancel) {
		// Posted to the UI thread so the dialog can be requested from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder closeDlgBuilder = new AlertDialog.Builder(
						actInstance);

				closeDlgBuilder.setTitle(strDescr);
				closeDlgBuilder.setIcon(android.R.drawable.ic_dialog_info);
				closeDlgBuilder.setPositiveButton(strSure,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								ndkKillGame();
							}
						});
				// Cancel only dismisses the dialog.
				closeDlgBuilder.setNegativeButton(strCancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				closeDlgBuilder.create().show();
			}
		});
	}

	public void appFinishLaunching(JSONObject jsonParam) {
		Log.d("com.quabezo.xsghd.cn",
				"appFinishLaunching 应用刚启动");
	}

	public void appEnterBackground(JSONObject jsonParam) {

	}

	public void appEnterForeground(JSONObject jsonParam) {

	}

	public void appExitGame(JSONObject jsonParam) {

	}

	public void appFinishFlash(JSONObject jsonParam) {

	}

	public void sdkSubmitExtendData(JSONObject jsonParam) {

	}

	public void sdkEnterLoginScene(JSONObject jsonParam) {

	}

	public void sdkClickLoginScene(JSONObject jsonParam) {

	}

	public void sdkAnalysisData(JSONObject jsonParam) {

	}

	public void sdkRestartGame(JSONObject jsonParam) {

	}

	public void sdkSwitchUser(JSONObject jsonParam) {

	}

	public void sdkPay(JSONObject jsonParam) {

	}

	public void sdkCheckAntiAddictionQuery(JSONObject jsonParam) {

	}

	public void sdkRealNameRegister(JSONObject jsonParam) {

	}

	/**
	 * Receives every OptType that GameJNIController does not map, including 0.
	 */
	public void sdkOterOperate(JSONObject jsonParam) {

	}

}
