/*
 * Stand-in for the app's backend (which cannot be had here): the in-memory state of the stand-in
 * server, seeded from netbar-data.json beside it: bosses, bars with their areas, PCs, rates and
 * recharge presets, users, members' accounts, ads and search words; and what the server makes as it
 * runs: tokens, SMS codes, orders, the ledger, feedback and uploaded files.
 */
package server;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Store {

    int pageSize;
    int packageStartHour;
    int packageEndHour;
    int maxBookingHours;
    Version version;
    List<Boss> bosses;
    List<Bar> bars;
    List<User> users;
    List<Account> accounts;
    List<Map<String, String>> ads;
    List<String> searchWords;

    transient Map<String, Code> codes;
    transient List<Order> orders;
    transient List<Entry> ledger;
    transient List<String> feedback;
    transient Map<String, byte[]> uploads;
    transient long nextId;

    static class Version {
        int versionId;
        String path;
    }

    static class Boss {
        long bossId;
        String bossName;
    }

    static class Bar {
        long netId;
        long bossId;
        String netName;
        String addressName;
        String netPhone;
        double addressLatitude;
        double addressLongitude;
        String imgPath;
        List<Area> areas;
        List<Preset> presets;
    }

    /** Rates are per hour and per seat, [ordinary (identity 0), member (identity 1)]. */
    static class Area {
        long netAreaId;
        String netAreaName;
        int defaultFlag;
        int firstSeat;
        int seats;
        double[] normal;
        @SerializedName("package")
        double[] packageRate;
    }

    static class Preset {
        String moneyId;
        double amount;
        double present;
    }

    static class User {
        long userId;
        String userPhone;
        String userNick;
        String password;
        String menWomen;
        String userName;
        String userCode;
        String protImg;
        transient String token;
    }

    static class Account {
        long userAccountId;
        String userPhone;
        long bossId;
        double money;
    }

    static class Code {
        String code;
        long expires;
    }

    /** One order of any type; the fields the app reads are named as in its OrderEntity. */
    static class Order {
        long orderId;
        long parentOrderId;
        int orderType;
        int orderStatus;
        long userId;
        long netId;
        long netAreaId;
        String netAreaName;
        String seatNumbers;
        String netPcIds;
        String seatNumber;
        long netPcId;
        String captcha;
        long orderStartDate;
        long orderEndDate;
        double orderMoney;
        double orderGivingMoney;
        double orderActualMoney;
        int payType;
        int consumptionType;
        String lockPassword;
    }

    static class Entry {
        long userId;
        long time;
        long netId;
        String userAction;
        int plusMinus;
        double money;
    }

    static final int BOOKING = 1;
    static final int SESSION = 2;
    static final int PACKAGE = 3;
    static final int RECHARGE = 4;

    void init() {
        codes = new HashMap<>();
        orders = new ArrayList<>();
        ledger = new ArrayList<>();
        feedback = new ArrayList<>();
        uploads = new HashMap<>();
        nextId = 20001;
        for (Account account : accounts) {
            account.userAccountId = nextId++;
        }
    }

    long newId() {
        return nextId++;
    }

    /** A new order of the user at the bar, started now. */
    Order newOrder(int type, int status, User user, Bar bar) {
        Order order = new Order();
        order.orderId = newId();
        order.parentOrderId = order.orderId;
        order.orderType = type;
        order.orderStatus = status;
        order.userId = user.userId;
        order.netId = bar.netId;
        order.orderStartDate = System.currentTimeMillis();
        orders.add(order);
        return order;
    }

    // ---- lookups ------------------------------------------------------------------------------

    User userByPhone(String phone) {
        for (User user : users) {
            if (user.userPhone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User userByToken(String token) {
        for (User user : users) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    Boss boss(long bossId) {
        for (Boss boss : bosses) {
            if (boss.bossId == bossId) {
                return boss;
            }
        }
        return null;
    }

    Bar bar(long netId) {
        for (Bar bar : bars) {
            if (bar.netId == netId) {
                return bar;
            }
        }
        return null;
    }

    Area area(Bar bar, long netAreaId) {
        for (Area area : bar.areas) {
            if (area.netAreaId == netAreaId) {
                return area;
            }
        }
        return null;
    }

    Bar barOfArea(long netAreaId) {
        for (Bar bar : bars) {
            if (area(bar, netAreaId) != null) {
                return bar;
            }
        }
        return null;
    }

    /** A PC's id is its bar's id times 1000 plus its seat number. */
    static long pcId(Bar bar, int seat) {
        return bar.netId * 1000 + seat;
    }

    Area areaOfPc(Bar bar, long netPcId) {
        for (Area area : bar.areas) {
            long seat = netPcId - bar.netId * 1000;
            if (seat >= area.firstSeat && seat < area.firstSeat + area.seats) {
                return area;
            }
        }
        return null;
    }

    Account account(User user, long bossId) {
        for (Account account : accounts) {
            if (account.userPhone.equals(user.userPhone) && account.bossId == bossId) {
                return account;
            }
        }
        return null;
    }

    /** 1 for a member (an account with the bar's owner), 0 for a temporary card. */
    int identity(User user, Bar bar) {
        return account(user, bar.bossId) == null ? 0 : 1;
    }

    double balance(User user, Bar bar) {
        Account account = account(user, bar.bossId);
        return account == null ? 0 : account.money;
    }

    /** The hourly rate of one seat in the area for the user's identity at its bar. */
    double rate(User user, Area area) {
        return area.normal[identity(user, barOfArea(area.netAreaId))];
    }

    Order order(long orderId) {
        for (Order order : orders) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    /** Bookings end on their own: an active booking past its end time is done (status 4). */
    void expireBookings(long now) {
        for (Order order : orders) {
            if (order.orderType == BOOKING && order.orderStatus == 5 && order.orderEndDate <= now) {
                order.orderStatus = 4;
            }
        }
    }

    Order activeBooking(User user, long netId) {
        for (Order order : orders) {
            if (order.userId == user.userId && order.orderType == BOOKING && order.orderStatus == 5
                    && order.netId == netId) {
                return order;
            }
        }
        return null;
    }

    /** The user's session in progress: normal (type 2, status 5) or package (type 3, status 4). */
    Order activeSession(User user) {
        for (Order order : orders) {
            if (order.userId == user.userId && isActiveSession(order)) {
                return order;
            }
        }
        return null;
    }

    static boolean isActiveSession(Order order) {
        return order.orderType == SESSION && order.orderStatus == 5 || order.orderType == PACKAGE && order.orderStatus == 4;
    }

    /** Who holds the PC now: a session on it, else an active booking of it; null when it is free. */
    Order holder(long netPcId) {
        for (Order order : orders) {
            if (isActiveSession(order) && order.netPcId == netPcId) {
                return order;
            }
        }
        for (Order order : orders) {
            if (order.orderType == BOOKING && order.orderStatus == 5
                    && ("," + order.netPcIds + ",").contains("," + netPcId + ",")) {
                return order;
            }
        }
        return null;
    }

    List<Long> freePcs(Bar bar, Area area) {
        List<Long> free = new ArrayList<>();
        for (int seat = area.firstSeat; seat < area.firstSeat + area.seats; seat++) {
            if (holder(pcId(bar, seat)) == null) {
                free.add(pcId(bar, seat));
            }
        }
        return free;
    }

    int freePcs(Bar bar) {
        int free = 0;
        for (Area area : bar.areas) {
            free += freePcs(bar, area).size();
        }
        return free;
    }

    // ---- money --------------------------------------------------------------------------------

    static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** Debits the user's account with the bar's owner and writes the ledger; false when short. */
    boolean debit(User user, Bar bar, double money, String action) {
        Account account = account(user, bar.bossId);
        money = cents(money);
        if (money == 0) {
            return true;
        }
        if (account == null || account.money < money) {
            return false;
        }
        account.money = cents(account.money - money);
        Entry entry = new Entry();
        entry.userId = user.userId;
        entry.time = System.currentTimeMillis();
        entry.netId = bar.netId;
        entry.userAction = action;
        entry.plusMinus = 2;
        entry.money = money;
        ledger.add(entry);
        return true;
    }

    // ---- replies ------------------------------------------------------------------------------

    static Map<String, Object> date(long millis) {
        Map<String, Object> date = new LinkedHashMap<>();
        date.put("time", millis);
        return date;
    }

    /** The bar as the app's IndexResponse.ValueBean and NetResponse.ListBean read it. */
    Map<String, Object> barJson(Bar bar) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("netId", bar.netId);
        json.put("netName", bar.netName);
        json.put("addressName", bar.addressName);
        json.put("netPhone", bar.netPhone);
        json.put("addressLatitude", bar.addressLatitude);
        json.put("addressLongitude", bar.addressLongitude);
        json.put("imgPath", bar.imgPath);
        json.put("bossId", bar.bossId);
        json.put("bossName", boss(bar.bossId).bossName);
        json.put("pcNumber", pcNumber(bar));
        json.put("pcUsableNumber", freePcs(bar));
        return json;
    }

    static int pcNumber(Bar bar) {
        int number = 0;
        for (Area area : bar.areas) {
            number += area.seats;
        }
        return number;
    }

    Map<String, Object> orderJson(Order order) {
        Bar bar = bar(order.netId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("orderId", order.orderId);
        json.put("parentOrderId", order.parentOrderId);
        json.put("orderType", order.orderType);
        json.put("orderStatus", order.orderStatus);
        json.put("consumptionType", order.consumptionType);
        json.put("netId", order.netId);
        json.put("netName", bar.netName);
        json.put("netAreaId", order.netAreaId);
        json.put("netAreaName", order.netAreaName);
        json.put("seatNumbers", order.seatNumbers);
        json.put("netPcIds", order.netPcIds);
        json.put("seatNumber", order.seatNumber);
        json.put("seatNum", order.seatNumbers == null ? 0 : order.seatNumbers.split(",").length);
        json.put("netPcId", order.netPcId);
        json.put("captcha", order.captcha);
        json.put("orderStartDate", date(order.orderStartDate));
        if (order.orderEndDate != 0) {
            json.put("orderEndDate", date(order.orderEndDate));
        }
        json.put("orderMoney", order.orderMoney);
        json.put("orderGivingMoney", order.orderGivingMoney);
        json.put("orderActualMoney", order.orderActualMoney);
        json.put("payType", order.payType);
        json.put("bossId", bar.bossId);
        json.put("bossName", boss(bar.bossId).bossName);
        json.put("net", barJson(bar));
        return json;
    }

    /** One page of rows: {list, hasNextPage, nextPage}; pages count from 1. */
    Map<String, Object> page(List<?> rows, int page) {
        page = Math.max(page, 1);
        int from = Math.min((page - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("list", new ArrayList<>(rows.subList(from, to)));
        json.put("hasNextPage", to < rows.size());
        json.put("nextPage", to < rows.size() ? page + 1 : page);
        return json;
    }
}
