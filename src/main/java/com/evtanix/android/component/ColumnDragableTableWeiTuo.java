/*
 * Hosts a horizontally scrollable table whose rows come from a shared BaseListModel filled by the
 * two handleTableDataReply overloads. Each reply turns column-oriented bundle data into row-major
 * arrays, installs the model on simpleListAdapter and this.model, then posts a UI task to
 * uiHandler, plus an idle task when the reply is empty. Scroll and touch callbacks track mBusy,
 * scrollState and the gesture direction kept on listview, and call the onTableIdle hook when
 * scrolling settles. getDataStartPos and getDataSize compute the next row window to request. Row
 * clicks submit a RequestDispatcher task chosen by the model's table id.
 */
package com.evtanix.android.component;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.optimize.DragableListViewTouchListener;
import com.evtanix.optimize.TableDataUpdateTask;
import com.evtanix.optimize.TableIdleTask;
import com.evtanix.optimize.TableDataWithSortTask;
import com.evtanix.optimize.TableIdleWithDataTask;
import com.evtanix.optimize.TableDialogOkClickListener;
import com.evtanix.optimize.TableUiHandler;
import com.evtanix.optimize.BaseListModel;
import com.evtanix.optimize.RequestPacket;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.optimize.StockListRequest;
import com.evtanix.optimize.PreferenceStore;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.TableBundle;
import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.MessageResponse;
import com.evtanix.optimize.StringList;
import com.evtanix.optimize.DialogFactory;
import com.evtanix.optimize.SimpleListAdapter;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 横滑表
 *
 */
public class ColumnDragableTableWeiTuo extends LinearLayout implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, DragableListViewTouchListener  {

	public final static String TAG = "AndroidColumnDragableTable";
	public final static int HQ_CODE = 5;

	public static final int OFFSET = 20;
	public static final int MAX_REQUEST_COUNT = 100;
	public static final int STARTNUMBER = 0;
	public String loading;
	public String toast;
	
	public static final int REQUEST_DEFAULT = 102;
	public static final int SORT_ORDER_CHANGED = 101; 
	public static final int SORT_ORDER_CHANGED_WITH_DATA = 103; 

	/**页面上可见的table行数**/
	public int curVisibleItemCount;
	
	/**
	 * 获取当前页可见的item行数
	 * @return
	 */
	public int getCurVisibleItemCount() {
		return curVisibleItemCount;
	}
	
	/**
	 * 设置当前页item行数
	 * @param curVisibleItemCount
	 */
	public void setCurVisibleItemCount(int curVisibleItemCount) {
		this.curVisibleItemCount = curVisibleItemCount;
	}

	// 当mBusy为true说明页面处于滚动状态。反之，则处于停止状态。
	public boolean mBusy;

	/**页面最高处可见item的position**/
	public int mFirstVisibleItem = 0;
	
	/**
	 * Ui的handler
	 */
	public TableUiHandler uiHandler = new TableUiHandler(this);

	/**列表控件**/
	public ColumnDragableListView listview;
	
	/**list_item_head UI**/
	public DragableListViewItemExtWeiTuo header;

	/**
	 * 整个表的数据
	 */
	public volatile BaseListModel model;

	/**
	 * Returns how many rows to request. It is a window around the visible rows when the view has
	 * moved outside the loaded range, otherwise the full MAX_REQUEST_COUNT. Example: first=30,
	 * last=45, start=0, totalCount=20; 45 > 20, so size = min(15 + 40, 100) = 55.
	 */
	public int getDataSize() {
		int last = listview.getLastVisiblePosition();
		int first = listview.getFirstVisiblePosition();
		int start = model.getStartIndex();
		int size;
		if (first < start || last > start + model.getTotalCount()) {
			size = Math.min(last - first + OFFSET * 2, MAX_REQUEST_COUNT);
		} else {
			size = MAX_REQUEST_COUNT;
		}
		return size;
	}

	/**
	 * Uses the same out-of-range test as getDataSize, so the two results describe one window. With
	 * the example first=30 above, the start becomes max(30 - 20, 0) = 10, and OFFSET rows are kept
	 * above the first visible row. When the visible rows are still inside the loaded range, the
	 * model's current start index is returned unchanged.
	 */
	public int getDataStartPos() {
		int last = listview.getLastVisiblePosition();
		int first = listview.getFirstVisiblePosition();
		int start = model.getStartIndex();
		if (first < start || last > start + model.getTotalCount()) {
			start = Math.max(first - OFFSET, 0);
		}
		return start;
	}

	public ColumnDragableTableWeiTuo(Context context) {
		super(context);
		init(context, null);
	}
	
	public ColumnDragableTableWeiTuo(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	
	public boolean isHeadSortable() {
		return isHeadSortable;
	}

	public void setHeadSortable(boolean headSortable) {
		isHeadSortable = headSortable;
	}

	/**
	 * Field initializers run after super() and before the constructor body, so the value init()
	 * sets later is not overwritten by this false.
	 */
	public boolean isHeadSortable = false;


	/**
	 * Reads attribute index 0 of the styleable and uses the current isHeadSortable as the default.
	 * The TypedArray must be recycled after reading.
	 */
	public void init(Context context,AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.AndroidColumnDragableTable);
		setHeadSortable(typedArray.getBoolean(0, isHeadSortable));
		typedArray.recycle();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// inflater stays null until inflation finishes and this runs.
		inflater = LayoutInflater.from(getContext());
	}
	
	public LayoutInflater inflater;

	public int scrollState;

	public SimpleListAdapter simpleListAdapter;

	
	/**
	 * Collects column 55 and column 4 of every loaded row into two parallel lists and stores them
	 * as the current settings. The index is relative to the loaded window: startRow 40 and
	 * position 43 give index 3.
	 */
	private void sendSortRequest(int position){
		StockListRequest requestbuiler = new StockListRequest();
		StringList stringlist=new StringList();
		StringList id=new StringList();
		for(int i=0; i<model.rowCount;i++){
			stringlist.add(model.getValue(i, 55));
			id.add(model.getValue(i,4));
		}
		requestbuiler.setIndex(position-model.startRow);
		requestbuiler.setNames(stringlist);
		requestbuiler.setCodes(id);
		RequestDispatcher.setCurrentSettings(requestbuiler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only positions inside the loaded window [startRow, startRow + rowCount) are handled;
		// rows not yet loaded are ignored. Example: startRow 20 and rowCount 30 accept positions
		// 20 to 49.
		if (model != null) {
			if(position >= model.startRow && position < (model.startRow + model.rowCount)){
				// The table id decides the action: 4051 and 4781 open pages 2242 and 2795, 0 goes
				// to notifyItemClick, 5000 goes to onDragableItemSelect, and every other id opens
				// 2215.
				if(model.getTableId()==4051){
					String name = model.getValue(position- model.startRow, 55);
					String code = model.getValue(position- model.startRow,5);
					if (model.getTableId() == 4781) {
						code = model.getValue(position- model.startRow,4);
						
					}
					RequestPacket request = new RequestPacket(1, 2242);
					request.setNewInstance(true);
					StockInfo ss = new StockInfo(name, code);
					request.setParam(new RuntimeParam(1, ss));
		            RequestDispatcher.submitTask(request);					
				}else if(model.getTableId()==4781){
					/*
					 * 为指定分类资金流向定制的逻辑
					 */
					String name = model.getValue(position- model.startRow, 55);
					String code = model.getValue(position- model.startRow,5);
					if (model.getTableId() == 4781) {
						code = model.getValue(position- model.startRow,4);
					}
					RequestPacket request = new RequestPacket(1, 2795);
					request.setNewInstance(true);
					StockInfo ss = new StockInfo(name, code);
					request.setParam(new RuntimeParam(1, ss));
		            RequestDispatcher.submitTask(request);
				}
				else if(model.getTableId() == 0){
					notifyItemClick(position);
				}else if(model.getTableId()==5000){
					onDragableItemSelect(position);
				}
				else{
					String name = model.getValue(position- model.startRow, 55);
					String code = model.getValue(position- model.startRow,5);

					// For these table ids the stock code is read from column 4 instead of column
					// 5, and the whole loaded list is stored first through sendSortRequest.
					if (model.getTableId() == 4833 || model.getTableId() == 4890
							|| model.getTableId() == 4780 || model.getTableId() == 4052
							|| model.getTableId() == 4049 || model.getTableId() == 4827
							|| model.getTableId() == 4983) {
						code = model.getValue(position - model.startRow, 4);
						sendSortRequest(position);
					}
					RequestPacket actionPacket = new RequestPacket(1, 2215);
					RuntimeParam param = new RuntimeParam(1, new StockInfo(name, code));
					// Only this branch calls prepare() on the parameter before submitting the
					// packet.
					param.prepare();
					actionPacket.setParam(param);
					RequestDispatcher.submitTask(actionPacket);
				}
			}
		}
	}

	/**
	 * 选中列表项，由子类处理
	 * @param position
	 */
	public void onDragableItemSelect(int position){

	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The scroll is forwarded to listview first so its own state is current before item
		// scrolling is recomputed. Recomputing happens only when the number of visible rows
		// changes.
		listview.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (visibleItemCount != getCurVisibleItemCount()) {
			setCurVisibleItemCount(visibleItemCount);
			listview.computeItemsScroll();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Saved so that onTouch can tell, on finger-up, whether the list was still in touch-scroll
		// state.
		this.scrollState = scrollState;
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			mBusy = false;
			// onTableIdle runs before mFirstVisibleItem is updated, so an override still sees the
			// previous first visible position.
			onTableIdle();
			if (mFirstVisibleItem != listview.getFirstVisiblePosition()) {
				mFirstVisibleItem = listview.getFirstVisiblePosition();
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			mBusy = true;
			// 主动滚动
			break;
		case SCROLL_STATE_FLING:
			mBusy = true;
			// 惯性滑动
			break;
		default:
			mBusy = false;
			break;
		}
	}

	public void onTableIdle(){
		
	}
	
	public void dataSetChanged(){
		
	}
	
	public void notifyItemClick(int position){
		
	}
	
	public void defaultRequest(){
	}

	/**
	 * 判断手势：按下后首个可见行发生变化时，按移动方向记为上拉(1)或下拉(2)，否则为点击(0)
	 */
	@Override
	public void onTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Anchors the gesture: the first visible row and the Y coordinate at press time.
			listview.touchedColumn = listview.getFirstVisiblePosition();
			listview.downPosition = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int first = listview.getFirstVisiblePosition();
			float currentPositon = event.getY();
			// Direction is decided only once per gesture, while lastColumn is still 0. g is
			// (anchor row - current row) × (anchor Y - current Y). Example: anchor row 10 at
			// y=500, now row 12 at y=300, gives (10-12)×200 = -400 < 0, so lastColumn becomes 2.
			if (listview.lastColumn == 0) { //上次触屏为点击。则判断当前触屏为上拉或下拉
				if (listview.touchedColumn != first) {
					double g = (listview.touchedColumn - first) * (listview.downPosition - currentPositon);
					if (g > 0) { //up
						listview.lastColumn = 1;
						break;
					} else if (g < 0) { //down
						listview.lastColumn = 2;
						break;
					}
					break;
				} else if (listview.touchedColumn == first) {
					// While the first visible row has not changed, the Y anchor follows the
					// finger, so g later reflects only movement after the row last stayed put.
					listview.downPosition = currentPositon;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Finger-up or cancel fires onTableIdle for a gesture marked 1, or for one still in
			// touch-scroll. It then resets the anchors to -1 and the direction to 0 for the next
			// press.
			if (listview.lastColumn == 1) { //松手后，列表上拉
				onTableIdle();
			} else if(mBusy && scrollState==SCROLL_STATE_TOUCH_SCROLL){ //主动滚动
				onTableIdle();
			}
			listview.touchedColumn = -1;
			listview.downPosition = -1;
			listview.lastColumn = 0;
			break;
		default:
			break;
		}
	}
	
	public String getValueById(int index, int id) {
		String text = null;
		if (model != null) {
			int startIndex = model.getStartIndex();
			// Converts an absolute list position into a model row. With startIndex 40, position 45
			// becomes row 5; positions outside [0, totalCount) after this shift return null.
			if (startIndex > 0) {
				index -= startIndex;
			}
			
			if (index < 0 || index >= model.getTotalCount()) {
				return null;
			}
			text = model.getValue(index, id);
		}
		return text;
	}

	public static final int SORT_ID_BY_EXTDATA = 33283;

	/**
	 * Maps a table id to its preference key, with paired ids sharing one key. Any other id returns
	 * null.
	 */
	public String getSaveKey(int id) {
    	String key = null;
    	switch (id) {
		case 4051:
			
			key = "bankuaiHOrder";
		
			break;
		case 4050:
		case 4900:
			
			key = "marketOrder";
			
			break;
		case 4053:
		case 4952:
			
			key = "bankuaiGGOrder";
			
			break;

		case 4780:
		case 4981:
			
			key = "zjlxGgOrder";
			
			break;

		case 4781: // 资金流向左排行,行业分类
		case 4986: // 资金流向左排行,行业分类
			
			key = "zjlxBankuaiOrder";
			
			break;

		case 4827: 
		case 4992:
			
			key = "zjlxLiquidityOrder";
			
			break;
		default:
			break;
		}
    	return key;
	}
	
	public void dataSetChanged(Message msg){
		
	}
	
	public String getStrConfigValue(String key) {
		// Reads from the "_sp_hexin_table" preference file.
		return PreferenceStore.getString(getContext(), "_sp_hexin_table", key);
	}
    
    /**
     * Parallel to getSaveKey: the same id pairs map to a default sort key string, and any other id
     * returns null.
     */
    public  String getDefaultSortKey(int dwEID) {
    	String key = null;
    	switch (dwEID) {
		case 4051:
			
			key = "317";
		
			break;
		case 4050:
		case 4900:
			
			key = "302";
			
			break;
		case 4053:
		case 4952:
			
			key = "303";
			
			break;

		case 4780:
		case 4981:
			
			key = "313";
			
			break;

		case 4781: // 资金流向左排行,行业分类
		case 4986: // 资金流向左排行,行业分类
			
			key = "314";
			
			break;

		case 4827: 
		case 4992:
			
			key = "315";
			
			break;
		default:
			break;
		}
    	return key;
    }
    
    public String getStrPropertyValues(String key) {
		return RequestDispatcher.getStringAttr(key);
	}

	/**
	 * Colors built here are per-column header colors and are all black. Per-cell colors go into
	 * dataColor.
	 */
	public void handleTableDataReply(FundResponse bundle, BaseListModel datamodel) {
        // 数量
        int count = bundle.getCount();
        // 限制
        int limit = bundle.getLimit();
        // 各项数据的名字
        String[] names = bundle.getNames();
        // 各项数据的id
        int[] ids = bundle.getIds();
        // 各项数据的颜色的数组
        int[] colors = null;
        // 有效性检查
        if (ids != null) {
            // 默认颜色是黑色
            colors = new int[ids.length];
            for (int index = 0; index < ids.length; index++) {
                colors[index] = Color.BLACK;
            }

            // 栏目数据初始化
            int[][] dataColor = new int[count][ids.length];
            String[][] data = new String[count][ids.length];

            if (count >= 0) {
                for (int index = 0; index < ids.length; index++) {
                    int id = ids[index];

                    // 获取数据和颜色

                    // 0.第index个id对应的各项数据
                    String[] tmp = bundle.getStringArray(id);
                    // 0.第index个id对应的各项数据的颜色
                    int[] tmpcolor = bundle.getIntArray(id);

                    if (tmp != null && tmpcolor != null) {
                        for (int i = 0; i < count; i++) {
                            data[i][index] = tmp[i];
                            dataColor[i][index] = tmpcolor[i];
                        }
                    }
                }

                datamodel.ids = ids;
                datamodel.rowCount = count;
                datamodel.limit = limit;

                datamodel.data = data;
                datamodel.dataColor = dataColor;

                // 更新头数据
                datamodel.names = names;
                datamodel.flags = bundle.getFlags();

                // 34056：总条数
                if ((bundle.getInt(34056) & 0x7000) == 8192) {
                    Object currentCount = bundle.getObject(34056);
                    datamodel.totalSize = (currentCount != null ? (Integer) currentCount : count);
                } else {
                    datamodel.totalSize = count;
                }

                // 34055：起始位置
                if ((bundle.getInt(34055) & 0x7000) == 8192) {
                    Object start = bundle.getObject(34055);
                    datamodel.startRow = (start != null ? (Integer) start : 0);
                } else {
                    datamodel.startRow = 0;
                }

                // The adapter gets the model before the field is replaced and the UI update is
                // posted. The posted task then works with a model that is already installed.
                simpleListAdapter.setModel(datamodel);
                this.model = datamodel;
				 uiHandler.post(new TableDataUpdateTask(this, datamodel,
						 names, colors));
                // 数据为空时直接发消息
                 if(count ==0 || limit == 0){
                 post(new TableIdleTask(this));
                 }
            }
        }

    }
	
	
	/**
	 * Same transpose as the FundResponse overload. It also copies the bundle label, takes
	 * totalSize from bundle.startIndex when nonzero (else count) and startRow from bundle.offset.
	 * It posts a sort-aware update task that also receives the bundle.
	 */
	public void handleTableDataReply(TableBundle bundle,
			BaseListModel datamodel) {

		// 数量
		int count = bundle.getCount();
		// 限制
		int limit = bundle.getLimit();
		// 各项数据的名字
		String[] names = bundle.getNames();
		// 各项数据的id
		int[] ids = bundle.getIds();
		// 各项数据的颜色的数组
		int[] colors = null;
		// 有效性检查
		if (ids != null) {
			// 默认颜色是黑色
			colors = new int[ids.length];
			for (int index = 0; index < ids.length; index++) {
				colors[index] = Color.BLACK;
			}

			// 栏目数据初始化
			int[][] dataColor = new int[count][ids.length];
			String[][] data = new String[count][ids.length];

			if (count >= 0) {
				for (int index = 0; index < ids.length; index++) {
					int id = ids[index];

					// 获取数据和颜色

					// 0.第index个id对应的各项数据
					String[] tmp = bundle.getStringArray(id);
					// 0.第index个id对应的各项数据的颜色
					int[] tmpcolor = bundle.getIntArray(id);

					if (tmp != null && tmpcolor != null) {
						for (int i = 0; i < count; i++) {
							data[i][index] = tmp[i];
							dataColor[i][index] = tmpcolor[i];
						}
					}
				}

				datamodel.ids = ids;
				datamodel.rowCount = count;
				datamodel.limit = limit;

				datamodel.data = data;
				datamodel.dataColor = dataColor;

				// 更新头数据
				datamodel.names = names;
				datamodel.label = bundle.label;

				datamodel.totalSize = (bundle.startIndex != 0 ? bundle.startIndex
						: count);

				datamodel.startRow = (bundle.offset != 0 ? bundle.offset : 0);

				simpleListAdapter.setModel(datamodel);
				this.model = datamodel;
				uiHandler.post(new TableDataWithSortTask(this, datamodel,
						bundle, names, colors));
				
				 // 数据为空时直接发消息
				 if(count ==0 || limit == 0){
				 // For an empty reply, the with-data variant of the idle task is posted directly.
				 post(new TableIdleWithDataTask(this));
				 }
			}
		}
		
	}

	public void handleTextDataReply(MessageResponse bundle) {
        // The dialog body is the bundle's url text and the title is its name; null values become
        // empty strings. The OK button must exist in the dialog layout as ok_btn.
        String text = bundle.getUrl();
        String title = bundle.getName();
        String ok = getResources().getString(R.string.button_ok);
        Dialog dialog = DialogFactory.createDialog(getContext(),
                title == null ? "" : title.toString(),
                text == null ? "" : text.toString(), ok);
        Button btn = (Button) dialog.findViewById(R.id.ok_btn);
        btn.setOnClickListener(new TableDialogOkClickListener(this, dialog));
        dialog.show();
	}

	/**
	 * The scroll and swipe queries delegate to listview, so they need listview to be assigned.
	 */
	public boolean isCanScrollAble() {
		return listview.isCanScrollAble();
	}
	
	public boolean isCanSwipeLeft() {
		return listview.isCanSwipeLeft();
	}
	
	public boolean isCanSwipeRight() {
		return listview.isCanSwipeRight();
	}

}
