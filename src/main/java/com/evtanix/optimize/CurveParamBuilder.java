package com.evtanix.optimize;

import android.graphics.Color;

/**
 * Builds the {@link PieceData} of one "params" entry of netmodel.xml. Each setter takes the text
 * of the entry and the separator of its list ("" for a single value); unreadable numbers are
 * left at their defaults.
 */
public class CurveParamBuilder {

    private final PieceData piece = new PieceData();

    private static String[] split(String value, String separator) {
        if (value == null) {
            return new String[0];
        }
        if (separator == null || separator.length() == 0) {
            return new String[] { value.trim() };
        }
        String[] parts = value.split(java.util.regex.Pattern.quote(separator));
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    private static int[] ints(String value, String separator) {
        String[] parts = split(value, separator);
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = parseInt(parts[i], -1);
        }
        return out;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /**
     * Colors as "#rrggbb", "0xrrggbb" or decimal values.
     */
    public CurveParamBuilder setColors(String value, String separator) {
        String[] parts = split(value, separator);
        int[] colors = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            try {
                if (p.startsWith("#")) {
                    colors[i] = Color.parseColor(p);
                } else if (p.startsWith("0x") || p.startsWith("0X")) {
                    colors[i] = (int) (Long.parseLong(p.substring(2), 16) | 0xff000000L);
                } else {
                    colors[i] = (int) (Long.parseLong(p) | 0xff000000L);
                }
            } catch (RuntimeException e) {
                colors[i] = Color.GRAY;
            }
        }
        piece.colors = colors;
        return this;
    }

    public CurveParamBuilder setDataIds(String value, String separator) {
        piece.dataIds = ints(value, separator);
        return this;
    }

    public CurveParamBuilder setLineDataIds(String value, String separator) {
        piece.lineDataIds = ints(value, separator);
        return this;
    }

    public CurveParamBuilder setLineWidth(String value, String separator) {
        try {
            piece.lineWidth = Float.parseFloat(split(value, separator)[0]);
        } catch (RuntimeException e) {
            piece.lineWidth = 0;
        }
        return this;
    }

    public CurveParamBuilder setDecimal(String value, String separator) {
        piece.decimal = parseInt(split(value, separator)[0], -1);
        return this;
    }

    public CurveParamBuilder setLineDesc(String value, String separator) {
        piece.lineDesc = split(value, separator)[0];
        return this;
    }

    public CurveParamBuilder setLevel(String value, String separator) {
        piece.level = parseInt(split(value, separator)[0], 0);
        return this;
    }

    public CurveParamBuilder setClassId(String value, String separator) {
        piece.classId = parseInt(split(value, separator)[0], 0);
        return this;
    }

    /**
     * This line's own parameter key ("paramdiv").
     */
    public CurveParamBuilder setParamDiv(String value, String separator) {
        String key = split(value, separator)[0];
        piece.key = key.length() == 0 ? null : key;
        return this;
    }

    /**
     * The indicator's parameter keys this line depends on ("paramtype", comma separated).
     */
    public CurveParamBuilder setParamType(String value, String separator) {
        String[] keys = split(value, ",");
        piece.paramKeys = keys.length == 0 || (keys.length == 1 && keys[0].length() == 0) ? null : keys;
        return this;
    }

    /**
     * The type name ("LINE", "DOTLINE", "KLINE", "DRAWTEXT", ...); the drawing type itself comes
     * with {@link #setExOption}.
     */
    public CurveParamBuilder setType(String value, String separator) {
        if ("STICK".equalsIgnoreCase(value)) {
            piece.type = 112;
        } else if ("VOLSTICK".equalsIgnoreCase(value)) {
            piece.type = 109;
        } else if ("AREA".equalsIgnoreCase(value)) {
            piece.type = 106;
        }
        return this;
    }

    /**
     * The drawing type (100 to 113).
     */
    public CurveParamBuilder setExOption(String value, String separator) {
        int type = parseInt(split(value, separator)[0], -1);
        if (type >= 100) {
            piece.type = type;
        }
        return this;
    }

    public PieceData build() {
        return piece;
    }
}
