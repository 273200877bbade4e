/*
 * Handles messages on the Looper it is bound to: code 1 loads the host's agreement content into
 * its web view, and codes 2 and 3 show the message text as an error or a success notice. Content
 * that fully matches the host's URL pattern is loaded as a URL. Otherwise it is loaded as HTML cut
 * after its first closing html tag, or, when no such tag lies past position zero, as plain text or
 * an error notice, depending on the qsid property.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KfsjjKhAgreement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgreementUrlHandler extends Handler {
	final KfsjjKhAgreement host;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (KfsjjKhAgreement.getAgreementContent(host) != null) {
				Pattern p = Pattern.compile(KfsjjKhAgreement.getUrlPattern());
				Matcher m = p.matcher(KfsjjKhAgreement.getAgreementContent(host));
				if (m.matches()) {
					KfsjjKhAgreement.getWebView(host).loadUrl(KfsjjKhAgreement.getAgreementContent(host));
				} else {
					int index = KfsjjKhAgreement.getAgreementContent(host).indexOf("</html>");
					// Adding 7 keeps the seven characters of the tag itself: a tag found at index
					// 100 keeps characters 0 to 106.
					if (index > 0) {
						// 截掉</html>之后的内容
						KfsjjKhAgreement.setAgreementContent(host, KfsjjKhAgreement.getAgreementContent(host)
								.substring(0, index + 7));

						KfsjjKhAgreement.getWebView(host).loadDataWithBaseURL(null,
								KfsjjKhAgreement.getAgreementContent(host), "text/html", "UTF-8",
								null);
					} else {
						if("331".equals(new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid"))) {
							KfsjjKhAgreement.getWebView(host).loadDataWithBaseURL(null,
									KfsjjKhAgreement.getAgreementContent(host) , "text/plain", "UTF-8",
									null);
						} else {
							host.showTextMessage("URL地址不正确");
						}
					}
				}
			}
			break;
		case 2:
			host.showTextMessage((String) msg.obj);
			break;
		case 3:
			host.showSuccessMessage((String) msg.obj);
			break;
		}
	}

	private AgreementUrlHandler(KfsjjKhAgreement host) {
		this.host = host;
	}

	public AgreementUrlHandler(KfsjjKhAgreement host, AgreementMessageTask tag) {
		this(host);
	}
}
