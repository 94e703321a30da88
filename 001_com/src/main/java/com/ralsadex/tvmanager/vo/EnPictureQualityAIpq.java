package com.ralsadex.tvmanager.vo;

/**
 * AI picture quality work mode, by ordinal; EN_TCL_VIDEO_AIPQ_MAX bounds the valid codes.
 */
public enum EnPictureQualityAIpq {
    EN_TCL_VIDEO_AIPQ_MAX
}
