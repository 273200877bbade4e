package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.otc.OTCRgGd;

/**
 * Sends the owner's current order fields as one request, then closes the dialog.
 */
public class OtcRgGdSubmitClickListener implements View.OnClickListener {
    final OTCRgGd owner;

	final String value;
	final Dialog dialog;

	public OtcRgGdSubmitClickListener(OTCRgGd owner, String value, Dialog dialog) {
		this.owner = owner;
		this.value = value;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Ids and values are paired by index, so both arrays must keep seven entries in the same
		// order.
		int[] cById = new int[]{
				36685, 36676, 36725, 36726,
				36727, 36728, 36729
		};
		// With no contract entry at the selected index, the fourth value falls back to the product
		// data, or empty when there is none, and the seventh is empty.
		String[] cText = new String[]{
				OTCRgGd.getProductNoText(owner).getText().toString(), OTCRgGd.getProtocolNo(owner), value,
				OTCRgGd.getContractItems(owner).size() > OTCRgGd.getPzIndex(owner) ? ((OtcKhItem) OTCRgGd.getContractItems(owner).get(OTCRgGd.getPzIndex(owner))).getValue2() :
						(OTCRgGd.getProductData(owner) != null ? OTCRgGd.getProductData(owner).getValue(0, 2003) : ""), OTCRgGd.getProtocolAmount(owner),
				OTCRgGd.getTypeFlags(owner)[OTCRgGd.getCzIndex(owner)],
				OTCRgGd.getContractItems(owner).size() > OTCRgGd.getPzIndex(owner) ? ((OtcKhItem) OTCRgGd.getContractItems(owner).get(OTCRgGd.getPzIndex(owner))).getValue3() : ""
		};

		owner.request0(22297, TextParamBuilder.createRequestWithContent(cById, cText).build
				());
		dialog.dismiss();
	}
}
