package com.ralsadex.tvmanager.vo;

/**
 * Panel mode. The ordinal equals the code TPictureManager.setPanelMode sends
 * (ConfigType.PANEL_MODE_*).
 */
public enum EnTCLPanelMode {
    EN_TCL_4K2K,
    EN_TCL_NORMAL,
    EN_TCL_MAX
}
