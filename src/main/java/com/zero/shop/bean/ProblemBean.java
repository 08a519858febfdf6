/*
 * Stores a record of id, name, image, object, type and creation time, all as Strings behind plain
 * getters and setters. Every field starts as null and is returned unchanged, so this class does no
 * parsing or range checking.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

public class ProblemBean extends EmptyPlaceholder {
    private String RecId;
    public String getRecId() {
        return RecId;
    }
    public void setRecId(String recId) {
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
    private String Type;
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }

    private String CreateTime;
    public String getCreateTime() {
        return CreateTime;
    }
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
