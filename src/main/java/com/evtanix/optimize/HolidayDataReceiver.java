/*
 * Receives a response that carries holiday data and caches it in the file holidayDate.txt,
 * recording the time of the save in preferences. request sends the query through RequestDispatcher
 * with the id RequestRegistry holds for this receiver, and receive handles the reply.
 */
package com.evtanix.optimize;

import com.evtanix.android.view.CalenderView;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class HolidayDataReceiver implements DataReceiver {
    final CalenderView view;

    public HolidayDataReceiver(CalenderView view) {
        this.view = view;
    }

    @Override
    public void receive(Response response) {
        if (response instanceof MessageResponse) {

            MessageResponse messageResponse = (MessageResponse) response;
            int code = messageResponse.getCount();
            String holidayDate = messageResponse.getUrl();
            // Only a MessageResponse whose count is 0 and whose url text is non-null is saved; the
            // data string travels in the url field.
            if (code == 0 && holidayDate != null) {
                saveHolidayData(holidayDate);
            }
        }
    }

    private void saveHolidayData(String holidayDate) {
        OutputStream out = null;
        DataOutputStream dos = null;
        try {
            out = AssetStreams.openOutput(view.getContext(), "holidayDate.txt");
            if (out == null) {
                return;
            }

            dos = new DataOutputStream(out);
            // The bytes use the platform default charset, and the timestamp is written only after
            // the write and flush succeed, so an IOException leaves it unchanged.
            dos.write(holidayDate.getBytes());
            dos.flush();
            PreferenceStore.putLong(view.getContext(), "sp_status",
                    "sp_key_gznhg_history_time", new Date().getTime());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendPacketFlags(2626,
                22440,
                currentRequestId(),
                "", true, true);
    }

    public void register() {
        RequestRegistry.unregister(this);
    }

    public int currentRequestId() {
        // Stays -1 when the registry throws.
        int requestId = -1;
        try {
            requestId = RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
        }
        return requestId;
    }
}
