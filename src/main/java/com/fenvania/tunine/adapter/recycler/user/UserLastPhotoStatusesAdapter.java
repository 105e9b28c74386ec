/*
 * Shows a user's recent photo posts as tiles with a view count. Each image is loaded with a
 * placeholder from Images.randomPlaceholder, and the tile is sized from the screen width on every
 * bind.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemUserLastPhotoStatusesBinding;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class UserLastPhotoStatusesAdapter
        extends BaseQuickAdapter<PhotoStatusesVO, BaseViewHolder<ItemUserLastPhotoStatusesBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemUserLastPhotoStatusesBinding> holder,
                                    int position, PhotoStatusesVO photoStatusesVO) {
        holder.binding.itemUserLastPhotoNumText.setText(photoStatusesVO.getViewNum());
        Images.load(getContext(), photoStatusesVO.getContentURL(), Images.randomPlaceholder(),
                holder.binding.itemUserLastPhoto);
        // 按屏幕宽度设置图片宽高
        int windowWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = holder.binding.itemUserLastPhoto.getLayoutParams();
        // Height is a third of the screen width and width is half of it, giving a 3:2 tile
        // whatever the layout file says. On a 1080 px wide screen that is 540 by 360. Integer
        // division drops remainders, so 1081 px also gives 540 by 360.
        layoutParams.height = windowWidth / 3;
        layoutParams.width = windowWidth / 2;
        holder.binding.itemUserLastPhoto.setLayoutParams(layoutParams);
    }

    @Override
    protected BaseViewHolder<ItemUserLastPhotoStatusesBinding>
    onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemUserLastPhotoStatusesBinding.inflate(LayoutInflater.
                from(context), parent, false));
    }

}
