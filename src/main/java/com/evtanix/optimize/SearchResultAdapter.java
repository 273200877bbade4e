/*
 * Feeds a list view with stock search results. Each row shows the code, name and pinyin with the
 * keyword highlighted, plus an icon showing whether the code is a favorite. setData replaces the
 * list and keyword and refreshes the view. getView inflates a row or reuses one, caches its views
 * in a ResultViewHolder and binds the item through bindItem. Favorite changes reported to
 * selfStockChange are posted to an AdapterRefreshHandler, which refreshes the list on the
 * handler's thread. Touching any row hides the soft keyboard once an input handler is set.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class SearchResultAdapter extends BaseAdapter implements FavoriteListener
{
    /**
     * Stays null until setData is called, and every accessor treats null as an empty list.
     */
    private ArrayList<StockInfo> items;
    private Context context;
    /**
     * bindItem calls contains and length on the keyword, so it must be non-null whenever items are
     * shown.
     */
    protected String keyword;
    
    /**
     * Package-private so SoftKeyboardHideListener can read it. It may stay null, in which case
     * touches do nothing.
     */
    SoftKeyboardHandler inputHandler;
    
    private LayoutInflater inflater = null;
    private boolean enabled = true;   
    
    private Drawable addIcon;
    private Drawable addedIcon;
    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the
     * adapter must be built on a Looper thread, normally the UI thread.
     */
    @SuppressLint("HandlerLeak") 
    protected Handler adapterHandler = new AdapterRefreshHandler(this);
    
    public SearchResultAdapter(Context context)
    {
        super();        
        this.context = context;
        
        inflater = LayoutInflater.from(this.context);
        // Both icons are loaded once here and shared by every row.
        addIcon = context.getResources().getDrawable(
                R.drawable.add_to_selfcode);
        addedIcon = context.getResources()
                .getDrawable(R.drawable.added_to_selfcode);
    }

    public void setData(final ArrayList<StockInfo> data, final String keyword)
    {   
        // The list is kept by reference, so later changes to it appear after the next refresh.
        this.items = data;
        this.keyword = keyword;
        //每次调用需要进行刷新操作
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        int count = 0;
        if (this.items != null) {
            count = this.items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        Object result = null;
        // Positions at or past the end return null instead of throwing.
        if (this.items != null && this.items.size() > position) {
            result = this.items.get(position);
        }
        return result;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ResultViewHolder holder = null;
        
        // A new row is inflated and its views are looked up once. A recycled row gets its holder
        // back through the view tag.
        if (null == convertView) {           
            convertView = this.inflater.inflate(
                    R.layout.view_simple_table_item4, parent, false);
            holder = new ResultViewHolder(this);
            
            // All three columns get the same base text color. Keyword highlighting is added on
            // each bind in bindItem.
            int fontColor = ResourceUtil.getColor(context, R.color.textblack);
            holder.nameView = (TextView) convertView.findViewById(
                    R.id.search_log_list_item0);  
            holder.nameView.setTextColor(fontColor);
            
            holder.codeView = (TextView) convertView.findViewById(
                    R.id.search_log_list_item1);
            holder.codeView.setTextColor(fontColor);
            
            holder.valueView = (TextView) convertView.findViewById(
                    R.id.search_log_list_item2);        
            holder.valueView.setTextColor(fontColor);
            
            holder.iconView = (ImageView) convertView.findViewById(
                    R.id.is_self_code);
            
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }      

        bindItem(position, holder, convertView);
        
        // A new touch listener is attached on each bind and replaces the previous one on a
        // recycled row.
        convertView.setOnTouchListener(new SoftKeyboardHideListener(this));
        return convertView;
    }

    private void bindItem(int listPosition, ResultViewHolder viewHolder, View view)
    {
        // If the position is out of range, nothing is rebound and the row keeps its old contents.
        if (this.items != null && this.items.size() > listPosition) {
            StockInfo stock = this.items.get(listPosition);
            int index = 0;
            int matchedBgC = ResourceUtil.getColor(context,
                    R.color.search_bg_high_light_color);           
            
            CharSequence rtnName = null;
            if (stock.stockCode != null) {        
                // The contains test is case-sensitive, but the index is searched in upper case.
                // For code 600519 and keyword 0051, the index is 1 and end is 5, so characters 1
                // to 4 are highlighted.
                if (stock.stockCode.contains(keyword)) {  
                    index = stock.stockCode.toUpperCase().indexOf(keyword.toUpperCase());
                    int end = index + keyword.length();
                    rtnName = ColorUtil.highlightRange(stock.stockCode, index, end,  matchedBgC);
                } else {
                	rtnName = ColorUtil.highlightKeyword(stock.stockCode, keyword, matchedBgC);
                }
            } else {
            	
            	rtnName = ColorUtil.highlightKeyword(stock.stockCode, keyword, matchedBgC);
            }          
            // The first column shows the highlighted stock code, not the stock name.
            viewHolder.nameView.setText(rtnName);           
           
            if (stock.pinyin != null) {
                // When the pinyin contains the keyword, the range found in the pinyin is applied
                // to both the name and the pinyin. This relies on name positions lining up with
                // pinyin positions.
                if (stock.pinyin.contains(keyword)) {
                    index = stock.pinyin.toUpperCase().indexOf(keyword.toUpperCase());
                    int end =  index + keyword.length();                
                    viewHolder.codeView.setText(ColorUtil.highlightRange(stock.stockName,index,end,matchedBgC));
                    viewHolder.valueView.setText(ColorUtil.highlightRange(stock.pinyin,index,end,matchedBgC));
                } else {
                    viewHolder.codeView.setText(ColorUtil.highlightKeyword(stock.stockName,keyword,matchedBgC));
                    viewHolder.valueView.setText(ColorUtil.highlightKeyword(stock.pinyin,keyword, matchedBgC));
                }
            } else {
                viewHolder.codeView.setText(ColorUtil.highlightKeyword(stock.stockName, keyword, 
                        matchedBgC));
                viewHolder.valueView.setText(ColorUtil.highlightKeyword(stock.pinyin, keyword,
                        matchedBgC));
            }
            
            // rtnName is built from the stock code, so the favorite lookup and the add listener
            // both work on its string form.
            updateIcon(viewHolder.iconView, rtnName);
        }
    }
    
    private void updateIcon(ImageView imageView, CharSequence item)
    {
        // Favorites show the added icon with no click action, and others show the add icon with a
        // listener for their code. The listener is reset on every bind because rows are recycled.
        if (imageView != null) {
            boolean isSelfCode = RequestDispatcher.isFavorite(item.toString());
            if (isSelfCode) {
                imageView.setImageDrawable(addedIcon);
                imageView.setOnClickListener(null);
            } else {
                String code = item.toString();
                imageView.setImageDrawable(addIcon);
                imageView.setOnClickListener(new SearchAddSelfCodeClickListener(this,code));
            }
        }
    }
    
        
   void addSelfCode(String code)
    {
        // Null codes are ignored. Any other code goes to RequestDispatcher.requestStockRemove with
        // the fixed arguments 2299 and -1.
        if (code != null) {
            RequestDispatcher.requestStockRemove(2299, -1,
                    code, null);
        }
    }
    
    /**
     * 设置软键盘handler，当搜索页滑动时，可隐藏软键盘。
     * @param inputHandler 控制软键盘的handler
     */
    public void setInputHandler(SoftKeyboardHandler inputHandler)
    {
        this.inputHandler = inputHandler;
    }

    /**
     * 根据listview position 获取指定item对象的股票代码
     * @param position item 位置序号
     * @return item 的股票代码
     */
    public String getCodeAt(int position)
    {
        // Returns null when no data has been set or the position is past the end.
        if (this.items != null && this.items.size() > position) {
            return this.items.get(position).stockCode;
        }
        return null;
    }
  
    // 自选股状态改变时刷新列表
    @Override
    public void selfStockChange(boolean isAdd, String stockcode)
    {
        // Only posts message 5 instead of touching the adapter directly, so the refresh runs on
        // the handler's thread whichever thread reports the change. Both arguments are ignored.
        adapterHandler
                .sendEmptyMessage(5);
    }
    
    @Override
    public void syncSelfStockSuccess() {
        //此处不需要实现
        
    }

}
