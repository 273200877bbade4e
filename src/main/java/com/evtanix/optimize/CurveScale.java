/*
 * Builds the labels of a chart axis as a list of text-and-colour items. updateRange stores max,
 * min and reference values and, when these change or the scale is marked dirty, regenerates
 * scaleCount labels. The labels run from max through the reference to min and are shown as
 * numbers, percentages or both. updateScale instead derives time labels from an int array in the
 * model, and updateModelData takes the range from the visible slice of a series. Label generation
 * needs scaleCount set beforehand, and colours are reloaded from resources on every regeneration.
 */
package com.evtanix.optimize;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public class CurveScale extends PieceHolder {

    /**
     * Static and shared by every instance: the first constructor fills it with three drawables,
     * and addDrawable appends for all instances.
     */
    private static List<Drawable> scaleDrawables = new ArrayList<Drawable>();
    private boolean hasRefValue;
    private int decimalDigits;
    private String unit;
    private boolean showPercentRatio = false;
    private int precision = 2;

    /**
     * Set through setDirty to force the next updateRange to rebuild even when the values are
     * unchanged.
     */
    private boolean dirty = false;

    // 纵坐标
    private List<StockItem> items = new ArrayList<StockItem>();
    private List<PieceData> curveInfos = new ArrayList<PieceData>();
    private PieceData refData;
    /**
     * itemCount tracks items.size(); addItem and clearItems keep the two in step.
     */
    private int scaleFactor, scaleCount, itemCount;
    private double maxValue, minValue, refValue;
    private int upColor, downColor, flatColor;
    private boolean useDefaultColor = true;
    private boolean percentMode;

    public CurveScale() {
        if (scaleDrawables.isEmpty()) {
            Resources res = HexinApplication.getInstance().getResources();
            addDrawable(res.getDrawable(R.drawable.dpqyb_qing));
            addDrawable(res.getDrawable(R.drawable.dpqyb_yun));
            addDrawable(res.getDrawable(R.drawable.dpqyb_yu));
        }
    }

    public boolean isPercentMode() {
        return percentMode;
    }

    public void setPercentMode(boolean percentMode) {
        this.percentMode = percentMode;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getDrawableCount() {
        return scaleDrawables != null ? scaleDrawables.size() : 0;
    }

    /**
     * Uses series 1 of the model as the value array and treats the group's end index as exclusive.
     * With start 0 and end 5 over 5 values, max is times[4], and min and reference are times[0].
     * Out-of-range indices only log, and nothing changes.
     */
    public void updateModelData(TechCurveData curveData, PageGroup ratioData) {
        if (curveData == null
                || ratioData == null) {
            return;
        }
        double[] times = null;
        ChartSeries curveSeries = curveData.getSeries(1);
        if (curveSeries != null) {
            times = curveSeries.getValues();
        }
        if (times != null) {
            int start = ratioData.getStartIndex(); // 开始点
            int end = ratioData.getEndIndex(); // 结束点
            if (start >= 0 && end - 1 >= 0 && start < times.length
                    && end - 1 < times.length) {
                // Sets zero decimal digits before updateRange, so the regenerated labels have no
                // decimals.
                setDecimalDigits(0);
                updateRange(times[end - 1], times[start], times[start]);
            } else {
                Logger.logDialog("CurveTimeScale updateModelData start=" + start + ", end="
                        + end + ", time.length=" + times.length);
            }
        }
    }

    /**
     * Items are cleared first, so an array of any length other than 2, 4 or 6 leaves the scale
     * empty. Labels are added from the last array entry toward the first. Four entries give
     * kdline[3], kdline[1], kdline[0]; six give kdline[5], kdline[3], kdline[0]; scaleCount is set
     * to 3 in both cases.
     */
    public void updateScale(TechCurveData curveModelData) {
        if (curveModelData == null) {
            return;
        }

        clearItems();

        int color = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_scale_default);
        Object obj = curveModelData.getData(32770);
        if (obj instanceof int[]) {
            int[] kdline = (int[]) obj;
            // One buffer is reused for every label; formatTime clears it on each call.
            StringBuffer buf = new StringBuffer(5);
            switch (kdline.length) {
                case 2:
                    scaleCount = 2;
                    addItemValue(formatTime(kdline[1], buf), color);
                    addItemValue(formatTime(kdline[0], buf), color);
                    break;
                case 4:
                    scaleCount = 3;
                    addItemValue(formatTime(kdline[3], buf), color);
                    if (scaleCount > 3) {
                        int space = (scaleCount - 3) / 2 + 1;
                        int s = kdline[3] - kdline[2];
                        for (int i = 1; i < space; i++) {
                            addItemValue(formatTime(kdline[3] - s * i / space, buf), color);
                        }
                        addItemValue(formatTime(kdline[1], buf), color);
                        s = kdline[1] - kdline[0];
                        for (int i = 1; i < space; i++) {
                            addItemValue(formatTime(kdline[1] - s * i / space, buf), color);
                        }
                    } else {
                        addItemValue(formatTime(kdline[1], buf), color);
                    }
                    addItemValue(formatTime(kdline[0], buf), color);
                    break;
                case 6:
                    scaleCount = 3;
                    addItemValue(formatTime(kdline[5], buf), color);
                    if (scaleCount > 3) {
                        int space = (scaleCount - 3) / 2 + 1;
                        int s = kdline[5] - kdline[4];
                        for (int i = 1; i < space; i++) {
                            addItemValue(formatTime(kdline[5] - s * i / space, buf), color);
                        }
                        addItemValue(formatTime(kdline[3], buf), color);
                        s = kdline[3] - kdline[2];
                        for (int i = 1; i < space; i++) {
                            addItemValue(formatTime(kdline[3] - s * i / space, buf), color);
                        }
                    } else {
                        addItemValue(formatTime(kdline[3], buf), color);
                    }
                    addItemValue(formatTime(kdline[0], buf), color);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Divides by 60 for the first part and takes the remainder for the second, so the input
     * behaves as minutes: 570 gives 09:30. Each part below 10 gets one leading zero, and parts of
     * 100 or more are not cut.
     */
    private String formatTime(int secondsToday, StringBuffer buf) {
        buf.setLength(0);
        int n = secondsToday / 60;// 小时
        if (n < 10) {
            buf.append('0');
        }
        buf.append(n);
        buf.append(':');
        n = secondsToday % 60;// 分钟
        if (n < 10) {
            buf.append('0');
        }
        buf.append(n);
        return buf.toString();
    }

    public void setColors(int upColor, int downColor, int flatColor) {
        this.upColor = upColor;
        this.downColor = downColor;
        this.flatColor = flatColor;
    }

    /**
     * With scaleCount at 0 or below, nothing is stored. Otherwise the values are stored, and
     * labels are rebuilt only when a value differs, no items exist yet or dirty is set. A rebuild
     * clears the items and resets dirty.
     */
    public void updateRange(double max, double min, double avg) {
        if (scaleCount <= 0)
            return;
        double oldMax = maxValue, oldMin = minValue, oldAvg = refValue;
        maxValue = max;
        minValue = min;
        refValue = avg;

        if (oldMax != max || oldMin != min || oldAvg != avg
                || itemCount == 0 || dirty) {
            items.clear();
            itemCount = 0;
            dirty = false;
            Logger.printStdout("CurveDataScale_generate():max=" + maxValue + ", min="
                    + minValue + ", ref=" + refValue);
            generateScaleItems();
        }
    }

    /**
     * Overwrites any colours set earlier through setColors, so custom colours last only until the
     * next rebuild.
     */
    private void updateColors() {
        int upColor, downColor, flatColor;

        if (useDefaultColor) {
            int defaultColor = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.curve_scale_default);
            upColor = downColor = flatColor = defaultColor;
        } else {
            // 初始化颜色资源
            HexinApplication context = HexinApplication.getInstance();
            // 上涨颜色
            upColor = ResourceUtil.getColor(context, R.color.new_red);

            // 下跌颜色
            downColor = ResourceUtil.getColor(context, R.color.new_green);

            // 平盘颜色
            flatColor = ResourceUtil.getColor(context,
                    R.color.curve_scale_default);
        }

        setColors(upColor, downColor, flatColor);
    }

    /**
     * 构造刻度列表项
     */
    private void generateScaleItems() {

        // Turns the ratio line off in the field itself, not just for this pass, when the reference
        // is 0 or setShowRatio was false.
        if (refValue == 0 || !hasRefValue) {
            showPercentRatio = false;
        }
        updateColors();
        StringBuffer labelBuf = new StringBuffer();
        StringBuffer tmpBuf = new StringBuffer();
        // The percentages are symmetric around the reference: max 11 with reference 10 gives +10
        // at the top and -10 at the bottom.
        double percentMax = percentMode || showPercentRatio ? Math.abs(maxValue - refValue) * 100 / refValue : 0;
        double percentMin = -percentMax;
        if (scaleCount == 0) {
            Logger.logError("AM_CURVE", "generateScaleItem(): scaleCount is 0!!!");
            return;
        }
        // space is half the count, rounded down, and each side adds up to space-1 evenly spaced
        // rows. Count 5 gives max, midpoint, reference, midpoint, min; count 3 gives max,
        // reference, min; count 1 gives only max. For even counts the saved limit is hit first, so
        // min is never added. Count 4 stops after the first row below the reference.
        int space = scaleCount / 2;

        // The top row passes index 0 and the bottom row passes scaleCount-1, which
        // formatScaleLabel uses in percent mode for the signed extremes; middle rows pass -1.
        addItemValue(formatScaleLabel(maxValue, 0, scaleCount, labelBuf, tmpBuf, percentMax, percentMin), upColor);
        if (1 < scaleCount) {
            double dist = Math.abs(maxValue - refValue);
            int saved = 1;
            for (int i = 1; i < space; i++) {
                addItemValue(formatScaleLabel(maxValue - i * dist / space, -1, scaleCount, labelBuf, tmpBuf, percentMax, percentMin),
                        flatColor);
                saved++;
                if (saved >= scaleCount)
                    return;
            }
            addItemValue(formatScaleLabel(refValue, -1, scaleCount, labelBuf, tmpBuf, percentMax, percentMin), flatColor);
            saved++;
            if (saved < scaleCount) {
                dist = Math.abs(refValue - minValue);
                for (int i = 1; i < space; i++) {
                    addItemValue(formatScaleLabel(refValue - i * dist / space, -1, scaleCount, labelBuf, tmpBuf, percentMax, percentMin),
                            flatColor);
                    saved++;
                    if (saved >= scaleCount)
                        return;
                }

                addItemValue(formatScaleLabel(minValue, scaleCount - 1, scaleCount, labelBuf, tmpBuf, percentMax, percentMin), downColor);
            }
        }
    }

    /**
     * Builds the text in tempResultBuf and uses tmpBuf as scratch, so both buffers are
     * overwritten. In percent mode only the top and bottom rows keep text, +percentMax and
     * percentMin each followed by a percent sign. The other rows start empty.
     */
    public String formatScaleLabel(double value,
                                   int index, int count,
                                   StringBuffer tempResultBuf,
                                   StringBuffer tmpBuf,
                                   double percentMax, double percentMin) {
        NumberFormatter.format(value, decimalDigits, true, tmpBuf);
        tempResultBuf.setLength(0);
        tempResultBuf.append(tmpBuf);
        if (unit != null)
            tempResultBuf.append(unit);
        if (percentMode) {
            if (index == 0) {
                NumberFormatter.format(percentMax, 2, true, tmpBuf);
                tempResultBuf.setLength(0);
                tempResultBuf.append('+');
                tempResultBuf.append(tmpBuf);
                tempResultBuf.append('%');
            } else if (index == count - 1) {
                NumberFormatter.format(percentMin, 2, true, tmpBuf);
                tempResultBuf.setLength(0);
                tempResultBuf.append(tmpBuf);
                tempResultBuf.append('%');
            } else {
                tempResultBuf.setLength(0);
            }
        }
        if (showPercentRatio) {
            // Every row except the reference row gets a second line with the percentage. Rows
            // above the reference get "+" and rows below it get "-".
            if (value != refValue) {
                // Uses precision (default 2) rather than decimalDigits for the percentage.
                NumberFormatter.format(Math.abs(value - refValue) * 100 / refValue, precision, true, tmpBuf);
                tempResultBuf.append('\n');
                if (value > refValue)
                    tempResultBuf.append('+');
                else
                    tempResultBuf.append('-');
                tempResultBuf.append(tmpBuf);
                tempResultBuf.append('%');
            }
        } else if (!percentMode) {
            // Outside both percent modes, a factor other than 0 or 1 divides the shown number:
            // 1500 with factor 1000 becomes 1.5, reformatted with decimalDigits. The text is
            // parsed back with Double.parseDouble, so at this point it has to hold a plain number.
            if (scaleFactor != 1 && scaleFactor != 0) {
                NumberFormatter.format(Double.valueOf(Double.parseDouble(tempResultBuf.toString()) / scaleFactor),
                        decimalDigits, true, tmpBuf);
                tempResultBuf.setLength(0);
                tempResultBuf.append(tmpBuf.toString());
            }
        }

        return tempResultBuf.toString();
    }

    public void addDrawable(Drawable d) {
        scaleDrawables.add(d);
    }

    /**
     * A negative index returns null; an index past the end throws from List.get.
     */
    public Drawable getDrawable(int index) {
        return index >= 0 ? scaleDrawables.get(index) : null;
    }

    public void addItem(String marketCode, int quan, String strModel,
                        int color) {
        StockItem item = new StockItem(marketCode, quan, strModel, color);
        items.add(item);
        itemCount++;
    }

    public void addItemValue(String value, int color) {
        // Stores the text as the item's model string, with a null market code and quantity 0.
        addItem(null, 0, value, color);
    }

    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
    }

    public boolean isPercentRatioShown() {
        return showPercentRatio;
    }

    /**
     * Takes effect at the next rebuild, and generateScaleItems may switch it back off.
     */
    public void setShowPercentRatio(boolean showRatio) {
        this.showPercentRatio = showRatio;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getItemText(int index) {
        StockItem item = getItem(index);
        return item != null ? item.getMarketCode() : null;
    }

    public StockItem getItem(int index) {
        // Bounded by itemCount, so any index outside 0 to itemCount-1 returns null.
        return index >= 0 && index < itemCount ? items.get(index) : null;
    }

    public int getItemValue(int index) {
        StockItem item = getItem(index);
        return item != null ? item.getQuan() : 0;
    }

    /**
     * Sets hasRefValue, which generateScaleItems needs before it keeps the percent-ratio line.
     */
    public void setShowRatio(boolean show) {
        this.hasRefValue = show;
    }

    public PieceData getRefData() {
        return refData;
    }

    public void clearItems() {
        items.clear();
        itemCount = 0;
    }

    public void setDirty(boolean flag) {
        this.dirty = flag;
    }

    /**
     * Both 0 and 1 mean no division in formatScaleLabel.
     */
    public void setScaleFactor(int i) {
        this.scaleFactor = i;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public int getScaleCount() {
        return scaleCount;
    }

    public void setUseDefaultColor(boolean useDefaultColor) {
        this.useDefaultColor = useDefaultColor;
    }
}
