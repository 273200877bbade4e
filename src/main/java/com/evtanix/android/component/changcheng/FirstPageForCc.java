package com.evtanix.android.component.changcheng;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.CcNotOpenDialogRunnable;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Changcheng home page: the index bar (FirstPageNaviBarCc) over the grid of entries. An entry
 * opens its frame; an entry without one (frame 0) is not open yet and says so.
 */
public class FirstPageForCc extends LinearLayout implements ComponentLifecycle, AdapterView.OnItemClickListener {

    private String[] names;
    private int[] frames;
    private int[] icons;

    public FirstPageForCc(Context context) {
        super(context);
    }

    public FirstPageForCc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        names = getResources().getStringArray(R.array.cc_entry_names);
        frames = getResources().getIntArray(R.array.cc_entry_frames);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.cc_entry_icons);
        icons = new int[names.length];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();
        GridView grid = (GridView) findViewById(R.id.cc_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return names.length;
            }

            @Override
            public Object getItem(int position) {
                return names[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.firstpage_node_entrylist_item, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.imageView)).setImageResource(icons[position]);
                ((TextView) convertView.findViewById(R.id.textView)).setText(names[position]);
                return convertView;
            }
        });
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (frames[position] == 0) {
            post(new CcNotOpenDialogRunnable(this, getResources().getString(R.string.cc_not_open)));
        } else {
            RequestDispatcher.submitTask(new RequestPacket(0, frames[position]));
        }
    }

    @Override
    public void onPageFinishInflate() {
    }

    @Override
    public void onForeground() {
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
