/*
 * Checks for a risk notice before a held login packet goes ahead. request sends a query under a
 * serial from RequestRegistry, and receive decodes the GBK JSON reply. When the reply asks for it,
 * receive shows the notice, then resubmits the held packet with its login flag cleared, and
 * release unregisters this request.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoLoginForSpecial;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskNoticeRequest extends BaseRequest {
	final WeituoLoginForSpecial login;
	private ScheduledFuture<?> timer = null;
	private RequestPacket request = null;
	private int functionId = 2605;

	public RiskNoticeRequest(WeituoLoginForSpecial paramWeituoLoginForSpecial, RequestPacket paramRequestPacket,
			int paramInt) {
		this.login = paramWeituoLoginForSpecial;
		this.request = paramRequestPacket;
		this.functionId = paramInt;
	}

	public int getSerialNo() {
		// Each call registers this object again; -1 is returned when registration throws.
		int serno = -1;
		try {
			serno = RequestRegistry.register(this);
		} catch (RequestException ex) {
			ex.printStackTrace();
		}
		return serno;
	}

	@Override
	public void request() {
		RequestDispatcher.sendPacketFlag(2601, 2050, getSerialNo(), 1245184,
				"wt_url=cmd*jj_qu_fxjb|&cmd=cmd_generic_dt", false);
	}

	@Override
	public void receive(Response paramMessage2) {
		byte[] bytesBuffer;
		String strData;
		if ((paramMessage2 instanceof ResourceDataReply)) {
			bytesBuffer = ((ResourceDataReply) paramMessage2).getBytes();
			try {
				strData = new String(bytesBuffer, "GBK");
				if ((strData == null) || ("".equals(strData))) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(strData);
					if (jsonObject != null) {
						JSONObject extendReturn = jsonObject.optJSONObject("extend_return");
						// A missing extend_return makes optInt throw NullPointerException, which
						// is caught below, so neither the notice nor the resubmit happens.
						if (extendReturn.optInt("show_retmsg") == 1) {
							WeituoLoginForSpecial.setPendingText(this.login, extendReturn.optString("fxmsg"));
							// Drops up to the first six characters and then trims, so "ABCDEF
							// note " becomes "note" and a four-character text becomes "".
							WeituoLoginForSpecial.setPendingText(this.login,
									WeituoLoginForSpecial.pendingTextOf(this.login).substring(
											Math.min(6, WeituoLoginForSpecial.pendingTextOf(this.login).length()),
											WeituoLoginForSpecial.pendingTextOf(this.login).length()).trim());
							this.login.showRiskNoticeDialog();
						}
						// Runs whether or not a notice was shown.
						this.request.setNeedLogin(false);
						RequestDispatcher.submitTask(this.request);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
		// Every path except the empty-reply return ends here.
		release();
	}

	public void release() {
		RequestRegistry.unregister(this);
		ThreadPool.cancel(this.timer, true);
		this.timer = null;
	}
}
