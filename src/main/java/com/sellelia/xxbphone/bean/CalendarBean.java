package com.sellelia.xxbphone.bean;

/**
 * One day of the seven-day strip: day of month, weekday name, whether it is today, and the full
 * date as "yyyy年MM月dd日".
 */
public class CalendarBean {
    private int date;
    private String week;
    private boolean status;
    private String allDate;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAllDate() {
        return allDate;
    }

    public void setAllDate(String allDate) {
        this.allDate = allDate;
    }

    @Override
    public String toString() {
        return allDate + " " + week + (status ? " today" : "");
    }
}
