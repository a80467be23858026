/*
 * Stand-in for the app's backend (which cannot be had here): the bars — the home tab's bar with its
 * prices and the user's balance there, the ads, the bar list by distance, the search, and a bar's
 * recharge presets.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BarApi {

    private static final double EARTH_RADIUS = 6371000;
    private final Store store;

    BarApi(NetbarServer server) {
        store = server.store;
        server.withToken("net/index", this::index);
        server.withToken("net/queryAdvertisingList", call -> store.ads);
        server.withToken("net/queryNetList", this::queryNetList);
        server.withToken("querySearchWordsAppList", this::querySearchWords);
        server.withToken("getContent", this::getContent);
        server.withToken("net/queryAccountOrNet", this::queryAccountOrNet);
    }

    /** The asked bar; without one, where the user is online or has booked, else a bar of theirs, else the first. */
    Store.Bar bar(NetbarServer.Call call) {
        if (!call.str("netId").isEmpty()) {
            Store.Bar bar = store.bar(call.num("netId"));
            if (bar == null) {
                throw new NetbarServer.Refused("网吧不存在");
            }
            return bar;
        }
        Store.Order session = store.activeSession(call.user);
        if (session != null) {
            return store.bar(session.netId);
        }
        for (Store.Bar bar : store.bars) {
            if (store.activeBooking(call.user, bar.netId) != null) {
                return bar;
            }
        }
        for (Store.Bar bar : store.bars) {
            if (store.account(call.user, bar.bossId) != null) {
                return bar;
            }
        }
        return store.bars.get(0);
    }

    private Object index(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        Map<String, Object> json = store.barJson(bar);
        json.put("accountMoney", store.balance(call.user, bar));
        json.put("userIdentityType", store.identity(call.user, bar));
        List<Object> areaRates = new ArrayList<>();
        for (Store.Area area : bar.areas) {
            for (int identity = 0; identity < 2; identity++) {
                List<Object> times = new ArrayList<>();
                times.add(rate(1, area.normal[identity]));
                times.add(rate(2, area.packageRate[identity]));
                Map<String, Object> areaRate = new LinkedHashMap<>();
                areaRate.put("netId", bar.netId);
                areaRate.put("netAreaId", area.netAreaId);
                areaRate.put("netAreaName", area.netAreaName);
                areaRate.put("userIdentityType", identity);
                areaRate.put("netRateTimeList", times);
                areaRates.add(areaRate);
            }
        }
        Map<String, Object> netRate = new LinkedHashMap<>();
        netRate.put("netId", bar.netId);
        netRate.put("netName", bar.netName);
        netRate.put("netRateAreaList", areaRates);
        json.put("netRate", netRate);
        return json;
    }

    /** A price line entry: type 1 the hourly rate, type 2 the package (包时) price. */
    private static Map<String, Object> rate(int type, double money) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("netRateType", type);
        json.put("netRateMoney", money(money));
        return json;
    }

    /** The bars nearest first (metres on the great circle); without a location, in the data's order. */
    private Object queryNetList(NetbarServer.Call call) {
        boolean located = !call.str("addressLatitude").isEmpty() && !call.str("addressLongitude").isEmpty();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Bar bar : store.bars) {
            Map<String, Object> row = store.barJson(bar);
            row.put("distance", located ? (double) Math.round(distance(call.dbl("addressLatitude"),
                    call.dbl("addressLongitude"), bar.addressLatitude, bar.addressLongitude)) : 0.0);
            rows.add(row);
        }
        rows.sort((a, b) -> Double.compare((Double) a.get("distance"), (Double) b.get("distance")));
        return store.page(rows, (int) call.num("page"));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    private Object querySearchWords(NetbarServer.Call call) {
        List<Object> words = new ArrayList<>();
        for (String word : store.searchWords) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("searchWordsName", word);
            words.add(json);
        }
        return words;
    }

    /** The bars whose name or address holds the text. */
    private Object getContent(NetbarServer.Call call) {
        List<Object> rows = new ArrayList<>();
        for (Store.Bar bar : store.bars) {
            if (bar.netName.contains(call.str("searchMess")) || bar.addressName.contains(call.str("searchMess"))) {
                rows.add(store.barJson(bar));
            }
        }
        return store.page(rows, (int) call.num("pageNo"));
    }

    private Object queryAccountOrNet(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        List<Object> presets = new ArrayList<>();
        for (Store.Preset preset : bar.presets) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("moneyId", preset.moneyId);
            json.put("netId", bar.netId);
            json.put("netName", bar.netName);
            json.put("moneyName", "充" + money(preset.amount) + "送" + money(preset.present));
            json.put("presentConditions", "充" + money(preset.amount));
            json.put("presentMoney", money(preset.present));
            presets.add(json);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("netId", bar.netId);
        json.put("netName", bar.netName);
        json.put("moneyPreferentialList", presets);
        return json;
    }

    static String money(double money) {
        return money == Math.rint(money) ? String.valueOf((long) money) : String.valueOf(money);
    }
}
