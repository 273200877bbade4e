/*
 * Shows the risk-test level in the result view and, when needed, a message: a prompt to take the
 * test when the level is empty, or an expiry notice when the flag or the day count marks it
 * expired.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.otc.OTCRiskTestResult;

public class ResultTextTask implements Runnable {
	final OTCRiskTestResult result;

	final String text;

	final String flag;

	/**
	 * @param text  风险测评结果的等级
	 * @param flag  是否过期的标志
	 */
	public ResultTextTask(OTCRiskTestResult owner, String text, String flag) {
		result = owner;
		this.text = text;
		this.flag = flag;
	}

	@Override
	public void run() {
		//text为空则显示无风险评测结果
		//FLAG=1,有风险评测结果，但过期
		if (text == null || text.equals("")) {
			OTCRiskTestResult.getResultView(result).setText("");
			OTCRiskTestResult.showMessage(result,
					"您还没有OTC相关风险测评级别信息，请先做风险承受能力测试！");
		} else {
			OTCRiskTestResult.getResultView(result).setText(text);
			// && binds tighter than ||, so the test is expired when flag is "1", or when flag is
			// null and elapsed days exceed valid days; e.g. a null flag with 31 elapsed and 30
			// valid shows the notice, while flag "0" never does.
			if ("1".equals(flag) || flag == null && OTCRiskTestResult
					.getElapsedDays(result) > OTCRiskTestResult
							.getValidDays(result)) {
				OTCRiskTestResult.showMessage(result,
						"您的OTC风险测评已过期，请重新测试。");
			}
		}
	}
}
