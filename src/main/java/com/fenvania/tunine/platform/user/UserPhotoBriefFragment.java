/*
 * Lists one user's posts, newest first, on top of BaseLoadFragment. The user id travels through
 * the fragment arguments and is read back in onCreate. Once the view exists, it is put with sort
 * NEW as request parameters, and the first load then triggers autoRefresh.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

/**
 * 用户主页的动态: 该用户发表的图像, 最新在前
 */
public class UserPhotoBriefFragment extends BaseLoadFragment {
    private Long userId;

    public UserPhotoBriefFragment() {
    }

    /**
     * The id goes into the arguments Bundle so that it survives the system recreating the fragment
     * through the empty constructor.
     */
    public UserPhotoBriefFragment(final Long userId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("userId", userId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = (Long) requireArguments().getSerializable("userId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        putParam("sort", StatusesSort.NEW.name());
        // A null id becomes the string "null" here.
        putParam("userId", String.valueOf(userId));
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
