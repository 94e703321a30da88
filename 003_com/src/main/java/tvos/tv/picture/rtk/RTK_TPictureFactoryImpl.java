/*
 * Shows pictures through a PictureKit by way of the ITPictureFactory interface. showFile and
 * preloadFile only store a path in a ten-slot ring and return the slot number. showPicture starts
 * the kit on first use, decodes a slot only when it differs from the one last decoded, and then
 * applies the rotation and zoom changes since the previous call. setContext must run first,
 * because without a kit showPicture returns false. release(-1) stops the kit, and the next
 * showPicture restarts it.
 */
package tvos.tv.picture.rtk;

import java.lang.reflect.Method;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;

import tvos.tv.picture.ITPictureFactory;
import tvos.tv.picture.TPictureDisplayParameter;

public class RTK_TPictureFactoryImpl implements ITPictureFactory {	
	private PictureKit mPictureKit = null;
	private boolean m_startdecode = false;
	private int MAX_CACHE_NUM = 10;
	private int mCurrentId = 0;
	private int mCurrentPictureId = -1;
	/**
	 * Ring of file paths indexed by picture id; the eleventh stored path overwrites slot 0.
	 */
	private String[] mCacheFileArray = new String[MAX_CACHE_NUM];
	private static String TAG = "RTK_TPictureFactoryImpl";
	
	private int mBrowserType = 0;
	private int mDecodeRetryTimes = 0;
	private int mLastRotate = 0;
	/**
	 * Four times the step from 0 to 90 degrees, so one full turn in the constants' own units;
	 * showPicture uses it as the modulus.
	 */
	private int mRotateOneCircle = (TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_90
			- TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_0) * 4;
	private float mLastZoomPercent = 1.0f;
	
    /**
     * Codes set by DecodePictureKit: state 1 while loading, 6 on a retry, 2 when finished; result
     * 5 at start, 3 on success, 4 on failure.
     */
    private int m_decodeImageState = 0;
    private int m_decodeImageResult = 0;
    
	/**
	 * Returns 100 when the client type reported by the reflectively loaded device-info class
	 * contains "RT", otherwise 0; any exception, including a missing class or a null client type,
	 * also yields 0.
	 */
	public static int getPlatformConfidence(){
		Class clz;
		int confidence = 0;
		try {
			clz = Class.forName("com.ralsadex.deviceinfo.TDeviceInfo");
			Method getInstance = clz.getMethod("getInstance");
			Object deviceInfo = getInstance.invoke(null);
			Method getProjectID = clz.getMethod("getProjectID");
			int projectID = (Integer) getProjectID.invoke(deviceInfo);
			Method getClientType = clz.getMethod("getClientType", int.class);
			String clientType = (String) getClientType.invoke(deviceInfo, projectID);
			Log.d(TAG, "client type: " + clientType);
			if (clientType.contains("RT")) {
				confidence = 100;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return confidence;
	}
	
	/**
	 * The kit is created only on the first call; later contexts are logged but do not replace it.
	 */
	@Override
	public int setContext(Context context) {
		if(mPictureKit == null)
		{
			mPictureKit = new PictureKit(context);
			Log.d(TAG,"New RTK_PictureKit in setContext:"+context);
		}
		
		Log.d(TAG,"setContext:"+context);
		
		return 0;
	}

	/**
	 * Decodes nothing and ignores the display parameter. If the overwritten slot is the one last
	 * decoded, mCurrentPictureId is cleared so showPicture decodes the new path, e.g. after ids
	 * 0..9 the next call returns 0 again.
	 */
	@Override
	public int showFile(String filePath, TPictureDisplayParameter pictureDisplayParam) {
		int pictureId;
		pictureId = mCurrentId;
		mCacheFileArray[mCurrentId++] = filePath;
		if(pictureId == mCurrentPictureId){
			mCurrentPictureId = -1;
		}
		// The post-increment above can leave the index at 10, and this wrap brings it back to 0.
		mCurrentId = mCurrentId % MAX_CACHE_NUM;
		
		Log.d(TAG,"showFile " + filePath  + ", pictureId = " + pictureId);
		return pictureId;
	}

	/**
	 * Behaves exactly like showFile, storing the path for a later showPicture.
	 */
	@Override
	public int preloadFile(String filePath, TPictureDisplayParameter pictureDisplayParam) {
		int pictureId = mCurrentId;
		mCacheFileArray[mCurrentId++] = filePath;
		if(pictureId == mCurrentPictureId){
			mCurrentPictureId = -1;
		}
		mCurrentId = mCurrentId % MAX_CACHE_NUM;
		
		Log.d(TAG,"preloadFile " + filePath  + ", pictureId = " + pictureId);
		return pictureId;
	}

	@Override
	public boolean showPicture(int pictureId, TPictureDisplayParameter pictureDisplayParam) {
		// If starting fails, m_startdecode stays false and the check below returns false.
		if(!m_startdecode && mPictureKit != null){
			StartPictureKit(pictureDisplayParam.surfaceHolder);
		}
		
		if(pictureId < 0 || pictureId >= MAX_CACHE_NUM || mPictureKit == null || !m_startdecode){
			Log.d(TAG,"showPicture failed");
			return false;
		}
		
		// A newly decoded picture resets the rotation and zoom baselines, so later deltas are
		// measured from an unrotated picture at 1.0 zoom.
		if(mCurrentPictureId != pictureId){
			DecodePictureKit(mCacheFileArray[pictureId]);
			mCurrentPictureId = pictureId;
			mLastRotate = TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_0;
			mLastZoomPercent = 1.0f;
		}
		
		if (pictureDisplayParam.m_degreeRotate != mLastRotate) {
			Log.d(TAG, "showPicture , last rotate:" + mLastRotate + 
					", current roate: = " + pictureDisplayParam.m_degreeRotate);
			// clockwise rotation still to apply, relative to the last shown rotation
			int rotation = (pictureDisplayParam.m_degreeRotate - mLastRotate + mRotateOneCircle) % mRotateOneCircle;
			
			// Adding a full circle before the modulo keeps the difference non-negative: with
			// degree values, going from 270 to 0 gives (0 - 270 + 360) % 360 = 90, one right turn.
			if(rotation == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_90){
				mPictureKit.rightRotate();
			} else if(rotation == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_270){
				mPictureKit.leftRotate();
			} else if(rotation == TPictureDisplayParameter.MTPHOTO4K_ROTATION_CLOCKWS_180){
				mPictureKit.rightRotate();
				mPictureKit.rightRotate();
			}
			mLastRotate = pictureDisplayParam.m_degreeRotate;
		}
		
		// Only one zoom step is taken per call, however far the requested percent moved, and the
		// new value becomes the baseline.
		if(pictureDisplayParam.m_zoomPercent != mLastZoomPercent){
			if(pictureDisplayParam.m_zoomPercent < mLastZoomPercent){
				mPictureKit.zoomOut();
			} else {
				mPictureKit.zoomIn();
			}
			mLastZoomPercent = pictureDisplayParam.m_zoomPercent;
		}
		Log.d(TAG,"showPicture success:" + mCacheFileArray[pictureId] + ", pictureId = " + pictureId);
		return true;
	}
	/**
	 * Only -1 stops the kit; any other id returns 0 without clearing its cache slot.
	 */
	@Override
	public int release(int pictureId) {
		if (pictureId == -1) {
			StopPictureKit();
		}
		return 0;
	}
	
	/**
	 * setDisplay runs on every call, but startPictureKit runs only until it succeeds. A result of
	 * -1 leaves decoding unstarted, and any other result marks it started.
	 */
	public void StartPictureKit(SurfaceHolder holder)
	{
		Log.d(TAG,"setDisplay for PictureKit:"+holder);
		if(mPictureKit != null)
		{
			mPictureKit.setDisplay(holder);
		}
		
		if(false == m_startdecode)
		{
			if(mPictureKit != null)
			{
				long result = mPictureKit.startPictureKit();
				if(result == -1){
					Log.e(TAG,"New RTK_PictureKit memory is not enough => fail decode");
				}else if( result == 1 || result == -2){
					m_startdecode = true;
					Log.d(TAG,"StartPictureKit return :"+result);
				} else {
					m_startdecode = true;
					Log.d(TAG,"StartPictureKit done :"+result);
				}
			}else{
				Log.e(TAG,"RTK_PictureKit is null");
			}
		}	
	}
	
	/**
	 * Blocks the calling thread, sleeping in 100 ms steps until the decode result is final.
	 */
	public void DecodePictureKit(String mPicturePath)
	{
		int startCount = 0;
		if(mPictureKit != null)
		{
			DecoderInfo info=new DecoderInfo();
			info.decodemode=7;
			if(mBrowserType==1)
			{
				info.bUpnpFile = true;
			}
			else
			{
				info.bUpnpFile = false;
			}
			m_decodeImageState = 1;
			m_decodeImageResult = 5;
			
				
			PictureKit.loadPicture(mPicturePath, info);
			
			Log.d(TAG,"RTK_PictureKit.loadPicture");
			
			// Runs only when the kit is not started; when called from showPicture it is already
			// started, so this loop is skipped. Gives up once startCount exceeds 500.
			while( m_startdecode == false)
			{
				if(mPictureKit != null)
				{
					try{	
						Thread.sleep(100);
						Log.e(TAG,"startdecode is failed :"+startCount);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
					startCount++;
	
					if(startCount > 500){
						Log.e(TAG,"startdecode failed timeout > 5sec " );
						break ;
					}
				}
				else
				{
					Log.e(TAG,"RTK_PictureKit is null");
					return;
				}
			}
			
			int resultCount = 0;
			// Ends only through a return or when m_startdecode turns false. Statuses 1 and -9
			// sleep without counting. -5 and -1 retry at once, and the tenth such failure gives up
			// because the counter must pass 8 after nine increments. Any other negative status is
			// counted, and the 21st one fails.
			while(m_startdecode == true)
			{
				if(mPictureKit != null)
				{
					try{
						Log.e(TAG, "robin picturekit: Get Result......");
						long retstatus = mPictureKit.GetDecodeImageResult();
						if(retstatus == 1)
						{
							Log.e(TAG, "robin picturekit DecodeImage decoding");
							Thread.sleep(100);
							continue;
						}
						else if((retstatus == -5) || (retstatus == -1))
						{
							// mDecodeRetryTimes is a field, so failures carry over to the next
							// picture until success or give-up resets it.
							if(mDecodeRetryTimes > 8)
							{
								Log.e(TAG, "DecodeImage failed retry timeout > 6 times");
								Log.e(TAG, "picturekit DecodeImage failed");
								mDecodeRetryTimes = 0;
								m_decodeImageResult = 4;								
								m_decodeImageState = 2;
								return;
							}
							else
							{
								Log.e(TAG, "ret is: "+ retstatus+",DecodeImage failed now retry! ");
								mDecodeRetryTimes++;
								m_decodeImageState = 6;							
							}
						}
						else if(retstatus == -9)
						{
							Log.e(TAG, "robin picturekit DecodeImage TRANSITTING!");
							Thread.sleep(100);
							continue;
						}					
						else if(retstatus >= 0)
						{
							Log.e(TAG, "robin picturekit DecodeImage success");
							m_decodeImageResult = 3;
							mDecodeRetryTimes = 0;
							m_decodeImageState = 2;
							return;
						}
						else
						{
							Thread.sleep(100);
							resultCount++;
							if(resultCount > 20){
								Log.e(TAG,"DecodeImage failed timeout > 5sec " );
								Log.e(TAG, "robin picturekit DecodeImage failed");
								m_decodeImageResult = 4;
								mDecodeRetryTimes = 0;
								m_decodeImageState = 2;
								return;
							}
						}	
					}catch(InterruptedException e){
						e.printStackTrace();
					}	
				}
				else
				{
					Log.e(TAG,"RTK_PictureKit is null");
					m_decodeImageResult = 4;
					m_decodeImageState = 2;
					return;
				}
			}
		}
		else
		{
			Log.e(TAG,"PicDecodeRTK is not ready!!!");
			m_decodeImageResult = 4;
		}
	}
	/**
	 * Clears the flag before stopping, so the next showPicture calls StartPictureKit again.
	 */
	public void StopPictureKit()
	{
		if(mPictureKit != null && m_startdecode){
			m_startdecode = false;
			mPictureKit.stopPictureKit();

		}
	}
}
