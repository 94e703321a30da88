package com.ralsadex.tvmanager.vo;

/** A TKGS location, listed by the chip and passed back to it. */
public class DtvTkgsLocation {
}
