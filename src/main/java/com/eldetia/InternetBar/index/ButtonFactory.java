/*
 * Supplies ordered lists of ButtonBean entries, one list per combination of user state named in
 * the method comments, all built from twelve beans created once per factory. Callers get the
 * single factory through getInstance and then call the getter that matches their state. Each
 * getter replaces the shared factoryList field with a fresh list and returns it, so lists handed
 * out earlier are not changed by later calls.
 */
package com.eldetia.InternetBar.index;

import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.index.bean.ButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Js getters are copies of their plain counterparts with sp (id 10) swapped for js (id 12) in
 * the same position.
 */
public class ButtonFactory {

    /**
     * Stays null until the first getInstance call creates the only instance.
     */
    private static ButtonFactory instance;
    /**
     * Holds only the most recently returned list; each getter overwrites it before filling it.
     */
    private List<ButtonBean> factoryList;
    //按钮集合
    private final ButtonBean sm = new ButtonBean(1, R.mipmap.home_sm, "扫码上机");
    /**
     * Ids run 1 to 12 in declaration order, and the same bean objects are shared by every list, so
     * changing a bean's state shows up in all lists that contain it.
     */
    private final ButtonBean cz = new ButtonBean(2, R.mipmap.home_cz, "充值");
    private final ButtonBean dz = new ButtonBean(3, R.mipmap.home_dz, "订座");
    private final ButtonBean add = new ButtonBean(4, R.mipmap.home_zj, "增加订座");
    private final ButtonBean cut = new ButtonBean(5, R.mipmap.home_js, "减少订座");
    private final ButtonBean xd = new ButtonBean(6, R.mipmap.home_xd, "续订");
    private final ButtonBean qx = new ButtonBean(7, R.mipmap.home_qx, "取消订座");
    private final ButtonBean xj = new ButtonBean(8, R.mipmap.home_xj, "下机");
    private final ButtonBean hj = new ButtonBean(9, R.mipmap.home_hj, "换机");
    private final ButtonBean sp = new ButtonBean(10, R.mipmap.home_sp, "锁屏");
    private final ButtonBean by = new ButtonBean(11, R.mipmap.home_by, "包时");
    private final ButtonBean js = new ButtonBean(12, R.mipmap.home_sp_js, "解锁");

    /**
     * Private, so getInstance is the only way to obtain a factory.
     */
    private ButtonFactory() {
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test stops a second
     * thread that passed the outer test from building another factory.
     */
    public static ButtonFactory getInstance() {
        if (instance == null) {
            synchronized (ButtonFactory.class) {
                if (instance == null) {
                    instance = new ButtonFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 根据不同状态给出不同的button
     * 未上机位订座用户
     */
    public List<ButtonBean> getWeiShangjiWeiDing() {
        // A new list per call, so a caller may modify its result without affecting other callers;
        // here ids 1, 2, 3 in that order.
        factoryList = new ArrayList<>();
        factoryList.add(sm);
        factoryList.add(cz);
        factoryList.add(dz);

        return factoryList;
    }

    /**
     * 未上机位已订座用户
     */
    public List<ButtonBean> getWeiShangjiDinzuo() {
        // Same as getWeiShangjiWeiDing minus dz, giving ids 1 and 2.
        factoryList = new ArrayList<>();
        factoryList.add(sm);
        factoryList.add(cz);
        return factoryList;

    }

    /**
     * 已上机位未订座用户
     */
    public List<ButtonBean> getShangjiWeiDinzuo() {
        // Six buttons in the order 8, 2, 9, 10, 11, 3.
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(sp);
        factoryList.add(by);
        factoryList.add(dz);
        return factoryList;
    }

    /**
     * Ids 8, 2, 9, 12, 11, 3: getShangjiWeiDinzuo with js in sp's fourth slot.
     */
    public List<ButtonBean> getShangjiWeiDinzuoJs() {
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(js);
        factoryList.add(by);
        factoryList.add(dz);
        return factoryList;
    }

    /**
     * 已上机位已订座用户
     */
    public List<ButtonBean> getShangjiDinzuo() {
        // getShangjiWeiDinzuo without its last entry dz, giving ids 8, 2, 9, 10, 11.
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(sp);
        factoryList.add(by);
        return factoryList;
    }

    public List<ButtonBean> getShangjiDinzuoJs() {
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(js);
        factoryList.add(by);
        return factoryList;
    }


    /**
     * 被定位无上机
     */
    public List<ButtonBean> getByWeishangWeiDing() {
        // Returns the same ids in the same order as getWeiShangjiWeiDing.
        factoryList = new ArrayList<>();
        factoryList.add(sm);
        factoryList.add(cz);
        factoryList.add(dz);
        return factoryList;
    }


    /**
     * 被定位无上机
     */
    public List<ButtonBean> getByWeishangDing() {
        factoryList = new ArrayList<>();
        factoryList.add(sm);
        factoryList.add(cz);
        return factoryList;
    }

    /**
     * 被定位上机
     */
    public List<ButtonBean> getByShangWeiDing() {
        // Unlike getShangjiWeiDinzuo, by (id 11) is left out, giving ids 8, 2, 9, 10, 3.
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(sp);
        factoryList.add(dz);
        return factoryList;
    }

    /**
     * 被定位上机
     */
    public List<ButtonBean> getByShangDing() {
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(sp);
        return factoryList;
    }


    /**
     * 被定位上机
     */
    public List<ButtonBean> getByShangWeiDingJs() {
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(js);
        factoryList.add(dz);
        return factoryList;
    }

    /**
     * 被定位上机
     */
    public List<ButtonBean> getByShangDingJs() {
        factoryList = new ArrayList<>();
        factoryList.add(xj);
        factoryList.add(cz);
        factoryList.add(hj);
        factoryList.add(js);
        return factoryList;
    }


    /**
     * 已定座位
     */
    public List<ButtonBean> getDingZuo() {
        // The only list holding ids 4 to 7; none of them appear in any other getter.
        factoryList = new ArrayList<>();
        factoryList.add(add);
        factoryList.add(cut);
        factoryList.add(xd);
        factoryList.add(qx);
        return factoryList;
    }

}
