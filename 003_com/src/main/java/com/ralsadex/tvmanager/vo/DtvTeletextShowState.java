package com.ralsadex.tvmanager.vo;

/**
 * What teletext shows, as DtvTeletextProxy hands it out; a new instance has everything off.
 */
public class DtvTeletextShowState {
    public boolean cycleSubPageState = false;
    public boolean newsFlashState = false;
    public boolean reVealState = false;
    public boolean alarmpageState = false;
}
