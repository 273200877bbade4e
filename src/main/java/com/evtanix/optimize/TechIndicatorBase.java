package com.evtanix.optimize;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 技术指标数据封装类。
 * <p>
 * 负责：
 * <ul>
 *   <li>从 {@code IndicatorConfig} 配置对象中解析指标的数值范围、周期参数</li>
 *   <li>解析数据字符串（格式: {@code yyyyMMdd;value|yyyyMMdd;value|...}）</li>
 *   <li>提供指标名称、单位等元信息</li>
 *   <li>安全空值处理和日期类型转换</li>
 * </ul>
 * 子类可实现 getMaxValue/getMinValue/getDivisions/getLabels/getDisplayText 等方法，
 * 定制不同技术指标的展示逻辑。
 */
public abstract class TechIndicatorBase {

    /** 原始指标配置数据，包含名称、参数及数据串 */
    protected IndicatorConfig config;

    /** 指标最小值 */
    protected float minValue;

    /** 指标最大值 */
    protected float maxValue;

    /** 指标刻度分割数 */
    protected int divisions;

    /** 指标标签数组 */
    protected String[] labels;

    /** 解析后的指标数据实例 */
    protected IndicatorData data;

    /** 短周期参数（默认 6） */
    protected int periodShort = 6;

    /** 长周期参数（默认 7） */
    protected int periodLong = 7;

    /** 缩放因子 X（默认 0.9） */
    protected float scaleX = 0.9f;

    /** 缩放因子 Y（默认 0.9） */
    protected float scaleY = 0.9f;

    /** 日期格式 yyyyMMdd（用于解析数据串中的日期） */
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    /** 日期格式 yyyy-MM-dd */
    public static SimpleDateFormat dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TechIndicatorBase() {
        // Runs before any config is set, so it only creates the empty data holder.
        parseConfig();
    }

    /**
     * 设置指标配置数据并重新解析。
     *
     * @param config 原始指标配置对象
     */
    public void setConfig(IndicatorConfig config) {
        // Passing null keeps previously parsed fields but clears data points, because parseConfig
        // only assigns fields when config is non-null.
        this.config = config;
        parseConfig();
    }

    /**
     * 获取指标标题。
     *
     * @return 标题字符串，为空返回空字符串
     */
    public String getTitle() {
        return (config != null && config.title != null) ? config.title : "";
    }

    /**
     * 获取指标单位。
     *
     * @return 单位字符串，为空返回空字符串
     */
    public String getUnit() {
        return (config != null && config.unit != null) ? config.unit : "";
    }

    /**
     * 判断配置是否缺失。
     *
     * @return true 表示配置为空
     */
    public boolean isConfigMissing() {
        return config == null;
    }

    /**
     * 获取缩放因子 X。
     *
     * @return X 轴缩放比例
     */
    public float getScaleX() {
        return this.scaleX;
    }

    /**
     * 获取缩放因子 Y。
     *
     * @return Y 轴缩放比例
     */
    public float getScaleY() {
        return this.scaleY;
    }

    /**
     * 解析原始配置，提取参数并解析数据串。
     */
    public void parseConfig() {
        // A fresh IndicatorData is created for a null config and for each config that parses
        // successfully, so data points never carry over from another config.
        if (data == null || this.config == null) {
            data = new IndicatorData();
        }
        if (this.config != null) {
            try {
                // All values are parsed first and assigned only if every one succeeds. A
                // non-numeric value or a null labels keeps the previous state and is logged.
                float newMin = Float.valueOf(this.config.min);
                int newPeriodShort = Integer.valueOf(this.config.periodShort);
                float newMax = Float.valueOf(this.config.max);
                int newDivisions = Integer.valueOf(this.config.divisions);
                int newPeriodLong = Integer.valueOf(this.config.periodLong);
                String[] newLabels = this.config.labels.split(",");
                this.minValue = newMin;
                this.periodShort = newPeriodShort;
                this.maxValue = newMax;
                this.divisions = newDivisions;
                this.periodLong = newPeriodLong;
                this.labels = newLabels;
                data = new IndicatorData();
                parseDataPoints(this.config.dataPoints);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从数据串解析日期和数值。
     *
     * @param data 数据串 {@code yyyyMMdd;value|yyyyMMdd;value|...}
     */
    private void parseDataPoints(String data) {
        if (data != null && !"".equals(data)) {
            // Splits on a literal "|". String.split drops trailing empty entries, so "a;1|b;2|"
            // gives arrays of length 2.
            String[] entries = data.split("\\|");
            int count = entries.length;
            this.data.dates = new Date[count];
            this.data.values = new String[count];
            for (int i = 0; i < count; i++) {
                // An entry without ";" sets only its date and leaves its value null; an
                // unparseable date becomes null.
                String[] pair = entries[i].split(";");
                if (pair != null) {
                    if (pair.length >= 1) {
                        this.data.dates[i] = TechIndicatorBase.parseDate(pair[0]);
                    }
                    if (pair.length >= 2) {
                        this.data.values[i] = toSafeString(pair[1]);
                    }
                }
            }
        }
    }

    /**
     * 安全获取字符串值，空值返回空字符串。
     *
     * @param value 输入字符串
     * @return 安全的非空字符串
     */
    public String toSafeString(String value) {
        String result = "";
        // Null and "" both become ""; getValueAt later turns "" into null.
        if (value != null && !"".equals(value)) {
            try {
                result = String.valueOf(value);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 将 yyyyMMdd 格式的日期字符串解析为 Date 对象。
     *
     * @param dateStr yyyyMMdd 格式日期字符串
     * @return 解析后的 Date，失败返回 null
     */
    public static Date parseDate(String dateStr) {
        Date date = null;
        if (dateStr != null && !"".equals(dateStr)) {
            try {
                // Uses the shared static format; an unparseable string is logged and gives null.
                date = compactDateFormat.parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public abstract float getMaxValue();

    public abstract Float getValueAt(int position);

    public abstract String[] getLabels();

    public abstract float getMinValue();

    public abstract int getDivisions();

    public abstract int getPeriodShort();

    public abstract int getPeriodLong();

    public abstract String getDisplayText();

    public abstract int getCount();
}
