package com.ralsadex.tvmanager.vo;

/**
 * Picture view. The ordinal equals the code TPictureManager.setPictureView sends
 * (ConfigType.PIC_VIEW_*).
 */
public enum EnTCLPictureView {
    EN_TCL_FULL,
    EN_TCL_NORMAL,
    EN_TCL_MAX
}
