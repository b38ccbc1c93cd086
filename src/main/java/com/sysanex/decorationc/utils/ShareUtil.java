/*
 * Shares a web page through the WeChat SDK, either to a chat or to the timeline. The share
 * proceeds only if the app is installed and a network is available. It then builds a
 * WXMediaMessage whose text is trimmed to a byte limit for the target, and attaches a thumbnail
 * that is either decoded from a drawable resource or downloaded with OkHttp. With a resource image
 * the request is sent at once; with a URL it is sent from ShareImageCallback after the download,
 * using the scene picked by getScene.
 */
package com.sysanex.decorationc.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sysanex.decorationc.beans.ShareInfo;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.BitmapCallback;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

public class ShareUtil {

	/**
	 * 微信分享，分享朋友圈或者微信好友。
	 * 
	 * @param mContext
	 *            上下文环境
	 * @param shareInfo
	 *            要分享的内容
	 * @param WX_APP_ID
	 *            微信注册的appid
	 * @param platType
	 *            分享到好友还是朋友圈
	 */
	public static void shareWXwebpage(final Activity mContext,
			ShareInfo shareInfo, String WX_APP_ID, int platType) {
		// The app id is registered before any other API call.
		final IWXAPI api = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
		api.registerApp(WX_APP_ID);
		// If the app is not installed, a toast is posted to the UI thread and nothing is sent.
		if (!api.isWXAppInstalled()) {
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(mContext, "您未安装微信,请先下载安装", Toast.LENGTH_LONG)
							.show();
				}
			});
			return;
		}
		// With no available network, the share ends with a toast.
		if (NetUtil.netIsAvailable(mContext)) {
			sendShareReq(mContext, api, shareInfo, platType);
		} else {
			mContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					UtilsToast.getInstance(mContext).toast("获取链接失败");
				}

			});
		}
	}

	private static void sendShareReq(final Activity mContext,
			final IWXAPI api, final ShareInfo info, final int platType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = info.shareUrl;
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		// A copy is trimmed, so the caller's info keeps its whole content for a later share.
		String content = info.content;
		// 判断是分享朋友圈还是给微信好友，
		if (platType == ConstantValues.SHARE_WXHY) {
			// Drops two characters per pass until the default-charset byte length is under 1024;
			// 1030 ASCII bytes take four passes and end at 1022.
			while (content.getBytes().length >= 1024) {
				content = content.substring(0,
						content.length() - 2);
			}
			msg.description = content;
			msg.title = info.title;
		} else if (platType == ConstantValues.SHARE_WXPYQ) {
			// For the timeline the limit is 512 and the trimmed content becomes the title; no
			// description is set.
			while (content.getBytes().length >= 512) {
				content = content.substring(0,
						content.length() - 2);
			}
			msg.title = content;
		}
		// A nonzero imageId is taken as a drawable resource, and the decoded bitmap is recycled
		// after being encoded, since nothing else uses it.
		if (info.imageId != 0) {
			Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(),
					info.imageId);
			msg.thumbData = bmpToByteArray(thumb, true);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = getScene(mContext, api, platType);
			api.sendReq(req);
		} else {
			// Otherwise the thumbnail is downloaded, and the send waits for ShareImageCallback.
			String url = info.imageUrl;
			OkHttpUtils.get()
					.url(url)
					.build()
					.execute(new ShareImageCallback(msg, api, mContext,
							platType));
		}
	}

	/**
	 * Carries the built message, API and scene choice across the asynchronous image download.
	 */
	public static class ShareImageCallback extends BitmapCallback {
		private WXMediaMessage msg;
		private IWXAPI api;
		private Activity mContext;
		private int platform;

		public ShareImageCallback(WXMediaMessage msg, IWXAPI api,
				Activity mContext, int platType) {
			this.msg = msg;
			this.api = api;
			this.mContext = mContext;
			platform = platType;
		}

		/**
		 * A failed download sends nothing and tells the user why.
		 */
		@Override
		public void onError(Call call, Exception e, int id) {
			UtilsToast.getInstance(mContext).toast(StringUtils.errorMessage(e));
		}

		@Override
		public void onResponse(Bitmap response, int id) {
			// A null bitmap sends nothing and shows no message.
			if (response != null) {
				msg.thumbData = FileUtils.getBitmapBytes(response, false);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = getScene(mContext, api, platform);
				api.sendReq(req);
			}
		}
	}

	/**
	 * For SHARE_WXPYQ, WeChat versions below 0x21020001 get a toast and -1. Any platform value
	 * other than SHARE_WXHY or SHARE_WXPYQ returns 0.
	 */
	protected static int getScene(Activity mContext, IWXAPI api, int paltform) {
		if (paltform == ConstantValues.SHARE_WXHY) {
			return SendMessageToWX.Req.WXSceneSession;
		} else if (paltform == ConstantValues.SHARE_WXPYQ) {
			// The API level supported by the installed app decides whether timeline sharing is
			// allowed.
			int wxSdkVersion = api.getWXAppSupportAPI();
			if (wxSdkVersion < 0x21020001) {
				mContext.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(mContext, "微信4.2以上才支持分享到朋友圈",
								Toast.LENGTH_LONG).show();
					}

				});

				return -1;
			} else {
				return SendMessageToWX.Req.WXSceneTimeline;
			}
		}
		return 0;
	}

	// 图片数据转码
	protected static byte[] bmpToByteArray(final Bitmap bmp,
			final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; recycling happens only after
		// the pixels are compressed into output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected static String buildTransaction(final String type) {
		// The transaction is the type followed by the current milliseconds, for example "webpage"
		// plus those digits, so requests sent at different times get different ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

}
