/*
 * Abstract factory that builds a page from a page id and a parent id.
 */
package com.evtanix.optimize;

public abstract class PageFactory {

	protected PageRegistry dataSource = AppContext.getInstance().getRegistry();
	
	
	public abstract BasePage createPage(int pageId,int parentId);


}
