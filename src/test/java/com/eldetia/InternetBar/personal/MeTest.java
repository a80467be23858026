/*
 * Robolectric tests for the personal tab of MainActivity and the screens it opens, run against the
 * local server that ServerTestCase provides. Most tests log a user in with the inherited login
 * helper and show MainActivity through me(String). They then switch to the personal tab, tap views
 * and check the next started activity, the latest toast, the stored user and what the server
 * returns. Services the app starts are built with ServiceController and recorded in services, and
 * stopServices destroys them after each test. The broker test starts its own Moquette MQTT broker
 * on a free port and passes its address through the netbar.mqtt system property, which it clears
 * again.
 */
package com.eldetia.InternetBar.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.WebActivity;
import com.eldetia.InternetBar.db.MessageB;
import com.eldetia.InternetBar.internet.fragment.InternetFragment;
import com.eldetia.InternetBar.order.activity.MyOrderActivity;
import com.eldetia.InternetBar.personal.Mq.MqttService;
import com.eldetia.InternetBar.personal.activity.IdeaActivity;
import com.eldetia.InternetBar.personal.activity.MembershipActivity;
import com.eldetia.InternetBar.personal.activity.MessageActivity;
import com.eldetia.InternetBar.personal.activity.SettingActivity;
import com.eldetia.InternetBar.personal.fragment.PersonalFragment;
import com.eldetia.InternetBar.service.DownLoadService;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.user.activity.PersonalDataActivity;
import com.eldetia.InternetBar.utils.PreferenceUtil;
import com.eldetia.InternetBar.utils.UserUtils;
import com.eldetia.InternetBar.wallet.activity.ChargeMoneyActivity;
import com.eldetia.InternetBar.wallet.activity.MypurseActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Me tab (PersonalFragment in MainActivity) and the screens it opens, against the stand-in server. */
public class MeTest extends ServerTestCase {
    /**
     * Set only by me(String); later tests use it as the target of intents that Robolectric records
     * but does not deliver, handing them over with callActivityOnNewIntent.
     */
    private MainActivity main;
    /**
     * Controllers of services started during a test, whether picked up through service() or built
     * directly; stopServices walks this list.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /**
     * Runs after every test; the broker test calls it itself and then clears the list, so this run
     * finds nothing to destroy a second time.
     */
    @After
    public void stopServices() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    /** Logs in, opens the main screen and its Me tab. */
    private void me(String phone) throws Exception {
        // Must run before MainActivity is shown, so the activity starts with the logged-in user in
        // place.
        login(phone);
        main = show(MainActivity.class, null);
        // The order is kept: img_mengceng is tapped first, then the personal tab.
        main.findViewById(R.id.img_mengceng).performClick();
        main.findViewById(R.id.tab_personal).performClick();
        // Runs the work posted during the tab switch, so the fragment's views exist before me(int)
        // looks them up.
        ShadowLooper.idleMainLooper();
    }

    /** A view of the Me tab (the home tab has an img_redpoint too). */
    private static View me(int id) {
        // The lookup goes through PersonalFragment.newInstance().getView(), so it only works when
        // that call yields the fragment attached in main; a fragment never added has no view.
        return PersonalFragment.newInstance().getView().findViewById(id);
    }

    /** Taps a view of the Me tab and shows the screen it opens. */
    private <T extends Activity> T open(int id, Class<T> type) {
        // The click starts the activity, and next(type) then hands back that started activity as
        // the given class.
        me(id).performClick();
        return next(type);
    }

    /** The service the app last started, created and started as the system would. */
    private <T extends Service> T service(Class<T> type) {
        // Takes the next recorded startService intent from the application and fails the test if
        // it names another class than type.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with no flags and
        // start id 1, the order the system uses; the controller is recorded so the service is
        // destroyed after the test.
        ServiceController<T> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        services.add(service);
        return service.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Toasts that follow a server reply arrive later, so this polls; only the latest toast is
     * compared, so the awaited text must still be the newest when checked.
     */
    private static void toast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The "show" preference drives the red dot: "yes" shows it, and opening the message screen
     * resets it to an empty string and hides the dot; each remaining entry must open its own
     * screen.
     */
    @Test
    public void meTabNicknameRedDotAndEntries() throws Exception {
        // Written before the tab is shown, so the tab reads it on its first display.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "show", "yes");
        me("13800000001");
        assertEquals("阿星", ((TextView) me(R.id.tv_personalcenter_name)).getText().toString());
        assertEquals(View.VISIBLE, me(R.id.img_redpoint).getVisibility());
        open(R.id.img_message, MessageActivity.class);
        // The fragment stays attached under MessageActivity, so me(int) still reads the tab's red
        // dot after the message screen opened.
        assertEquals(View.GONE, me(R.id.img_redpoint).getVisibility());
        assertEquals("", PreferenceUtil.getString(main, "show"));
        open(R.id.img_setting, SettingActivity.class);
        open(R.id.img_head, PersonalDataActivity.class);
        open(R.id.tv_membership, MembershipActivity.class);
        open(R.id.tv_myorder, MyOrderActivity.class);
        open(R.id.tv_myparse, MypurseActivity.class);
    }

    /**
     * Uses the second seeded account, whose uploads are named with the 1002- prefix checked below.
     */
    @Test
    public void profileNicknameAvatarAndRealName() throws Exception {
        me("13800000002");
        PersonalDataActivity profile = open(R.id.img_head, PersonalDataActivity.class);
        assertEquals("小蓝", text(profile, R.id.et_nick));
        assertEquals("实名认证: 未认证", text(profile, R.id.tv_realname));

        ((TextView) profile.findViewById(R.id.et_nick)).setText("蓝蓝");
        // tv_right saves the nickname; the stored user only changes after the server's success
        // toast.
        profile.findViewById(R.id.tv_right).performClick();
        toast("修改成功");
        assertEquals("蓝蓝", UserUtils.getUser(profile).getUserNick());

        profile.findViewById(R.id.img_head).performClick();
        // The avatar tap opens an image picker intent, kept so the picker's answer can be sent
        // back to the same request.
        Intent choose = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, choose.getAction());
        assertEquals("image/*", choose.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives real image bytes to upload and to compare with
        // what the server later serves.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registers the PNG bytes under the content Uri, so the activity's ContentResolver returns
        // them when it opens that Uri.
        Shadows.shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the picker result as if the user chose the image, which starts the upload.
        Shadows.shadowOf(profile).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(image));
        toast("上传成功");
        String avatar = UserUtils.getUser(profile).getProtImg();
        // The stored avatar is an address on this server's port under /upload/ with the user id
        // prefix.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.getPort() + "/upload/1002-"));
        // Downloads the avatar with a fresh OkHttpClient and checks it byte for byte against the
        // PNG that was sent, so the server kept the exact upload.
        assertArrayEquals(png.toByteArray(), new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());

        profile.findViewById(R.id.tv_realname).performClick();
        // dialogWith finds the showing dialog that holds the given view.
        Dialog realName = dialogWith(R.id.et_name);
        ((TextView) realName.findViewById(R.id.et_name)).setText("李蓝");
        ((TextView) realName.findViewById(R.id.et_code)).setText("110101199003071233");
        realName.findViewById(R.id.tv_submit).performClick();
        toast("实名认证完成");
        // After the server confirms, the profile row shows the submitted name instead of the
        // unverified label.
        assertEquals("实名认证: 李蓝", text(profile, R.id.tv_realname));

        // onResume is called by hand so the tab reloads the user it shows, which now carries the
        // new nickname and avatar.
        PersonalFragment.newInstance().onResume();
        assertEquals("蓝蓝", ((TextView) me(R.id.tv_personalcenter_name)).getText().toString());
        // the uploaded avatar, fetched from the server and drawn round
        await(() -> ((ImageView) me(R.id.img_head)).getDrawable() instanceof RoundedBitmapDrawable);
    }

    /**
     * Both refusals happen before any request: the nickname stays as stored and the real-name
     * dialog stays open.
     */
    @Test
    public void profileRefusesAnEmptyNicknameAndAWrongIdNumber() throws Exception {
        me("13800000002");
        PersonalDataActivity profile = open(R.id.img_head, PersonalDataActivity.class);
        ((TextView) profile.findViewById(R.id.et_nick)).setText("");
        profile.findViewById(R.id.tv_right).performClick();
        toast("请输入昵称");
        // The empty nickname is refused locally, so the stored user keeps the seeded nickname.
        assertEquals("小蓝", UserUtils.getUser(profile).getUserNick());

        profile.findViewById(R.id.tv_realname).performClick();
        Dialog realName = dialogWith(R.id.et_name);
        ((TextView) realName.findViewById(R.id.et_name)).setText("李蓝");
        ((TextView) realName.findViewById(R.id.et_code)).setText("11010119900307123");
        realName.findViewById(R.id.tv_submit).performClick();
        // The number has 17 digits, one fewer than the 18 accepted in the profile test, and is
        // refused at once, so the toast is read without waiting.
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(realName.isShowing());
    }

    /**
     * DownLoadService is built directly with a url extra naming a file the server does not have;
     * the service must stop itself and no activity must be started.
     */
    @Test
    public void aFailedDownloadStartsNoInstaller() throws Exception {
        ServiceController<DownLoadService> download = Robolectric.buildService(DownLoadService.class, new Intent()
                .putExtra("url", "http://127.0.0.1:" + server.getPort() + "/update/missing.apk")).create().startCommand(0, 1);
        services.add(download);
        // Stopping itself is the service's end on failure as well as on success, so it is awaited
        // before checking that nothing was started.
        await(() -> Shadows.shadowOf(download.get()).isStoppedBySelf());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Covers the cache size and clearing, the update download ending in an install intent, and
     * logout back to the login screen.
     */
    @Test
    public void settingsCacheUpdateDownloadAndLogout() throws Exception {
        // Glide and its disk cache are one per process; each test has a new app with its own cache folder
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Clearing the static wrapper field of DiskLruCacheWrapper goes with the Glide tearDown
        // above, so the next cache is built for this app's cache folder.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        // Glide's disk cache folder gets one 4000-byte file, extended with setLength, so the shown
        // size is known in advance.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "picture.0"), "rw")) {
            file.setLength(4000);
        }
        me("13800000001");
        SettingActivity settings = open(R.id.img_setting, SettingActivity.class);
        assertEquals("1.0", text(settings, R.id.tv_current_banben));
        // The cache size is filled in asynchronously, so the label is awaited until it is no
        // longer empty.
        await(() -> !text(settings, R.id.tv_clear_catche).isEmpty());
        // the file and Glide's journal
        assertTrue(text(settings, R.id.tv_clear_catche).matches("4\\.0\\d kB"));
        settings.findViewById(R.id.tv_clear_catche).performClick();
        // Once the cache is cleared, the remaining size is shown in plain bytes.
        await(() -> text(settings, R.id.tv_clear_catche).endsWith(" B"));

        settings.findViewById(R.id.tv_current_banben).performClick();
        // Tapping the version row shows the update dialog, found by its positive button.
        Dialog update = dialogWith(R.id.btn_positive);
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        update.findViewById(R.id.btn_positive).performClick();
        // The positive button starts DownLoadService, which is created and started here as the
        // system would.
        DownLoadService download = service(DownLoadService.class);
        // The install intent is only sent once the download is done, so the test polls with peek,
        // which leaves the intent in place for the read below.
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed to the installer through the app's FileProvider authority, not as a
        // file path.
        assertEquals("content://com.eldetia.InternetBar.fileprovider/update/InternetBar-2.apk", install.getDataString());
        File apk = new File(settings.getFilesDir(), "update/InternetBar-2.apk");
        // An apk is a zip archive, so its first byte is 'P' of the zip signature, which shows real
        // content was written to filesDir/update.
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        // After starting the installer the service stops itself.
        await(() -> Shadows.shadowOf(download).isStoppedBySelf());

        settings.findViewById(R.id.btn_exist).performClick();
        // Logout empties the stored token and finishes the settings screen.
        assertEquals("", UserUtils.getToken(settings));
        assertTrue(settings.isFinishing());
        Intent logout = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The logout intent carries type 3; the test hands it to main through onNewIntent, which
        // then opens LoginActivity.
        assertEquals(3, logout.getIntExtra("type", 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, logout);
        next(LoginActivity.class);
    }

    /**
     * Feedback without text is refused locally and the screen stays open; with text, the server's
     * success toast comes first and then the screen finishes.
     */
    @Test
    public void feedbackNeedsText() throws Exception {
        me("13800000001");
        open(R.id.img_setting, SettingActivity.class).findViewById(R.id.tv_fankui).performClick();
        IdeaActivity idea = next(IdeaActivity.class);
        idea.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
        assertFalse(idea.isFinishing());
        ((TextView) idea.findViewById(R.id.idea_edit)).setText("希望增加夜间包时的提醒");
        idea.findViewById(R.id.tv_right).performClick();
        toast("提交成功");
        assertTrue(idea.isFinishing());
    }

    /**
     * The first seeded account holds an account at a bar, so the list shows that bar's name and
     * address, and the prompt to find bars is hidden.
     */
    @Test
    public void membershipListsTheBarsWithAnAccount() throws Exception {
        me("13800000001");
        MembershipActivity membership = open(R.id.tv_membership, MembershipActivity.class);
        RecyclerView bars = membership.findViewById(R.id.recyle_parent_membership);
        await(() -> bars.getChildCount() > 0);
        assertEquals("星际网咖(中关村店)", ((TextView) bars.getChildAt(0).findViewById(R.id.tv_item_recyle_name)).getText().toString());
        assertEquals("北京市海淀区中关村大街27号", ((TextView) bars.getChildAt(0).findViewById(R.id.tv_item_recyle_address)).getText().toString());
        assertEquals(View.GONE, membership.findViewById(R.id.linear_gofindNetbar).getVisibility());
    }

    @Test
    public void membershipWithoutAccountsLeadsToTheFindBarsTab() throws Exception {
        // A new user is created through direct requests: sendYzm makes the server issue a code for
        // the phone, and reg reads it back with server.codeFor.
        post("sendYzm", "{\"userPhone\":\"13900000009\"}", null);
        post("reg", "{\"userPhone\":\"13900000009\",\"userNick\":\"新人\",\"userPassword\":\"123456\",\"userYzm\":\""
                + server.codeFor("13900000009") + "\"}", null);
        me("13900000009");
        MembershipActivity membership = open(R.id.tv_membership, MembershipActivity.class);
        // A user with no bar accounts gets the find-bars prompt instead of the list, once the
        // server has answered.
        await(() -> membership.findViewById(R.id.linear_gofindNetbar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, membership.findViewById(R.id.recyle_parent_membership).getVisibility());
        membership.findViewById(R.id.bt_membership_findnetbar).performClick();
        Intent find = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The find-bars button sends main an intent with type 1, handed over by hand; after
        // idling, the fragment for finding bars is visible.
        assertEquals(1, find.getIntExtra("type", 0));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, find);
        ShadowLooper.idleMainLooper();
        assertTrue(InternetFragment.newInstance().isVisible());
    }

    @Test
    public void messagesFromTheBrokerAndTheRedDot() throws Exception {
        // A concurrent set, since the broker calls the interceptor on its own threads while the
        // test thread polls it.
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        Server broker = new Server();
        int port;
        // Binding port 0 yields a free port; the socket is closed at once so the broker can bind
        // the same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        // The broker keeps nothing on disk, and allow_anonymous lets clients connect without
        // credentials, as the test's own client below does.
        config.setProperty("persistence_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker.startServer(config);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "test";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                // Records every topic filter any client subscribes to, so the test can tell when
                // the app's service is listening.
                subscribed.add(message.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        // The app's MQTT connection is pointed at this broker through the system property; the
        // finally block clears it so later tests see none.
        System.setProperty("netbar.mqtt", "tcp://127.0.0.1:" + port);
        try {
            me("13800000001");
            MessageActivity messages = open(R.id.img_message, MessageActivity.class);
            // No messages are stored before the broker sends any.
            assertEquals(0, ((ListView) messages.findViewById(R.id.swipe_target)).getCount());
            // Picks up the MqttService the app started and runs it as the system would.
            service(MqttService.class);
            // The messages below are not retained, so a message published before the service
            // subscribes to the user's topic would never reach it; hence the wait.
            await(() -> subscribed.contains("netbar/user/1001"));
            MqttClient bar = new MqttClient("tcp://127.0.0.1:" + port, "bar", new MemoryPersistence());
            bar.connect();
            // a message that is no JSON is skipped
            bar.publish("netbar/user/1001", "充值到账".getBytes(StandardCharsets.UTF_8), 1, false);
            bar.publish("netbar/user/1001", "{\"title\":\"充值到账\",\"content\":\"星际网咖(中关村店)充值50元\"}".getBytes(StandardCharsets.UTF_8), 1, false);
            bar.disconnect();
            // Two messages were sent but only the JSON one becomes a stored MessageB row, so the
            // count settles at exactly 1.
            await(() -> DataSupport.findAll(MessageB.class).size() == 1);

            // After onResume the tab sees the new message and shows the red dot again; opening the
            // message screen hides it.
            PersonalFragment.newInstance().onResume();
            assertEquals(View.VISIBLE, me(R.id.img_redpoint).getVisibility());
            ListView list = open(R.id.img_message, MessageActivity.class).findViewById(R.id.swipe_target);
            assertEquals(View.GONE, me(R.id.img_redpoint).getVisibility());
            assertEquals(1, list.getCount());
            // getView with no view to reuse builds a fresh row, so its texts come straight from
            // the stored message.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
            assertEquals("充值到账", ((TextView) row.findViewById(R.id.tv_messagecontenttop)).getText().toString());
            assertEquals("星际网咖(中关村店)充值50元", ((TextView) row.findViewById(R.id.tv_messagecontentxia)).getText().toString());
        } finally {
            // The service is destroyed before the broker stops, and the list is cleared so the
            // @After run does not destroy it again.
            stopServices();
            services.clear();
            broker.stopServer();
            System.clearProperty("netbar.mqtt");
        }
    }

    /**
     * Both pages open in WebActivity: the recharge agreement from the charge screen, and an ad
     * from the home tab's pager.
     */
    @Test
    public void agreementAndAdPagesGoBackThroughTheirHistory() throws Exception {
        me("13800000001");
        open(R.id.tv_myparse, MypurseActivity.class).findViewById(R.id.bt_charge).performClick();
        next(ChargeMoneyActivity.class).findViewById(R.id.tv_chargexieyi).performClick();
        WebActivity agreement = next(WebActivity.class);
        assertEquals("充值协议", text(agreement, R.id.tv_title_toolbar));
        // The agreement page is loaded by URL, and the toolbar shows its title.
        assertEquals("https://app.webapp.example/html/czxy.html", Shadows.shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        main.findViewById(R.id.tab_home).performClick();
        // Ads arrive from the server, so the list is awaited until it is visible.
        await(() -> main.findViewById(R.id.rev_adlist).getVisibility() == View.VISIBLE);
        ViewPager ads = main.findViewById(R.id.vp_adlist);
        // Moves to page 1 without animation; idling then lays the pager out at that page.
        ads.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < ads.getChildCount(); i++) {
            // Only the child whose left edge equals the pager's scroll position is on screen, so
            // only that page's image is tapped.
            if (ads.getChildAt(i).getLeft() == ads.getScrollX()) {
                ads.getChildAt(i).findViewById(R.id.img_adversit).performClick();
            }
        }
        WebActivity ad = next(WebActivity.class);
        assertEquals("推广", text(ad, R.id.tv_title_toolbar));
        WebView page = ad.findViewById(R.id.webView);
        assertEquals("https://ad.netbar.example/new-members.html", page.getUrl());
        // the history a real WebView keeps of the pages it showed: the ad, then a link in it
        Shadows.shadowOf(page).pushEntryToHistory(page.getUrl());
        // Calls the page's WebViewClient as a tapped link would; the app's client loads the link
        // in the same view, which the URL check below confirms.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://ad.netbar.example/rules.html");
        assertEquals("https://ad.netbar.example/rules.html", page.getUrl());
        Shadows.shadowOf(page).pushEntryToHistory(page.getUrl());
        // With two pages in the history, the first Back calls goBack once and keeps the screen
        // open; the second Back, with no page left to return to, finishes it.
        ad.onBackPressed();
        assertEquals(1, Shadows.shadowOf(page).getGoBackInvocations());
        assertFalse(ad.isFinishing());
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
    }
}
