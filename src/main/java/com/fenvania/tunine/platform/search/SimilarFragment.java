/*
 * Shows a paged list of photo statuses that match an image fingerprint, newest first, using the
 * list loading of BaseLoadFragment. The constructors put the fingerprint and an optional primary
 * color into the arguments bundle. onCreate reads them back, onViewCreated turns them into query
 * parameters, and firstLoad starts the refresh. Each successful page goes to the base class first
 * and then to the optional listener.
 */
package com.fenvania.tunine.platform.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

/**
 * 相似图片搜索结果
 */
public class SimilarFragment extends BaseLoadFragment {

    /**
     * 图片指纹
     */
    private String fingerprint;
    /**
     * 图片主题色
     */
    private String primaryColor;
    /**
     * Stays null when built with the two-argument constructor, or when the system re-creates this
     * fragment, so onSuccess checks it before calling.
     */
    private OnSuccessListener successListener;

    /**
     * The system calls this constructor when it re-creates the fragment, and the values then come
     * back from the saved arguments bundle.
     */
    public SimilarFragment() {
    }

    /**
     * @param fingerprint   图片指纹
     * @param primaryColor  图片主要颜色
     */
    public SimilarFragment(String fingerprint, String primaryColor) {
        // The values go into the arguments bundle rather than into fields so that they survive
        // re-creation; onCreate copies them back under the same keys.
        Bundle arguments = new Bundle();
        arguments.putString("fingerprint", fingerprint);
        arguments.putString("primaryColor", primaryColor);
        setArguments(arguments);
    }

    // 带回调
    public SimilarFragment(String fingerprint, String primaryColor, OnSuccessListener successListener) {
        Bundle arguments = new Bundle();
        arguments.putString("fingerprint", fingerprint);
        arguments.putString("primaryColor", primaryColor);
        setArguments(arguments);
        this.successListener = successListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was set, so the fragment must be built through an
        // argument-setting constructor or restored by the system.
        fingerprint = requireArguments().getString("fingerprint");
        primaryColor = requireArguments().getString("primaryColor");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 查询参数设置
        putParam("sort", StatusesSort.NEW.name());
        putParam("fingerprint", fingerprint);
        // The fingerprint is always sent, but primaryColor is sent only when it has non-blank
        // text, so a null or whitespace color leaves the parameter off the request.
        if (Strings.isNotBlank(primaryColor)) {
            putParam("primaryColor", primaryColor);
        }
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // autoRefresh starts a refresh on the layout after the query parameters were set in
        // onViewCreated.
        binding.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected void onSuccess(PageResult<PhotoStatusesVO> result) {
        // The base class handles the page before the listener is told about it.
        super.onSuccess(result);
        if (successListener != null) {
            successListener.onSuccess(result);
        }
    }

    /**
     * Called for each page that the load reports as successful; it is package-private, so only
     * classes in this package can implement it.
     */
    interface OnSuccessListener {
        void onSuccess(PageResult<PhotoStatusesVO> result);
    }

}
