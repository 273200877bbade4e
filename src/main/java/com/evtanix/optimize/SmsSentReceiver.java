package com.evtanix.optimize;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.evtanix.android.component.qs.guojin.GuoJinMoreRecommendFriends;
import com.evtanix.plat.android.HongtaSecurity.R;

public class SmsSentReceiver extends BroadcastReceiver
{

	final GuoJinMoreRecommendFriends friends;

	private SmsSentReceiver(GuoJinMoreRecommendFriends friends)
	{
		super();
		this.friends = friends;
	}

	public SmsSentReceiver(GuoJinMoreRecommendFriends recommendFriends, RecommendFriendsHandler recommendFriendsHandler) 
	{
		this(recommendFriends);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String textmessagesent = null;
		
		GuoJinMoreRecommendFriends.finishSending(this.friends);
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			textmessagesent = context.getString(R.string.text_message_sent);
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			textmessagesent = context.getString(R.string.text_message_send_error);
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			textmessagesent = context.getString(R.string.text_message_send_error);
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			textmessagesent = context.getString(R.string.text_message_send_error);
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			textmessagesent = context.getString(R.string.text_message_send_error);
			break;
		default:
			break;
		}

		GuoJinMoreRecommendFriends.showSendResult(this.friends, textmessagesent);
	}
}
