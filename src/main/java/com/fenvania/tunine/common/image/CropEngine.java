/*
 * Starts a uCrop session for each crop the picture selector requests, applying the same options
 * object to every session.
 */
package com.fenvania.tunine.common.image;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crops the picked images with uCrop, using the options it was built with.
 */
public class CropEngine implements CropFileEngine {

    private final UCrop.Options options;

    public CropEngine(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The fragment is passed so the crop result returns to it under requestCode;
        // requireActivity throws if the fragment is detached.
        UCrop.of(srcUri, destinationUri, dataSource)
                .withOptions(options)
                .start(fragment.requireActivity(), fragment, requestCode);
    }
}
