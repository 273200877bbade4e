package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanAddPledgeNewer;

/**
 * Dispatches the add-pledge page's UI messages by code. Codes other than 1 to 8 are ignored, and
 * every branch reads or updates state on the owning page.
 */
public class SingleStockPledgeMessageHandler extends Handler {
	final MicroLoanAddPledgeNewer owner;

	private SingleStockPledgeMessageHandler(MicroLoanAddPledgeNewer owner) {
		this.owner = owner;
	}

	// Lets the owning page create this handler despite the private constructor.
	public SingleStockPledgeMessageHandler(MicroLoanAddPledgeNewer owner, MicroloanPlaceholder access) {
		this(owner);
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Requests the data again using the page's current request id, with no request text.
		case 1:
			RequestDispatcher.sendRequestDefault(2601, 21517,
					MicroLoanAddPledgeNewer.getRequestId(owner), null);
			break;
		// The adapter may not exist yet, so a null adapter is skipped rather than refreshed.
		case 2:
			if (MicroLoanAddPledgeNewer.getListAdapter(owner) != null) {
				MicroLoanAddPledgeNewer.getListAdapter(owner)
						.notifyDataSetChanged();
			}
			break;
		case 3:
			MicroLoanAddPledgeNewer.reloadData(owner);
			break;
		// Always refreshes the list. A pending-reload flag then uses up this one round: it is
		// cleared and no request is sent. Without the flag the same request as code 1 goes out.
		case 7:
			if (MicroLoanAddPledgeNewer.getListAdapter(owner) != null) {
				MicroLoanAddPledgeNewer.getListAdapter(owner)
						.notifyDataSetChanged();
			}
			if (MicroLoanAddPledgeNewer.isPendingReload(owner)) {
				MicroLoanAddPledgeNewer.setPendingReload(owner, false);
			} else {
				RequestDispatcher.sendRequestDefault(2601, 21517,
						MicroLoanAddPledgeNewer.getRequestId(owner), null);
			}
			break;
		// Only a PledgeQuote payload is applied. Both of its values are formatted by the page
		// before they are shown.
		case 4:
			if ((msg != null)
					&& ((msg.obj instanceof PledgeQuote))) {
				MicroLoanAddPledgeNewer.applyQuote(owner,
						(PledgeQuote) msg.obj);
				MicroLoanAddPledgeNewer.getPriceView(owner).setText(
						MicroLoanAddPledgeNewer.formatAmount(owner,
								((PledgeQuote) msg.obj).primaryValue));

				MicroLoanAddPledgeNewer.getSecondaryView(owner).setText(
						MicroLoanAddPledgeNewer.formatAmount(owner,
								((PledgeQuote) msg.obj).secondaryValue));
			}
			break;

		case 5:
			if (msg != null) {
				owner.showRetMsgDialog(msg.obj.toString(),
						new ResetDialogListener(owner));
			}
			break;
		// Resets the page data first so that the refresh that follows shows the cleared state.
		case 6:
			owner.resetPageData();
			if (MicroLoanAddPledgeNewer.getListAdapter(owner) != null) {
				MicroLoanAddPledgeNewer.getListAdapter(owner)
						.notifyDataSetChanged();
			}
			break;
		case 8:
			owner.showAlter("\u60a8\u6682\u65e0\u4efb\u4f55\u501f\u6b3e\uff0c\u65e0\u9700\u8865\u5145\u8d28\u62bc");
			break;
		}
	}
}
