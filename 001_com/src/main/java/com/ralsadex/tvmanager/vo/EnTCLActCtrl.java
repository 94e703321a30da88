package com.ralsadex.tvmanager.vo;

/**
 * What the chip does with a setting: apply it, save it, or both. The ordinal is the chip's code
 * (ConfigType.ACT_EXEC 0, ACT_SAVE 1, ACT_EXEC_SAVE 2).
 */
public enum EnTCLActCtrl {
    EN_TCL_ACT_EXEC,
    EN_TCL_ACT_SAVE,
    EN_TCL_ACT_EXEC_SAVE
}
