package com.evtanix.android.component.firstpage.qs;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.DialPhoneClickListener;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.DismissDialogClickListener;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ServiceCenterInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The broker's service centre: its service lines; a tap asks whether to dial the number.
 * Data: {"items":[{"title":..,"phone":..}]}.
 */
public class ServiceCenterQs extends AbsFirstpageNodeQs {

    private LinearLayout container;

    public ServiceCenterQs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (LinearLayout) findViewById(R.id.node_container);
    }

    @Override
    protected Object parseData(String text) throws JSONException {
        JSONArray array = new JSONObject(text).getJSONArray("items");
        ArrayList<ServiceCenterInfo> list = new ArrayList<ServiceCenterInfo>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ServiceCenterInfo info = new ServiceCenterInfo(this, null);
            info.title = o.optString("title", "");
            info.phoneNumber = o.optString("phone", "");
            list.add(info);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void applyData(Object data) {
        if (data == null) {
            return;
        }
        container.removeAllViews();
        for (final ServiceCenterInfo info : (ArrayList<ServiceCenterInfo>) data) {
            TextView row = new TextView(getContext());
            row.setText(info.title + "  " + info.phoneNumber);
            row.setTextColor(ResourceUtil.getColor(getContext(), R.color.text_dark_color));
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialDialog(info);
                }
            });
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void showDialDialog(ServiceCenterInfo info) {
        Context c = getContext();
        Dialog dialog = DialogFactory.createDialog(c, info.title,
                c.getString(R.string.firstpage_service_dial, info.phoneNumber),
                c.getString(R.string.button_cancel), c.getString(R.string.button_ok));
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialPhoneClickListener(this, dialog, info.phoneNumber));
        dialog.show();
    }
}
