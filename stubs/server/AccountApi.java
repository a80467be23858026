/*
 * Stand-in for the app's backend (which cannot be had here): accounts and the profile. SMS codes are
 * printed on the console (the SMS gateway can't be had); a code holds for five minutes.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AccountApi {

    private static final long CODE_LIFE = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final Store store;

    AccountApi(NetbarServer server) {
        store = server.store;
        server.open("sendYzm", this::sendYzm);
        server.open("reg", this::reg);
        server.open("login", this::login);
        server.open("resetPassword", this::resetPassword);
        server.withToken("editUserNick", this::editUserNick);
        server.withToken("uploadHeadImg", this::uploadHeadImg);
        server.withToken("editUserIdentity", this::editUserIdentity);
        server.withToken("addFeedback", this::addFeedback);
        server.withToken("version", this::version);
        server.withToken("queryUserAccountList", this::queryUserAccountList);
    }

    private Object sendYzm(NetbarServer.Call call) {
        String phone = call.str("userPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new NetbarServer.Refused("请输入正确的手机号");
        }
        Store.Code code = new Store.Code();
        code.code = String.format("%04d", random.nextInt(10000));
        code.expires = System.currentTimeMillis() + CODE_LIFE;
        store.codes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码: " + code.code);
        return null;
    }

    private void checkCode(String phone, String code) {
        Store.Code sent = store.codes.get(phone);
        if (sent == null || sent.expires < System.currentTimeMillis() || !sent.code.equals(code)) {
            throw new NetbarServer.Refused("验证码错误");
        }
        store.codes.remove(phone);
    }

    private Object reg(NetbarServer.Call call) {
        String phone = call.str("userPhone");
        if (store.userByPhone(phone) != null) {
            throw new NetbarServer.Refused("该手机号已注册");
        }
        if (call.str("userPassword").length() < 6 || call.str("userNick").isEmpty()) {
            throw new NetbarServer.Refused("请填写昵称和6位以上的密码");
        }
        checkCode(phone, call.str("userYzm"));
        Store.User user = new Store.User();
        for (Store.User other : store.users) {
            user.userId = Math.max(user.userId, other.userId + 1);
        }
        user.userPhone = phone;
        user.userNick = call.str("userNick");
        user.password = call.str("userPassword");
        user.menWomen = "0";
        user.userName = "";
        user.userCode = "";
        store.users.add(user);
        return null;
    }

    private Object login(NetbarServer.Call call) {
        Store.User user = store.userByPhone(call.str("userPhone"));
        if (user == null) {
            throw new NetbarServer.Refused("该手机号未注册");
        }
        if (!user.password.equals(call.str("userPassword"))) {
            throw new NetbarServer.Refused("密码错误");
        }
        user.token = UUID.randomUUID().toString();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", user.userId);
        json.put("userPhone", user.userPhone);
        json.put("userNick", user.userNick);
        json.put("protImg", user.protImg);
        json.put("token", user.token);
        json.put("menWomen", user.menWomen);
        json.put("userName", user.userName);
        json.put("userCode", user.userCode);
        return json;
    }

    private Object resetPassword(NetbarServer.Call call) {
        Store.User user = store.userByPhone(call.str("userPhone"));
        if (user == null) {
            throw new NetbarServer.Refused("该手机号未注册");
        }
        if (call.str("userPassword").length() < 6) {
            throw new NetbarServer.Refused("请输入6-30间的任意字符密码");
        }
        checkCode(user.userPhone, call.str("userYzm"));
        user.password = call.str("userPassword");
        user.token = null;
        return null;
    }

    private Object editUserNick(NetbarServer.Call call) {
        if (call.str("userNick").isEmpty()) {
            throw new NetbarServer.Refused("请输入昵称");
        }
        call.user.userNick = call.str("userNick");
        return null;
    }

    /** Keeps the file and answers the address it is served at. */
    private Object uploadHeadImg(NetbarServer.Call call) {
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) {
            throw new NetbarServer.Refused("请选择图片");
        }
        String name = call.fileNames.get("file");
        String path = "upload/" + call.user.userId + "-" + store.newId()
                + (name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "");
        store.uploads.put(path, file);
        call.user.protImg = call.base + path;
        return call.user.protImg;
    }

    private Object editUserIdentity(NetbarServer.Call call) {
        if (call.str("userName").isEmpty() || !call.str("userCode").matches("\\d{17}[\\dXx]")) {
            throw new NetbarServer.Refused("请输入正确的姓名和身份证号码");
        }
        call.user.userName = call.str("userName");
        call.user.userCode = call.str("userCode");
        call.user.menWomen = "1".equals(call.str("menWomen")) ? "1" : "0";
        return null;
    }

    private Object addFeedback(NetbarServer.Call call) {
        if (call.str("content").isEmpty()) {
            throw new NetbarServer.Refused("请输入意见");
        }
        store.feedback.add(call.user.userPhone + ": " + call.str("content"));
        System.out.println("[feedback] " + call.user.userPhone + ": " + call.str("content"));
        return null;
    }

    private Object version(NetbarServer.Call call) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("versionId", store.version.versionId);
        json.put("url", call.base + store.version.path);
        return json;
    }

    /** The bars of every owner the user holds an account with. */
    private Object queryUserAccountList(NetbarServer.Call call) {
        List<Object> bars = new ArrayList<>();
        for (Store.Bar bar : store.bars) {
            if (store.account(call.user, bar.bossId) != null) {
                bars.add(store.barJson(bar));
            }
        }
        return bars;
    }
}
