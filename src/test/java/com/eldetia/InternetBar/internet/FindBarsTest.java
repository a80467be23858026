/*
 * Drives the find-bars tab of MainActivity, the bar picker opened from the recharge screen and the
 * search screens under Robolectric, and also posts straight to the bar-list and search endpoints.
 * Each test logs in, sometimes stores a location through UserUtils, opens a screen and uses await
 * until an adapter reaches the expected count before reading rows back as text. The helpers row,
 * rows and text turn adapter positions into bound item views and read their labels. pullList
 * scrolls a list to one end and then pulls it. The field main holds the activity that findBarsTab
 * opened, so later checks can read its home tab.
 */
package com.eldetia.InternetBar.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.internet.activity.NetListActivity;
import com.eldetia.InternetBar.internet.activity.SearchBarActivity;
import com.eldetia.InternetBar.internet.activity.SearchResultActivity;
import com.eldetia.InternetBar.internet.bean.NetResponse;
import com.eldetia.InternetBar.internet.fragment.InternetFragment;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.ChargeMoneyActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

/** The find-bars tab, the bar picker and the search screens against the stand-in server. */
public class FindBarsTest extends ServerTestCase {
    /**
     * Set only by findBarsTab; the tests read the home tab's title, distance and banner pager from
     * it after a bar is chosen.
     */
    private MainActivity main;

    /** Stores the location fix as the start's LocationService does. */
    private static void locate(String latitude, String longitude) {
        // The values are stored as strings. The first tab test calls this and expects distances in
        // every row, while the test that never calls it expects the distance column to be empty.
        UserUtils.setLatitude(RuntimeEnvironment.getApplication(), latitude);
        UserUtils.setLongitude(RuntimeEnvironment.getApplication(), longitude);
    }

    /** The list's row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only laid-out positions, so the scroll and the looper idle must come
        // before findViewHolderForAdapterPosition, which returns null for an unbound position.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each bar row as "name|address|seats|distance" (the tab's list starts with its header row). */
    private static String rows(RecyclerView list, int from) {
        StringBuilder rows = new StringBuilder();
        // The count is read again on each pass. from is 1 on the find-bars tab so that the header
        // row is skipped, and 0 where a list has no header.
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The separator is added only before the second and later rows, so the result has no
            // leading or trailing newline; with from 1, row 1 starts the string bare.
            rows.append(i == from ? "" : "\n").append(text(row, R.id.tv_name)).append("|").append(text(row, R.id.tv_address))
                    .append("|").append(text(row, R.id.tv_zuowei)).append("|").append(text(row, R.id.tv_length));
        }
        return rows.toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to the end it is pulled from (the bottom for up, the top for down) and pulls. */
    private static void pullList(View layout, float dy) {
        RecyclerView list = layout.findViewById(R.id.swipe_target);
        // A negative dy is a pull up, so the list goes to its last index (position 5 when it holds
        // 6 items); otherwise it goes to position 0.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        ShadowLooper.idleMainLooper();
        pull(layout, dy);
    }

    /** The main screen, switched to the find-bars tab; returns the tab's view. */
    private View findBarsTab() {
        main = show(MainActivity.class, null);
        // img_mengceng is clicked before the tab button, the same order OrdersTest.openOrders
        // uses.
        main.findViewById(R.id.img_mengceng).performClick();
        main.findViewById(R.id.tab_internet).performClick();
        ShadowLooper.idleMainLooper();
        // The returned view is used at once, so newInstance must hand back the fragment
        // MainActivity attached, because a fragment that was never added has no view.
        return InternetFragment.newInstance().getView();
    }

    @Test
    public void barsNearTheStoredLocationPageAndTheChosenOneShowsOnTheHomeTab() throws Exception {
        login("13800000001");
        locate("39.98", "116.31");
        View tab = findBarsTab();
        RecyclerView list = tab.findViewById(R.id.swipe_target);
        // 6 items are the header row plus the first page of 5 bars.
        await(() -> list.getAdapter().getItemCount() == 6);
        RecyclerView header = row(list, 0).findViewById(R.id.re_button);
        // The header's inner list holds 4 entries, and the first is the nearest bar.
        assertEquals(4, header.getAdapter().getItemCount());
        assertEquals("星际网咖(中关村店)", text(header.getChildAt(0), R.id.tv_barname));
        // Rows come nearest first. A distance under a kilometre is shown in metres (607m); the
        // others are shown in km with one decimal (2.8km).
        assertEquals("星际网咖(中关村店)|北京市海淀区中关村大街27号|座位剩余: 30|607m\n"
                + "星际网咖(五道口店)|北京市海淀区成府路28号|座位剩余: 15|2.8km\n"
                + "极速网吧(北太平庄店)|北京市海淀区北三环中路32号|座位剩余: 10|5.6km\n"
                + "极速网吧(西直门店)|北京市西城区西直门外大街1号|座位剩余: 12|5.7km\n"
                + "蓝海电竞(望京店)|北京市朝阳区望京街10号|座位剩余: 16|13.8km", rows(list, 1));

        View layout = tab.findViewById(R.id.swipeToLoadLayout);
        // A pull up loads the next page, which appends 2 bars (6 → 8); the pull down at the next
        // step reloads page 1 alone, so the count returns to 6.
        pullList(layout, -400);
        await(() -> list.getAdapter().getItemCount() == 8);
        assertTrue(rows(list, 1).endsWith("\n蓝海电竞(国贸店)|北京市朝阳区建国门外大街1号|座位剩余: 22|15.0km\n"
                + "极速网吧(通州店)|北京市通州区新华大街99号|座位剩余: 8|30.6km"));
        pullList(layout, 400);
        await(() -> list.getAdapter().getItemCount() == 6);

        // Position 2 is the second bar, because position 0 is the header. Tapping its product view
        // makes the home tab show that bar's name as its title and its distance in img_navi.
        row(list, 2).findViewById(R.id.rev_product).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> text(main.getWindow().getDecorView(), R.id.tv_title).equals("星际网咖(五道口店)"));
        assertEquals("2.8km", text(main.getWindow().getDecorView(), R.id.img_navi));
    }

    @Test
    public void aBarChosenJustBeforeABannerTickShowsOnTheHomeTab() throws Exception {
        login("13800000001");
        RecyclerView list = findBarsTab().findViewById(R.id.swipe_target);
        ViewPager ads = main.findViewById(R.id.vp_adlist);
        // Both the bar list and the banner adapter must be ready before the banner timing below
        // means anything.
        await(() -> list.getAdapter().getItemCount() == 6 && ads.getAdapter() != null);
        // a tick has just turned the banner: the next one falls 50 ms after the tap
        int page = ads.getCurrentItem();
        // Waiting for the page to change fixes the point where a tick has just fired. The 2950 ms
        // idle then runs the clock up to just before the following tick.
        await(() -> ads.getCurrentItem() != page);
        ShadowLooper.idleMainLooper(2950, TimeUnit.MILLISECONDS);
        row(list, 2).findViewById(R.id.rev_product).performClick();
        await(() -> text(main.getWindow().getDecorView(), R.id.tv_title).equals("星际网咖(五道口店)"));
    }

    @Test
    public void withoutAStoredLocationTheBarsComeInTheDataOrderWithoutDistances() throws Exception {
        login("13800000001");
        RecyclerView list = findBarsTab().findViewById(R.id.swipe_target);
        await(() -> list.getAdapter().getItemCount() == 6);
        // Without coordinates the first page differs in members and in order (西直门 comes before
        // 北太平庄, and 国贸 takes the fifth place), and every distance label is empty.
        assertEquals("星际网咖(中关村店)|北京市海淀区中关村大街27号|座位剩余: 30|\n"
                + "星际网咖(五道口店)|北京市海淀区成府路28号|座位剩余: 15|\n"
                + "极速网吧(西直门店)|北京市西城区西直门外大街1号|座位剩余: 12|\n"
                + "极速网吧(北太平庄店)|北京市海淀区北三环中路32号|座位剩余: 10|\n"
                + "蓝海电竞(国贸店)|北京市朝阳区建国门外大街1号|座位剩余: 22|", rows(list, 1));
    }

    @Test
    public void thePickerReturnsTheTappedBarToTheRechargeScreen() throws Exception {
        login("13800000001");
        ChargeMoneyActivity charge = show(ChargeMoneyActivity.class, null);
        charge.findViewById(R.id.tv_netbar_name).performClick();
        NetListActivity picker = next(NetListActivity.class);
        RecyclerView list = picker.findViewById(R.id.swipe_target);
        // The picker's list has no header, so a first page is 5 rows, and a pull up brings it to
        // 7; position 6 is the last bar.
        await(() -> list.getAdapter().getItemCount() == 5);
        pullList(picker.findViewById(R.id.swipeToLoadLayout), -400);
        await(() -> list.getAdapter().getItemCount() == 7);
        row(list, 6).findViewById(R.id.rev_product).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // The chosen bar comes back as a Parcelable under "net"; the asserts check it is bar 7.
        NetResponse.ValueBean.ListBean net = Shadows.shadowOf(picker).getResultIntent().getParcelableExtra("net");
        assertEquals(7, net.getNetId());
        assertEquals("极速网吧(通州店)", net.getNetName());
        // Robolectric does not hand the result back by itself, so it is passed to the recharge
        // screen here; the screen then shows the bar's name.
        Shadows.shadowOf(charge).receiveResult(picker.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("极速网吧(通州店)", ((TextView) charge.findViewById(R.id.tv_netbar_name)).getText().toString());
    }

    @Test
    public void searchShowsHotWordsPostsEachTextAndTheResultScreenItsRows() throws Exception {
        login("13800000001");
        SearchBarActivity search = show(SearchBarActivity.class, null);
        RecyclerView hot = search.findViewById(R.id.re_hot);
        await(() -> hot.getAdapter() != null);
        // After the adapter appears, one more idle lays out its children; getChildCount counts
        // only the laid-out ones.
        ShadowLooper.idleMainLooper();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < hot.getChildCount(); i++) {
            words.append(" ").append(text(hot.getChildAt(i), R.id.tv_name_his));
        }
        assertEquals(" 星际 极速 电竞 中关村 五道口 望京", words.toString());

        List<String> posted = new CopyOnWriteArrayList<>();
        // Replaces the shared OkHttpUtils client with a copy of itself plus an interceptor. The
        // interceptor copies each request body into an okio Buffer, records "path body" and then
        // lets the request go on unchanged.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            posted.add(chain.request().url().encodedPath() + " " + body.readUtf8());
            return chain.proceed(chain.request());
        }).build());
        ((EditText) search.findViewById(R.id.et_search)).setText("望京");
        await(() -> !posted.isEmpty());
        // The recorded entry is the failure message, so a mismatch shows the request that was
        // actually sent.
        assertTrue(posted.get(0), posted.get(0).startsWith("/getContent {") && posted.get(0).contains("\"searchMess\":\"望京\""));
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());

        SearchResultActivity result = show(SearchResultActivity.class, null);
        RecyclerView rows = result.findViewById(R.id.re_result);
        assertEquals(6, rows.getAdapter().getItemCount());
        // Item 0 is itself a TextView holding the no-match notice; the 5 items after it are the
        // recommended bars.
        assertEquals("没有找到相关网吧，为您推荐以下网吧", ((TextView) row(rows, 0)).getText().toString());
        result.findViewById(R.id.img_left).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void barsPageByDistanceWithTheFreePcsAndTheSearchMatchesNamesAndAddresses() throws Exception {
        String token = login("13800000001").getToken();
        // Occupies PC 1001 at bar 1 before listing; the page-2 listing below then reports 29 free
        // PCs for bar 1.
        post("netPcUp/sweepSeatOrder", "{\"netId\":1,\"netPcId\":1001}", token);
        JSONObject page = new JSONObject(post("net/queryNetList",
                "{\"page\":\"1\",\"addressLatitude\":\"39.90853\",\"addressLongitude\":\"116.45952\"}", token)).getJSONObject("value");
        // Traced through summary: bar 5 is at 0.0 with its image, bars 3, 6, 4 and 2 follow in
        // rising distance, no bar-1 count is added, and then come hasNextPage true and nextPage 2.
        assertEquals("5 0.0 bar/5.jpg, 3 9642.0, 6 9816.0, 4 9855.0, 2 13976.0 true 2", summary(page));
        page = new JSONObject(post("net/queryNetList",
                "{\"page\":\"2\",\"addressLatitude\":\"39.90853\",\"addressLongitude\":\"116.45952\"}", token)).getJSONObject("value");
        // The last page holds bars 1 and 7 and adds bar 1's free count of 29; nextPage still reads
        // 2 while hasNextPage is false.
        assertEquals("1 14792.0 bar/1.jpg, 7 16824.0 29 false 2", summary(page));
        // Without coordinates every distance is 0.0, and page 2 follows data order (bars 6 and 7).
        page = new JSONObject(post("net/queryNetList", "{\"page\":\"2\"}", token)).getJSONObject("value");
        assertEquals("6 0.0 bar/6.jpg, 7 0.0 false 2", summary(page));

        // The search matches addresses too: "海淀区" appears only in addresses and gives 3 rows.
        page = new JSONObject(post("getContent", "{\"pageNo\":\"1\",\"searchMess\":\"海淀区\"}", token)).getJSONObject("value");
        assertEquals(3, page.getJSONArray("list").length());
        page = new JSONObject(post("getContent", "{\"pageNo\":\"2\",\"searchMess\":\"北京市\"}", token)).getJSONObject("value");
        assertEquals(2, page.getJSONArray("list").length());
        assertEquals(false, page.getBoolean("hasNextPage"));
        page = new JSONObject(post("getContent", "{\"pageNo\":\"1\",\"searchMess\":\"望京\"}", token)).getJSONObject("value");
        assertEquals(6, page.getJSONArray("list").getJSONObject(0).getLong("netId"));
    }

    /** "netId distance[ imgPath]" of each row (the first with its image), bar 1's free PCs if listed, hasNextPage, nextPage. */
    private static String summary(JSONObject page) throws Exception {
        JSONArray list = page.getJSONArray("list");
        StringBuilder summary = new StringBuilder();
        String free = "";
        for (int i = 0; i < list.length(); i++) {
            JSONObject bar = list.getJSONObject(i);
            summary.append(i == 0 ? "" : ", ").append(bar.getLong("netId")).append(" ").append(bar.getDouble("distance"))
                    .append(i == 0 ? " " + bar.getString("imgPath") : "");
            // Keeps the last bar-1 count that was seen; it stays empty when bar 1 is not on the
            // page, as on the first page above.
            free = bar.getLong("netId") == 1 ? " " + bar.getInt("pcUsableNumber") : free;
        }
        return summary + free + " " + page.getBoolean("hasNextPage") + " " + page.getInt("nextPage");
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorText() throws Exception {
        login("13800000001");
        // The server is stopped before the tab opens, so the first load fails and the tab's error
        // text must become visible.
        server.stop();
        View tab = findBarsTab();
        await(() -> tab.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
    }
}
