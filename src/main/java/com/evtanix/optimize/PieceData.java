package com.evtanix.optimize;

import android.graphics.Color;

/**
 * How one line of an indicator is drawn, as configured in netmodel.xml: the data ids it reads
 * (for a K-line bar: open, high, low and close), its drawing type, colors, line width and
 * decimals, its class id, and the parameter keys it depends on ("PERIOD0", "DIF_S", ...).
 * <p>
 * Drawing types: 100 line, 101 bar from zero, 102 band with badges, 103 points, 104 dots,
 * 105 K-line bars (open, high, low, close), 106 filled area, 108 marks, 109 up/down histogram
 * (volume), 110 dashed line, 111 crosses, 112 sticks around zero (MACD), 113 text.
 * <p>
 * Class ids: {@link #CLASS_MAIN_PRICE} and {@link #CLASS_SUB_PRICE} lines also go to the price
 * label group, {@link #CLASS_VOLUME} and {@link #CLASS_AMOUNT} to the volume and amount groups;
 * every line with a drawing type is drawn in its indicator's pane. Other ids (8017, 8018 buy and
 * sell marks, 8200 boxes, 8238, 8239 news) select special drawing.
 */
public class PieceData {

    public static final int CLASS_MAIN_PRICE = 1;
    public static final int CLASS_SUB_PRICE = 2;
    public static final int CLASS_VOLUME = 3;
    public static final int CLASS_AMOUNT = 4;
    public static final int CLASS_RATIO_INDICATOR = 6;

    int type = 100;
    int[] dataIds;
    int[] lineDataIds;
    int[] colors;
    float lineWidth;
    int decimal = -1;
    /** the name shown in the label, e.g. "MA5" or "DIF" */
    String lineDesc;
    int level;
    int classId;
    /** this line's own parameter key, e.g. "PERIOD0" */
    String key;
    /** the keys of the indicator's parameters this line depends on */
    String[] paramKeys;
    private int[] paramIndices;
    private int[] indexList;
    private String label;

    public int getType() {
        return type;
    }

    public int getClassId() {
        return classId;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The data ids read by this line (for type 105: open, high, low, close).
     */
    public int[] getDataIds() {
        return dataIds;
    }

    /**
     * The data id of the i-th value, or -1.
     */
    public int getDataId(int i) {
        return dataIds != null && i >= 0 && i < dataIds.length ? dataIds[i] : -1;
    }

    /**
     * The data id of the i-th value as text, the key of its label item.
     */
    public String getFieldId(int i) {
        int id = getDataId(i);
        return id < 0 ? null : String.valueOf(id);
    }

    public int[] getLineDataIds() {
        return lineDataIds;
    }

    /**
     * The i-th color, the last one for a larger index, or gray when none is configured.
     */
    public int getColor(int i) {
        if (colors == null || colors.length == 0) {
            return Color.GRAY;
        }
        return colors[Math.max(0, Math.min(i, colors.length - 1))];
    }

    public int getColorCount() {
        return colors == null ? 0 : colors.length;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * Decimals of the values; {@link #isDefaultDecimal()} when none is configured.
     */
    public int getDecimal() {
        return decimal < 0 ? 2 : decimal;
    }

    public boolean isDefaultDecimal() {
        return decimal < 0;
    }

    /**
     * The name shown before the value, e.g. "MA5".
     */
    public String getCode() {
        return lineDesc;
    }

    public boolean isCodeHidden() {
        return lineDesc == null || lineDesc.length() == 0;
    }

    public String getLocalLabel() {
        return label;
    }

    public boolean hasLocalLabel() {
        return label != null && label.length() > 0;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String[] getParamKeys() {
        return paramKeys;
    }

    public int[] getParamIndices() {
        return paramIndices;
    }

    /**
     * The parameter values of the indicator, in the order of {@link #getParamKeys()}.
     */
    public void setParamIndices(int[] paramIndices) {
        this.paramIndices = paramIndices;
    }

    public int[] getIndexList() {
        return indexList;
    }

    /**
     * The data ids of the lines a box piece (class 8200) spans.
     */
    public void setIndexList(int[] indexList) {
        this.indexList = indexList;
    }

    public boolean isMainPrice() {
        return classId == CLASS_MAIN_PRICE;
    }

    public boolean isSubPrice() {
        return classId == CLASS_SUB_PRICE;
    }

    public boolean isVolume() {
        return classId == CLASS_VOLUME;
    }

    public boolean isAmount() {
        return classId == CLASS_AMOUNT;
    }

    /**
     * Every line with a drawing type is drawn in its indicator's pane.
     */
    public boolean isRatio() {
        return type >= 100;
    }

    public boolean isRatioIndicator() {
        return classId == CLASS_RATIO_INDICATOR;
    }
}
