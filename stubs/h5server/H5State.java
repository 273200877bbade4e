/*
 * Part of the H5 server stand-in (see H5Server): what the H5 business servers hold and how they
 * answer. In memory; every answer is computed from this state and the request.
 */
package h5server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class H5State {
    /** A stored upload. */
    public static final class StoredFile {
        public final String secret;
        public final String name;
        public final String contentType;
        public final byte[] data;
        public final String userId;

        StoredFile(String secret, String name, String contentType, byte[] data, String userId) {
            this.secret = secret;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
            this.userId = userId;
        }

        boolean isVideo() {
            return contentType.startsWith("video/") || name.endsWith(".mp4");
        }
    }

    /** Smallest width and height of a photo that passes the face check. */
    static final int MIN_FACE_SIDE = 100;
    /** The one video agent of the stand-in. */
    static final int SEAT_ID = 9001;
    static final String SEAT_NAME = "见证客服 9001";
    static final int ANYCHAT_PORT = 8906;

    private final AtomicInteger nextId = new AtomicInteger(1);
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Users waiting for a two-way witness, first in line first. */
    final List<String> witnessQueue = new ArrayList<>();
    /** The user the agent is serving, or null. */
    String seatBusyWith;
    int seatRoom;
    /** Users whose one-way video passed the final check: user id to video start time. */
    final Map<String, String> singleVideoPassed = new LinkedHashMap<>();
    /** Face check results by user id: "1" passed, "0" failed. */
    final Map<String, String> faceResults = new LinkedHashMap<>();
    /** Users registered with the video portal (V00007), in order: USER_ID to USER_NAME. */
    final Map<String, String> portalQueue = new LinkedHashMap<>();

    // ---- files ----

    synchronized StoredFile store(String name, String contentType, byte[] data, String userId) {
        String secret = "F" + nextId.getAndIncrement();
        StoredFile f = new StoredFile(secret, secret + "_" + name, contentType, data, userId);
        files.put(secret, f);
        return f;
    }

    synchronized StoredFile fileByName(String name) {
        for (StoredFile f : files.values()) {
            if (f.name.equals(name)) {
                return f;
            }
        }
        return null;
    }

    // ---- the account-opening business server (funcNo requests) ----

    static JsonObject answer(int errorNo, String errorInfo, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("error_no", errorNo);
        o.addProperty("error_info", errorInfo == null ? "" : errorInfo);
        JsonArray results = new JsonArray();
        if (result != null) {
            results.add(result);
        }
        o.add("results", results);
        return o;
    }

    /** A funcNo request with its form fields and, for uploads, the file. */
    synchronized JsonObject business(Map<String, String> p, Multipart.FilePart file) {
        String funcNo = p.getOrDefault("funcNo", "");
        String user = p.getOrDefault("user_id", "");
        switch (funcNo) {
            case "501525": {
                if (file == null || file.data.length == 0) {
                    return answer(-1, "没有上传文件", null);
                }
                StoredFile f = store(file.fileName, file.contentType, file.data, user);
                JsonObject r = new JsonObject();
                r.addProperty("secret", f.secret);
                r.addProperty("filepath", "/files/" + f.name);
                return answer(0, null, r);
            }
            case "501932": {
                StoredFile f = files.get(p.getOrDefault("img_secret_key", ""));
                if (f == null || !("/files/" + f.name).equals(p.get("img_path"))) {
                    return answer(-1, "照片不存在，请重新上传", null);
                }
                String pass = facePasses(f.data) ? "1" : "0";
                faceResults.put(user.isEmpty() ? f.userId : user, pass);
                JsonObject r = new JsonObject();
                r.addProperty("pass_flag", pass);
                return answer(0, null, r);
            }
            case "501933": {
                StoredFile f = files.get(p.getOrDefault("video_file_secret_key", ""));
                if (f == null || !f.isVideo() || !("/files/" + f.name).equals(p.get("video_file_path"))) {
                    return answer(-1, "视频文件不存在，请重新录制", null);
                }
                singleVideoPassed.put(user.isEmpty() ? f.userId : user, p.getOrDefault("start_time", ""));
                return answer(0, null, new JsonObject());
            }
            case "501301":
                return applyWitness(user);
            case "501302":
                if (!witnessQueue.remove(user) && !user.equals(seatBusyWith)) {
                    return answer(-1, "您不在排队中", null);
                }
                if (user.equals(seatBusyWith)) {
                    seatBusyWith = null;
                }
                return answer(0, null, new JsonObject());
            default:
                return answer(-1, "未知功能号 " + funcNo, null);
        }
    }

    /** A photo passes when it is an image of at least MIN_FACE_SIDE pixels each way. */
    static boolean facePasses(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            return img != null && img.getWidth() >= MIN_FACE_SIDE && img.getHeight() >= MIN_FACE_SIDE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Queues the user (once). The agent takes the first in line when free; that user gets the
     * room, the others their place in line.
     */
    private JsonObject applyWitness(String user) {
        if (user.isEmpty()) {
            return answer(-1, "缺少客户号", null);
        }
        if (!user.equals(seatBusyWith) && !witnessQueue.contains(user)) {
            witnessQueue.add(user);
        }
        if (seatBusyWith == null && !witnessQueue.isEmpty()) {
            seatBusyWith = witnessQueue.remove(0);
            seatRoom = 1000 + nextId.getAndIncrement();
        }
        JsonObject r = new JsonObject();
        if (user.equals(seatBusyWith)) {
            r.addProperty("queue_location", 0);
            r.addProperty("server_ip", "127.0.0.1");
            r.addProperty("server_port", ANYCHAT_PORT);
            r.addProperty("room_id", seatRoom);
            r.addProperty("seat_id", SEAT_ID);
            r.addProperty("seat_name", SEAT_NAME);
        } else {
            r.addProperty("queue_location", witnessQueue.indexOf(user) + 1);
        }
        return answer(0, null, r);
    }

    // ---- the video portal (V000xx services) ----

    synchronized JsonObject portal(JsonObject request) {
        JsonObject answers = new JsonObject();
        JsonArray list = new JsonArray();
        answers.add("ANSWERS", list);
        JsonArray requests = request.getAsJsonArray("REQUESTS");
        for (int i = 0; requests != null && i < requests.size(); i++) {
            JsonObject req = requests.get(i).getAsJsonObject();
            JsonObject data = req.getAsJsonObject("REQ_COMM_DATA");
            String service = data == null || !data.has("service") ? "" : data.get("service").getAsString();
            String userId = data != null && data.has("USER_ID") ? data.get("USER_ID").getAsString() : "";
            JsonObject ans = new JsonObject();
            JsonObject hdr = new JsonObject();
            hdr.addProperty("MSG_ID", service);
            JsonArray rows = new JsonArray();
            switch (service) {
                case "V00007": {
                    String name = data.has("USER_NAME") ? data.get("USER_NAME").getAsString() : "";
                    portalQueue.put(userId, name);
                    JsonObject client = new JsonObject();
                    client.addProperty("USER_ID", userId);
                    client.addProperty("USER_NAME", name);
                    client.addProperty("USER_INFO", data.has("USER_INFO") ? data.get("USER_INFO").getAsString() : "");
                    JsonObject rtmp = new JsonObject();
                    rtmp.addProperty("RTMP_URL", "rtmp://127.0.0.1/witness/" + userId);
                    JsonArray row = new JsonArray();
                    row.add(client);
                    row.add(rtmp);
                    rows.add(row);
                    hdr.addProperty("MSG_CODE", "0");
                    break;
                }
                case "V00010": {
                    int location = new ArrayList<>(portalQueue.keySet()).indexOf(userId) + 1;
                    JsonObject pos = new JsonObject();
                    pos.addProperty("queue_length", String.valueOf(portalQueue.size()));
                    pos.addProperty("user_location", String.valueOf(location));
                    JsonArray row = new JsonArray();
                    row.add(pos);
                    rows.add(row);
                    hdr.addProperty("MSG_CODE", location > 0 ? "0" : "-1");
                    break;
                }
                case "V00012":
                    hdr.addProperty("MSG_CODE", portalQueue.remove(userId) != null ? "0" : "-1");
                    break;
                default:
                    hdr.addProperty("MSG_CODE", "-1");
                    hdr.addProperty("MSG_TEXT", "unknown service " + service);
                    break;
            }
            ans.add("ANS_MSG_HDR", hdr);
            ans.add("ANS_COMM_DATA", rows);
            list.add(ans);
        }
        return answers;
    }

    /** The whole state, for tests and the start command. */
    synchronized JsonObject snapshot() {
        JsonObject o = new JsonObject();
        JsonArray fl = new JsonArray();
        for (StoredFile f : files.values()) {
            JsonObject j = new JsonObject();
            j.addProperty("secret", f.secret);
            j.addProperty("name", f.name);
            j.addProperty("user_id", f.userId);
            j.addProperty("size", f.data.length);
            fl.add(j);
        }
        o.add("files", fl);
        JsonArray q = new JsonArray();
        witnessQueue.forEach(q::add);
        o.add("witness_queue", q);
        o.addProperty("seat_busy_with", seatBusyWith);
        JsonObject faces = new JsonObject();
        faceResults.forEach(faces::addProperty);
        o.add("face_results", faces);
        JsonObject single = new JsonObject();
        singleVideoPassed.forEach(single::addProperty);
        o.add("single_video_passed", single);
        JsonObject portal = new JsonObject();
        portalQueue.forEach(portal::addProperty);
        o.add("portal_queue", portal);
        return o;
    }
}
