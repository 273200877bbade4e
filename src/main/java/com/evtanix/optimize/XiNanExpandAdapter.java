/*
 * Adapter for an expandable list of news sections, where each group is an InfoItem and its
 * children are the matching entry of a parallel list of NewsDetail lists. Ad sections render an
 * empty header, then one ad pager row followed by blank rows. Message sections render a titled
 * header with a toggle icon, plus clickable news rows. Views are recycled by type: each kind
 * stores its holder under its own tag id, and a recycled view lacking that tag is rebuilt. setData
 * swaps both lists and zeroes the per-group states, which the list handler later raises for loaded
 * groups and child clicks consult.
 */
package com.evtanix.optimize;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.ad.ADViewPapers;
import com.evtanix.android.component.xinan.JDZZXXINAN;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.List;

public  class XiNanExpandAdapter extends BaseExpandableListAdapter{

	/**
	 * Ad pager size passed when binding the ad row; both stay 0 until setAdSize is called.
	 */
	private int adWidth = 0;
	private int adHeight = 0;

	private Drawable offIcon;
	private Drawable onIcon;
	/**
	 * Tag ids looked up by group type and child type. Their lengths, 2 and 3, must match
	 * getGroupTypeCount and getChildTypeCount so every type has a tag slot.
	 */
	private int[] groupTagIds;
	private int[] childTagIds;
	private final LayoutInflater inflater;
	/**
	 * Holds one NewsDetail built in the constructor, with the placeholder title and time 0 so its
	 * row shows no date. The list handler installs this same list for groups whose load yielded
	 * nothing.
	 */
	private List<NewsDetail> placeholderItems = new ArrayList<NewsDetail>();
	
	/**
	 * Host list; it supplies resources, context, free codes and ad layout params, and the click
	 * listeners use it to show their prompts.
	 */
	final JDZZXXINAN host;

	public XiNanExpandAdapter(JDZZXXINAN host) {
		this.host = host;
		offIcon = host.getResources().getDrawable(R.drawable.toggleoff);
		onIcon = host.getResources().getDrawable(R.drawable.toggleon);
		NewsDetail placeHolder = new NewsDetail();
		placeHolder.setTitle(host.getResources().getString(R.string.xi_zwsj));
		placeHolder.setTime(0);
		placeholderItems.add(placeHolder);
		// Field initializers run before this body, so groups is still an empty list here and the
		// array has length 0 until setData sizes it.
		groupStates = new int[groups.size()];
		// Sized from the kind count: two group types, plus one extra child type for the blank rows
		// under an ad section.
		groupTagIds = new int[XiNanItemKind.values().length];
		groupTagIds[0] = R.id.xn_ad;
		groupTagIds[1] = R.id.xn_msg;
		childTagIds = new int[XiNanItemKind.values().length+1];
		childTagIds[0] = R.id.xn_ad;
		childTagIds[1] = R.id.xn_empty;
		childTagIds[2] = R.id.xn_msg;
		inflater = LayoutInflater.from(host.getContext());
	}

	//为每一个group设置状态
	int[] groupStates ;
	/**
	 * Indexes at or past the array end are ignored. For example, index 5 after setData with 3
	 * groups does nothing.
	 */
	public void setGroupState(int index, int state) {
		if(groupStates.length>index)
			groupStates[index] = state;
	}
	
	/**
	 * Returns the shared list itself, so every group given it shows the same single placeholder
	 * row.
	 */
	public List<NewsDetail> getPlaceholderList() {
		return placeholderItems;
	}
	
	/**
	 * Parallel to groups: childLists.get(i) holds the rows of groups.get(i), so it must have at
	 * least as many entries as groups.
	 */
	private List<List<NewsDetail>> childLists = new ArrayList<List<NewsDetail>>();
	private List<InfoItem> groups = new ArrayList<InfoItem>();
	
	/**
	 * Returns the group's child list rather than its InfoItem.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return getChildren(groupPosition);
	}
	
	/**
	 * Replaces both lists by reference and resets every group state to 0. Child clicks are then
	 * ignored until the handler records a load above 0 for that group.
	 */
	public void setData(List<List<NewsDetail>> childLists, List<InfoItem> groups){
		this.childLists = childLists;
		this.groups = groups;
		groupStates = new int[this.groups.size()];
		notifyDataSetChanged();
	}
	
	/**
	 * Takes effect on the next bind of the ad row, since getChildView passes these values on each
	 * bind.
	 */
	public void setAdSize(int width, int height) {
		this.adWidth = width;
		this.adHeight = height;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childLists.get(groupPosition).size();
	}
	
	public List<NewsDetail> getChildren(int groupPositon) {
		return childLists.get(groupPositon);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childLists.get(groupPosition).get(childPosition);
	}

	/**
	 * Group and child ids are bare positions, so child ids repeat across groups.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return (long)groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return (long)childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * True when id equals one of the host's free codes; such groups skip the login and product
	 * checks in XiNanChildClickListener. An empty free-code array gives false.
	 */
	protected boolean containsItem(String id){
		String [] ids=JDZZXXINAN.getFreeCodes();
		for (String string : ids) {
			if(string.equals(id)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		final InfoItem dataItem = groups.get(groupPosition);
		
		XiNanGroupHolder holder;
		// The group type picks the tag id. A recycled view built for the other type has no holder
		// under that id, so it is rebuilt.
		int groupType = this.getGroupType(groupPosition);
		int groupTagId = getGroupTagId(groupType);
		
		if(convertView == null || convertView.getTag(groupTagId)==null) {
			
			// Ad groups get a bare View with an empty holder, since they have no header content to
			// bind.
			if (groupType == 0) {
				holder = new XiNanGroupHolder();
				convertView = new View(host.getContext());
				convertView.setTag(R.id.xn_ad, holder);
			}
			else {
				holder = new XiNanGroupHolder();
				convertView = inflater.inflate(R.layout.view_expandable_list_xinan_item, parent, false);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.moreButton = convertView.findViewById(R.id.btn_more);
				holder.background = convertView.findViewById(R.id.view_background);
				holder.touchArea = convertView.findViewById(R.id.lv_touch);
				holder.indicator = (ImageView)convertView.findViewById(R.id.groupIndicator);
				convertView.setTag(R.id.xn_msg, holder);
			}
		}
		else {
			if (groupType == 0) {
				holder = (XiNanGroupHolder)convertView.getTag(R.id.xn_ad);
			}
			else {
				holder = (XiNanGroupHolder)convertView.getTag(R.id.xn_msg);
			}
		}
		// Only message headers are bound. The expanded state drives the pressed look, a red or
		// grey title, and the on or off toggle icon.
		if (groupType != 0) {
			holder.titleView.setText(dataItem.title);
			if (isExpanded) {
				holder.moreButton.setPressed(true);
				holder.titleView.setTextColor(Color.rgb(237	, 89, 89));
				holder.indicator.setImageDrawable(onIcon);
			}
			else {
				holder.moreButton.setPressed(false);
				holder.titleView.setTextColor(Color.rgb(105, 105, 105));
				holder.indicator.setImageDrawable(offIcon);
			}
			// A fresh listener on each bind ties the touch area to this position's InfoItem, not
			// the one the recycled view showed before.
			holder.touchArea.setOnClickListener(new XiNanGroupClickListener(this, dataItem));
		}
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		final InfoItem section = groups.get(groupPosition);
		final NewsDetail item = childLists.get(groupPosition).get(childPosition);
		int childType = this.getChildType(groupPosition, childPosition);
		int childTagId = getChildTagId(childType);
		XiNanMsgHolder msgHolder = null;
		XiNanAdViewHolder adHolder = null;
		
		if(convertView == null || convertView.getTag(childTagId)==null) {
			if (childType == 0) {
				adHolder = new XiNanAdViewHolder();
				convertView = inflater.inflate(R.layout.view_xinan_ad_item, parent, false);
				adHolder.adPager = (ADViewPapers)convertView.findViewById(R.id.adviewpager);
				// Layout params come from the host once, when the row is created; the pager calls
				// below run on every bind.
				adHolder.adPager.setLayoutParams(JDZZXXINAN.getAdLayoutParams(host));
				convertView.setTag(R.id.xn_ad, adHolder);
			}
			else if (childType == 1) {
				// Blank rows under an ad section are bare views with nothing bound to them.
				XiNanEmptyHolder emptyHolder = new XiNanEmptyHolder();
				convertView = new View(host.getContext());
				convertView.setTag(R.id.xn_empty, emptyHolder);
			}
			else {
				msgHolder = new XiNanMsgHolder();
				convertView = inflater.inflate(R.layout.view_message_xinan_item, parent, false);
				msgHolder.background = convertView.findViewById(R.id.view_background);
				msgHolder.title = (TextView)convertView.findViewById(R.id.view_newsgroup_item_title);
				msgHolder.source = (TextView)convertView.findViewById(R.id.view_newsgroup_item_source);
				convertView.setTag(R.id.xn_msg, msgHolder);
			}
		}
		else {
			
			if (childType == 0) {
				adHolder = (XiNanAdViewHolder)convertView.getTag(R.id.xn_ad);
			}
			else if (childType == 1) {
				XiNanEmptyHolder emptyHolder = (XiNanEmptyHolder)convertView.getTag(R.id.xn_empty);
			}
			else {
				msgHolder = (XiNanMsgHolder)convertView.getTag(R.id.xn_msg);
			}
		}

		if (childType == 0) {
			// Ad setup is repeated on each bind, using the size from setAdSize (0 by 0 until set),
			// with the default image and the page index hidden.
			adHolder.adPager.addADViews("2", adWidth ,adHeight);
			adHolder.adPager.setDeafaultResId(R.drawable.jdz_ad_default);
			adHolder.adPager.setOffscreenPageLimit(1);
			adHolder.adPager.setPageIndexsetVisibility(View.GONE);
		}
		else if (childType != 1) {
			msgHolder.background.setBackgroundResource(R.drawable.listview_item_color_xinan2);
			msgHolder.title.setText(item.getTitle());
			
			// Time 0 marks an undated row such as the placeholder, which shows an empty source
			// line instead of a formatted date.
			if(0 == item.getTime())
				msgHolder.source.setText("");
			else
				msgHolder.source.setText(StringUtil.formatDate(item.getTime()));
			// The listener checks groupPosition against groupStates, and its request carries the
			// item.
			msgHolder.background.setOnClickListener(new XiNanChildClickListener(this, groupPosition, section, item));
		}
		
		return convertView;
	}
	/**
	 * groupType must be 0 or 1 and childType 0 to 2, matching the tag arrays built in the
	 * constructor.
	 */
	private int getGroupTagId(int groupType) {
		return this.groupTagIds[groupType];
	}
	private int getChildTagId(int childType) {
		return this.childTagIds[childType];
	}

	/**
	 * Children are not selectable through the list; message rows react only through the listener
	 * set on their background.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		//0-ad, 1-empty,2-msg
		InfoItem section = this.groups.get(groupPosition);
		// Example: in an AD group, child 0 is type 0 (ad pager) and child 3 is type 1 (blank); any
		// child of a MEG group is type 2.
		return section.category == XiNanItemKind.AD
				&& childPosition == 0 ? 0
				: section.category == XiNanItemKind.AD
					&& childPosition != 0 ? 1
					: 2;
	}
	
	/**
	 * Any kind other than AD, which in XiNanItemKind is MEG, gets type 1.
	 */
	@Override
	public int getGroupType(int groupPosition) {
		//0-ad, 1-msg
		return this.groups.get(groupPosition).category == XiNanItemKind.AD ? 0 : 1;
	}

	/**
	 * Kind count plus one, so 3: ad, blank and message rows. getChildType must stay below this.
	 */
	@Override
	public int getChildTypeCount() {
		return XiNanItemKind.values().length+1;
	}
	
	/**
	 * Equals the kind count, 2, giving one header type per kind.
	 */
	@Override
	public int getGroupTypeCount() {
		return XiNanItemKind.values().length;
	}
}
