package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoQueryRightsIssue;

public class RightsIssueTableModel extends BaseListModel {
		
	final WeituoQueryRightsIssue owner;
	
	/**
	 * Column titles and widths come from the owning page; sorting starts at mode 0.
	 */
	public RightsIssueTableModel(WeituoQueryRightsIssue owner){
		super(owner);
		this.owner = owner;
		this.sortMode = 0;
		this.columnTitles = WeituoQueryRightsIssue.getColumnTitles(owner);
		this.columnWidths = WeituoQueryRightsIssue.getColumnWidths(owner);
	}
	
}
