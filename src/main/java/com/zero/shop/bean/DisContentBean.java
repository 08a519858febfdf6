/*
 * Wraps a list of RecommendBean entries; the list is null until setContentList assigns one, and
 * the getter returns that same list.
 */
package com.zero.shop.bean;

import com.zero.shop.main.EmptyPlaceholder;

import java.util.List;

public class DisContentBean extends EmptyPlaceholder{
	private List<RecommendBean> contentList;

	public List<RecommendBean> getContentList() {
		return contentList;
	}

	public void setContentList(List<RecommendBean> contentList) {
		this.contentList = contentList;
	}
	
	
}
