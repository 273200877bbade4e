/*
 * Shows the page's stock list in a list view, one row per ZTAnalysisStock. Each row holds the
 * stock name and code, up to three concept tags and a news title, and the click handling for
 * stock, tags and news is attached through static ZTAnalysisPage helpers. Row views are reused
 * through a ZTAnalysisViewHolder kept in the view's tag, so every field that varies must be set on
 * each call, or an old row's values would show.
 */
package com.evtanix.optimize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.ZTAnalysisPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ZTAnalysisAdapter extends BaseAdapter {

	final ZTAnalysisPage page;

	public ZTAnalysisAdapter(ZTAnalysisPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		// Reads the page's list directly, so stockList must be non-null, and notifyDataSetChanged
		// is needed after the list changes.
		return page.stockList.size();
	}

	@Override
	public Object getItem(int position) {
		return page.stockList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they are not stable per stock.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZTAnalysisStock stock = page.stockList.get(position);
		ZTAnalysisViewHolder holder = null;
		// A new view gets its holder filled once and stored as the tag; a recycled view reads the
		// holder back, which works because this adapter inflates every view it hands out.
		if (convertView == null) {
			holder = new ZTAnalysisViewHolder();
			convertView = LayoutInflater.from(page.getContext()).inflate(
					R.layout.view_zt_analysis_item, null);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.item_layout);
			holder.line0 = convertView.findViewById(R.id.line0);
			holder.line1 = convertView.findViewById(R.id.line1);
			holder.line2 = convertView.findViewById(R.id.line2);
			holder.stockLayout = (RelativeLayout) convertView
					.findViewById(R.id.stock_layout);
			holder.stockNameTextView = (TextView) convertView
					.findViewById(R.id.stock_name_textView);
			holder.stockCodeTextView = (TextView) convertView
					.findViewById(R.id.stock_code_textView);
			holder.bkLayout = (LinearLayout) convertView
					.findViewById(R.id.bk_layout);
			holder.bkTextView1 = (TextView) convertView
					.findViewById(R.id.bk_textView1);
			holder.bkTextView2 = (TextView) convertView
					.findViewById(R.id.bk_textView2);
			holder.bkTextView3 = (TextView) convertView
					.findViewById(R.id.bk_textView3);
			holder.hline1 = convertView.findViewById(R.id.hline1);
			holder.hline2 = convertView.findViewById(R.id.hline2);
			holder.newsLayout = (RelativeLayout) convertView
					.findViewById(R.id.news_layout);
			holder.newsTextView = (TextView) convertView
					.findViewById(R.id.news_textView);
			holder.newsImageView = (ImageView) convertView
					.findViewById(R.id.news_imageView);
			convertView.setTag(holder);
		} else {
			holder = (ZTAnalysisViewHolder) convertView.getTag();
		}
		// initItemTheme runs on each bind, recycled rows included.
		ZTAnalysisPage.initItemTheme(this.page, holder);
		holder.stockNameTextView.setText(stock.name);
		// The code is shown in parentheses, so 600000 becomes (600000).
		holder.stockCodeTextView.setText("(" + stock.code + ")");
		ZTAnalysisPage.bindStockClick(this.page, stock, holder.stockLayout);

		//bk
		if (stock.concepts != null && stock.concepts.size() > 0) {
			// Stocks with at least one concept fill the tag views; others have them cleared below.
			int bkshapeID = ResourceUtil.getDrawableRes(page.getContext(),  R.drawable.zt_analysis_list_item_seletor);
			// Only the first three concepts are shown, and tag views without a concept get empty
			// text and background 0, which removes the background; for example, 2 concepts fill
			// tags 1 and 2 and blank tag 3.
			int conceptsSize = stock.concepts.size();
			if (conceptsSize >= 3) {
				holder.bkTextView1.setText(stock.concepts.get(0).name);
				holder.bkTextView2.setText(stock.concepts.get(1).name);
				holder.bkTextView3.setText(stock.concepts.get(2).name);

				holder.bkTextView1.setBackgroundResource(bkshapeID);
				holder.bkTextView2.setBackgroundResource(bkshapeID);
				holder.bkTextView3.setBackgroundResource(bkshapeID);

				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(0),
						holder.bkTextView1);
				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(1),
						holder.bkTextView2);
				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(2),
						holder.bkTextView3);
			} else if (conceptsSize == 2) {
				holder.bkTextView1.setText(stock.concepts.get(0).name);
				holder.bkTextView2.setText(stock.concepts.get(1).name);
				holder.bkTextView3.setText("");

				holder.bkTextView1.setBackgroundResource(bkshapeID);
				holder.bkTextView2.setBackgroundResource(bkshapeID);
				holder.bkTextView3.setBackgroundResource(0);

				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(0),
						holder.bkTextView1);
				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(1),
						holder.bkTextView2);
			} else if (conceptsSize == 1) {
				holder.bkTextView1.setText(stock.concepts.get(0).name);
				holder.bkTextView2.setText("");
				holder.bkTextView3.setText("");

				holder.bkTextView1.setBackgroundResource(bkshapeID);
				holder.bkTextView2.setBackgroundResource(0);
				holder.bkTextView3.setBackgroundResource(0);

				ZTAnalysisPage.bindConceptClick(this.page, stock.concepts.get(0),
						holder.bkTextView1);
			}
		} else {
			// With no concepts, all three tags are blanked and their click listeners removed, so a
			// recycled row cannot open an old stock's concept.
			holder.bkTextView1.setText("");
			holder.bkTextView2.setText("");
			holder.bkTextView3.setText("");

			holder.bkTextView1.setBackgroundResource(0);
			holder.bkTextView2.setBackgroundResource(0);
			holder.bkTextView3.setBackgroundResource(0);

			holder.bkTextView1.setOnClickListener(null);
			holder.bkTextView2.setOnClickListener(null);
			holder.bkTextView3.setOnClickListener(null);
		}
		//news
		holder.newsTextView.setText(stock.news.title);

		ZTAnalysisPage.bindNewsClick(this.page, holder.newsLayout, stock.news, stock);
		return convertView;
	}

}
