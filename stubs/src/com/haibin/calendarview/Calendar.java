package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the day bean of the calendar-view library (not served by any registry): a day with
 * its marks ("schemes"). toString() is the yyyyMMdd key of the day.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        Scheme item = new Scheme();
        item.color = color;
        item.text = text;
        schemes.add(item);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }

    /**
     * One mark of a day: a colour and a short text.
     */
    public static class Scheme {
        int color;
        String text;
    }
}
