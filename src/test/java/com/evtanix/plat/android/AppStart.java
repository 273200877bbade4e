package com.evtanix.plat.android;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command (see README): starts the server stand-ins and the program, takes the steps
 * given in -Dsteps (separated by ';': tap:ID_OR_TEXT, touch:ID_OR_TEXT[@X,Y], press:ID_OR_TEXT,
 * drag:ID_OR_TEXT@X1,Y1>X2,Y2, fling:(the same), type:ID_OR_TEXT=VALUE or =@ID_OR_TEXT, item:N,
 * back, land, port, restart, wait:MS), prints the visible texts after each step (with the dialog
 * and popup showing and the toasts shown) and saves the last screen to -Dpng (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        // the device's part (see README): a mounted storage card (Robolectric's is unmounted), results
        // of finished activities, web pages reported loaded, downloads fetched
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppSupport app = AppSupport.launch();
        app.device = true;
        print(app, "");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.startsWith("tap:")) {
                app.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                int eq = step.indexOf('=');
                app.type(step.substring(5, eq), step.substring(eq + 1));
            } else if (step.startsWith("touch:")) {
                Ui.touch(app.activity(), step.substring(6));
                app.settle(500);
            } else if (step.startsWith("press:")) {
                Ui.press(app.activity(), step.substring(6));
                app.settle(500);
            } else if (step.startsWith("drag:") || step.startsWith("fling:")) {
                Ui.drag(app.activity(), step.substring(step.indexOf(':') + 1), step.startsWith("fling:"));
                app.settle(500);
            } else if (step.equals("restart")) {
                app = app.restart();
                print(app, "after restart, ");
                for (String picture : Ui.pictures(app.activity())) { // the splash's opening ad
                    System.out.println("  picture: " + picture);
                }
                continue;
            } else if (step.startsWith("item:")) {
                app.item(Integer.parseInt(step.substring(5)));
            } else if (step.equals("back")) {
                app.back();
            } else if (step.equals("land") || step.equals("port")) {
                app.rotate(step.equals("land"));
            } else if (step.startsWith("wait:")) {
                app.settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            print(app, "after " + step + ", ");
        }
        String png = System.getProperty("png", "target/screen.png");
        Ui.png(app.activity(), png);
        System.out.println("saved " + png);
    }

    private static void print(AppSupport app, String after) {
        System.out.println(after + "screen " + app.activity().getClass().getSimpleName() + ": " + app.texts());
        if (Ui.dialog(app.activity()) != null) {
            System.out.println("  dialog: " + Ui.texts(Ui.dialog(app.activity()).getWindow().getDecorView()));
        }
        if (Ui.popup(app.activity()) != null) {
            System.out.println("  popup: " + Ui.texts(Ui.popup(app.activity()).getContentView()));
        }
        for (String toast : app.toasts()) {
            System.out.println("  toast: " + toast);
        }
    }
}
