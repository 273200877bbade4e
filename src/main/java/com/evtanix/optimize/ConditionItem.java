package com.evtanix.optimize;

/**
 * One price-warning condition offered for a stock: its label, the unit of the value the user
 * enters, and the condition type sent with the warning.
 */
public class ConditionItem {

    private final String name;
    private final String unit;
    private final int type;

    /**
     * @param owner the list of conditions this one belongs to
     */
    public ConditionItem(PriceWarningConditions owner, String name, String unit, int type) {
        this.name = name;
        this.unit = unit;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getType() {
        return type;
    }
}
