package com.fenvania.tunine.platform.main.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class FavoritesBriefFragment extends BaseLoadFragment {

    private final Long favoritesId;

    /**
     * The id is held only in this field and is not put in the arguments Bundle. A fragment
     * re-created by the system through the no-arg path would not have it.
     */
    public FavoritesBriefFragment(Long favoritesId){
        super();
        this.favoritesId = favoritesId;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //筛选本收藏夹的时间线
        putParam("sort", StatusesSort.NORMAL.name());
        putParam("favoritesId",String.valueOf(favoritesId));
        binding.singleRecyclerRefreshView.autoRefresh();
    }

}
