/*
 * Builds and shows the modify dialog for an order on HkUsWeiTuo. It closes any dialog that is
 * still showing, inflates the layout, styles the fields and step buttons, fills them from
 * configSource, then attaches the ok, cancel, dismiss and show listeners and shows the dialog.
 * Every value read from configSource by numeric id follows the same rule: if it contains a
 * newline, its second newline-separated segment is used. The dialog and both editors are stored on
 * HkUsWeiTuo, and the listeners read them back from there when their events fire.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.view.PositiveDigtalEditText;
import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ModifyDialogRunnable implements Runnable {
    final HkUsWeiTuo weiTuo;
    /**
     * Source of the order's field values, looked up by numeric id; any lookup may return null, in
     * which case that field keeps its inflated content.
     */
    final CtrlDataReply configSource;

    public ModifyDialogRunnable(HkUsWeiTuo weiTuo, CtrlDataReply configSource) {
        this.weiTuo = weiTuo;
        this.configSource = configSource;
    }

    @Override
    public void run() {
        // Only one modify dialog is kept on HkUsWeiTuo, so a dialog that is still showing is
        // closed first. Closing it also runs whatever dismiss listener it has.
        if (HkUsWeiTuo.getModifyDialog(weiTuo) != null && HkUsWeiTuo.getModifyDialog(weiTuo).isShowing()) {
            HkUsWeiTuo.getModifyDialog(weiTuo).dismiss();
        }
        String okText = weiTuo.getResources().getString(R.string.button_ok);
        String cancelText = weiTuo.getResources().getString(R.string.button_cancel);
        // Inflated without a parent view; the view is handed to DialogFactory below, and the
        // fields are found in it afterwards.
        View dialogContent = LayoutInflater.from(weiTuo.getContext()).inflate(R.layout.view_modify_dialog, null);
        TextView formercount = (TextView) dialogContent.findViewById(R.id.former_contentcount);
        formercount.getPaint().setFlags(17);
        TextView formerprice = (TextView) dialogContent.findViewById(R.id.former_contentprice);
        formerprice.getPaint().setFlags(17);
        // The dialog is stored before the fields are filled; the ok and cancel buttons are found
        // on this stored dialog, not on dialogContent.
        HkUsWeiTuo.setModifyDialog(weiTuo, DialogFactory.createDialog(weiTuo.getContext(), "改单确认", dialogContent, cancelText, okText));
        TextView code = (TextView) dialogContent.findViewById(R.id.value_code);
        code.setTextColor(ResourceUtil.getColor(weiTuo.getContext(), R.color.update_list_value));
        TextView name = (TextView) dialogContent.findViewById(R.id.value_name);
        name.setTextColor(ResourceUtil.getColor(weiTuo.getContext(), R.color.update_list_value));
        TextView type = (TextView) dialogContent.findViewById(R.id.value_style);
        type.setTextColor(ResourceUtil.getColor(weiTuo.getContext(), R.color.update_list_value));
        // The price and count editors replace those of any earlier dialog on HkUsWeiTuo, so code
        // that uses the getters works on this dialog.
        HkUsWeiTuo.setPriceEdit(weiTuo, (PositiveDigtalEditText) dialogContent.findViewById(R.id.contentprice));
        HkUsWeiTuo.getPriceEdit(weiTuo).setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_border));
        HkUsWeiTuo.getPriceEdit(weiTuo).setTextColor(ResourceUtil.getColor(weiTuo.getContext(), R.color.update_list_price_value));
        TextView addBtn = (TextView) dialogContent.findViewById(R.id.content_price_right);
        addBtn.setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_addbutton));
        TextView subBtn = (TextView) dialogContent.findViewById(R.id.content_price_left);
        subBtn.setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_subbutton));
        // Same view as formerprice, because both use former_contentprice; it is passed to
        // updatePriceRow as the former-price view.
        TextView valuePrice = (TextView) dialogContent.findViewById(R.id.former_contentprice);
        HkUsWeiTuo.setCountEdit(weiTuo, (PositiveDigtalEditText) dialogContent.findViewById(R.id.contentcount));
        HkUsWeiTuo.getCountEdit(weiTuo).setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_border));
        HkUsWeiTuo.getCountEdit(weiTuo).setTextColor(ResourceUtil.getColor(weiTuo.getContext(), R.color.update_list_price_value));
        TextView countAdd = (TextView) dialogContent.findViewById(R.id.content_count_right);
        countAdd.setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_addbutton));
        TextView countDel = (TextView) dialogContent.findViewById(R.id.content_count_left);
        countDel.setBackgroundResource(ResourceUtil.getDrawableRes(weiTuo.getContext(), R.drawable.weituo_sale_subbutton));
        // Same view as formercount; the original count is written into it below.
        TextView valueCount = (TextView) dialogContent.findViewById(R.id.former_contentcount);
        // Called with the new editors before any values are set. If a count value exists, the
        // count step buttons have their click listeners cleared further down.
        HkUsWeiTuo.bindStepButtons(weiTuo, HkUsWeiTuo.getPriceEdit(weiTuo), HkUsWeiTuo.getCountEdit(weiTuo));
        String sstr = this.configSource.getValue(2102);
        if (sstr != null) {
            // Example: "A\nB" splits into ["A","B"] and "B" is shown, "A\nB\nC" also gives "B",
            // and a value with no newline is shown as it is.
            String[] sssstr = sstr.split("\n");
            if (sssstr.length > 1) {
                sstr = sssstr[1];
            }
            // findViewById may return null, so each text is set only when its view was found.
            if (code != null) {
                code.setText(sstr);
            }
        }
        String sname = this.configSource.getValue(2103);
        if (sname != null) {
            String[] ssssstr = sname.split("\n");
            if (ssssstr.length > 1) {
                sname = ssssstr[1];
            }
            if (name != null) {
                name.setText(sname);
            }
        }
        String stype = this.configSource.getValue(3638);
        if (stype != null) {
            String[] sssssstr = stype.split("\n");
            if (sssssstr.length > 1) {
                stype = sssssstr[1];
            }
            if (type != null) {
                type.setText(stype);
            }
        }
        // se05 is used only as the last argument to updatePriceRow; if id 2167 is absent, null is
        // passed.
        String se05 = this.configSource.getValue(2167);
        if (se05 != null) {
            String[] ssssssstr = se05.split("\n");
            if (ssssssstr.length > 1) {
                se05 = ssssssstr[1];
            }
        }
        // updatePriceRow runs only when a price exists; otherwise the price editor, former price
        // and price buttons are left as they were set up above.
        String sprice = this.configSource.getValue(2127);
        if (sprice != null) {
            String[] sssssssstr = sprice.split("\n");
            if (sssssssstr.length > 1) {
                sprice = sssssssstr[1];
            }
            HkUsWeiTuo.updatePriceRow(weiTuo, code, HkUsWeiTuo.getPriceEdit(weiTuo), sprice, valuePrice, subBtn, addBtn, se05);
        }
        String scount = this.configSource.getValue(2126);
        if (scount != null) {
            String[] ssssssssstr = scount.split("\n");
            if (ssssssssstr.length > 1) {
                scount = ssssssssstr[1];
            }
            // The count is written to both the editor and the former-count view, so the two start
            // out equal.
            HkUsWeiTuo.getCountEdit(weiTuo).setText(scount);
            valueCount.setText(scount);
            // Removes any click listeners on the count step buttons; the updateCountRow call below
            // receives these buttons again.
            countDel.setOnClickListener(null);
            countAdd.setOnClickListener(null);
        }
        // updateCountRow runs only when id 4001 exists. Without a newline the literal "1" is
        // passed instead of the value: "X" gives "1", while "X\n500" gives "500".
        String maxcount = this.configSource.getValue(4001);
        if (maxcount != null) {
            String[] sssssssssstr = maxcount.split("\n");
            if (sssssssssstr.length > 1) {
                maxcount = sssssssssstr[1];
                HkUsWeiTuo.updateCountRow(weiTuo, maxcount, HkUsWeiTuo.getCountEdit(weiTuo), valueCount, countDel, countAdd);
            } else {
                HkUsWeiTuo.updateCountRow(weiTuo, "1", HkUsWeiTuo.getCountEdit(weiTuo), valueCount, countDel, countAdd);
            }
        }
        // Both buttons are looked up on the dialog; if the ok_btn or cancel_btn id is missing,
        // setOnClickListener throws a NullPointerException.
        Button okBtn = (Button) HkUsWeiTuo.getModifyDialog(weiTuo).findViewById(R.id.ok_btn);
        // Each listener holds this runnable and reaches HkUsWeiTuo through its weiTuo field.
        okBtn.setOnClickListener(new ModifyOkClickListener(this));
        Button cancalBtn = (Button) HkUsWeiTuo.getModifyDialog(weiTuo).findViewById(R.id.cancel_btn);
        cancalBtn.setOnClickListener(new ModifyCancelClickListener(this));
        // The dismiss and show listeners are attached before show(), so onShow fires for this
        // showing.
        HkUsWeiTuo.getModifyDialog(weiTuo).setOnDismissListener(new ModifyDismissListener(this));
        HkUsWeiTuo.getModifyDialog(weiTuo).setOnShowListener(new ModifyShowListener(this));
        HkUsWeiTuo.getModifyDialog(weiTuo).show();
    }
}
