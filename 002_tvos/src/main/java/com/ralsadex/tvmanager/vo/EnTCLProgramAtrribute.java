package com.ralsadex.tvmanager.vo;

/** Channel attribute that TTvChannelManager.setProgramAttribute changes. */
public enum EnTCLProgramAtrribute {
    EN_TCL_FAVORITE,
    EN_TCL_LOCK,
    EN_TCL_SKIP,
    EN_TCL_DELETE,
    EN_TCL_HIDE
}
