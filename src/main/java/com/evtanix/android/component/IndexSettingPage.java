package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentContainer;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.IndexInfo;
import com.evtanix.optimize.IndexManager;
import com.evtanix.optimize.IndexParamSetting;
import com.evtanix.optimize.IndexSetting;
import com.evtanix.optimize.IndexSettingUtil;
import com.evtanix.optimize.PageViewState;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.TitleBarFactory;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The edit page of one indicator's parameters (frame 2305, layout page_index_setting; parameter:
 * RuntimeParam(0, position in IndexSettingUtil.getIndexNames)): the description and one row per
 * parameter (IndexSettingUtil.getIndexSetting). Save clamps the typed values to each parameter's
 * range (IndexSettingUtil.collectParams) and gives them to the selected indicator (IndexManager);
 * the default button puts the indicator's default values back. KLINE and VOL rows (the moving
 * averages) can be added up to their limit and removed.
 */
public class IndexSettingPage extends LinearLayout implements ComponentLifecycle, ComponentContainer,
        View.OnClickListener {

    private String indexName = "KLINE";
    private IndexSetting setting;
    private LinearLayout paramsLayout;
    private TextView description;
    private View addButton;
    private final ArrayList<IndexSettingParamItem> items = new ArrayList<IndexSettingParamItem>();

    public IndexSettingPage(Context context) {
        super(context);
    }

    public IndexSettingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paramsLayout = (LinearLayout) findViewById(R.id.index_setting_params);
        description = (TextView) findViewById(R.id.index_setting_description);
        addButton = findViewById(R.id.index_setting_add);
        addButton.setOnClickListener(this);
        findViewById(R.id.index_setting_save).setOnClickListener(this);
        findViewById(R.id.index_setting_default).setOnClickListener(this);
    }

    public String getIndexName() {
        return indexName;
    }

    /** The parameter rows shown. */
    public ArrayList<IndexSettingParamItem> getItems() {
        return items;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param != null && param.getValue() instanceof Integer) {
            ArrayList<String> names = IndexSettingUtil.getIndexNames();
            int i = (Integer) param.getValue();
            if (i >= 0 && i < names.size()) {
                indexName = names.get(i);
            }
        } else if (param != null && param.getValue() instanceof String) {
            indexName = (String) param.getValue();
        }
    }

    /** Shows the indicator's settings (from the selected indicators). */
    void show(IndexSetting s) {
        setting = s;
        items.clear();
        paramsLayout.removeAllViews();
        if (s == null) {
            description.setText("");
            addButton.setVisibility(GONE);
            return;
        }
        description.setText(s.description != null ? s.description : "");
        if (s.params != null) {
            for (IndexParamSetting p : s.params) {
                addRow(p);
            }
        }
        updateAddButton();
    }

    private void addRow(IndexParamSetting p) {
        IndexSettingParamItem item = new IndexSettingParamItem(getContext());
        item.bind(p, setting == null || setting.editable, new OnClickListener() {
            public void onClick(View v) {
                items.remove(v);
                paramsLayout.removeView(v);
                updateAddButton();
            }
        });
        items.add(item);
        paramsLayout.addView(item);
    }

    private int rowLimit() {
        return "VOL".equalsIgnoreCase(indexName) ? 5 : 6;
    }

    private void updateAddButton() {
        boolean canAdd = setting != null && ("KLINE".equalsIgnoreCase(indexName) || "VOL".equalsIgnoreCase(indexName))
                && items.size() < rowLimit();
        addButton.setVisibility(canAdd ? VISIBLE : GONE);
    }

    /** Saves the typed values into the selected indicator; false when it is not selected. */
    public boolean save() {
        HashMap<String, String> values = IndexSettingUtil.collectParams(indexName, items);
        IndexInfo info = IndexManager.findIndex(IndexManager.getInstance().getSelectedIndexes(), indexName);
        if (info == null || values.isEmpty()) {
            return false;
        }
        info.setParams(new LinkedHashMap<String, String>(values));
        show(IndexSettingUtil.getIndexSetting(indexName, false));
        return true;
    }

    /** Puts the indicator's default values back. */
    public void restoreDefault() {
        IndexManager manager = IndexManager.getInstance();
        IndexInfo source = IndexManager.findIndex(manager.getMainIndexes(), indexName);
        if (source == null) {
            source = IndexManager.findIndex(manager.getSubIndexes(), indexName);
        }
        IndexInfo self = IndexManager.findIndex(manager.getSelectedIndexes(), indexName);
        if (source != null && self != null) {
            manager.updateIndex(manager.getSelectedIndexes(), self, source);
        }
        show(IndexSettingUtil.getIndexSetting(indexName, false));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.index_setting_add) {
            IndexParamSetting p = new IndexParamSetting();
            p.index = items.size();
            p.unit = "日均线";
            p.value = "";
            p.removable = true;
            addRow(p);
            updateAddButton();
        } else if (id == R.id.index_setting_save) {
            ToastMaker.makeText(getContext(), getResources().getString(
                    save() ? R.string.index_setting_saved : R.string.index_setting_not_saved), 2000, 0).show();
        } else if (id == R.id.index_setting_default) {
            restoreDefault();
        }
    }

    @Override
    public void onForeground() {
        show(IndexSettingUtil.getIndexSetting(indexName, false));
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
    public PageViewState getTitleStruct() {
        PageViewState state = new PageViewState();
        ArrayList<String> names = IndexSettingUtil.getIndexNames();
        ArrayList<String> display = IndexSettingUtil.getDisplayNames();
        int i = names.indexOf(indexName);
        String title = i >= 0 && i < display.size() ? display.get(i) : indexName;
        state.setCenterView(TitleBarFactory.createTitleView(getContext(), title));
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
