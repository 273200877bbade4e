/*
 * Mutable min, max and value triple that can recentre the value and copy itself.
 */
package com.evtanix.optimize;

public class ValueRange {
    private double value;
    double min;
    double max;

    public ValueRange() {
        this.reset();
    }

    public ValueRange(double min, double max, double value) {
        this.min = min;
        this.max = max;
        this.value = value;
    }


    /**
     * Resets to the widest int-based span, -Integer.MAX_VALUE to Integer.MAX_VALUE, with value 0.
     */
    public void reset(){
        this.min = -Integer.MAX_VALUE;
        this.max = Integer.MAX_VALUE;
        this.value = 0.0D;
    }

    public void setRange(double min, double max){
        this.min = min;
        this.max = max;
    }

    public double getMin(){
        return this.min;
    }
    public double getMax(){
        return this.max;
    }
    public double getValue(){
        return this.value;
    }

    public void setValue(double value){
        this.value = value;
    }
    public void setMin(double min){
        this.min = min;
    }
    public void setMax(double max){
        this.max = max;
    }

    /**
     * Example: min 2 and max 8 give value 5; nothing else keeps the value inside the range.
     */
    public void updateMiddle(){
        this.value = (min + max) / 2;
    }

    /**
     * Returns a separate object, so changing the copy leaves this one untouched.
     */
    public ValueRange copy() {
        ValueRange newAre = new ValueRange();

        newAre.value = this.value;
        newAre.min = this.min;
        newAre.max = this.max;

        return newAre;
    }
}
