/*
 * Table model for the rights-issue page. It fixes tableId at 0 and takes names and ids from the
 * owner's column titles and column widths.
 */
package com.evtanix.optimize;

import com.evtanix.android.weituo.component.WeituoQueryRightsIssue;

public class RightsIssueTableModel extends BaseListModel {
		
	final WeituoQueryRightsIssue owner;
	
	public RightsIssueTableModel(WeituoQueryRightsIssue owner){
		super(owner);
		this.owner = owner;
		this.tableId = 0;
		this.names = WeituoQueryRightsIssue.getColumnTitles(owner);
		this.ids = WeituoQueryRightsIssue.getColumnWidths(owner);
	}
	
}
