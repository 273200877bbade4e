/*
 * Mutable holder for a line index, a spacing and a width and height value, with plain getters and
 * setters.
 */
package com.evtanix.optimize;

public class LayoutConfig {
    private int lineIndex;
    private int spacing;
    private int widthValue;
    private int heightValue;

    /**
     * Spacing starts at 5; the other three fields start at 0 until set.
     */
    public LayoutConfig(){
        spacing = 5;
    }

    public int getLineIndex(){
        return lineIndex;
    }

    public void setLineIndex(int lineIndex){
        this.lineIndex = lineIndex;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing){
        this.spacing = spacing;
    }

    public int getWidthValue() {
        return widthValue;
    }

    public void setWidthValue(int widthValue) {
        this.widthValue = widthValue;
    }

    public int getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(int heightValue) {
        this.heightValue = heightValue;
    }
}
