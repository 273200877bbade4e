/*
 * Part of the stand-in for the broker's quote and trade server (see StubServer): the reply
 * structures of the client's wire format.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One reply structure, addressed to the request it answers (frame, page, instance id) unless
 * {@link #to} says otherwise. Build with {@link #table}, {@link #text}, {@link #ctrl},
 * {@link #resource}, {@link #curve} or {@link #push}.
 */
public final class Reply {
    /** Colours of cells: up, down, and none. */
    public static final int RED = 0xFF0000;
    public static final int GREEN = 0x009900;
    public static final int NONE = -1;

    private final int kind;
    private int frameId;
    private int pageId;
    private int instanceId;
    private final Wire.Out payload = new Wire.Out();
    // table
    private String title;
    private final List<Integer> columnIds = new ArrayList<>();
    private final List<String> columnNames = new ArrayList<>();
    private final List<List<String>> values = new ArrayList<>();
    private final List<List<Integer>> colors = new ArrayList<>();
    private final Map<Integer, Object> attributes = new LinkedHashMap<>();
    // ctrl
    private int rowCount;
    private final Map<Integer, Object[]> controls = new LinkedHashMap<>();

    private Reply(int kind, ClientRequest req) {
        this.kind = kind;
        if (req != null) {
            frameId = req.frameId;
            pageId = req.pageId;
            instanceId = req.instanceId;
        }
    }

    /** Addresses the reply to other ids. */
    public Reply to(int frameId, int pageId, int instanceId) {
        this.frameId = frameId;
        this.pageId = pageId;
        this.instanceId = instanceId;
        return this;
    }

    public int instanceId() {
        return instanceId;
    }

    // ---- table ----

    public static Reply table(ClientRequest req, String title) {
        Reply r = new Reply(Wire.REPLY_TABLE, req);
        r.title = title;
        return r;
    }

    /** Adds a column. */
    public Reply column(int id, String name) {
        columnIds.add(id);
        columnNames.add(name);
        values.add(new ArrayList<>());
        colors.add(new ArrayList<>());
        return this;
    }

    /** Adds a row: one value and one colour per column, in column order. */
    public Reply row(String[] rowValues, int[] rowColors) {
        for (int c = 0; c < columnIds.size(); c++) {
            values.get(c).add(c < rowValues.length ? rowValues[c] : null);
            colors.get(c).add(rowColors != null && c < rowColors.length ? rowColors[c] : NONE);
        }
        return this;
    }

    /** An attribute of the table: an Integer (e.g. 34056 total rows) or a String. */
    public Reply attribute(int id, Object value) {
        attributes.put(id, value);
        return this;
    }

    // ---- text ----

    public static Reply text(ClientRequest req, int id, String caption, String content) {
        Reply r = new Reply(Wire.REPLY_TEXT, req);
        r.payload.i32(id).str(caption).str(content);
        return r;
    }

    // ---- ctrl ----

    public static Reply ctrl(ClientRequest req, int rowCount) {
        Reply r = new Reply(Wire.REPLY_CTRL, req);
        r.rowCount = rowCount;
        return r;
    }

    public Reply put(int ctrlId, int flag, String content) {
        controls.put(ctrlId, new Object[] {flag, content});
        return this;
    }

    // ---- resource ----

    public static Reply resource(ClientRequest req, int type, byte[] data) {
        Reply r = new Reply(Wire.REPLY_RESOURCE, req);
        r.payload.i32(type).bytes(data);
        return r;
    }

    // ---- curve: see the client's StuffCurveStruct ----

    /** A curve: main series and technical series by data id (all of rows length), extra data. */
    public static Reply curve(ClientRequest req, int flags, int rows, Map<Integer, double[]> main,
            Map<Integer, double[]> technical, Map<Integer, Object> extra) {
        Reply r = new Reply(Wire.REPLY_CURVE, req);
        r.payload.u8(flags).i32(rows);
        for (Map<Integer, double[]> series : List.of(main, technical)) {
            r.payload.i32(series.size());
            for (Map.Entry<Integer, double[]> e : series.entrySet()) {
                r.payload.i32(e.getKey());
                for (int i = 0; i < rows; i++) {
                    r.payload.f64(e.getValue()[i]);
                }
            }
        }
        r.payload.i32(extra.size());
        for (Map.Entry<Integer, Object> e : extra.entrySet()) {
            r.payload.i32(e.getKey());
            if (e.getValue() instanceof Integer) {
                r.payload.u8(0).i32((Integer) e.getValue());
            } else {
                r.payload.u8(1).str(String.valueOf(e.getValue()));
            }
        }
        return r;
    }

    // ---- push: bytes of the push layer (see PushHandler) ----

    public static Reply push(int instanceId, byte[] data) {
        Reply r = new Reply(Wire.REPLY_PUSH, null);
        r.instanceId = instanceId;
        r.frameId = PushHandler.PUSH_FRAME;
        r.pageId = PushHandler.PUSH_PAGE;
        r.payload.bytes(data);
        return r;
    }

    /** The structure as it goes into a reply frame. */
    byte[] encode() {
        byte[] body;
        if (kind == Wire.REPLY_TABLE) {
            body = encodeTable();
        } else if (kind == Wire.REPLY_CTRL) {
            Wire.Out out = new Wire.Out().i32(rowCount).i32(controls.size());
            for (Map.Entry<Integer, Object[]> e : controls.entrySet()) {
                out.i32(e.getKey()).i32((Integer) e.getValue()[0]).str((String) e.getValue()[1]);
            }
            body = out.toByteArray();
        } else {
            body = payload.toByteArray();
        }
        return new Wire.Out().u8(kind).i32(frameId).i32(pageId).i32(instanceId).i32(body.length).bytes(body).toByteArray();
    }

    private byte[] encodeTable() {
        int rows = values.isEmpty() ? 0 : values.get(0).size();
        Wire.Out out = new Wire.Out().str(title).i32(rows).i32(columnIds.size());
        for (int c = 0; c < columnIds.size(); c++) {
            out.i32(columnIds.get(c)).str(columnNames.get(c)).i32(0);
        }
        for (int c = 0; c < columnIds.size(); c++) {
            for (int r = 0; r < rows; r++) {
                out.str(values.get(c).get(r)).i32(colors.get(c).get(r));
            }
        }
        // the client reads a table's total rows (34056) with each table, so a table without it has these rows
        Map<Integer, Object> attributes = new LinkedHashMap<>(this.attributes);
        attributes.putIfAbsent(34056, rows);
        out.i32(attributes.size());
        for (Map.Entry<Integer, Object> e : attributes.entrySet()) {
            out.i32(e.getKey());
            if (e.getValue() instanceof Integer) {
                out.i32(Wire.ATTR_INT).i32((Integer) e.getValue());
            } else {
                out.i32(Wire.ATTR_TEXT).str(String.valueOf(e.getValue()));
            }
        }
        return out.toByteArray();
    }
}
