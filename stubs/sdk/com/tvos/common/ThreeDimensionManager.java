package com.tvos.common;

import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

/**
 * Stand-in for the vendor TV SDK's 3D manager: keeps the 3D format shown and the detection flag;
 * the incoming video is 2D.
 */
public class ThreeDimensionManager {
    private TvOsType.Enum3dType mCurrent = TvOsType.Enum3dType.EN_3D_NONE;
    private TvOsType.Enum3dType mSignal = TvOsType.Enum3dType.EN_3D_NONE;
    private boolean mDetect = false;

    ThreeDimensionManager() {
    }

    public synchronized boolean set3dFormatDetectFlag(boolean detect) throws TvCommonException {
        mDetect = detect;
        return true;
    }

    /** The 3D format found in the video of the window; none while detection is off. */
    public synchronized TvOsType.Enum3dType detect3dFormat(TvOsType.EnumScalerWindow window)
            throws TvCommonException {
        return mDetect ? mSignal : TvOsType.Enum3dType.EN_3D_NONE;
    }

    public synchronized boolean enable3d(TvOsType.Enum3dType type) throws TvCommonException {
        mCurrent = type;
        return true;
    }

    public synchronized TvOsType.Enum3dType getCurrent3dFormat() throws TvCommonException {
        return mCurrent;
    }
}
