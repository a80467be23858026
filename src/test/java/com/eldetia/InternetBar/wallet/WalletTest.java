/*
 * Robolectric tests of the wallet reached from the personal tab, against the local server from
 * ServerTestCase. They cover its per-owner accounts and bars, the detail list with paging, and the
 * recharge screen with bar choice and amount checks. Both payment methods end on an unpaid
 * ChongZhiDetailActivity. wallet() builds MainActivity once per test and reuses it, so later
 * calls, even after another login, only tap the wallet entry again. Payment answers are also fed
 * straight into the recharge screen's public mHandler.
 */
package com.eldetia.InternetBar.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.internet.activity.NetListActivity;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.eldetia.InternetBar.wallet.activity.ChargeMoneyActivity;
import com.eldetia.InternetBar.wallet.activity.MingxiActivity;
import com.eldetia.InternetBar.wallet.activity.MypurseActivity;
import com.eldetia.InternetBar.wallet.activity.PayResult;
import com.eldetia.InternetBar.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The wallet (Me tab → 钱包), its details and the recharge with the payment stand-ins, against the stand-in server. */
public class WalletTest extends ServerTestCase {
    /**
     * Null until the first wallet() call of a test; kept across a second login in the same test.
     */
    private MainActivity main;

    /** From the main screen of the logged-in user: the Me tab, then 钱包. */
    private MypurseActivity wallet() {
        // Only the first call shows the main screen and switches to the personal tab; later calls
        // tap the wallet entry on the same screen.
        if (main == null) {
            main = show(MainActivity.class, null);
            main.findViewById(R.id.img_mengceng).performClick();
            main.findViewById(R.id.tab_personal).performClick();
            ShadowLooper.idleMainLooper();
        }
        main.findViewById(R.id.tv_myparse).performClick();
        return next(MypurseActivity.class);
    }

    /** The wallet's 充值 for a real-name user: the recharge screen with its bar loaded. */
    private ChargeMoneyActivity recharge() {
        // Used only for a user who has passed the real-name check, so the tap opens the recharge
        // screen directly; it returns once the amount presets are shown.
        wallet().findViewById(R.id.bt_charge).performClick();
        ChargeMoneyActivity charge = next(ChargeMoneyActivity.class);
        await(() -> ((RecyclerView) charge.findViewById(R.id.recyle_charge_money)).getChildCount() > 0);
        return charge;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The unpaid recharge detail the payment ends on. */
    private ChongZhiDetailActivity unpaid() {
        // The status is filled in after the server answers, so it is awaited; an unpaid recharge
        // offers the button to pay again.
        ChongZhiDetailActivity detail = next(ChongZhiDetailActivity.class);
        await(() -> text(detail, R.id.tv_charge_states).equals("未付款"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_gopay).getVisibility());
        assertEquals("去支付", text(detail, R.id.bt_charge_gopay));
        return detail;
    }

    @Test
    public void walletAccountsPerOwnerDetailsAndTheRealNameGateBeforeRecharge() throws Exception {
        login("13800000002");
        MypurseActivity wallet = wallet();
        await(() -> text(wallet, R.id.tv_account_num).equals("账户数量：1"));
        assertEquals("￥0", text(wallet, R.id.tv_zongmoney));
        // Without a real name, the recharge button shows the real-name dialog; only after the
        // server confirms does the recharge screen open.
        wallet.findViewById(R.id.bt_charge).performClick();
        Dialog realName = dialogWith(R.id.et_name);
        ((TextView) realName.findViewById(R.id.et_name)).setText("李蓝");
        ((TextView) realName.findViewById(R.id.et_code)).setText("110101199003071233");
        realName.findViewById(R.id.tv_submit).performClick();
        await(() -> "实名认证完成".equals(ShadowToast.getTextOfLatestToast()));
        next(ChargeMoneyActivity.class);

        login("13800000001");
        MypurseActivity member = wallet();
        RecyclerView owners = member.findViewById(R.id.recyle_parent_mypurse);
        await(() -> owners.getChildCount() == 2);
        // The total adds both owners' balances: 120 + 35.5 = 155.5.
        assertEquals("￥155.5", text(member, R.id.tv_zongmoney));
        assertEquals("账户数量：2", text(member, R.id.tv_account_num));
        View first = owners.getChildAt(0);
        assertEquals("星际网咖连锁 ￥120", text(first, R.id.tv_account_name) + " " + text(first, R.id.tv_recyleparentRight));
        assertEquals("蓝海电竞 ￥35.5", text(owners.getChildAt(1), R.id.tv_account_name) + " " + text(owners.getChildAt(1), R.id.tv_recyleparentRight));
        RecyclerView bars = first.findViewById(R.id.recy_child);
        // each row opens with one tap, whatever another row shows
        owners.getChildAt(1).findViewById(R.id.item_relative_recyle).performClick();
        first.findViewById(R.id.item_relative_recyle).performClick();
        assertEquals(View.VISIBLE, bars.getVisibility());
        // Idling lets the expanded row fill its bar list before its adapter is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, bars.getAdapter().getItemCount());
        // only the first bar carries the 适用网吧 label, also in a row view reused for the second
        RecyclerView.Adapter barRows = bars.getAdapter();
        // A view holder of view type 0 is bound to position 0 and then rebound to position 1, so
        // the label must be reset on rebinding, not only set.
        RecyclerView.ViewHolder bar = barRows.createViewHolder(bars, 0);
        barRows.bindViewHolder(bar, 0);
        assertEquals(View.VISIBLE, bar.itemView.findViewById(R.id.tv_exlv_itemchildshang).getVisibility());
        barRows.bindViewHolder(bar, 1);
        assertEquals(View.GONE, bar.itemView.findViewById(R.id.tv_exlv_itemchildshang).getVisibility());
        // A second tap on the same row collapses it again.
        first.findViewById(R.id.item_relative_recyle).performClick();
        assertEquals(View.GONE, bars.getVisibility());

        member.findViewById(R.id.tv_mypurse_mingxi).performClick();
        // The detail entry and the recharge entry each start their screen; here the user has a
        // real name, so no dialog comes first.
        assertEquals(MingxiActivity.class.getName(), Shadows.shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        member.findViewById(R.id.bt_charge).performClick();
        assertEquals(ChargeMoneyActivity.class.getName(), Shadows.shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsNewestFirstAndLoadMore() throws Exception {
        // Seeds the charges: a 1-hour booking, then five extensions of 0.5, 1.0, 1.5, 2.0 and 2.5
        // hours, with half / 2.0 keeping the division in floating point.
        String token = login("13800000001").getToken();
        long booking = new JSONObject(post("netPc/submintOrder",
                "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001\",\"time\":\"1\"}", token)).getLong("value");
        for (int half = 1; half <= 5; half++) {
            post("netPc/ContinueTheOrder", "{\"parentOrderId\":" + booking + ",\"time\":" + half / 2.0 + "}", token);
        }
        wallet().findViewById(R.id.tv_mypurse_mingxi).performClick();
        MingxiActivity details = next(MingxiActivity.class);
        ListView rows = details.findViewById(R.id.swipe_target);
        // The first page holds five rows, newest first.
        await(() -> rows.getAdapter().getCount() == 5);
        View newest = rows.getAdapter().getView(0, null, rows);
        // The newest row is the 2.5-hour extension at 4 per hour: 2.5 × 4 = 10.
        assertEquals("星际网咖(中关村店) 续订 -￥10", text(newest, R.id.item_tv_wangkaname) + " "
                + text(newest, R.id.item_tv_appyewu) + " " + text(newest, R.id.item_tv_mingximoney));
        assertTrue(text(newest, R.id.item_tv_detail_time).matches("\\d\\d:\\d\\d"));
        // The fifth row is the 0.5-hour extension: 0.5 × 4 = 2.
        assertEquals("-￥2", text(rows.getAdapter().getView(4, null, rows), R.id.item_tv_mingximoney));

        // pullUp loads the next page, which holds the oldest charge, the 1-hour booking at 4.
        pullUp(rows);
        await(() -> rows.getAdapter().getCount() == 6);
        View oldest = rows.getAdapter().getView(5, null, rows);
        assertEquals("订座 -￥4", text(oldest, R.id.item_tv_appyewu) + " " + text(oldest, R.id.item_tv_mingximoney));
    }

    @Test
    public void rechargeAnotherBarByAlipayEndsUnpaid() throws Exception {
        login("13800000001");
        ChargeMoneyActivity charge = recharge();
        assertEquals("星际网咖(中关村店)", text(charge, R.id.tv_netbar_name));
        assertEquals("1101011********1233", text(charge, R.id.tv_right_chargenumber));
        // a preset chosen here isn't paid at the bar picked next
        ((RecyclerView) charge.findViewById(R.id.recyle_charge_money)).getChildAt(0).performClick();

        charge.findViewById(R.id.tv_netbar_name).performClick();
        // peek leaves the start recorded, so next() can still build NetListActivity from it; the
        // intent is kept to send the list's result back to the same request.
        Intent pick = Shadows.shadowOf(charge).peekNextStartedActivityForResult().intent;
        NetListActivity list = next(NetListActivity.class);
        RecyclerView bars = list.findViewById(R.id.swipe_target);
        await(() -> bars.getChildCount() > 0);
        // Taps the row whose name matches the wanted bar, which sets the result and finishes the
        // list.
        for (int i = 0; i < bars.getChildCount(); i++) {
            if (text(bars.getChildAt(i), R.id.tv_name).equals("极速网吧(西直门店)")) {
                bars.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
        // Robolectric does not route results by itself, so the list's result intent is delivered
        // to the recharge screen by hand.
        Shadows.shadowOf(charge).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        RecyclerView presets = charge.findViewById(R.id.recyle_charge_money);
        await(() -> presets.getChildCount() == 2);
        assertEquals("极速网吧(西直门店)", text(charge, R.id.tv_netbar_name));
        // The new bar's first preset pays 30 and adds 2, which the detail later shows as 30 paid
        // and 32 arriving.
        assertEquals("充30 赠送金额2元", text(presets.getChildAt(0), R.id.tv_xxyuan) + " " + text(presets.getChildAt(0), R.id.tv_zengsong));
        charge.findViewById(R.id.bt_liji_charge).performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());

        presets.getChildAt(0).performClick();
        charge.findViewById(R.id.bt_liji_charge).performClick();
        // The payment does not complete in this environment; the screen shows its failure toast
        // and opens the detail unpaid.
        ChongZhiDetailActivity detail = unpaid();
        assertEquals("支付失败ya", ShadowToast.getTextOfLatestToast());
        assertEquals("极速网吧(西直门店) ￥30 ￥32 支付宝支付", text(detail, R.id.tv_charge_netname) + " "
                + text(detail, R.id.tv_charge_count) + " " + text(detail, R.id.tv_charge_shijidao) + " " + text(detail, R.id.tv_charge_way));
    }

    @Test
    public void rechargeATypedAmountByWeChatEndsUnpaid() throws Exception {
        login("13800000001");
        ChargeMoneyActivity charge = recharge();
        // A typed amount of 30 stands in place of a preset.
        type(charge, R.id.edt_extramoney, "30");
        charge.findViewById(R.id.relaytive_wechatpay).performClick();
        charge.findViewById(R.id.bt_liji_charge).performClick();
        // The WeChat payment method opens WXPayEntryActivity before the detail.
        next(WXPayEntryActivity.class);
        ChongZhiDetailActivity detail = unpaid();
        assertEquals("星际网咖(中关村店) ￥30 微信支付", text(detail, R.id.tv_charge_netname) + " "
                + text(detail, R.id.tv_charge_count) + " " + text(detail, R.id.tv_charge_way));

        // paying again from the detail: the WeChat result only closes, the detail reloads on resume
        detail.findViewById(R.id.bt_charge_gopay).performClick();
        WXPayEntryActivity entry = next(WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        // The pay-again flow only opens the entry screen, which finishes at once and starts
        // nothing more.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void amountRulesAndAlipayResults() throws Exception {
        login("13800000001");
        ChargeMoneyActivity charge = recharge();
        // With no preset and no typed amount the screen refuses; 4 is below the minimum of 5;
        // emptying the field again gives the first message; none of these start a screen.
        charge.findViewById(R.id.bt_liji_charge).performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        type(charge, R.id.edt_extramoney, "4");
        charge.findViewById(R.id.bt_liji_charge).performClick();
        assertEquals("输入金额不得小于5元", ShadowToast.getTextOfLatestToast());
        type(charge, R.id.edt_extramoney, "");
        charge.findViewById(R.id.bt_liji_charge).performClick();
        assertEquals("请选择或输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(charge).getNextStartedActivity());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        // PayResult takes the text inside each pair of braces; result is empty here, which leaves
        // the trailing space.
        assertEquals("6001 用户中途取消 ", cancelled.getResultStatus() + " " + cancelled.getMemo() + " " + cancelled.getResult());
        // the screen's reading of Alipay's answers: 8000 (processing) and 9000 (paid) also end on the detail
        charge.mHandler.sendMessage(Message.obtain(charge.mHandler, 0, "resultStatus={8000};memo={};result={}"));
        ShadowLooper.idleMainLooper();
        assertEquals("支付结果确认ya", ShadowToast.getTextOfLatestToast());
        assertEquals(ChongZhiDetailActivity.class.getName(), Shadows.shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
        int toasts = ShadowToast.shownToastCount();
        charge.mHandler.sendMessage(Message.obtain(charge.mHandler, 0, "resultStatus={9000};memo={};result={out_trade_no=\"20001\"&success=\"true\"}"));
        ShadowLooper.idleMainLooper();
        // An answer of 9000 shows no toast, so the toast count stays the same, and it still opens
        // the detail.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(ChongZhiDetailActivity.class.getName(), Shadows.shadowOf(charge).getNextStartedActivity().getComponent().getClassName());
    }
}
