package com.ralsadex.tvmanager.vo;

/**
 * HDR mode support holder; TPictureManager only declares a field of this type, the support is
 * read per mode through TvVideoApi.getPictureHdrmodeSupport.
 */
public class TCLPictureHdrmodeSupport {
}
