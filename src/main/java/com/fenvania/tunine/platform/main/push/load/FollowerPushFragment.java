/*
 * Followed-users feed: on first load it reads the signed-in user from the MMKV-backed cache.
 * Without a user or a user id, it shows an empty-state message and disables refresh and load-more.
 * Otherwise it adds the follower id and the NEW sort to the request parameters and starts an auto
 * refresh.
 */
package com.fenvania.tunine.platform.main.push.load;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvania.tunine.R;
import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;

/**
 * 主页Push数据 关注主页
 */
public class FollowerPushFragment extends BaseLoadFragment {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        LoginUserVO userVO = new CurrentUserCache(MMKVCache.get()).getCurrent();
        if (userVO == null) {
            this.showEmptyList(this.photoPushAdapter, R.drawable.empty_data, "登陆后可以查看关注动态");
            // Both gestures are switched off so no request can replace the message while there is
            // no follower id.
            this.binding.singleRecyclerRefreshView.setEnableLoadMore(false);
            this.binding.singleRecyclerRefreshView.setEnableRefresh(false);
            return;
        }
        Long userId = userVO.getUserId();
        if (userId == null) {
            this.showEmptyList(this.photoPushAdapter, R.drawable.empty_data, "数据错误,请重新登陆");
            this.binding.singleRecyclerRefreshView.setEnableLoadMore(false);
            this.binding.singleRecyclerRefreshView.setEnableRefresh(false);
            return;
        }
        // The parameters are set before autoRefresh so the first request already carries them.
        this.putParam("follower", String.valueOf(userId));
        this.putParam("sort", StatusesSort.NEW.name());
        this.binding.singleRecyclerRefreshView.autoRefresh();
    }
}
