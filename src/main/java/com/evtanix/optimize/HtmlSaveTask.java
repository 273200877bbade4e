package com.evtanix.optimize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.evtanix.android.weituo.component.RiskTest;

/**
 * Saves the risk test page (RiskTest's HTML) as a file of the app's storage, named as asked,
 * and has the handler load it into the page's WebView (message 1 with the file). Runs on its own
 * thread.
 */
public class HtmlSaveTask implements Runnable {

    final RiskTest test;

    public HtmlSaveTask(RiskTest test) {
        this.test = test;
    }

    @Override
    public void run() {
        String name = new File(RiskTest.getHtmlName(test)).getName();
        File dir = new File(test.getContext().getFilesDir(), "fxpc");
        File file = new File(dir, name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(RiskTest.getHtmlContent(test).getBytes(RiskTest.getCharset(test)));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        RiskTest.getHandler(test).obtainMessage(RiskHandler.LOAD_PAGE, file).sendToTarget();
    }
}
