package com.evtanix.optimize;

/**
 * The curve screens' shared settings: the price adjustment (复权, "cfq") state chosen last and
 * the type of the stock the curves show. Kept by RequestDispatcher.getCurveUi().
 */
public class CurveUiState {

    /** No price adjustment. */
    public static final int CFQ_NONE = 0;

    private final CfqConfig cfqConfig = new CfqConfig();
    private int stockType = -1;

    public CfqConfig getCfqConfig() {
        return cfqConfig;
    }

    /** The stock type of the curves changed: types differ in adjustment, so it is reset. */
    public void onStockTypeChanged(int stockType) {
        if (this.stockType != stockType) {
            this.stockType = stockType;
            cfqConfig.setCfqState(CFQ_NONE);
        }
    }

    public int getStockType() {
        return stockType;
    }

    /** The price adjustment state the curve requests send as "quan". */
    public static class CfqConfig {
        private int cfqState = CFQ_NONE;

        public int getCfqState() {
            return cfqState;
        }

        public void setCfqState(int state) {
            this.cfqState = state;
        }
    }
}
