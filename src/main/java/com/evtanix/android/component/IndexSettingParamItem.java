package com.evtanix.android.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.IndexParamSetting;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * One parameter row of the indicator edit page: caption, the number field
 * (R.id.index_param_edit, read by IndexSettingUtil.collectParams), the unit and range, the tip
 * under it, and a remove button for removable rows.
 */
public class IndexSettingParamItem extends LinearLayout {

    private EditText edit;
    private Button remove;

    public IndexSettingParamItem(Context context) {
        super(context);
        build();
    }

    public IndexSettingParamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    private void build() {
        setOrientation(VERTICAL);
        setPadding(12, 6, 12, 6);
    }

    /** Shows a row; the remove button calls the listener with this row. */
    public void bind(IndexParamSetting setting, boolean editable, final OnClickListener removeListener) {
        removeAllViews();
        int dark = ResourceUtil.getColor(getContext(), R.color.text_dark_color);
        int light = ResourceUtil.getColor(getContext(), R.color.text_light_color);
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(getContext());
        label.setText(setting.label != null ? setting.label : "");
        label.setTextColor(dark);
        line.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        edit = new EditText(getContext());
        edit.setId(R.id.index_param_edit);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setSingleLine(true);
        edit.setEnabled(editable);
        edit.setText(setting.value != null ? setting.value : "");
        line.addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView unit = new TextView(getContext());
        String unitText = setting.unit != null ? setting.unit : "";
        if (setting.range != null) {
            unitText = unitText + " (" + setting.range + ")";
        }
        unit.setText(unitText);
        unit.setTextColor(light);
        line.addView(unit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (setting.removable && removeListener != null) {
            remove = new Button(getContext());
            remove.setText(R.string.index_setting_remove);
            remove.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    removeListener.onClick(IndexSettingParamItem.this);
                }
            });
            line.addView(remove, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (setting.tip != null) {
            TextView tip = new TextView(getContext());
            tip.setText(setting.tip);
            tip.setTextColor(light);
            tip.setTextSize(12);
            addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public String getValue() {
        return edit == null ? "" : edit.getText().toString();
    }

    public void setValue(String value) {
        if (edit != null) {
            edit.setText(value);
        }
    }
}
