package com.evtanix.android.component.zheshang;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.DataReceiver;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.ModifyPersonalInfoHandler;
import com.evtanix.optimize.PersonalInfoClickListener;
import com.evtanix.optimize.PersonalInfoData;
import com.evtanix.optimize.PersonalInfoDialogDismissListener;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestException;
import com.evtanix.optimize.RequestRegistry;
import com.evtanix.optimize.Response;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.regex.Pattern;

/**
 * Zheshang personal information: the customer's mobile, phone, address, postcode, e-mail and
 * occupation as the server holds them (2601/21480), editable and saved with 2601/21481 after the
 * checks (mobile 11 digits starting with 1, postcode 6 digits, an e-mail with "@", no empty
 * field).
 */
public class ModifyPersonalInfo extends LinearLayout implements ComponentLifecycle, DataReceiver {

    static final int FRAME_ID = 2601;
    static final int QUERY_PAGE = 21480;
    static final int MODIFY_PAGE = 21481;
    /** The fields' ids: mobile, phone, address, postcode, e-mail, occupation. */
    static final int[] FIELD_IDS = {36901, 36902, 36903, 36904, 36905, 36906};
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern POSTCODE = Pattern.compile("\\d{6}");

    private final ModifyPersonalInfoHandler handler = new ModifyPersonalInfoHandler(this);
    private final EditText[] fields = new EditText[6];

    public ModifyPersonalInfo(Context context) {
        super(context);
    }

    public ModifyPersonalInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the form with the server's values (UI thread). */
    public static void updatePersonalInfo(ModifyPersonalInfo page, PersonalInfoData data) {
        String[] values = {data.text1, data.text2, data.text3, data.text4, data.text5, data.text6};
        for (int i = 0; i < values.length; i++) {
            page.fields[i].setText(values[i]);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int[] ids = {R.id.personal_mobile, R.id.personal_phone, R.id.personal_address, R.id.personal_postcode,
            R.id.personal_email, R.id.personal_occupation};
        for (int i = 0; i < ids.length; i++) {
            fields[i] = (EditText) findViewById(ids[i]);
        }
        findViewById(R.id.personal_submit).setOnClickListener(new PersonalInfoClickListener(this));
    }

    /** The save button: checks the form and sends it. */
    public void doClickEvent() {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = fields[i].getText().toString().trim();
            if (values[i].length() == 0) {
                showRetDialog(getResources().getString(R.string.personal_info_empty));
                return;
            }
        }
        if (!MOBILE.matcher(values[0]).matches()) {
            showRetDialog(getResources().getString(R.string.personal_info_bad_mobile));
            return;
        }
        if (!POSTCODE.matcher(values[3]).matches()) {
            showRetDialog(getResources().getString(R.string.personal_info_bad_postcode));
            return;
        }
        if (values[4].indexOf('@') <= 0) {
            showRetDialog(getResources().getString(R.string.personal_info_bad_email));
            return;
        }
        StringBuilder text = new StringBuilder("ctrlcount=").append(FIELD_IDS.length);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            text.append("\r\nctrlid_").append(i).append('=').append(FIELD_IDS[i])
                    .append("\r\nctrlvalue_").append(i).append('=').append(values[i]);
        }
        RequestDispatcher.sendRequestDefault(FRAME_ID, MODIFY_PAGE, instanceId(), text.toString());
    }

    /** Shows a message with one OK button. */
    public void showRetDialog(String message) {
        Dialog dialog = DialogFactory.createDialog(getContext(), getResources().getString(R.string.system_info), message,
                getResources().getString(R.string.button_ok));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new PersonalInfoDialogDismissListener(this, dialog));
        dialog.show();
    }

    private int instanceId() {
        try {
            return RequestRegistry.getInstanceId(this);
        } catch (RequestException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void request() {
        RequestDispatcher.sendRequestDefault(FRAME_ID, QUERY_PAGE, instanceId(), "");
    }

    @Override
    public void receive(Response response) {
        if (response instanceof FundResponse) {
            FundResponse table = (FundResponse) response;
            PersonalInfoData data = new PersonalInfoData(this);
            data.text1 = first(table.getStringArray(FIELD_IDS[0]));
            data.text2 = first(table.getStringArray(FIELD_IDS[1]));
            data.text3 = first(table.getStringArray(FIELD_IDS[2]));
            data.text4 = first(table.getStringArray(FIELD_IDS[3]));
            data.text5 = first(table.getStringArray(FIELD_IDS[4]));
            data.text6 = first(table.getStringArray(FIELD_IDS[5]));
            handler.obtainMessage(0, data).sendToTarget();
        } else if (response instanceof MessageResponse) {
            handler.obtainMessage(1, ((MessageResponse) response).getUrl()).sendToTarget();
        }
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? "" : values[0];
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        RequestRegistry.unregister(this);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
    }
}
