/*
 * Holds the data of one SKU option of an item as plain fields, each with a getter and setter, with
 * no logic or checks. Numbers default to 0 and strings to null until set. Setters take lower-camel
 * parameter names but write the capitalised fields.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class SizeBean extends EmptyPlaceholder {
    private int ItemId;
    /**
     * Quantity and Lower are plain ints with no range check, so negative values are stored as
     * given.
     */
    private int Quantity;
    private int Lower;
    private int Type;
    private int SkuId;
    private String No;
    private String skuImg;
    private double SuggestedPrice;
    private int Status;
    /**
     * Created and Modified are kept as strings, with no date parsing here.
     */
    private String Created;
    private String Modified;
    /**
     * Unlike the other prices, the old supply price is an int, so it cannot hold a fractional
     * amount.
     */
    private int OldSupplyPrice;
    private String SukName;
    /**
     * New supply, divide and sale prices are doubles stored as given, with no rounding.
     */
    private double NewSupplyPrice;
    private double DividePrice;
    private double Price;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        this.ItemId = itemId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        this.Quantity = quantity;
    }

    public int getLower() {
        return Lower;
    }

    public void setLower(int lower) {
        this.Lower = lower;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public int getSkuId() {
        return SkuId;
    }

    public void setSkuId(int skuId) {
        this.SkuId = skuId;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        this.No = no;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public double getSuggestedPrice() {
        return SuggestedPrice;
    }

    public void setSuggestedPrice(double suggestedPrice) {
        this.SuggestedPrice = suggestedPrice;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        this.Created = created;
    }

    public String getModified() {
        return Modified;
    }

    public void setModified(String modified) {
        this.Modified = modified;
    }

    public int getOldSupplyPrice() {
        return OldSupplyPrice;
    }

    public void setOldSupplyPrice(int oldSupplyPrice) {
        this.OldSupplyPrice = oldSupplyPrice;
    }

    public String getSukName() {
        return SukName;
    }

    public void setSukName(String sukName) {
        this.SukName = sukName;
    }

    public double getNewSupplyPrice() {
        return NewSupplyPrice;
    }

    public void setNewSupplyPrice(double newSupplyPrice) {
        this.NewSupplyPrice = newSupplyPrice;
    }

    public double getDividePrice() {
        return DividePrice;
    }

    public void setDividePrice(double dividePrice) {
        this.DividePrice = dividePrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }
}
