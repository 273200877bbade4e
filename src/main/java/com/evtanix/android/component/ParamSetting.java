package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.IndexLabel;
import com.evtanix.optimize.IndexSettingUtil;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.ParamSettingAdapter;
import com.evtanix.optimize.ParamSettingClickListener;
import com.evtanix.optimize.ParamSettingRefresher;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicator parameter list (指标参数, layout component_my_param_setting): the chart's
 * indicators (IndexSettingUtil.getIndexNames / getDisplayNames: KLINE first, then the selected
 * ones); a tap opens the indicator's edit page (2305 with RuntimeParam(0, its position)).
 */
public class ParamSetting extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        AdapterView.OnItemClickListener {

    private ListView listView;
    private ParamSettingAdapter adapter;
    private int selectedPosition = -1;
    private int currentIndexId = -1;
    private final ParamSettingClickListener openListener = new ParamSettingClickListener(this);

    public ParamSetting(Context context) {
        super(context);
    }

    public ParamSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ParamSettingAdapter getParamAdapter(ParamSetting setting) {
        return setting.adapter;
    }

    public static int getSelectedPosition(ParamSetting setting) {
        return setting.selectedPosition;
    }

    public static ListView getParamListView(ParamSetting setting) {
        return setting.listView;
    }

    /** The position (in IndexSettingUtil.getIndexNames) of the indicator chosen last. */
    public static int getCurrentIndexId(ParamSetting setting) {
        return setting.currentIndexId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.param_list);
        adapter = new ParamSettingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /** Reads the indicator list again. */
    void reload() {
        ArrayList<String> names = IndexSettingUtil.getIndexNames();
        ArrayList<String> display = IndexSettingUtil.getDisplayNames();
        List<IndexLabel> labels = new ArrayList<IndexLabel>();
        for (int i = 0; i < names.size(); i++) {
            labels.add(new IndexLabel(names.get(i), i < display.size() ? display.get(i) : names.get(i)));
        }
        adapter.setItems(labels, null);
        post(new ParamSettingRefresher(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        currentIndexId = position;
        openListener.onClick(view);
    }

    @Override
    public void onForeground() {
        reload();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onPageFinishInflate() {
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

    @Override
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        state.setCenterView(TitleBarFactory.createTitleView(getContext(),
                getResources().getString(R.string.param_setting_title)));
        return state;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
