package com.ralsadex.tvmanager.vo;

/** Details of a recorded file: its name, path and recording date. */
public class DtvPvrMediaVideoDetail {
    public int day;
    public int month;
    public String name;
    public String path;
    public int year;
}
