/*
 * Keeps one tab's stack of BasePage objects in pageStack, with the root page at index 0 and the
 * shown page last. Requests arrive through dispatchRequest, which reuses a matching page already
 * in the stack (dropping everything above it) or creates or caches a page and pushes it, first
 * removing pages whose level is not lower than the new one. After each change, refreshStack shows
 * and resumes the top page, updates the title and publishes the topmost data page's id to
 * RequestDispatcher. Back-key handling for portrait and landscape, exit confirmation, suspend and
 * restore, and the callbacks from plugin pages and page queues all act on the same stack.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.evtanix.android.component.hangqing.HangQingSelfcodeTableLandscape;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageStackController extends CurrentPage implements PageStackListener,PageFocusListener{
	/**
	 * Maps a top page id to the ids that may sit under it; getRelationLevel returns 3 for such a
	 * pair and -1 otherwise. Static and shared by every controller.
	 */
	public static Map<Integer,Integer[]>  relatedPages = new HashMap<Integer, Integer[]>();
	
	/**
	 * Ids checked by isLandscapePage; when one of them is the only page in the stack, a landscape
	 * back press shows the back-to-portrait notice.
	 */
	public static int[] landscapePageIds = new int[]{
		2238, 2239, 2240, 2241, 2242, 2248, 2249, 2257, 2215, 2217, 2224, 2226, 2796
	};
	
	/**
	 * Ids checked by isSpecialPage. openPage prepares the stock parameter for these ids, and
	 * handleSpecialBack reroutes back presses from them.
	 */
	public static int[] specialPageIds = new int[]{
		2205, 2216, 2210, 2225, 2221
	};
	
	/**
	 * Set by setPendingRequest and consumed once by restorePendingRequest, which clears it whether
	 * or not it replays it.
	 */
	private RequestBase pendingRequest;
	

	protected TabInfo currentTabInfo;

	/**
	 * True between suspend and onForeground. While it is true, onPageClosed ignores plugin closes
	 * and suspendAndSave does nothing.
	 */
	protected boolean suspended = false; // 暂停和恢复相关。
	/**
	 * Id of the stack's root page, set by resetStack and rebuildStack. It differs from
	 * getCurrentTabId, which reads currentTabInfo.
	 */
	protected int currentTabId = 0;

	protected int tabIndex;// 所属tab的索引.
	
	private ViewController viewController;
	
	private DialogFragment dialogFragment;
	
	/**
	 * 保存上一次挂起时页面栈中的页面ID
	 */
	protected int[] savedPageIds;
	
	/**
	 * Null until resetStack receives a non-null page. Most back-key, rebuild and size methods read
	 * it without a null check, so setModel or resetStack must run first.
	 */
	ArrayList<BasePage> pageStack;
	protected TabModel currentModel;
	
	/**
	 * Each construction puts the same entries into the shared map; put replaces existing keys, so
	 * repeated construction leaves the map unchanged.
	 */
	public PageStackController(int tabIndex) {
		relatedPages.put(2704, new Integer[]{1564, 2713, 1566, 1565, 2707});
		relatedPages.put(2058, new Integer[]{2218});
		relatedPages.put(2729, new Integer[]{2721, 2722, 2723, 2724, 2725});
		relatedPages.put(2209, new Integer[]{2222, 2220, 2223});
		this.tabIndex = tabIndex;
	}
	
	public void setViewController(ViewController viewController) {
		this.viewController = viewController;
	}
	
	/**
	 * Only models of type 1019 are used. The root page is fetched with extra id -1 and attached
	 * before resetStack, so its listeners are already registered. If the fetch returns null, the
	 * old stack stays and only an error is logged. Tab info is saved only when both the tab key
	 * and the title are non-null.
	 */
	public void setModel(Model model) {
		if (model != null) {
			if (model.getType() == 1019) {
				currentModel = (TabModel) model;
				BasePage p = RequestDispatcher.getStockTable(currentModel.getRootPageId(), -1);
				attachPage(p);
				if (null != p) {
					resetStack(p);
				} else {
					Logger.printStdout("CEQNavigationController setModel occor an error !!");
				}

				String tabTitle = currentModel.getTitle();
				if (currentModel.getTabKey() != null && tabTitle != null) {
					setTabInfo(currentModel.getTabKey(), tabTitle,model
							.getComponentIndex());
				}
			}

		}
	}
	
	/**
	 * 显示并恢复栈顶页面，同时刷新焦点页面。
	 * 
	 * @param bGotoTabRoot
	 * @param requestOrientation
	 */
	public void refreshStack(boolean bGotoTabRoot, int requestOrientation) {
		// Order matters: show the top page, resume it (it gets its parameter), show the title it
		// then holds, then publish the focused data page id. The top page may be null on an empty
		// stack, and resumePage accepts that.
		BasePage topPage = this.getTopPage();
		showPage(topPage,requestOrientation);
		resumePage(topPage);
		viewController.updateTitle(topPage);
		refreshFocusedTab();
	}
	
	/**
	 * Plugin pages go through showPluginPage, which receives no orientation; every other page is
	 * shown with the requested orientation.
	 */
	public void showPage(BasePage page,int requestOrientation) {
		if (page instanceof PluginPage) {
			viewController.showPluginPage(page);
		}else {
			viewController.showPage(page, requestOrientation);
		}
	}
	
	/**
	 * Replaces the stack with a new list holding only the given page and makes that page's id the
	 * root id; null leaves both unchanged.
	 */
	public void resetStack(BasePage defaultPage) {
		if (null != defaultPage) {
			currentTabId = defaultPage.getPageId();
			pageStack = new ArrayList<BasePage>();
			pageStack.add(defaultPage);
		}
	}
	
	/**
	 * 进入子页面
	 * 
	 * @param newPage
	 * @param requestOrientation
	 * @return 是否已压入页面栈
	 */
	private boolean pushPage(BasePage newPage, int requestOrientation) {
		// Pauses the current top before any removal, so the old top is paused even if
		// removeHigherPages then destroys it. Returns true once the page is added; with a null
		// page or a null stack, nothing happens and the method returns false.
		boolean bPushed = false;

		if (null != newPage && null != pageStack) {
			
			if (pageStack.size() > 0) {
				// 进入新的BasePage前,先暂停现有BasePage
				BasePage previousPage = pageStack.get(pageStack.size() - 1);
				pausePage(previousPage);
			}

			if (newPage instanceof BasePage) {
				// 如果具有比newPage更高级的page,都删除。
				removeHigherPages(newPage);

				// 进入新页面。
				pageStack.add(newPage);
				Logger.logVerbose("sendlog", "pushUIController mIndexOfTabBar="
						+ this.tabIndex + ", newController " + newPage.getPageId());
				bPushed = true;
			}
			refreshStack(true, requestOrientation);
		}

		return bPushed;
	}
	
	/**
	 * Walks down from the top and removes pages whose level is at least the new page's level,
	 * stopping at the first lower one. For example, stack levels [0, 2, 3] with a new page at
	 * level 2 lose the 3 and the 2, leaving [0] before the push. Null pages count as level 0.
	 */
	private void removeHigherPages(BasePage newPage) {
		// 如果具有比newPage更高级的page,都删除。
		int newPageLevel = getPageLevel(newPage);
		for (int i = pageStack.size() - 1; i >= 0; --i) {
			BasePage theLastPage = pageStack.get(i);
			int level = getPageLevel(theLastPage);
			if (level >= newPageLevel) {
				if (theLastPage instanceof PluginPage) {
					((PluginPage) theLastPage).close();
				}
				// 页面栈清理页面 销毁Controller对象
				theLastPage = pageStack.remove(i);
				destroyPage(theLastPage);
			} else {
				break;
			}
		}
	}
	
	private int getPageLevel(BasePage page) {
		return page != null ? page.getLevel() : 0;
	}
	
	private void pausePage(BasePage page) {
		page.onPause();//交给具体页面实现
	}
	
	protected void resumePage(BasePage page) {
		if (page != null) {
			page.onResume();//交给具体页面实现
		}
	}
	
	/**
	 * Removing the page from PageCacheManager means createPageForRequest cannot hand back this
	 * destroyed instance later.
	 */
	private void destroyPage(BasePage page) {
		page.onDestroy();//交给具体页面实现
		PageCacheManager.getInstance().removePage(page);
	}
	
	/**
	 * Never removes the root: with one page left, nothing happens. The dropped page is paused
	 * before it is destroyed. bHasAnim is passed as refreshStack's first argument.
	 */
	private void popPage(int requestOrientation, boolean bHasAnim) {

		if (pageStack.size() > 1) {
			// 页面栈操作
			BasePage dropController = pageStack.remove(pageStack.size() - 1);

			// 销毁Controller
			Logger.logDebug("sendlog", "popUIController mIndexOfTabBar="
					+ this.tabIndex + ", when back or Dialog dismiss "
					+ dropController.getPageId());
			pausePage(dropController);
			destroyPage(dropController);
			refreshStack(bHasAnim, requestOrientation);
		}
	}
	
	/**
	 * Finds the target by identity, searching from the top, then removes and destroys every page
	 * above it, closing plugin pages first. Returns false with nothing changed when the target is
	 * not in the stack. Animation is turned off only when every removed page was a plugin and
	 * bHasAnim is false; when the target is already on top, nothing is removed and that flag stays
	 * true.
	 */
	private boolean removePagesAbove(BasePage targetPage,
			int requestOrientation, boolean bHasAnim) {
		boolean bSucceeded = false;

		if (targetPage != null && pageStack != null) {
			// 删除目标页面之上的页面。
			Logger.logDebug("sendlog", "popUIController mIndexOfTabBar="
					+ this.tabIndex + ", remove lower level page than page "
					+ targetPage.getPageId());
			int count = pageStack.size();

			// 查找目标页面的页面索引.
			int targetPageIndex = -1;
			for (int i = pageStack.size() - 1; i >= 0; --i) {
				if (pageStack.get(i) == targetPage) {
					targetPageIndex = i;
					break;
				}
			}

			// 删除更高级的页面。
			if (targetPageIndex >= 0) {
				BasePage aboveTargetPage = null;
				boolean bAllAbovePagesArePlugin = true;
				for (int i = count - 1; i > targetPageIndex; --i) {
					// 页面栈清理页面 销毁Controller对象
					aboveTargetPage = pageStack.remove(i);
					if (aboveTargetPage instanceof PluginPage) {
						((PluginPage) aboveTargetPage).close();
					}else {
						bAllAbovePagesArePlugin = false;
					}
					destroyPage(aboveTargetPage);
				}
				boolean bNeedAnim = true;
				if (bAllAbovePagesArePlugin && !bHasAnim) {
					bNeedAnim = false;
				}
				refreshStack(bNeedAnim, requestOrientation);
				bSucceeded = true;
			}
		}
		return bSucceeded;
	}
	
	/**
	 * Null when the stack is null or empty.
	 */
	public BasePage getTopPage() {
		BasePage returnPage = null;

		if (null != pageStack && pageStack.size() > 0) {
			int index = pageStack.size();
			returnPage = pageStack.get(index - 1);
		}

		return returnPage;
	}
	
	public Model getModel() {
		return currentModel;
	}
	
	protected boolean setTabInfo(String tabInfo, String title,
			int componentIndex) {
		// 保存数据
		currentTabInfo = new TabInfo(tabInfo, title, componentIndex);
		return true;
	}
	
	public TabInfo getTabInfo() {
		return currentTabInfo;
	}
	
	/**
	 * Returns -1 when no tab info has been set. The value keys the page cache and drives the 6629
	 * checks in back handling.
	 */
	public int getCurrentTabId() {
		return currentTabInfo != null ? currentTabInfo.getTabId() : -1;
	}
	
	
	/**
	 * Scans from the bottom, so the lowest match wins. A PageQueue matches when it holds the page
	 * id, and pageIndex then records that id's position in the queue; other page kinds match on
	 * their own id. Returns false when the stack is null, or when the matched page is reused and
	 * is already on top; onRequest, openPage and restorePendingRequest then call refreshStack
	 * themselves. Returns true otherwise, including when no page could be created.
	 */
	public boolean dispatchRequest(RequestPacket requestPacket) {
		boolean result = false;
		if (pageStack != null) {
			BasePage page = null;//命中的栈中页面
			int PageId = requestPacket.getPageId();
			boolean foundPageInStack = false;
			int stackPageIndex = -1;//命中页面在stack中的索引
			int pageIndex = -1;//命中页面在PageQueue中的索引
			int pageSize = pageStack.size();
			for (int i = 0; i < pageSize; i++) {
				BasePage p = pageStack.get(i);
				if (p instanceof PageQueue) {
					int index = ((PageQueue) p).indexOfPage(PageId);
					if (index >= 0) {
						foundPageInStack = true;
						pageIndex = index;
						stackPageIndex = i;
						break;
					}
				} else if (p instanceof SinglePage
						|| p instanceof PluginPage
						|| p instanceof PageWrapper) {
					if (p.getPageId() == PageId) {
						foundPageInStack = true;
						stackPageIndex = i;
						break;
					}
				}
			}

			if (foundPageInStack && !requestPacket.isNewInstance()) {
				// 队列中某个页面切换的情况。
				boolean isTopPage = false;
				page = pageStack.get(stackPageIndex);
				BasePage topPage = this.getTopPage();
				// Compares ids rather than identity: a top page with the same id as the matched
				// one counts as the top.
				if (topPage.getPageId() == page.getPageId()) {
					isTopPage = true;
				}

				if (pageIndex != -1) {
					// 页面队列切换
					page.onBeforeSwitch();
					((PageQueue) page).switchPage(pageIndex, requestPacket);
				} else if (page instanceof SinglePage
						|| page instanceof PluginPage) {
					SinglePage singlePage = (SinglePage) page;
					RuntimeParam data = requestPacket.getActionData();
					if (data != null) {
						singlePage.setActionData(data);
					}
				} else if (page instanceof PageWrapper) {
					PageWrapper pageWrapper = (PageWrapper) page;
					pageWrapper.setExtraId(requestPacket.getExtraId());
					RuntimeParam data = requestPacket.getActionData();
					if (null != data) {
						pageWrapper.setActionData(data);
					}
				}

				// Removing the pages above triggers refreshStack inside removePagesAbove, so this
				// path needs no separate refresh.
				if (!isTopPage) {
					// 非栈顶页面，删除其上的页面。
					removePagesAbove(page, requestPacket.getRequestOrientation(), true);
				}
				result = !isTopPage;
			} else {
				// 不复用栈中页面时，创建页面并压栈
				page = createPageForRequest(requestPacket);
				if (page != null) {
					pushPage(page, requestPacket.getRequestOrientation());
				}
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 从缓存中拿页面
	 * 
	 * @param pageId
	 * @return
	 */
	private BasePage getCachedPage(int pageId) {
		return PageCacheManager.getInstance().getPage(getCurrentTabId(), pageId);
	}
	
	/**
	 * 为请求创建页面,若不存在
	 * 
	 * @param pack
	 * @return
	 */
	private BasePage createPageForRequest(RequestPacket pack) {
		// A cached page is cast to PageQueue and switched to the position of the requested id, so
		// the cache is expected to hold queues. Otherwise a new page is built with the packet's
		// extra id and given its action data. Either result is attached before it is returned.
		BasePage newController = null;
		int pageId = pack.getPageId();
		newController = getCachedPage(pageId);
		// 能从缓存中拿到页面. notify
		if (newController != null) {
			newController.onBeforeSwitch();
			PageQueue q = ((PageQueue) newController);
			q.switchPage(q.indexOfPage(pageId), pack);
		} else {
			newController = RequestDispatcher.getStockTable(pageId,
					pack.getExtraId());
			RuntimeParam data = pack.getActionData();
			if (newController != null && data != null) {
				newController.setActionData(data);
			}
		}
		if (newController != null) {
			attachPage(newController);
		}
		return newController;
	}
	
	/**
	 * Plugin pages report closes to onPageClosed, and page queues report focus changes to
	 * pageQueueFocusPageChange. A null page or any other kind registers nothing.
	 */
	private void attachPage(BasePage page) {
		if (page instanceof PluginPage) {
			((PluginPage) page).setPageStackListener(this);
		} else if (page instanceof PageQueue) {
			((PageQueue) page).addFocusListener(this);
		}
	}
	
	/**
	 * 取得在页面栈顶并显示出来的SinglePage对象。
	 * 
	 * @return
	 */
	public SinglePage getTopDataPage() {
		// For a queue, returns its currently shown page; for a wrapper, returns the wrapped page;
		// for an empty stack or any other type, returns null.
		BasePage topPage = getTopPage();
		if (topPage instanceof PageQueue) {
			return ((PageQueue) topPage).getCurrentPageView();
		} else if (topPage instanceof SinglePage) {
			return (SinglePage) topPage;
		} else if (topPage instanceof PageWrapper) {
			return ((PageWrapper) topPage).getWrappedPage();
		}
		return null;
	}
	
	/**
	 * 横屏按返回键
	 */
	public void onBackLandscape() {
		// With exactly one page, only special root cases are handled; with more, the top is
		// popped; with an empty stack, nothing happens.
		int size = pageStack.size();
		Logger.logDebug("sendlog", "backOnLandscape stackSize=" + size);
		if (size == 1) {
			handleLandscapeBack(size);
		} else if (size > 1) {
			popTopOrReturn(size);
		}
	}

	/**
	 * 可以处理点击返回键
	 */
	public boolean canHandleBack(boolean bIsGoBackToFirstPage) {
		// True at the root (one page or none) when the tab is not 6629 and the caller is not going
		// back to the first page. Otherwise the answer comes from handleTabSpecialBack, which may
		// also clear the user's timeshare flag.
		boolean ret = false;
		if (pageStack.size() <= 1
				&& getCurrentTabId() != 6629
				&& !bIsGoBackToFirstPage) {
			ret = true;
		} else {
			ret = handleTabSpecialBack();
		}
		return ret;
	}
	
	/**
	 * 竖屏按返回键
	 * 
	 * @param bIsGoBackToFirstPage
	 *            是否回退到首页
	 * 
	 */
	public void onBackPortrait(boolean bIsGoBackToFirstPage) {
		// At a single root page with the app active, the navigator handles back. Otherwise, with
		// two or more pages, the top page's view may consume the key through KeyHandlerView before
		// the stack is popped. With one page or none, tab 6629 goes to the exit flow, and a
		// request for the first page goes home.
		int size = pageStack.size();
		if (size == 1 && HexinApplication.getInstance().isActive()
				&& AppNavigator.getInstance() != null) {
			
			AppNavigator.getInstance().onBack();
		} else {
			Logger.logDebug("sendlog", "backOnPortrait stackSize=" + size
					+ ",isGobackToFirstPage=" + bIsGoBackToFirstPage);
			if (size > 1) { // 栈里面还有页面

				BasePage currentTopPage = pageStack.get(pageStack.size() - 1);
				boolean handleBack = false;

				View ceqView = currentTopPage.getView();
				if (ceqView != null && ceqView instanceof KeyHandlerView) {
					handleBack = ((KeyHandlerView) ceqView).onKeyDown(KeyEvent.KEYCODE_BACK);

				}
				if (!handleBack) {
					popTopOrReturn(size);
				}

			} else if (getCurrentTabId() == 6629) {
				exitApp(size);
			} else if (bIsGoBackToFirstPage) {
				goToHomePage();
			}
		}
	}
	
	/**
	 * Page 2242 requests 2241 and page 2795 requests 2249; any other listed landscape page only
	 * shows a notice, and the stack is untouched.
	 */
	private void handleLandscapeBack(int size) {
		BasePage theLast = pageStack.get(size - 1);
		if (theLast.getPageId() == 2242) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2241));
		} else if (theLast.getPageId() == 2795) {
			RequestDispatcher.submitTask(new RequestPacket(1, 2249));
		} else if (isLandscapePage(theLast.getPageId())) {
			Context context = RequestDispatcher.getUiManager().getActivity();
			ToastMaker.makeText(context,
							context.getResources().getString(
									R.string.notice_back_to_portrait),
							2 * 1000, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Needs at least two pages, since it reads the page below the top. handleSpecialBack takes
	 * precedence. A plugin top is only closed, and the stack is not changed here. Otherwise the
	 * relation level of the top two pages is passed to popPage as its orientation argument.
	 */
	private void popTopOrReturn(int size) {
		if (handleSpecialBack())
			return;
		BasePage previousController = pageStack.get(size - 1);
		BasePage relativeController = pageStack.get(size - 2);

		if (previousController instanceof PluginPage) {
			((PluginPage) previousController).close();
		} else {
			int level = getRelationLevel(previousController, relativeController);
			popPage(level, true);
		}
	}
	
	private void goToHomePage() {
		RequestDispatcher.submitTask(new RequestPacket(1,
				QsConfig.getCurrentLimit()));
	}
	
	/**
	 * Returns without any action when the UI manager, its activity or the user info is missing. An
	 * empty stack shows the init-failure toast instead of the dialog.
	 */
	private void exitApp(int size) {
		if (null == RequestDispatcher.getUiManager()
				|| null == RequestDispatcher.getUiManager().getActivity() || null == RequestDispatcher.getUserInfo()) {
			return;
		}
		
		if (size == 0) {
			try {
				Logger.logError("PageStackController", "PageStackController  back error stackSize == 0");
				ToastMaker.makeText(RequestDispatcher.getUiManager().getActivity(),
						RequestDispatcher.getUiManager().getActivity().getResources().getString(R.string.init_fail),
						2 * 1000, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showExitDialog(size);
		}
	}
	
	/**
	 * No dialog is shown when the top page is 2281. The factory receives the cancel text before
	 * the ok text; ok_btn gets the confirm listener and cancel_btn gets the cancel listener.
	 */
	private void showExitDialog(int size) {
		BasePage theLast = pageStack.get(size - 1);
		if (theLast.getPageId() != 2281) {
			Context theView = RequestDispatcher.getUiManager().getActivity();
			String btnstr1 = theView.getResources().getString(
					R.string.button_ok);
			String btnstr2 = theView.getResources().getString(
					R.string.button_cancel);
			Dialog handicapCustomDialog = DialogFactory.createDialog(
					theView,
					"\u63d0\u793a",
					theView.getResources().getString(
							R.string.dialog_exit_info), btnstr2, btnstr1);
			if (handicapCustomDialog != null) {
				((Button) handicapCustomDialog.findViewById(R.id.ok_btn)).setOnClickListener(new ExitConfirmListener(this, handicapCustomDialog));
				((Button) handicapCustomDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new ExitCancelListener(this, handicapCustomDialog));
				handicapCustomDialog.show();
			}
		}
	}
	
	/**
	 * Exceptions thrown by dismiss are swallowed, so calling this with the fragment already gone
	 * has no effect.
	 */
	public void dismissDialog() {
		if (dialogFragment != null) {
			try {
				dialogFragment.dismiss();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Reads the top page's data id (a queue's current page, or the page itself). Returns true only
	 * for 2205 when the user info marks it as coming from the portrait timeshare view. The flag is
	 * cleared at that point, so the next back press is handled normally.
	 */
	private boolean handleTabSpecialBack() {
		boolean retValue = false;
		int stackSize = pageStack.size();
		int topIndex = stackSize - 1;
		BasePage topPage = pageStack.get(topIndex);
		int id = -1;
		if (topPage instanceof PageQueue) {
			id = ((PageQueue) topPage).getCurrentPageView().getPageId();
		} else if (topPage instanceof SinglePage) {
			id = ((SinglePage) topPage).getPageId();
		}

		UserInfo info = RequestDispatcher.getUserInfo();
		boolean isFromPortraitTimeShare = false;
		if (null != info) {
			isFromPortraitTimeShare = info.isFromPortraitTimeShare();
		}
		if (id == 2205 && isFromPortraitTimeShare) {
			if (null != info)
				info.setFromPortraitTimeShare(false);
			retValue = true;
		}
		return retValue;
	}
	
	/**
	 * Applies when the top data page is a special id and the page below shows 2247 or 2204. If the
	 * application holds a saved stock, it submits a prepared request for 2221 with that stock,
	 * clears the saved stock and consumes the back press. Without a saved stock, the normal pop
	 * continues.
	 */
	private boolean handleSpecialBack() {
		int stackSize = pageStack.size();
		int topIndex = stackSize - 1;
		BasePage topPage = pageStack.get(topIndex);
		BasePage previousPage = pageStack.get(topIndex - 1);

		int id = -1;
		if (topPage instanceof PageQueue) {
			id = ((PageQueue) topPage).getCurrentPageView().getPageId();
		} else if (topPage instanceof SinglePage) {
			id = ((SinglePage) topPage).getPageId();
		}

		int previousId = -1;
		if (previousPage instanceof PageQueue) {
			previousId = ((PageQueue) previousPage)
					.getCurrentPageView().getPageId();
		} else if (previousPage instanceof SinglePage) {
			previousId = ((SinglePage) previousPage).getPageId();
		}

		if (isSpecialPage(id)
				&& (previousId == 2247 || previousId == 2204)) {
			RequestPacket request = new RequestPacket(1, 2221);

			Context theView = RequestDispatcher.getUiManager().getActivity();
			StockInfo stockInfo = ((HexinApplication) theView
					.getApplicationContext()).getSavedStockInfo();
			if (stockInfo != null) {
				RuntimeParam param = new RuntimeParam(1, stockInfo);
				param.prepare();
				request.setParam(param);
				RequestDispatcher.submitTask(request);

				((HexinApplication) theView
						.getApplicationContext())
						.setSavedStockInfo((StockInfo) null);
				return true;
			}

		}
		return false;
	}
	
	public void setPendingRequest(RequestBase request) {
		this.pendingRequest = request;
	}
	
	/**
	 * A non-null event opens its page carrying the current top page's stock; a null event replays
	 * the pending request instead.
	 */
	public void onNotify(NotifyEvent event) {
		if (event != null) {
			notifyWithTopPage(event);
		} else {
			restorePendingRequest();
		}
	}
	
	private void notifyWithTopPage(NotifyEvent event) {
		String tabName = null;
		String stockCode = null;

		SinglePage page = getTopDataPageOrNull();
		if (page != null) {
			stockCode = page.getStockCode();
			tabName = page.getStockName();
		}
		openPage(event.getPageId(), stockCode, tabName, null);
	}
	
	private SinglePage getTopDataPageOrNull() {
		SinglePage page = null;
		BasePage top = getTopPage();
		if (top instanceof SinglePage) {
			page = (SinglePage) top;
		} else if (top instanceof PageQueue) {
			page = ((PageQueue) top).getCurrentPageView();
		} else if (top instanceof PageWrapper) {
			page = ((PageWrapper) top).getWrappedPage();
		}
		return page;
	}
	
	/**
	 * Only action types 7501, 7510 and 7531 are replayed, and each is cast to RequestPacket; any
	 * other pending request is dropped. When nothing is replayed, the top page is refreshed with
	 * orientation -1.
	 */
	private void restorePendingRequest() {
		boolean isRequestHandled = false;
		if (pendingRequest != null) {
			int requestAction = pendingRequest.getActionType();
			if (requestAction == 7501
					|| requestAction == 7510
					|| requestAction == 7531) {
				RequestPacket packet = (RequestPacket) pendingRequest;
				if (!dispatchRequest(packet)) {
					refreshStack(true, packet.getRequestOrientation());
				}
				isRequestHandled = true;
			}
			pendingRequest = null;
		}
		if (!isRequestHandled)
			refreshStack(true, -1);
	}
	
	@Override
	public void onPageClosed(int pageId) {
		if (!this.suspended && pageStack.size() > 1) {
			BasePage page = pageStack
					.get(pageStack.size() - 1);
			if (page instanceof PluginPage) {
				if (page.getPageId() == pageId) {
					popPage(-1, false);
				}
			}
		}
	}

	/**
	 * Pauses the top page and records the stack's ids but does not set suspended; onBackground
	 * calls suspend right after.
	 */
	public void suspendAndSave() {
		if (!this.suspended) {
			BasePage top = getTopPage();
			pausePage(top);
			savedPageIds = getStackPageIds();
		}
	}

	/**
	 * When no data page is found, the previously published page id stays in place.
	 */
	private void refreshFocusedTab() {
		SinglePage dataPage = findTopDataPage();
        if (dataPage != null) {
        	RequestDispatcher.setCurrentPageId(dataPage.getPageId());
        }
	}

	/**
	 * Walks down from the top and skips pages that are neither SinglePage nor PageQueue, so the
	 * published id can come from a page below the shown one.
	 */
	private SinglePage findTopDataPage() {
		for (int i = pageStack.size() - 1; i >= 0; --i) {
        	BasePage page = pageStack.get(i);
        	if (page instanceof SinglePage) {
        		return (SinglePage) page;
        	} else if(page instanceof PageQueue) {
        		return ((PageQueue) page).getCurrentPageView();
        	}
        }
        return null;
	}

	public void suspend() {
		this.suspended = true;
	}

	/**
	 * 重建页面栈：只保留栈底页面，必要时按rootPageId重建栈底页面。
	 * 
	 * @param bGotoRootPage
	 *            true且页面栈发生变化时刷新显示
	 * @param rootPageId
	 *            根页面ID，0表示使用当前tab ID，-3表示不重建根页面
	 */
	public void rebuildStack(boolean bGotoRootPage, int rootPageId) {
		// The stack is first cut down to its root, with the removed pages destroyed from the top
		// down. The root is then replaced when its id differs from the target id. For example,
		// with currentTabId 100 and a root of 100, rootPageId 0 keeps the root, while rootPageId
		// 200 destroys it and builds page 200. An empty stack is left untouched.
		boolean bClearStack = false;

		if (pageStack.size() > 0) {
			int stackSize = pageStack.size();

			BasePage oldPage;
			if (stackSize > 1) {
				for (int i = stackSize - 1; i > 0; --i) {
					oldPage = pageStack.remove(i);
					destroyPage(oldPage);
					bClearStack = true;
				}
			} else if (stackSize == 1) {
				// 栈中只有一个页面
				oldPage = getTopPage();

				bClearStack = false;
				// 如果不清理。则 不进行刷新。
			}

			if (rootPageId != -3) {
				BasePage p = pageStack.get(0);

				currentTabId = rootPageId == 0 ? currentTabId : rootPageId;
				if (p.getPageId() != currentTabId) {
					oldPage = pageStack.remove(0);
					destroyPage(oldPage);

					// 创建新的根页面
					BasePage newPage = RequestDispatcher.getStockTable(currentTabId, -1);
					attachPage(newPage);
					pageStack.add(newPage);

					if (newPage instanceof PageQueue) {
						((PageQueue) newPage).addFocusListener(this);
					}
					bClearStack = true;
				}
			}
		}
		if (bGotoRootPage) {
			if (bClearStack) {
				refreshStack(true, -1);
			}
		}
	}
	
	public int getStackSize() {
		return pageStack.size();
	}
	
	/**
	 * Ids are listed from bottom to top, so index 0 is the root.
	 */
	public int[] getStackPageIds() {
		int size = getStackSize();
		int[] pageIds = new int[size];
		for (int i = 0; i < size; i++) {
			BasePage page = pageStack.get(i);
			pageIds[i] = page.getPageId();
		}
		return pageIds;
	}
	
	/**
	 * 页面恢复时，关闭栈顶的插件页面，或标记横屏自选表格需要恢复
	 */
	public void onPageRestore() {
		// A plugin on top is removed and closed without onDestroy, cache removal or a refresh.
		BasePage top = getTopPage();
		if (top instanceof PluginPage) {
			BasePage page = pageStack.remove(pageStack
					.size() - 1);
			((PluginPage) page).close();
		} else if(top instanceof SinglePage && top.getPageId() == 2201) {
			HangQingSelfcodeTableLandscape.setNeedRestore(true);
		}
	}
	
	/**
	 * 获取页面栈的栈顶ID(所有类型页面)
	 */
	public int getTopPageId() {
		// Returns 0 for a null or empty stack; otherwise the top page's own id, which for a queue
		// is not its current page's id.
		int pageId = 0;
		if (pageStack != null && pageStack.size() > 0) {
			int count = pageStack.size();
			for (int i = count - 1; i >= 0; --i) {
				BasePage page = pageStack.get(i);
				if (page instanceof BasePage) {
					pageId = page.getPageId();
					break;
				}
			}
		}
		return pageId;
	}
	
	@Override
	public void pageQueueFocusPageChange(int pageQueueId, int pageFromIndex, int pageToIndex) {
		// Acts only when the changed queue is on top, compared by id. It republishes the data page
		// id and the title without showing or resuming anything again.
		if (getTopPage().getPageId() == pageQueueId) {
			refreshFocusedTab();
			viewController.updateTitle(getTopPage());
		}
	}
	
	public void openPage(int pageId, String stockCode, String tabName,
			RuntimeParam data) {
		// A stock parameter built from the code and name replaces the caller's data only when at
		// least one of them is non-null. It is prepared for special ids; it is left unprepared
		// when the top queue already holds the id or the top single page has that same id. If
		// dispatchRequest reports the page was already on top, the stack is refreshed here.
		BasePage topPage = getTopPage();

		RuntimeParam param = null;
		if (topPage instanceof PageQueue) {
			int pageIndex = ((PageQueue) topPage).indexOfPage(pageId);
			((PageQueue) topPage).notifyScreenChange(pageId);
			if (isSpecialPage(pageId)) {
				if (stockCode != null || tabName != null) {
					param = new RuntimeParam(1,
							new StockInfo(tabName, stockCode));
					param.prepare();
				}
			} else if (pageIndex != -1) {
				if (stockCode != null || tabName != null) {
					param = new RuntimeParam(1,
							new StockInfo(tabName, stockCode));
				}
			}

		} else if (topPage instanceof SinglePage) {
			if (topPage.getPageId() == pageId) {
				if (stockCode != null || tabName != null) {
					param = new RuntimeParam(1,
							new StockInfo(tabName, stockCode));
				}
			} else if (isSpecialPage(pageId)) {
				if (stockCode != null || tabName != null) {
					param = new RuntimeParam(1,
							new StockInfo(tabName, stockCode));
					param.prepare();
				}
			}
		}

		RequestPacket packet = new RequestPacket(23, pageId);
		
		if (param == null) {
			packet.setParam(data);
		} else {
			packet.setParam(param);
		}

		boolean pushed = dispatchRequest(packet);

		if (!pushed) {
			refreshStack(true, packet.getRequestOrientation());
		}
	}
	
	/**
	 * Calls onDestroy on every page but leaves each one in the stack and in the page cache.
	 */
	public void refreshAllPages() {
		for (int i = pageStack.size() - 1; i >= 0; --i) {
			BasePage page = pageStack.get(i);
			page.onDestroy();
		}
	}
	
	private boolean isLandscapePage(int id) {
		boolean ret = false;
		for (int i = 0, size = landscapePageIds.length; i < size; ++i) {
			if (id == landscapePageIds[i]) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	private boolean isSpecialPage(int id) {
		boolean ret = false;
		for (int i = 0, size = specialPageIds.length; i < size; ++i) {
			if (id == specialPageIds[i]) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Both ids come from a SinglePage or from a queue's current page; other kinds give -1. For
	 * example, a top showing 2704 over a page showing 2713 gives 3, and any pair not in
	 * relatedPages gives -1.
	 */
	private int getRelationLevel(BasePage higherPage, BasePage lowerPage) {
		int level = -1;
		if (higherPage != null && lowerPage != null) {
			int higherId = -1, lowerId = -1;
			if (higherPage instanceof SinglePage) {
				higherId = ((SinglePage) higherPage).getPageId();
			} else if (higherPage instanceof PageQueue) {
				higherId = ((PageQueue) higherPage).getCurrentPageView().getPageId();
			}

			if (lowerPage instanceof SinglePage) {
				lowerId = ((SinglePage) lowerPage).getPageId();
			} else if (lowerPage instanceof PageQueue) {
				lowerId = ((PageQueue) lowerPage).getCurrentPageView().getPageId();
			}

			Integer[] ids = relatedPages.get(higherId);
			if (ids != null) {
				for (Integer lowerPageId : ids) {
					if (lowerId == lowerPageId.intValue()) {
						level = 3;
						break;
					}
				}
			}
		}
		return level;
	}

	/**
	 * The tab comes to the front: the top page is shown and resumed (the root page is created
	 * from the model on first use).
	 */
	@Override
	public void onForeground() {
		suspended = false;
		refreshStack(true, -1);
	}

	/**
	 * The tab leaves the front: the top page is paused and the stack's ids are kept.
	 */
	@Override
	public void onBackground() {
		suspendAndSave();
		suspend();
	}

	/**
	 * Opens the requested page in this tab; when the page is already on top it is shown again.
	 */
	@Override
	public void onRequest(RequestPacket requestPacket) {
		if (!dispatchRequest(requestPacket)) {
			refreshStack(true, requestPacket.getRequestOrientation());
		}
	}

	/**
	 * The tab is released: every page of the stack is destroyed.
	 */
	@Override
	public void onRemove() {
		// Each page is removed from the top down, destroyed and dropped from the cache; the stack
		// is left empty, not null.
		if (pageStack != null) {
			for (int i = pageStack.size() - 1; i >= 0; --i) {
				destroyPage(pageStack.remove(i));
			}
		}
	}
}
