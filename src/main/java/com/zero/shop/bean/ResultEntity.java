/*
 * Wraps one page of results: a Gson JsonArray of rows, plus the row total, page total, page size
 * and current page. All five values are set independently. PageTotal is not computed from RowTotal
 * and PageSize here, and nothing checks that CurrentPage lies within PageTotal.
 */
package com.zero.shop.bean;

import com.google.gson.JsonArray;
import com.zero.shop.main.EmptyPlaceholder;

public class ResultEntity extends EmptyPlaceholder{
    private JsonArray Content;
    
    public JsonArray getContent() {
        return Content;
    }
    public void setContent(JsonArray content) {
        Content = content;
    }
    private int RowTotal;
    
    public int getRowTotal() {
        return RowTotal;
    }
    public void setRowTotal(int rowTotal) {
        RowTotal = rowTotal;
    }
    private int PageTotal;
    
    public int getPageTotal() {
        return PageTotal;
    }
    public void setPageTotal(int pageTotal) {
        PageTotal = pageTotal;
    }
    private int PageSize;
    
    public int getPageSize() {
        return PageSize;
    }
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
    private int CurrentPage;
    
    public int getCurrentPage() {
        return CurrentPage;
    }
    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }
}
