/*
 * Carries the full detail of one goods item: identity, titles, images, description, stock and
 * sales counts, prices, shipping flags, category ids and timestamps. It is a Serializable record
 * of getter and setter pairs with a fixed serialVersionUID of 1, and no method reads or changes
 * anything beyond its own field. Flags such as IsShowCase, IsFare and IsCollect are ints rather
 * than booleans, so the class accepts any int value. Numeric fields that were never set read as
 * zero.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class RecommendGoodDetailBean extends EmptyPlaceholder implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Proccess and Divided are plain ints with no range enforced; the class attaches no meaning to
     * their values.
     */
    private int Proccess;

    public int getProccess() {
        return Proccess;
    }

    public void setProccess(int proccess) {
        Proccess = proccess;
    }

    private int Divided;

    public int getDivided() {
        return Divided;
    }

    public void setDivided(int divided) {
        Divided = divided;
    }


    /**
     * tgUrl is declared here, but its accessors appear further down, after the UpdateTime pair.
     */
    private String tgUrl;

    /**
     * The getter hands back the stored array itself and the setter keeps the caller's array.
     * Changing its elements through either side therefore changes what this bean reports.
     */
    private String[] ItemImgs;

    public String[] getItemImgs() {
        return ItemImgs;
    }

    public void setItemImgs(String[] itemImgs) {
        ItemImgs = itemImgs;
    }

    private String tgTitle;

    public String getTgTitle() {
        return tgTitle;
    }

    public void setTgTitle(String tgTitle) {
        this.tgTitle = tgTitle;
    }

    private String ItemDesc;

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        ItemDesc = itemDesc;
    }

    /**
     * Stock, Buys, SellNums and LikeNum are independent counts, and none is updated when another
     * changes; for example, setting Buys does not lower Stock.
     */
    private int Stock;

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    private int Buys;

    public int getBuys() {
        return Buys;
    }

    public void setBuys(int buys) {
        Buys = buys;
    }

    private int LikeNum;

    public int getLikeNum() {
        return LikeNum;
    }

    public void setLikeNum(int likeNum) {
        LikeNum = likeNum;
    }

    private String Properties;

    public String getProperties() {
        return Properties;
    }

    public void setProperties(String properties) {
        Properties = properties;
    }

    /**
     * Weight is an int, so it can only hold whole numbers.
     */
    private int Weight;// 重量

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    private int IsShowCase; // 是否橱窗推荐

    public int getIsShowCase() {
        return IsShowCase;
    }

    public void setIsShowCase(int isShowCase) {
        IsShowCase = isShowCase;
    }

    private String MainImg;

    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }

    private int BrowseNum;// 浏览量

    public int getBrowseNum() {
        return BrowseNum;
    }

    public void setBrowseNum(int browseNum) {
        BrowseNum = browseNum;
    }

    private String supplier;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    private int ItemId;

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    private String UpdateTime;

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getTgUrl() {
        return tgUrl;
    }

    public void setTgUrl(String tgUrl) {
        this.tgUrl = tgUrl;
    }

    private int PostageId;

    public int getPostageId() {
        return PostageId;
    }

    public void setPostageId(int postageId) {
        PostageId = postageId;
    }

    private int SellNums;// 销量

    public int getSellNums() {
        return SellNums;
    }

    public void setSellNums(int sellNums) {
        SellNums = sellNums;
    }

    /**
     * CId and Cid are two separate fields with separate accessors. Setting one leaves the other
     * unchanged, so reading Cid after only setCId was called returns null.
     */
    private String CId; // 商品分类ID
    public String getCId() {
        return CId;
    }

    public void setCId(String cId) {
        CId = cId;
    }

    private String Cid; // 商品分类ID
    
    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    private int IsFare; // 是否收取运费

    public int getIsFare() {
        return IsFare;
    }

    public void setIsFare(int isFare) {
        IsFare = isFare;
    }

    private String Title; // 商品标题

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Preferential and PreferentialModels are both free-form strings, stored without parsing.
     */
    private String Preferential; // 优惠

    public String getPreferential() {
        return Preferential;
    }

    public void setPreferential(String preferential) {
        Preferential = preferential;
    }

    /**
     * Status is an int whose values are not defined or checked in this class.
     */
    private int Status; // 商品状态
    
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    private String SukTitle;

    public String getSukTitle() {
        return SukTitle;
    }

    public void setSukTitle(String sukTitle) {
        SukTitle = sukTitle;
    }

    /**
     * SalePrice, MarketPrice and OldPrice are separate doubles; no code here compares them or
     * computes a discount from them.
     */
    private double SalePrice; // 销售价

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    private int TerminalType; // 终端类型
    
    public int getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(int terminalType) {
        TerminalType = terminalType;
    }

    /**
     * CreateTime and UpdateTime are Strings, so their format is whatever the caller sets, and this
     * class does not compare or order them.
     */
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * ItemNo is a String, separate from the int ItemId, so it can keep leading zeros or letters.
     */
    private String ItemNo; // 商品编号
    
    
    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    private String PreferentialModels; // 优惠
    
    
    public String getPreferentialModels() {
        return PreferentialModels;
    }

    public void setPreferentialModels(String preferentialModels) {
        PreferentialModels = preferentialModels;
    }

    private int IsCollect;

    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }

    private double MarketPrice;// 商品市场价格
    
    
    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    private double OldPrice;
    
    public double getOldPrice() {
        return OldPrice;
    }

    public void setOldPrice(double oldPrice) {
        OldPrice = oldPrice;
    }


}
