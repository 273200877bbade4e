/*
 * Curve series whose base values are its stored array and whose curve values are 1 plus each
 * offset, computed once when count is positive.
 */
package com.evtanix.optimize;

public class SimpleCurveSeries  extends BaseCurveSeries {
	double[] baseData;
	double[] offsets;

	@Override
	public double[] getCurveValues() {
		if (curveValues == null && count > 0) {
			curveValues = new double[count];
			for (int i = 0; i < count; i++) {
				curveValues[i] = 1 + offsets[i];
			}
		}
		return curveValues;
	}

	@Override
	public double[] getBaseValues() {
		return baseData;
	}
}
