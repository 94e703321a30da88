package com.ralsadex.tvmanager.vo;

/**
 * Kind of MMI object the CAM last sent: an enquiry or a menu (menus and lists alike).
 */
public enum EnTCLMmiType {
    EN_TCL_ENQ,
    EN_TCL_MENU
}
