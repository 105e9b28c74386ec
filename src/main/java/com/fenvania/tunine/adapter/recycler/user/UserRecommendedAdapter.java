/*
 * Binds recommended users to cards: a sharp avatar over a blurred copy of the same avatar, plus
 * name, signature and followee and follower counts. A VIP expiry that Times.hasVip accepts turns
 * the name red and shows the VIP icon; otherwise the name is white and the icon is hidden. Tapping
 * the card or its go-home button opens that user's info page.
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
import com.fenvania.tunine.databinding.ItemUserRecommendedBinding;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class UserRecommendedAdapter extends BaseQuickAdapter<UserVO, BaseViewHolder<ItemUserRecommendedBinding>> {

    @Override
    protected void onBindViewHolder(
            BaseViewHolder<ItemUserRecommendedBinding> baseViewHolder, int position, UserVO userVO
    ) {
        // A null user returns early, so the recycled card keeps whatever it showed before.
        if (userVO == null) {
            return;
        }
        //设置用户名
        baseViewHolder.binding.itemClassesUserName.setText(userVO.getUsername());
        // Both branches set colour and visibility, so a recycled card does not keep a previous
        // user's VIP styling.
        if (Times.hasVip(userVO.getVipExpireTime())) {
            baseViewHolder.binding.itemClassesUserName.setTextColor(Color.RED);
            baseViewHolder.binding.itemClassesUserOfficial.setVisibility(View.VISIBLE);
            // 设置图标
            Images.load(getContext(), R.drawable.ic_vip, baseViewHolder.binding.itemClassesUserOfficial);
        } else {
            baseViewHolder.binding.itemClassesUserName.setTextColor(Color.WHITE);
            baseViewHolder.binding.itemClassesUserOfficial.setVisibility(View.GONE);
        }
        // 设置头像
        Images.load(getContext(), userVO.getAvatar(), baseViewHolder.binding.itemClassesUserAvatar);
        // 设置背景图，采用模糊
        Images.blurLoad(getContext(), userVO.getAvatar(), 50,
                baseViewHolder.binding.viewUserBlurAvatar);
        // 背景图宽高比
        int windowWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        // Only the height is changed, to half the screen width: 540 px on a 1080 px wide screen.
        // The width is not changed here.
        baseViewHolder.binding.viewUserBlurAvatar
                .getLayoutParams().height = windowWidth / 2;

        //设置个人描述
        String signature = userVO.getSignature();
        // A blank signature shows the not_set_signature string resource. Both branches set text,
        // so recycled cards do not keep an earlier signature.
        if (Strings.isBlank(signature)) {
            baseViewHolder.binding.itemClassesUserSignature.setText(R.string.not_set_signature);
        } else {
            baseViewHolder.binding.itemClassesUserSignature.setText(signature);
        }
        baseViewHolder.binding.goHome.setOnClickListener(
                v -> UserInfoActivity.start(getContext(), userVO.getUserId()));
        baseViewHolder.binding.itemClassesUserLayout.setOnClickListener(
                v -> UserInfoActivity.start(getContext(), userVO.getUserId()));

        // 设置用户关注数 粉丝数
        baseViewHolder.binding.viewUserFolloweeNum.setText(
                Strings.convertIfNull(userVO.getFollowee(), "--")
        );
        // The follower count passes through Strings.convertIfNull with "--" as the fallback, like
        // the followee count above.
        baseViewHolder.binding.viewUserFollowerNum.setText(
                Strings.convertIfNull(userVO.getFollower(), "--")
        );
    }

    @Override
    protected BaseViewHolder<ItemUserRecommendedBinding> onCreateViewHolder(
            Context context, ViewGroup parent, int viewType
    ) {
        return new BaseViewHolder<>(ItemUserRecommendedBinding.inflate(
                LayoutInflater.from(context), parent, false
        ));
    }

}
