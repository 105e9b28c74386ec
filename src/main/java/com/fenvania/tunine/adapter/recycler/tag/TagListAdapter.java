/*
 * Binds each TagTextVO to a tag row showing the label with a leading '#', the last title, a heat
 * score and the source user's avatar. Tapping a row saves the tag through TagCache into the
 * MMKV-backed cache and then opens TagInfoActivity.
 */
package com.fenvania.tunine.adapter.recycler.tag;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.databinding.ItemTagListBinding;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.tag.TagInfoActivity;

public class TagListAdapter extends BaseQuickAdapter<TagTextVO, BaseViewHolder<ItemTagListBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemTagListBinding> holder, int position, TagTextVO item) {
        if (item == null) return;
        String labelText = item.getLabelText();
        // A label "music" becomes "#music"; a null label becomes "#null" through string
        // concatenation.
        SpannableString spannableString = new SpannableString("#" + labelText);
        holder.binding.title.setText(spannableString);
        holder.binding.detail.setText(item.getLastTitle());
        // The score is appended to the fixed prefix, so a score of 42 shows as 热度42.
        holder.binding.hot.setText("热度" + item.getScore());
        UserVO from = item.getFrom();
        if (from != null) {
            Images.load(getContext(), from.getAvatar(), holder.binding.userCover);
        } else {
            // When there is no source user, a plain orange color resource is loaded in place of an
            // avatar.
            Images.load(getContext(), R.color.orange3, holder.binding.userCover, false);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            // The item is saved before startActivity is called; the Intent itself carries no
            // extras.
            new TagCache(MMKVCache.get()).save(item);
            getContext().startActivity(new Intent(getContext(), TagInfoActivity.class));
        });
    }

    @Override
    protected BaseViewHolder<ItemTagListBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemTagListBinding.inflate(LayoutInflater.from(context), parent, false));

    }
}
