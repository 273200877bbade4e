/*
 * Text view that connects page lifecycle events to a push message content component. It reads the
 * message list and position from the runtime parameter and either shows the selected message or
 * requests it. It hides the paging buttons when there is only one message, and clears the badge
 * when the page is removed.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.push.PushMessageContent;

import java.util.ArrayList;

public class PushMessageContentView extends TextView implements
		ComponentLifecycle {

	final PushMessageContent content;
	
	public PushMessageContentView(PushMessageContent pushMessageContent,
			Context context) {
		super(context);
		content = pushMessageContent;
	}

	@Override
	public void onPageFinishInflate() {
		
	}

	@Override
	public void onBackground() {
		
	}

	@Override
	public void onForeground() {
		// With exactly one message both paging buttons are hidden; with any other count, zero
		// included, they are shown.
		if (PushMessageContent.getMessageCount(content) == 1) {
			PushMessageContent.getPreviousButton(content).setVisibility(View.INVISIBLE);
			PushMessageContent.getNextButton(content).setVisibility(View.INVISIBLE);
			return;
		} else {
			PushMessageContent.getPreviousButton(content).setVisibility(View.VISIBLE);
			PushMessageContent.getNextButton(content).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRemove() {
		PushBadgeManager.getInstance().clearBadge();
	}

	@Override
	public void lock() {
		
	}

	@Override
	public void unlock() {
		
	}

	@Override
	public void onActivity() {
		
	}

	@Override
	public void parseRuntimeParam(RuntimeParam data) {
		// Only a Bundle parameter, value type 12, is handled; anything else is ignored.
		if (data == null || data.getValueType() != 12) {
			return;
		}
		Bundle bundle = (Bundle) data.getValue();
		PushMessageContent.setMessageList(content, (ArrayList<PushMessageItem>) bundle
				.getSerializable("list"));

		if (PushMessageContent.getMessageList(content) != null && PushMessageContent.getMessageList(content).size() > 0) {
			PushMessageContent.setMessageCount(content, PushMessageContent.getMessageList(content).size());
			// A missing index selects the first message.
			int index = bundle.getInt("index", 0);
			content.setMsgPostion(index);
			PushMessageItem item = PushMessageContent.getMessageAt(content, PushMessageContent.getMessagePosition(content));

			boolean needRequest = bundle.getBoolean("needRequest", false);
			
			// needRequest makes the content fetch the message rather than show the copy held in
			// the list.
			if (needRequest) {
				PushMessageContent.requestMessage(content, item);
			} else {
				if (item != null)
					PushMessageContent.showMessage(content, item);
			}
		}
	}

}
