/*
 * Recommended tag list screen built on BasePageLoadActivity. On create it sets a vertical linear
 * layout and starts an automatic refresh. It supplies the two hooks the base class declares: the
 * TagService.getList request for a given param map, and a fresh TagListAdapter.
 */
package com.fenvania.tunine.platform.tag;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.adapter.recycler.tag.TagListAdapter;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.tag.TagService;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

public class TagListActivity extends BasePageLoadActivity<TagTextVO, TagListAdapter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推荐话题");
        binding.content.singleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected Call<PageResult<TagTextVO>> getCall(HashMap<String, String> params) {
        // Passes the param map through unchanged, so whatever keys the caller puts become the list
        // query.
        return Retrofit2Builder.get(TagService.class)
                .getList(params);
    }

    @Override
    protected TagListAdapter getAdapter() {
        return new TagListAdapter();
    }
}
