/*
 * Application class that runs once when the process starts and prepares the shared services.
 * onCreate stores itself as the static instance and configures the analytics library. It then
 * builds one OkHttpClient that trusts the certificate held in adminSsl, and installs that client
 * globally in OkHttpUtils. Finally it creates and registers the WeChat API handle in the static
 * api field and initialises JPush. The single debug flag switches analytics debug output, HTTP
 * request logging and JPush debug mode together.
 */
package com.eldetia.InternetBar.base;

import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import okio.Buffer;

import org.litepal.LitePalApplication;

/**
 * 类名->{@link BaseApplication}
 * 描 述：->Application基类
 */
public class BaseApplication extends LitePalApplication {

    /**
     * Set in onCreate to the object the system created; getInstance returns this value.
     */
    private static BaseApplication instance;
    //    服务器SSL证书
    private String adminSsl = "-----BEGIN CERTIFICATE-----\n" +
            "MIIHSDCCBjCgAwIBAgIQRWOL6XudgZ3GE7lXPS0KYTANBgkqhkiG9w0BAQsFADB4MQswCQYDVQQG\n" +
            "EwJJTDEWMBQGA1UEChMNU3RhcnRDb20gTHRkLjEpMCcGA1UECxMgU3RhcnRDb20gQ2VydGlmaWNh\n" +
            "dGlvbiBBdXRob3JpdHkxJjAkBgNVBAMTHVN0YXJ0Q29tIENsYXNzIDEgRFYgU2VydmVyIENBMB4X\n" +
            "DTE2MTIxMzAzMDY0OFoXDTE5MTIxMzAzMDY0OFowKjELMAkGA1UEBhMCQ04xGzAZBgNVBAMMEmFk\n" +
            "bWluLmlmZW5ndHVpLmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBAL6WbPJLUfr/\n" +
            "X7Rsot6rle8jiTAtzq3cqAyIFGpQSmC614IDVBI8z99gevxbzVimZD5TaNZ9OXAeeQaWGl2YHhKi\n" +
            "PPd7VEKgtM9Wg2K8+8xGmlFHjePkBnrhVzmU+MDOxurH/bHObKs3hltQBJcp4eR+WYRt6k4PD7Kk\n" +
            "WMr7F4rKaIyq4nGHi4/TdNXX50e9MShHAgY2FTNtsQEFNsz6/bArUqk7eXaw+i9nCdslu14+jMiq\n" +
            "Ej1s1JfDtypLQiYu51AOPdxO78ur8K09q7Uhfl6K/XYbfwiJ/xHb7FnuIUcv+nERDDILn6YafJ0P\n" +
            "a3H5cpLyfQByy+XjVfX7o6t5dHkCAwEAAaOCBBowggQWMA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAgYIKwYBBQUHAwEwCQYDVR0TBAIwADAdBgNVHQ4EFgQUBKjmjkVKFmN0ksG2\n" +
            "gPnLfeyMbAgwHwYDVR0jBBgwFoAU15FOAcSwv/jIZ5NEnOcz+q2TDK8wbwYIKwYBBQUHAQEEYzBh\n" +
            "MCQGCCsGAQUFBzABhhhodHRwOi8vb2NzcC5zdGFydHNzbC5jb20wOQYIKwYBBQUHMAKGLWh0dHA6\n" +
            "Ly9haWEuc3RhcnRzc2wuY29tL2NlcnRzL3NjYS5zZXJ2ZXIxLmNydDA4BgNVHR8EMTAvMC2gK6Ap\n" +
            "hidodHRwOi8vY3JsLnN0YXJ0c3NsLmNvbS9zY2Etc2VydmVyMS5jcmwwfwYDVR0RBHgwdoISYWRt\n" +
            "aW4uaWZlbmd0dWkuY29tghFib3NzLmlmZW5ndHVpLmNvbYITbWVtYmVyLmlmZW5ndHVpLmNvbYIQ\n" +
            "YXBwLmlmZW5ndHVpLmNvbYISb3JkZXIuaWZlbmd0dWkuY29tghJpbWFnZS5pZmVuZ3R1aS5jb20w\n" +
            "IwYDVR0SBBwwGoYYaHR0cDovL3d3dy5zdGFydHNzbC5jb20vMFEGA1UdIARKMEgwCAYGZ4EMAQIB\n" +
            "MDwGCysGAQQBgbU3AQIFMC0wKwYIKwYBBQUHAgEWH2h0dHBzOi8vd3d3LnN0YXJ0c3NsLmNvbS9w\n" +
            "b2xpY3kwggH0BgorBgEEAdZ5AgQCBIIB5ASCAeAB3gB2AEGy3C6J5jzkrxunuym/aMbe5vnxzAR+\n" +
            "MN/647O6JZJjAAABWPZBfVMAAAQDAEcwRQIhAJGFUR227+Snu01dRBcyw3p/0h8v4JM6OY9IUqm6\n" +
            "F5VuAiAhp2pfEmz1jmUvYOPzLDT14x8F3HTP18Y8M5tqz8yzVwB1AO5Lvbd1zmC64UJpH6vhnmaj\n" +
            "D35fsHLYgwDEe4l6qP3LAAABWPZBhNQAAAQDAEYwRAIgUjKPn6atEkp+l5Nznhq8kXR3P0dfowpR\n" +
            "iPaNdoxYSIACICgenuMHVXPwxrDweQhlgLY11OMn8pY9Liorr6+dWETrAHUApLkJkLQYWBSHuxOi\n" +
            "zGdwCjw1mAT5G9+443fNDsgN3BAAAAFY9kGBXQAABAMARjBEAiA39WS5FhFiDkjaVOeKp7j+fzGR\n" +
            "nb0P0ZPM/7JpQpqbSQIgWRWAgOpzTAmBDLKu1r/tLS4XrLMZCq8yXA4pPtZEW9kAdgA0u2rWw9+c\n" +
            "A+6opJn/eJFIbJ1eXKyS0B97/RvOGdtI7wAAAVj2QXskAAAEAwBHMEUCIQCVTAh0sS3DzoNY8fj0\n" +
            "RLW2074iwN07ZwMIu/ZLWRVzSAIgctbyMxtSG1vZzJd4cA/MdDk7wC8IomuL8Se2UveFI2IwDQYJ\n" +
            "KoZIhvcNAQELBQADggEBANGcBe2sJeQYnjOYuaCKKw/obPpZI7oGyoWWlZbJ9vmYGze55IRmvo0k\n" +
            "0ZqkX1AY4YzfFNaXkyIbV/pvF2s/xjXGtSHRpkHPIRqO5X6IUKlYDxiNyic/WrNJxtk/3R8oeY4/\n" +
            "UcjuLSBCrrlUpLnbWpCnueOL3UfLuykQEBxOy/tn+lBpYm9qQkn9jeUVBc6r/1HmqGIJNwHhdvRB\n" +
            "M1c5kYkxTSKVh5p4Hwr9rjAstgsp73kSjrsiz3qa+aehXGAW93d5iavXPaGJbBLg11Se+bPh/IJf\n" +
            "87BAn09IcKd4+LQMY/Eio8B/L0m+Y3/38bGqGWbFM6wf23DpnAgTiFbL+7w=\n" +
            "-----END CERTIFICATE-----";
    /**
     * Read in onCreate only, so changing it at runtime has no effect once startup has finished.
     */
    private boolean debug = false;

    /**
     * Double-checked locking; the locked branch runs only if this is called before onCreate has
     * stored the instance, and afterwards the stored object is returned directly.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    public SharedPreferences preferences;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Stays null until onCreate has run, so WeChat calls made before application startup would
     * fail.
     */
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(debug);
        // The PEM text is wrapped in an okio Buffer to obtain an InputStream. The two nulls pass
        // no client keystore or password, so the client presents no certificate of its own and
        // only sets which server certificate it trusts.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(new InputStream[]{new Buffer().writeUtf8(adminSsl).inputStream()}, null, null);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 请求日志含令牌与密码，仅在调试时输出
        if (debug) {
            // The logger is added before build, so it sees every request made through the
            // resulting client.
            builder.addInterceptor(new LoggerInterceptor("WANGKA", true));
        }
        // Connect and read each time out after 20 seconds. retryOnConnectionFailure lets OkHttp
        // retry a request whose connection failed. The SSL settings come from sslParams above, so
        // HTTPS calls are checked against the embedded certificate.
        OkHttpClient okHttpClient = builder
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();

        // Makes this configured client the one OkHttpUtils uses for all later requests; requests
        // issued through OkHttpUtils before this line would not get the certificate or the
        // timeouts.
        OkHttpUtils.initClient(okHttpClient);


        //下面是微信授权用到的包
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Registration has to follow createWXAPI on the same handle before other WeChat calls
        // through api can work.
        api.registerApp("YOUR_WECHAT_REGISTER_APP_ID");

        //集成极光推送 设置调试模式
        JPushInterface.setDebugMode(debug);
        //初始化
        JPushInterface.init(this);
    }
}
