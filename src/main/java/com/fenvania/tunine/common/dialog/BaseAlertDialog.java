/*
 * Serves as a base AlertDialog that keeps a string map of request parameters and builds
 * empty-state views for list adapters. The map holds the current page together with a fixed page
 * size, and callers can also add keys one by one, from another map, or from any object turned into
 * JSON strings. getCurrentPage returns null until setCurrentPage or incrCurrentPage has stored a
 * page. The two showEmptyList overloads build a text-and-image view and make it the adapter's
 * state view.
 */
package com.fenvania.tunine.common.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.databinding.ViewDefaultPageBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.HashMap;

public abstract class BaseAlertDialog extends AlertDialog {

    /**
     * getParamMaps returns this same map, so changes made by callers act on it directly.
     */
    private final HashMap<String, String> paramMaps = new HashMap<>();

    protected BaseAlertDialog(Context context) {
        super(context);
    }

    /**
     * Every page write also writes pageSize 30, so a page is never stored without a size.
     */
    public void setCurrentPage(int page) {
        paramMaps.put("page", String.valueOf(page));
        paramMaps.put("pageSize", String.valueOf(30));
    }

    /**
     * With no page stored it counts from 1, so the first call stores 2; page 4 becomes 5. A stored
     * page that is not a number makes parseInt throw, and the counter is reset to 1.
     */
    public void incrCurrentPage() {
        String currentPage = paramMaps.get("page");
        try {
            if (currentPage == null) {
                currentPage = "1";
            }
            setCurrentPage(Integer.parseInt(currentPage) + 1);
        } catch (Exception ignored) {
            setCurrentPage(1);
        }
    }

    public String getCurrentPage() {
        return paramMaps.get("page");
    }

    public void putParam(String key, String value) {
        paramMaps.put(key, value);
    }

    public void putParamAll(HashMap<String, String> paramMap) {
        paramMaps.putAll(paramMap);
    }

    /**
     * Round-trips the object through JSON into a map of strings; numeric fields keep their JSON
     * text, e.g. 5 becomes "5".
     */
    public void putParamForObject(Object form) {
        Gson gson = GsonJsonBuilder.get();
        HashMap<String, String> stringObjectHashMap = gson.fromJson(gson.toJson(form), new TypeToken<HashMap<String, String>>() {}.getType());
        // Keys from the form overwrite any keys of the same name already in the map.
        paramMaps.putAll(stringObjectHashMap);
    }

    public void clearParam(String key) {
        paramMaps.remove(key);
    }

    public HashMap<String, String> getParamMaps() {
        return paramMaps;
    }


    /**
     * A new state view is inflated on every call and swapped into the adapter. The overloads
     * differ only in whether the image comes from a URL or a resource id.
     */
    public void showEmptyList(BaseQuickAdapter<?, ?> adapter, String netImageUrl, String text) {
        ViewDefaultPageBinding binding = ViewDefaultPageBinding.inflate(getLayoutInflater());
        binding.defaultText.setText(text);
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        // The image takes a quarter of the screen height, for example 500 px on a 2000 px screen.
        binding.image404.getLayoutParams().height = screenHeight / 4;
        Images.load(getContext(), netImageUrl, binding.image404);
        adapter.setStateView(binding.getRoot());
        adapter.setStateViewEnable(true);
    }

    public void showEmptyList(BaseQuickAdapter<?, ?> adapter, int resId, String text) {
        ViewDefaultPageBinding binding = ViewDefaultPageBinding.inflate(getLayoutInflater());
        binding.defaultText.setText(text);
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        binding.image404.getLayoutParams().height = screenHeight / 4;
        Images.load(getContext(), resId, binding.image404);
        adapter.setStateView(binding.getRoot());
        adapter.setStateViewEnable(true);
    }
}
