/*
 * Shows the membership page. The header shows the cached logged-in user's avatar, name and VIP
 * status. Below it is one RecyclerView whose titled sections are chained through
 * QuickAdapterHelper: horizontal price plans loaded asynchronously, a connector section, a
 * two-column privilege grid and a list of notes. Tapping a plan opens a MemberPayDialog for that
 * plan.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.base.RecyclerTitleItem;
import com.fenvania.tunine.adapter.recycler.member.MemberPricePlanAdapter;
import com.fenvania.tunine.adapter.recycler.member.PrivilegeTextAdapter;
import com.fenvania.tunine.adapter.recycler.setting.CreateSettingAdapter;
import com.fenvania.tunine.common.collection.Collections;
import com.fenvania.tunine.common.dialog.MemberPayDialog;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityMembersPrivilegeBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.trade.MemberPricePlanVO;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class UserMemberPrivilegeActivity extends BaseActivity {

    private ActivityMembersPrivilegeBinding binding;

    @Override
    protected View init() {
        binding = ActivityMembersPrivilegeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no logged-in user the method returns before the list is built, so neither the
        // header nor the price plans appear.
        CurrentUserCache cache = new CurrentUserCache(MMKVCache.get());
        LoginUserVO vo = cache.getCurrent();
        if (vo == null) {
            Toasts.info(getString(R.string.user_data_empty));
            return;
        }
        Images.load(this, vo.getAvatar(), binding.useravatar);
        binding.username.setText(vo.getUsername());
        //会员信息
        String vipExpireTime = vo.getVipExpireTime();
        // A missing or blank expiry is treated as never having been a member.
        if (Strings.isNotBlank(vipExpireTime)) {
            try {
                //判断会员是否到期
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The expiry must match the pattern above; a parse error or any other exception in
                // this block shows " -- " instead of a status.
                Date vipTime = sd.parse(vipExpireTime);
                Date now = new Date();
                // Only an expiry strictly after the current time counts as active, and its date is
                // shown in a yellow span; an expiry equal to now or earlier shows the expired
                // text.
                if (now.before(vipTime)) {
                    binding.vipDetail.setText(Html.fromHtml("我的会员<span style='color:yellow'>" + Times.getYaerMD(vipExpireTime) + "</span>到期"));
                } else {
                    binding.vipDetail.setText(Html.fromHtml("会员已到期,续费会员立即享受所有特权"));
                }
            } catch (Exception e) {
                binding.vipDetail.setText(Html.fromHtml(" -- "));
            }
        } else {
            binding.vipDetail.setText("开通会员立即享受所有特权");
        }

        // The call is created here but enqueued only after the list adapter is attached, so the
        // plans are added to an adapter that is already on screen.
        Call<Result<List<MemberPricePlanVO>>> pricePlanList = Retrofit2Builder.get(TradeService.class).getPricePlanList();
        binding.membersList.setLayoutManager(new LinearLayoutManager(this));
        MemberPricePlanAdapter memberPricePlanAdapter = new MemberPricePlanAdapter();
        memberPricePlanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap casts the clicked item to a price plan and opens a new payment dialog for
            // it.
            MemberPricePlanVO item = (MemberPricePlanVO) adapter.getItem(position);
            MemberPayDialog memberPayDialog = new MemberPayDialog(item);
            memberPayDialog.show();
        });
        // The price plans form the first section: they scroll horizontally inside their titled
        // item, and the whole item is wrapped by buildTitleAdapter.
        RecyclerTitleItem priceTitle = new RecyclerTitleItem("价格方案", "如果已有会员则在已有日期上叠加", memberPricePlanAdapter, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        QuickAdapterHelper.Builder quickBuidler = new QuickAdapterHelper.Builder(buildTitleAdapter(priceTitle));
        QuickAdapterHelper quickAdapterHelper = quickBuidler.build();
        //设置衔接部分
        CreateSettingAdapter createSettingAdapter = new CreateSettingAdapter();
        // addAfterAdapter appends in call order, so the sections appear as prices, connector,
        // privileges and then notes.
        quickAdapterHelper.addAfterAdapter(createSettingAdapter);
        //会员特权
        PrivilegeTextAdapter privilegeTextAdapter = new PrivilegeTextAdapter();
        privilegeTextAdapter.add("•无限专辑数量");
        privilegeTextAdapter.add("•无限专辑图片数量");
        privilegeTextAdapter.add("•无限收藏夹数量");
        privilegeTextAdapter.add("•无限收藏夹图片数量");
        privilegeTextAdapter.add("•历史记录数量增加");
        privilegeTextAdapter.add("•独享收藏通道(计划中)");
        privilegeTextAdapter.add("•高清图像保存(计划中)");
        privilegeTextAdapter.add("•更多特权加入中");
        // The two-column grid lays the eight privilege lines out in four rows.
        RecyclerTitleItem privilegeTitle = new RecyclerTitleItem("会员特权", "", privilegeTextAdapter, new GridLayoutManager(this, 2));
        quickAdapterHelper.addAfterAdapter(buildTitleAdapter(privilegeTitle));
        //其他问题
        PrivilegeTextAdapter privilegeNoticeAdapter = new PrivilegeTextAdapter();
        privilegeNoticeAdapter.add("1、付款后不支持退款，开通会员后如果界面没有刷新请返回个人主页下拉刷新查看。");
        privilegeNoticeAdapter.add("2、会员到期后，专辑和收藏夹已有超出限制的图像不受影响。但如果将图像从专辑或者收藏夹内移除，则无法再向专辑或收藏夹内添加。");
        privilegeNoticeAdapter.add("3、会员到期后，超过创建限制的专辑和收藏夹将不受影响。同理图像，删除后再创建则要受限制。");
        privilegeNoticeAdapter.add("4、专辑图像限制仅在将已有图像转移到新专辑。新图像发表时仍可选择任何已有专辑，发表图像时不受限制。");
        privilegeNoticeAdapter.add("5、如对会员相关有疑问，可加入讨论群或者联系客服获取相关帮助。");
        RecyclerTitleItem noticeTitle = new RecyclerTitleItem("其他问题", "", privilegeNoticeAdapter, new LinearLayoutManager(this));
        quickAdapterHelper.addAfterAdapter(buildTitleAdapter(noticeTitle));

        binding.membersList.setAdapter(quickAdapterHelper.getAdapter());

        pricePlanList.enqueue(new TunineCallBack<Result<List<MemberPricePlanVO>>>() {

            @Override
            public void success(Result<List<MemberPricePlanVO>> result) {
                // A failed result or an empty plan list only shows a toast, so the price section
                // stays empty while the other sections still show.
                if (!result.isSuccess()) {
                    Toasts.info(result.getMessage());
                    return;
                }
                List<MemberPricePlanVO> data = result.getData();
                if (Collections.isEmpty(data)) {
                    Toasts.info("暂时没有可用价格方案");
                    return;
                }
                // The plans are appended to the adapter already attached to the price section.
                memberPricePlanAdapter.addAll(data);
            }

            @Override
            public void fail(String msg) {
                Toasts.info(msg);
            }
        });
    }
}
