package com.ralsadex.tvmanager.vo;

/**
 * Video input of the AV source. The ordinal is the chip's code (TvPlayerApi get/setAvVideoInput);
 * EN_TCL_AV_MAX stays last: it bounds the valid codes.
 */
public enum EnTCLAvVideoInput {
    EN_TCL_AV_AUTO,
    EN_TCL_AV_MAX
}
