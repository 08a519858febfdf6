/*
 * Holds one item's data as a plain mutable record. Each private field is paired with a getter that
 * returns it and a setter that overwrites it, with no checks, conversion or link between fields.
 * Nothing is computed here, so the prices, the stock and the sell count stay exactly as a caller
 * or deserializer set them. Unset numeric fields read as zero and unset strings read as null.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

/**
 * Extends EmptyPlaceholder and adds only fields of its own; no method of the parent is overridden
 * here.
 */
public class PinTuanGoodDetailBean extends EmptyPlaceholder {
    
    
    private String ItemImg;
    
    public String getItemImg() {
        return ItemImg;
    }
    public void setItemImg(String itemImg) {
        ItemImg = itemImg;
    }
    private int ctiemid;
    public int getCtiemid() {
        return ctiemid;
    }
    public void setCtiemid(int ctiemid) {
        this.ctiemid = ctiemid;
    }
    private int itemid;
    public int getItemid() {
        return itemid;
    }
    public void setItemid(int itemid) {
        this.itemid = itemid;
    }
    
    private int type;
    
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    
    private int soitemid;
    public int getSoitemid() {
        return soitemid;
    }
    public void setSoitemid(int soitemid) {
        this.soitemid = soitemid;
    }
    /**
     * Kept apart from SalePrice and MarketPrice; no code in this class relates the three prices to
     * each other.
     */
    private double soitemprice;
    public double getSoitemprice() {
        return soitemprice;
    }
    public void setSoitemprice(double soitemprice) {
        this.soitemprice = soitemprice;
    }
    /**
     * This is a long, while createtime below is a String, so the two times arrive in different
     * forms and cannot be compared directly without converting one.
     */
    private long endtiemtime;
    
    public long getEndtiemtime() {
        return endtiemtime;
    }
    public void setEndtiemtime(long endtiemtime) {
        this.endtiemtime = endtiemtime;
    }
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    private int num;
    
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    /**
     * Held as a long, although the other ids in this class are int.
     */
    private long skuId;
    public long getSkuId() {
        return skuId;
    }
    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
    private String Title;
    
    
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    private double SalePrice;
    
    public double getSalePrice() {
        return SalePrice;
    }
    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }
    
    private double MarketPrice;
    
    
    
    public double getMarketPrice() {
        return MarketPrice;
    }
    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }
    private int SellNums;
    
    public int getSellNums() {
        return SellNums;
    }
    public void setSellNums(int sellNums) {
        SellNums = sellNums;
    }
    private int Stock;
    
    public int getStock() {
        return Stock;
    }
    public void setStock(int stock) {
        Stock = stock;
    }
    private String ItemDesc;
    
    public String getItemDesc() {
        return ItemDesc;
    }
    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }
    
}
