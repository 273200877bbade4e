/*
 * Shows a help list whose entries are parsed from the asset wt_help.xml each time the screen comes
 * to the foreground. Each <help> block with a name and a content element becomes one HelpItem. The
 * list view is found in onFinishInflate, and onForeground needs it when it binds a new
 * HelpListAdapter and HelpItemClickListener and sets colours. Static accessors expose the parsed
 * list and a selected index that starts at -1.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.HelpItem;
import com.evtanix.optimize.HelpItemClickListener;
import com.evtanix.optimize.HelpListAdapter;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 委托帮助列表界面
 * 
 */
public class WeiTuoHelpList extends LinearLayout implements ComponentLifecycle {

    /**
     * Null until onFinishInflate runs, so onForeground depends on inflation having finished.
     */
    private ListView listView = null;

    /**
     * Stays null until the parser reports START_DOCUMENT, and is replaced on every reload.
     */
    private ArrayList<HelpItem> helpItems = null;

    /**
     * -1 means no selection; only setSelectedIndex changes it.
     */
    private int selectedIndex = -1;

    public WeiTuoHelpList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onPageFinishInflate() {

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.wt_listview);
    }

    /**
     * 加载配置帮助信息
     */
    private void loadHelpItems() {
        // If the asset cannot be opened, the error is printed and helpItems keeps its earlier
        // value.
        InputStream in = null;
        try {
            in = getContext().getAssets().open("wt_help.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in != null) {
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(in, "UTF-8");
                int eventType = parser.getEventType();
                String name = null;
                String content = null;
                HelpItem hi = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // A fresh list is made per parse, so repeated foregrounds do not duplicate
                        // entries.
                        helpItems = new ArrayList<HelpItem>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (!"help".equals(parser.getName())) {
                            if ("name".equals(parser.getName())) {
                                // nextText leaves the parser on this element's end tag, so the
                                // fall-through check below sees "name" or "content", not "help".
                                name = parser.nextText();
                            } else if ("content".equals(parser.getName())) {
                                content = parser.nextText();
                            }
                        }
                        // An item is built only once both fields are present. For
                        // <help><name>A</name><content>B</content></help> it is built at the
                        // content tag.
                        if (name != null && content != null) {// 说明已有数据
                            hi = new HelpItem(this, name, content, true);
                        }
                        // 继续执行结束标签的检查
                    case XmlPullParser.END_TAG:
                        // At </help> a built item is added and all three values are reset for the
                        // next block.
                        if ("help".equals(parser.getName())) {
                            if (hi != null) {
                                helpItems.add(hi);
                                hi = null;
                                name = null;
                                content = null;
                            }
                        }
                        break;

                    }
                    // Advances to the next event; the loop ends at END_DOCUMENT.
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs only when in was opened, since this block sits inside the in != null check.
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public int OnNotifyProcess(String str) {
        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // Reparses the asset on every foreground and binds a new adapter, so edits to the list are
        // replaced.
        loadHelpItems();
        if (helpItems != null) {
            if (helpItems != null) {
                HelpListAdapter adapter = new HelpListAdapter(this);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new HelpItemClickListener(this, adapter));

                listView.setBackgroundColor(ResourceUtil.getColor(getContext(), R.color.global_bg));
                listView.setDivider(new ColorDrawable(ResourceUtil.getColor(getContext(),
                        R.color.list_divide_color)));
                // One-pixel divider in the list_divide_color resource.
                listView.setDividerHeight(1);
            }
        }
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {

    }

    /**
     * @return 返回 selectedIndex
     */
    public static int getSelectedIndex(WeiTuoHelpList list) {
        return list.selectedIndex;
    }

    /**
     * @param selectedIndex
     *            要设置的 selectedIndex
     * @return 设置后的 selectedIndex
     */
    public static int setSelectedIndex(WeiTuoHelpList list, int selectedIndex) {
        // Returns the value just stored so a caller can set it and use it in one expression.
        list.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    /**
     * @return 返回 helpItems
     */
    public static ArrayList<HelpItem> getHelpItems(WeiTuoHelpList list) {
        // Returns the field itself, so changes made through it affect this view's list.
        return list.helpItems;
    }
}
