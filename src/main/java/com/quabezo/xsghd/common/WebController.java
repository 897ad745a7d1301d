/*
 * Shows an in-game web page over the game view. init adds a full-screen layout to the activity
 * once. displayWebView then builds a WebView at the given pixel position and size inside that
 * layout, with a close button at its top-right corner, and updateURL loads a page into it. The
 * close button calls removeWebView, which removes and destroys the WebView and notifies the
 * engine. All view work is posted to the UI thread in call order, so displayWebView must be posted
 * before updateURL or removeWebView, because both act on the WebView it creates.
 */
package com.quabezo.xsghd.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxHelper;

public class WebController {
	protected final static String RES_DIR_NAME = "Resources";

	private Activity actInstance = null;

	/**
	 * Full-screen container created by init; each displayed WebView is added to it.
	 */
	private LinearLayout m_webLayout = null;

	/**
	 * Holds the WebView created most recently, which updateURL and removeWebView act on.
	 */
	private WebView m_webView = null;

	private Button closeWebViewBtn = null;

	public WebController(Activity activity) {
		actInstance = activity;
	}

	public void init(Context context) {
		m_webLayout = new LinearLayout(context);
		// The web layout covers the whole game view.
		actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void removeWebView() {
		Log.d("Kng", "removeWebView");

		// The removal runs later on the UI thread, while the engine notification below runs
		// immediately on the calling thread, so the engine can be told before the view is gone.
		actInstance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				m_webLayout.removeView(m_webView);
				// Once destroyed, this WebView cannot be reused; the next displayWebView creates a
				// new one.
				m_webView.destroy();
			}
		});

		Cocos2dxHelper.doThingAfterCloseWebView();
	}

	/** 显示WebView布局 */
	public void displayWebView(final int x, final int y, final int width, final int height) {
		Log.d("Kng", "showWebView");
		actInstance.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				closeWebViewBtn = new Button(actInstance);
				m_webView = new WebView(actInstance);

				m_webLayout.addView(m_webView);

				// These params already exist because addView gave the WebView default LinearLayout
				// params; they are edited in place.
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();

				// The margins place the page at (x, y) inside the full-screen layout.
				linearParams.leftMargin = x;
				linearParams.topMargin = y;
				linearParams.width = width;
				linearParams.height = height;

				m_webView.setLayoutParams(linearParams);

				m_webView.setBackgroundColor(Color.WHITE);
				m_webView.getSettings().setJavaScriptEnabled(true);
				// 使web全部显示
				m_webView.getSettings().setUseWideViewPort(true);
				m_webView.getSettings().setLoadWithOverviewMode(true);
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);

				/* 设置关闭WebView界面的按钮 */
				String strCloseBtnBgImgPath = Cocos2dxHelper.ndkGetStorePath() + "/"
						+ Cocos2dxHelper.getCocos2dxPackageName() + "/" + RES_DIR_NAME + "/" + "guanbi.png";

				// decodeFile returns null if the image cannot be read; the button then keeps its
				// default look and size, so the page can still be closed.
				Bitmap bitmap = BitmapFactory.decodeFile(strCloseBtnBgImgPath);
				closeWebViewBtn.measure(0, 0);
				// The button is the image size scaled by Cocos2dxHelper.getScale(); for example, a
				// 40x40 image at scale 1.5 gives a 60x60 button.
				float btnWidth = bitmap != null ? bitmap.getWidth() * Cocos2dxHelper.getScale()
						: closeWebViewBtn.getMeasuredWidth();
				float btnHeight = bitmap != null ? bitmap.getHeight() * Cocos2dxHelper.getScale()
						: closeWebViewBtn.getMeasuredHeight();
				if (bitmap != null)
					closeWebViewBtn.setBackgroundDrawable(new BitmapDrawable(bitmap));
				closeWebViewBtn.setOnClickListener(m_webViewCloseBtnListener);

				LinearLayout btnLayout = new LinearLayout(actInstance);
				LinearLayout.LayoutParams closeWebViewBtnlinearParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				// Pushes the button to the page's right edge; with width 800 and a 60-pixel
				// button, it starts at 740.
				closeWebViewBtnlinearParams.leftMargin = (int) (width - btnWidth);
				closeWebViewBtnlinearParams.topMargin = 0;
				closeWebViewBtnlinearParams.width = (int) btnWidth;
				closeWebViewBtnlinearParams.height = (int) btnHeight;
				closeWebViewBtn.setLayoutParams(closeWebViewBtnlinearParams);

				btnLayout.addView(closeWebViewBtn);
				// The button sits inside the WebView, so it goes away when the WebView is removed.
				m_webView.addView(btnLayout);

				m_webView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returning false makes the WebView load every link itself instead of
						// passing it to another app.
						return false;
					}

				});
			}

		});
	}

	/** 刷新Web界面的URL **/
	public void updateURL(final String url) {
		Log.e("Kng", "updateURL" + url);
		actInstance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				m_webView.loadUrl(url);
			}

		});
	}

	/**
	 * One listener shared by every close button this controller creates.
	 */
	private View.OnClickListener m_webViewCloseBtnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			removeWebView();
		}

	};
}
