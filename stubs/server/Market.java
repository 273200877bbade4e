/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the market.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.LongToDoubleFunction;
import java.util.function.LongUnaryOperator;

/**
 * The stocks of data/stocks.txt with prices that move by a rule: every tick (one per second
 * while the server runs, or {@link #tick()} by hand) each price becomes
 * prevClose * (1 + amplitude * sin(2 pi * tick / 300 + phase)), rounded to the cent and kept
 * within the daily limits (+-10%), with amplitude and phase taken from the code. Each tick also
 * trades a volume (more on larger moves) that sets high, low, volume, amount and the outer/inner
 * split.
 */
public final class Market {
    private final Map<String, Stock> stocks = new LinkedHashMap<>();
    private long ticks;

    Market(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            Stock s = new Stock(f[0], Integer.parseInt(f[1]), f[2], Double.parseDouble(f[3]),
                    Double.parseDouble(f[4]), Double.parseDouble(f[5]), Double.parseDouble(f[6]),
                    Double.parseDouble(f[7]), f[8]);
            stocks.put(s.code, s);
        }
    }

    public synchronized Stock stock(String code) {
        return stocks.get(code);
    }

    public synchronized Collection<Stock> stocks() {
        return stocks.values();
    }

    public synchronized long ticks() {
        return ticks;
    }

    /** Moves every price one step of the rule. */
    public synchronized void tick() {
        ticks++;
        for (Stock s : stocks.values()) {
            s.step(ticks);
        }
    }

    /** One stock and its day so far. Prices in yuan, volume in lots of 100 shares. */
    public static final class Stock {
        public final String code;
        public final int marketId;
        public final String name;
        public final double prevClose;
        /** Shares in units of 10,000. */
        public final double totalShares;
        public final double floatShares;
        public final double eps;
        public final double bvps;
        /** The pinyin initials of the name (e.g. GZMT for 贵州茅台). */
        public final String initials;
        private final double amplitude;
        private final double phase;
        /** The price at a tick of a derived instrument (an option contract's over its underlying's), or null. */
        private final LongToDoubleFunction rule;
        /** The lots at a tick of a derived instrument (an option contract's a tenth of its underlying's), or null. */
        private final LongUnaryOperator lotsRule;
        /** The step of a price: 0.01, 0.0001 for an option contract, 0.005 (Shanghai) or 0.001 for a repo's rate. */
        public final double priceStep;
        /** The decimals of a price, those of its step. */
        public final int decimals;
        private final double limitUp;
        private final double limitDown;
        private double price;
        private double open;
        private double high;
        private double low;
        private long volume;
        private long outer;
        private long inner;
        private double amount;

        Stock(String code, int marketId, String name, double prevClose, double totalShares,
                double floatShares, double eps, double bvps, String initials) {
            this(code, marketId, name, prevClose, totalShares, floatShares, eps, bvps, initials,
                    Math.round(prevClose * 110) / 100.0, Math.round(prevClose * 90) / 100.0, 0.01, null, null);
        }

        /**
         * A derived instrument, its price and lots at a tick given by the rules (no rule of lots: more on a larger
         * move), with its day replayed to the tick given.
         */
        Stock(String code, int marketId, String name, double prevClose, double limitUp, double limitDown, double priceStep,
                LongToDoubleFunction rule, LongUnaryOperator lotsRule, long ticks) {
            this(code, marketId, name, prevClose, 0, 0, 0, 0, "", limitUp, limitDown, priceStep, rule, lotsRule);
            for (long t = 1; t <= ticks; t++) {
                step(t);
            }
        }

        private Stock(String code, int marketId, String name, double prevClose, double totalShares,
                double floatShares, double eps, double bvps, String initials, double limitUp, double limitDown,
                double priceStep, LongToDoubleFunction rule, LongUnaryOperator lotsRule) {
            this.code = code;
            this.marketId = marketId;
            this.name = name;
            this.prevClose = prevClose;
            this.totalShares = totalShares;
            this.floatShares = floatShares;
            this.eps = eps;
            this.bvps = bvps;
            this.initials = initials;
            int h = Math.abs(code.hashCode());
            this.amplitude = 0.02 + (h % 5) * 0.005;
            this.phase = (h % 628) / 100.0;
            this.rule = rule;
            this.lotsRule = lotsRule;
            this.priceStep = priceStep;
            this.decimals = java.math.BigDecimal.valueOf(priceStep).stripTrailingZeros().scale();
            this.limitUp = limitUp;
            this.limitDown = limitDown;
            this.price = priceAt(0);
            this.open = price;
            this.high = price;
            this.low = price;
        }

        double priceAt(long tick) {
            if (rule != null) {
                return round(rule.applyAsDouble(tick));
            }
            double p = prevClose * (1 + amplitude * Math.sin(2 * Math.PI * tick / 300.0 + phase));
            p = Math.max(limitDown(), Math.min(limitUp(), p));
            return Math.round(p * 100) / 100.0;
        }

        /** The lots traded at a tick on a move between two prices: more on a larger move, or by the rule of lots. */
        long lots(long tick, double from, double to) {
            return lotsRule != null ? lotsRule.applyAsLong(tick) : 10 + Math.round(Math.abs(to - from) / prevClose * 100000);
        }

        synchronized void step(long tick) {
            double next = priceAt(tick);
            long lots = lots(tick, price, next);
            if (next >= price) {
                outer += lots;
            } else {
                inner += lots;
            }
            price = next;
            high = Math.max(high, next);
            low = Math.min(low, next);
            volume += lots;
            amount += lots * 100 * next;
        }

        public synchronized double price() {
            return price;
        }

        public double limitUp() {
            return limitUp;
        }

        public double limitDown() {
            return limitDown;
        }

        /** A price rounded to this instrument's decimals. */
        public double round(double v) {
            double scale = Math.pow(10, decimals);
            return Math.round(v * scale) / scale;
        }

        /** A price in this instrument's decimals. */
        public String text(double v) {
            return String.format("%." + decimals + "f", v);
        }

        public double open() {
            return open;
        }

        public double high() {
            return high;
        }

        public double low() {
            return low;
        }

        public long volume() {
            return volume;
        }

        public double amount() {
            return amount;
        }

        public double change() {
            return Math.round((price - prevClose) * 100) / 100.0;
        }

        public double changePercent() {
            return Math.round((price - prevClose) / prevClose * 10000) / 100.0;
        }

        /** Red above the previous close, green below, none at it. */
        public int colorOf(double value) {
            return value > prevClose ? Reply.RED : value < prevClose ? Reply.GREEN : Reply.NONE;
        }

        /** The text of a quote field and its colour; null for a field this market does not have. */
        public synchronized Object[] field(int id) {
            double p = price;
            switch (id) {
            case 4: return cell(code, Reply.NONE);
            case 55: return cell(name, Reply.NONE);
            case 34818: return cell(marketId == 17 ? "上海" : "深圳", Reply.NONE);
            case 10: return cell(money(p), colorOf(p));
            case 6: return cell(money(prevClose), Reply.NONE);
            case 7: return cell(money(open), colorOf(open));
            case 8: return cell(money(high), colorOf(high));
            case 9: return cell(money(low), colorOf(low));
            case 69: return cell(money(limitUp()), Reply.RED);
            case 70: return cell(money(limitDown()), Reply.GREEN);
            case 54: return cell(volume == 0 ? money(p) : money(amount / (volume * 100)), Reply.NONE);
            case 13: return cell(Long.toString(volume), Reply.NONE);
            case 14: return cell(Long.toString(outer), Reply.RED);
            case 15: return cell(Long.toString(inner), Reply.GREEN);
            case 19: return cell(big(amount), Reply.NONE);
            case 50: return cell(percent((high - low) / prevClose * 100), Reply.NONE);
            case 53: {
                double ratio = volume == 0 ? 0 : (outer - inner) * 100.0 / volume;
                return cell(percent(ratio), ratio > 0 ? Reply.RED : ratio < 0 ? Reply.GREEN : Reply.NONE);
            }
            case 34311: return cell(String.format("%.2f", volume / (floatShares * 0.01 + 1)), Reply.NONE);
            case 34312: return cell(percent(volume * 100.0 / (floatShares * 10000) * 100), Reply.NONE);
            case 402: return cell(big(totalShares * 10000), Reply.NONE);
            case 407: return cell(big(floatShares * 10000), Reply.NONE);
            case 34306: return cell(big(floatShares * 10000 * p), Reply.NONE);
            case 34307: return cell(big(totalShares * 10000 * p), Reply.NONE);
            case 34304: return cell(eps > 0 ? String.format("%.2f", p / eps) : "--", Reply.NONE);
            case 34305: return cell(bvps > 0 ? String.format("%.2f", p / bvps) : "--", Reply.NONE);
            case 34318: return cell(String.format("%+.2f", change()), colorOf(p));
            case 34315: return cell(String.format("%+.2f%%", changePercent()), colorOf(p));
            default: return null;
            }
        }

        private static Object[] cell(String text, int color) {
            return new Object[] {text, color};
        }

        static String money(double v) {
            return String.format("%.2f", v);
        }

        static String percent(double v) {
            return String.format("%.2f%%", v);
        }

        /** 12345678 -> "1234.57万", 1.2e9 -> "12.00亿". */
        static String big(double v) {
            if (Math.abs(v) >= 1e8) {
                return String.format("%.2f亿", v / 1e8);
            }
            if (Math.abs(v) >= 1e4) {
                return String.format("%.2f万", v / 1e4);
            }
            return String.format("%.0f", v);
        }
    }
}
