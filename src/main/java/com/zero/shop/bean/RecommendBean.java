/*
 * Describes one recommendation slot: identity, name, image, target, type, status, sort order,
 * terminal type, app link and a JSON array of items. Each field is set and read through a plain
 * getter and setter. Nothing in the class sorts by sortOrder or filters by recStatus.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

/**
 * 推荐位bean
 */


public class RecommendBean extends EmptyPlaceholder {
    private int RecId;
    
    public int getRecId() {
        return RecId;
    }

    public void setRecId(int recId) {
        RecId = recId;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    private String Image;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    private String RecObject;

    public String getRecObject() {
        return RecObject;
    }

    public void setRecObject(String recObject) {
        RecObject = recObject;
    }

    /**
     * Type is an int here, while the similar record in ProblemBean keeps its type as a String.
     */
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    private int recStatus;

    public int getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(int recStatus) {
        this.recStatus = recStatus;
    }

    private int sortOrder;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    private String Recommended;

    public String getRecommended() {
        return Recommended;
    }

    public void setRecommended(String recommended) {
        Recommended = recommended;
    }

    private int modelID;

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    private int TerminalType; // 终端类型
    
    public int getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(int terminalType) {
        TerminalType = terminalType;
    }

    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
    /**
     * Items keeps a Gson JsonArray, so each element is an untyped JSON tree that a reader has to
     * convert itself. The getter returns the same array object, so changes made to it show through
     * this bean.
     */
    private JsonArray Items;

    public JsonArray getItems() {
        return Items;
    }

    public void setItems(JsonArray items) {
        Items = items;
    }

    
}
