/*
 * Shows a row of child pages in a ViewScroller, with the page at currentIndex in front. addPages
 * filters the incoming pages, adds each page's view to the scroller, picks the start position from
 * a page id and then builds the nav bar found in the root view. Scroller moves come back through
 * onViewChange, while switchPage asks the scroller to move. Foreground and background go only to
 * the nav bar and the front page, but onRemove and onDestroy loop over every page.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.HangQingPageQueueNavBar;
import com.evtanix.android.component.MultiPageQueueNaviBar;
import com.evtanix.android.component.SimplePageQueueNaviBar;
import com.evtanix.android.component.ZhiXunPageQueueNavBar;
import com.evtanix.android.view.ViewScroller;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;

public class PageQueue extends BasePage implements ThemeChangeListener,
		PageQueueCallback, LockableComponent {

	/**
	 * Pages in scroller order: addPages adds each page here and its view to the scroller in the
	 * same step, so a list position is also a scroller position.
	 */
	protected ArrayList<BasePage> pages;
	private ViewScroller scroller;
	/**
	 * Null until setupNaviBar runs at the end of addPages, and an EmptyPageListener when the
	 * layout has no navi_bar, so lifecycle calls need addPages first. notifyThemeChanged can run
	 * earlier because the theme listener is registered in the constructor.
	 */
	private ComponentLifecycle naviBar;
	/**
	 * Stays 0 if addPages finds no page whose id equals pageIndex, so the scroller and lifecycle
	 * calls then use position 0.
	 */
	private int currentIndex = 0;
	private ArrayList<PageFocusListener> focusListeners;
	private ArrayList<PageQueueVisibilityListener> visibleListeners;
	/**
	 * Read once; when it equals "343", filterPages and filterTitles check market 2822 before their
	 * usual rules.
	 */
	private String qsid;

	public PageQueue(PageConfig pageConfig, ViewGroup parent) {
		super(pageConfig, parent);
		scroller = (ViewScroller) parent.findViewById(R.id.queue_scroller);
		scroller.setViewChangeListener(this);
		pages = new ArrayList<BasePage>();
		visibleListeners = new ArrayList<PageQueueVisibilityListener>(3);
		focusListeners = new ArrayList<PageFocusListener>(3);
		
		ResourceUtil.addThemeListener(this);

		qsid = new ParamParser(AppContext.getInstance().getContext()).getProperty("qsid");
	}

	/**
	 * pageIndex is a page id, not a position: currentIndex becomes the position of the matching
	 * page in the filtered array. Example: filtered ids {10, 20, 30} with pageIndex 20 give
	 * currentIndex 1, and the scroller opens on the second view.
	 */
	public void addPages(BasePage[] basePages, int pageIndex) {
		basePages = filterPages(basePages);
		if (basePages != null) {
			for (int i = 0, length = basePages.length; i < length; i++) {
				BasePage page = basePages[i];
			
				page.getResId();
				if (page != null) {
					pages.add(page);
					scroller.addView(page.getView(), new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				}
				if (page.getPageId() == pageIndex) {
					currentIndex = i;
				}
			}
		}
		scroller.initWorkspace(currentIndex);

		setupNaviBar();

		// Runs after setupNaviBar so the bars registered there as focus listeners hear the first
		// page; the requested id is passed even when no page matched it.
		notifyFocusChange(pageIndex);
	}

	/**
	 * Scroller callback with the new position. A repeat of the current position does nothing;
	 * otherwise the old page is backgrounded before currentIndex moves, and focus listeners are
	 * notified last.
	 */
	@Override
	public void onViewChange(int index) {
		if (currentIndex != index) {

			BasePage oldPage = pages.get(currentIndex);
			oldPage.onBackground();

			currentIndex = index;
			BasePage newPage = pages.get(currentIndex);
			Logger.logInfo("sendlog", "PageQueue onViewChange old pageid="+oldPage.getPageId()+",new PageId="+newPage.getPageId());
			// The page in front is the current page id, as showPage makes it for the first one.
			RequestDispatcher.setCurrentPageId(newPage.getPageId());
			if (DataUtil.mode == 3) {
				newPage.onForeground();
			}

			notifyFocusChange(newPage.getPageId());
		}
	}

	/**
	 * Each listener gets this queue's page id, the focused page id and currentIndex, so
	 * currentIndex must already be updated.
	 */
	private void notifyFocusChange(int pageId) {
		for (PageFocusListener l : focusListeners) {
			l.pageQueueFocusPageChange(getPageId(), pageId, currentIndex);
		}
	}

	public int indexOfPage(int pageId) {
		for (int i = 0, size = pages.size(); i < size; i++) {
			BasePage page = pages.get(i);
			if (page != null && page.getPageId() == pageId) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onViewLocked(boolean locked) {
	}

	@Override
	public void onIndexChange(int index) {
	}

	/**
	 * The nav bar always sees the param. A KeyedRuntimeParam keyed ANY_PAGE_KEY goes to every
	 * page. Any other key goes only to the first page with that id. A StockPageInfo whose data id is
	 * a page of the queue goes only to that page. Other params go to every page.
	 */
	@Override
	public void dispatchRuntimeParam(RuntimeParam actionData) {
		naviBar.parseRuntimeParam(actionData);
		// Example: a StockPageInfo with data id 20 in a queue of page ids {10, 20} gives named 1,
		// so only the second page receives the param and the loop is skipped.
		int named = actionData.getValue() instanceof StockPageInfo
				? indexOfPage(((StockPageInfo) actionData.getValue()).getDataId()) : -1;
		if (named >= 0) {
			pages.get(named).dispatchRuntimeParam(actionData);
			return;
		}
		for (BasePage page : pages) {
			if (!(actionData instanceof KeyedRuntimeParam)) {
				page.dispatchRuntimeParam(actionData);
			} else {
				KeyedRuntimeParam kp = (KeyedRuntimeParam) actionData;
				if (kp.key == KeyedRuntimeParam.ANY_PAGE_KEY) {
					page.dispatchRuntimeParam(actionData);
				} else if (kp.key == page.getPageId()) {
					page.dispatchRuntimeParam(actionData);
					break;
				}
			}
		}
	}

	@Override
	public void onBackground() {
		super.onBackground();
		naviBar.onBackground();

		pages.get(currentIndex).onBackground();
	}

	@Override
	public void onForeground() {
		super.onForeground();
		naviBar.onForeground();
		int color = ResourceUtil.getColor(HexinApplication.getInstance(), R.color.global_bg);
		if (scroller != null) {
			scroller.setBackgroundColor(color);
		}
		pages.get(currentIndex).onForeground();
	}

	@Override
	public void onRemove() {
		super.onRemove();
		naviBar.onRemove();
		for (BasePage page : pages) {
			page.onRemove();
		}
		ResourceUtil.removeThemeListener(this);
	}

	@Override
	public void onDestroy() {
		for (BasePage page : pages) {
			page.onDestroy();
		}
	}

	/**
	 * Unwraps a PageWrapper to its inner page and returns a SinglePage as it is; any other page
	 * type gives null, which refreshCurrentPage checks for.
	 */
	public SinglePage getCurrentPageView() {
		BasePage page = pages.get(currentIndex);
		if (page instanceof PageWrapper) {
			return ((PageWrapper) page).getPage();
		} else if (page instanceof SinglePage) {
			return (SinglePage) page;
		}
		return null;
	}

	public void addFocusListener(PageFocusListener listener) {
		focusListeners.add(listener);
	}

	public void addVisibleListener(PageQueueVisibilityListener listener) {
		visibleListeners.add(listener);
	}

	/**
	 * index is a position in pages. A param of value type 1 or 21 with a non-null value reaches
	 * the pages and the nav bar before the move. When the queue is already at index, only mode 3
	 * re-foregrounds that page; the result is always true.
	 */
	public boolean switchPage(int index, RequestPacket request) {
		if (request != null) {
			RuntimeParam action = request.getActionData();
			if (action != null) {
				if ((action.getValueType() == 1 || action
						.getValueType() == 21)
						&& action.getValue() != null) {
					// 分发参数请求
					dispatchRuntimeParam(action);
					naviBar.parseRuntimeParam(action);
				}
			}
		}
		if (currentIndex != index) {
			showPage(index);
		} else if (DataUtil.mode == 3) {
			pages.get(index).onForeground();
		}
		return true;
	}

	/**
	 * Chooses the bar setup by runtime type, and the first matching branch wins. A
	 * HangQingPageQueueNavBar is assignable to ZhiXunPageQueueNavBar, so it takes the ZhiXun setup
	 * and also becomes a visibility listener.
	 */
	private void setupNaviBar() {
		naviBar = (ComponentLifecycle) rootView.findViewById(R.id.navi_bar);

		if (naviBar == null) {
			naviBar = new EmptyPageListener();
		} else if (naviBar instanceof SimplePageQueueNaviBar) {
			SimplePageQueueNaviBar bar = (SimplePageQueueNaviBar) naviBar;
			int pageCount = pageConfig.getPageCount();
			String[] titles = new String[pageCount];
			for (int i = 0; i < pageCount; i++) {
				titles[i] = pageConfig.getPage(i).getTitle();
			}
			bar.setTitles(titles, currentIndex);
			addFocusListener(bar);
		} else if (naviBar instanceof MultiPageQueueNaviBar) {
			int pageCount = pageConfig.getPageCount();
			// This bar is set up only when filtering kept every configured page; otherwise it gets
			// no resource ids and no focus updates.
			if (pageCount == pages.size()) {
				MultiPageQueueNaviBar bar = (MultiPageQueueNaviBar) naviBar;
				int[] resIds = new int[pageCount];
				int i = 0;
				for (BasePage p : pages) {
					resIds[i++] = PageLayoutMap.getLayoutId(p.getResId());
				}
				bar.setResIds(resIds, currentIndex);
				addFocusListener(bar);
			}
		} else if (naviBar instanceof ZhiXunPageQueueNavBar) {
			// 初始化咨询导航
			int pageCount = pageConfig.getPageCount();
			String[] titles = new String[pageCount];
			for (int i = 0; i < pageCount; i++) {
				titles[i] = pageConfig.getPage(i).getTitle();
			}

			ZhiXunPageQueueNavBar bar;
			if(naviBar instanceof HangQingPageQueueNavBar) {
				bar = (HangQingPageQueueNavBar) naviBar;
				addVisibleListener((HangQingPageQueueNavBar) bar);
			} else {
				bar = (ZhiXunPageQueueNavBar) naviBar;
			}
				
				
			bar.initToolBarModel(filterTitles(titles));
			bar.setViewScroller(scroller);
			addFocusListener(bar);
			scroller.setBarChangeVisibleListener(this);
		} else {
			if (naviBar instanceof PageFocusListener) {
				addFocusListener((PageFocusListener) naviBar);
			}
		}
	}

	protected String[] filterTitles(String[] titles) {
		ArrayList<String> filterArr = new ArrayList<String>();
		String [] specialTitles = new String[]{"未读", "示例信息"};
			if("343".equals(qsid)){
			if(pages != null && pages.size() > 0 && pages.get(0).getPageInfo().getMarketId()==2822){
				return specialTitles;
			}
		}
		// Settings are read on every call. Market 2815 with code 2313 is skipped only when
		// is_support_sanban is exactly 10000, and code 2323 is skipped while is_support_hgt is 0,
		// its default.
		int is_support_hgt = RequestDispatcher.getSettings()
				.getInt("is_support_hgt", 0);
		int is_support_sanban = RequestDispatcher.getSettings()
				.getInt("is_support_sanban", 0);

		if (pages != null && pages.size() > 0) {
			for (BasePage page : pages) {
				if (isHiddenPage(page.getPageInfo().getMarketId(), page
						.getPageInfo().getCodeId())) {
					continue;
				}
				if (is_support_sanban == 10000 && page.getPageInfo().getMarketId() == 2815
						&& page.getPageInfo().getCodeId() == 2313) {
					continue;
				}
				if (is_support_hgt == 0 && page.getPageInfo().getMarketId() == 2815
						&& page.getPageInfo().getCodeId() == 2323) {
					continue;
				}
				filterArr.add(page.getPageInfo().getName());
			}
		}
		String[] ret = null;
		try {
			ret = filterArr.toArray(new String[filterArr.size()]);
		} catch (ArrayStoreException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns the input array itself when nothing is dropped, otherwise a new array of the kept
	 * pages in input order. input and its pages must be non-null, since each page is read through
	 * getPageInfo.
	 */
	protected BasePage[] filterPages(BasePage[] input) {
		ArrayList<BasePage> filterArr = new ArrayList<BasePage>();
		// Once any page is in market 2822 and there are exactly five pages, only the first and
		// fifth are returned; for example {A, B, C, D, E} gives {A, E}. With any other count the
		// rules below apply.
		if("343".equals(qsid)){
			for(BasePage page : input){
				if(page.getPageInfo().getMarketId() == 2822){
					if(input.length==5){
						BasePage[] ret=new BasePage[2]; 
						ret[0] = input[0];
						ret[1] = input[4];
						return ret;
					}
				}
			}
		}
		int is_support_hgt = RequestDispatcher.getSettings()
				.getInt("is_support_hgt", 0);
		int is_support_sanban = RequestDispatcher.getSettings()
				.getInt("is_support_sanban", 0);

		boolean needQuery = false;
		for (BasePage page : input) {
			if (isHiddenPage(page.getPageInfo().getMarketId(), page
					.getPageInfo().getCodeId())) {
				needQuery = true;
			} else 
			if (is_support_hgt == 0 && page.getPageInfo().getMarketId() == 2815
					&& page.getPageInfo().getCodeId() == 2323) {
				needQuery = true;
			} else if (is_support_sanban == 10000
					&& page.getPageInfo().getMarketId() == 2815
					&& page.getPageInfo().getCodeId() == 2313) {
				needQuery = true;
			}else{
				filterArr.add(page);
			}

		}

		BasePage[] ret = null;
		try {
			ret = needQuery ? filterArr
					.toArray(new BasePage[filterArr.size()]) : input;
		} catch (ArrayStoreException e) {
			e.printStackTrace();
		}

		return ret;

	}

	protected boolean isHiddenPage(int marketId, int codeId) {
		if (marketId == 2815 && codeId == 2371) {
			return true;
		}

		return false;
	}

	/**
	 * Only moves the scroller; currentIndex is set only in addPages and onViewChange.
	 */
	private void showPage(int index) {
		scroller.setCurrentView(index);
	}

	public void notifyScreenChange(int screen) {
		scroller.onScreenChange(screen);
	}

	public void refreshCurrentPage() {
		SinglePage view = getCurrentPageView();
		if (view != null) {
			view.refresh();
		}
	}

	@Override
	public void notifyVisibleChange(boolean visible) {
		for (PageQueueVisibilityListener l: visibleListeners) {
			l.onVisibleChange(visible);
		}
	}

	@Override
	public void notifyThemeChanged() {
		Context context = HexinApplication.getInstance();
		int color = ResourceUtil.getColor(context, R.color.global_bg);
		// The instanceof test also covers null and skips a bar that is not a View.
		if (naviBar != null && naviBar instanceof View) {
			((View) naviBar).setBackgroundColor(color);
		}
		if (scroller != null) {
			scroller.setBackgroundColor(color);
		}
	}
}
