/*
 * Shows tags as cards. Each card has the tagging user's avatar, the label text and the score.
 * Every position uses view type 1. Tapping a card saves that tag into an MMKV-backed TagCache and
 * then starts TagInfoActivity with a plain Intent that carries no extras. The tag reaches the new
 * screen only through that cache.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ViewClassTagBinding;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.tag.TagInfoActivity;

public class ClassTagAdapter extends BaseMultiItemAdapter<TagTextVO> {
    public ClassTagAdapter() {

        // The listener is typed on RecyclerView.ViewHolder, so onBind has to cast back to the
        // holder type that onCreate returns.
        addItemType(1, new OnMultiItemAdapterListener<TagTextVO, RecyclerView.ViewHolder>() {
            @Override
            public BaseViewHolder<ViewClassTagBinding> onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder<>(ViewClassTagBinding.inflate(LayoutInflater.from(context), parent, false));
            }

            @Override
            public void onBind(@NonNull RecyclerView.ViewHolder vh, int position, @Nullable TagTextVO item) {
                // This unchecked cast holds because onCreate is the only place holders for type 1
                // are made.
                BaseViewHolder<ViewClassTagBinding> holder = (BaseViewHolder<ViewClassTagBinding>) vh;
                UserVO from = item.getFrom();
                // With no user, the avatar view gets the white placeholder. This keeps a recycled
                // card from still showing the previous user's face.
                if (from != null) {
                    Images.load(getContext(), from.getAvatar(), R.drawable.background_white, holder.binding.userIcon);
                } else {
                    Images.load(getContext(), R.drawable.background_white, holder.binding.userIcon);
                }
                holder.binding.classText.setText(item.getLabelText());
                holder.binding.classTextScore.setText(item.getScore());
                holder.binding.classCardView.setOnClickListener(v -> {
                    // The save must come before startActivity, because the Intent carries no data
                    // of its own.
                    TagCache tagCache = new TagCache(MMKVCache.get());
                    tagCache.save(item);
                    Context context = getContext();
                    context.startActivity(new Intent(context, TagInfoActivity.class));
                });
            }
        }).onItemViewType((position, list) -> 1);
    }
}
