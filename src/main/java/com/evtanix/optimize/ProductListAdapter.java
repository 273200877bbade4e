/*
 * List adapter for the main product list, with one row per product. Each row is drawn from the
 * product and the pledge item at the same index.
 */
package com.evtanix.optimize;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;
import com.evtanix.plat.android.HongtaSecurity.R;

// 主列表数据适配器
public class ProductListAdapter extends BaseAdapter {
	final MicroLoanByNum owner;

	public ProductListAdapter(MicroLoanByNum loan) {
		owner = loan;
	}

	@Override
	public int getCount() {
		return MicroLoanByNum.getProducts(owner).size();
	}

	@Override
	public Object getItem(int position) {
		return MicroLoanByNum.getProducts(owner).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh layout is inflated on every call, so convertView is not reused and each row gets
		// its own holder.
		View layout = LayoutInflater.from(owner.getContext()).inflate(R.layout.microloan_bynum_product_list_item, null);
		ProductListViewHolder holder = new ProductListViewHolder(this);
		holder.checkBox = (CheckBox) layout.findViewById(R.id.cb_check);
		holder.zyzqName = (TextView) layout.findViewById(R.id.tv_pledge_zyzq);
		holder.maxAmount = (TextView) layout.findViewById(R.id.tv_pledge_max_amount);
		holder.pledgeAmount = (TextView) layout.findViewById(R.id.tv_pledge_amount);
		holder.agreementPrice = (TextView) layout.findViewById(R.id.tv_agreement_price);
		holder.pledgeMoney = (TextView) layout.findViewById(R.id.tv_pledge_money);

		// On a fresh layout the tag is null, so the listeners are attached on every call. The row
		// index stored in the tags tells the owner which row was clicked or checked.
		if (holder.pledgeAmount.getTag() == null) {
			holder.pledgeAmount.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.pledgeAmount.setTag(position);
			holder.pledgeAmount.setClickable(true);
			// The owner handles both the quantity click and the checkbox change.
			holder.pledgeAmount.setOnClickListener(owner);

			holder.checkBox.setTag(position);
			holder.checkBox.setOnCheckedChangeListener(owner);
		}
		PledgeItem pit = MicroLoanByNum.getPledgeItems(owner).get(position);
		PledgeProduct prod = MicroLoanByNum.getProducts(owner).get(position);
		holder.zyzqName.setText(prod.getCode() + "  " + prod.getName());
		holder.maxAmount.setText(prod.getPledgeableShares());
		holder.agreementPrice.setText(prod.getAgreementPrice() + "元  ");

		holder.checkBox.setChecked(pit.isSelected());
		// A quantity of 0 shows an input prompt instead of the number; other values print as
		// doubles, such as 100.0.
		if (pit.getQuantity() == 0) {
			holder.pledgeAmount.setText("请输入质押数量");
		} else {
			holder.pledgeAmount.setText(pit.getQuantity() + "");
		}
		holder.pledgeMoney.setText(pit.getPledgeMoney() + "");
		return layout;
	}
}
