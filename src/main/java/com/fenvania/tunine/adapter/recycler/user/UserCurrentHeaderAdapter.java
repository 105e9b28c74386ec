/*
 * Renders the single header of the current user's page from one UserInfoVO: follow counts, region,
 * name, signature, avatar and a badge area for VIP or official status. Binding runs in a fixed
 * order so that later rules win. The badge is first reset to the edit icon with black text, then
 * the VIP expiry decides visibility and may turn it red, and finally an official certification, if
 * present, overrides both. Taps on the follow counts open the fans list, taps on the badge open
 * the member privilege page, and taps on avatar, name or signature open the profile editor.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ViewCurrentUserHeaderBinding;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.FansUserCache;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserOfficialVO;
import com.fenvania.tunine.platform.setting.UserProfileEditActivity;
import com.fenvania.tunine.platform.user.UserFansListActivity;
import com.fenvania.tunine.platform.user.UserMemberPrivilegeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserCurrentHeaderAdapter extends BaseSingleItemAdapter<UserInfoVO, BaseViewHolder<ViewCurrentUserHeaderBinding>> {
    @Override
    protected BaseViewHolder<ViewCurrentUserHeaderBinding>
    onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ViewCurrentUserHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ViewCurrentUserHeaderBinding> holder, UserInfoVO userInfoVO) {
        //设置文本内容
        holder.binding.userFollowView.binding.followerNum.setText(userInfoVO.getFollower());
        holder.binding.userFollowView.binding.followeeNum.setText(userInfoVO.getFollowee());
        holder.binding.userFollowView.binding.ipText.setText(userInfoVO.getRegion());
        holder.binding.userFollowView.binding.followeeText.setText("关注");
        holder.binding.userFollowView.binding.followerText.setText("粉丝");
        holder.binding.userFollowView.binding.ipDetail.setText("IP属地");
        // A null username falls back to "--" and a null signature falls back to a no-signature
        // message, both through Strings.convertIfNull.
        holder.binding.username.setText(Strings.convertIfNull(userInfoVO.getUsername(), "--"));
        holder.binding.detail.setText(Strings.convertIfNull(userInfoVO.getSignature(), "没有设置签名"));
        // 设置头像
        Images.load(getContext(), userInfoVO.getAvatar(), holder.binding.personUserIcon);

        // 跳转到关注 粉丝页面的事件绑定
        holder.binding.userFollowView.binding.followeeLayout
                .setOnClickListener(view -> {
                    // The Intent carries no extras, so the list choice (false for followees, true
                    // for followers) and the user id reach the fans list only through
                    // FansUserCache. This write must happen before the activity starts.
                    new FansUserCache(MMKVCache.get()).set(new FansUserCache.UserFans(false, userInfoVO.getUserId()));
                    getContext().startActivity(new Intent(getContext(), UserFansListActivity.class));
                });

        holder.binding.userFollowView.binding.followerLayout
                .setOnClickListener(view -> {
                    new FansUserCache(MMKVCache.get()).set(new FansUserCache.UserFans(true, userInfoVO.getUserId()));
                    getContext().startActivity(new Intent(getContext(), UserFansListActivity.class));
                });
        // 设置官方认证/VIP等级的图标
        Images.load(getContext(), R.drawable.ic_edit, holder.binding.viewUserOfficial);
        // Together with the edit icon loaded just above, these lines reset the badge and the name
        // colour before the VIP and official checks, so a rebind never keeps red text from earlier
        // data.
        holder.binding.viewUserOfficialText.setTextColor(Color.BLACK);
        holder.binding.username.setTextColor(Color.BLACK);
        // VIP
        String vipExpireTimeStr = userInfoVO.getVipExpireTime();
        // A blank expiry string hides both badge views. A non-blank one that parses shows them
        // even when it has expired, and in that case they keep the edit icon and black text.
        if (Strings.isNotBlank(vipExpireTimeStr)) {
            // The expiry string must follow this pattern. One that fails to parse throws, and the
            // catch below turns that into hidden badge views.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date vipExpireTime = sdf.parse(vipExpireTimeStr);
                holder.binding.viewUserOfficial.setVisibility(View.VISIBLE);
                holder.binding.viewUserOfficialText.setVisibility(View.VISIBLE);
                // 如果没有过期则设置VIP的文本与图标UI
                if (new Date().before(vipExpireTime)) {
                    Images.load(getContext(), R.drawable.ic_vip, holder.binding.viewUserOfficial);
                    holder.binding.viewUserOfficialText.setTextColor(Color.RED);
                    holder.binding.username.setTextColor(Color.RED);
                }
            } catch (Exception e) {
                holder.binding.viewUserOfficial.setVisibility(View.GONE);
                holder.binding.viewUserOfficialText.setVisibility(View.GONE);
            }
        } else {
            holder.binding.viewUserOfficial.setVisibility(View.GONE);
            holder.binding.viewUserOfficialText.setVisibility(View.GONE);
        }
        // Both badge views open the member privilege page, but while they are GONE they receive no
        // taps.
        holder.binding.viewUserOfficialText.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserMemberPrivilegeActivity.class);
            getContext().startActivity(intent);
        });
        holder.binding.viewUserOfficial.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), UserMemberPrivilegeActivity.class);
            getContext().startActivity(intent);
        });
        // 官方认证
        List<UserOfficialVO> officialList = userInfoVO.getOfficialList();
        // Only the first official entry is used. It replaces the VIP icon, colours the name and
        // badge red, and forces both views visible even if the VIP check hid them. The badge text
        // is set only here, so without an official entry it keeps whatever text the view already
        // holds.
        if (Collections.isNotEmpty(officialList)) {
            UserOfficialVO userOfficialVO = officialList.get(0);
            // 设置UI
            holder.binding.viewUserOfficialText.setText(userOfficialVO.getOfficialText());
            Images.load(getContext(), userOfficialVO.getOfficialIcon(), holder.binding.viewUserOfficial);
            holder.binding.viewUserOfficialText.setTextColor(Color.RED);
            holder.binding.username.setTextColor(Color.RED);
            holder.binding.viewUserOfficial.setVisibility(View.VISIBLE);
            holder.binding.viewUserOfficialText.setVisibility(View.VISIBLE);
        }
        // 个人用户信息事件绑定
        holder.binding.personUserIcon.setOnClickListener(v ->
                getContext().startActivity(new Intent(getContext(), UserProfileEditActivity.class))
        );
        holder.binding.username.setOnClickListener(v ->
                getContext().startActivity(new Intent(getContext(), UserProfileEditActivity.class))
        );
        holder.binding.detail.setOnClickListener(v ->
                getContext().startActivity(new Intent(getContext(), UserProfileEditActivity.class))
        );
    }
}
