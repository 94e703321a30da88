package com.ralsadex.tvmanager.vo;

/**
 * MEMC level. The ordinal equals the code TPictureManager.setMemcLevel sends
 * (ConfigType.MEMC_*), which getMemcLevel decodes with values()[i].
 */
public enum EnTCLMemcLevel {
    EN_TCL_MEMC_CLOSE,
    EN_TCL_MEMC_LOW,
    EN_TCL_MEMC_MID,
    EN_TCL_MEMC_HIGH,
    EN_TCL_MEMC_CUSTOMER,
    EN_TCL_MEMC_24PFILM
}
