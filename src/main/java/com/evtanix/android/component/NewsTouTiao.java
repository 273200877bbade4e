/*
 * A paged news list view that loads headline pages from a request URL, turns parsed tables into
 * news items, and fetches their thumbnail images into a cache folder. Parsed pages go through
 * parseResponse or parsePendingResponse into items or pendingItems, and list updates are handed to
 * the NewsHandler as numbered messages. Scrolling near the last loaded row asks for the next page
 * through a URL rewritten with the page index. The lifecycle callbacks decide when to reload,
 * refresh read states or release everything; after onRemove most list, adapter and handler fields
 * are null.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.optimize.ExpiredImageCleanTask;
import com.evtanix.optimize.ImageDownloadTask;
import com.evtanix.optimize.NewsHandler;
import com.evtanix.optimize.DownloadCallback;
import com.evtanix.optimize.NewsAdapter;
import com.evtanix.optimize.NewsItem;
import com.evtanix.optimize.PushService;
import com.evtanix.optimize.PushMessage;
import com.evtanix.optimize.FileDownloadManager;
import com.evtanix.optimize.DownloadRequest;
import com.evtanix.optimize.ResourceUtil;
import com.evtanix.optimize.ComponentLifecycle;
import com.evtanix.optimize.ToastMaker;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.NewsMessage;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.BitmapCache;
import com.evtanix.optimize.NewsXmlParser2;
import com.evtanix.optimize.ParsedData;
import com.evtanix.optimize.NewsTable;
import com.evtanix.optimize.HeadlineItem;
import com.evtanix.optimize.ThreadPool;
import com.evtanix.optimize.Logger;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsTouTiao extends NewsBase implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, ComponentLifecycle {

	public static final int UPDATE_IMAGE = 1; // 更新图片

	/**
	 * Row count that the scroll checks compare against getLastVisiblePosition; a full refresh in
	 * parseResponse subtracts pageSize from it.
	 */
	public int itemOffset;// 上次加载的item总数
	public int total; // 新闻总条数

	public int pageCount; // 要分多少页
	protected int currentPage; // 当前页
	public int pageSize; //每页条数
	public NewsAdapter adapter; // 数据适配器
	public View progressView;
	public boolean initialLoad; // 控件是不是第一次被加载

	protected int columnType;

	private String imageCacheDir;

	/**
	 * File names that loadImageIfNeeded treats as not yet on disk; a name that is absent here
	 * counts as ready to show.
	 */
	private CopyOnWriteArrayList<String> imageCacheKeys = new CopyOnWriteArrayList<String>();

	private DownloadCallback downloadCallback;

	private NewsTouTiaoAdsView adsView;

	/**
	 * Holds image file names, not URLs, already handed to the download manager since the last
	 * loadPage call, which empties it.
	 */
	private CopyOnWriteArrayList<String> requestedUrls = new CopyOnWriteArrayList<String>();

	private HeadlineItem firstItem;

	/**
	 * Keys removed from the shared bitmap cache and recycled in recycleBitmaps; set to null
	 * afterwards, so the null check in onRemove stops a second pass.
	 */
	private Set<String> pendingImageUrls = new HashSet<String>();
	private List<RelativeLayout> adLayouts = new ArrayList<RelativeLayout>();
	private Handler handler = new NewsHandler(this);
	public List<NewsItem> items = new ArrayList<NewsItem>();
	/**
	 * Rows from parsePendingResponse, kept apart from items; onItemClick also accepts clicks when
	 * only this list has rows.
	 */
	public List<NewsItem> pendingItems = new ArrayList<NewsItem>();
	public boolean dataLoaded = false;
	public int pageIndex = 0; // 已加载的页数
	/**
	 * Set by any failure status or a layout exception; while true, onForeground reloads the first
	 * page instead of refreshing read states.
	 */
	protected boolean requestFailed = false;
	private String columnName;

	/**
	 * Time of the last first-page load in milliseconds, used by onForeground for its five-minute
	 * reload rule.
	 */
	private long lastLoadTime = 0; // 数据加载时间的记录
	/**
	 * Set by a row click and cleared at the end of onForeground, so coming back from an opened
	 * article skips the timed reload once.
	 */
	private boolean itemClicked = false;

	public NewsTouTiao(Context context) {
		super(context);
	}

	public NewsTouTiao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewsTouTiao(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * 设置加载更多的文字颜色
	 */
	private void applyProgressTextColor() {
		if (progressView != null) {
			TextView progressText = (TextView) progressView
					.findViewById(R.id.progress_text);
			progressText.setTextColor(ResourceUtil.getColor(
					getContext(), R.color.text_dark_color));
		}
	}

	/**
	 * Reads the column type from the NewsGroup attributes (-1 if absent), creates the image cache
	 * folder, and wires the adapter, footer and listeners. The footer is added before setAdapter
	 * is called.
	 */
	@Override
	protected void initView(Context context, AttributeSet attrs) {
		super.initView(context, attrs);
		if (context != null && attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.NewsGroup);
			columnType = a.getInt(0, -1);
			a.recycle();
		}
		imageCacheDir = context.getCacheDir()
				+ File.separator
				+ "newsimage"
				+ File.separator;
		
		File imageCacheDirFile = new File(imageCacheDir);
		if (!imageCacheDirFile.exists()) {
			imageCacheDirFile.mkdirs();
		}
		adapter = new NewsAdapter(this);
		progressView = inflate(getContext(), R.layout.view_progressbar,
				null);
		initialLoad = true;
		addFooterView(progressView);
		setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		setOnItemClickListener(this);
		setOnScrollListener(this);

		setAdapter(adapter);
	}

	/**
	 * Returning false means this list never intercepts touch streams from its child views; its own
	 * handling goes through onTouchEvent.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	public void deleteExpiredImage() {
		ThreadPool.getInstance().execute(
				new ExpiredImageCleanTask(this));
	}

	/**
	 * Builds a headline from the row's seq and title and stores it only when none is stored or
	 * adsView reports it as different. The ads view is told the load finished even when the stored
	 * headline is kept.
	 */
	private void setFirstItem(NewsItem firstItem) {
		if (firstItem == null) {
			return;
		}
		HeadlineItem headlineItem = new HeadlineItem();
		headlineItem.setSeq(NewsItem
				.seqOf(firstItem));
		headlineItem.setTitle(NewsItem
				.titleOf(firstItem));
		if (this.adsView != null) {
			if (this.firstItem == null
					|| !adsView.isSameItem(this.firstItem,
							headlineItem)) {
				this.firstItem = headlineItem;
			}
			adsView.notifyLoadFinished(this.firstItem);
		}
	}

	/**
	 * Takes the text after the last slash, for example "img/2/a.jpg" gives "a.jpg"; a URL ending
	 * in a slash gives an empty string, and one without a slash gives null.
	 */
	private String extractFileName(String urlString) {
		int slashIndex = urlString.lastIndexOf("/");
		if (slashIndex != -1) {
			return urlString.substring(slashIndex + 1);
		}
		return null;
	}

	/**
	 * Skips any file name already requested since the last page load, so repeated calls during
	 * scrolling queue one download per file.
	 */
	protected void requestImage(String url, String fileName) {
		if (!requestedUrls.contains(fileName)) {
			DownloadRequest request = new DownloadRequest();
			request.setSavePath(imageCacheDir);
			request.setUrl(url);
			request.setFileName(fileName);
			startDownload(request);
			requestedUrls.add(fileName);
		}
	}

	/**
	 * One callback is created lazily and shared by every download this view starts.
	 */
	protected void startDownload(DownloadRequest request) {
		if (downloadCallback == null) {
			downloadCallback = new DownloadCallback(
					this);
		}
		FileDownloadManager.getInstance().addTask(request,
				downloadCallback);
	}

	/**
	 * Rows whose type is not -1 are push messages: they are reported to PushService unless their
	 * type is 3, and nothing is opened. Rows with type -1 are news: they are marked read,
	 * restyled, recorded, then opened through a dispatched request.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks are ignored while both lists are empty, which also covers a tap on the progress
		// footer before any data arrives.
		if ((items != null && items.size() != 0)
				|| (pendingItems != null && pendingItems.size() != 0)) {
			if (position >= 0) {
				String columnName = null;
				itemClicked = true;
				if (adapter != null) {
					if (adapter.getCount() > position) {
						NewsItem item = adapter.getNewsItem(position);
						if (item.getType() != -1) {
							if (item.getType() != 3) {
								PushService.getInstance().onMessageClicked(
										item.getId());
							}

						} else {
							if (1 == columnType) {
								columnName = "自选股";
							} else if (columnType == 0) {
								columnName = "每日精选";
							} else if (2 == columnType) {
								columnName = this.columnName;
							}
							// Read records are only kept for the three known column types; with
							// any other columnType the row is opened but not marked.
							if (!item.isRead() && columnName != null) { // 新闻未被点击过
								// Any exception here, such as a seq that is not a number, is
								// printed and the row still opens below; the read flag may already
								// be set by then.
								try {
									// 增加记录
									item.setRead(true);
									((TextView) view
											.findViewById(R.id.view_newsgroup_item_title))
											.setTypeface(Typeface.DEFAULT);
									((TextView) view
											.findViewById(R.id.view_newsgroup_item_title))
											.setTextColor(0xFF808080);
									view.findViewById(R.id.view_background)
											.setBackgroundColor(
													Color.TRANSPARENT);
									RequestDispatcher.saveRecord(
											Integer.parseInt(item.getSeq()),
											columnName, item.getDate().getTime());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// 创建新闻对象
							NewsMessage newsMessage = new NewsMessage();
							newsMessage.setPosition(position);
							newsMessage.setUrl(item.getUrl());
							newsMessage.setSeq(item.getSeq());
							if (item.getDate() != null) {
								newsMessage.setTime(Long.valueOf(item.getDate().getTime()));
							}
							newsMessage.setPageTitle(getContext().getResources()
									.getString(R.string.zixun_title));
							newsMessage.setColumnName(columnName);
							newsMessage.setTitle(item.getTitle());
							newsMessage.setNeedCheck(false);
							newsMessage.setSourceType(1);
							RequestPacket requestPacket = new RequestPacket(1, 2704);
							RuntimeParam requestParam = new RuntimeParam(24, null);
							requestParam.setValue(newsMessage);
							requestPacket.setParam(requestParam);
							RequestDispatcher.submitTask(requestPacket);
						}

					}

				}
			}
		}
	}

	/**
	 * Returns true when the row's image can be shown: its file name is not listed in
	 * imageCacheKeys, or it is listed and the file now exists, in which case the name is unlisted.
	 * Otherwise it queues a download and returns false; rows without an image file name also
	 * return false.
	 */
	public boolean loadImageIfNeeded(NewsItem item) {
		if (item != null) {
			String fileName = item.getImageFileName();
			if (fileName != null) {
				if (!imageCacheKeys.contains(fileName)) {
					return true;
				}
				if (new File(imageCacheDir, fileName).exists()) {
					imageCacheKeys.remove(fileName);
					return true;
				}
				String srcImageUrl = item.getImageUrl();
				requestImage(srcImageUrl, item.getImageFileName());
			}
		}
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Rewrites the text between the last "_" and the last "/" to the next page number, for example
	 * "/news/list_1/" with pageIndex 1 becomes "/news/list_2/".
	 */
	private String getNextPageRequestUrl() {
		StringBuffer sb;
		if (this.requestUrl == null) {
			return null;
		} else {
			sb = new StringBuffer(this.requestUrl);

		}

		int headIndex = sb.lastIndexOf("_");
		int endIndex = sb.lastIndexOf("/");

		// If "_" is missing, is the first character, or comes after the last "/", the URL is
		// returned unchanged, so the first page is requested again.
		if (headIndex < sb.length() && (headIndex > 0)
				&& (headIndex < endIndex) && (endIndex < sb.length())) {
			sb.replace(headIndex + 1, endIndex, String.valueOf(pageIndex + 1));
		}
		return sb.toString();
	}

	/**
	 * When scrolling stops or a fling starts and no request is running, the next page is loaded
	 * once the last visible row reaches itemOffset and the server total is still larger.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (!isRequesting()) {
				if(total>itemOffset){
					if (getLastVisiblePosition() >= itemOffset) {
						loadPage(getNextPageRequestUrl());
					}					
				}
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			if (!isRequesting()) {
				// Flings also need itemOffset above zero, so an empty list never starts paging
				// from a fling.
				if ((itemOffset > 0) && (total > itemOffset)) {
					if (getLastVisiblePosition() >= itemOffset) {
						loadPage(getNextPageRequestUrl());
					}
				}
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	/**
	 * Stops the ads view's pending tasks and progress when the page goes to the background.
	 */
	@Override
	public void onBackground() {
		if(adsView!=null){
			adsView.removeTask();
			adsView.cancelWeixinProgress();
		}
	}

	@Override
	public void lock() {

	}

	public int OnNotifyProcess(String s) {
		return 0;
	}

	/**
	 * Restores the footer color and ads rotation, loads the cached headline file on first load,
	 * then either loads the first page or refreshes read states from stored records.
	 */
	@Override
	public void onForeground() {
		applyProgressTextColor();
		if (adsView != null) {
			adsView.setWeixinStarting(false);
			adsView.setNeedIterator(true);
			adsView.iteratorviews();
		}
		if (initialLoad) {
			deleteExpiredImage();
			if (newsParser == null) {
				newsParser = new NewsXmlParser2();
			}
			loadInformationCache("news_head_line_cache.xml", newsParser);
		}
		// Nothing is requested while no URL has been set through parseRuntimeParam.
		if (this.requestUrl != null) {
			if (!initialLoad && !requestFailed) {
				long currentTime = new Date().getTime();
				// 5 * 60 * 1000 is 300000 ms; after five minutes away the list is reloaded through
				// the handler unless the user just came back from a clicked row.
				if (!itemClicked && (currentTime - lastLoadTime) >= 5 * 60 * 1000) {
					sendLoadMessage();
				} else if (adapter != null && items != null && items.size() > 0) {
					int size = items.size();
					for (int i = 0; i < size; i++) {
						NewsItem item = items.get(i);
						// Push rows take their read state from the stored push message flag: 1
						// marks read, 0 unread, and a missing message leaves the row unchanged.
						if (item.getType() != -1) {
							PushMessage stored = PushService.getInstance().getMessageById(item.getId());
							int isly = stored == null ? -1 : stored.getFlag();
							if (isly == 1) {
								item.setRead(true);
							} else if (isly == 0) {
								item.setRead(false);
							}
						} else {
							String columnName = null;
							if (1 == columnType) {
								columnName = "自选股";
							} else if (columnType == 0) {
								columnName = "每日精选";
							} else if (2 == columnType) {
								columnName = this.columnName;
							}

							// News rows on the first four pages ask the stored record: 0 means
							// unread, 2 means read, and other values keep the current state.
							if (item.getDate() != null && columnName != null) {
								if (item.getPage() <= 4) {
									try {
										int resultVal = RequestDispatcher
												.queryInt(Integer
														.parseInt(item.getSeq()),
														columnName);
										if (resultVal == 0) {
											item.setRead(false);
										} else if (resultVal == 2) {
											item.setRead(true);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
					// Message 3 lets the handler redraw the rows with the refreshed read states.
					handler.obtainMessage(3).sendToTarget();
				}
			} else {
				if (RequestDispatcher.isDebugMode()) {
					this.requestUrl = "http://203.0.113.42:8080/newsapp/headline/head_zixun.xml";
				}
				// The first load, or a retry after a failure, stamps the load time and clears the
				// failure flag after the request is started.
				lastLoadTime = new Date().getTime();
				loadPage(this.requestUrl);
				requestFailed = false;
			}
		}
		itemClicked = false;
	}

	@Override
	public void onPageFinishInflate() {

	}

	/**
	 * Only parameter type 19 is used; its value becomes the request URL and a load is queued
	 * through handler message 2.
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		if (param.getValueType() == 19) {
			this.requestUrl = (String) param.getValue();
			sendLoadMessage();
		}
	}

	@Override
	protected String getClassName() {
		return "NewsTouTiao";
	}

	/**
	 * Stores paging totals and the column name, starts image downloads, then appends the rows to
	 * items and counts one more loaded page.
	 */
	@Override
	protected void parseResponse(ParsedData data) {
		if (data instanceof NewsTable) {
			NewsTable news = (NewsTable) data;
			String columnName = news.getValue("columnName");
			this.columnName = columnName;

			String totalStr = news.getValue("total");
			// These Integer.parseInt calls throw if a field is missing or not numeric, so a table
			// without them parses no rows.
			total = Integer.parseInt(totalStr);
			String totalPageStr = news.getValue("pages");
			pageCount = Integer.parseInt(totalPageStr);

			String currentPageStr = news.getValue("currentPage");
			currentPage = Integer.parseInt(currentPageStr);

			String[] nids = news.getValues("seq");
			String[] titles = news.getValues("title");
			String[] giveTimes = news.getValues("ctime");
			String[] sources = news.getValues("source");
			String[] urlArray = news.getValues("url");
			String[] imgArray = news.getValues("imgurl");
			if (imgArray != null) {
				downloadImages(imgArray);
			}
			
			// pageSize is the row count of the last parsed table; onStatusChanged only posts
			// update messages when it is above zero.
			pageSize = news.getRowCount();
			String columnCH = null;
			if (1 == columnType) {
				columnCH = "自选股";
			} else if (columnType == 0) {
				columnCH = "每日精选";
			} else if (2 == columnType) {
				columnCH = columnName;
			}

			//整体刷新
			if(currentPage==1&&items.size()!=0){
				items.clear();
				itemOffset-=pageSize;
				pageIndex = 0;
				if(itemOffset<0){
					return;
				}
			}
			
			addNewsItems(news.getRowCount(), nids, titles, giveTimes, sources, urlArray,
					imgArray, columnCH, items);
			pageIndex++;
		}
	}

	/**
	 * Same parsing as parseResponse but rows go to pendingItems, with no refresh handling and no
	 * change to pageIndex.
	 */
	@Override
	protected void parsePendingResponse(ParsedData data) {
		if (data instanceof NewsTable) {
			NewsTable news = (NewsTable) data;
			String columnName = news.getValue("columnName");
			this.columnName = columnName;
			String totalStr = news.getValue("total");
			total = Integer.parseInt(totalStr);
			String totalPageStr = news.getValue("pages");
			pageCount = Integer.parseInt(totalPageStr);

			String currentPageStr = news.getValue("currentPage");
			currentPage = Integer.parseInt(currentPageStr);

			String[] nids = news.getValues("seq");
			String[] titles = news.getValues("title");
			String[] giveTimes = news.getValues("ctime");
			String[] sources = news.getValues("source");
			String[] urlArray = news.getValues("url");
			String[] imgArray = news.getValues("imgurl");
			if (imgArray != null) {
				downloadImages(imgArray);
			}

			pageSize = news.getRowCount();
			String columnCH = null;
			if (1 == columnType) {
				columnCH = "自选股";
			} else if (columnType == 0) {
				columnCH = "每日精选";
			} else if (2 == columnType) {
				columnCH = columnName;
			}
			addNewsItems(news.getRowCount(), nids, titles, giveTimes, sources, urlArray,
					imgArray, columnCH, pendingItems);
		}
	}

	/**
	 * Builds one NewsItem per table row into tempItems, skipping rows whose URL, title or seq is
	 * an empty string.
	 */
	private void addNewsItems(int size, String[] nids, String[] titles,
			String[] giveTimes, String[] sources, String[] urlArray,
			String[] imgArray, String columnCH, List<NewsItem> tempItems) {
		try {
			for (int i = 0; i < size; i++) {
				NewsItem item = new NewsItem(this);
				if (!"".equals(urlArray[i]) && !"".equals(titles[i])
						&& !"".equals(nids[i])) {
					item.setSeq(nids[i]);
					item.setTitle(titles[i] != null ? titles[i].trim() : titles[i]);
					item.setCtime(giveTimes[i]);
					item.setSource(sources[i]);
					item.setUrl(urlArray[i]);
					// Image fields are set only when the image array reaches this row, so rows
					// past its end get no image.
					if (imgArray != null && i < imgArray.length) {
						item.setImageUrl(imgArray[i]);
						String imageFileName = extractFileName(imgArray[i]);
						item.setImageFileName(imageFileName);
					}
					item.setPage(currentPage);

					if (item.getDate() != null && columnCH != null) {
						// Only pages up to 4 look up stored read records; 0 marks unread, 2 marks
						// read.
						if (item.getPage() <= 4) {
							try {
								int resultVal = RequestDispatcher.queryInt(
										Integer.parseInt(item.getSeq()), columnCH);
								if (resultVal == 0) {
									item.setRead(false);
								} else if (resultVal == 2) {
									item.setRead(true);
								}
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
					tempItems.add(item);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Image fetching runs on the shared thread pool so parsing is not held up by downloads.
	 */
	private void downloadImages(String[] imgArray) {
		ThreadPool pool = ThreadPool.getInstance();
		ImageDownloadTask imageDownloadTask = new ImageDownloadTask(this,
				imgArray);

		pool.execute(imageDownloadTask);
	}

	/**
	 * Clears the requested image names so each new page may queue its images again, then sends the
	 * request with the shared parser.
	 */
	public void loadPage(String pageUrl) {
		if (newsParser == null) {
			newsParser = new NewsXmlParser2();
		}
		requestedUrls.clear();
		request(pageUrl, newsParser);
	}

	/**
	 * Status 2 marks data loaded and posts message 5 if rows were parsed; statuses 4 to 7 mark a
	 * failure, show a toast and post message 4; status 8 posts message 8 only before any data has
	 * loaded.
	 */
	@Override
	protected void onStatusChanged(int status) {
		Logger.logDebug("KOP", "status" + status);
		super.onStatusChanged(status);
		if (handler != null) {
			switch (status) {
			case 2:
				dataLoaded = true;
				if (pageSize > 0) {
					handler.obtainMessage(5)
							.sendToTarget();
				}
				break;
			case 4:
				requestFailed = true;
				ToastMaker.makeText(getContext(), "请求失败！", 2000,
						3).show();
				handler.obtainMessage(4)
						.sendToTarget();
				break;
			case 5:
				requestFailed = true;
				ToastMaker.makeText(getContext(), "请求超时！", 2000,
						3).show();
				handler.obtainMessage(4)
						.sendToTarget();
				break;
			case 6:
				requestFailed = true;
				ToastMaker.makeText(getContext(), "网络可能异常，请检查您的网络情况！",
						2000, 3).show();
				handler.obtainMessage(4)
						.sendToTarget();
				break;
			case 7:
				requestFailed = true;
				ToastMaker.makeText(getContext(), "数据异常！", 2000,
						3).show();
				handler.obtainMessage(4)
						.sendToTarget();
				break;
			case 8:
				if (!dataLoaded && pageSize > 0) {
					handler.obtainMessage(8)
							.sendToTarget();
				}
				break;
			}
		}
	}

	/**
	 * Loads are queued through handler message 2 instead of requesting directly from the caller.
	 */
	protected void sendLoadMessage() {
		handler.obtainMessage(2).sendToTarget();
	}

	/**
	 * Removes each pending key from the shared bitmap cache and recycles any bitmap still held;
	 * errors during the pass are ignored.
	 */
	private void recycleBitmaps() {
		HashMap<String, SoftReference<Bitmap>> imageMap = BitmapCache
				.getInstance().getDefaultCache();
		try {
			Iterator<String> ii = pendingImageUrls.iterator();

			while (ii.hasNext()) {
				SoftReference<Bitmap> sb = imageMap
						.remove(ii.next());
				if (sb != null) {
					Bitmap b = sb.get();
					if (b != null) {
						if (!b.isRecycled()) {
							b.recycle();
						}

					}
				}
			}
		} catch (Exception e) {
		}

		pendingImageUrls.clear();
		pendingImageUrls = null;
	}

	/**
	 * Empties each ad layout and drops the list; the field becomes null, so onRemove calls this at
	 * most once.
	 */
	private void releaseAdLayouts() {
		for (RelativeLayout layout : adLayouts) {
			layout.removeAllViews();
		}
		adLayouts.clear();
		adLayouts = null;
	}

	/**
	 * Cancels the request first, then frees ads, bitmaps, lists, adapter and handler; queued
	 * handler messages are removed before the handler is dropped, so none run after removal.
	 */
	@Override
	public void onRemove() {
		cancelRequest();
		deleteExpiredImage();
		if (adsView != null) {
			adsView.release();
			adsView = null;
		}
		if (pendingImageUrls != null) {
			recycleBitmaps();
		}
		if (pendingItems != null) {
			pendingItems.clear();
			pendingItems = null;
		}
		if (items != null) {
			items.clear();
			items = null;
		}
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (adLayouts != null) {
			releaseAdLayouts();
		}
		downloadCallback = null;
	}

	@Override
	public void onActivity() {
	}

	// 为捕捉多指操作，覆盖此方法
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int actionMask = event.getAction() & MotionEvent.ACTION_MASK;

		switch (actionMask) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A negative pointer index is logged and the event is consumed without reaching the
			// list's own handling.
			final int sourceIndex = event.getActionIndex();
			if (sourceIndex < 0) {
				Logger.logDebug("sendlog", "NewsTouTiao onTouchEvent index="
						+ sourceIndex);
				return true;
			} else {
				return super.onTouchEvent(event);
			}
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void unlock() {
	}

	@Override
	protected void layoutChildren() {
		// A layout failure is handled like a failed request: the failure flag is set and message 4
		// is posted.
		try {
			super.layoutChildren();
		} catch (IllegalStateException e) {
			// 布局异常时按请求失败处理
			e.printStackTrace();
			requestFailed = true;
			handler.obtainMessage(4).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
