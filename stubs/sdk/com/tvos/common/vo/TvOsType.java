package com.tvos.common.vo;

/** Stand-in for the vendor TV SDK's holder of its enums. */
public class TvOsType {

    /** Input source. The ordinal is the code the middleware saves in user_setting.db. */
    public enum EnumInputSource {
        E_INPUT_SOURCE_VGA,
        E_INPUT_SOURCE_ATV,
        E_INPUT_SOURCE_DTV,
        E_INPUT_SOURCE_CVBS,
        E_INPUT_SOURCE_CVBS2,
        E_INPUT_SOURCE_YPBPR,
        E_INPUT_SOURCE_YPBPR2,
        E_INPUT_SOURCE_YPBPR3,
        E_INPUT_SOURCE_HDMI,
        E_INPUT_SOURCE_HDMI2,
        E_INPUT_SOURCE_HDMI3,
        E_INPUT_SOURCE_HDMI4,
        E_INPUT_SOURCE_DVI,
        E_INPUT_SOURCE_DVI2,
        E_INPUT_SOURCE_DVI3,
        E_INPUT_SOURCE_DVI4,
        E_INPUT_SOURCE_STORAGE,
        E_INPUT_SOURCE_STORAGE2,
        E_INPUT_SOURCE_KTV
    }

    /** 3D format of the video. */
    public enum Enum3dType {
        EN_3D_NONE,
        EN_3D_SIDE_BY_SIDE_HALF,
        EN_3D_TOP_BOTTOM,
        EN_3D_FRAME_PACKING_1080P,
        EN_3D_LINE_ALTERNATIVE,
        EN_3D_2DTO3D,
        EN_3D_CHECK_BORAD,
        EN_3D_PIXEL_ALTERNATIVE,
        EN_3D_FRAME_ALTERNATIVE
    }

    /** Scaler window. */
    public enum EnumScalerWindow {
        E_MAIN_WINDOW
    }
}
