/*
 * Writes the owner's save content in UTF-8 to the app-private file named by owner.fileName,
 * replacing its earlier content. It then sends message 1 to the owner's handler, which
 * XNLcRgHandler maps to onContentSaved. On an IOException the stack trace is printed and no
 * message is sent.
 */
package com.evtanix.optimize;

import android.content.Context;

import com.evtanix.android.component.xinan.XNLcRg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * 异步处理保存内容
 */
public class ContentSaveTask implements Runnable {

    final XNLcRg owner;
    FileOutputStream outputStream;
    OutputStreamWriter writer;

    public ContentSaveTask(XNLcRg owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            outputStream = owner.getContext().openFileOutput(owner.fileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream, "UTF-8");
            writer.write(XNLcRg.getSaveContent(owner));
            writer.flush();
            writer.close();
            // Sent only after a successful write and close, so whatever reacts to message 1 sees
            // the finished file.
            XNLcRg.getHandler(owner).sendEmptyMessage(1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again here covers the case where write or flush threw before the close
            // above.
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
