/*
 * Binds a list of users to rows showing avatar, name and signature. A VIP badge and a red name
 * appear when Times.hasVip accepts the user's expiry time. Tapping the row or its go-home button
 * opens that user's info page by user id.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemUserListBinding;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.user.UserInfoActivity;

public class UserListAdapter extends BaseQuickAdapter<UserVO, BaseViewHolder<ItemUserListBinding>> {
    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemUserListBinding> baseViewHolder,
                                    int position, UserVO userVO) {
        // A blank signature shows a placeholder text instead. Both branches set text, so a
        // recycled row never keeps an earlier user's signature.
        if (Strings.isBlank(userVO.getSignature())) {
            baseViewHolder.binding.viewUserSignature
                    .setText("没有说明...");
        } else {
            baseViewHolder.binding.viewUserSignature
                    .setText(userVO.getSignature());
        }
        baseViewHolder.binding.viewUserUsername
                .setText(userVO.getUsername());
        // Both listeners capture this row's userVO and are replaced on every bind, so a tap always
        // targets the user last bound to the row.
        baseViewHolder.binding.goHome.setOnClickListener(
                v -> UserInfoActivity.start(getContext(), userVO.getUserId()));
        baseViewHolder.binding.getRoot().setOnClickListener(
                v -> UserInfoActivity.start(getContext(), userVO.getUserId()));
        Images.load(getContext(), userVO.getAvatar(), baseViewHolder.binding.editUserCover);
        // VIP
        if (Times.hasVip(userVO.getVipExpireTime())) {
            // This branch and the else both set badge visibility and name colour, because rows are
            // recycled and a previous VIP user's red name or badge would otherwise remain.
            Images.load(getContext(), R.drawable.ic_vip, baseViewHolder.binding.viewUserOfficial);
            baseViewHolder.binding.viewUserUsername.setTextColor(Color.RED);
            baseViewHolder.binding.viewUserOfficial.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.binding.viewUserOfficial.setVisibility(View.GONE);
            baseViewHolder.binding.viewUserUsername.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected BaseViewHolder<ItemUserListBinding> onCreateViewHolder(Context context, ViewGroup parent,
                                                                     int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new BaseViewHolder<>(ItemUserListBinding.inflate(inflater, parent, false));
    }
}
