package com.ralsadex.tosapi.model;

/**
 * A device on the HDMI CEC bus as the chip lists it: its logical and physical address, its OSD name
 * and whether it is powered on.
 */
public class CecDeviceInfo {
    public int logicalAddress = 0;
    public int physicalAddress = 0;
    public String name = "";
    public boolean powerOn = false;
}
