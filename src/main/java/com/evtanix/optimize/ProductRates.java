package com.evtanix.optimize;

/**
 * The four advice-service (JDZ) products of the upgrade page with their codes, names and the
 * yield rates the rate service last gave (NaN until then).
 */
public final class ProductRates {

    /** One product and its yield rate. */
    public static final class Rate {
        public final String code;
        public final String name;
        public double yieldRate = Double.NaN;

        Rate(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    public static final Rate jinjiu = new Rate("JDZ01", "金玖");
    public static final Rate jinding = new Rate("JDZ02", "金鼎");
    public static final Rate jinzuan = new Rate("JDZ03", "金钻");
    public static final Rate jinzun = new Rate("JDZ04", "金尊");

    private ProductRates() {
    }
}
