package com.ralsadex.tvmanager.vo;

/**
 * 3D video display format. The ordinal is the chip's 3D mode code (DtvPvrPlayerProxy); EN_TCL_3D_MAX
 * stays last: it bounds the valid codes.
 */
public enum EnTCL3DVideoDisplayFormat {
    EN_TCL_3D_NONE,
    EN_TCL_3D_SIDE_BY_SIDE,
    EN_TCL_3D_TOP_BOTTOM,
    EN_TCL_3D_FRAME_PACKING,
    EN_TCL_3D_LINE_ALTERNATIVE,
    EN_TCL_3D_2DTO3D,
    EN_TCL_3D_CHECK_BOARD,
    EN_TCL_3D_PIXEL_ALTERNATIVE,
    EN_TCL_3D_ALTERNATIVE,
    EN_TCL_3D_AUTO,
    EN_TCL_3D_MAX
}
