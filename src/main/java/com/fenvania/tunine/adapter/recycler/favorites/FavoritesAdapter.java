/*
 * Shows favourite collections as cards with a cover image, a title, an update time and a detail
 * line that starts with a rounded tag holding the photo count. The cover comes from the last
 * status's content URL when it is non-blank, then from the owner's avatar, then from a default
 * drawable. On every bind the cover layout's height is set to half the screen width.
 */
package com.fenvania.tunine.adapter.recycler.favorites;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemFavoritesBinding;
import com.fenvania.tunine.datasource.service.favorites.FavoritesVO;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class FavoritesAdapter extends BaseQuickAdapter<FavoritesVO, BaseViewHolder<ItemFavoritesBinding>> {
    @Override
    protected BaseViewHolder<ItemFavoritesBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemFavoritesBinding binding = ItemFavoritesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemFavoritesBinding> holder, int position, FavoritesVO item) {
        if (item == null) {
            return;
        }

        // 设置封面
        PhotoStatusesVO lastStatues = item.getLastStatues();
        if (lastStatues != null) {
            if (Strings.isNotBlank(lastStatues.getContentURL())) {
                Images.load(getContext(), lastStatues.getContentURL(), holder.binding.favoritesInfoCover);
            } else {
                UserVO from = item.getFrom();
                if (from == null || Strings.isBlank(from.getAvatar())) {
                    Images.load(getContext(), R.drawable.background_default_favorites, holder.binding.favoritesInfoCover);
                } else {
                    Images.load(getContext(), from.getAvatar(), holder.binding.favoritesInfoCover);
                }
            }
        } else {
            UserVO from = item.getFrom();
            if (from == null || Strings.isBlank(from.getAvatar())) {
                Images.load(getContext(), R.drawable.background_default_favorites, holder.binding.favoritesInfoCover);
            } else {
                Images.load(getContext(), from.getAvatar(), holder.binding.favoritesInfoCover);
            }
        }

        // 获取屏幕的宽度，把高度设置为宽度的一半
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = holder.binding.favoritesCoverLayout.getLayoutParams();
        params.height = screenWidth / 2;

        // The count is padded with one space on each side so the rounded background has room
        // around it; for example, photoNum 12 gives a 5-character string. It is followed by two
        // plain spaces and then the detail, or a fixed placeholder when the detail is blank.
        String photoNumText = " " + item.getPhotoNum() + "张 ";
        String detail = item.getDetail();
        StringBuilder builder = new StringBuilder();
        builder.append(photoNumText);
        builder.append("  ");
        if (Strings.isNotBlank(detail)) {
            builder.append(detail);
        } else {
            builder.append("暂无描述");
        }
        SpannableString span = new SpannableString(builder.toString());
        // The span takes black text on the given hex background, with font size 11. It covers only
        // the first photoNumText.length() characters, and the EXCLUSIVE flags keep it from
        // spreading to the text after it.
        RoundBackgroundColorSpan colorSpan =
                new RoundBackgroundColorSpan(getContext(), Color.BLACK, Color.parseColor("#F2F3F3"));
        colorSpan.setFontSize(11);
        span.setSpan(colorSpan, 0, photoNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.binding.title.setText(item.getTitle());
        holder.binding.detail.setText(span);
        // The update time is shown exactly as the item's string, with no parsing or formatting.
        holder.binding.updateTime.setText(item.getUpdatedTime());
    }
}
