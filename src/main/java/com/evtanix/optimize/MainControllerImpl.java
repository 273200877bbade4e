package com.evtanix.optimize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evtanix.plat.android.CommunicationService;

import java.io.IOException;
import java.io.InputStream;

/**
 * The MainController of the app. prepare() reads the function switches (assets/function.xml) and
 * the frames config (assets/resource.dat) and wires RequestDispatcher to the frame controller;
 * start() starts the connection service.
 */
public class MainControllerImpl extends AppContext {

    private final Context context;
    private FrameController frameController;
    private ConfigProvider configProvider;
    private PageRegistry registry;
    private SettingsStore settings;
    private UserInfo userInfo;
    private SelfListSyncManager selfListSyncManager;
    private BuriedPointCollector collector;
    private boolean prepared;

    public MainControllerImpl(Context context) {
        this.context = context;
    }

    /** The main activity's frame controller (again after the landscape screen). */
    public void setFrameController(FrameController frameController) {
        this.frameController = frameController;
        RequestDispatcher.setPageHost(frameController);
    }

    @Override
    public void prepare() {
        if (prepared) {
            // a later main activity of this application: its pages are made in it (their dialogs
            // show over it, not over the one before)
            RequestDispatcher.setPageFactory(new LayoutPageFactory(frameController.getActivity()));
            return;
        }
        Activity activity = frameController.getActivity();
        configProvider = new ConfigProvider(this);
        registry = new PageRegistry();
        settings = new SettingsStore(context);
        settings.load();
        userInfo = new UserInfo(context);
        DatabaseAccess database = new DatabaseAccess(context);
        RequestDispatcher.init(configProvider, registry, frameController, null, userInfo, null,
                new Database(database), new LayoutPageFactory(activity),
                new FavoriteStore(context), settings, new StockTableResolver(database));
        InputStream config = configProvider.openResourceStream(1);
        if (config == null) {
            Logger.logError("MainControllerImpl", "assets/resource.dat is missing");
        } else {
            try {
                registry.load(new ResourceReader(config));
            } catch (IOException e) {
                Logger.logError("MainControllerImpl", "resource.dat: " + e.getMessage());
            }
        }
        prepared = true;
    }

    @Override
    public void start() {
        context.startService(new Intent(context, CommunicationService.class));
        if (collector != null) {
            collector.uploadAll();
        }
    }

    @Override
    public void pause() {
        if (frameController != null) {
            frameController.onBackground();
        }
        if (collector != null) {
            collector.saveCache();
        }
    }

    @Override
    public void restoreFrame(PortraitFrameParam param) {
        if (frameController == null) {
            return;
        }
        frameController.onForeground();
        if (param != null) {
            StockInfo stock = param.getStockItem();
            frameController.restorePortraitFrame(param.getFrameId(),
                    stock != null ? stock.stockCode : null, stock != null ? stock.stockName : null,
                    null);
        }
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Logs the session out of trading and forgets its accounts. */
    @Override
    public void resetState() {
        if (userInfo != null) {
            userInfo.setLoggedIn(false);
            userInfo.getAccountList().clear();
            userInfo.getCacheItems().clear();
        }
        selfListSyncManager = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public PageRegistry getRegistry() {
        return registry;
    }

    @Override
    public CurrentPage getCurrentPage() {
        return frameController;
    }

    @Override
    public SettingsStore getSettings() {
        return settings;
    }

    /** Keeps the running self-stock list sync until a new one replaces it or the state resets. */
    public void setSelfListSyncManager(SelfListSyncManager manager) {
        selfListSyncManager = manager;
    }

    /** The statistics collector saves on pause and uploads on start. */
    public void registerCollector(BuriedPointCollector collector) {
        this.collector = collector;
    }
}
