/*
 * Base for activities: onCreate turns on the light status bar, installs the view that init()
 * returns and then calls initView(), so subclasses inflate in init and wire views in initView.
 * Each instance keeps one mutable string map of request parameters, which the page helpers,
 * putParam calls and JSON flattening all write into and which getParamMaps hands out for list
 * requests. The other helpers wrap an adapter in a titled RecyclerTitleAdapter, or give a
 * BaseQuickAdapter an image-and-text state view for empty or failed lists.
 */
package com.fenvania.tunine.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleAdapter;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleItem;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.databinding.ViewDefaultPageBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * getParamMaps returns this map itself, so a request built from it sees every later put or
     * clear.
     */
    private final HashMap<String, String> paramMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // init() runs before initView(), so views bound in init already exist when initView uses
        // them.
        setContentView(init());
        initView();
    }

    protected abstract View init();

    protected void initView() {
    }

    public <T extends BaseActivity> void start(Class<T> tClass) {
        startActivity(new Intent(this, tClass));
    }

    protected Long getIntentLong(String key) {
        // A missing extra comes back as 0, so a real id of 0 can't be told apart from an absent
        // one.
        return getIntent().getLongExtra(key, 0L);
    }

    protected String getIntentString(String key) {
        return getIntent().getStringExtra(key);
    }

    public void setCurrentPage(int page) {
        // Every call also resets pageSize to "30", overwriting any pageSize put earlier.
        paramMaps.put("page", String.valueOf(page));
        paramMaps.put("pageSize", String.valueOf(30));
    }

    public void incrCurrentPage() {
        String currentPage = paramMaps.get("page");
        // Trace: with no page yet it counts as 1 and becomes "2"; "4" becomes "5"; text that
        // doesn't parse, such as "abc", throws NumberFormatException and the catch falls back to
        // page 1.
        try {
            setCurrentPage(Integer.parseInt(currentPage == null ? "1" : currentPage) + 1);
        } catch (Exception e) {
            setCurrentPage(1);
        }
    }

    public String getCurrentPage() {
        return paramMaps.get("page");
    }

    public void putParam(String key, String value) {
        paramMaps.put(key, value);
    }

    public void putParamAll(HashMap<String, String> params) {
        paramMaps.putAll(params);
    }

    /**
     * Flattens an object into params via a JSON round trip. Values are read back as strings, so a
     * number keeps its text: 5 stays "5" and a large id stays exact.
     */
    public void putParamForObject(Object object) {
        Gson gson = GsonJsonBuilder.get();
        HashMap<String, String> objectParam = gson.fromJson(gson.toJson(object), new TypeToken<HashMap<String, String>>() {}.getType());
        // Keys taken from the object replace same-named entries already in the map.
        paramMaps.putAll(objectParam);
    }

    public void clearParam(String key) {
        paramMaps.remove(key);
    }

    public HashMap<String, String> getParamMaps() {
        return paramMaps;
    }

    public RecyclerTitleAdapter buildTitleAdapter(String title, RecyclerView.Adapter adapter) {
        // Uses a new LinearLayoutManager, which is vertical by default.
        return buildTitleAdapter(title, adapter, new LinearLayoutManager(getContext()));
    }

    public RecyclerTitleAdapter buildTitleAdapter(String title, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return buildTitleAdapter(title, null, adapter, layoutManager);
    }


    public RecyclerTitleAdapter buildTitleAdapter(String title, String titleRemark, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerTitleAdapter titleAdapter = new RecyclerTitleAdapter();
        titleAdapter.setItem(new RecyclerTitleItem(title, titleRemark, adapter, layoutManager));
        // The insert notice is sized from the wrapped adapter's count at this moment, e.g. 5 rows
        // give positions 0 to 4; rows added to it later are not covered by this call.
        titleAdapter.notifyItemRangeInserted(0, adapter.getItemCount());
        return titleAdapter;
    }

    public RecyclerTitleAdapter buildTitleAdapter(RecyclerTitleItem titleItem) {
        RecyclerTitleAdapter titleAdapter = new RecyclerTitleAdapter();
        titleAdapter.setItem(titleItem);
        titleAdapter.notifyItemRangeInserted(0, titleItem.getAdapter().getItemCount());
        return titleAdapter;
    }

    public void showEmptyList(BaseQuickAdapter adapter, String imageUrl, String remark) {
        ViewDefaultPageBinding defaultPageBinding = ViewDefaultPageBinding.inflate(getLayoutInflater());
        defaultPageBinding.defaultText.setText(remark);
        // The image is given a quarter of the screen height, e.g. 2400 px gives 600 px, set on its
        // layout params before the view is attached.
        int sereenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        defaultPageBinding.image404.getLayoutParams().height = sereenHeight / 4;
        Images.load(getContext(), imageUrl, defaultPageBinding.image404);
        adapter.setStateView(defaultPageBinding.getRoot());
        adapter.setStateViewEnable(true);
    }

    /**
     * Same as the URL version, but loads a drawable resource id into the image.
     */
    public void showEmptyList(BaseQuickAdapter adapter, int imageId, String remark) {
        ViewDefaultPageBinding defaultPageBinding = ViewDefaultPageBinding.inflate(getLayoutInflater());
        defaultPageBinding.defaultText.setText(remark);
        int sereenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        defaultPageBinding.image404.getLayoutParams().height = sereenHeight / 4;
        Images.load(getContext(), imageId, defaultPageBinding.image404);
        adapter.setStateView(defaultPageBinding.getRoot());
        adapter.setStateViewEnable(true);
    }


    private Context getContext() {
        // Always the activity itself, so these helpers call getContext() the same way BaseFragment
        // does.
        return this;
    }

}
