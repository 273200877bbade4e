package com.evtanix.optimize;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of one indicator of one stock, as drawn by a graph: a series of doubles per data id
 * (1 the time or date of each row; 7, 8, 9, 11 open, high, low, close; 10 the time-share price;
 * 13 volume; 19 amount; the indicator's own lines under their data ids), all with one value per
 * row. Series the reply did not carry are computed here from the prices when the indicator is
 * one this client knows (moving averages, volume, MACD, KDJ, RSI, WR).
 * <p>
 * The value range of the rows on screen is kept for the graph ({@link #applyPiece}).
 */
public class TechCurveData {

    /** Data type of a K-line request (1 is the time-share). */
    public static final int DEFAULT_TYPE = 0;

    /** Width in pixels of one K-line bar at each zoom level, narrowest first. */
    public static final int[] steps = { 3, 5, 7, 9, 13, 17, 23 };

    /** An empty model the chart pages start with. */
    public static final TechCurveData instance = new TechCurveData(0, new CurveValueHolder());

    public static final int DATA_TIME = 1;
    public static final int DATA_OPEN = 7;
    public static final int DATA_HIGH = 8;
    public static final int DATA_LOW = 9;
    public static final int DATA_PRICE = 10;
    public static final int DATA_CLOSE = 11;
    public static final int DATA_VOLUME = 13;

    /** Curve ids of the indicators computed here. */
    public static final int TECH_KLINE = 7001;
    public static final int TECH_VOL = 7002;
    public static final int TECH_MACD = 7103;
    public static final int TECH_KDJ = 7104;
    public static final int TECH_RSI = 7105;
    public static final int TECH_WR = 7106;

    private static final double INVALID = StuffCurveStruct.INVALID;

    private final int id;
    /** state shared by the models of one loader (its mode) */
    private final CurveValueHolder techState;
    private final CurveValueHolder series = new CurveValueHolder();
    private StuffCurveStruct baseFile;
    private StuffCurveStruct extraStruct;
    private StuffCurveStruct sourceCurve;
    private final ValueRange range = new ValueRange();
    private int rangeStart = -1;
    private int rangeEnd = -1;
    private int decimal = 2;
    private int quanStatus;
    private int dataLevel = 1;
    private boolean filterEnabled;
    private boolean cloudMode;
    private ArrayList<String> cloudDates;
    private ArrayList<String> cloudTypes;
    /** the data is of a stock option (个股期权) */
    public boolean ggqq;

    public TechCurveData(int id, CurveValueHolder techState) {
        this.id = id;
        this.techState = techState;
    }

    public int getId() {
        return id;
    }

    /**
     * Copies the settings (not the data) of one model to the next one of the same indicator.
     */
    public static void copyState(TechCurveData from, TechCurveData to) {
        if (from == null || to == null) {
            return;
        }
        to.quanStatus = from.quanStatus;
        to.dataLevel = from.dataLevel;
        to.filterEnabled = from.filterEnabled;
        to.cloudMode = from.cloudMode;
        to.cloudDates = from.cloudDates;
        to.cloudTypes = from.cloudTypes;
        to.extraStruct = from.extraStruct;
        to.ggqq = from.ggqq;
    }

    // ---- loading ----

    /**
     * Takes all the series of a curve reply and computes the lines of {@code items} it lacks.
     */
    public synchronized void loadCurveData(StuffCurveStruct struct, List<CurveParam> items) {
        if (struct == null) {
            return;
        }
        baseFile = struct;
        series.getValueMap().clear();
        series.setCount(struct.getCount());
        putAll(struct.mainStuffData, struct.getCount());
        putAll(struct.stuffData, struct.getCount());
        Object dec = struct.getExtData(32773);
        if (dec instanceof Integer) {
            decimal = (Integer) dec;
        }
        computeLines(items, false);
        rangeStart = -1;
    }

    private void putAll(Map<Integer, double[]> from, int count) {
        if (from == null) {
            return;
        }
        for (Map.Entry<Integer, double[]> e : from.entrySet()) {
            if (e.getValue() != null && e.getValue().length == count) {
                put(e.getKey(), e.getValue().clone());
            }
        }
    }

    private void put(int dataId, double[] values) {
        ChartSeries s = new ChartSeries(dataId);
        s.values = values;
        series.getValueMap().put(dataId, s);
    }

    /**
     * Adds the series of a second reply with the same rows (the extra data of the indicator).
     */
    public synchronized void mergeCurveData(StuffCurveStruct struct, List<CurveParam> items) {
        if (struct == null) {
            return;
        }
        if (series.getCount() == 0) {
            loadCurveData(struct, items);
            return;
        }
        putAll(struct.mainStuffData, series.getCount());
        putAll(struct.stuffData, series.getCount());
        computeLines(items, false);
    }

    /**
     * Applies realtime rows: a row with the time of the last row replaces it, a later one is
     * appended. The computed lines are computed again.
     */
    public synchronized void appendRealData(StuffCurveStruct struct, List<CurveParam> items) {
        if (struct == null || struct.getCount() <= 0) {
            return;
        }
        double[] times = struct.getColumn(DATA_TIME);
        double[] own = getValues(DATA_TIME);
        if (times == null || own == null) {
            return;
        }
        int count = series.getCount();
        for (int r = 0; r < struct.getCount(); r++) {
            double t = times[r];
            int at;
            if (count > 0 && own[count - 1] == t) {
                at = count - 1;
            } else if (count == 0 || t > own[count - 1]) {
                at = count;
                count++;
                grow(count);
                own = getValues(DATA_TIME);
            } else {
                continue;
            }
            for (Map.Entry<Integer, ChartSeries> e : series.getValueMap().entrySet()) {
                double[] col = struct.getColumn(e.getKey());
                double[] values = e.getValue().values;
                values[at] = col != null && r < col.length ? col[r] : (at > 0 ? values[at - 1] : INVALID);
            }
        }
        series.setCount(count);
        computeLines(items, true);
    }

    private void grow(int count) {
        for (ChartSeries s : series.getValueMap().values()) {
            double[] old = s.values == null ? new double[0] : s.values;
            if (old.length < count) {
                double[] values = new double[count];
                System.arraycopy(old, 0, values, 0, old.length);
                for (int i = old.length; i < count; i++) {
                    values[i] = INVALID;
                }
                s.values = values;
            }
        }
    }

    /**
     * Computes the lines again with the parameters now set on them.
     */
    public synchronized void applyItems(List<CurveParam> items) {
        computeLines(items, true);
    }

    /**
     * Takes series computed by the cloud service, by data id.
     */
    public synchronized void applyCloudValues(List<CurveParam> items, HashMap<Integer, double[]> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<Integer, double[]> e : values.entrySet()) {
            double[] v = e.getValue();
            if (v == null) {
                continue;
            }
            double[] fitted = new double[series.getCount()];
            // The cloud series are aligned to the last rows.
            for (int i = 0; i < fitted.length; i++) {
                int j = v.length - fitted.length + i;
                fitted[i] = j >= 0 ? v[j] : INVALID;
            }
            put(e.getKey(), fitted);
        }
    }

    /**
     * The dates and kinds ("B" buy, "S" sell) of the cloud service's points.
     */
    public void setCloudValues(ArrayList<String> dates, ArrayList<String> types) {
        this.cloudDates = dates;
        this.cloudTypes = types;
    }

    public ArrayList<String> getCloudDates() {
        return cloudDates;
    }

    public ArrayList<String> getCloudTypes() {
        return cloudTypes;
    }

    public void setCloudMode(boolean cloudMode) {
        this.cloudMode = cloudMode;
    }

    public boolean isCloudMode() {
        return cloudMode;
    }

    public StuffCurveStruct getBaseFile() {
        return baseFile;
    }

    public StuffCurveStruct getExtraStruct() {
        return extraStruct;
    }

    public void setExtraStruct(StuffCurveStruct extraStruct) {
        this.extraStruct = extraStruct;
    }

    /**
     * The stock's own curve, the prices an indicator reply without them is computed from.
     */
    public void setSourceCurve(StuffCurveStruct sourceCurve) {
        this.sourceCurve = sourceCurve;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    /**
     * 复权 state of the prices: 0 none (除权), other values adjusted (复权).
     */
    public void setQuanStatus(int quanStatus) {
        this.quanStatus = quanStatus;
    }

    public boolean isCq() {
        return quanStatus == 0;
    }

    public void setDataLevel(int dataLevel) {
        this.dataLevel = dataLevel;
    }

    public int getDataLevel() {
        return dataLevel;
    }

    public CurveValueHolder getTechState() {
        return techState;
    }

    // ---- reading ----

    public int getCount() {
        return series.getCount();
    }

    public CurveValueHolder getValueMap() {
        return series;
    }

    public ChartSeries getSeries(int dataId) {
        return series.getValueMap().get(dataId);
    }

    /**
     * The values of a series, or null.
     */
    public double[] getValues(int dataId) {
        ChartSeries s = series.getValueMap().get(dataId);
        return s == null ? null : s.values;
    }

    /**
     * The values of a series, else the extra data of the reply under that id, else null.
     */
    public Object getData(int dataId) {
        double[] values = getValues(dataId);
        if (values != null) {
            return values;
        }
        return baseFile == null ? null : baseFile.getExtData(dataId);
    }

    /**
     * The value of a series at a row, or NaN when there is none.
     */
    public double getValue(int dataId, int row) {
        double[] values = getValues(dataId);
        if (values == null || row < 0 || row >= values.length || CurveDataUtil.isInvalidOrMax(values[row])) {
            return Double.NaN;
        }
        return values[row];
    }

    public int getDecimal() {
        return decimal;
    }

    public ValueRange getValueRange() {
        return range;
    }

    /**
     * Widens the value range by the values of a line over rows [start, end). A new window resets
     * the range first, so the lines applied for one window share one range.
     */
    public synchronized void applyPiece(int start, int end, PieceData piece, boolean merge) {
        if (piece == null) {
            return;
        }
        if (!merge || start != rangeStart || end != rangeEnd) {
            range.setRange(Double.MAX_VALUE, -Double.MAX_VALUE);
            rangeStart = start;
            rangeEnd = end;
        }
        int[] ids = piece.getDataIds();
        if (ids == null) {
            return;
        }
        double min = range.getMin();
        double max = range.getMax();
        boolean fromZero = piece.getType() == 101 || piece.getType() == 109 || piece.getType() == 112;
        for (int dataId : ids) {
            double[] values = getValues(dataId);
            if (values == null) {
                continue;
            }
            for (int i = Math.max(0, start); i < end && i < values.length; i++) {
                double v = values[i];
                if (CurveDataUtil.isInvalidOrMax(v) || Double.isNaN(v)) {
                    continue;
                }
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        if (fromZero && max >= min) {
            min = Math.min(min, 0);
            max = Math.max(max, 0);
        }
        range.setRange(min, max);
        range.updateMiddle();
    }

    // ---- indicators computed on the client ----

    private double[] prices(int dataId) {
        double[] own = getValues(dataId);
        if (own == null && sourceCurve != null && sourceCurve.getCount() == series.getCount()) {
            own = sourceCurve.getColumn(dataId);
        }
        if (own == null && dataId == DATA_CLOSE) {
            own = getValues(DATA_PRICE);
        }
        return own;
    }

    /**
     * The parameter values of a line: the ones set on it, else the indicator defaults.
     */
    private static int param(PieceData piece, int index, int def) {
        int[] values = piece.getParamIndices();
        if (values != null && index < values.length && values[index] > 0) {
            return values[index];
        }
        return def;
    }

    private static int periodIndex(PieceData piece) {
        String key = piece.getKey();
        if (key != null && key.startsWith("PERIOD")) {
            try {
                return Integer.parseInt(key.substring(6));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private void computeLines(List<CurveParam> items, boolean force) {
        if (items == null || series.getCount() == 0) {
            return;
        }
        for (CurveParam item : items) {
            PieceData piece = item.getPieceData();
            if (piece == null || piece.getDataIds() == null || piece.getDataIds().length != 1) {
                continue;
            }
            int target = piece.getDataId(0);
            if (!force && getValues(target) != null) {
                continue;
            }
            double[] values = computeLine(piece);
            if (values != null) {
                put(target, values);
            }
        }
    }

    private double[] computeLine(PieceData piece) {
        String key = piece.getKey();
        int n = series.getCount();
        switch (id) {
        case TECH_KLINE: {
            int[] defaults = { 5, 10, 20, 30, 60 };
            int p = periodIndex(piece);
            double[] close = prices(DATA_CLOSE);
            return close == null ? null : ma(close, param(piece, p, defaults[Math.min(p, 4)]), n);
        }
        case TECH_VOL: {
            int[] defaults = { 5, 10, 20 };
            int p = periodIndex(piece);
            double[] vol = prices(DATA_VOLUME);
            return vol == null || key == null ? null : ma(vol, param(piece, p, defaults[Math.min(p, 2)]), n);
        }
        case TECH_MACD: {
            double[] close = prices(DATA_CLOSE);
            if (close == null || key == null) {
                return null;
            }
            double[][] macd = macd(close, param(piece, 0, 12), param(piece, 1, 26), param(piece, 2, 9), n);
            return "DIF".equals(key) ? macd[0] : "DEA".equals(key) ? macd[1] : "MACD".equals(key) ? macd[2] : null;
        }
        case TECH_KDJ: {
            double[] close = prices(DATA_CLOSE);
            double[] high = prices(DATA_HIGH);
            double[] low = prices(DATA_LOW);
            if (close == null || high == null || low == null || key == null) {
                return null;
            }
            double[][] kdj = kdj(close, high, low, param(piece, 0, 9), param(piece, 1, 3), param(piece, 2, 3), n);
            return "K".equals(key) ? kdj[0] : "D".equals(key) ? kdj[1] : "J".equals(key) ? kdj[2] : null;
        }
        case TECH_RSI: {
            int[] defaults = { 6, 12, 24 };
            int p = periodIndex(piece);
            double[] close = prices(DATA_CLOSE);
            return close == null ? null : rsi(close, param(piece, p, defaults[Math.min(p, 2)]), n);
        }
        case TECH_WR: {
            double[] close = prices(DATA_CLOSE);
            double[] high = prices(DATA_HIGH);
            double[] low = prices(DATA_LOW);
            if (close == null || high == null || low == null) {
                return null;
            }
            int[] defaults = { 14, 6 };
            int p = periodIndex(piece);
            return wr(close, high, low, param(piece, p, defaults[Math.min(p, 1)]), n);
        }
        default:
            return null;
        }
    }

    private static boolean bad(double v) {
        return Double.isNaN(v) || CurveDataUtil.isInvalidOrMax(v);
    }

    static double[] ma(double[] src, int period, int n) {
        double[] out = new double[n];
        double sum = 0;
        int valid = 0;
        for (int i = 0; i < n; i++) {
            double v = i < src.length ? src[i] : INVALID;
            if (!bad(v)) {
                sum += v;
                valid++;
            }
            if (i >= period) {
                double old = src[i - period];
                if (!bad(old)) {
                    sum -= old;
                    valid--;
                }
            }
            out[i] = i >= period - 1 && valid > 0 ? sum / valid : INVALID;
        }
        return out;
    }

    static double[][] macd(double[] close, int s, int l, int m, int n) {
        double[] dif = new double[n];
        double[] dea = new double[n];
        double[] bar = new double[n];
        double emaS = 0, emaL = 0, d = 0;
        boolean started = false;
        for (int i = 0; i < n; i++) {
            double c = close[i];
            if (bad(c)) {
                dif[i] = dea[i] = bar[i] = INVALID;
                continue;
            }
            if (!started) {
                emaS = emaL = c;
                started = true;
            } else {
                emaS = CurveDataUtil.emaStep(c, s, emaS);
                emaL = CurveDataUtil.emaStep(c, l, emaL);
            }
            dif[i] = emaS - emaL;
            d = i == 0 ? dif[i] : CurveDataUtil.emaStep(dif[i], m, d);
            dea[i] = d;
            bar[i] = 2 * (dif[i] - dea[i]);
        }
        return new double[][] { dif, dea, bar };
    }

    static double[][] kdj(double[] close, double[] high, double[] low, int p, int m1, int m2, int n) {
        double[] k = new double[n];
        double[] d = new double[n];
        double[] j = new double[n];
        double pk = 50, pd = 50;
        for (int i = 0; i < n; i++) {
            double hh = -Double.MAX_VALUE, ll = Double.MAX_VALUE;
            for (int t = Math.max(0, i - p + 1); t <= i; t++) {
                if (!bad(high[t])) {
                    hh = Math.max(hh, high[t]);
                }
                if (!bad(low[t])) {
                    ll = Math.min(ll, low[t]);
                }
            }
            if (bad(close[i]) || hh < ll) {
                k[i] = d[i] = j[i] = INVALID;
                continue;
            }
            double rsv = hh == ll ? 50 : (close[i] - ll) / (hh - ll) * 100;
            pk = CurveDataUtil.weightedSmooth(rsv, m1, 1, pk);
            pd = CurveDataUtil.weightedSmooth(pk, m2, 1, pd);
            k[i] = pk;
            d[i] = pd;
            j[i] = 3 * pk - 2 * pd;
        }
        return new double[][] { k, d, j };
    }

    static double[] rsi(double[] close, int p, int n) {
        double[] out = new double[n];
        double up = 0, all = 0;
        for (int i = 0; i < n; i++) {
            if (i == 0 || bad(close[i]) || bad(close[i - 1])) {
                out[i] = INVALID;
                continue;
            }
            double diff = close[i] - close[i - 1];
            up = CurveDataUtil.weightedSmooth(Math.max(diff, 0), p, 1, up);
            all = CurveDataUtil.weightedSmooth(Math.abs(diff), p, 1, all);
            out[i] = all == 0 ? 50 : up / all * 100;
        }
        return out;
    }

    static double[] wr(double[] close, double[] high, double[] low, int p, int n) {
        double[] out = new double[n];
        for (int i = 0; i < n; i++) {
            double hh = -Double.MAX_VALUE, ll = Double.MAX_VALUE;
            for (int t = Math.max(0, i - p + 1); t <= i; t++) {
                if (!bad(high[t])) {
                    hh = Math.max(hh, high[t]);
                }
                if (!bad(low[t])) {
                    ll = Math.min(ll, low[t]);
                }
            }
            if (bad(close[i]) || hh < ll) {
                out[i] = INVALID;
            } else {
                out[i] = hh == ll ? 0 : (hh - close[i]) / (hh - ll) * 100;
            }
        }
        return out;
    }
}
