/*
 * Handles messages for the batch form by what code: 2 and 7 enable or disable the submit button
 * based on canSubmit, 3 disables it outright, 0 and 1 show or hide one row's input area, 4 and 5
 * switch between the content and tip layouts, and 6 redraws the grid. Codes 0 and 1 come from
 * PlCheckChangeListener with a view holder and position, and 2 and 7 come from PlInputTextWatcher
 * as the volume changes.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.rzrq.RzrqHyzqApplyPL;
import com.evtanix.plat.android.HongtaSecurity.R;

public class PlHandler extends Handler {
    final RzrqHyzqApplyPL pl;

    public PlHandler(RzrqHyzqApplyPL pl) {
        this.pl = pl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // 启用确定按钮
                if (!RzrqHyzqApplyPL.getSubmitButton(pl).isEnabled() && RzrqHyzqApplyPL.canSubmit(pl)) {
                    // It is enabled only when it is off and canSubmit is true, so repeated code 2
                    // messages do nothing more.
                    RzrqHyzqApplyPL.setSubmitEnabled(pl, true);
                }
                break;
            case 3:
                if (RzrqHyzqApplyPL.getSubmitButton(pl).isEnabled()) {
                    RzrqHyzqApplyPL.setSubmitEnabled(pl, false);
                }
                break;
            case 0:
            // Both codes need the row's view holder in obj; a null obj skips the whole case,
            // refreshState included.
            case 1:
                // 0：选中时显示输入区域，1：取消选中时隐藏
                if (msg.obj != null) {
                    ViewHolder holderTemp = (ViewHolder) msg.obj;
                    LinearLayout layout = (LinearLayout) holderTemp
                            .findView(R.id.llyt_hyzq_item_input_area);
                    layout.setVisibility(msg.what == 0 ? View.VISIBLE
                            : View.GONE);
                    // The form-wide flag wins over the check state: with input areas off, the row
                    // stays hidden even on code 0.
                    if (!RzrqHyzqApplyPL.isInputAreaShown(pl)) {
                        layout.setVisibility(View.GONE);
                    }
                    EditText editText = (EditText) holderTemp.findView(R.id.et_hyzq_zqts_volumn);
                    if (msg.what == 1) {// 隐藏输入框时
                        // Clearing the text fires this row's watcher, which sets the volume to 0
                        // and sends message 7.
                        if (RzrqHyzqApplyPL.isEditable(pl)) {// 可编辑时要清空输入框
                            editText.setText("");
                        }
                    } else {// 当显示时，如果可编辑，在编辑框中填入默认数量
                        if (RzrqHyzqApplyPL.isEditable(pl) && RzrqHyzqApplyPL.isInputAreaShown(pl)) {
                            editText.setText("" + RzrqHyzqApplyPL.getDefaultVolume(pl));
                            // msg.arg1 holds the row position, so the default volume is stored on
                            // that row's item as well as shown in the field.
                            RzrqHyzqApplyPL.getItems(pl)[msg.arg1].volume = RzrqHyzqApplyPL.getDefaultVolume(pl);
                        }
                    }
                    RzrqHyzqApplyPL.refreshState(pl);// 重新设置
                }
                break;
            case 4:
                // 更改界面
                RzrqHyzqApplyPL.getContentLayout(pl).setVisibility(View.GONE);
                RzrqHyzqApplyPL.getTipLayout(pl).setVisibility(View.VISIBLE);
                break;
            case 5:
                // 更改界面
                RzrqHyzqApplyPL.getContentLayout(pl).setVisibility(View.VISIBLE);
                RzrqHyzqApplyPL.getTipLayout(pl).setVisibility(View.GONE);
                break;
            case 6:
                // 刷新列表
                pl.ta.notifyDataSetChanged();
                break;
            case 7:
                if (RzrqHyzqApplyPL.getSubmitButton(pl).isEnabled() && !RzrqHyzqApplyPL.canSubmit(pl)) {
                    // 禁用确定按钮
                    RzrqHyzqApplyPL.setSubmitEnabled(pl, false);
                }
                break;
            default:
                break;
        }
    }
}
