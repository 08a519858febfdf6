/*
 * Groups the RecommendBean lists behind a home screen, namely the lists named total, view pager,
 * five, banner one, banner two and grid, each with a getter and a setter.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

public class HomeBean extends EmptyPlaceholder{
	/**
	 * Every list starts as an empty ArrayList, so the getters return an empty list rather than
	 * null unless a setter was given null.
	 */
	private List<RecommendBean> totaList = new ArrayList<RecommendBean>();
	private List<RecommendBean> viewPagerlist = new ArrayList<RecommendBean>();
	private List<RecommendBean> fiveList = new ArrayList<RecommendBean>();
	private List<RecommendBean> bannerOneList = new ArrayList<RecommendBean>();
	private List<RecommendBean> bannerTwoList = new ArrayList<RecommendBean>();
	private List<RecommendBean> gridList = new ArrayList<RecommendBean>();
    
	
	public List<RecommendBean> getTotaList() {
		return totaList;
	}
	/**
	 * Setters replace the reference instead of copying, so the bean and the caller then share one
	 * list and later edits show in both.
	 */
	public void setTotaList(List<RecommendBean> totaList) {
		this.totaList = totaList;
	}
	public List<RecommendBean> getViewPagerlist() {
		return viewPagerlist;
	}
	public void setViewPagerlist(List<RecommendBean> viewPagerlist) {
		this.viewPagerlist = viewPagerlist;
	}
	public List<RecommendBean> getFiveList() {
		return fiveList;
	}
	public void setFiveList(List<RecommendBean> fiveList) {
		this.fiveList = fiveList;
	}
	public List<RecommendBean> getBannerOneList() {
		return bannerOneList;
	}
	public void setBannerOneList(List<RecommendBean> bannerOneList) {
		this.bannerOneList = bannerOneList;
	}
	public List<RecommendBean> getBannerTwoList() {
		return bannerTwoList;
	}
	public void setBannerTwoList(List<RecommendBean> bannerTwoList) {
		this.bannerTwoList = bannerTwoList;
	}
	public List<RecommendBean> getGridList() {
		return gridList;
	}
	public void setGridList(List<RecommendBean> gridList) {
		this.gridList = gridList;
	}
	
	
}
