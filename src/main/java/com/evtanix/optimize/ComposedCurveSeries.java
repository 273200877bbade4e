/*
 * Derives curve and base arrays from four per-index input arrays, computing each once and keeping
 * it in the inherited field while that field is non-null.
 */
package com.evtanix.optimize;

public class ComposedCurveSeries extends BaseCurveSeries {
	double[] baseData;
	double[] offsets;
	double[] factors;
	double[] shifts;

	@Override
	public double[] getCurveValues() {
		if (shifts != null && factors != null) {
			if (curveValues == null && count > 0) {
				curveValues = new double[count];
				for (int i = 0; i < count; i++) {
					// Example: shift 0.1 and factor 0.2 give 1.3; every input array needs at least
					// count entries.
					curveValues[i] = 1.0 + shifts[i] + factors[i];
				}
			}
		} else {
			return null;
		}
		return curveValues;
	}

	@Override
	public double[] getBaseValues() {
		if (offsets != null && baseData != null && factors != null) {
			if (baseValues == null && count > 0) {
				baseValues = new double[count];
				for (int i = 0; i < count; i++) {
					// Example: base 10, factor 0.2 and offset 3 give 1.0.
					baseValues[i] = -baseData[i] * factors[i] + offsets[i];
				}
			}
		} else {
			return null;
		}
		return baseValues;
	}
}
