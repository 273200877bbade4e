package com.evtanix.optimize;

/**
 * An OTC step that leads on to another: the frame to open first (e.g. 3052, the risk assessment
 * result) and the frame to go on to afterwards with its parameter (e.g. 3649, the purchase, with
 * the product).
 */
public class NestedMessage {
    private final int frameId;
    private final int targetFrameId;
    private final RuntimeParam targetParam;

    public NestedMessage(int frameId, int targetFrameId, RuntimeParam targetParam) {
        this.frameId = frameId;
        this.targetFrameId = targetFrameId;
        this.targetParam = targetParam;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getTargetFrameId() {
        return targetFrameId;
    }

    public RuntimeParam getTargetParam() {
        return targetParam;
    }

    /** The product of the next step, when it carries one (a one-row table), else null. */
    public TableData getProduct() {
        return targetParam != null && targetParam.getValue() instanceof TableData
                ? (TableData) targetParam.getValue() : null;
    }

    /** The product's TA code (column 2631) as the risk request's parameter, or "". */
    public String getParamText() {
        TableData product = getProduct();
        String code = product == null || product.rows.isEmpty() ? null : product.getValue(0, 2631);
        return code == null ? "" : code;
    }

    /** Opens the next step. */
    public void goOn() {
        RequestPacket packet = new RequestPacket(0, targetFrameId);
        if (targetParam != null) {
            packet.setParam(targetParam);
        }
        RequestDispatcher.submitTask(packet);
    }
}
