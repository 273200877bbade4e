/*
 * Handles a tap on the first page's message icon. It resets the icon to its selector drawable,
 * clears the push badge, submits a request packet through RequestDispatcher and sends a usage stat
 * through its comm service.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.firstpage.FirstPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class FirstPageMsgClickListener implements View.OnClickListener
{
    final FirstPage page;

    public FirstPageMsgClickListener(FirstPage page)
    {
        this.page = page;
    }

    public void onClick(View v)
    {
        FirstPage.getMsgIcon(this.page).setImageDrawable(this.page.getResources().getDrawable(R.drawable.msg_icon_selector));
        PushBadgeManager.getInstance().clearBadge();
        RequestPacket request = new RequestPacket(1, 2721);
        RequestDispatcher.submitTask(request);
        RequestDispatcher.getCommService().sendStat("2790.2790.0.1", 1, RequestDispatcher.getDeviceInfo(), 100, 100);
    }
}
