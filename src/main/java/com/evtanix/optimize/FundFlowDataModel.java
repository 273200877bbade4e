/*
 * Wraps a QuoteData table of fund-flow rows for the fund-flow view. It offers a check over every
 * cell, the largest absolute value and per-row floats of field 34391, and a row's name and code as
 * a StockInfo. parseValue strips 亿 and 万 suffixes before any number is parsed.
 */
package com.evtanix.optimize;

import android.text.TextUtils;

public class FundFlowDataModel {
    private QuoteData data;

    public FundFlowDataModel(QuoteData data) {
        this.data = data;
    }

    /**
     * The table is valid only when it exists, has rows, and no cell is null or the literal string
     * "null".
     */
    public boolean hasValidData() {
        boolean hasValidData = false;
        if (data != null && data.values != null && data.values.length > 0) {
            hasValidData = true;
            int rowNums = data.values.length;
            for (int i = 0; i < rowNums; i++) {
                int colNums = data.values[i].length;
                for (int j = 0; j < colNums; j++) {
                    if (data.values[i][j] == null || TextUtils.equals("null", data.values[i][j])) {
                        hasValidData = false;
                        break;
                    }
                }
            }
        }
        return hasValidData;
    }

    // 得到最大值
    public float getMaxValue() {
        // Returns -1 for a null table, zero rows, or an unparsable value, which keeps it distinct
        // from any real maximum of 0 or more.
        float value = -1;
        if (data != null) {
            try {
                int rowNums = data.rowCount;
                if (rowNums > 0) {
                    // For example, "3.5亿", "-8万" and "--" parse to 3.5, -8 and 0.0, giving 8.0.
                    float v = Math.abs(Float.valueOf(parseValue(data.getValue(0, 34391))));
                    for (int i = 1; i < rowNums; i++) {
                        float v1 = Float.valueOf(parseValue(data.getValue(i, 34391)));
                        v = Math.max(Math.abs(v), Math.abs(v1));
                    }
                    value = v;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    //去掉亿万字
    private String parseValue(String value1) {
        String value = value1;
        // Cuts at the first 亿 and then at the first 万. A result that is null, empty or "--"
        // becomes "0.0".
        if (value != null && value.indexOf("亿") != -1) {
            value = value.substring(0, value.indexOf("亿"));
        }
        if (value != null && value.indexOf("万") != -1) {
            value = value.substring(0, value.indexOf("万"));
        }
        if (TextUtils.isEmpty(value) || "--".equals(value)) {
            value = String.valueOf(0.0f);
        }
        return value;
    }

    public float getFloatValue(int rowNum) {
        float retValue = 0.0f;
        int rowNums = 0;
        if (data != null) {
            rowNums = data.rowCount;
        }
        // Gives 0.0 for rows outside 0 to rowCount-1, a null table, or text that
        // ColorUtil.isNumber rejects.
        if (data != null && rowNums > rowNum && rowNum >= 0) {
            String value = data.getValue(rowNum, 34391);
            value = parseValue(value);
            if (ColorUtil.isNumber(value)) {
                retValue = Float.valueOf(value);
            }
        }
        return retValue;
    }

    public StockInfo getStockInfo(int rowNum) {
        StockInfo stockInfo = null;
        if (data != null && hasValidData()) {
            // Returns null for an invalid table or a rowNum of -1. Any other row number is read as
            // given.
            if (rowNum != -1) {
                String code = data.getValue(rowNum, 4);
                String name = data.getValue(rowNum, 55);
                stockInfo = new StockInfo(name, code);
            }
        }
        return stockInfo;
    }

    public QuoteData getData() {
        return data;
    }
}
