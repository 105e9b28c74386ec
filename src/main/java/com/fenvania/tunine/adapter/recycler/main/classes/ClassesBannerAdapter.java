/*
 * Uses one full item to hold the whole banner list. On bind it sets up the banner widget: pages
 * turn every 5000 ms, a gallery effect is applied and the indicator has margins. It then hands the
 * list to a TunineBannerAdapter, which draws each page.
 */
package com.fenvania.tunine.adapter.recycler.main.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseSingleItemAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.databinding.ViewBannerBinding;
import com.fenvania.tunine.datasource.service.album.BannerVO;
import com.youth.banner.config.IndicatorConfig;

import java.util.List;

public class ClassesBannerAdapter extends BaseSingleItemAdapter<List<BannerVO>, BaseViewHolder<ViewBannerBinding>> {
    @Override
    protected BaseViewHolder<ViewBannerBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ViewBannerBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder<ViewBannerBinding> holder, List<BannerVO> bannerVOS) {
        // Each page stays on screen for 5000 ms before the banner moves to the next one.
        holder.binding.bannerView.setLoopTime(5000);
        holder.binding.bannerView.setBannerGalleryEffect(12, 0);
        holder.binding.bannerView.setIndicatorMargins(new IndicatorConfig.Margins(10));

        // A new TunineBannerAdapter is built on every bind. Rebinding with a new list therefore
        // replaces all the pages, instead of updating the old adapter.
        holder.binding.bannerView.setAdapter(new TunineBannerAdapter(bannerVOS), true);
    }
}
