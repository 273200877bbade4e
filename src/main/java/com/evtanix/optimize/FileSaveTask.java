/*
 * Writes the owner's save content in UTF-8 to the app-private file owner.fileName, overwriting it,
 * then sends message 1 to the owner's handler. YhlcRgXiNanHandler reacts to message 1 by loading
 * this same file into a web view or opening it in the risk dialog, so the message must follow the
 * write.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.component.xinan.YhlcRgXiNan;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 异步处理保存内容
 */
public class FileSaveTask implements Runnable {

    final YhlcRgXiNan owner;
    FileOutputStream outputStream;
    OutputStreamWriter writer;

    public FileSaveTask(YhlcRgXiNan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            outputStream = owner.getContext().openFileOutput(owner.fileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream, "UTF-8");
            writer.write(YhlcRgXiNan.getSaveContent(owner));
            writer.flush();
            writer.close();
            YhlcRgXiNan.getHandler(owner).sendEmptyMessage(1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes again in case write or flush threw before the first close.
                if (writer != null) writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
