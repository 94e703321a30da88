package com.ralsadex.tosapi.model;

/**
 * The chip's HDMI CEC settings: CEC on, TV powered on by a device, devices put to standby with the
 * TV. A new instance has everything off.
 */
public class CecConfigInfo {
    public boolean cecEnable = false;
    public boolean autoPowerOn = false;
    public boolean autoStandby = false;
}
