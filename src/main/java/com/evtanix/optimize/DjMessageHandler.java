/*
 * Dispatches messages for a KFSJJjjdtDJ page by their what code. Codes 7 and 4 pass a typed reply
 * to the owner's handlers, and 6 shows the login prompt. Code 13 carries a Date, which
 * StartDateFetcher posts, and fills the start and end date fields. When obj is of the wrong type,
 * codes 7, 4 and 13 do nothing.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.Calendar;
import java.util.Date;

public class DjMessageHandler extends Handler {

    final KFSJJjjdtDJ owner;

    public DjMessageHandler(KFSJJjjdtDJ owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7:
                if (msg.obj instanceof FundResponse) {
                    KFSJJjjdtDJ.handleNewsBundle(owner, (FundResponse) msg.obj);
                }
                break;
            case 4:
                if (msg.obj instanceof CtrlDataReply) {
                    KFSJJjjdtDJ.handleCtrlDataReply(owner, (CtrlDataReply) msg.obj);
                }
                break;
            case 6:
                // Needs no obj. The text comes from the login_first string resource.
                ToastMaker t = ToastMaker.makeText(owner.getContext(), owner.getContext()
                        .getResources().getString(R.string.login_first),
                        4000, 1);
                t.show();
                break;
            case 13:
                if (msg.obj instanceof Date) {
                    Date sysDate = (Date) msg.obj;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sysDate);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar months are zero-based, so month is 0 to 11 when passed to the
                    // formatters.
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Each date is stored twice, once as display text and once as a value. The
                    // display text is then put in its view.
                    KFSJJjjdtDJ.setStartDate(owner, KFSJJjjdtDJ.formatDate(owner, year, month, day));
                    KFSJJjjdtDJ.setStartDateValue(owner, KFSJJjjdtDJ.formatDateValue(owner, year, month, day));
                    KFSJJjjdtDJ.getStartDateView(owner).setText(KFSJJjjdtDJ.getStartDate(owner));

                    // The end date is the start date moved by the owner's year span. Calendar.add
                    // clamps the day, so a leap-day start with a one-year span ends on the last
                    // day of the next February.
                    calendar.add(Calendar.YEAR, KFSJJjjdtDJ.getYearSpan(owner));
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    KFSJJjjdtDJ.setEndDate(owner, KFSJJjjdtDJ.formatDate(owner, year, month, day));
                    KFSJJjjdtDJ.setEndDateValue(owner, KFSJJjjdtDJ.formatDateValue(owner, year, month, day));
                    KFSJJjjdtDJ.getEndDateView(owner).setText(KFSJJjjdtDJ.getEndDate(owner));
                }
            default:
                break;
        }
    }
}
