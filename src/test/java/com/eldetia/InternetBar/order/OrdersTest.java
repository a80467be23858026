/*
 * Opens MyOrderActivity from the Me tab and checks its three list fragments (recharges, seat
 * bookings and sessions) and their detail screens. The orders are created beforehand by posting
 * straight to the server with the token from login. Each test sets token before calling recharge
 * or session, and calls openOrders before fragment or list, because both look fragments up in
 * orders. Rows come from calling the adapter's getView directly, so any position can be read or
 * tapped without scrolling. Payments.paid is called on the server in the middle of one test so
 * that an open detail screen sees the change.
 */
package com.eldetia.InternetBar.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.order.activity.BookSuccessActivity;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.eldetia.InternetBar.order.activity.MyOrderActivity;
import com.eldetia.InternetBar.order.activity.OrderTicketDetailActivity;
import com.eldetia.InternetBar.order.activity.ShangJiDetailActivity;
import com.eldetia.InternetBar.order.fragment.ChargeFragment;
import com.eldetia.InternetBar.order.fragment.OrderTicketsFragment;
import com.eldetia.InternetBar.order.fragment.ShangJiFragment;
import com.eldetia.InternetBar.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Payments;

/** My orders (Me tab → 我的订单), its three lists and the detail screens, against the stand-in server. */
public class OrdersTest extends ServerTestCase {
    /**
     * Set at the start of each test from login; recharge and session post with it.
     */
    private String token;
    /**
     * Set by openOrders; fragment and list fail until it is.
     */
    private MyOrderActivity orders;

    /** Opens my orders from the Me tab of the main screen. */
    private void openOrders() {
        MainActivity main = show(MainActivity.class, null);
        main.findViewById(R.id.img_mengceng).performClick();
        main.findViewById(R.id.tab_personal).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_myorder).performClick();
        orders = next(MyOrderActivity.class);
    }

    private Fragment fragment(Class<? extends Fragment> type) {
        // Returns the first attached fragment of the requested type. The AssertionError names the
        // type when none is attached, so a missing tab shows in the failure.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private ListView list(Class<? extends Fragment> type) {
        return fragment(type).getView().findViewById(R.id.swipe_target);
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int row) {
        // Passing null for the convert view asks the adapter for a new row each time, so clicks on
        // the returned view fire the listeners bound for that position.
        return list.getAdapter().getView(row, null, list);
    }

    private static void tapRow(ListView list, int row) {
        // The position doubles as the row id.
        list.performItemClick(row(list, row), row, row);
    }

    private long recharge(int payMethod) throws Exception {
        // Returns the new orderId from value.orderId. In the unpaid test, payMethod 1 is shown as
        // 支付宝支付 and 2 as 微信支付.
        return new JSONObject(post("pay/payForNow", "{\"netId\":1,\"payMethod\":" + payMethod + ",\"moneyId\":\"\",\"payAmount\":10}", token))
                .getJSONObject("value").getLong("orderId");
    }

    private long session() throws Exception {
        // The session's orderId sits one level deeper, under value.upOrder.
        return new JSONObject(post("netPcUp/sweepSeat", "{\"netId\":1}", token)).getJSONObject("value").getJSONObject("upOrder").getLong("orderId");
    }

    @Test
    public void rechargeListNewestFirstWithASecondPage() throws Exception {
        token = login("13800000001").getToken();
        long first = recharge(1);
        long last = 0;
        // Five more recharges make six: one more than a page of 5, so the second page holds
        // exactly the oldest one.
        for (int i = 1; i < 6; i++) {
            last = recharge(1);
        }
        openOrders();
        ListView charges = list(ChargeFragment.class);
        await(() -> charges.getAdapter().getCount() == 5);
        // Newest first: the sixth recharge heads the list, and the first ends up at index 5 after
        // the second page loads.
        assertEquals("订单号: " + last, rowText(charges, 0, R.id.tv_chargenumb));
        assertEquals("未付款", rowText(charges, 0, R.id.tv_charge_state));
        pullUp(charges);
        await(() -> charges.getAdapter().getCount() == 6);
        // back from a detail the list starts again at page 1, and the next pull up adds page 2 once
        tapRow(charges, 0);
        next(ChongZhiDetailActivity.class);
        // Calling onResume by hand makes the list reload from page 1, as it does on coming back
        // from the detail screen.
        fragment(ChargeFragment.class).onResume();
        await(() -> charges.getAdapter().getCount() == 5);
        pullUp(charges);
        await(() -> charges.getAdapter().getCount() == 6);
        assertEquals("订单号: " + first, rowText(charges, 5, R.id.tv_chargenumb));
        // Recharges alone do not appear in the booking list or the session list.
        assertEquals(0, list(OrderTicketsFragment.class).getAdapter().getCount());
        assertEquals(0, list(ShangJiFragment.class).getAdapter().getCount());
    }

    @Test
    public void bookingsOpenTheirScreensAndCancelFromTheList() throws Exception {
        token = login("13800000001").getToken();
        // Books PCs 1001 and 1002 together; the row then shows 2 as the seat count, and the
        // booking screen shows the seats as "1,2".
        post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001,1002\",\"time\":\"2\"}", token);
        openOrders();
        ListView bookings = list(OrderTicketsFragment.class);
        await(() -> bookings.getAdapter().getCount() == 1);
        assertEquals("订座成功", rowText(bookings, 0, R.id.tv_order_state));
        assertEquals("2", rowText(bookings, 0, R.id.tv_lianzuonumber));
        tapRow(bookings, 0);
        BookSuccessActivity active = next(BookSuccessActivity.class);
        await(() -> "1,2".equals(((TextView) active.findViewById(R.id.tv_seatno)).getText().toString()));

        // The cancel button on a fresh row is enough to cancel; once the list reloads, the row
        // reads 订座取消 and opens the cancelled-detail screen.
        row(bookings, 0).findViewById(R.id.bt_cancel_order).performClick();
        await(() -> "订座取消".equals(rowText(bookings, 0, R.id.tv_order_state)));
        tapRow(bookings, 0);
        OrderTicketDetailActivity done = next(OrderTicketDetailActivity.class);
        await(() -> "订座已取消!".equals(((TextView) done.findViewById(R.id.tv_success)).getText().toString()));

        // the cancelled row's view, reused for a new booking, shows its expected spend again
        View cancelled = row(bookings, 0);
        post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001\",\"time\":\"1\"}", token);
        // The pull is applied to the ListView's parent, the refresh layout; pulling down reloads
        // the list, which brings in the second booking.
        pull((View) bookings.getParent(), 400);
        await(() -> bookings.getAdapter().getCount() == 2);
        // Passing the cancelled row back as the convert view checks that binding a live booking
        // makes the expected-spend block visible again.
        View reused = bookings.getAdapter().getView(0, cancelled, bookings);
        assertEquals("订座成功", ((TextView) reused.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.linear_yujixiaofei).getVisibility());
    }

    @Test
    public void sessionsInProgressAndDone() throws Exception {
        token = login("13800000001").getToken();
        // The first session (PC 1003) is ended through netPcDownOrder; the second (PC 1004) stays
        // running under the overnight plan, so the list holds one running session and one finished
        // one.
        post("netPcUp/sweepSeatOrder", "{\"netId\":1,\"netPcId\":1003}", token);
        long first = session();
        post("netPcUp/netPcDownOrder", "{\"orderId\":" + first + "}", token);
        post("netPcUp/sweepSeatOrder", "{\"netId\":1,\"netPcId\":1004}", token);
        post("netPcUp/planeUpTpOvernight", "{\"netId\":1}", token);
        openOrders();
        ListView sessions = list(ShangJiFragment.class);
        await(() -> sessions.getAdapter().getCount() == 2);
        // The running, newer session is row 0 and the finished one is row 1.
        assertEquals("正在包时", rowText(sessions, 0, R.id.tv_shangji_state));
        assertEquals("上机完成", rowText(sessions, 1, R.id.tv_shangji_state));

        tapRow(sessions, 1);
        ShangJiDetailActivity done = next(ShangJiDetailActivity.class);
        await(() -> "上机完成！".equals(((TextView) done.findViewById(R.id.tv_success)).getText().toString()));
        assertEquals("3", ((TextView) done.findViewById(R.id.tv_yzm)).getText().toString());
        assertEquals("普通上机", ((TextView) done.findViewById(R.id.tv_moshi)).getText().toString());
        tapRow(sessions, 0);
        ShangJiDetailActivity running = next(ShangJiDetailActivity.class);
        await(() -> "包时中...".equals(((TextView) running.findViewById(R.id.tv_shangjizhong)).getText().toString()));
        assertEquals("包时", ((TextView) running.findViewById(R.id.tv_ji_time)).getText().toString());
    }

    @Test
    public void unpaidRechargesPayAgainAndStayUnpaid() throws Exception {
        token = login("13800000001").getToken();
        // The WeChat order is created first, so the newest-first list puts the Alipay order at row
        // 0.
        long wechat = recharge(2);
        long alipay = recharge(1);
        openOrders();
        ListView charges = list(ChargeFragment.class);
        await(() -> charges.getAdapter().getCount() == 2);

        // 去支付 in the list: Alipay answers cancelled, and the detail screen opens for the order
        row(charges, 0).findViewById(R.id.bt_gotopay).performClick();
        ChongZhiDetailActivity detail = next(ChongZhiDetailActivity.class);
        assertEquals(alipay, detail.getIntent().getLongExtra("orderId", 0));
        await(() -> "未付款".equals(((TextView) detail.findViewById(R.id.tv_charge_states)).getText().toString()));
        assertEquals("支付宝支付", ((TextView) detail.findViewById(R.id.tv_charge_way)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_gopay).getVisibility());
        detail.findViewById(R.id.bt_charge_gopay).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // paid meanwhile, the detail fetched again on resume offers no second payment
        Payments.paid(server, alipay);
        // onResume is protected on Activity, so it is called by reflection; the fetch it starts
        // must see the order as paid and hide the pay button.
        ReflectionHelpers.callInstanceMethod(detail, "onResume");
        await(() -> "充值成功".equals(((TextView) detail.findViewById(R.id.tv_charge_states)).getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.linear_gopay).getVisibility());

        // WeChat from the detail screen: its result only closes WXPayEntryActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChongZhiDetailActivity.class).putExtra("orderId", wechat);
        // The order is passed in the "orderId" extra, the same extra the list used to open the
        // detail screen.
        ChongZhiDetailActivity wxDetail = show(ChongZhiDetailActivity.class, intent);
        await(() -> "微信支付".equals(((TextView) wxDetail.findViewById(R.id.tv_charge_way)).getText().toString()));
        wxDetail.findViewById(R.id.bt_charge_gopay).performClick();
        WXPayEntryActivity result = next(WXPayEntryActivity.class);
        // WXPayEntryActivity finishes at once and starts no other screen, so nothing follows it in
        // the started-activity queue.
        assertTrue(result.isFinishing());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // Paying the WeChat order again still returns a prepay id that ends in the order id.
        assertTrue(post("pay/payCharge", "{\"orderId\":" + wechat + "}", token).contains("\"prepayid\":\"wx" + wechat));
        // only an unpaid recharge is paid again
        post("netPcUp/sweepSeatOrder", "{\"netId\":1,\"netPcId\":1003}", token);
        // A session's orderId is not a recharge, so payCharge answers 订单不存在 for it.
        assertTrue(post("pay/payCharge", "{\"orderId\":" + session() + "}", token).contains("订单不存在"));
    }
}
