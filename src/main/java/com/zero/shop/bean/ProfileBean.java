/*
 * Holds one user's figures: an id, three money totals, and a count and a reward for each of three
 * levels. Every value is stored and returned as set, with no sums or checks. TotalMoney is not
 * derived from the other amounts, and the level rewards are not derived from the level counts.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class ProfileBean extends EmptyPlaceholder {
    private int UserId;
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * The money values are doubles with the usual binary rounding. An unset one reads as 0.0, the
     * same as a real zero.
     */
    private double Money;

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    private double YesterMoney;

    public double getYesterMoney() {
        return YesterMoney;
    }

    public void setYesterMoney(double yesterMoney) {
        YesterMoney = yesterMoney;
    }

    private double TotalMoney;

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

    /**
     * The three level counts and three rewards are separate fields rather than an array, so adding
     * a level means adding another field pair here.
     */
    private int oneLevel;

    public int getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(int oneLevel) {
        this.oneLevel = oneLevel;
    }

    private int twoLevel;

    public int getTwoLevel() {
        return twoLevel;
    }

    public void setTwoLevel(int twoLevel) {
        this.twoLevel = twoLevel;
    }

    private int threeLevel;

    public int getThreeLevel() {
        return threeLevel;
    }

    public void setThreeLevel(int threeLevel) {
        this.threeLevel = threeLevel;
    }

    private double oneReward;

    public double getOneReward() {
        return oneReward;
    }

    public void setOneReward(double oneReward) {
        this.oneReward = oneReward;
    }

    private double twoReward;

    public double getTwoReward() {
        return twoReward;
    }

    public void setTwoReward(double twoReward) {
        this.twoReward = twoReward;
    }

    private double threeReward;

    public double getThreeReward() {
        return threeReward;
    }

    public void setThreeReward(double threeReward) {
        this.threeReward = threeReward;
    }
}
