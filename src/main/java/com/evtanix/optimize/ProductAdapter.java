package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.huaxin.JfShop;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * The products of one points-shop tab: name, face value, price in points and remark; the
 * exchange button opens the shop's exchange dialog for that product.
 */
public class ProductAdapter extends BaseAdapter {

    final JfShop shop;
    private final List<ProductItem> items;

    public ProductAdapter(JfShop shop, List<ProductItem> items) {
        this.shop = shop;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(shop.getContext()).inflate(R.layout.view_huaxin_jfshop_item, parent, false);
        }
        final ProductItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.jfshop_item_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.jfshop_item_facevalue)).setText(
                shop.getContext().getString(R.string.jfshop_face_value, item.faceValue));
        ((TextView) convertView.findViewById(R.id.jfshop_item_price)).setText(
                shop.getContext().getString(R.string.jfshop_price, item.price));
        ((TextView) convertView.findViewById(R.id.jfshop_item_remark)).setText(item.remark);
        Button exchange = (Button) convertView.findViewById(R.id.jfshop_item_exchange);
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JfShop.showExchangeDialogFor(shop, item);
            }
        });
        return convertView;
    }
}
