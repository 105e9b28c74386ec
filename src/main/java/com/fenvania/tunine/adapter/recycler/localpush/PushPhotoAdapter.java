/*
 * Shows a list of local photos, each row with an image, a title, a detail line and a close button.
 * The image is as tall as a third of the screen width. Tapping close tells the optional delete
 * listener the row's current position and then removes that item from the adapter's own list.
 * Because the listener is called first, the position it gets still points at the item being
 * deleted.
 */
package com.fenvania.tunine.adapter.recycler.localpush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemLocalPushPhotoBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PushPhotoAdapter extends BaseQuickAdapter<LocalPhotoInfo, BaseViewHolder<ItemLocalPushPhotoBinding>> {
    /**
     * May be null. The close handler checks it before calling it, so deletion also works with no
     * listener.
     */
    private final OnDeleteListener deleteListener;

    public PushPhotoAdapter(OnDeleteListener onDeleteListener) {
        deleteListener = onDeleteListener;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemLocalPushPhotoBinding> holder, int position, LocalPhotoInfo item) {
        // Row height is a third of the screen width, worked out again on each bind. For example, a
        // 1080 px wide screen gives 360 px.
        int width = QMUIDisplayHelper.getScreenWidth(getContext()) / 3;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.itemLocalPushPhotoImg.getLayoutParams();
        layoutParams.height = width;
        holder.binding.itemLocalPushPhotoImg.setLayoutParams(layoutParams);
        // The cover reuses the image's LayoutParams instance, so it always matches the image's
        // height.
        holder.binding.itemLocalPushPhotoImgCover.setLayoutParams(layoutParams);

        holder.binding.itemLocalPushPhotoTitle.setText(item.getTitle());
        holder.binding.itemLocalPushPhotoDetail.setText(item.getDetail());
        Images.loadLocal(getContext(), item.getPath(), holder.binding.itemLocalPushPhotoImg);

        holder.binding.itemLocalPushPhotoClose.setOnClickListener(v -> {
            // Reads the live position at click time, not the bound one, because earlier removals
            // shift the rows; a row already removed has none.
            int currentPosition = holder.getBindingAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener runs before removeAt, while the position still maps to this item. After
            // removeAt, every later row moves up by one.
            if (deleteListener != null) {
                deleteListener.onDelete(currentPosition);
            }
            removeAt(currentPosition);
        });
    }

    @Override
    protected BaseViewHolder<ItemLocalPushPhotoBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemLocalPushPhotoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public interface OnDeleteListener {
        /**
         * Receives the adapter position the row had just before it was removed.
         */
        void onDelete(int position);
    }
}
