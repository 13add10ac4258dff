// Stand-in for the maker's core library (outside code): reads an image URL off the UI thread and sets the
// bitmap on it.
package com.fineboost.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fineboost.core.plugin.BaseAgent;

import java.io.InputStream;
import java.net.URL;

public class ImgLoader {
    private static final ImgLoader instance = new ImgLoader();

    public static ImgLoader getInstance() {
        return instance;
    }

    public void loadImg(final String url, final ImageView imageView) {
        if (url == null || imageView == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    BaseAgent.HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    DLog.e("loadImg " + url, e);
                }
            }
        }).start();
    }
}
