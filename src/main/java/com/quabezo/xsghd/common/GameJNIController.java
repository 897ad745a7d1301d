/*
 * Bridges the game's native C++ code and the Android activity. Native code calls
 * sdkPlatformOperate with a JSON string, and its OptType integer picks which sgzandroid handler
 * receives the parsed object. Java-side events go the other way through the native methods, with
 * login packed into JSON first. The activity is held in a static field set by the constructor, so
 * an instance must exist before any static entry point runs, and each new instance replaces the
 * activity used by earlier ones.
 */
package com.quabezo.xsghd.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.quabezo.xsghd.sgzandroid;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class GameJNIController {

	/**
	 * Read by the static entry points, so sdkPlatformOperate and ndkIsConnectNet need the
	 * constructor to have run first.
	 */
	private static sgzandroid mGame = null;

	public GameJNIController(sgzandroid game) {
		mGame = game;
	}

	/**
	 * Codes sent from Java to native; the ordinal is the value written into the JSON, so
	 * OPT_TYPE_LOGIN is sent as 0.
	 */
	enum OptType {
		OPT_TYPE_LOGIN; // 登录
	}

	/**
	 * Codes received from native are compared against these ordinals, so the order of the
	 * constants is the protocol. For example, OptType 12 selects C2A_OPT_TYPE_PAY, and inserting
	 * or reordering constants changes which handler each code reaches.
	 */
	enum C2AOptType {
		C2A_OPT_TYPE_NULL, // 空类型
		C2A_OPT_TYPE_APP_FINISH_LAUNCHING, // 应用刚启动
		C2A_OPT_TYPE_APP_ENTER_BACKGROUND, // 应用进入后台
		C2A_OPT_TYPE_APP_ENTER_FOREGROUND, // 应用重新进入前台
		C2A_OPT_TYPE_APP_EXIT_GAME, // 游戏退出
		C2A_OPT_TYPE_APP_FINISH_FLASH, // 闪屏结束
		C2A_OPT_TYPE_SUBMIT_EXTEND_DATA, // 提交扩展数据
		C2A_OPT_TYPE_ENTER_LOGIN_SCENE, // 进入登陆界面
		C2A_OPT_TYPE_CLICK_LOGIN_SCENE, // 点击登陆按钮
		C2A_OPT_TYPE_ANALYSIS_DATA, // 统计数据
		C2A_OPT_TYPE_RESTART_GAME, // y游戏重新开启
		C2A_OPT_TYPE_SWITCH_USER, // 切换账户
		C2A_OPT_TYPE_PAY, // 支付
		C2A_OPT_TYPE_CHECK_ANTI_ADDICTION_QUERY, // 用户信息查询(防沉迷查询)
		C2A_OPT_TYPE_REAL_NAME_REGISTER // 实名注册
	}

	/**
	 * Java 和 C++调用函数
	 */
	private static native void nativePlatformOperate(final String strJson);

	private static native String ndkGetUnzipResState();

	/** 安卓注销游戏 */
	private static native void nativeSignoutByJava();

	private static native void nativeChackPreventIndulge(int isStartGame);

	private static native void nativeRealNameRegister(int action);

	/**
	 * 按OptType把C++发来的平台操作分发给游戏界面
	 */
	public static void sdkPlatformOperate(final String strJson) {
		try {
			JSONTokener jsonParser = new JSONTokener(strJson);
			// The JSON text must be an object; for an array or a scalar, nextValue returns another
			// type and the cast fails.
			JSONObject jsonParam = (JSONObject) jsonParser.nextValue();
			// Throws JSONException when OptType is missing or not numeric.
			int nOptType = jsonParam.getInt("OptType");
			if (nOptType == C2AOptType.C2A_OPT_TYPE_APP_FINISH_LAUNCHING.ordinal()) {
				mGame.appFinishLaunching(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_APP_ENTER_BACKGROUND.ordinal()) {
				mGame.appEnterBackground(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_APP_ENTER_FOREGROUND.ordinal()) {
				mGame.appEnterForeground(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_APP_EXIT_GAME.ordinal()) {
				mGame.appExitGame(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_APP_FINISH_FLASH.ordinal()) {
				mGame.appFinishFlash(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_SUBMIT_EXTEND_DATA.ordinal()) {
				mGame.sdkSubmitExtendData(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_ENTER_LOGIN_SCENE.ordinal()) {
				mGame.sdkEnterLoginScene(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_CLICK_LOGIN_SCENE.ordinal()) {
				mGame.sdkClickLoginScene(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_ANALYSIS_DATA.ordinal()) {
				mGame.sdkAnalysisData(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_RESTART_GAME.ordinal()) {
				mGame.sdkRestartGame(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_SWITCH_USER.ordinal()) {
				mGame.sdkSwitchUser(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_PAY.ordinal()) {
				mGame.sdkPay(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_CHECK_ANTI_ADDICTION_QUERY.ordinal()) {
				mGame.sdkCheckAntiAddictionQuery(jsonParam);
			} else if (nOptType == C2AOptType.C2A_OPT_TYPE_REAL_NAME_REGISTER.ordinal()) {
				mGame.sdkRealNameRegister(jsonParam);
			} else {
				// Any unmatched code reaches this catch-all handler, including 0
				// (C2A_OPT_TYPE_NULL) and values past the last constant.
				mGame.sdkOterOperate(jsonParam);
			}
		} catch (JSONException ex) {
			// Parse errors are rethrown unchecked rather than swallowed.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * 返回正在解压资源的状态
	 */
	public boolean IsUnZiping() {
		// Only the exact string "1" counts as unzipping. The log lines call the native getter
		// again, so the logged value comes from a second read.
		if (ndkGetUnzipResState().equals("1")) {
			Log.d("sgzandroid", "IsUnZiping "
					+ ndkGetUnzipResState());
			return true;
		} else {
			Log.d("sgzandroid", "not IsUnZiping "
					+ ndkGetUnzipResState());
			return false;
		}

	}

	/**
	 * 判断网络状态
	 * 
	 * @return
	 */
	public static boolean ndkIsConnectNet() {
		// Uses the stored activity as the Context for the connectivity service.
		ConnectivityManager manager = (ConnectivityManager) mGame
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// Having no active network, or one that is neither connected nor connecting, counts as
		// offline; a network that is still connecting counts as online.
		if (info == null || !info.isConnectedOrConnecting()) {
			return false;
		}

		return true;
	}

	public void platformOperate(String strJson) {
		nativePlatformOperate(strJson);
	}

	public void gameLogin(String strUserId, String strUserName, String strSign) {
		try {
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("UserId", strUserId);
			jsonParam.put("UserName", strUserName);
			jsonParam.put("Sign", strSign);
			// The result is an object with UserId, UserName, Sign and OptType 0, handed to native
			// code as one string.
			jsonParam.put("OptType", OptType.OPT_TYPE_LOGIN.ordinal());
			platformOperate(jsonParam.toString());
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

	// 用户注销
	public void Signout_ByJava() {
		nativeSignoutByJava();
	}

	// 防沉迷查询
	public void chackPreventIndulge(int isStartGame) {
		nativeChackPreventIndulge(isStartGame);

	}

	// 实名注册
	public void callbackRealNameRegister(int action) {
		nativeRealNameRegister(action);
	}

}
