/*
 * Immutable recording record: the constructor sets name, path and date, and only getters follow,
 * so the values never change afterwards.
 */
package com.ralsadex.tosapi.model;

/** Details of a recorded file, filled in by the chip's PVR player. */
public class DtvPvrMediaVideoDetail {
    private int day;
    private int month;
    private String name;
    private String path;
    private int year;

    /**
     * The date arguments run year, month, day, and all are int, so a swapped order still compiles.
     */
    public DtvPvrMediaVideoDetail(String name, String path, int year, int month, int day) {
        this.name = name;
        this.path = path;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getYear() {
        return year;
    }
}
