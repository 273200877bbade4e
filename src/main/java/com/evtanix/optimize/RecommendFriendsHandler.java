package com.evtanix.optimize;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.qs.guojin.GuoJinMoreRecommendFriends;

public class RecommendFriendsHandler extends Handler {
	final GuoJinMoreRecommendFriends friends;
	private ProgressDialog progressDialog;

	public RecommendFriendsHandler(GuoJinMoreRecommendFriends friends)
	{
		super();
		this.progressDialog = null;
		this.friends = friends;
	}
	
	public void handleMessage(Message message) {
		String msgBody;
		String title;
		Bundle data;

		switch (message.what) {
		case 13:
			if (progressDialog != null && progressDialog.isShowing())
			{
				break;
			}
			data = message.getData();
			msgBody = data.getString("progressDialigBody");
			title = data.getString("progressDialigTitle");
			if (GuoJinMoreRecommendFriends.getActivityContext(friends) != null)
			{
				progressDialog = ProgressDialog.show(GuoJinMoreRecommendFriends.getActivityContext(friends), title, msgBody, true, true);
			}
			break;
		case 14:
			if (GuoJinMoreRecommendFriends.getActivityContext(friends) != null && progressDialog != null)
			{
				progressDialog.dismiss();
			}
			break;
		case 15:
			if (GuoJinMoreRecommendFriends.getActivityContext(friends) != null && progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.cancel();
			}
			break;
		default:
			break;
		}
	}

}
