/*
 * Binds one user's profile into the header of a user page and wires its taps. Tapping a count
 * stores the list mode and user id in FansUserCache, then starts UserFansListActivity. The right
 * button depends on comparing the cached login with the shown user: the owner gets an edit-profile
 * link, others a follow toggle. The toggle calls UserService through Retrofit. On success it
 * updates the bound UserInfoVO in place and rebinds position 0, so the new state and follower
 * count are shown.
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
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.common.view.flowLayout.MainFlowLayoutAdapter;
import com.fenvania.tunine.databinding.ViewUserHeaderBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.cache.user.FansUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserDTO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserOfficialVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.setting.UserProfileEditActivity;
import com.fenvania.tunine.platform.user.UserFansListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用户主页首部: 头像、模糊背景、昵称、签名、性别、认证、关注与粉丝数,
 * 右侧按钮关注/取消关注该用户, 自己的主页则编辑资料
 */
public class UserHeaderAdapter extends BaseSingleItemAdapter<UserInfoVO, BaseViewHolder<ViewUserHeaderBinding>> {
    @Override
    protected BaseViewHolder<ViewUserHeaderBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself.
        return new BaseViewHolder<>(ViewUserHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ViewUserHeaderBinding> holder, UserInfoVO user) {
        ViewUserHeaderBinding binding = holder.binding;
        // A null username shows as "--".
        binding.viewUserUsername.setText(Strings.convertIfNull(user.getUsername(), "--"));
        // Red when Times.hasVip accepts the expiry time, white otherwise.
        binding.viewUserUsername.setTextColor(Times.hasVip(user.getVipExpireTime()) ? Color.RED : Color.WHITE);
        binding.viewUserSignature.setText(Strings.isBlank(user.getSignature()) ? getContext().getString(R.string.not_set_signature) : user.getSignature());
        Images.load(getContext(), user.getAvatar(), binding.viewUserAvatar);
        // The same avatar is loaded again, blurred, into the background view.
        Images.blurLoad(getContext(), user.getAvatar(), 25, binding.viewUserBlurAvatar);
        Integer gender = user.getGender();
        // A null or non-positive gender hides the icon. 1 shows the male icon and any other
        // positive value the female one, so 2 gives female.
        binding.viewUserGender.setVisibility(gender != null && gender > 0 ? View.VISIBLE : View.GONE);
        if (gender != null && gender > 0) {
            Images.load(getContext(), gender.equals(1) ? R.drawable.ic_gender_male : R.drawable.ic_gender_female, binding.viewUserGender);
        }
        // Null counts show as "0".
        binding.viewUserFolloweeNum.setText(Strings.convertIfNull(user.getFollowee(), "0"));
        binding.viewUserFollowerNum.setText(Strings.convertIfNull(user.getFollower(), "0"));
        // The followee number and its label both open the followee list (false); the follower
        // layout opens followers (true).
        binding.viewUserFolloweeNum.setOnClickListener(v -> openFans(false, user.getUserId()));
        binding.viewUserFollowee.setOnClickListener(v -> openFans(false, user.getUserId()));
        binding.viewUserFollowerLayout.setOnClickListener(v -> openFans(true, user.getUserId()));

        // 官方认证: 图标取第一个, 文字逐个排列
        List<UserOfficialVO> officialList = user.getOfficialList();
        binding.viewUserOfficial.setVisibility(Collections.isNotEmpty(officialList) ? View.VISIBLE : View.GONE);
        binding.viewUserOfficialTextLayout.setVisibility(Collections.isNotEmpty(officialList) ? View.VISIBLE : View.GONE);
        if (Collections.isNotEmpty(officialList)) {
            Images.load(getContext(), officialList.get(0).getOfficialIcon(), binding.viewUserOfficial);
            List<String> texts = new ArrayList<>();
            for (UserOfficialVO official : officialList) {
                texts.add(official.getOfficialText());
            }
            // A new adapter is set on every bind.
            binding.viewUserOfficialTextLayout.setAdapter(new MainFlowLayoutAdapter(texts));
        }

        // The login is read fresh on each bind, so logging in or out shows on the next bind.
        LoginUserVO current = new CurrentUserCache(MMKVCache.get()).getCurrent();
        // Objects.equals allows null ids, and with no login the user is never self.
        boolean self = current != null && Objects.equals(current.getUserId(), user.getUserId());
        // The button is hidden when the shown user has no id.
        binding.viewUserRightBtn.setVisibility(user.getUserId() == null ? View.GONE : View.VISIBLE);
        if (self) {
            binding.viewUserRightBtn.setText(R.string.edit_info);
            binding.viewUserRightBtn.setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), UserProfileEditActivity.class)));
            // Returns early so the follow wiring below is skipped.
            return;
        }
        // A null followed flag counts as not followed.
        boolean followed = Boolean.TRUE.equals(user.getFollowed());
        binding.viewUserRightBtn.setText(followed ? R.string.cancel_followee : R.string.concern);
        // The listener holds the state from bind time. After a success, notifyItemChanged rebinds,
        // so the next tap asks for the opposite again.
        binding.viewUserRightBtn.setOnClickListener(v -> follow(user, !followed));
    }

    private void openFans(boolean follower, Long userId) {
        // The mode and id go into the cache before the activity starts, since no extras are put on
        // the Intent.
        new FansUserCache(MMKVCache.get()).set(new FansUserCache.UserFans(follower, userId));
        getContext().startActivity(new Intent(getContext(), UserFansListActivity.class));
    }

    /**
     * 关注或取消关注, 成功后更新按钮与粉丝数
     */
    private void follow(UserInfoVO user, boolean follow) {
        // Without a login, a toast is shown and no request is sent.
        if (new CurrentUserCache(MMKVCache.get()).getCurrent() == null) {
            Toasts.info(getContext().getString(R.string.user_data_empty));
            return;
        }
        UserDTO dto = new UserDTO();
        dto.setUserId(user.getUserId());
        UserService service = Retrofit2Builder.get(UserService.class);
        (follow ? service.follow(dto) : service.unfollow(dto)).enqueue(new TunineCallBack<Result>() {
            @Override
            public void success(Result result) {
                // A server-side refusal shows its message and changes nothing.
                if (!result.isSuccess()) {
                    Toasts.info(result.getMessage());
                    return;
                }
                user.setFollowed(follow);
                try {
                    // Adjusts the follower count by one: following with "12" gives "13". A count
                    // that is not a plain number, such as "--", is left unchanged.
                    user.setFollower(String.valueOf(Long.parseLong(user.getFollower()) + (follow ? 1 : -1)));
                } catch (NumberFormatException ignored) {
                }
                Toasts.info(follow ? "关注成功" : "已取消关注");
                // Position 0 is the only item of this single-item adapter.
                notifyItemChanged(0);
            }

            @Override
            public void fail(String message) {
                // Shows the message passed to fail and leaves the state unchanged.
                Toasts.info(message);
            }
        });
    }
}
