package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.NewsTouTiao;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.util.List;

/**
 * Rows of the headline list: the loaded news, or the cached page until news came. Read news are
 * grey; a news picture shows once it is in the image cache (cache/newsimage).
 */
public class NewsAdapter extends BaseAdapter {

    private NewsTouTiao list;
    private final LayoutInflater inflater;

    public NewsAdapter(NewsTouTiao list) {
        this.list = list;
        this.inflater = LayoutInflater.from(list.getContext());
    }

    private List<NewsItem> rows() {
        if (list == null) {
            return null;
        }
        if (list.items != null && !list.items.isEmpty()) {
            return list.items;
        }
        return list.pendingItems;
    }

    @Override
    public int getCount() {
        List<NewsItem> rows = rows();
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getNewsItem(position);
    }

    public NewsItem getNewsItem(int position) {
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_newsgroup_item, null);
        }
        NewsItem item = getNewsItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.view_newsgroup_item_title);
        TextView source = (TextView) convertView.findViewById(R.id.view_newsgroup_item_source);
        ImageView image = (ImageView) convertView.findViewById(R.id.view_newsgroup_item_image);
        title.setText(item.getTitle());
        String ctime = item.getDate() != null ? StringUtil.formatDate(item.getDate().getTime())
                : item.getCtime() == null ? "" : item.getCtime();
        String from = item.getSource() == null ? "" : item.getSource();
        source.setText((from + "  " + ctime).trim());
        if (item.isRead()) {
            title.setTypeface(Typeface.DEFAULT);
            title.setTextColor(0xFF808080);
        } else {
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(ResourceUtil.getColor(list.getContext(), R.color.text_dark_color));
        }
        Bitmap bitmap = null;
        if (item.getImageFileName() != null && list.loadImageIfNeeded(item)) {
            File file = new File(list.getContext().getCacheDir(), "newsimage" + File.separator + item.getImageFileName());
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The list is gone. */
    public void release() {
        list = null;
    }
}
