package com.evtanix.optimize;

import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadTask implements Runnable {

    final ApkDownloader owner;

    ApkDownloadTask(ApkDownloader apkdownloader) {
		owner = apkdownloader;
    }

    public void run() {
        HttpGet httpget = new HttpGet(owner.apkUrl);
        try {
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            HttpResponse response = defaulthttpclient.execute(httpget);
            if(response.getStatusLine().getStatusCode() == 200) {
	            InputStream content = response.getEntity().getContent();
	            byte abyte0[] = new byte[8192];
				FileOutputStream fos = owner.context.openFileOutput(owner.apkFileName, 0);
				do
				{
					int i = content.read(abyte0);
					if(i == -1)
					{
						break;
					}
					fos.write(abyte0, 0, i);
				} while(true);
				fos.flush();
				if(fos != null)
				{
					fos.close();
				}
				if(content != null)
				{
					content.close();
				}
				owner.handler.sendEmptyMessage(0);				
				owner.installApk(owner.context,
						(new StringBuilder()).append(owner.context.getFilesDir()).append("/").append(owner.apkFileName).toString());
				owner.downloading = false;
            } else {
                Toast.makeText(owner.context, "\u670d\u52a1\u5668\u54cd\u5e94\u51fa\u9519!", Toast.LENGTH_SHORT).show();
            }
        } catch(Exception exception) {
            Toast.makeText(owner.context, "\u8bf7\u6c42\u4e0d\u5230\u6570\u636e\u8bf7\u68c0\u6d4b\u7f51\u7edc!", Toast.LENGTH_SHORT).show();
        }
    }
}
