package com.ralsadex.tvmanager.vo;

/** A DTV channel category that the chip lists. */
public class DtvCategory {
}
