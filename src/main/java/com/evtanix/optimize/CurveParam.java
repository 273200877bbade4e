package com.evtanix.optimize;

/**
 * One line of an indicator as used by a curve: its drawing settings and whether it is drawn.
 */
public class CurveParam {

    private PieceData pieceData;
    private boolean disabled;
    private boolean checked;
    private boolean mainPrice;

    public void setConfig(PieceData pieceData) {
        this.pieceData = pieceData;
    }

    public PieceData getPieceData() {
        return pieceData;
    }

    public void setPieceData(PieceData pieceData) {
        this.pieceData = pieceData;
    }

    /**
     * A disabled line (its parameters switched off) is left out of the label groups.
     */
    public boolean isSkipped() {
        return disabled || pieceData == null;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Marks that the cloud service sent no parameters for this line ("NONE").
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setMainPrice(boolean mainPrice) {
        this.mainPrice = mainPrice;
    }

    public boolean isMainPrice() {
        return mainPrice;
    }
}
