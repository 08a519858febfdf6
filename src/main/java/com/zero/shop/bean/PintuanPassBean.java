/*
 * Holds one order line's details as a Serializable record of getter and setter pairs: status, ids,
 * title, option name, unit price, amount and several money figures. No method derives one value
 * from another. TotalFee is not computed from Price, Amount and DiscountFee here, so a caller that
 * sets only some of them leaves the rest at zero.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class PintuanPassBean extends EmptyPlaceholder implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Status is a bare int whose meanings are not defined in this class, and 0 is also what an
     * unset field returns.
     */
    private int Status;
    
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private int OrderItemId;
    
    public int getOrderItemId() {
        return OrderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        OrderItemId = orderItemId;
    }

    /**
     * OrderNo is a long, so it can hold numbers beyond the int range used by the other ids, up to
     * 9223372036854775807.
     */
    private long OrderNo;
    
    public long getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(long orderNo) {
        OrderNo = orderNo;
    }

    private String Title;
    
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
    
    private String SkuPropName;
    
    public String getSkuPropName() {
        return SkuPropName;
    }

    public void setSkuPropName(String skuPropName) {
        SkuPropName = skuPropName;
    }

    private int ItemId;
    
    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    /**
     * Price, DiscountFee, TotalFee, DivideMoney and LowerMoney are doubles, so an amount like 0.1
     * is stored only approximately and sums of these values carry that rounding.
     */
    private double Price;
    
    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    private int Amount;
    
    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    private double DiscountFee;
    
    public double getDiscountFee() {
        return DiscountFee;
    }

    public void setDiscountFee(double discountFee) {
        DiscountFee = discountFee;
    }

    private double TotalFee;
    
    public double getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(double totalFee) {
        TotalFee = totalFee;
    }

    /**
     * Ext1 is a free-form string with no format imposed here; it is null until set.
     */
    private String Ext1;
    
    
    public String getExt1() {
        return Ext1;
    }

    public void setExt1(String ext1) {
        Ext1 = ext1;
    }

    private String MainImg;
    
    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }
    private double DivideMoney;
    
    public double getDivideMoney() {
        return DivideMoney;
    }

    public void setDivideMoney(double divideMoney) {
        DivideMoney = divideMoney;
    }
    private double LowerMoney;
    
    public double getLowerMoney() {
        return LowerMoney;
    }

    public void setLowerMoney(double lowerMoney) {
        LowerMoney = lowerMoney;
    }
    
    private String Cid;
    
    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    
}
