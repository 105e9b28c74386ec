/*
 * Bottom sheet that shows one membership price plan. On pay, it asks the trade service to create a
 * member order for that plan, then opens the returned QR-code URL in the web view screen. The
 * layout is inflated and wired in the constructor and attached as the sheet's custom view each
 * time it is shown.
 */
package com.fenvania.tunine.common.dialog;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ViewMemberPayBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.service.trade.CrateTradeMemberDTO;
import com.fenvania.tunine.datasource.service.trade.CrateTradeMemberVO;
import com.fenvania.tunine.datasource.service.trade.MemberPricePlanVO;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.platform.web.WebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 会员支付弹窗
 */
public class MemberPayDialog extends BottomDialog {
    private ViewMemberPayBinding binding;
    /**
     * Supplies the detail HTML, the price, and the plan id sent when the order is created.
     */
    public MemberPricePlanVO pricePlanVO;


    public MemberPayDialog(MemberPricePlanVO pricePlanVO){
        this.pricePlanVO = pricePlanVO;
        binding = ViewMemberPayBinding.inflate(LayoutInflater.from(getOwnActivity()));
        binding.detail.setText(Html.fromHtml(pricePlanVO.getDetail()));
        // 价格
        Long price = pricePlanVO.getTotalCash();
        if (price != null){
            RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(getContext(), 16,10,50, Color.BLACK, Color.WHITE);
            BigDecimal originPrice = new BigDecimal(price.longValue());
            // The price is divided by 100 at two decimals, rounding half up, and trailing zeros
            // are then dropped. So 1990 shows as 19.9, and 2000 shows as 20 because toPlainString
            // avoids the 2E+1 form.
            BigDecimal decimalPrice = originPrice.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            SpannableString spannableString = new SpannableString("¥" + decimalPrice.stripTrailingZeros().toPlainString());
            // The rounded background span covers only index 0, the currency sign.
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.price.setText(spannableString);
        }else {
            binding.price.setText(" -- ");
        }
        // 点击
        binding.payButton.setOnClickListener(v -> {
            // Both callbacks close the wait dialog, so a reply of any kind clears it.
            WaitDialog.show("正在创建订单");
            Retrofit2Builder.get(TradeService.class).createMember(new CrateTradeMemberDTO(pricePlanVO.getPlanId())).enqueue(new TunineCallBack<Result<CrateTradeMemberVO>>() {
                @Override
                public void success(Result<CrateTradeMemberVO> result) {
                    WaitDialog.dismiss();
                    if (result.isSuccess()){
                        CrateTradeMemberVO data = result.getData();
                        // Only a successful result opens the payment page and closes this sheet.
                        // Otherwise the sheet stays open and the server message is shown as a
                        // toast.
                        WebViewActivity.start(getOwnActivity(), data.getQrcodeUrl());
                        MemberPayDialog.this.dismiss();
                    }else {
                        Toasts.info(result.getMessage());
                    }
                }

                @Override
                public void fail(String message) {
                    WaitDialog.dismiss();
                    Toasts.info(message);
                }
            });
        });
        setTitle("支付购买");
    }

    @Override
    public void onShow(BottomDialog dialog) {
        super.onShow(dialog);
        // onBind is empty because the binding's views were already set up in the constructor.
        setCustomView(new OnBindView<BottomDialog>(binding.getRoot()) {
            @Override
            public void onBind(BottomDialog dialog, View v) {

            }
        });
    }
}
