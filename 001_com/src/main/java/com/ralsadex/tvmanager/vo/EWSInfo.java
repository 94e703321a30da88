package com.ralsadex.tvmanager.vo;

/** Emergency warning (EWS) information that the chip fills in. */
public class EWSInfo {
}
