/*
 * Binds the single info row under a gallery image. For a PhotoStatusesVO it shows the uploader
 * (name, signature, avatar, and a tap that opens their profile), the description and the tag list;
 * for a PhotoExpandVO.ExpandInfoVO it shows only the description. Tapping a tag saves it to the
 * MMKV-backed TagCache before TagInfoActivity starts; the Intent carries no extras, so the tag
 * reaches that screen only through the cache. A blank signature or description falls back to fixed
 * placeholder text.
 */
package com.fenvania.tunine.adapter.recycler.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.view.flowLayout.MainFlowLayoutAdapter;
import com.fenvania.tunine.databinding.ItemGalleryImageInfoBinding;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.gallery.GalleryItem;
import com.fenvania.tunine.platform.tag.TagInfoActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;

import java.util.List;

public class GalleryTopUserInfoAdapter extends BaseSingleItemAdapter<GalleryItem, BaseViewHolder<ItemGalleryImageInfoBinding>> {
    @Override
    protected BaseViewHolder<ItemGalleryImageInfoBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemGalleryImageInfoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemGalleryImageInfoBinding> holder, GalleryItem item) {
        // A null item returns before any view is touched.
        if (item == null) return;
        if (item instanceof PhotoStatusesVO) {
            PhotoStatusesVO photoStatusesVO = (PhotoStatusesVO) item;
            UserVO userVO = photoStatusesVO.getFrom();

            // The user row shows only with an uploader; an expanded item hides it too.
            holder.binding.userInfo.setVisibility(userVO != null ? View.VISIBLE : View.GONE);
            if (userVO != null) {
                // 设置用户信息
                holder.binding.viewUserUsername.setText(userVO.getUsername());
                String signature = userVO.getSignature();
                // A blank signature shows the placeholder 没有签名.
                if (Strings.isBlank(signature)) {
                    holder.binding.viewUserSignature.setText("没有签名");
                } else {
                    holder.binding.viewUserSignature.setText(signature);
                }
                Images.load(getContext(), userVO.getAvatar(), holder.binding.editUserCover);
                // The lambda captures this uploader, so the tap opens the profile for the user
                // bound here.
                holder.binding.userInfo.setOnClickListener(v -> {
                    UserInfoActivity.start(getContext(), userVO.getUserId());
                });
            }

            // A blank description shows 暂无描述, the same placeholder the expanded-item branch uses.
            if (Strings.isNotBlank(photoStatusesVO.getDetail())) {
                holder.binding.userInfoDetail.setText(photoStatusesVO.getDetail());
            } else {
                holder.binding.userInfoDetail.setText("暂无描述");
            }

            List<String> tags = photoStatusesVO.getTags();
            if (Collections.isNotEmpty(tags)) {
                // 1.创建 FlowLayout 的 Adapter
                MainFlowLayoutAdapter mainFlowLayoutAdapter = new MainFlowLayoutAdapter(tags);
                // 2.设置 FlowLayout 的距离
                holder.binding.userInfoTags.setSpacing(10, 10);
                // 3.设置 FlowLayout 的 Adapter
                holder.binding.userInfoTags.setAdapter(mainFlowLayoutAdapter);
                // 4.设置 FlowLayout 的 item Click 监听器
                holder.binding.userInfoTags.setOnItemClickListener((parent, adapter, view, position) -> {
                    // The position indexes the same tags list the adapter was built from, so the
                    // clicked label is what gets saved. Each click overwrites the cached tag
                    // before the activity opens.
                    TagCache tagCache = new TagCache(MMKVCache.get());
                    TagTextVO tagTextVO = new TagTextVO();
                    tagTextVO.setLabelText(tags.get(position));
                    tagCache.save(tagTextVO);
                    getContext().startActivity(new Intent(getContext(), TagInfoActivity.class));
                });
            } else {
                // With no tags the flow layout is emptied of an earlier item's tags.
                holder.binding.userInfoTags.removeAllViews();
            }
        } else if (item instanceof PhotoExpandVO.ExpandInfoVO) {
            PhotoExpandVO.ExpandInfoVO expandInfoVO = (PhotoExpandVO.ExpandInfoVO) item;
            // The tags are cleared as well as the user row hidden, so a recycled row shows no tags
            // from a PhotoStatusesVO it displayed earlier.
            holder.binding.userInfo.setVisibility(View.GONE);
            holder.binding.userInfoTags.removeAllViews();
            String detail = expandInfoVO.getDetail();
            if (Strings.isNotBlank(detail)) {
                holder.binding.userInfoDetail.setText(detail);
            } else {
                holder.binding.userInfoDetail.setText("暂无描述");
            }
        }
    }
}
