/*
 * Mutable x/y touch coordinate pair; both coordinates start at -1.0 until they are set.
 */
package com.evtanix.optimize;

public class TouchPosition {
    private float posX = -1.0F;
    private float posY = -1.0F;

    public TouchPosition() {
    }

    public void setPosX(float x) {
        this.posX = x;
    }

    public float getPosX() {
        return this.posX;
    }

    public void setPosY(float y) {
        this.posY = y;
    }

    public float getPosY() {
        return this.posY;
    }
}
