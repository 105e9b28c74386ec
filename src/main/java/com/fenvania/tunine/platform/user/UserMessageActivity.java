/*
 * Shows the messages from UserService.getMessageList as a paged one-column list, with
 * BasePageLoadActivity supplying the paging parameters to getCall. Tapping a row sends
 * setMessageRead for that message id. Only when the reply reports success does the row's unread
 * field become 1 and that single row get redrawn.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.adapter.recycler.user.UserMessageAdapter;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.service.user.UserMessageDTO;
import com.fenvania.tunine.datasource.service.user.UserMessageVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 我的消息列表, 打开一条消息即标记为已读
 */
public class UserMessageActivity extends BasePageLoadActivity<UserMessageVO, UserMessageAdapter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的消息");
        binding.content.singleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts the first page load. It comes after setLayoutManager because a RecyclerView lays
        // out no rows without a layout manager.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected Call<PageResult<UserMessageVO>> getCall(HashMap<String, String> params) {
        return Retrofit2Builder.get(UserService.class).getMessageList(params);
    }

    @Override
    protected UserMessageAdapter getAdapter() {
        UserMessageAdapter adapter = new UserMessageAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            UserMessageVO message = a.getItem(position);
            // A row whose unread is already 1, the value written after a successful mark, is
            // skipped, so tapping it again sends no request.
            if (message == null || Integer.valueOf(1).equals(message.getUnread())) {
                return;
            }
            UserMessageDTO dto = new UserMessageDTO();
            dto.setMessageId(message.getMessageId());
            Retrofit2Builder.get(UserService.class).setMessageRead(dto).enqueue(new TunineCallBack<Result>() {
                @Override
                public void success(Result result) {
                    // A reply that reports failure leaves the row unchanged, and so does fail(),
                    // which is empty; a later tap on the row sends the request again.
                    if (result.isSuccess()) {
                        message.setUnread(1);
                        a.notifyItemChanged(position);
                    }
                }

                @Override
                public void fail(String message) {
                }
            });
        });
        return adapter;
    }
}
