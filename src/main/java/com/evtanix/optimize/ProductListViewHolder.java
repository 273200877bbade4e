/*
 * Groups the six views of one main list row. The adapter fills it on each call and never stores it
 * in a tag.
 */
package com.evtanix.optimize;

import android.widget.CheckBox;
import android.widget.TextView;

// 主列表行视图持有者
class ProductListViewHolder {
	final ProductListAdapter adapter;
	CheckBox checkBox; // 选择质押品种
	TextView zyzqName; // 质押证券代码+名称
	TextView maxAmount; // 最大质押数
	TextView pledgeAmount; // 质押数
	TextView agreementPrice; // 协定价格
	TextView pledgeMoney; // 质押金额

	ProductListViewHolder(ProductListAdapter a) {
		adapter = a;
	}
}
