package com.evtanix.android.component.qs.guojin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.evtanix.optimize.BranchInfo;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.GuoJinDepartmentListAdapter;
import com.evtanix.optimize.GuoJinDepartmentSpinnerAdapter;
import com.evtanix.optimize.HttpRequestHelper;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Guojin branch list: the regions (spinner) and the branches of the chosen region (name,
 * service phone, address), from the broker's branch service (guojin_branch_url).
 */
public class GuoJinMoreDepartmentList extends LinearLayout implements ComponentLifecycle,
        AdapterView.OnItemSelectedListener {

    /** One map per region: region code to region name. */
    private final List<HashMap<String, String>> spinnerItems = new ArrayList<HashMap<String, String>>();
    private final List<BranchInfo> branchItems = new ArrayList<BranchInfo>();
    /** Every branch with its region code. */
    private final List<Object[]> allBranches = new ArrayList<Object[]>();
    private GuoJinDepartmentSpinnerAdapter spinnerAdapter;
    private GuoJinDepartmentListAdapter listAdapter;
    private boolean loaded;

    public GuoJinMoreDepartmentList(Context context) {
        super(context);
    }

    public GuoJinMoreDepartmentList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static List<HashMap<String, String>> getSpinnerItems(GuoJinMoreDepartmentList page) {
        return page.spinnerItems;
    }

    public static List<BranchInfo> getBranchItems(GuoJinMoreDepartmentList page) {
        return page.branchItems;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        spinnerAdapter = new GuoJinDepartmentSpinnerAdapter(this);
        listAdapter = new GuoJinDepartmentListAdapter(this);
        Spinner spinner = (Spinner) findViewById(R.id.department_spinner);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
        ((ListView) findViewById(R.id.department_list)).setAdapter(listAdapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String region = spinnerItems.get(position).keySet().iterator().next();
        branchItems.clear();
        for (Object[] b : allBranches) {
            if (region.equals(b[0])) {
                branchItems.add((BranchInfo) b[1]);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onForeground() {
        if (loaded) {
            return;
        }
        final String url = getResources().getString(R.string.guojin_branch_url);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = new JSONObject(HttpRequestHelper.requestString(url, null, HttpRequestHelper.GET));
                    JSONArray regions = answer.getJSONArray("regions");
                    JSONArray branches = answer.getJSONArray("branches");
                    final List<HashMap<String, String>> r = new ArrayList<HashMap<String, String>>();
                    for (int i = 0; i < regions.length(); i++) {
                        HashMap<String, String> region = new HashMap<String, String>();
                        region.put(regions.getJSONObject(i).getString("code"), regions.getJSONObject(i).getString("name"));
                        r.add(region);
                    }
                    final List<Object[]> b = new ArrayList<Object[]>();
                    for (int i = 0; i < branches.length(); i++) {
                        JSONObject o = branches.getJSONObject(i);
                        b.add(new Object[] {o.getString("region"),
                            new BranchInfo(o.optString("name"), o.optString("phone"), o.optString("address"))});
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loaded = true;
                            spinnerItems.clear();
                            spinnerItems.addAll(r);
                            allBranches.clear();
                            allBranches.addAll(b);
                            spinnerAdapter.notifyDataSetChanged();
                            if (!spinnerItems.isEmpty()) {
                                onItemSelected(null, null, 0, 0);
                            }
                        }
                    });
                } catch (Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ToastMaker.makeText(getContext(), getResources().getString(R.string.guojin_branch_failed), 2000,
                                    ToastMaker.TYPE_ERROR).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onBackground() {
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
}
