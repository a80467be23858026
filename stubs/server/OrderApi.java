/*
 * Stand-in for the app's backend (which cannot be had here): orders, recharge orders and the wallet.
 * A recharge order answers what its payment provider needs (Alipay's order string, WeChat's pay
 * parameters) and stays unpaid (status 3): no provider here ever pays it.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OrderApi {

    private final SecureRandom random = new SecureRandom();
    private final String signKey = Long.toHexString(random.nextLong());
    private final Store store;

    OrderApi(NetbarServer server) {
        store = server.store;
        server.withToken("queryOrderList", this::queryOrderList);
        server.withToken("queryOrder", this::queryOrder);
        server.withToken("pay/payForNow", this::payForNow);
        server.withToken("pay/payCharge", this::payCharge);
        server.withToken("queryUserAccount", this::queryUserAccount);
        server.withToken("queryUserAccountDetailList", this::queryUserAccountDetailList);
    }

    /** The user's orders of a type, newest first; type 2 (sessions) holds package sessions (3) too. */
    private Object queryOrderList(NetbarServer.Call call) {
        int type = (int) call.num("orderType");
        List<Object> rows = new ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order order = store.orders.get(i);
            if (order.userId == call.user.userId && (order.orderType == type
                    || type == Store.SESSION && order.orderType == Store.PACKAGE)) {
                rows.add(store.orderJson(order));
            }
        }
        return store.page(rows, (int) call.num("page"));
    }

    /** One of the user's orders by its id, or a booking by its parentOrderId. */
    private Object queryOrder(NetbarServer.Call call) {
        Store.Order found = store.order(call.num("orderId"));
        for (Store.Order order : store.orders) {
            if (found == null && order.orderType == Store.BOOKING && order.parentOrderId == call.num("orderId")) {
                found = order;
            }
        }
        if (found == null || found.userId != call.user.userId) {
            throw new NetbarServer.Refused("订单不存在");
        }
        return store.orderJson(found);
    }

    private Object payForNow(NetbarServer.Call call) {
        Store.Bar bar = store.bar(call.num("netId"));
        if (bar == null) {
            throw new NetbarServer.Refused("网吧不存在");
        }
        int payType = (int) call.num("payMethod");
        if (payType != 1 && payType != 2) {
            throw new NetbarServer.Refused("请选择支付方式");
        }
        double amount;
        double present = 0;
        if (!call.str("moneyId").isEmpty()) {
            Store.Preset preset = null;
            for (Store.Preset each : bar.presets) {
                if (each.moneyId.equals(call.str("moneyId"))) {
                    preset = each;
                }
            }
            if (preset == null) {
                throw new NetbarServer.Refused("充值项不存在");
            }
            amount = preset.amount;
            present = preset.present;
        } else {
            amount = call.dbl("payAmount");
            if (amount < 5) {
                throw new NetbarServer.Refused("输入金额不得小于5元");
            }
        }
        Store.Order order = store.newOrder(Store.RECHARGE, 3, call.user, bar);
        order.payType = payType;
        order.orderMoney = Store.cents(amount);
        order.orderGivingMoney = Store.cents(present);
        order.orderActualMoney = Store.cents(amount + present);
        return payment(order);
    }

    private Object payCharge(NetbarServer.Call call) {
        Store.Order order = store.order(call.num("orderId"));
        if (order == null || order.userId != call.user.userId || order.orderType != Store.RECHARGE) {
            throw new NetbarServer.Refused("订单不存在");
        }
        if (order.orderStatus != 3) {
            throw new NetbarServer.Refused("该订单无需支付");
        }
        return payment(order);
    }

    /** What the order's provider needs to take the payment: Alipay (1) or WeChat (2). */
    private Map<String, Object> payment(Store.Order order) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderId", order.orderId);
        if (order.payType == 1) {
            String params = "out_trade_no=" + order.orderId + "&total_amount=" + String.format("%.2f", order.orderMoney)
                    + "&subject=" + store.bar(order.netId).netName + "充值";
            json.put("orderstring", params + "&sign=" + sign(params));
        } else {
            json.put("appid", "YOUR_WECHAT_APP_ID");
            json.put("partnerid", "netbar");
            json.put("prepayid", "wx" + order.orderId);
            json.put("package", "Sign=WXPay");
            json.put("noncestr", Long.toHexString(random.nextLong()));
            json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            json.put("sign", sign(json.toString()));
        }
        return json;
    }

    private String sign(String params) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((params + signKey).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's accounts, one per owner, each with the owner's bars. */
    private Object queryUserAccount(NetbarServer.Call call) {
        List<Object> accounts = new ArrayList<>();
        double total = 0;
        for (Store.Account account : store.accounts) {
            if (!account.userPhone.equals(call.user.userPhone)) {
                continue;
            }
            List<Object> bars = new ArrayList<>();
            for (Store.Bar bar : store.bars) {
                if (bar.bossId == account.bossId) {
                    bars.add(store.barJson(bar));
                }
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("userAccountId", account.userAccountId);
            json.put("bossId", account.bossId);
            json.put("bossName", store.boss(account.bossId).bossName);
            json.put("accountMoney", account.money);
            json.put("accountTotalMoney", account.money);
            json.put("netList", bars);
            accounts.add(json);
            total += account.money;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("accountTotalNum", Store.cents(total));
        json.put("accountMoneyNum", Store.cents(total));
        json.put("userAccountList", accounts);
        return json;
    }

    /** Every credit and debit of the user's accounts, newest first. */
    private Object queryUserAccountDetailList(NetbarServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (int i = store.ledger.size() - 1; i >= 0; i--) {
            Store.Entry entry = store.ledger.get(i);
            if (entry.userId == call.user.userId) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("createDate", Store.date(entry.time));
                json.put("netName", store.bar(entry.netId).netName);
                json.put("userAction", entry.userAction);
                json.put("plusMinus", entry.plusMinus);
                json.put("money", BarApi.money(entry.money));
                rows.add(json);
            }
        }
        return store.page(rows, (int) call.num("page"));
    }
}
