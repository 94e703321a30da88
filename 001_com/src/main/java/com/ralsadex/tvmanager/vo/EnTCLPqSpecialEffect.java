package com.ralsadex.tvmanager.vo;

/**
 * Picture-quality special effect item; the ordinal is the chip's item number.
 */
public enum EnTCLPqSpecialEffect {
    EN_PQ_EFFECT_VRR_WORK_MODE,
    EN_PQ_EFFECT_EOTF_MODE
}
