/*
 * Handles an app message by parsing its JSON content into an IntentTransformer with Gson and
 * checking six required string fields in a fixed order. If any field is empty, it logs and returns
 * an error for the first empty one. Otherwise it queues a start of FaceVerifyActivity on the
 * framework handler, with the parsed object as an extra. MessageManager builds the returned string
 * in every branch.
 */
package com.jalvirex.android.message.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.google.gson.Gson;
import com.jalvirex.android.common.Constant;
import com.jalvirex.mobile.account.activitys.FaceVerifyActivity;
import com.jalvirex.mobile.account.entity.IntentTransformer;
import com.jalvirex.mobile.account.tools.MyLogger;

import org.json.JSONObject;

/**
 * 人脸视频单独认证界面
 */

public class Message60008 implements IMessageHandler {
	@Override
	public String handlerMessage(final Context context, AppMessage message) {
		// 获取json数据
		JSONObject data = message.getContent();
		Gson gosn = new Gson();
		// Gson maps JSON keys onto IntentTransformer fields, and keys absent from the content
		// leave their fields null. TextUtils.isEmpty treats null as empty, so a missing key fails
		// its check the same way an empty string does.
		final IntentTransformer transformer = gosn.fromJson(data.toString(), IntentTransformer.class);
		String msg;
		// The checks stop at the first empty field, so content missing both requestParam and url
		// reports only -6000801. The codes run from -6000801 to -6000806 in check order.
		if (TextUtils.isEmpty(transformer.getRequestParam())) {
			MyLogger.e("Message", "requestParam不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000801, "requestParam不能为空", null);
		} else if (TextUtils.isEmpty(transformer.getRequestParamFace())) {
			MyLogger.e("Message", "requestParamFace不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000802, "requestParamFace不能为空", null);

		} else if (TextUtils.isEmpty(transformer.getRequestParamVideo())) {
			MyLogger.e("Message", "requestParamVideo不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000803, "requestParamVideo不能为空", null);

		} else if (TextUtils.isEmpty(transformer.getRequestParamSingle())) {
			MyLogger.e("Message", "requestParamSingle不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000804, "requestParamSingle不能为空", null);

		} else if (TextUtils.isEmpty(transformer.getUrl())) {
			MyLogger.e("Message", "url不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000805, "url不能为空", null);

		} else if (TextUtils.isEmpty(transformer.getModuleName())) {
			MyLogger.e("Message", "moduleName不能为空");
			msg = MessageManager.getInstance(context).buildMessageReturn(-6000806, "moduleName不能为空", null);
		} else {
			// The activity start is queued on the framework handler rather than run inline. The
			// transformer and context are captured as finals for the Runnable.
			ThinkiveInitializer.getInstance().getHandler().post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(context, FaceVerifyActivity.class);
					intent.putExtra(Constant.INTENT_TRANS_PARAMS, transformer);
					context.startActivity(intent);
				}
			});
			// Code 1 is returned once the start has been queued, without waiting for the activity
			// to open.
			msg = MessageManager.getInstance(context).buildMessageReturn(1, null, null);
		}
		return msg;
	}

}
