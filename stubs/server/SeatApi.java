/*
 * Stand-in for the app's backend (which cannot be had here): seats and sessions. A booking reserves
 * its PCs until its end time and is paid up front (rate x seats x hours); a scan starts a session on
 * a free PC (a booked PC serves its booker), a change moves it, and going offline ends it and charges
 * the time used. Package mode (包时) charges the normal rate until the package period begins, then the
 * package price. Bookings and cancellations are not refunded.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SeatApi {

    private static final long HOUR = 60 * 60 * 1000;
    private static final int MAX_SEATS = 6;
    private final SecureRandom random = new SecureRandom();
    private final Store store;

    SeatApi(NetbarServer server) {
        store = server.store;
        server.withToken("netPc/queryNetAreaList", this::queryNetAreaList);
        server.withToken("netPc/addSeat", this::rate);
        server.withToken("netPc/queryNetPcSeat", this::queryNetPcSeat);
        server.withToken("netPc/queryNetPcSeatList", this::queryNetPcSeatList);
        server.withToken("netPc/queryAddNetPcSeatList", this::queryAddNetPcSeatList);
        server.withToken("netPc/submintOrder", this::submitOrder);
        server.withToken("netPc/addOrder", this::addOrder);
        server.withToken("netPc/updateSeat", this::release);
        server.withToken("netPc/cancelTheReservation", this::release);
        server.withToken("netPc/updateTime", call -> BarApi.money(hoursLeft(booking(call))));
        server.withToken("netPc/ContinueTheOrder", this::continueOrder);
        server.withToken("netPcUp/sweepSeat", this::status);
        server.withToken("netPcUp/sweepSeatOrder", this::scan);
        server.withToken("netPcUp/exchangeSeatOrder", this::exchange);
        server.withToken("netPcUp/netPcDownOrder", this::down);
        server.withToken("netPcUp/planeUpTpOvernight", this::overnight);
        server.withToken("lock", this::lock);
    }

    // ---- lookups ------------------------------------------------------------------------------

    private Store.Bar bar(NetbarServer.Call call) {
        Store.Bar bar = store.bar(call.num("netId"));
        if (bar == null) {
            throw new NetbarServer.Refused("网吧不存在");
        }
        return bar;
    }

    private Store.Area area(NetbarServer.Call call) {
        Store.Bar bar = store.barOfArea(call.num("netAreaId"));
        if (bar == null || !call.str("netId").isEmpty() && bar.netId != call.num("netId")) {
            throw new NetbarServer.Refused("区域不存在");
        }
        return store.area(bar, call.num("netAreaId"));
    }

    /** The caller's active booking named by parentOrderId. */
    private Store.Order booking(NetbarServer.Call call) {
        Store.Order order = store.order(call.num("parentOrderId"));
        if (order == null || order.userId != call.user.userId || order.orderType != Store.BOOKING) {
            throw new NetbarServer.Refused("订单不存在");
        }
        if (order.orderStatus != 5) {
            throw new NetbarServer.Refused("订座已结束");
        }
        return order;
    }

    private Store.Order session(NetbarServer.Call call, Store.Bar bar) {
        Store.Order session = store.activeSession(call.user);
        if (session == null || session.netId != bar.netId) {
            throw new NetbarServer.Refused("您当前未在此网吧上机");
        }
        return session;
    }

    private static Map<String, Object> seat(Store.Bar bar, Store.Area area, long netPcId) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("netPcId", netPcId);
        json.put("pcSerialNumber", netPcId - bar.netId * 1000);
        json.put("netAreaId", area.netAreaId);
        json.put("netAreaName", area.netAreaName);
        return json;
    }

    /** The PCs named in netPcIds, each of the area and free now (or held by the caller's own booking). */
    private List<Long> pcs(NetbarServer.Call call, Store.Bar bar, Store.Area area, Store.Order own) {
        List<Long> pcs = new ArrayList<>();
        for (String id : call.str("netPcIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            long netPcId = Long.parseLong(id.trim());
            if (store.areaOfPc(bar, netPcId) != area) {
                throw new NetbarServer.Refused("座位不存在");
            }
            Store.Order holder = store.holder(netPcId);
            if (holder != null && holder != own || pcs.contains(netPcId)) {
                throw new NetbarServer.Refused((netPcId - bar.netId * 1000) + "号座位已被占用");
            }
            pcs.add(netPcId);
        }
        if (pcs.isEmpty()) {
            throw new NetbarServer.Refused("座位不能为空");
        }
        return pcs;
    }

    private static String join(List<Long> values, long minus) {
        StringBuilder text = new StringBuilder();
        for (long value : values) {
            text.append(text.length() == 0 ? "" : ",").append(value - minus);
        }
        return text.toString();
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    // ---- booking ------------------------------------------------------------------------------

    private Object queryNetAreaList(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        List<Object> areas = new ArrayList<>();
        for (Store.Area area : bar.areas) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("netId", bar.netId);
            json.put("netAreaId", area.netAreaId);
            json.put("netAreaName", area.netAreaName);
            json.put("defaultFlag", area.defaultFlag);
            areas.add(json);
        }
        return areas;
    }

    private Object rate(NetbarServer.Call call) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("netRateMoney", store.rate(call.user, area(call)));
        return json;
    }

    /** Proposes the first seatNum free PCs of the area; nothing is reserved until the order. */
    private Object queryNetPcSeat(NetbarServer.Call call) {
        Store.Area area = area(call);
        Store.Bar bar = store.barOfArea(area.netAreaId);
        List<Long> free = store.freePcs(bar, area);
        int wanted = (int) call.num("seatNum");
        if (wanted < 1 || wanted > free.size()) {
            throw new NetbarServer.Refused("该区域剩余座位不足");
        }
        List<Object> seats = new ArrayList<>();
        for (long netPcId : free.subList(0, wanted)) {
            seats.add(seat(bar, area, netPcId));
        }
        return seats;
    }

    private List<Object> freeSeats(Store.Bar bar, Store.Area area) {
        List<Object> seats = new ArrayList<>();
        for (long netPcId : store.freePcs(bar, area)) {
            seats.add(seat(bar, area, netPcId));
        }
        return seats;
    }

    private Object queryNetPcSeatList(NetbarServer.Call call) {
        Store.Area area = area(call);
        return freeSeats(store.barOfArea(area.netAreaId), area);
    }

    private Object queryAddNetPcSeatList(NetbarServer.Call call) {
        Store.Order booking = booking(call);
        Store.Bar bar = store.bar(booking.netId);
        return freeSeats(bar, store.area(bar, booking.netAreaId));
    }

    private Object submitOrder(NetbarServer.Call call) {
        Store.Area area = area(call);
        Store.Bar bar = store.barOfArea(area.netAreaId);
        if (store.activeBooking(call.user, bar.netId) != null) {
            throw new NetbarServer.Refused("您在该网吧已有订座");
        }
        List<Long> pcs = pcs(call, bar, area, null);
        double hours = call.dbl("time");
        if (pcs.size() > MAX_SEATS || hours <= 0 || hours > store.maxBookingHours || hours * 2 != Math.rint(hours * 2)) {
            throw new NetbarServer.Refused("最多预订" + MAX_SEATS + "个座位, " + store.maxBookingHours + "小时");
        }
        double money = store.rate(call.user, area) * pcs.size() * hours;
        if (!store.debit(call.user, bar, money, "订座")) {
            throw new NetbarServer.Refused("余额不足, 请先充值");
        }
        Store.Order order = store.newOrder(Store.BOOKING, 5, call.user, bar);
        order.netAreaId = area.netAreaId;
        order.netAreaName = area.netAreaName;
        order.netPcIds = join(pcs, 0);
        order.seatNumbers = join(pcs, bar.netId * 1000);
        order.captcha = String.format("%04d", random.nextInt(10000));
        order.orderEndDate = order.orderStartDate + (long) (hours * HOUR);
        order.orderMoney = Store.cents(money);
        order.orderActualMoney = order.orderMoney;
        return order.orderId;
    }

    /** Adds seats until the booking's end, charged for its whole hours left (at least one). */
    private Object addOrder(NetbarServer.Call call) {
        Store.Order booking = booking(call);
        Store.Bar bar = store.bar(booking.netId);
        Store.Area area = store.area(bar, booking.netAreaId);
        List<Long> pcs = pcs(call, bar, area, booking);
        for (long netPcId : pcs) {
            if (ids(booking.netPcIds).contains(netPcId)) {
                throw new NetbarServer.Refused((netPcId - bar.netId * 1000) + "号座位已在订单中");
            }
        }
        if (ids(booking.netPcIds).size() + pcs.size() > MAX_SEATS) {
            throw new NetbarServer.Refused("最多预订" + MAX_SEATS + "个座位");
        }
        // the hours left, at least 1 and rounded up to the half hour, as the app prices them
        double hours = Math.max(1, Math.ceil((booking.orderEndDate - System.currentTimeMillis()) / (HOUR / 2.0)) / 2);
        double money = store.rate(call.user, area) * pcs.size() * hours;
        if (!store.debit(call.user, bar, money, "加座")) {
            throw new NetbarServer.Refused("余额不足, 请先充值");
        }
        booking.netPcIds += "," + join(pcs, 0);
        booking.seatNumbers += "," + join(pcs, bar.netId * 1000);
        booking.orderMoney = Store.cents(booking.orderMoney + money);
        booking.orderActualMoney = booking.orderMoney;
        return null;
    }

    /** Frees the booking's PCs named in netPcIds; a booking left without seats is cancelled (9). */
    private Object release(NetbarServer.Call call) {
        Store.Order booking = booking(call);
        List<Long> kept = ids(booking.netPcIds);
        List<Long> released = ids(call.str("netPcIds"));
        if (released.isEmpty() || !kept.containsAll(released)) {
            throw new NetbarServer.Refused("请选择订单中的座位");
        }
        kept.removeAll(released);
        if (kept.isEmpty()) {
            booking.orderStatus = 9;
        } else {
            booking.netPcIds = join(kept, 0);
            booking.seatNumbers = join(kept, booking.netId * 1000);
        }
        return null;
    }

    /** The hours a booking may still be renewed by, in half hours, up to the longest booking. */
    private double hoursLeft(Store.Order booking) {
        long left = booking.orderStartDate + store.maxBookingHours * HOUR - booking.orderEndDate;
        return Math.max(0, Math.floor(left / (HOUR / 2.0)) / 2);
    }

    private Object continueOrder(NetbarServer.Call call) {
        Store.Order booking = booking(call);
        double hours = call.dbl("time");
        if (hours <= 0 || hours > hoursLeft(booking) || hours * 2 != Math.rint(hours * 2)) {
            throw new NetbarServer.Refused("续时已达上限");
        }
        Store.Bar bar = store.bar(booking.netId);
        double money = store.rate(call.user, store.area(bar, booking.netAreaId)) * ids(booking.netPcIds).size() * hours;
        if (!store.debit(call.user, bar, money, "续订")) {
            throw new NetbarServer.Refused("余额不足, 请先充值");
        }
        booking.orderEndDate += (long) (hours * HOUR);
        booking.orderMoney = Store.cents(booking.orderMoney + money);
        booking.orderActualMoney = booking.orderMoney;
        return null;
    }

    // ---- sessions -----------------------------------------------------------------------------

    /**
     * Four characters: on a machine here; holds a booking here; package mode (1 booked, 2 in its
     * period); screen locked. "9999" when the user is on a machine at another bar.
     */
    private Object status(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        Store.Order session = store.activeSession(call.user);
        Store.Order booking = store.activeBooking(call.user, bar.netId);
        Map<String, Object> json = new LinkedHashMap<>();
        if (session != null && session.netId != bar.netId) {
            json.put("status", "9999");
            return json;
        }
        char packageMode = session == null || session.orderType != Store.PACKAGE ? '0'
                : inPackagePeriod(System.currentTimeMillis()) ? '2' : '1';
        json.put("status", new String(new char[]{session == null ? '0' : '1', booking == null ? '0' : '1',
                packageMode, session != null && session.lockPassword != null ? '1' : '0'}));
        json.put("order", booking == null ? null : store.orderJson(booking));
        json.put("upOrder", session == null ? null : store.orderJson(session));
        return json;
    }

    /** The scanned PC: of the bar, and free or booked by the caller. */
    private long scannedPc(NetbarServer.Call call, Store.Bar bar) {
        long netPcId = call.num("netPcId");
        if (store.areaOfPc(bar, netPcId) == null) {
            throw new NetbarServer.Refused("二维码无效");
        }
        Store.Order holder = store.holder(netPcId);
        if (holder != null && (holder.orderType != Store.BOOKING || holder.userId != call.user.userId)) {
            throw new NetbarServer.Refused("该机器正在使用或已被预订");
        }
        return netPcId;
    }

    private void seatSession(Store.Order session, Store.Bar bar, long netPcId) {
        Store.Area area = store.areaOfPc(bar, netPcId);
        session.netPcId = netPcId;
        session.seatNumber = String.valueOf(netPcId - bar.netId * 1000);
        session.netAreaId = area.netAreaId;
        session.netAreaName = area.netAreaName;
    }

    private Object scan(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        if (store.activeSession(call.user) != null) {
            throw new NetbarServer.Refused("您正在上机, 请先下机");
        }
        long netPcId = scannedPc(call, bar);
        if (store.balance(call.user, bar) <= 0) {
            throw new NetbarServer.Refused("您在此网吧余额为0,请先在网吧充值");
        }
        Store.Order session = store.newOrder(Store.SESSION, 5, call.user, bar);
        session.consumptionType = 2;
        seatSession(session, bar, netPcId);
        return null;
    }

    private Object exchange(NetbarServer.Call call) {
        Store.Bar bar = bar(call);
        Store.Order session = session(call, bar);
        long netPcId = scannedPc(call, bar);
        seatSession(session, bar, netPcId);
        session.lockPassword = null;
        return null;
    }

    private Object down(NetbarServer.Call call) {
        Store.Order session = store.activeSession(call.user);
        if (session == null || session.orderId != call.num("orderId")) {
            throw new NetbarServer.Refused("您当前未在上机");
        }
        Store.Bar bar = store.bar(session.netId);
        long now = System.currentTimeMillis();
        double rate = store.rate(call.user, store.area(bar, session.netAreaId));
        double cost;
        long periodStart = packagePeriodStart(session.orderStartDate);
        if (session.orderType == Store.PACKAGE && now >= periodStart) {
            cost = rate * minutes(session.orderStartDate, periodStart) / 60
                    + store.area(bar, session.netAreaId).packageRate[store.identity(call.user, bar)];
        } else {
            cost = rate * Math.max(1, minutes(session.orderStartDate, now)) / 60;
        }
        cost = Store.cents(Math.min(cost, store.balance(call.user, bar)));
        store.debit(call.user, bar, cost, session.orderType == Store.PACKAGE ? "包时" : "上机");
        session.orderEndDate = now;
        session.orderStatus = session.orderType == Store.PACKAGE ? 5 : 4;
        session.orderMoney = cost;
        session.orderActualMoney = cost;
        session.lockPassword = null;
        return null;
    }

    private static long minutes(long from, long to) {
        return (to - from + 59999) / 60000;
    }

    private boolean inPackagePeriod(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= store.packageStartHour || hour < store.packageEndHour;
    }

    /** When the package period that covers or follows the time begins. */
    private long packagePeriodStart(long time) {
        if (inPackagePeriod(time)) {
            return time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, store.packageStartHour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private Object overnight(NetbarServer.Call call) {
        Store.Order session = session(call, bar(call));
        if (session.orderType == Store.PACKAGE) {
            throw new NetbarServer.Refused("已是包时模式");
        }
        session.orderType = Store.PACKAGE;
        session.orderStatus = 4;
        session.consumptionType = 3;
        return null;
    }

    /** Without a password: locks the PC and answers the password that unlocks it there; with one: unlocks. */
    private Object lock(NetbarServer.Call call) {
        Store.Order session = session(call, bar(call));
        if (call.str("lockPassword").isEmpty()) {
            session.lockPassword = String.format("%04d", random.nextInt(10000));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("lockPassword", session.lockPassword);
            return json;
        }
        if (session.lockPassword == null) {
            throw new NetbarServer.Refused("机器未锁定");
        }
        session.lockPassword = null;
        return null;
    }
}
