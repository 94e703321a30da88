package com.ralsadex.tvmanager.vo;

/** A TKGS service group that the chip lists. */
public class DtvTkgsServiceGroup {
}
