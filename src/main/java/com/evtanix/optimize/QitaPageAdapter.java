/*
 * Adapter for the other-markets page, with one group per entry of page.groupLabels and exactly one
 * child in each group; it inflates a new view on every call and never reuses convertView. Children
 * of groups 1 to 3 use the fund, stocks and bond layouts, and QitaPage fills them. Group 0's child
 * is a bare View when qsid is "32" or the qita_Gmarket_isneed setting is 10000. Headers are bare
 * Views for every group when qsid is "32", and for group 0 only when the setting is 10000.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.evtanix.android.component.hangqing.QitaPage;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 其它页面的ExpandableListView的adapter
 *
 */
public class QitaPageAdapter extends BaseExpandableListAdapter {

    final QitaPage page;

    private QitaPageAdapter(QitaPage page) {
        this.page = page;
    }

    public QitaPageAdapter(QitaPage page, QitaPageAccess access) {
        this(page);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChild and getGroup return null, so row and header content comes from the page, not
        // from item objects.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildTypeCount() {
        // When the setting is 10000, two child view types are declared; otherwise the base class
        // count is returned.
        if (RequestDispatcher.getSettings().getInt("qita_Gmarket_isneed", 0) == 10000) {
            return 2;
        } else {
            return super.getChildTypeCount();
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // qsid is read through a new ParamParser, and the setting is read again, on every call.
        String qsid = new ParamParser(AppContext.getInstance().getContext())
                .getProperty("qsid");
        switch (groupPosition) {
            case 0:
                // Group 0 shows the warrant layout only when qsid is not "32" and the setting is
                // not 10000; either condition alone gives an empty View.
                if (!"32".equals(qsid)
                        && RequestDispatcher.getSettings().getInt("qita_Gmarket_isneed", 0) != 10000) {
                    convertView =
                            LayoutInflater.from(page.getContext()).inflate(R.layout.qita_golable_item,
                                                                           parent, false);
                    QitaPage.initWarrantViews(page, convertView);
                } else {
                    convertView = new View(page.getContext());
                }
                break;
            case 1:// 基金
                convertView =
                        LayoutInflater.from(page.getContext()).inflate(R.layout.qita_fund_item,
                                                                       parent, false);
                QitaPage.initFundViews(page, convertView);
                break;
            case 2:
                convertView =
                        LayoutInflater.from(page.getContext()).inflate(R.layout.qita_stocks_item,
                                                                       parent, false);
                QitaPage.initStockViews(page, convertView);
                break;
            case 3:
                convertView =
                        LayoutInflater.from(page.getContext()).inflate(R.layout.qita_bond_item,
                                                                       parent, false);
                QitaPage.initFuturesViews(page, convertView);
                break;
            // For a position past 3, the incoming convertView, possibly null, is returned
            // unchanged.
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        
        // Every group has exactly one child, whatever its position.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return page.groupLabels.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View view = null;
        String qsid = new ParamParser(AppContext.getInstance().getContext())
                .getProperty("qsid");
        // A label bar is built only when qsid is not "32" and, if the setting is 10000, only for
        // groups after 0; e.g. with any other qsid and the setting at 10000, group 0 gets a bare
        // View and group 1 gets a bar. initLabelBar receives 3 and the group position.
        if (!"32".equals(qsid)
                && (RequestDispatcher.getSettings()
                        .getInt("qita_Gmarket_isneed", 0) != 10000 || groupPosition != 0)) {
            view = LayoutInflater.from(page.getContext())
                    .inflate(R.layout.hangqing_label_bar, null);
            page.initLabelBar(view, 3, groupPosition, true);
        } else {
            view = new View(page.getContext());
        }

        return view;
    }

    @Override
    public int getGroupTypeCount() {
        // The group type count follows the same rule as the child type count: two types when the
        // setting is 10000, otherwise the base count.
        if (RequestDispatcher.getSettings().getInt("qita_Gmarket_isneed", 0) == 10000) {
            return 2;
        } else {
            return super.getGroupTypeCount();
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
