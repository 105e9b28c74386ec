/*
 * Renders trade records as list rows and attaches a popup menu to each row. Binding builds a
 * status line with a rounded badge, a formatted total and a click listener. The listener builds a
 * label-to-action map, shows the labels in a PopMenu and sends the chosen label back through the
 * map. For status 0 the menu adds an action that queries the trade by its number over Retrofit,
 * holds a wait dialog until the callback arrives, then toasts the returned message.
 */
package com.fenvania.tunine.adapter.recycler.member;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ItemTradeListBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.datasource.service.trade.TradeVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @ClassName TradeItemAdapter
 **/
public class TradeItemAdapter extends BaseQuickAdapter<TradeVO, BaseViewHolder<ItemTradeListBinding>> {

    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemTradeListBinding> holder, int position, TradeVO tradeVO) {
        // The trade detail is preferred as the title; the trade number is shown only when the
        // detail is blank.
        if (Strings.isNotBlank(tradeVO.getTradeDetail())){
            holder.binding.tradeNo.setText(tradeVO.getTradeDetail());
        }else {
            holder.binding.tradeNo.setText(tradeVO.getTradeNo());
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" ").append(tradeVO.getTradeStatusMsg()).append(" ");
        // start marks the end of the padded status; e.g. a two-character status gives " xx " and
        // start 4, so the badge span covers only the status and its padding, not the time after
        // it.
        int start = stringBuilder.length();
        stringBuilder.append(" ").append(tradeVO.getCreatedTime());
        RoundBackgroundColorSpan span = null;
        // Status 1 gets the red badge; any other value, including null, gets the grey one.
        if (Objects.equals(1,tradeVO.getTradeStatus())){
            span = new RoundBackgroundColorSpan(getContext(),Color.WHITE,Color.RED);
        }else {
            span = new RoundBackgroundColorSpan(getContext(),Color.parseColor("#808080"),Color.parseColor("#F2F3F3"));
        }
        // The font size is set after construction so both badge variants share it.
        span.setFontSize(13);
        SpannableString spannableString = new SpannableString(stringBuilder.toString());
        spannableString.setSpan(span,0,start,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.tradeStatus.setText(spannableString);
        Long totalCash = tradeVO.getTotalCash();
        if (totalCash != null){
            RoundBackgroundColorSpan moneySpan = new RoundBackgroundColorSpan(getContext(), 16,
                    10,50, Color.BLACK,Color.WHITE);
            // Hundredths are divided by 100, rounded half up, and trailing zeros stripped; e.g.
            // 250 becomes "¥2.5".
            BigDecimal move = new BigDecimal(totalCash).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            SpannableString totalCashText = new SpannableString("¥"+move.stripTrailingZeros().toPlainString());
            totalCashText.setSpan(moneySpan,0,1,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tradeTotalcash.setText(totalCashText);
        }else {
            holder.binding.tradeTotalcash.setText(" -- ");
        }
        // A new menu and map are built on each click, so the entries reflect the status of the
        // trade bound to this row.
        holder.binding.getRoot().setOnClickListener(l->{
            PopMenu popMenu = new PopMenu();
            Map<String, OnMenuItemClickListener<PopMenu>> map = new HashMap<>();
            // This entry is added for every status and only shows a toast.
            map.put("对此订单有疑问?",(dialog, text, index)->{
                Toasts.info("如果对此订单有疑问请在系统设置里联系客服解决");
                return false;
            });
            // The payment-check entry exists only while the status is 0.
            if (Objects.equals(tradeVO.getTradeStatus(), 0)) {
                map.put("已支付该订单",(dialog, text, index)->{
                    WaitDialog.show("正在查询");
                    // The query sends the trade number under the key tradeNo; the response only
                    // feeds the toast and does not change the bound row.
                    TradeService service = Retrofit2Builder.get(TradeService.class);
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("tradeNo",tradeVO.getTradeNo());
                    service
                            .queryTrade(hashMap)
                            .enqueue(new TunineCallBack<Result<TradeVO>>() {
                                @Override
                                public void success(Result<TradeVO> data) {
                                    WaitDialog.dismiss();
                                    Toasts.info(data.getMessage());
                                }

                                @Override
                                public void fail(String errMsg) {
                                    // Both outcomes dismiss the wait dialog, so it does not stay
                                    // up after a failure.
                                    Toasts.info(errMsg);
                                    WaitDialog.dismiss();
                                }
                            });
                    return false;
                });
            }
            // Menu labels come from the map's key set, so their order follows HashMap iteration
            // rather than the order of the put calls.
            popMenu.setMenuList(map.keySet().toArray(new CharSequence[0]));
            popMenu.setOnMenuItemClickListener((dialog, text, index)->{
                // The clicked label is the lookup key; a label with no entry returns false and
                // does nothing.
                OnMenuItemClickListener<PopMenu> menuOnMenuItemClickListener = map.get(text);
                if (menuOnMenuItemClickListener != null) {
                    return menuOnMenuItemClickListener.onClick(dialog, text,index);
                }
                return false;
            });
            popMenu.setOverlayBaseView(false);
            popMenu.show();
        });
    }

    @Override
    protected BaseViewHolder<ItemTradeListBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemTradeListBinding.inflate(LayoutInflater.from(context),parent,false));
    }
}
