/*
 * Shows users as cards with a name, avatar and signature. Users that Times.hasVip accepts get a
 * red name and a VIP badge, and all others get a black name with the badge hidden. Unless wrap
 * display is on, each card's width, minimum heights and avatar size come from the screen width.
 * Both the go-home button and the whole card open UserInfoActivity for the user's id. Every
 * position uses view type 1.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemClassesUserBinding;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ClassesUserAdapter extends BaseMultiItemAdapter<UserVO> {
    /**
     * Read inside onBind, not when the listener is registered. A change only affects cards bound
     * after it.
     */
    boolean isWarpDisplay;

    public ClassesUserAdapter() {
        // The default is false, which gives the fixed-size card layout.
        this(false);
    }

    public ClassesUserAdapter(boolean isWarpDisplay) {
        addItemType(1, new OnMultiItemAdapterListener<UserVO, BaseViewHolder<ItemClassesUserBinding>>() {
            @Override
            public BaseViewHolder<ItemClassesUserBinding> onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder<>(ItemClassesUserBinding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(@NonNull BaseViewHolder<ItemClassesUserBinding> holder, int position, @Nullable UserVO item) {
                if (item == null) {
                    return;
                }
                holder.binding.itemClassesUserName.setText(item.getUsername());
                // Both branches set the text color and the badge visibility, so a recycled card
                // never keeps the previous user's VIP look.
                if (Times.hasVip(item.getVipExpireTime())) {
                    holder.binding.itemClassesUserName.setTextColor(Color.RED);
                    holder.binding.itemClassesUserOfficial.setVisibility(View.VISIBLE);
                    Images.load(getContext(), R.drawable.ic_vip, holder.binding.itemClassesUserOfficial);
                } else {
                    holder.binding.itemClassesUserName.setTextColor(Color.BLACK);
                    holder.binding.itemClassesUserOfficial.setVisibility(View.GONE);
                }
                Images.load(getContext(), item.getAvatar(), holder.binding.itemClassesUserAvatar);

                int width = QMUIDisplayHelper.getScreenWidth(getContext());

                if (!ClassesUserAdapter.this.isWarpDisplay) {
                    // Worked example: at a width of 1080, 1080 / 7 is 154, times 3 gives a 462 px
                    // card. The card's minimum height is 540, the info area's is 270, and the
                    // avatar is 231 by 231. Dividing before multiplying drops the remainder.
                    int w = (width / 7) * 3;
                    holder.binding.itemClassesUserLayout.getLayoutParams().width = w;
                    holder.binding.itemClassesUserLayout.setMinimumHeight(width / 2);
                    holder.binding.infoLayout.setMinimumHeight(width / 4);
                    holder.binding.itemClassesUserAvatar.getLayoutParams().height = w / 2;
                    holder.binding.itemClassesUserAvatar.getLayoutParams().width = w / 2;
                }

                String signature = item.getSignature();
                // A blank or missing signature shows a string resource, so the view is never left
                // empty or showing an old value.
                if (Strings.isBlank(signature)) {
                    holder.binding.itemClassesUserSignature.setText(R.string.not_set_signature);
                } else {
                    holder.binding.itemClassesUserSignature.setText(signature);
                }
                // The button and the whole card do the same thing: they open the profile by user
                // id.
                holder.binding.goHome.setOnClickListener(v -> UserInfoActivity.start(getContext(), item.getUserId()));
                holder.binding.itemClassesUserRootLayout.setOnClickListener(v -> {
                    UserInfoActivity.start(getContext(), item.getUserId());
                });
            }
        }).onItemViewType((position, list) -> 1);

        // This is set after the listener is registered. That works because onBind reads the field
        // only when rows are bound, which is after the constructor has finished.
        this.isWarpDisplay = isWarpDisplay;
    }
}
