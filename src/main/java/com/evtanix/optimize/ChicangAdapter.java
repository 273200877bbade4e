/*
 * Builds row views for the holdings list from a list of ChicangItem. getView inflates or reuses a
 * row, sets its background and binds it. Binding walks the StockOptionChicangView data ids, maps
 * each index to a particular text view and fills it with the item's text or "--". It colours the
 * text from the item's int, and for index 8 it turns the counter's type code into a display name.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.ggqq.StockOptionChicangView;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/** 持仓对应的 适配器 */
public class ChicangAdapter implements ListAdapterSource
{
    private List<ChicangItem> items;
    
    private Context context;
    
    public ChicangAdapter(Context context)
    {
        this.context = context;
    }
    
    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView)
    {
        final View v = convertView == null ? LayoutInflater.from(context)
                .inflate(R.layout.view_chicang_stock_option_list_item, null)
                : convertView;
        // There is no null or bounds check here, so items must be set and position must be below
        // getCount().
        final ChicangItem item = items.get(position);
        
        v.setBackgroundResource(ResourceUtil.getDrawableRes(context,
                R.drawable.chicang_item_bg));
        
        bindItem(v, item);
        
        return v;
    }
    
    private void bindItem(final View v, final ChicangItem item)
    {
        // When the id table is null or empty, or the item is null, nothing is bound and a recycled
        // row keeps its old text.
        if (StockOptionChicangView.getDataIds() == null
                || StockOptionChicangView.getDataIds().length <= 0 || item == null)
        {
            return;
        }
        final int nLen = StockOptionChicangView.getDataIds().length;
        for (int i = 0; i < nLen; i++)
        {
            TextView tv = null;
            // The index-to-view mapping is out of order: 2→result6, 3→result4, 4→result5,
            // 5→result2, 6→result3. Index 7 and any index above 8 hit the default case and are
            // skipped.
            switch (i)
            {
            case 0:
                tv = (TextView) v.findViewById(R.id.result0);
                break;
            case 1:
                tv = (TextView) v.findViewById(R.id.result1);
                break;
            case 2:
                tv = (TextView) v.findViewById(R.id.result6);
                break;
            case 3:
                tv = (TextView) v.findViewById(R.id.result4);
                break;
            case 4:
                tv = (TextView) v.findViewById(R.id.result5);
                break;
            case 5:
                tv = (TextView) v.findViewById(R.id.result2);
                break;
            case 6:
                tv = (TextView) v.findViewById(R.id.result3);
                break;
            case 8:
                tv = (TextView) v.findViewById(R.id.result_type);
                // The layout must contain result_type, because tv is used here before the null
                // check below.
                tv.setBackgroundResource(ResourceUtil.getDrawableRes(context,
                        R.drawable.qiquan_list_type_bg));
                break;
            default:
                continue;
            }
            
            if (tv == null)
            {
                continue;
            }
            
            String s = item.getString(StockOptionChicangView.getDataIds()[i]);
            // Besides null and empty, the literal text "null" is also treated as missing.
            if (s == null || "null".equals(s) || "".equals(s))
            {
                s = "--";
            }
            // The field's int picks the text colour through ColorUtil.
            int n = item.getInt(StockOptionChicangView.getDataIds()[i]);
            // 需要返回对应的字符信息
            if (i == 8)
            {
                // The type code is translated after the "--" substitution, so a missing type
                // reaches toTypeName as "--" rather than as empty.
                s = toTypeName(s);
            }
            tv.setText(s);
            tv.setTextColor(ColorUtil.getTextColor(n, context));
        }
    }
    
    /**
     * A null or empty code maps to CHICANG_TYPE[0]. Otherwise each CHICANG_TYPE_FROM_COUNTER entry
     * equal to the code swaps in the CHICANG_TYPE entry at the same index, and an unmatched code
     * is returned unchanged. The loop does not stop at a match, so later entries are compared
     * against the replaced value.
     */
    private String toTypeName(String tn)
    {
        if (tn == null || "".equals(tn))
        {
            tn = StockOptionChicangView.CHICANG_TYPE[0];
        }
        else
        {
            for (int i = 0; i < StockOptionChicangView.CHICANG_TYPE_FROM_COUNTER.length; i++)
            {
                if (StockOptionChicangView.CHICANG_TYPE_FROM_COUNTER[i]
                        .equals(tn))
                {
                    tn = StockOptionChicangView.CHICANG_TYPE[i];
                }
            }
        }
        
        return tn;
    }
    
    public List<ChicangItem> getItems()
    {
        return items;
    }
    
    public void setItems(final List<ChicangItem> items)
    {
        this.items = items;
    }
}
