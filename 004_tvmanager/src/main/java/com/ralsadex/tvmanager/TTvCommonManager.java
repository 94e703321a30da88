/*
 * Switches and reports the TV input source, converting in both directions between the
 * EnTCLInputSource values that callers use and the platform's TvOsType.EnumInputSource. A switch
 * mutes sound momentarily for storage sources and unmutes it for all others, then hands the source
 * to TvManager. Converting ATV or DTV also moves the channel manager to its first service. The
 * last saved source is read back from the settings table through FactoryDB, and video details come
 * from TvPlayerProxy. One instance is kept per process, and platform exceptions are printed and
 * swallowed rather than passed to callers.
 */
package com.ralsadex.tvmanager;

import android.content.Context;
import android.util.Log;

import com.ralsadex.tvmanager.vo.EnTCLInputSource;
import com.ralsadex.tvmanager.vo.VideoInfo;
import com.ralsadex.tvservice.proxy.TvPlayerProxy;
import com.tvos.common.AudioManager;
import com.tvos.common.ChannelManager;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

public class TTvCommonManager {
    private static final String TAG = "TTvCommonManager";
    private Context mContext;
    /**
     * Obtained once when the singleton is built, and reused by soundMute on every switch.
     */
    private AudioManager    am = TvManager.getAudioManager();

    /**
     * Written by getLastestSavedSource and returned by it; being static, it lasts as long as the
     * class.
     */
    private static EnTCLInputSource savedInputSource = null;
    private static volatile TTvCommonManager sInstance = null;

    private TTvCommonManager (Context context) {
        mContext = context;
    }

    /**
     * Uses the E_MOMENT mute type in both directions, so a mute set here is released by the
     * matching unmute. Failures are printed and ignored.
     */
    private void soundMute(boolean isMute) {
        if (isMute) {
            try {
                am.enableMute(AudioManager.EnumMuteType.E_MOMENT);
            } catch (TvCommonException e) {
                e.printStackTrace();
            }
        } else {
            try {
                am.disableMute(AudioManager.EnumMuteType.E_MOMENT);
            } catch (TvCommonException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Starts from E_INPUT_SOURCE_STORAGE, so if the platform query throws, the caller gets
     * EN_TCL_STORAGE instead of an exception.
     */
    public EnTCLInputSource getCurrentInputSource() {

        TvOsType.EnumInputSource iSource = TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE;
        EnTCLInputSource iReturn;

        try {
            iSource =  TvManager.getCurrentInputSource();
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
        logd("robin______getCurrentInputSource,got iSource:"+iSource);
        iReturn = InputSource_MstarToTcl(iSource);
        logd("++ get iReturn:"+iReturn);
        return  iReturn;

    }

    /**
     * Storage sources are switched without saving and all others are saved. For example,
     * EN_TCL_HDMI1 becomes setInputSource(EN_TCL_HDMI1, true), while EN_TCL_STORAGE2 becomes
     * setInputSource(EN_TCL_STORAGE2, false).
     */
    public void setInputSource(EnTCLInputSource inputSource)
    {
        boolean bSave = true;
        if(inputSource == EnTCLInputSource.EN_TCL_STORAGE || inputSource == EnTCLInputSource.EN_TCL_STORAGE2)
        {
            bSave = false;
        }

        setInputSource(inputSource, bSave);
    }

    /**
     * bSave is passed straight to TvManager.setInputSource; the two trailing arguments are always
     * false here.
     */
    public void setInputSource(EnTCLInputSource inputSource, boolean bSave) {

        logd("setInputSource save curr inputsource !!! "+inputSource + ",save?= "+bSave);

        // The conversion runs first, so for ATV and DTV the change to the first service happens
        // before the source itself is switched.
        TvOsType.EnumInputSource eInputSrc = InputSource_TclToMstar(inputSource);

        // Muting is decided from the converted value, so an EnTCLInputSource that falls to the
        // STORAGE default is muted too.
        if (eInputSrc == TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE
                || eInputSrc == TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE2) {
            soundMute(true);
        } else {
            soundMute(false);
        }
        logd("robin____setInputSource + eInputSrc:" + eInputSrc);
        try {
            TvManager.setInputSource(eInputSrc, bSave,false,false);
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens and closes the settings database around a single read, so the static handle in
     * FactoryDB is closed again afterwards.
     */
    public EnTCLInputSource getLastestSavedSource() {

        FactoryDB db = FactoryDB.getInstance();
        db.openDB();
        int index = db.queryCurInputSrc();
        db.closeDB();

        // The stored integer is used as an ordinal into EnumInputSource.values(): 0 selects the
        // enum's first constant, and the value must lie within the enum's size or the array access
        // throws.
        TvOsType.EnumInputSource curInputSource = TvOsType.EnumInputSource.values()[index];

        // Kept in savedInputSource before it is returned.
        savedInputSource = InputSource_MstarToTcl(curInputSource);

        logd("robin____enter getLastestSavedSource. got savedInputSource:"+savedInputSource);
        return  savedInputSource;
    }

    /**
     * Resolution and frame rate of the incoming video, as the player reports them.
     */
    public VideoInfo getVideoInfo() {
        return TvPlayerProxy.getInstance(mContext).getVideoInfo();
    }

    /**
     * @return true if the current signal is HDMI (not DVI or PC)
     */
    public boolean isHdmiMode() {
        return TvPlayerProxy.getInstance(mContext).isHdmiMode();
    }

    /**
     * Uses double-checked locking on the class with a volatile field. The Context from the first
     * call is the one that getVideoInfo and isHdmiMode later use.
     */
    public static TTvCommonManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TTvCommonManager.class) {
                if (sInstance == null) {
                    sInstance = new TTvCommonManager(context);
                }
            }
        }
        return sInstance;
    }

    // Maps an MStar input source to the TCL one
    private EnTCLInputSource InputSource_MstarToTcl(TvOsType.EnumInputSource iSource)
    {
        EnTCLInputSource iReturn;
        // Each platform source maps to the value of the same kind and number; for example,
        // E_INPUT_SOURCE_CVBS2 becomes EN_TCL_AV2 and E_INPUT_SOURCE_HDMI becomes EN_TCL_HDMI1.
        // Platform sources not listed are reported as EN_TCL_STORAGE.
        switch(iSource)
        {
            case E_INPUT_SOURCE_VGA:
                iReturn = EnTCLInputSource.EN_TCL_VGA;
                break;
            case E_INPUT_SOURCE_ATV:
                iReturn = EnTCLInputSource.EN_TCL_ATV;
                break;
            case E_INPUT_SOURCE_DTV:
                iReturn = EnTCLInputSource.EN_TCL_DTV;
                break;
            case E_INPUT_SOURCE_CVBS:
                iReturn = EnTCLInputSource.EN_TCL_AV1;
                break;
            case E_INPUT_SOURCE_CVBS2:
                iReturn = EnTCLInputSource.EN_TCL_AV2;
                break;
            case E_INPUT_SOURCE_YPBPR:
                iReturn = EnTCLInputSource.EN_TCL_YPBPR;
                break;
            case E_INPUT_SOURCE_YPBPR2:
                iReturn = EnTCLInputSource.EN_TCL_YPBPR2;
                break;
            case E_INPUT_SOURCE_YPBPR3:
                iReturn = EnTCLInputSource.EN_TCL_YPBPR3;
                break;
            case E_INPUT_SOURCE_HDMI:
                iReturn = EnTCLInputSource.EN_TCL_HDMI1;
                break;
            case E_INPUT_SOURCE_HDMI2:
                iReturn = EnTCLInputSource.EN_TCL_HDMI2;
                break;
            case E_INPUT_SOURCE_HDMI3:
                iReturn = EnTCLInputSource.EN_TCL_HDMI3;
                break;
            case E_INPUT_SOURCE_HDMI4:
                iReturn = EnTCLInputSource.EN_TCL_HDMI4;
                break;
            case E_INPUT_SOURCE_DVI:
                iReturn = EnTCLInputSource.EN_TCL_DV;
                break;
            case E_INPUT_SOURCE_DVI2:
                iReturn = EnTCLInputSource.EN_TCL_DV2;
                break;
            case E_INPUT_SOURCE_DVI3:
                iReturn = EnTCLInputSource.EN_TCL_DV3;
                break;
            case E_INPUT_SOURCE_DVI4:
                iReturn = EnTCLInputSource.EN_TCL_DV4;
                break;
            case E_INPUT_SOURCE_STORAGE:
                iReturn = EnTCLInputSource.EN_TCL_STORAGE;
                break;
            case E_INPUT_SOURCE_STORAGE2:
                iReturn = EnTCLInputSource.EN_TCL_STORAGE2;
                break;
            case E_INPUT_SOURCE_KTV:
                iReturn = EnTCLInputSource.EN_TCL_KTV;
                break;
            default:
                iReturn = EnTCLInputSource.EN_TCL_STORAGE;
        }

        return iReturn;
    }


    /**
     * The inverse of InputSource_MstarToTcl, but with side effects: for ATV and DTV it also asks
     * the channel manager to change to the first service of that type, so each conversion of those
     * values changes the channel.
     */
    private TvOsType.EnumInputSource InputSource_TclToMstar(EnTCLInputSource iSource)
    {
        TvOsType.EnumInputSource eInputSrc;
        switch(iSource){
            case EN_TCL_VGA:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_VGA;
                break;
            case EN_TCL_ATV:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_ATV;

                // A failure here is only printed; the ATV source value is still returned, and
                // setInputSource goes on with the switch.
                try {
                    TvManager.getChannelManager().changeToFirstService(ChannelManager.EnumFirstServiceInputType.E_FIRST_SERVICE_ATV, ChannelManager.EnumFirstServiceType.E_DEFAULT);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case EN_TCL_DTV:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_DTV;
                try {
                    TvManager.getChannelManager().changeToFirstService(ChannelManager.EnumFirstServiceInputType.E_FIRST_SERVICE_DTV, ChannelManager.EnumFirstServiceType.E_DEFAULT);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case EN_TCL_AV1:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_CVBS;
                break;
            case EN_TCL_AV2:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_CVBS2;
                break;
            case EN_TCL_YPBPR:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_YPBPR;
                break;
            case EN_TCL_YPBPR2:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_YPBPR2;
                break;
            case EN_TCL_YPBPR3:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_YPBPR3;
                break;
            case EN_TCL_HDMI1:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_HDMI;
                break;
            case EN_TCL_HDMI2:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_HDMI2;
                break;
            case EN_TCL_HDMI3:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_HDMI3;
                break;
            case EN_TCL_HDMI4:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_HDMI4;
                break;
            case EN_TCL_DV:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_DVI;
                break;
            case EN_TCL_DV2:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_DVI2;
                break;
            case EN_TCL_DV3:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_DVI3;
                break;
            case EN_TCL_DV4:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_DVI4;
                break;
            case EN_TCL_STORAGE:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE;
                break;
            case EN_TCL_STORAGE2:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE2;
                break;
            case EN_TCL_KTV:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_KTV;
                break;
            // Values not listed fall back to storage, which setInputSource then treats as a source
            // to mute.
            default:
                eInputSrc = TvOsType.EnumInputSource.E_INPUT_SOURCE_STORAGE;
        }

        return eInputSrc;
    }

    private static void logd(String msg) {
        Log.d(TAG, msg);
    }
}
