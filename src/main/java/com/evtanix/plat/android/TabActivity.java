package com.evtanix.plat.android;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.view.MenuDrawer;
import com.evtanix.android.view.TabWidget;
import com.evtanix.android.view.TitleBar;
import com.evtanix.optimize.AppContext;
import com.evtanix.optimize.PageRegistry;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.TabInfo;
import com.evtanix.optimize.UiEvent;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

/**
 * Base of the main activity: the title bar, the main screen the pages show in, the tab bar under
 * it and the side drawer (layout R.layout.main_frame). A tab tap reaches the subclass as
 * onTabChanged(old, new).
 */
public abstract class TabActivity extends Activity implements View.OnClickListener {

    /** The view the current page is put into. */
    protected ViewGroup mainScreen;
    protected MenuDrawer drawer;
    /**
     * A popup menu replacing the options menu; stays null because the side drawer takes that
     * place, so the subclass's popup-menu branches do not apply.
     */
    protected PopupWindow popupMenu;

    private TitleBar titleBar;
    private TabWidget tabWidget;
    private int selectedTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_frame);
        mainScreen = (ViewGroup) findViewById(R.id.main_screen);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tabWidget = (TabWidget) findViewById(R.id.tab_widget);
        drawer = (MenuDrawer) findViewById(R.id.menu_drawer);
        titleBar.setOnBackClickListener(this);
        titleBar.setOnMenuClickListener(this);
    }

    /** Title bar buttons: back goes back one page, menu opens the drawer. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ths) {
            RequestDispatcher.submitTask(new UiEvent(1));
        } else if (v.getId() == R.id.title_bar_menu) {
            openDrawer();
        }
    }

    /** The tab bar selection moved (oldIndex -1 for the first selection). */
    public abstract void onTabChanged(int oldIndex, int newIndex);

    /**
     * Draws one tab per entry (icon R.id.icon and title) and fills the drawer from the frames
     * config.
     */
    public void addTabs(List<TabInfo> tabs) {
        tabWidget.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (TabInfo tab : tabs) {
            View view = inflater.inflate(R.layout.view_tab_indicator, tabWidget, false);
            ((TextView) view.findViewById(R.id.title)).setText(tab.getTitle());
            view.setTag(tab.getTag());
            view.setOnClickListener(new TabClickListener(this, tab.getIndex()));
            tabWidget.addView(view);
        }
        PageRegistry registry = AppContext.getInstance().getRegistry();
        for (Integer frameId : registry.getDrawerFrames()) {
            String title = registry.getTitle(frameId.intValue());
            drawer.addItem(frameId.intValue(), title != null ? title : String.valueOf(frameId));
        }
    }

    /** Selects tab index in the bar and reports the change (or the repeated tap). */
    public void selectTab(int index) {
        int old = selectedTab;
        selectedTab = index;
        tabWidget.setCurrentTab(index);
        onTabChanged(old, index);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void applyIcon(String tag, Drawable icon) {
        View tab = tabWidget.findTab(tag);
        if (tab != null) {
            ((ImageView) tab.findViewById(R.id.icon)).setImageDrawable(icon);
        }
    }

    public void setBarVisibility(int visibility) {
        tabWidget.setVisibility(visibility);
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public ViewGroup getMainScreen() {
        return mainScreen;
    }

    public void openDrawer() {
        drawer.openDrawer();
    }

    /** Fills an empty options menu with the drawer's frames (item id = frame id). */
    public void prepareMenu(Menu menu) {
        if (menu.size() == 0) {
            for (int i = 0; i < drawer.getItemCount(); i++) {
                menu.add(0, drawer.getItemFrameId(i), i, drawer.getItemTitle(i));
            }
        }
    }

    /** Whether the current page hides the menu. */
    public boolean isMenuHidden() {
        return RequestDispatcher.getUiManager() != null
                && !RequestDispatcher.getUiManager().isMenuVisible();
    }

    /** Key of this screen for the launch guard. */
    public String getPageKey() {
        return getClass().getName();
    }
}
