/*
 * Sends the subscription order for the screen and routes its reply. request() reads the quantity
 * text and the stock model's code and price, then builds a three-control parameter block. It
 * stores a write page id, replaced in alternate page mode, and sends under that id. Replies become
 * ApplyResultHandler runs posted on the screen.
 */
package com.evtanix.optimize;

import android.widget.EditText;

import com.evtanix.android.weituo.component.xgsgnew.WeituoStockApply;

/** 申购委托请求
 */
public class NewStockApplyRequest extends EmptyRequestCallback {

    final WeituoStockApply apply;

    public NewStockApplyRequest(WeituoStockApply a) {
        super();
        apply = a;
    }

    @Override
    public void request() {
        final EditText applyEdit =WeituoStockApply.getApplyView(apply)
                .getApplyVolumnEdit();
        // No check is made here; the quantity text goes out as typed.
        String nums = applyEdit.getText().toString();
        String stock = WeituoStockApply.getStockModel(apply).getCode();
        String price = String.valueOf(WeituoStockApply.getStockModel(apply).getPrice());

        // Newline-separated pairs: control 0 carries the code, 1 the price and 2 the quantity,
        // with reqctrl last. For example, code 123456, price 10.5 and quantity 500 give
        // ctrlvalue_0=123456, ctrlvalue_1=10.5 and ctrlvalue_2=500.
        StringBuilder param_latter = new StringBuilder();
        param_latter.append("ctrlcount=3").append(
                "\n").append("ctrlid_0=2102")
                .append("\n").append("ctrlvalue_0=")
                .append(stock).append("\n")
                .append("ctrlid_1=2127").append("\n")
                .append("ctrlvalue_1=").append(price).append("\n")
                .append("ctrlid_2=")
                .append(36615).append("\n")
                .append("ctrlvalue_2=").append(nums).append("\n")
                .append("reqctrl=").append(4507);


        // The default id is set first and overwritten in alternate mode; getWritePageId below
        // reads the final value.
        WeituoStockApply.setWritePageId(apply, 20433);
        if (WeituoStockApply.isAltPageMode(apply)) {
            WeituoStockApply.setWritePageId(apply,
                    20453);
        }
        RequestDispatcher.sendRequestDefault(0xf06,
                WeituoStockApply.getWritePageId(apply), sendRequest(), param_latter.toString());
    }

    /**
     * Only MessageResponse replies are handled. The entry's url text travels on as the message, and its
     * count as the tip id.
     */
    @Override
    public void receive(Response o) {
        if (o instanceof MessageResponse) {
            MessageResponse entry = (MessageResponse) o;
            String url = entry.getUrl();
            final int tipId = entry.getCount();
            apply.post(new ApplyResultHandler(this,tipId,url));
        }
    }
}
