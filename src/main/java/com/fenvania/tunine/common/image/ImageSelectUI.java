/*
 * Opens an image picker with a fixed white-and-black look and hands the chosen media to a
 * callback. defaultUI builds the picker's style objects, and the startSelectUI overloads fill in
 * defaults step by step (one image, nothing preselected, a square crop) until the last one
 * configures PictureSelector with Glide for loading images, a crop engine driven by UCrop options
 * and a compression engine. squareOptions and nomalOptions supply the two crop setups a caller can
 * pass in.
 */
package com.fenvania.tunine.common.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.fenvania.tunine.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.AlbumWindowStyle;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectUI {

    /**
     * Builds a fresh style on each call from five parts: title bar, album list popup, main grid,
     * bottom bar and window animations. The context is read only for the action bar height used by
     * the bottom bar.
     */
    public static PictureSelectorStyle defaultUI(Context context) {
        PictureSelectorStyle pictureSelectorStyle=new PictureSelectorStyle();

        TitleBarStyle titleBarStyle=new TitleBarStyle();
        titleBarStyle.setTitleTextColor(Color.BLACK);
        titleBarStyle.setDisplayTitleBarLine(false);
        titleBarStyle.setTitleBackgroundColor(Color.WHITE);
        titleBarStyle.setPreviewTitleBackgroundColor(Color.WHITE);
        titleBarStyle.setTitleCancelTextColor(Color.BLACK);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_down);
        titleBarStyle.setAlbumTitleRelativeLeft(false);

        AlbumWindowStyle albumWindowStyle=new AlbumWindowStyle();
        albumWindowStyle.setAlbumAdapterItemBackground(R.drawable.background_white);
        albumWindowStyle.setAlbumAdapterItemSelectStyle(R.drawable.background_white2);

        SelectMainStyle selectMainStyle=new SelectMainStyle();
        selectMainStyle.setAdapterCameraBackgroundColor(Color.WHITE);
        selectMainStyle.setNavigationBarColor(Color.WHITE);
        selectMainStyle.setStatusBarColor(Color.WHITE);
        selectMainStyle.setSelectTextColor(Color.BLACK);
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setMainListBackgroundColor(Color.WHITE);
        // Both number-style flags make selected items show their selection order, in the grid and
        // in preview.
        selectMainStyle.setPreviewSelectNumberStyle(true);
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setSelectNormalTextColor(Color.BLACK);
        selectMainStyle.setPreviewBackgroundColor(Color.WHITE);
        selectMainStyle.setSelectBackground(R.drawable.background_hollow_round);
        selectMainStyle.setPreviewSelectBackground(R.drawable.background_round_black);

        BottomNavBarStyle bottomNavBarStyle=new BottomNavBarStyle();
        // The bottom bar takes the same height as the action bar for this context.
        bottomNavBarStyle.setBottomNarBarHeight(QMUIDisplayHelper.getActionBarHeight(context));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(Color.BLACK);
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.WHITE);
        bottomNavBarStyle.setBottomSelectNumTextColor(Color.BLACK);
        bottomNavBarStyle.setBottomEditorTextColor(Color.BLACK);
        // Label of the bottom bar's editor button.
        bottomNavBarStyle.setBottomEditorText("编辑");
        bottomNavBarStyle.setBottomOriginalTextColor(Color.BLACK);
        bottomNavBarStyle.setBottomOriginalDrawableLeft(R.drawable.drawable_button_alipay);

        PictureWindowAnimationStyle windowAnimationStyle=new PictureWindowAnimationStyle();
        // Resource id 0 names no animation resource, so these four transitions get no custom
        // animation.
        windowAnimationStyle.setActivityEnterAnimation(0);
        windowAnimationStyle.setActivityExitAnimation(0);
        windowAnimationStyle.setActivityPreviewEnterAnimation(0);
        windowAnimationStyle.setActivityPreviewExitAnimation(0);

        pictureSelectorStyle.setTitleBarStyle(titleBarStyle);
        pictureSelectorStyle.setAlbumWindowStyle(albumWindowStyle);
        pictureSelectorStyle.setSelectMainStyle(selectMainStyle);
        pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle);
        pictureSelectorStyle.setWindowAnimationStyle(windowAnimationStyle);

        return pictureSelectorStyle;
    }

    /**
     * Single-image shortcut: maxNum 1, then the overloads below add an empty preselection and the
     * square crop.
     */
    public static void startSelectUI(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        startSelectUI(activity,1,listener);
    }

    public static void startSelectUI(Activity activity,int maxNum, OnResultCallbackListener<LocalMedia> listener) {
        // A new empty list on each call, so no preselection carries over from one opening to the
        // next.
        startSelectUI(activity,maxNum,new ArrayList<>(),listener);
    }

    public static void startSelectUI(Activity activity,int maxNum,List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        startSelectUI(activity,maxNum,selected,squareOptions(),listener);
    }

    /**
     * Images only, three per row and fetched 100 per page; the camera tile is hidden while GIF,
     * WebP and BMP files stay listed. Items beyond maxNum are masked once the limit is reached,
     * each picked image goes through CropEngine with the given UCrop options and then
     * LubanCompressFileEngine, and forResult launches the picker and reports the result to
     * listener.
     */
    public static void startSelectUI(Activity activity,int maxNum,List<LocalMedia> selected, UCrop.Options options,OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxNum)
                .isSelectZoomAnim(false)
                .isSyncWidthAndHeight(true)
                .setImageSpanCount(3)
                .setSelectorUIStyle(ImageSelectUI.defaultUI(activity))
                .setSelectedData(selected)
                .isDisplayCamera(false)
                .isGif(true)
                .isWebp(true)
                .isBmp(true)
                .isFilterSizeDuration(true)
                .isFastSlidingSelect(true)
                .isPageStrategy(true, 100)
                .setCropEngine(new CropEngine(options))
                .isMaxSelectEnabledMask(true)
                .isAutomaticTitleRecyclerTop(true)
                .setCompressEngine(new LubanCompressFileEngine())
                .forResult(listener);
    }

    /**
     * Crop fixed to a 1:1 ratio; hiding the bottom controls removes UCrop's tabs, so the user
     * cannot switch to another ratio there.
     */
    public static UCrop.Options squareOptions() {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(true);

        options.withAspectRatio(1,1);

        options.setStatusBarColor(Color.GRAY);
        options.setToolbarColor(Color.GRAY);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setCropGridColor(Color.WHITE);
        options.setCropFrameColor(Color.WHITE);
        options.setHideBottomControls(true);
        options.setRootViewBackgroundColor(Color.GRAY);
        options.setActiveControlsWidgetColor(Color.WHITE);

        return options;
    }

    /**
     * Free-form crop: no fixed ratio, the frame can be dragged to any shape, the bottom controls
     * stay visible and the output quality sits at the top of UCrop's 0 to 100 scale.
     */
    public static UCrop.Options nomalOptions() {
        UCrop.Options options = new UCrop.Options();
        options.isCropDragSmoothToCenter(true);

        options.setStatusBarColor(Color.GRAY);
        options.setToolbarColor(Color.GRAY);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setCropGridColor(Color.WHITE);
        options.setCropFrameColor(Color.WHITE);
        options.setFreeStyleCropEnabled(true);
        options.setActiveControlsWidgetColor(Color.GRAY);
        // One argument for each bottom tab (scale, rotate, aspect ratio); ALL lets every gesture
        // work on all three.
        options.setAllowedGestures(UCropActivity.ALL,UCropActivity.ALL,UCropActivity.ALL);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setRootViewBackgroundColor(Color.GRAY);

        return options;
    }


}
