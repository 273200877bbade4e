package com.evtanix.plat.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import com.evtanix.optimize.HttpHostSetting;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs the program as a user would: the server stand-ins on 127.0.0.1, the launcher activity from
 * the manifest with the real Application, and each activity the program starts after it.
 */
public final class AppSupport {

    private static server.StubServer broker;
    private static h5server.H5Server h5;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The services the program started (created once, then each start delivered), by class. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private int toastsSeen;
    /**
     * Set by the start (AppStart): plays the device's part where the program waits on it, which the
     * tests play themselves: a finished activity's result goes to the activity that started it for
     * one, a shown web view's page reports it finished loading (once per address), and the system's
     * download service fetches what is asked.
     */
    public boolean device;
    private final Map<WebView, String> finished = new WeakHashMap<>();
    private int downloaded;

    /** The broker-server stand-in, started once per test JVM. */
    public static synchronized server.StubServer server() throws IOException {
        if (broker == null) {
            broker = server.StubServer.start();
            h5 = h5server.H5Server.start(h5server.H5Server.PORTS);
        }
        return broker;
    }

    /** The H5 and HTTP services stand-in (started with the broker server). */
    public static synchronized h5server.H5Server h5() throws IOException {
        server();
        return h5;
    }

    /** Starts the servers and the launcher activity, then follows the activities it starts. */
    public static AppSupport launch() throws IOException {
        // the native runtime sets up its JNI classes once, with the env of the thread that asked last (two banner timers decoding at once aborted the JVM, "Class not found"): a pixel copy sets them up here first
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        AppSupport app = start();
        app.settle(1500);
        return app;
    }

    /**
     * Starts the program again as a new process does, with the files of this one: this one goes to
     * the background, and the launcher activity (the splash) starts; it shows when this returns.
     */
    public AppSupport restart() throws IOException {
        home();
        int seen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        AppSupport app = start();
        app.toastsSeen = seen;
        app.device = device;
        app.downloaded = downloaded;
        app.settle(200);
        return app;
    }

    /** Starts the servers and the launcher activity (with the singletons of a new process). */
    private static AppSupport start() throws IOException {
        server();
        System.setProperty("h5.host", "127.0.0.1");
        // a new start is a new process on a phone: the page cache of an earlier test's app goes
        setStatic(com.evtanix.optimize.PageCacheManager.class, "instance", null);
        // and so does the broker config's keeper, which holds the application of its process
        setStatic(com.evtanix.app.QsConfigManager.class, "instance", null);
        // and so do the chart pages registered with the curve controller (it routes chart data by indicator)
        setStatic(com.evtanix.optimize.CurveController.class, "instance", null);
        // and the trading login's partner-app view, whose fetch flag a former app's fetch may have left set
        setStatic(com.evtanix.android.weituo.component.JumpAppView.class, "requesting", false);
        // and the trading login's keeper, whose remembered account a relogin (the A股 tab) would send again
        com.evtanix.optimize.LoginManager.resetInstance();
        // and the trading session of that login
        com.evtanix.optimize.TradeSessionManager.getInstance().setSessionInfo(null);
        // and the trading login's keyboard watch, which reads a login page shorter than the last one laid out as
        // the keyboard showing and folds the tab bar (after the loan tests' taller screen, in every later test)
        setStatic(com.evtanix.android.weituo.component.WeituoLogin.class, "lastLayoutHeight", 0);
        setStatic(com.evtanix.android.weituo.component.WeituoLogin.class, "tabbarVisible", false);
        // and the former process's connections end with it (they would hand their replies, push messages
        // too, to this one's receivers)
        CommunicationService former = CommunicationService.getInstance();
        if (former != null) {
            ((com.evtanix.optimize.ConnectionController) get(former, "connectionHelper")).close();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        AppSupport app = new AppSupport();
        app.start(main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
        return app;
    }

    private static Object get(Object owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            // another app's activity (a partner app): the system would start it, this program goes on behind
            System.out.println("started " + intent.getComponent().flattenToShortString() + " (another app)");
        }
    }

    /** Creates the service on its first start, then delivers the start command, as the system does. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, service);
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        service.withIntent(intent).startCommand(0, ++startId);
    }

    /** The running service of the class (started by the program), or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> service = services.get(type.getName());
        return service == null ? null : type.cast(service.get());
    }

    /**
     * Runs the loopers for ms, starting each activity and service the program asks for and dropping
     * finished activities.
     */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            Ui.waitFor(100);
            Intent service;
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service.getComponent() != null) {
                    startService(service);
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                end = Math.max(end, System.currentTimeMillis() + 300);
            } else if (next != null) {
                System.out.println("started " + next + " (another app)");
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (device) {
                    deliver(done);
                }
                // the returning activity gets the configuration of now (a turn while it was behind), as on a device
                if (RuntimeEnvironment.getApplication().getResources().getConfiguration().diff(ReflectionHelpers.getField(stack.peek().get(), "mCurrentConfig")) != 0) {
                    stack.peek().configurationChange();
                }
                stack.peek().resume();
            }
            if (device) {
                finishPages(activity().getWindow().getDecorView());
                download();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The device's part: the finished activity's result goes to the one below, if it asked for one. */
    private void deliver(Activity done) {
        Object started = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, done.getIntent()));
        if ((int) ReflectionHelpers.getField(started, "requestCode") >= 0) {
            shadowOf(activity()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /** The device's part: the system's download service fetches each new request (through h5.host). */
    private void download() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        while (downloaded < manager.getRequestCount()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloaded++)); // ids from 0
            try (InputStream in = new URL(HttpHostSetting.apply(request.getUri().toString())).openStream()) {
                Files.copy(in, Paths.get(request.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("downloaded " + request.getUri() + " to " + request.getDestination().getPath());
            } catch (IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("download failed: " + request.getUri() + ": " + e);
            }
        }
    }

    /** The device's part: each shown web view's web engine reports its page (not a script) finished. */
    private void finishPages(View v) {
        if (v instanceof WebView && v.isShown()) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.startsWith("javascript:") && !url.equals(finished.put(web, url))
                    && shadowOf(web).getWebViewClient() != null) {
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                finishPages(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    public Activity activity() {
        return stack.peek().get();
    }

    public void tap(String idOrText) {
        Ui.tap(activity(), idOrText);
        settle(500);
    }

    public void type(String idOrText, String value) {
        Ui.type(activity(), idOrText, value);
    }

    /** Taps row n (from 0) of the list or grid on the screen (see Ui.item). */
    public void item(int n) {
        Ui.item(activity(), n);
        settle(500);
    }

    /** The texts of the toasts shown since the last call (a custom-view toast's: its view's texts). */
    public List<String> toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> out = new ArrayList<>();
        for (Toast toast : shown.subList(Math.min(toastsSeen, shown.size()), shown.size())) {
            out.add(Ui.text(toast));
        }
        toastsSeen = shown.size();
        return out;
    }

    /** Presses the home key: the activity in front goes to the background (paused and stopped). */
    public void home() {
        stack.peek().pause().stop();
        settle(300);
    }

    /**
     * Presses the back key (down and up), as the device does: the key goes to the window in front,
     * a showing dialog's (a cancelable one closes) or else a focusable popup's (it closes), and only
     * when none shows to the activity, whose key handling runs.
     */
    public void back() {
        Dialog d = Ui.dialog(activity());
        PopupWindow p = Ui.popup(activity());
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (d != null) {
                d.dispatchKeyEvent(key);
            } else if (p != null && p.isFocusable()) {
                p.getContentView().getRootView().dispatchKeyEvent(key);
            } else {
                activity().dispatchKeyEvent(key);
            }
        }
        settle(500);
    }

    /**
     * Turns the device (landscape or portrait): the configuration changes and the activity in
     * front hears it as the system tells it (onConfigurationChanged where the manifest lets it
     * handle rotations, else it is created again).
     */
    public void rotate(boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        stack.peek().configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        settle(500);
    }

    /** The front activity's window gets the input focus, as the system gives it once it is shown. */
    public void focus() {
        stack.peek().windowFocusChanged(true);
        settle(300);
    }

    public List<String> texts() {
        return Ui.texts(activity());
    }
}
