package com.evtanix.optimize;

/**
 * Hears the function buttons of a holdings row (ChiCangFunctionButton): action 0 buy, 1 sell,
 * 2 the stock's quote page.
 */
public interface ChicangFunctionClickHandler {
    void onFunctionClick(int position, int action);
}
