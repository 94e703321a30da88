/*
 * A singleton facade forwards channel, tuning, standard, country and booking calls to backend
 * singletons that the constructor fetches once. The analog video standard, audio standard and AFT
 * calls first read the current channel number from the channel API and pass it to the analog model
 * as the program index. Enum values travel to the backend as their ordinals. Integers coming back
 * are range-checked before they index `values()`, and a fixed default constant is used when they
 * are out of range. Every call checks its backend reference for null, and a few methods also
 * swallow any exception and return a default.
 */
package com.ralsadex.tvservice.proxy;

import android.os.RemoteException;
import android.util.Log;

import com.ralsadex.tosapi.atv.AtvChannelModel;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvChannelModel;
import com.ralsadex.tosapi.model.ChannelInfo;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.vo.DvbMuxInfo;
import com.ralsadex.tvmanager.vo.ENTCLChannelSelectMode;
import com.ralsadex.tvmanager.vo.EnTCLAudioStandard;
import com.ralsadex.tvmanager.vo.EnTCLChanelListType;
import com.ralsadex.tvmanager.vo.EnTCLCountry;
import com.ralsadex.tvmanager.vo.EnTCLDtvSSMode;
import com.ralsadex.tvmanager.vo.EnTCLVideoStandard;

public class TvChannelSettingProxy {
    private static final String TAG = "TvChannelSettingProxy";
    private TvChannelApi tvChannelApi;
    private AtvChannelModel atvChannelModel;
    private DtvChannelModel dtvChannelModel;

    private int currIndx = -1;
    private int prevIndx;
    private int prevEventIndx = -1;

    private static volatile TvChannelSettingProxy sInstance = null;

    /**
     * The constructor is package-private and looks up the backend singletons once, so every later
     * call reuses the same references; callers outside the package go through `getInstance`.
     */
    TvChannelSettingProxy() {
        tvChannelApi = TvChannelApi.getInstance();
        atvChannelModel = AtvChannelModel.getInstance();
        dtvChannelModel = DtvChannelModel.getInstance();
    }

    public int getCurInputSource() {
        int res = 0;
        if (tvChannelApi != null) {
            res = tvChannelApi.getCurInputSource();
        }
        return res;
    }

    /**
     * This is double-checked locking. Because `sInstance` is volatile, a thread that sees it as
     * non-null also sees a fully built object. The second null check inside the lock stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static TvChannelSettingProxy getInstance() {
        if (null == sInstance) {
            synchronized (TvChannelSettingProxy.class) {
                if (null == sInstance) {
                    sInstance = new TvChannelSettingProxy();
                }
            }
        }
        return sInstance;
    }

    public void setVideoStandard(EnTCLVideoStandard eVdStandard) throws RemoteException {
        // The channel number is read at call time, so the standard is applied to whichever channel
        // is current. The enum ordinal is the value stored in the backend, so reordering the
        // `EnTCLVideoStandard` constants would change the meaning of saved data.
        int prog = getCurrentChannelNumber();
        int value = eVdStandard.ordinal();
        if (atvChannelModel != null) {
            atvChannelModel.setVideoStandard(prog, value);
        }
    }

    public int atvGetCurrentFrequency() throws RemoteException {
        int frequency = 0;
        if (atvChannelModel != null) {
            frequency = atvChannelModel.getAtvFrequcy();
        }
        return frequency;
    }

    public int getBookingAheadSecond() throws RemoteException {
        int res = 0;
        if (tvChannelApi != null) {
            res = tvChannelApi.getBookingAheadSecond();
        }
        return res;
    }

    public EnTCLVideoStandard getVideoStandard() throws RemoteException {
        int prog = getCurrentChannelNumber();
        int vdStandard = 0;
        if (atvChannelModel != null) {
            vdStandard =  atvChannelModel.getVideoStandard(prog);
        }
        // A negative result, or one at or above the number of constants, falls back to
        // `EN_TCL_PAL_BGHI`. When `atvChannelModel` is null, `vdStandard` stays 0, so the constant
        // with ordinal 0 is returned instead of the fallback.
        if (vdStandard > -1 && vdStandard < EnTCLVideoStandard.values().length) {
            return EnTCLVideoStandard.values()[vdStandard];
        }
        return EnTCLVideoStandard.EN_TCL_PAL_BGHI;
    }

    public void setAudioStandard(EnTCLAudioStandard eaStandard) throws RemoteException {
        int prog = getCurrentChannelNumber();
        int value = eaStandard.ordinal();
        if (atvChannelModel != null) {
            atvChannelModel.setAudioStandard(prog, value);
        }
    }

    public EnTCLAudioStandard getAudioStandard() throws RemoteException {
        int prog = getCurrentChannelNumber();
        int aStandard = 0;
        if (atvChannelModel != null) {
            aStandard =  atvChannelModel.getAudioStandard(prog);
        }
        // This mirrors the video-standard check: out-of-range values give `EN_TCL_BG`, while a
        // null analog model leaves 0 and returns the constant with ordinal 0.
        if (aStandard > -1 && aStandard < EnTCLAudioStandard.values().length) {
            return EnTCLAudioStandard.values()[aStandard];
        }
        return EnTCLAudioStandard.EN_TCL_BG;
    }

    public boolean saveAtvProgram(int saveFreqChList) throws RemoteException {
        int channelNo = -1;
        if (atvChannelModel != null) {
            channelNo = atvChannelModel.saveAtvProgram(saveFreqChList);
        }
        // The backend returns the saved channel number and uses -1 for failure. For example, a
        // return of 5 gives true, and -1 or a null model gives false.
        return channelNo != -1;
    }

    public void setChannelChangeFreezeMode(boolean bFreeze) throws RemoteException {
        // Intentionally empty.
    }

    public boolean isAftEnabled() throws RemoteException {
        boolean aft = false;
        if (atvChannelModel != null) {
            // The channel number is only fetched when the analog model exists, so a null model
            // returns false without calling the channel API.
            int prog = getCurrentChannelNumber();
            aft = atvChannelModel.getAftEnabled(prog);
        }
        return aft;
    }

    public int getCurrentChannelNumber() throws RemoteException {
        // When the channel API is absent, the default is 1, so the analog standard and AFT calls
        // then address channel 1.
        int curChIndx = 1;
        if (tvChannelApi != null) {
            curChIndx = tvChannelApi.getCurrentChannelNumber();
        }

        Log.d(TAG, "getCurrentChannelNumber:" + curChIndx);

        return curChIndx;
    }

    public int dtvGetCurrentFrequency() throws RemoteException {
        int frequency = 0;
        if (tvChannelApi != null) {
            frequency = tvChannelApi.getCurrentFrequency();
        }
        return frequency;
    }

    public void programUp() throws RemoteException {
        if (tvChannelApi != null) {
            tvChannelApi.programUp();
        }
        Log.d(TAG, "programUp");
    }

    public boolean programDown() throws RemoteException {
        // Success is judged only by the returned channel number. A null API leaves -1 and gives
        // false, and any other number gives true.
        int channelNo = -1;
        Log.d(TAG, "programDown");
        if (tvChannelApi != null) {
            channelNo = tvChannelApi.programDown();
        }
        return channelNo != -1;
    }

    public void programReturn() throws RemoteException {
        if (tvChannelApi != null) {
            tvChannelApi.programReturn();
        }
        Log.d(TAG, "programReturn");
    }

    public DvbMuxInfo getCurrentMuxInfo() throws RemoteException {
        // `mux` starts as an empty `DvbMuxInfo`. Its fields are copied from the backend only when
        // the current program is a `DvbChannelInfo` and its mux lookup returns non-null; otherwise
        // they keep the `DvbMuxInfo` defaults.
        DvbMuxInfo mux = new DvbMuxInfo();
        ChannelInfo chInfo = new ChannelInfo();
        if (tvChannelApi != null) {
            chInfo = tvChannelApi.getCurrentProgramInfo();
            if (null != chInfo) {
                // Non-null program info that is not a `DvbChannelInfo` skips the copying and also
                // skips the fixed fallback values below, so the fields stay at their defaults.
                if (chInfo instanceof DvbChannelInfo) {
                    int muxInfoId = ((DvbChannelInfo)chInfo).getMuxInfoId();
                    com.ralsadex.tosapi.model.DvbMuxInfo dvbMuxInfo = tvChannelApi.getDvbMuxInfo(muxInfoId);
                    if (null != dvbMuxInfo) {
                        mux.freq = dvbMuxInfo.getFrequency();
                        mux.mod = dvbMuxInfo.getMod();
                        mux.symRate = dvbMuxInfo.getSymRate();
                        mux.networkName = dvbMuxInfo.getNetworkName();
                        mux.networkId = dvbMuxInfo.getNetworkId();
                        mux.originalNetworkId = dvbMuxInfo.getOriginalNetworkId();
                        mux.transportStreamId = dvbMuxInfo.getTransportStreamId();
                        mux.bandWidth = dvbMuxInfo.getBandWidth();
                        mux.antennaType = dvbMuxInfo.getAntennaType();
                        Logger.d(TAG, "getCurrentMuxInfo:" + mux.networkName + ", " + mux.networkId);
                    }
                }
            } else {
                // This branch runs when `getCurrentProgramInfo` returns null. Frequency,
                // modulation and symbol rate are then set to fixed values instead of the defaults.
                Logger.d(TAG, " getCurrentMuxInfo chInfo cast error..");
                mux.freq = 259000;
                mux.mod = 64;
                mux.symRate = 6875;
            }
        } else {
            // When the channel API reference is null, the same three fixed values are returned
            // without any backend call.
            Logger.d(TAG, " getCurrentMuxInfo chInfo is null..");
            mux.freq = 259000;
            mux.mod = 64;
            mux.symRate = 6875;
        }
        return mux;
    }

    public void changeToFirstService() throws RemoteException {
        if(tvChannelApi != null) {
            // play(6) plays the first service in the current list.
            tvChannelApi.play(6);
        }
    }

    public int getChannelListVersion() {
        int res = 0;
        // Any exception from the backend is swallowed, so the caller sees 0 both for a missing API
        // and for a failed call.
        try {
            if (tvChannelApi != null) {
                res = tvChannelApi.getChannelListVersion();
            }
        } catch (Exception e) {
        }
        return res;
    }

    public ENTCLChannelSelectMode getPowerOnOhannelSelectMode() throws RemoteException {
        ENTCLChannelSelectMode tvChannelMode = ENTCLChannelSelectMode.E_TCL_LAST_STATUS;
        if (tvChannelApi != null) {
            int res = tvChannelApi.getPowerOnOhannelSelectMode();
            // The upper bound is the ordinal of `E_TCL_MAX`, so that sentinel constant and
            // anything after it are rejected. For example, if `E_TCL_MAX` has ordinal 3, only 0 to
            // 2 map to a mode, and everything else keeps `E_TCL_LAST_STATUS`.
            if (res >= 0 && res < ENTCLChannelSelectMode.E_TCL_MAX.ordinal()) {
                tvChannelMode = ENTCLChannelSelectMode.values()[res];
            }
        }
        return tvChannelMode;
    }

    public void setPowerOnOhannelSelectMode(ENTCLChannelSelectMode tvChannelMode) throws RemoteException {
        if (tvChannelApi != null) {
            tvChannelApi.setPowerOnOhannelSelectMode(tvChannelMode.ordinal());
            Log.d(TAG, "getPowerOnOhannelSelectMode success");
        }
    }

    public void setChannelListType(EnTCLChanelListType mode, boolean playFristProgram) throws RemoteException {
        if (tvChannelApi != null) {
            // The list type goes out as its ordinal, together with the flag that tells the backend
            // whether to play the first program of the new list.
            tvChannelApi.setChannelListType(mode.ordinal(), playFristProgram);
        }
    }

    /**
     * The backend integer is used directly as an ordinal. EN_CHANNEL_ALL is returned when the
     * API is absent or the value is out of range.
     */
    public EnTCLChanelListType getChannelListType() throws RemoteException {
        EnTCLChanelListType listType = EnTCLChanelListType.EN_CHANNEL_ALL;
        if (tvChannelApi != null) {
            int res = tvChannelApi.getChannelListType();
            if (res >= 0 && res < EnTCLChanelListType.values().length) {
                listType = EnTCLChanelListType.values()[res];
            }
        }
        return listType;
    }

    public EnTCLCountry getSystemCountry() {
        EnTCLCountry country = EnTCLCountry.EN_TCL_ARAB;
        if (tvChannelApi != null) {
            // The backend already returns a country enum; its ordinal is reused to index
            // `EnTCLCountry`. Values at or above the `EN_TCL_COUNTRY_NUM` sentinel keep
            // `EN_TCL_ARAB`.
            int res = tvChannelApi.getSystemCountry().ordinal();
            if (res >= 0 && res < EnTCLCountry.EN_TCL_COUNTRY_NUM.ordinal()) {
                country = EnTCLCountry.values()[res];
            }
        }
        return country;
    }

    public void setSystemCountry(EnTCLCountry country) {
        if (tvChannelApi != null) {
            // The ordinal is sent without a range check, so passing the `EN_TCL_COUNTRY_NUM`
            // sentinel forwards that ordinal as well.
            tvChannelApi.setSystemCountry(country.ordinal());
        }
    }

    public int getPowerOnChannelNumber() {
        int res = 0;
        if (tvChannelApi != null) {
            res = tvChannelApi.getPowerOnChannelNumber();
        }
        return res;
    }

    public EnTCLDtvSSMode getDtvScreenSaverMode() {
        EnTCLDtvSSMode dtvssMode = EnTCLDtvSSMode.EN_TCL_SS_COMMON_VIDEO;
        try {
            if (tvChannelApi != null) {
                int res = tvChannelApi.getDtvScreenSaverMode();
                // The lower bound is strictly greater than zero, so a result of 0 keeps
                // `EN_TCL_SS_COMMON_VIDEO` rather than indexing `values()[0]`. Values at or above
                // the `EN_TCL_SS_MAX` ordinal also keep the default, as does any exception.
                if ((res > 0) && (res < EnTCLDtvSSMode.EN_TCL_SS_MAX.ordinal())) {
                    dtvssMode = EnTCLDtvSSMode.values()[res];
                }
            }
        } catch (Exception e) {
        }
        return dtvssMode;
    }

    public void bookingStart(boolean bookingControlUsbPlug) {
        // Exceptions are swallowed here, so the caller gets no sign that the booking start failed.
        try {
            if (tvChannelApi != null) {
                tvChannelApi.bookingStart(bookingControlUsbPlug);
            }
        } catch (Exception e) {
        }
    }

    public void playLockProgram() {
        try {
            if (tvChannelApi != null) {
                tvChannelApi.playLockProgram();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The list type is a raw integer and is forwarded unchecked; exceptions are swallowed.
     */
    public void setCIOPChannelListType(int listType) {
        try {
            if (tvChannelApi != null) {
                tvChannelApi.setCIOPChannelListType(listType);
            }
        } catch (Exception e) {
        }
    }

    public int getCIOPChannelListType() {
        int res = 0;
        try {
            if (tvChannelApi != null) {
                // If the API is absent or throws, 0 is returned, which cannot be told apart from a
                // real list type of 0.
                res = tvChannelApi.getCIOPChannelListType();
            }
        } catch (Exception e) {
        }
        return res;
    }

    public String getSystemCountryCode() throws RemoteException {
        // "OTHER" is used only when the API is absent; whatever the backend returns, including
        // null, is passed through unchanged.
        String code = "OTHER";
        if(tvChannelApi != null) {
            code = tvChannelApi.getSystemCountryCode();
        }
        return code;
    }

    public void setSystemCountryCode(String code) throws RemoteException {
        if(tvChannelApi != null) {
            tvChannelApi.setSystemCountryCode(code);
        }
    }
}
