/*
 * Compression engine for the picture selector. It runs Luban on the chosen files and reports each
 * result through the selector's key-value callback, keyed by the source.
 */
package com.fenvania.tunine.common.image;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class LubanCompressFileEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        // ignoreBy(500) leaves files under 500 KB uncompressed; launch starts the job, and the
        // listener answers for each source.
        Luban.with(context).load(source).ignoreBy(500).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (callback != null) {
                    callback.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (callback != null) {
                    // A failure reports null for that source instead of a path, so a failed file
                    // still gets a callback.
                    callback.onCallback(source, null);
                }
            }
        }).launch();
    }
}
