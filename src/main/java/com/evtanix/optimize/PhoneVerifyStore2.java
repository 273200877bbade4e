/*
 * Keeps one name, password and verified flag in a single encrypted file, wt_phone_num_verify.dat,
 * and checks login input against it. The cipher is keyed by the device id, or by a random
 * per-install key when there is no id. saveCredentials writes the record and loadCredentials fills
 * the three fields from it. verifyCredentials and clearCredentials reset the fields and then
 * reload, so their results come from the file rather than from earlier calls.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class PhoneVerifyStore2 {
    private String accountName;
    private String accountPassword;
    private ByteCipher cipher;
    private Context context;
    /**
     * Starts false; loadCredentials overwrites it with the stored flag.
     */
    private Boolean verified = false;

    public PhoneVerifyStore2(Context context) {
        // getDeviceId can return null, and then the install key is used instead.
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (deviceId == null) {
            deviceId = installKey(context);
        }
        this.cipher = new ByteCipher(deviceId.getBytes());
        this.context = context;
    }

    /** For a device without an id: a random key made on the first start and kept in the app's private preferences. */
    static String installKey(Context context) {
        // The key is stored, so later constructions reuse it; a new one is made only when none is
        // stored yet.
        String key = PreferenceStore.getString(context, "wt_phone_num_verify", "key");
        if (key == null) {
            key = UUID.randomUUID().toString();
            PreferenceStore.putString(context, "wt_phone_num_verify", "key", key);
        }
        return key;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public void saveCredentials(String name, String password, Boolean verified) {
        OutputStream output;
        // A null name or password writes nothing.
        if (name != null && password != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream output1 = new DataOutputStream(buffer);
            try {
                // Record layout: name and password as writeUTF strings (a two-byte length, then
                // modified UTF-8), then one boolean byte; loadCredentials reads the fields in the
                // same order.
                output1.writeUTF(name);
                output1.writeUTF(password);
                output1.writeBoolean(verified.booleanValue());
                byte[] buf = buffer.toByteArray();
                // The whole record is transformed in place before writing; the mode is true here
                // and false when loading.
                this.cipher.crypt(buf, 0, buf.length, true);
                // loadCredentials and hasSavedCredentials use the same file name.
                output = AssetStreams.openOutput(this.context, "wt_phone_num_verify.dat");
                new DataOutputStream(output).write(buf);
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (buffer != null) {
                        buffer.close();
                    }
                    if (output1 != null) {
                        output1.close();
                    }
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return;
                }
            } catch (Throwable th) {
                try {
                    if (buffer != null) {
                        buffer.close();
                    }
                    if (output1 != null) {
                        output1.close();
                    }
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                throw th;
            }
            try {
                if (buffer != null) {
                    buffer.close();
                }
                if (output1 != null) {
                    output1.close();
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }

    public void loadCredentials() {
        InputStream inputStream = null;
        byte[] byteArray = null;
        try {
            inputStream = AssetStreams.openInput(this.context, "wt_phone_num_verify.dat");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or unreadable file leaves the fields as they were.
        if (inputStream == null) {
            return;
        }
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            // Reads the file one byte at a time into memory until the end of the stream.
            while (true) {
                int pos = inputStream.read();
                if (pos == -1) {
                    break;
                }
                bo.write(pos);
            }
            byteArray = bo.toByteArray();
            // Transforms the bytes back in place with false, the reverse of saveCredentials.
            this.cipher.crypt(byteArray, 0, byteArray.length, false);
            inputStream.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // If decoding fails partway, fields already read keep their new values and the rest keep
        // their old ones.
        if (byteArray != null) {
            try {
                ByteArrayInputStream bi = new ByteArrayInputStream(byteArray);
                DataInputStream input = new DataInputStream(bi);
                this.accountName = input.readUTF();
                this.accountPassword = input.readUTF();
                this.verified = Boolean.valueOf(input.readBoolean());
                input.close();
                bi.close();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    public Boolean verifyCredentials(String name, String password) {
        // Null or empty input is rejected before the file is read.
        if (name == null || "".equals(name) || password == null || "".equals(password)) {
            return false;
        }

        // The fields are cleared first, so a failed load cannot leave values from an earlier
        // record.
        this.verified = false;
        this.accountName = null;
        this.accountPassword = null;
        loadCredentials();
        // Both name and password must match the stored ones exactly, and a match re-saves the
        // record with verified set to true. Otherwise the result is the flag loadCredentials read,
        // or false when nothing could be read.
        if (!(this.accountName == null || !name.equals(this.accountName) || this.accountPassword == null || !password.equals(this.accountPassword))) {
            this.verified = true;
            saveCredentials(name, password, true);
        }
        return this.verified;
    }

    public Boolean clearCredentials() {
        // Resets the fields and reloads them from the file, so the result is the stored flag; the
        // file itself is left in place.
        this.verified = false;
        this.accountName = null;
        this.accountPassword = null;
        loadCredentials();
        return this.verified;
    }

    public Boolean hasSavedCredentials() {
        // Checks for the same file name that save and load use.
        return AssetStreams.exists("wt_phone_num_verify.dat");
    }
}
