/*
 * Adapter that shows XgsgPLNewRule's RuleItem list as editable rows. Each row has a checkbox, an
 * amount input and a warning area. Row state does not live in the views. Checked state is read
 * from the rule's checked map, and the amount text from the rule's stock items, using the same
 * position. On every bind, the adapter attaches fresh listeners built from the rule and the row's
 * holder. selectedPosition and limit are only stored and returned here.
 */
package com.evtanix.optimize;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class PlNewRuleAdapter extends BaseAdapter {
    private int selectedPosition;
    private int limit;
    private ArrayList<RuleItem> items = new ArrayList<RuleItem>();
    final XgsgPLNewRule rule;

    public PlNewRuleAdapter(XgsgPLNewRule rule) {
        super();
        this.rule = rule;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * A null list is ignored. Otherwise the adapter holds the caller's list object itself. No
     * refresh is triggered, so the caller must call notifyDataSetChanged.
     */
    public void setItems(ArrayList<RuleItem> list) {
        if (null != list) {
            if (this.items.size() > 0) {
                this.items = new ArrayList<RuleItem>();
            }

            this.items = list;
        }
    }

    public int getCount() {
        return (null == this.items ? 0 : this.items.size());
    }

    /**
     * Returns null only when the list is empty or null. A position past the end of a non-empty
     * list makes ArrayList.get throw.
     */
    public Object getItem(int position) {
        return (null == this.items || this.items.size() == 0 ? null : this.items.get(position));
    }

    public long getItemId(int position) {
        return (null == this.items || this.items.size() == 0 ? 0 : position);
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // A new row is inflated and its holder filled only when there is no recycled view. A
        // recycled view already carries its holder as its tag.
        if (null == view) {
            PlItemViewHolder holder = new PlItemViewHolder();
            view = XgsgPLNewRule.getInflater(rule).inflate(R.layout.page_weituo_xingu_shengou_pl_item_new, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cbState);
            holder.amountLayout = (LinearLayout) view.findViewById(R.id.amountLay);
            holder.marketIcon = (ImageView) view.findViewById(R.id.ivStockMarket);
            holder.stockNameView = (TextView) view.findViewById(R.id.tvStockName);
            holder.stockCodeView = (TextView) view.findViewById(R.id.tvStockCode);
            holder.priceView = (TextView) view.findViewById(R.id.tvPrice);
            holder.sgsxView = (TextView) view.findViewById(R.id.tvSGSX);
            holder.sgxxView = (TextView) view.findViewById(R.id.tvSGXX);
            holder.amountInput = (EditText) view.findViewById(R.id.tvAmount);
            holder.dashLine = view.findViewById(R.id.v_dashline);
            holder.checkArea = (LinearLayout) view.findViewById(R.id.check_area);
            holder.warnLayout = (LinearLayout) view.findViewById(R.id.llyt_warninfo);
            holder.warnView = (TextView) view.findViewById(R.id.tv_warn);
            view.setTag(holder);
        }
        final PlItemViewHolder holder = (PlItemViewHolder) view.getTag();
        final RuleItem info = this.items.get(position);

        holder.marketIcon.setImageResource(XgsgPLNewRule.getMarketIcon(rule, position));
        holder.stockNameView.setText(info.key);
        holder.stockCodeView.setText(info.name);
        holder.priceView.setText(rule.twoPointPrecicion(info.tip) + "元");
        holder.sgsxView.setText(rule.transferStockNumber(info.unit));
        holder.sgxxView.setText(info.maxValue + "股");
        // The checkbox listener is attached before setChecked. Restoring the checked state from
        // the map therefore reaches the new listener whenever the state changes.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(new RuleCheckedChangeListener(rule, holder));
        holder.checkBox.setChecked(XgsgPLNewRule.getCheckedMap(rule).containsKey(position));
        holder.amountInput.setHint(rule.getVilableCount(info));
        // A recycled row still carries the watcher from its previous position. That watcher is
        // removed first, so edits do not also go to the row's old item.
        if (null != holder.amountInput.getTag()) {
            holder.amountInput.removeTextChangedListener((RuleInputWatcher) holder.amountInput.getTag());
        }
        // The new watcher is added before setText below, so restoring the text also reaches it. It
        // is kept in the input's tag so the next bind can remove it.
        RuleInputWatcher watcher = new RuleInputWatcher(rule, holder, rule.getVilableCountInt(info));
        holder.amountInput.addTextChangedListener(watcher);
        holder.amountInput.setTag(watcher);
        // When not showing all amounts, only checked positions get their saved inputValue, and
        // unchecked rows are cleared to "". When showing all amounts, every row shows its
        // inputValue.
        if (XgsgPLNewRule.isShowAllAmount(rule) == false) {
            holder.amountInput.setText(XgsgPLNewRule.getCheckedMap(rule).containsKey(position) ? XgsgPLNewRule.getStockItems(rule).get(position).inputValue : "");
        } else {
            holder.amountInput.setText(XgsgPLNewRule.getStockItems(rule).get(position).inputValue);
        }
        holder.amountInput.setOnFocusChangeListener(new RuleFocusListener(rule, holder));
        holder.checkArea.setOnClickListener(new RuleCheckToggleListener(rule, holder));
        holder.dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//删除硬件加速
        return view;
    }
}
