/*
 * Shows app messages as card rows with a title, detail text, cover image, an optional tag and an
 * optional date range, and opens the message's content URL in WebViewActivity when a row is
 * tapped. onCreateViewHolder inflates one row binding per holder, and onBindViewHolder fills it
 * for each item. Every label hidden in one branch is made visible in the other, so a recycled row
 * never keeps a tag or time from its previous item.
 */
package com.fenvania.tunine.adapter.recycler.app;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemAppMessageBinding;
import com.fenvania.tunine.datasource.service.album.AppMessageVO;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Date;

public class AppMessageAdapter extends BaseQuickAdapter<AppMessageVO, BaseViewHolder<ItemAppMessageBinding>> {
    @Override
    protected BaseViewHolder<ItemAppMessageBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemAppMessageBinding binding = ItemAppMessageBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemAppMessageBinding> holder, int position, AppMessageVO item) {
        // A null item leaves the row as it is and skips everything below, including the click
        // listener.
        if (item == null) {
            return;
        }
        Context context = getContext();

        // 获取屏幕的宽度，把高度设置为宽度的一半
        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        // The cover's current layout params are changed to half the screen width; for example, a
        // 1080 px wide screen gives a cover 540 px tall.
        ViewGroup.LayoutParams params = holder.binding.cover.getLayoutParams();
        params.height = screenWidth / 2;

        // 设置消息
        holder.binding.title.setText(item.getTitle());
        holder.binding.detail.setText(item.getDetail());
        Images.load(getContext(), item.getCover(), holder.binding.cover);

        // 处理消息的标签
        String mark = item.getMark();
        if (Strings.isBlank(mark)) {
            holder.binding.itemMark.setVisibility(View.GONE);
        } else {
            // The tag text is parsed as HTML, so markup in mark styles the label rather than
            // showing as raw text.
            holder.binding.itemMark.setText(Html.fromHtml(mark));
            holder.binding.itemMark.setVisibility(View.VISIBLE);
        }

        // 处理开始时间和结束时间
        String effectiveTime = item.getEffectiveTime();
        String failureTime = item.getFailureTime();
        // Both time strings are parsed into dates and passed to parseActivityDate, which returns
        // one display string; when that string is blank the time label is hidden.
        Date effective = Times.parseDate(effectiveTime);
        Date failure = Times.parseDate(failureTime);
        String activityDate = Times.parseActivityDate(effective, failure);
        if (Strings.isNotBlank(activityDate)) {
            holder.binding.itemTime.setText(activityDate);
            holder.binding.itemTime.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemTime.setVisibility(View.GONE);
        }


        // The listener is set again on every bind and captures this item, so a recycled row opens
        // the URL of the item it currently shows.
        holder.binding.getRoot().setOnClickListener(v -> {
            WebViewActivity.start(context, item.getContentURL());
        });
    }
}
