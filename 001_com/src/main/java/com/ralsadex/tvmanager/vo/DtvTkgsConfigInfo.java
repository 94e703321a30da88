package com.ralsadex.tvmanager.vo;

/** TKGS configuration that the chip fills in. */
public class DtvTkgsConfigInfo {
}
