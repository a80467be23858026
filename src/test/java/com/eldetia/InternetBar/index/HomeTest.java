/*
 * Drives the home tab of MainActivity against the in-process server, as the logged-in seeded
 * users. home() logs in, opens the screen and waits for a status. The status text decides which
 * buttons the pager of button grids shows, and a status change rebuilds those grids. That is why
 * tap(), buttons() and awaitStatus() poll rather than read once. Side effects are checked in two
 * ways: through the intents the app starts, and through direct posts to the server with the user's
 * token, such as balances after bookings.
 */
package com.eldetia.InternetBar.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.index.activity.BookActivity;
import com.eldetia.InternetBar.index.activity.BookAddActivity;
import com.eldetia.InternetBar.index.activity.BookCutActivity;
import com.eldetia.InternetBar.index.activity.CodeLoginActivity;
import com.eldetia.InternetBar.index.activity.WalkNaviActivity;
import com.eldetia.InternetBar.internet.activity.NetListActivity;
import com.eldetia.InternetBar.order.activity.AddSuccessActivity;
import com.eldetia.InternetBar.order.activity.BookSuccessActivity;
import com.eldetia.InternetBar.order.activity.ChongZhiDetailActivity;
import com.eldetia.InternetBar.personal.activity.MessageActivity;
import com.eldetia.InternetBar.user.bean.LoginResponse;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.views.BarNumberPicker;
import com.eldetia.InternetBar.wallet.activity.ChargeMoneyActivity;
import com.eldetia.InternetBar.zxing.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home tab (IndexFragment in MainActivity) against the stand-in server. */
public class HomeTest extends ServerTestCase {
    /**
     * The logged-in user, whose token the tests send on direct server posts.
     */
    private LoginResponse.UserBean user;
    private MainActivity main;

    /** Logs in and opens the main screen, whose home tab loads the user's bar. */
    private void home(String phone, String status) throws Exception {
        // Logging in first saves the user, so MainActivity has a token when it loads the bar.
        user = login(phone);
        main = show(MainActivity.class, null);
        // The first-run overlay is dismissed as a user would dismiss it.
        main.findViewById(R.id.img_mengceng).performClick();
        awaitStatus(status);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void awaitStatus(String status) {
        // Requiring a non-empty title as well means the bar's details have loaded, not only the
        // status line.
        await(() -> text(R.id.tv_status).equals(status) && !text(R.id.tv_title).isEmpty());
    }

    /** Reloads the status, as the home tab does on resume. */
    private void resume(String status) {
        // Tag "0" is the home tab. Calling onResume directly makes it reload, without taking the
        // activity through its lifecycle.
        main.getSupportFragmentManager().findFragmentByTag("0").onResume();
        awaitStatus(status);
    }

    /** The page the pager shows. */
    private static ViewGroup shownPage(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        // the clock goes on so that the pages are laid out side by side
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getWidth() > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** The labels of the home buttons on the shown page of each tab. */
    private String buttons() {
        // Builds, for example, "上机操作: 扫码上机 充值 | 订座操作: 增加订座 …": each page title, a colon, the
        // labels of that page in order, and " | " between pages.
        ViewPager pager = main.findViewById(R.id.vp_type);
        StringBuilder labels = new StringBuilder();
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            labels.append(page == 0 ? "" : " | ").append(pager.getAdapter().getPageTitle(page)).append(":");
            ViewGroup grid = shownPage(pager, page);
            for (int i = 0; i < grid.getChildCount(); i++) {
                labels.append(" ").append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_button)).getText());
            }
        }
        return labels.toString();
    }

    /** Taps the button once its tab's page shows it (a status change rebuilds the pages). */
    private void tap(String button) {
        TextView[] label = new TextView[1];
        // Polling until the label exists also covers a rebuild between the search and the tap. The
        // array carries the found view out of the lambda.
        await(() -> (label[0] = shownButton(button)) != null);
        label[0].performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each page is made current while it is searched, so a match is returned with its page shown
     * and ready to click. If no page has the label, the result is null.
     */
    private TextView shownButton(String button) {
        ViewPager pager = main.findViewById(R.id.vp_type);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            ViewGroup grid = shownPage(pager, page);
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView label = grid.getChildAt(i).findViewById(R.id.tv_button);
                if (label.getText().toString().equals(button)) {
                    return label;
                }
            }
        }
        return null;
    }

    /** The showing dialog with this title (the loading dialog may have opened after it). */
    private static Dialog dialog(String title) {
        // shown() runs again after the wait, so the dialog returned is the one open at that
        // moment.
        await(() -> shown(title) != null);
        return shown(title);
    }

    private static Dialog shown(String title) {
        // Returns the first showing dialog whose tv_title matches. Dialogs without a tv_title,
        // such as the loading dialog, are passed over.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView titleView = dialog.findViewById(R.id.tv_title);
            if (dialog.isShowing() && titleView != null && title.equals(titleView.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static void confirm(String title) {
        // Confirming always presses the dialog's btn_positive.
        dialog(title).findViewById(R.id.btn_positive).performClick();
    }

    /** Picks a value in the bottom picker (dialog/PickerWindow) and commits it. */
    private static void pick(int index) {
        // Waits until the latest popup window is actually showing, because the picker opens after
        // the tap.
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((BarNumberPicker) window.getContentView().findViewById(R.id.number_picker)).setValue(index);
        window.getContentView().findViewById(R.id.tv_commit).performClick();
    }

    private static Intent started(Class<?> type) {
        // Consumes the next start intent recorded for the application and checks that it targets
        // the given class.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String token() {
        return user.getToken();
    }

    /** Scans the QR code of a PC: the photo the camera takes holds its JSON. */
    private void scan(Intent captureIntent, long netId, long netPcId) throws Exception {
        Activity capture = show(CaptureActivity.class, captureIntent);
        // The payload is, for example, {"netId":1,"netPcId":1007}. It is encoded as a 200 by 200
        // matrix and drawn pixel by pixel in black and white, so the real decoder reads it back.
        BitMatrix matrix = new QRCodeWriter().encode("{\"netId\":" + netId + ",\"netPcId\":" + netPcId + "}", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Intent camera = Shadows.shadowOf(capture).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The Bitmap goes in the "data" extra, the key CaptureActivity reads from the result's
        // extras.
        Shadows.shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShadowLooper.idleMainLooper();
        // A successful decode makes CaptureActivity start CodeLoginActivity with the text as
        // "json".
        CodeLoginActivity confirm = next(CodeLoginActivity.class);
        confirm.findViewById(R.id.btn_login).performClick();
        // The confirm screen finishes once its login request is done, so later checks see the new
        // session.
        await(confirm::isFinishing);
    }

    @Test
    public void barInfoPricesAdsAndTheUpdatePrompt() throws Exception {
        // The first seeded user starts offline at their bar, with a balance of 120.
        home("13800000001", "未上机");
        assertEquals("星际网咖(中关村店)", text(R.id.tv_title));
        assertEquals("网费 120元", text(R.id.tv_money));
        assertEquals("￥5、￥8", text(R.id.tv_pt_money));
        assertEquals("￥4、￥6", text(R.id.tv_ptv_money));
        assertEquals("￥30、￥45", text(R.id.tv_by_money));
        assertEquals("￥25、￥40", text(R.id.tv_byv_money));
        assertEquals("010-62561001", text(R.id.tv_phone));
        assertEquals("北京市海淀区中关村大街27号", text(R.id.tv_address));

        // The ad strip becomes visible only once its list has loaded.
        await(() -> main.findViewById(R.id.rev_adlist).getVisibility() == View.VISIBLE);
        ViewPager ads = main.findViewById(R.id.vp_adlist);
        assertEquals(5, ads.getAdapter().getCount());
        shownPage(ads, 1).findViewById(R.id.img_adversit).performClick();
        Intent web = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("https://ad.netbar.example/new-members.html", web.getStringExtra("adUrl"));

        // Confirming the update dialog starts a service whose "url" is the apk path under the
        // server's own address.
        confirm("版本更新");
        Intent update = Shadows.shadowOf(main).getNextStartedService();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/update/InternetBar-2.apk", update.getStringExtra("url"));
    }

    @Test
    public void bookingSeatsFromTheHomeTab() throws Exception {
        home("13800000001", "未上机");
        tap("订座");
        BookActivity book = next(BookActivity.class);
        assertEquals("大厅", ((TextView) book.findViewById(R.id.tv_area)).getText().toString());
        pick(1);
        await(() -> "1,2".equals(((TextView) book.findViewById(R.id.tv_seatno)).getText().toString()));
        assertTrue(((TextView) book.findViewById(R.id.tv_money)).getText().toString().startsWith("累计费用: 8.0元"));
        book.findViewById(R.id.btn_commit).performClick();
        BookSuccessActivity done = next(BookSuccessActivity.class);
        await(() -> "1,2".equals(((TextView) done.findViewById(R.id.tv_seatno)).getText().toString()));
        resume("未上机(已订座2位)");
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_order).getVisibility());
        assertTrue(post("net/index", "{}", token()).contains("\"accountMoney\":112.0"));
    }

    @Test
    public void managingABookingFromTheHomeTab() throws Exception {
        user = login("13800000001");
        // The booking is posted straight to the server (two seats, two hours) before the home tab
        // loads, so the tab opens with 2 seats booked.
        post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001,1002\",\"time\":\"2\"}", token());
        home("13800000001", "未上机(已订座2位)");
        assertEquals("1,2", text(R.id.tv_zuonumber));

        tap("增加订座");
        BookAddActivity add = next(BookAddActivity.class);
        await(() -> "1,2".equals(((TextView) add.findViewById(R.id.tv_seat)).getText().toString()));
        // the area's rate, asked for with the order, comes first: without it 确定 is refused
        replied();
        // With the rate loaded, this opens the picker for extra seats.
        add.findViewById(R.id.lin_addnumber).performClick();
        pick(0);
        await(() -> "3".equals(((TextView) add.findViewById(R.id.tv_addseat)).getText().toString()));
        // the hours left, just under 2, are charged as 2: 1 seat x 2 h x 4
        assertTrue(((TextView) add.findViewById(R.id.tv_money)).getText().toString().startsWith("累计费用: 8.0元"));
        // 确定 first asks for confirmation, and confirming leads to AddSuccessActivity.
        add.findViewById(R.id.btn_commit).performClick();
        confirm("确认增加订座");
        AddSuccessActivity added = next(AddSuccessActivity.class);
        assertEquals("新增座位:3", ((TextView) added.findViewById(R.id.tv_addtext)).getText().toString());
        assertEquals("1,2,3", ((TextView) added.findViewById(R.id.tv_seat)).getText().toString());

        resume("未上机(已订座3位)");
        tap("减少订座");
        BookCutActivity cut = next(BookCutActivity.class);
        RecyclerView seats = cut.findViewById(R.id.re_seat);
        await(() -> seats.getChildCount() == 3);
        seats.getChildAt(0).findViewById(R.id.tv_seat_sel).performClick();
        cut.findViewById(R.id.btn_commit).performClick();
        assertEquals("已减少座位1号", ((TextView) dialog("订单修改成功").findViewById(R.id.tv_message)).getText().toString());
        confirm("订单修改成功");
        assertTrue(cut.isFinishing());

        resume("未上机(已订座2位)");
        assertEquals("2,3", text(R.id.tv_zuonumber));
        // Renewing with picker index 1 adds one hour.
        tap("续订");
        pick(1);
        assertEquals("已经续时1.0小时", ((TextView) dialog("续订成功").findViewById(R.id.tv_message)).getText().toString());
        confirm("续订成功");

        // The final balance of 88 is 120 minus 16, 8 and 8. Cancelling therefore returns none of
        // the 32 spent.
        tap("取消订座");
        confirm("确认取消订座");
        awaitStatus("未上机");
        assertEquals(View.GONE, main.findViewById(R.id.view_order).getVisibility());
        // 2 seats x 2 h x 4, one added seat x 2 h x 4, 2 seats x 1 h x 4 renewed
        assertTrue(post("net/index", "{}", token()).contains("\"accountMoney\":88.0"));
    }

    @Test
    public void scanToGoOnlineChangeMachineLockPackageAndGoOffline() throws Exception {
        home("13800000001", "未上机");
        // Camera permission is granted before tapping 扫码上机, so the app opens CaptureActivity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap("扫码上机");
        // Goes online at PC 1007 of bar 1, and the status turns to 正在上机.
        scan(started(CaptureActivity.class), 1, 1007);
        resume("正在上机");
        assertEquals("上机操作: 下机 充值 换机 锁屏 包时 订座", buttons());

        tap("换机");
        // The machine-change intent carries the extra "type" with the value "type";
        // CaptureActivity checks only that the extra is present.
        Intent change = started(CaptureActivity.class);
        assertEquals("type", change.getStringExtra("type"));
        scan(change, 1, 1006);
        // Asked directly, the server now reports the session on PC 1006.
        assertTrue(post("netPcUp/sweepSeat", "{\"netId\":1}", token()).contains("\"netPcId\":1006"));

        tap("锁屏");
        String password = ((TextView) dialog("锁屏密码").findViewById(R.id.tv_message)).getText().toString();
        // The lock dialog shows the password as exactly four digits.
        assertTrue(password, password.matches("\\d{4}"));
        confirm("锁屏密码");
        awaitStatus("正在上机");
        // The buttons are rebuilt after the status reload, so the test waits for 解锁 to replace 锁屏.
        await(() -> buttons().contains("解锁"));
        tap("解锁");
        await(() -> buttons().contains("锁屏"));

        tap("包时");
        confirm("提示");
        awaitStatus("包时模式");

        tap("下机");
        confirm("提示");
        awaitStatus("未上机");
        // Once offline, the buttons return to the offline set and no booking tab remains.
        assertEquals("上机操作: 扫码上机 充值 订座", buttons());
    }

    @Test
    public void navigationCallAndMessages() throws Exception {
        home("13800000001", "未上机");
        main.findViewById(R.id.tv_address).performClick();
        WalkNaviActivity navi = next(WalkNaviActivity.class);
        // The bar's coordinates pass to WalkNaviActivity, which hands them on as the map's
        // destination and finishes.
        assertEquals(39.98312, navi.getIntent().getDoubleExtra("latitude", 0), 1e-9);
        Intent map = Shadows.shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().contains("destination=39.98312,116.31584"));
        assertTrue(navi.isFinishing());

        main.findViewById(R.id.tv_phone).performClick();
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone number opens the dialer with the number, not a direct call.
        assertEquals("tel:010-62561001", dial.getDataString());
        main.findViewById(R.id.frame_message).performClick();
        assertEquals(MessageActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingRefusedWhenShortAndRenewingAtTheLimit() throws Exception {
        user = login("13800000001");
        // 6 seats x 6 h x 4 is above the balance of 120
        assertTrue(post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001,1002,1003,1004,1005,1006\",\"time\":\"6\"}", token())
                .contains("余额不足"));
        // A single seat for 24 hours costs 96 at 4 an hour, within the balance of 120. Renewing it
        // then hits the hour limit and shows a toast.
        post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001\",\"time\":\"24\"}", token());
        home("13800000001", "未上机(已订座1位)");
        tap("续订");
        await(() -> "续时已达上限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gatesRealNameTemporaryCardAndZeroBalance() throws Exception {
        // The second seeded user has no real name. Booking opens the real-name dialog, and
        // submitting it stores the ID number on the saved user.
        home("13800000002", "未上机");
        tap("订座");
        Dialog realName = dialogWith(R.id.et_name);
        ((TextView) realName.findViewById(R.id.et_name)).setText("李蓝");
        ((TextView) realName.findViewById(R.id.et_code)).setText("110101199003071233");
        realName.findViewById(R.id.tv_submit).performClick();
        await(() -> "实名认证完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("110101199003071233", UserUtils.getUser(main).getUserCode());
        assertEquals("极速网吧(西直门店)", text(R.id.tv_title));
        tap("扫码上机");
        // This user's balance at their own bar is 0, so going online is refused with a prompt.
        assertEquals("您在此网吧余额为0,请先在网吧充值", ((TextView) dialog("提示").findViewById(R.id.tv_message)).getText().toString());
        confirm("提示");

        // a bar of an owner the user has no account with: a temporary card, which may only recharge
        main.id = "1";
        main.findViewById(R.id.tab_personal).performClick();
        main.findViewById(R.id.tab_home).performClick();
        await(() -> text(R.id.tv_title).equals("星际网咖(中关村店)") && text(R.id.tv_money).equals("网费 0元"));
        tap("订座");
        assertEquals("您当前为此网吧的临时卡，不可进行此操作", ((TextView) dialog("提示").findViewById(R.id.tv_message)).getText().toString());
        confirm("提示");
        tap("充值");
        // Recharging passes the bar's id "1" to ChargeMoneyActivity as a string extra.
        assertEquals("1", started(ChargeMoneyActivity.class).getStringExtra("netId"));
    }

    @Test
    public void rechargeFromTheHomeTabPaysTheBarPickedThere() throws Exception {
        home("13800000001", "未上机");
        tap("充值");
        ChargeMoneyActivity charge = next(ChargeMoneyActivity.class);
        charge.findViewById(R.id.tv_netbar_name).performClick();
        // peek keeps the for-result intent for receiveResult, while next() consumes the same start
        // to build NetListActivity.
        Intent pick = Shadows.shadowOf(charge).peekNextStartedActivityForResult().intent;
        NetListActivity list = next(NetListActivity.class);
        RecyclerView bars = list.findViewById(R.id.swipe_target);
        await(() -> bars.getChildCount() > 2);
        // without a location the third bar is 极速网吧(西直门店)
        bars.getChildAt(2).performClick();
        // The list's result intent is sent back as if the list had finished, so the charge screen
        // switches to the picked bar.
        Shadows.shadowOf(charge).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        // The picked bar offers two preset amounts. Typing 30 then pays a typed amount instead.
        await(() -> ((RecyclerView) charge.findViewById(R.id.recyle_charge_money)).getChildCount() == 2);
        ((TextView) charge.findViewById(R.id.edt_extramoney)).setText("30");
        charge.findViewById(R.id.bt_liji_charge).performClick();
        ChongZhiDetailActivity detail = next(ChongZhiDetailActivity.class);
        await(() -> ((TextView) detail.findViewById(R.id.tv_charge_netname)).getText().toString().equals("极速网吧(西直门店)"));
    }

    @Test
    public void theButtonsOfEachStatus() throws Exception {
        home("13800000001", "未上机");
        post("netPc/submintOrder", "{\"netId\":\"1\",\"netAreaId\":\"11\",\"netPcIds\":\"1001\",\"time\":\"1\"}", token());
        resume("未上机(已订座1位)");
        assertEquals("上机操作: 扫码上机 充值 | 订座操作: 增加订座 减少订座 续订 取消订座", buttons());
        post("netPcUp/sweepSeatOrder", "{\"netId\":1,\"netPcId\":1001}", token());
        resume("正在上机(已订座1位)");
        assertEquals("上机操作: 下机 充值 换机 锁屏 包时 | 订座操作: 增加订座 减少订座 续订 取消订座", buttons());
        // Overnight mode plus a lock gives 包时模式, whose buttons offer 解锁 in place of 锁屏 and drop
        // 包时.
        post("netPcUp/planeUpTpOvernight", "{\"netId\":1}", token());
        post("lock", "{\"netId\":1}", token());
        resume("包时模式(已订座1位)");
        assertEquals("包时操作: 下机 充值 换机 解锁 | 订座操作: 增加订座 减少订座 续订 取消订座", buttons());
        // The session's orderId comes from the sweepSeat reply (value.upOrder.orderId), and ending
        // that order takes the user offline.
        long session = new JSONObject(post("netPcUp/sweepSeat", "{\"netId\":1}", token()))
                .getJSONObject("value").getJSONObject("upOrder").getLong("orderId");
        post("netPcUp/netPcDownOrder", "{\"orderId\":" + session + "}", token());
        // Going online at bar 5 makes the home tab show 已在其他网吧消费 and hide both the button tabs and
        // the booking panel.
        post("netPcUp/sweepSeatOrder", "{\"netId\":5,\"netPcId\":5001}", token());
        resume("已在其他网吧消费");
        assertEquals(View.GONE, main.findViewById(R.id.tab_type).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_order).getVisibility());
    }
}
