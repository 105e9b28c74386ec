/*
 * Binds one banner page. The cover is half the screen width tall, with a title and detail below
 * it. An optional mark is drawn as HTML, and an optional date line is built from the effective and
 * failure times. Tapping anywhere on the page opens WebViewActivity with the banner's content URL.
 * Pages are created by onCreateHolder and filled by onBindView.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemAppBannerBinding;
import com.fenvania.tunine.datasource.service.album.BannerVO;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.Date;
import java.util.List;

public class TunineBannerAdapter extends BannerAdapter<BannerVO, BaseViewHolder<ItemAppBannerBinding>> {
    public TunineBannerAdapter(List<BannerVO> mData) {
        super(mData);
    }

    @Override
    public BaseViewHolder<ItemAppBannerBinding> onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemAppBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindView(BaseViewHolder<ItemAppBannerBinding> holder, BannerVO data, int position, int size) {
        // A null entry returns early and leaves the page as it was.
        if (data == null) {
            return;
        }

        Context context = holder.getContext();
        int width = QMUIDisplayHelper.getScreenWidth(context);
        // The cover height is half the screen width, for example 540 px on a 1080 px screen. The
        // height is changed directly on the existing LayoutParams.
        holder.binding.cover.getLayoutParams().height = width / 2;
        holder.binding.title.setText(data.getTitle());
        holder.binding.detail.setText(data.getDetail());
        Images.load(context, data.getCover(), holder.binding.cover);

        String mark = data.getMark();
        // A blank mark hides the view completely. Otherwise the mark goes through Html.fromHtml,
        // so it can carry markup such as bold or color.
        if (Strings.isBlank(mark)) {
            holder.binding.itemMark.setVisibility(View.GONE);
        } else {
            holder.binding.itemMark.setText(Html.fromHtml(mark));
            holder.binding.itemMark.setVisibility(View.VISIBLE);
        }

        String effectiveTime = data.getEffectiveTime();
        String failureTime = data.getFailureTime();
        // Both time strings go through Times.parseDate, and Times.parseActivityDate turns the pair
        // into display text. The date line appears only when that text is not blank.
        Date startTime = Times.parseDate(effectiveTime);
        Date endTime = Times.parseDate(failureTime);
        // The line is hidden first, then shown again only when there is text. A recycled page
        // therefore never shows another banner's dates.
        holder.binding.itemTime.setVisibility(View.GONE);
        String activityDate = Times.parseActivityDate(startTime, endTime);
        if (Strings.isNotBlank(activityDate)) {
            holder.binding.itemTime.setText(activityDate);
            holder.binding.itemTime.setVisibility(View.VISIBLE);
        } else {
            holder.binding.itemTime.setVisibility(View.GONE);
        }

        holder.binding.getRoot().setOnClickListener(v -> {
            // The context is captured from the holder when the page is bound, and the URL is read
            // from this page's data when it is tapped.
            WebViewActivity.start(context, data.getContentURL());
        });
    }
}
