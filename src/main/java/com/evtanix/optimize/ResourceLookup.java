/*
 * Turns an integer into a label through two parallel array resources read from the application's
 * Resources.
 */
package com.evtanix.optimize;

import android.content.res.Resources;

import com.evtanix.plat.android.HexinApplication;

/**
 * 查找id对应的资源。
 * 
 */
public class ResourceLookup {

	/**
	 * 在整型数组arrayValues中查找id，返回字符串数组arrayLabels中相同位置的label。<br>
	 * 找不到时返回第一个label；任一参数为0或两个数组长度不一致时返回""。
	 * 
	 * @param id 要查找的值
	 * @param arrayLabels 字符串数组资源id
	 * @param arrayValues 整型数组资源id
	 * @return 对应的label
	 */
	public static String findLabelForValue(int id, int arrayLabels,
			int arrayValues) {
		if (0 == id 
				|| 0 == arrayLabels 
				|| 0 == arrayValues) {
			return "";
		}
		Resources resources = HexinApplication.getInstance().getResources();
				
		String[] labels = resources.getStringArray(arrayLabels);
		int[] values = resources.getIntArray(arrayValues);
		if (labels.length != values.length) {
			return "";
		}

		int count = values.length;
		int i = 0;
		for (; i < count; i++) {
			if (values[i] == id) {
				break;
			}
		}
		// Example: values {5, 7} and labels {A, B}: id 7 gives B, while id 9 leaves i at 2, which
		// is reset to 0 and gives A. Two empty arrays pass the length check, and labels[0] then
		// throws.
		if (i == count) {
			i = 0;
		}
		return labels[i];
	}
}
