/*
 * Holds one row of the customer profit list: user id, nickname, user image, money amount and
 * creation time, as plain fields with accessors and no logic.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * 客户利润明细
 */
public class TudiProfileBean extends EmptyPlaceholder {

    private int userid;
    private String UserNick;
    private String UserImg;
    /**
     * Money is a double stored as given, with no rounding.
     */
    private double Money;
    /**
     * Created is kept as text, not parsed.
     */
    private String Created;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserNick() {
        return UserNick;
    }

    public void setUserNick(String userNick) {
        this.UserNick = userNick;
    }

    public String getUserImg() {
        return UserImg;
    }

    public void setUserImg(String userImg) {
        this.UserImg = userImg;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        this.Money = money;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        this.Created = created;
    }

}
