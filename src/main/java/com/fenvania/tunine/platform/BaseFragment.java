/*
 * Base for fragments: after the view is created it calls init() and then initView(), and it calls
 * firstLoad() once per fragment instance, at the first resume or, inside a ViewPager, once the
 * page is both resumed and visible. Like BaseActivity it keeps one mutable parameter map for paged
 * requests and offers the same titled-adapter and empty-view helpers. The empty-view helpers do
 * nothing while the fragment has no context.
 */
package com.fenvania.tunine.platform;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    private final HashMap<String, String> paramMaps = new HashMap<>();
    /**
     * isFirstLoad turns false just before firstLoad runs and is never reset; isViewPager defaults
     * to false; isVisibleToUser defaults to true, matching Fragment's own default hint.
     */
    private boolean isFirstLoad = true, isViewPager, isVisibleToUser = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on every onViewCreated, so a view rebuilt after a return from the back stack
        // runs them again, while firstLoad stays once per instance.
        init();
        initView();
    }

    protected abstract void init();

    protected void initView() {

    }

    public boolean isViewPager() {
        return isViewPager;
    }

    /**
     * Must be set before the first onResume so that the ViewPager rule applies. A pager that
     * resumes only the shown page never changes the visible hint, which stays true as in Fragment.
     */
    public BaseFragment setViewPager(boolean viewPager) {
        isViewPager = viewPager;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the first load has happened, later resumes return here.
        if (!isFirstLoad) return;
        // Inside a ViewPager, loading waits until the page is visible; a page resumed off-screen
        // starts it in setUserVisibleHint when it is swiped to.
        if (isViewPager && isVisibleToUser) {
            isFirstLoad = false;
            firstLoad();
        } else if (!isViewPager) {
            isFirstLoad = false;
            firstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The isResumed() check stops a hint that arrives before resume from loading early; the
        // stored flag lets onResume load instead. Trace: a true hint before resume is stored and
        // onResume loads; a false hint, then resume, then a true hint loads here.
        if (isFirstLoad && isViewPager && isVisibleToUser && isResumed()) {
            isFirstLoad = false;
            firstLoad();
        }
    }

    /**
     * Empty by default; a subclass overrides it to run its one-time data request.
     */
    protected void firstLoad() {

    }


    public void setCurrentPage(int page) {
        // As in BaseActivity, pageSize is reset to "30" with every page.
        paramMaps.put("page", String.valueOf(page));
        paramMaps.put("pageSize", String.valueOf(30));
    }

    public void incrCurrentPage() {
        String currentPage = paramMaps.get("page");
        try {
            // A missing page counts as 1 and becomes 2; text that doesn't parse resets to page 1.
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
     * Same JSON flattening as in BaseActivity: numbers keep their text, for example "5".
     */
    public void putParamForObject(Object object) {
        Gson gson = GsonJsonBuilder.get();
        HashMap<String, String> objectParam = gson.fromJson(gson.toJson(object), new TypeToken<HashMap<String, String>>() {}.getType());
        // Keys from the object overwrite entries of the same name.
        paramMaps.putAll(objectParam);
    }

    public void clearParam(String key) {
        paramMaps.remove(key);
    }

    public HashMap<String, String> getParamMaps() {
        // The live map, not a copy, so later puts show up in it.
        return paramMaps;
    }

    public RecyclerTitleAdapter buildTitleAdapter(String title, RecyclerView.Adapter adapter) {
        // The layout manager is built from the fragment's current context.
        return buildTitleAdapter(title, adapter, new LinearLayoutManager(getContext()));
    }

    public RecyclerTitleAdapter buildTitleAdapter(String title, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return buildTitleAdapter(title, null, adapter, layoutManager);
    }


    public RecyclerTitleAdapter buildTitleAdapter(String title, String titleRemark, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerTitleAdapter titleAdapter = new RecyclerTitleAdapter();
        titleAdapter.setItem(new RecyclerTitleItem(title, titleRemark, adapter, layoutManager));
        // Announces as many inserted rows as the wrapped adapter holds now, e.g. 3 rows give
        // positions 0 to 2.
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
        Context context = getContext();
        // A detached fragment has no context, so the helper returns and the adapter's state view
        // stays as it was.
        if (context == null) return;
        ViewDefaultPageBinding defaultPageBinding = ViewDefaultPageBinding.inflate(LayoutInflater.from(context));
        defaultPageBinding.defaultText.setText(remark);
        int sereenHeight = QMUIDisplayHelper.getScreenHeight(context);
        // A quarter of the screen height, e.g. 1920 px gives 480 px.
        defaultPageBinding.image404.getLayoutParams().height = sereenHeight / 4;
        Images.load(context, imageUrl, defaultPageBinding.image404);
        adapter.setStateView(defaultPageBinding.getRoot());
        adapter.setStateViewEnable(true);
    }

    public void showEmptyList(BaseQuickAdapter adapter, int imageId, String remark) {
        Context context = getContext();
        if (context == null) return;
        ViewDefaultPageBinding defaultPageBinding = ViewDefaultPageBinding.inflate(LayoutInflater.from(context));
        defaultPageBinding.defaultText.setText(remark);
        int sereenHeight = QMUIDisplayHelper.getScreenHeight(context);
        defaultPageBinding.image404.getLayoutParams().height = sereenHeight / 4;
        // Same as above, but the image comes from a drawable resource id.
        Images.load(context, imageId, defaultPageBinding.image404);
        adapter.setStateView(defaultPageBinding.getRoot());
        adapter.setStateViewEnable(true);
    }
}
