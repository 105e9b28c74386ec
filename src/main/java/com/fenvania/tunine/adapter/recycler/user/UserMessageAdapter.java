/*
 * Binds user messages to rows. The HTML content is rendered with its links turned into touchable
 * spans that open an in-app web page, and the time, sender avatar, title and read state are filled
 * in with fallbacks. Most optional parts are set or cleared in both branches, so a recycled row
 * does not show the previous message's data there. Taps on the row or its content are forwarded to
 * the adapter's item click listener, while a tap on the avatar opens the sender's info page.
 */
package com.fenvania.tunine.adapter.recycler.user;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.viewholder.BaseViewHolder;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ItemUserMessageBinding;
import com.fenvania.tunine.datasource.service.user.UserMessageVO;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import java.util.Objects;

public class UserMessageAdapter extends BaseQuickAdapter<UserMessageVO,
        BaseViewHolder<ItemUserMessageBinding>> {
    @Override
    protected void onBindViewHolder(BaseViewHolder<ItemUserMessageBinding> baseViewHolder,
                                    int position,
                                    UserMessageVO userMessageVO) {
        // A null message returns before any view is touched, leaving a recycled row's previous
        // contents in place.
        if (userMessageVO == null) {
            return;
        }
        String content = userMessageVO.getContent();
        // Blank content empties the text view, so a recycled row drops the previous message's
        // content.
        if (Strings.isNotBlank(content)) {
            //获取到消息内容 将URL进行展示
            Spanned result = Html.fromHtml(content);
            // QMUILinkTouchMovementMethod lets the touchable spans below receive taps inside the
            // TextView.
            baseViewHolder.binding.messageContent
                    .setMovementMethod(QMUILinkTouchMovementMethod.getInstance());
            //将URL替换为点击后可跳转的span
            final URLSpan[] oldUrlSpans = result.getSpans(0, result.length(), URLSpan.class);
            // The loop reads offsets from result, the unmodified Spanned, so each link's start and
            // end stay valid while the builder's copy of that span is removed and replaced.
            SpannableStringBuilder builder = new SpannableStringBuilder(result);
            for (final URLSpan oldUrlSpan : oldUrlSpans) {
                builder.removeSpan(oldUrlSpan);
                // Each link is restyled with the given colours and, on tap, opens its URL through
                // WebViewActivity rather than through the removed URLSpan's default handling.
                QMUITouchableSpan touchableSpan = new QMUITouchableSpan(
                        Color.parseColor("#5F96D1"), Color.GRAY,
                        Color.WHITE, Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        WebViewActivity.start(getContext(), oldUrlSpan.getURL());
                    }
                };
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end join the link,
                // while text inserted at its start does not.
                builder.setSpan(touchableSpan, result.getSpanStart(oldUrlSpan),
                        result.getSpanEnd(oldUrlSpan), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            baseViewHolder.binding.messageContent.setText(builder);
        } else {
            baseViewHolder.binding.messageContent.setText("");
        }

        //时间
        String createdTime = userMessageVO.getCreatedTime();
        if (Strings.isNotBlank(createdTime)) {
            baseViewHolder.binding.messageTime.setText(createdTime);
            baseViewHolder.binding.messageTime.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.binding.messageTime.setVisibility(View.GONE);
        }

        //发起人
        UserVO fromUser = userMessageVO.getFromUser();
        // With no sender, or with a blank avatar, the bundled anonymous user image is shown.
        if (fromUser != null && !Strings.isBlank(fromUser.getAvatar())) {
            Images.load(getContext(), fromUser.getAvatar(), baseViewHolder.binding.fromAvatar);
        } else {
            Images.load(getContext(), R.drawable.anonymous_user, baseViewHolder.binding.fromAvatar);
        }
        //标题
        if (Strings.isNotBlank(userMessageVO.getTitle())) {
            baseViewHolder.binding.messageTitle.setText(Html.fromHtml(userMessageVO.getTitle()));
        } else {
            // With no title the sender's name stands in; with neither the title is left blank.
            baseViewHolder.binding.messageTitle.setText("");
            if (fromUser != null) {
                String username = fromUser.getUsername();
                if (Strings.isNotBlank(username)) {
                    baseViewHolder.binding.messageTitle.setText(username);
                }
            }
        }
        //是否已经读取
        Integer unread = userMessageVO.getUnread();
        // Only an unread value of exactly 1 turns the title grey; null, 0 or any other number
        // gives black. Objects.equals avoids unboxing a null Integer.
        if (Objects.equals(1, unread)) {
            baseViewHolder.binding.messageTitle.setTextColor(Color.parseColor("#929292"));
        } else {
            baseViewHolder.binding.messageTitle.setTextColor(Color.BLACK);
        }

        //消息内容绑定点击事件
        baseViewHolder.binding.messageContent.setOnClickListener(v -> {
            // The listener is looked up at tap time, so one set after binding still takes effect.
            // The position passed is the one captured when this row was bound.
            OnItemClickListener itemClickListener = getOnItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.onClick(UserMessageAdapter.this, v, position);
            }
        });
        baseViewHolder.binding.getRoot().setOnClickListener(v -> {
            OnItemClickListener itemClickListener = getOnItemClickListener();
            if (itemClickListener != null) {
                itemClickListener.onClick(UserMessageAdapter.this, v, position);
            }
        });

        //用户头像点击事件
        if (fromUser != null) {
            baseViewHolder.binding.fromAvatar.setOnClickListener(v -> {
                UserInfoActivity.start(getContext(), fromUser.getUserId());
            });
        } else {
            // Clearing the listener keeps a recycled row from opening the previous sender's page.
            baseViewHolder.binding.fromAvatar.setOnClickListener(null);
        }
    }

    @Override
    protected BaseViewHolder<ItemUserMessageBinding> onCreateViewHolder(Context context, ViewGroup parent,
                                                                        int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        return new BaseViewHolder<>(
                ItemUserMessageBinding.inflate(layoutInflater, parent, false)
        );
    }
}
