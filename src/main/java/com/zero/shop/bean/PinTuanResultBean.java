/*
 * Carries a small result record of item id, title, image, total fee and two further ids, each
 * behind a plain getter and setter with no validation. It is Serializable with a fixed
 * serialVersionUID of 1, so stored or transmitted copies stay readable as long as the field set
 * stays compatible.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.io.Serializable;

public class PinTuanResultBean extends EmptyPlaceholder implements Serializable{
    private static final long serialVersionUID = 1L;
    private int ItemId;
    
    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    private String Title;
    
    
    
    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String MainImg;
    
    
    public String getMainImg() {
        return MainImg;
    }

    public void setMainImg(String mainImg) {
        MainImg = mainImg;
    }

    private double TotalFee;
    
    public double getTotalFee() {
        return TotalFee;
    }

    public void setTotalFee(double totalFee) {
        TotalFee = totalFee;
    }

    private String Pid;
    
    public String getPid() {
        return Pid;
    }

    public void setPid(String pid) {
        Pid = pid;
    }

    private int Citemid;
    
    public int getCitemid() {
        return Citemid;
    }
    
    

    public void setCitemid(int citemid) {
        Citemid = citemid;
    }

    /**
     * A static accessor that just returns the constant 1L; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
    
}
