/*
 * List adapter for the dialog, showing only the selected rows. Each visible position is mapped to
 * its index among all pledge items, and that index is used to read both the pledge item and the
 * product.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;
import com.evtanix.plat.android.HongtaSecurity.R;

// 对话框列表数据适配器
public class ProductDialogAdapter extends BaseAdapter {
    final MicroLoanByNum owner;

    public ProductDialogAdapter(MicroLoanByNum loan) {
        owner = loan;
    }

    @Override
    public int getCount() {
        // Selected items are counted on every call, so the list follows selection changes after a
        // data-changed notice.
        int selectedCount = 0;
        for (int i = 0; i < MicroLoanByNum.getPledgeItems(owner).size(); i++) {
            if (MicroLoanByNum.getPledgeItems(owner).get(i).isSelected()) {
                selectedCount += 1;
            }
        }
        return selectedCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the item.
        return findItemIndex(position);
    }

    // 返回第 position 个选中项在全部条目中的下标
    private int findItemIndex(int position) {
        int matched = 0;
        int idx = 0;
        while (idx < MicroLoanByNum.getPledgeItems(owner).size()) {
            if (MicroLoanByNum.getPledgeItems(owner).get(idx).isSelected()) {
                // For example, with selection flags false, true, false, true, position 1 yields
                // index 3.
                if (matched == position) {
                    return idx;
                }
                matched += 1;
            }
            idx += 1;
        }
        // Reached when fewer items are selected than position requires; the result then equals the
        // list size.
        return idx;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDialogViewHolder holder;
        ProductDialogViewHolder holder2;
        // A new row is inflated once and its holder is stored in the tag. Recycled rows reuse that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.microloan_bynum_product_list_dialog_item,
                    null);
            holder2 = new ProductDialogViewHolder(this);
            holder2.securityName = (TextView) convertView.findViewById(R.id.tv_pledge_security);
            holder2.pledgeAmount = (TextView) convertView.findViewById(R.id.tv_pledge_amount);
            holder2.shouldRepay = (TextView) convertView.findViewById(R.id.tv_should_repay);
            convertView.setTag(holder2);
            holder = holder2;
        } else {
            holder = (ProductDialogViewHolder) convertView.getTag();
        }
        int itemIdx = findItemIndex(position);
        PledgeItem pit = MicroLoanByNum.getPledgeItems(owner).get(itemIdx);
        holder.securityName.setText(MicroLoanByNum.getProducts(owner).get(itemIdx).getCode() + "  "
                + MicroLoanByNum.getProducts(owner).get(itemIdx).getName());

        holder.pledgeAmount.setText(pit.getQuantity() + "");
        // Should-repay is pledge money plus interest.
        double repayAmount = pit.getPledgeMoney() + pit.getInterest();
        holder.shouldRepay.setText(MicroLoanByNum.getAmountFormat(owner).format(repayAmount));
        return convertView;
    }
}
