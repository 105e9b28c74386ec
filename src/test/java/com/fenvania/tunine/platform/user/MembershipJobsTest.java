/*
 * Drives the membership flow through the app's screens under Robolectric for user 1003. The tests
 * open the membership page from the me tab, pick a plan and reach the web pay page. Trades are
 * created through the trade service, and the orders screen's paid check is run before and after
 * the backend marks a trade paid. Navigation and the cached current user come from MeJobsTest's
 * helpers. The last test puts an expired date into the user cache before building the page, and
 * pins Times.hasVip's answers for null, blank, date-only and full timestamps.
 */
package com.fenvania.tunine.platform.user;

import static com.fenvania.tunine.platform.user.MeJobsTest.cached;
import static com.fenvania.tunine.platform.user.MeJobsTest.me;
import static com.fenvania.tunine.platform.user.MeJobsTest.meTab;
import static com.fenvania.tunine.platform.user.MeJobsTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.trade.CrateTradeMemberDTO;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import backend.Backend;

/** The membership page and my orders; the membership rules (Times.hasVip, the header texts). */
@Config(qualifiers = "w400dp-h1600dp")
public class MembershipJobsTest extends AppTest {

    static String vipText(UserMemberPrivilegeActivity page) {
        return ((TextView) page.findViewById(R.id.vip_detail)).getText().toString();
    }

    /** An unpaid trade for a plan, created as the pay sheet's button does. */
    static String trade(long planId) throws Exception {
        // Creates the trade over the service rather than the UI, so it already exists when the
        // orders list is requested; the returned trade number is what a test later marks as paid.
        return Retrofit2Builder.get(TradeService.class).createMember(new CrateTradeMemberDTO(planId)).execute().body().getData().getTradeNo();
    }

    /** The orders screen reached from the me tab, with the trade's row loaded. */
    static TradeListActivity orders() {
        tap(me(meTab()), "订单");
        TradeListActivity orders = next();
        assertEquals("订单列表", orders.getTitle().toString());
        // Waiting for the row text ensures the list request has finished, so callers can tap the
        // row straight away.
        waitForText(orders, "开通会员: 月度会员解除专辑、收藏夹数量限制");
        return orders;
    }

    @Test
    public void membership_plansListed_buyingOpensThePayPage_userStaysNonMember() throws Exception {
        login(1003);
        tap(me(meTab()), "会员");
        UserMemberPrivilegeActivity page = next();
        assertEquals("开通会员立即享受所有特权", vipText(page));
        // The plan list is filled by a request, so the price is awaited before the rows' text is
        // read.
        waitForText(page, "¥15");
        String shown = texts(page.findViewById(R.id.members_list));
        assertTrue(shown, shown.contains("月度会员\n解除专辑、收藏夹数量限制"));

        tap(page.findViewById(R.id.members_list), "¥15");
        waitForText(page, "支付购买");
        page.getWindow().getDecorView().findViewById(R.id.pay_button).performClick();
        // The pay page opens only after the trade request answers, so next() would find no started
        // activity without this wait.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null);
        WebViewActivity pay = next();
        String url = pay.getIntent().getStringExtra("web-url");
        // The pay address is the backend's base URL plus "pay/" and the trade number.
        assertTrue(url, url.startsWith(Backend.baseUrl() + "pay/"));

        // Creating a trade alone must not grant membership, so the user's expiry on the server is
        // still null.
        assertNull(Retrofit2Builder.get(UserService.class).getUserInfo(1003L).execute().body().getData().getVipExpireTime());
    }

    @Test
    public void orders_listTheUnpaidTrade_paidCheckAnswersUnpaid() throws Exception {
        login(1003);
        // The trade is created before the orders screen opens so that the first list request
        // already includes it.
        trade(1);
        TradeListActivity orders = orders();
        String shown = texts(orders.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待支付") && shown.contains("¥15"));
        tap(orders.findViewById(R.id.single_recycler_view), "开通会员: 月度会员解除专辑、收藏夹数量限制");
        // The menu item asks the server about the selected trade; an unpaid trade is answered with
        // a non-success code and this toast.
        tapMenu(orders, "已支付该订单");
        waitForToast("订单未支付");
    }

    @Test
    public void paidTrade_makesAMember_shownOnTheMeTabAndTheMembershipPage() throws Exception {
        login(1003);
        String tradeNo = trade(1);
        TradeListActivity orders = orders();
        // Payment is marked after the list has loaded, so only the later paid check sees the new
        // status.
        Backend.markTradePaid(tradeNo);
        tap(orders.findViewById(R.id.single_recycler_view), "开通会员: 月度会员解除专辑、收藏夹数量限制");
        tapMenu(orders, "已支付该订单");
        waitForToast("订单已支付");

        MainActivity main = meTab();
        waitForText(main, "我的会员");
        String expiry = cached().getVipExpireTime();
        assertTrue(Times.hasVip(expiry));
        // The first ten characters are the date part, e.g. "2999-01-01 00:00:00" gives
        // "2999-01-01".
        assertTrue(texts(me(main)).contains("我的会员\n" + expiry.substring(0, 10) + "到期\n"));
        tap(me(main), "我的会员");
        UserMemberPrivilegeActivity page = next();
        assertEquals("我的会员" + expiry.substring(0, 10) + "到期", vipText(page));
    }

    @Test
    public void expiredMembership_saysRenew_andHasVipIsFalse() {
        LoginUserVO user = login(1003);
        user.setVipExpireTime("2020-01-01 00:00:00");
        // Writes the edited user back into the cache so that the page built next reads the expired
        // date.
        new CurrentUserCache(MMKVCache.get()).login(user);
        UserMemberPrivilegeActivity page = Robolectric.buildActivity(UserMemberPrivilegeActivity.class).setup().get();
        assertEquals("会员已到期,续费会员立即享受所有特权", vipText(page));

        assertFalse(Times.hasVip("2020-01-01 00:00:00"));
        assertFalse(Times.hasVip(null));
        assertFalse(Times.hasVip(" "));
        // A date without a time is rejected even far in the future; only the full timestamp form
        // on the next line counts as a member.
        assertFalse(Times.hasVip("2999-01-01"));
        assertTrue(Times.hasVip("2999-01-01 00:00:00"));
    }
}
