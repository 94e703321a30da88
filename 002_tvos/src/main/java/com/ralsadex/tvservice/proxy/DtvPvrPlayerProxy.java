/*
 * Exposes one shared instance that forwards recorded-program playback, listing and display-setting
 * calls to DtvPvrPlayerApi and converts results into tvmanager value types. Every method checks
 * the API reference, calls it inside a try block and swallows any exception. It then returns a
 * fixed default: false, 0, an empty string, an empty list or object, or a named enum constant.
 * Settings cross the boundary as enum ordinals, and getters map the returned int back only when it
 * is in range. Playback commands pass straight through, so any call order the player needs is left
 * to the caller.
 */
package com.ralsadex.tvservice.proxy;

import com.ralsadex.tosapi.dtv.DtvPvrPlayerApi;
import com.ralsadex.tvmanager.vo.DtvPvrMediaFileInfo;
import com.ralsadex.tvmanager.vo.DtvPvrMediaVideoDetail;
import com.ralsadex.tvmanager.vo.EnTCL3DVideoDisplayFormat;
import com.ralsadex.tvmanager.vo.EnTCLAspectRatio;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaPlayMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaScreenMode;
import com.ralsadex.tvmanager.vo.EnTCLDtvPvrMediaSortType;
import com.ralsadex.tvmanager.vo.EnTCLPictureMode;
import com.ralsadex.tvmanager.vo.EnTCLSoundMode;

import java.util.ArrayList;
import java.util.List;

public class DtvPvrPlayerProxy {
	
	private static final String TAG = "DtvPvrPlayerProxy";
	/**
	 * Static but assigned in the private constructor, so it is set once when the first getInstance
	 * call builds the singleton.
	 */
	private static DtvPvrPlayerApi dtvPvrPlaerApi;
	private static volatile DtvPvrPlayerProxy sInstance;
	
	private DtvPvrPlayerProxy(){
		dtvPvrPlaerApi = DtvPvrPlayerApi.getInstance();
	}
	/**
	 * Double-checked locking on the class; volatile makes the constructed instance visible to
	 * threads that skip the lock.
	 */
	public static DtvPvrPlayerProxy getInstance() {
        if (null == sInstance) {
            synchronized (DtvPvrPlayerProxy.class) {
                if (null == sInstance) {
                    sInstance = new DtvPvrPlayerProxy();
                }
            }
        }

        return sInstance;
    }
	
	/**
	 * A missing file and a thrown exception look the same to callers: both return false.
	 */
	public boolean isPvrFileExist() {
		boolean bRet = false;
		try {
			if (dtvPvrPlaerApi != null) {
				bRet = dtvPvrPlaerApi.isPvrFileExist();
			}
		} catch (Exception e) {
			
		}
		return bRet;
	}
	
	public boolean prepare() {
		boolean bRet = false;
		try {
			if (dtvPvrPlaerApi != null) {
				bRet = dtvPvrPlaerApi.prepare();
			}
		} catch (Exception e) {
			
		}
		return bRet;
	}
	
	public boolean release() {
		boolean bRet = false;
		try {
			if (dtvPvrPlaerApi != null) {
				bRet = dtvPvrPlaerApi.release();
			}
		} catch (Exception e) {
			
		}
		return bRet;
	}
	/**
	 * Returns 0 both for an empty list and for any failure, so callers cannot tell the two apart.
	 */
	public int getPlayListCount() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getPlayListCount();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	/**
	 * Copies only name, path and byte size of each entry into a new tvmanager DtvPvrMediaFileInfo,
	 * passing nStart and nNum through unchanged. A null or empty result, or an early exception,
	 * yields an empty list; an exception midway keeps entries already copied, so failing on the
	 * third entry returns two.
	 */
	public List<DtvPvrMediaFileInfo> getPlayList(int nStart, int nNum) {
		List<DtvPvrMediaFileInfo> pplayInfo = new ArrayList<DtvPvrMediaFileInfo>();
		try {
			if (dtvPvrPlaerApi != null) {
				List<com.ralsadex.tosapi.model.DtvPvrMediaFileInfo> mfiInfo = dtvPvrPlaerApi.getPlayList(nStart, nNum);
				if (mfiInfo != null && mfiInfo.size() > 0) {
					for (int i=0; i<mfiInfo.size(); i++) {
						DtvPvrMediaFileInfo info = new DtvPvrMediaFileInfo();
						com.ralsadex.tosapi.model.DtvPvrMediaFileInfo  inInfo = mfiInfo.get(i);
						info.name = inInfo.getName();
						info.path = inInfo.getPath();
						info.sizeInByte = inInfo.getSizeInByte();
						pplayInfo.add(info);
					}
				}
			}
		} catch (Exception e) {
		}
		return pplayInfo;
	}
	/**
	 * Copies day, month, year, name and path only; on null or failure the returned object keeps
	 * its default field values rather than being null.
	 */
	public DtvPvrMediaVideoDetail getFileDetailInfo(String path) {
		DtvPvrMediaVideoDetail vdinfo = new DtvPvrMediaVideoDetail();
		try {
			if (dtvPvrPlaerApi != null) {
				com.ralsadex.tosapi.model.DtvPvrMediaVideoDetail vdDetailInfo = dtvPvrPlaerApi.getFileDetailInfo(path);
				if (vdDetailInfo != null) {
					vdinfo.day = vdDetailInfo.getDay();
	                vdinfo.month = vdDetailInfo.getMonth();
	                vdinfo.name = vdDetailInfo.getName();
	                vdinfo.path = vdDetailInfo.getPath();
	                vdinfo.year = vdDetailInfo.getYear();
				}
			}
		} catch (Exception e) {
			
		}
		return vdinfo;
	}
	/**
	 * 0 doubles as the failure value, so a zero-length file and an error look alike.
	 */
	public long getPlayFileDuration(String path) {
		long lRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				lRet = dtvPvrPlaerApi.getPlayFileDuration(path);
			}
		} catch (Exception e) {
			
		}
		return lRet;
	}
	/**
	 * Commands return nothing and errors are swallowed, so callers must check state afterwards,
	 * for example getCurrentPlayTime, to confirm an effect.
	 */
	public void start(String path) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.start(path);
			}
		} catch (Exception e) {
			
		}
	}
	
	public void previous() {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.previous();
			}
		} catch (Exception e) {
			
		}
	}
	public void next() {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.next();
			}
		} catch (Exception e) {
			
		}
	}
	
	public void pause() {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.pause();
			}
		} catch (Exception e) {
			
		}
	}
	public void resume() {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.resume();
			}
		} catch (Exception e) {
			
		}
	}
	public void stop() {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.stop();
			}
		} catch (Exception e) {
			
		}
	}
	/**
	 * nLevel passes through unchanged; its scale is defined by the API.
	 */
	public void fastForward(int nLevel) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.fastForward(nLevel);
			}
		} catch (Exception e) {
			
		}
	}
	public void fastBackward(int nLevel) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.fastBackward(nLevel);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * nTimeSec is in seconds, while getThumbnail takes its time in microseconds.
	 */
	public boolean setPlaySeek(int nTimeSec) {
		boolean bRet = false;
		try {
			if (dtvPvrPlaerApi != null) {
				bRet = dtvPvrPlaerApi.setPlaySeek(nTimeSec);
			}
		} catch (Exception e) {
			
		}
		return bRet;
	}
	
	public long getCurrentPlayTime() {
		long lRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				lRet = dtvPvrPlaerApi.getCurrentPlayTime();
			}
		} catch (Exception e) {
			
		}
		return lRet;
	}
	
	/**
	 * Returns a non-null object even when the API gives null; its fields then keep their defaults.
	 */
	public DtvPvrMediaFileInfo getPlayingFileInfo() {
		DtvPvrMediaFileInfo pInfo = new DtvPvrMediaFileInfo();
		try {
			if (dtvPvrPlaerApi != null) {
				com.ralsadex.tosapi.model.DtvPvrMediaFileInfo  info = dtvPvrPlaerApi.getPlayingFileInfo();
				if (info != null) {
					pInfo.name = info.getName();
					pInfo.path = info.getPath();
					pInfo.sizeInByte = info.getSizeInByte();
				}
			}
		} catch (Exception e) {
			
		}
		return pInfo;
	}

	public int getPlayingFilePosInList() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getPlayingFilePosInList();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}

	public int getAudioTrackIndex() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getAudioTrackIndex();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}

	public int getAudioTrackNumber() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getAudioTrackNumber();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}

	/**
	 * nIndex passes through unchecked; getAudioTrackNumber gives the count of tracks.
	 */
	public void setAudioTrack(int nIndex) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setAudioTrack(nIndex);
			}
		} catch (Exception e) {
			
		}				
	}
	
	public int getSubtitleNumber() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getSubtitleNumber();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}

	public int getSubtitleIndex() {
		int nRet = 0;
		try {
			if (dtvPvrPlaerApi != null) {
				nRet = dtvPvrPlaerApi.getSubtitleIndex();
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void setSubtitle(int nIndex) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setSubtitle(nIndex);
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * The int is mapped only when 0 <= n < EN_PLAY_MODE_MAX.ordinal(). For example, -1 or a value
	 * equal to that MAX ordinal keeps EN_PLAY_MODE_NORMAL, so MAX itself is never returned.
	 */
	public EnTCLDtvPvrMediaPlayMode getPlayMode() {
		EnTCLDtvPvrMediaPlayMode nRet = EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_NORMAL;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getPlayMode();
				if (n >= 0 && n < EnTCLDtvPvrMediaPlayMode.EN_PLAY_MODE_MAX.ordinal()){
				    nRet = EnTCLDtvPvrMediaPlayMode.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	/**
	 * Sends the ordinal, so declaration order of the enum must match the API's numbering; a null
	 * argument throws NullPointerException here, which the catch absorbs.
	 */
	public void setPlayMode(EnTCLDtvPvrMediaPlayMode nMediaPlayMode) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setPlayMode(nMediaPlayMode.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Same range-checked mapping as getPlayMode, with EN_ORDER_NAME as the fallback.
	 */
	public EnTCLDtvPvrMediaSortType getMetaDataSortType() {
		EnTCLDtvPvrMediaSortType nRet = EnTCLDtvPvrMediaSortType.EN_ORDER_NAME;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getMetaDataSortType();
				if (n >= 0 && n < EnTCLDtvPvrMediaSortType.EN_ORDER_MAX.ordinal()){
				    nRet = EnTCLDtvPvrMediaSortType.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void setMetaDataSortType(EnTCLDtvPvrMediaSortType nSortType) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setMetaDataSortType(nSortType.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Out-of-range or failed reads give EN_TCL_STANDARD.
	 */
	public EnTCLPictureMode getPictureMode() {
		EnTCLPictureMode nRet = EnTCLPictureMode.EN_TCL_STANDARD;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getPictureMode();
				if (n >= 0 && n < EnTCLPictureMode.EN_TCL_MAX.ordinal()){
				    nRet = EnTCLPictureMode.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void setPictureMode(EnTCLPictureMode nMode) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setPictureMode(nMode.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Picture size is expressed as an aspect ratio; out-of-range or failed reads give EN_TCL_16X9.
	 */
	public EnTCLAspectRatio getPictureSize() {
		EnTCLAspectRatio nRet = EnTCLAspectRatio.EN_TCL_16X9;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getPictureSize();
				if (n >= 0 && n < EnTCLAspectRatio.EN_TCL_MAX.ordinal()){
				    nRet = EnTCLAspectRatio.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void setPictureSize(EnTCLAspectRatio nAspectRatio) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setPictureSize(nAspectRatio.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Same mapping with EN_TCL_STANDARD as fallback; this is the sound-mode enum, not the picture
	 * one.
	 */
	public EnTCLSoundMode getSoundMode() {
		EnTCLSoundMode nRet = EnTCLSoundMode.EN_TCL_STANDARD;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getSoundMode();
				if (n >= 0 && n < EnTCLSoundMode.EN_TCL_MAX.ordinal()){
				    nRet = EnTCLSoundMode.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void setSoundMode(EnTCLSoundMode nTclSoundMode) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setSoundMode(nTclSoundMode.ordinal());
			}
		} catch (Exception e) {
			
		}
	}

	public void setScreenMode(EnTCLDtvPvrMediaScreenMode nScreenMode) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.setScreenMode(nScreenMode.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Out-of-range or failed reads give EN_SCREEN_AUTO.
	 */
	public EnTCLDtvPvrMediaScreenMode getScreenMode() {
		EnTCLDtvPvrMediaScreenMode nRet = EnTCLDtvPvrMediaScreenMode.EN_SCREEN_AUTO;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.getScreenMode();
				if (n >= 0 && n < EnTCLDtvPvrMediaScreenMode.EN_SCREEN_MAX.ordinal()){
				    nRet = EnTCLDtvPvrMediaScreenMode.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	public void set3DMode(EnTCL3DVideoDisplayFormat n3dMode) {
		try {
			if (dtvPvrPlaerApi != null) {
				dtvPvrPlaerApi.set3DMode(n3dMode.ordinal());
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Out-of-range or failed reads give EN_TCL_3D_NONE, never EN_TCL_3D_MAX.
	 */
	public EnTCL3DVideoDisplayFormat get3DMode() {
		EnTCL3DVideoDisplayFormat nRet = EnTCL3DVideoDisplayFormat.EN_TCL_3D_NONE;
		try {
			if (dtvPvrPlaerApi != null) {
				int n = dtvPvrPlaerApi.get3DMode();
				if (n >= 0 && n < EnTCL3DVideoDisplayFormat.EN_TCL_3D_MAX.ordinal()){
				    nRet = EnTCL3DVideoDisplayFormat.values()[n];
				}
			}
		} catch (Exception e) {
			
		}
		return nRet;
	}
	
	/**
	 * Empty string on failure; a null from the API is passed through as is.
	 */
	public String getScreenshotBySeek(int nTimeSec) {
		String strRet = "";
		try {
			if (dtvPvrPlaerApi != null) {
				strRet = dtvPvrPlaerApi.getScreenshotBySeek(nTimeSec);
			}
		} catch (Exception e) {
			
		}
		return strRet;
	}
	
	/**
	 * timeUs is in microseconds, unlike setPlaySeek's seconds; result handling matches
	 * getScreenshotBySeek.
	 */
	public String getThumbnail(int width, int height, long timeUs, String path) {
		String strRet = "";
		try {
			if (dtvPvrPlaerApi != null) {
				strRet = dtvPvrPlaerApi.getThumbnail(width, height, timeUs, path);
			}
		} catch (Exception e) {
			
		}
		return strRet;
	}
	
	/**
	 * False both when the API rejects the directory and when it throws.
	 */
	public boolean setPvrScanDirectory(String dirPath) {
		boolean bRet = false;
		try {
			if (dtvPvrPlaerApi != null) {
				bRet = dtvPvrPlaerApi.setPvrScanDirectory(dirPath);
			}
		} catch (Exception e) {
			
		}
		return bRet;
	}
	
	/**
	 * On success the API's list is returned directly rather than copied; the fresh empty list is
	 * returned only when the call throws.
	 */
	public List<String> getAudioTrackInfo() {
		List<String> pInfo = new ArrayList<String>();
		try {
			if (dtvPvrPlaerApi != null) {
				pInfo = dtvPvrPlaerApi.getAudioTrackInfo();
			}
		} catch (Exception e) {
			
		}
		return pInfo;
	}
	
	/**
	 * Same pattern as getAudioTrackInfo: the API's list on success, an empty list on an exception.
	 */
	public List<String> getSubtitleInfo() {
		List<String> pInfo = new ArrayList<String>();
		try {
			if (dtvPvrPlaerApi != null) {
				pInfo = dtvPvrPlaerApi.getSubtitleInfo();
			}
		} catch (Exception e) {
			
		}
		return pInfo;		
	}
}
