/*
 * Opens a concept when its tag is clicked, by submitting a concept request through
 * RequestDispatcher.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.ZTAnalysisPage;

public class ZTAnalysisConceptClickListener implements View.OnClickListener {

	final ZTAnalysisPage page;
	final ZTAnalysisConcept concept;
	final TextView textView;

	public ZTAnalysisConceptClickListener(ZTAnalysisPage page,
			ZTAnalysisConcept concept, TextView textView) {
		this.page = page;
		this.concept = concept;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// The code and name must both be non-blank, and the tag must still show text, so a tag
		// blanked by the adapter ignores clicks even if this listener is still attached.
		if (concept != null && concept.code != null
				&& !"".equals(concept.code.trim()) && concept.name != null
				&& !"".equals(concept.name.trim())) {
			String text = textView.getText().toString();
			if (text == null || "".equals(text)) {
				return;
			}
			RequestPacket packet = new RequestPacket(1, 2221);

			ConceptRequest request = new ConceptRequest(concept.name,
					concept.code);
			request.setCategory(4081);
			RuntimeParam param = new RuntimeParam(1, request);
			param.prepare();
			packet.setParam(param);
			RequestDispatcher.submitTask(packet);
		}
	}

}
