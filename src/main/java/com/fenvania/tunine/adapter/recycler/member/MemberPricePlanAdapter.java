/*
 * Binds member price plans into list rows, each showing the plan's HTML detail, a total price
 * formatted from a hundredths value with a styled currency sign, and a renewal time text. Rows are
 * inflated once in onCreateViewHolder and filled per item in onBindViewHolder, which reads only
 * the plan object and the adapter context.
 */
package com.fenvania.tunine.adapter.recycler.member;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.span.RoundBackgroundColorSpan;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.databinding.ItemMemberPricePlanBinding;
import com.fenvania.tunine.datasource.service.trade.MemberPricePlanVO;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @ClassName MemberPricePlanAdapter
 * @Description 价格方案adapter
 **/
public class MemberPricePlanAdapter extends BaseQuickAdapter<MemberPricePlanVO,BaseViewHolder<ItemMemberPricePlanBinding>> {


    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemMemberPricePlanBinding> holder, int position, MemberPricePlanVO memberPricePlanVO) {
        String detail = memberPricePlanVO.getDetail();
        if (Strings.isNotBlank(detail)){
            // The detail is parsed as HTML, so tags in it render as styling rather than as literal
            // text; a blank detail leaves the view untouched.
            holder.binding.detail.setText(Html.fromHtml(detail));
        }
        Long totalCash = memberPricePlanVO.getTotalCash();
        if (totalCash != null){
            RoundBackgroundColorSpan span = new RoundBackgroundColorSpan(getContext(), 16,
                    10,50, Color.BLACK,Color.WHITE);
            // Divides by 100 to two places, rounding half up; e.g. 1999 gives 19.99, and 1000
            // gives 10.00, which stripTrailingZeros plus toPlainString turn into "10" rather than
            // "1E+1".
            BigDecimal move = new BigDecimal(totalCash).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            SpannableString spannableString = new SpannableString("¥"+move.stripTrailingZeros().toPlainString());
            // The span covers only index 0, the currency sign, so the digits keep the view's own
            // style.
            spannableString.setSpan(span,0,1,SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.price.setText(spannableString);
        }else {
            // A null total shows a placeholder instead of a price.
            holder.binding.price.setText(" -- ");
        }
        Long renewalTime = memberPricePlanVO.getRenewalTime();
        if (renewalTime != null){
            // The long is narrowed with intValue before formatting, because Times.natureTime
            // receives an int.
            holder.binding.time.setText(Times.natureTime(renewalTime.intValue()));
        }
    }



    @Override
    protected BaseViewHolder<ItemMemberPricePlanBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(ItemMemberPricePlanBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
