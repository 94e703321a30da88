/*
 * Holds shared configuration constants. String keys name each setting, and int codes are the
 * values a setting can take. Each key joins one of three group prefixes (audio, video or 3D) to a
 * suffix, so the same suffix in two groups still gives two distinct keys. Int codes are small
 * numbers starting at 0 in each list and repeating across lists, so a code means nothing without
 * knowing which list it belongs to. Many lists end in a MAX or NUM entry equal to the count of
 * codes before it, usable as an exclusive upper bound. Every field is static final with a constant
 * initialiser, so Java inlines the values into the classes that use them, and changing one needs
 * those classes recompiled.
 */
package com.ralsadex.tosapi.common;

/**
 * Has no instance state and no methods of its own; the constants are meant to be read statically,
 * as ConfigType.CFG_VOLUME and so on.
 */
public class ConfigType
{
	/************************/
	/** audio global types **/
	/************************/
	public static final String AUDIO 						= "grp_audio_";
	/**
	 * Each audio key is the prefix plus a suffix, for example CFG_VOLUME becomes grp_audio_volume.
	 * Renaming a suffix changes the key string itself, so anything compared against the old string
	 * stops matching.
	 */
	public static final String CFG_AUDIO_MODE 				= AUDIO + "audio_mode";
	public static final String CFG_AUDIO_SCENE 				= AUDIO + "audio_scene";
	public static final String CFG_BALANCE 					= AUDIO + "balance";
	public static final String CFG_VOLUME 					= AUDIO + "volume";
	public static final String CFG_AVC_VOLUME				= AUDIO + "avc_volume";
	public static final String CFG_AUDIO_MUTE 				= AUDIO + "mute";
	public static final String CFG_SPDIF_OUT 				= AUDIO + "spdif_out";
	public static final String CFG_SRS 						= AUDIO + "srs";
	public static final String CFG_VIRTUAL_BASS 			= AUDIO + "virtual_bass";
	public static final String CFG_KTV_MIC 					= AUDIO + "mic_volume";
	public static final String CFG_KTV_MP3 					= AUDIO + "mp3_volume";
	/**
	 * The band suffixes keep their mixed case, such as eq_1KHZ_type, and String equality is case
	 * sensitive, so they must be reproduced exactly.
	 */
	public static final String CFG_AUDIO_EQ_100HZ_TYPE 		= AUDIO + "eq_100HZ_type";
	public static final String CFG_AUDIO_EQ_300HZ_TYPE 		= AUDIO + "eq_300HZ_type";
	public static final String CFG_AUDIO_EQ_1KHZ_TYPE 		= AUDIO + "eq_1KHZ_type";
	public static final String CFG_AUDIO_EQ_3KHZ_TYPE 		= AUDIO + "eq_3KHZ_type";
	public static final String CFG_AUDIO_EQ_10KHZ_TYPE 		= AUDIO + "eq_10KHZ_type";
	public static final String CFG_AUDIO_WIDE_STEREO 		= AUDIO + "wide_stereo";
	public static final String CFG_AUDIO_DTV_AUDIO_DELAY 	= AUDIO + "dtv_audio_delay";
	public static final String CFG_AUDIO_SPDIF_DELAY 		= AUDIO + "spdif_delay";
	public static final String CFG_AUDIO_AUDIO_FORMAT 		= AUDIO + "audio_format";
	public static final String CFG_MAX_VOLUME 				= AUDIO + "max_volume";
	public static final String CFG_AUDIO_DESCRIPTION 		= AUDIO + "description";
	public static final String CFG_AUDIO_AUDIO_LANGUAGE_INFO= AUDIO + "language_info";
	public static final String CFG_AUDIO_DESCRIPTION_MIX_LEVEL = AUDIO + "description_mix_level";
	public static final String CFG_AUDIO_DTV_STEREO_SOUND_MODE = AUDIO + "dtv_stereo_sound_mode";
	public static final String CFG_SPEAKER 				= AUDIO + "speaker";
	public static final String CFG_ATMOS_ENABLED        = AUDIO + "atmos_enabled";

	/** audio_mode **/
	public static final int AUDIO_MODE_STANDARD		= 0;
	/**
	 * Audio mode codes run from 0 to 10 with no MAX entry, so the highest valid code is
	 * AUDIO_MODE_LIVE itself.
	 */
	public static final int AUDIO_MODE_MUSIC		        = 1;
	public static final int AUDIO_MODE_MOVIE 		= 2;
	public static final int AUDIO_MODE_NEWS 		= 3;
	public static final int AUDIO_MODE_USER			= 4;
	public static final int AUDIO_MODE_SUBWOOFER            = 5;
	public static final int AUDIO_MODE_STADIUM		= 6;
	public static final int AUDIO_MODE_GAME			= 7;
	public static final int AUDIO_MODE_SPORT		= 8;
	public static final int AUDIO_MODE_SMART		= 9;
	public static final int AUDIO_MODE_LIVE			= 10;

	/** audio_scene **/
	public static final int AUDIO_SCENE_DESKTOP	= 0;
	/**
	 * Three scene codes, 0 to 2, also without a MAX entry.
	 */
	public static final int AUDIO_SCENE_HANGUP	= 1;
	public static final int AUDIO_SCENE_USER 	= 2;



	/** spdif_out **/
	public static final int SPDIF_OUT_OFF 			= 0;
	/**
	 * Four S/PDIF output codes, 0 to 3, with off as 0, so an int field never set defaults to off.
	 */
	public static final int SPDIF_OUT_PCM 			= 1;
	public static final int SPDIF_OUT_AUTO			= 2;
	public static final int SPDIF_OUT_PASSTHROUGH	= 3;

	/** audio mute **/
	public static final int AUDIO_MUTE_ON = 0;
	/**
	 * Mute uses 0 for on and 1 for off, the reverse of a true-as-1 mapping. A boolean therefore
	 * has to go through these constants rather than a cast or ternary on 1 and 0. The AVC and SRS
	 * switches below use the same 0-is-on order.
	 */
	public static final int AUDIO_MUTE_OFF = 1;

	/** AVC volume switch **/
	public static final int AVC_VOLUME_ON = 0;
	public static final int AVC_VOLUME_OFF = 1;

	//SRS switch
	public static final int SRS_ON = 0;
	public static final int SRS_OFF = 1;

	/**
	 * These two codes, 0 and 1, choose between the two KTV volumes. They are separate from the
	 * string keys CFG_KTV_MP3 and CFG_KTV_MIC, which name settings rather than select one.
	 */
	public static final int KTV_MP3_VOLUME = 0;
	public static final int KTV_MIC_VOLUEM = 1;

	/***************************/
	/** video global types	 ***/
	/***************************/
	public static final String VIDEO 						= "grp_video_";
	/**
	 * Video keys use the grp_video_ prefix. For example, CFG_TYPE_PIC_MODE is grp_video_pic_mode,
	 * which differs from the 3D CFG_TYPE_PICTURE_MODE, grp_3d_pic_mode, only by prefix.
	 */
	public static final String CFG_TYPE_PIC_MODE 			= VIDEO + "pic_mode";
	public static final String CFG_TYPE_RATIO 				= VIDEO + "ratio";
	public static final String CFG_TYPE_PC_HPOS 			= VIDEO + "pc_hpos";
	public static final String CFG_TYPE_PC_VPOS 			= VIDEO + "pc_vpos";
	public static final String CFG_TYPE_PC_CLOCK 			= VIDEO + "pc_clock";
	public static final String CFG_TYPE_PC_PHASE		 	= VIDEO + "pc_phase";
	public static final String CFG_TYPE_BACKLIGHT 			= VIDEO + "backlight";
	public static final String CFG_TYPE_BACKLIGHT_EXT 		= VIDEO + "backlight_ex";
	public static final String CFG_TYPE_BACKLIGHT_ENABLE 	= VIDEO + "backlight_enable";
	public static final String CFG_TYPE_BRIGHTNESS 			= VIDEO + "brightness";
	public static final String CFG_TYPE_CONTRAST 			= VIDEO + "contrast";
	public static final String CFG_TYPE_SATURATION 			= VIDEO + "saturation";
	public static final String CFG_TYPE_SHARPNESS	 		= VIDEO + "sharpness";
	public static final String CFG_TYPE_HUE 				= VIDEO + "hue";
	/**
	 * CFG_TYPE_SHARP and CFG_TYPE_SHARPNESS are two different keys, sharp and sharpness, not
	 * aliases of one another.
	 */
	public static final String CFG_TYPE_SHARP 				= VIDEO + "sharp";
	public static final String CFG_TYPE_COLOR_TEMP 			= VIDEO + "color_temp";
	public static final String CFG_TYPE_NATURE_LIGHT 		= VIDEO + "nature_light";
	public static final String CFG_TYPE_LIGHT_SENSOR 		= VIDEO + "light_sensor";
	public static final String CFG_TYPE_DCC 				= VIDEO + "dcc";
	public static final String CFG_TYPE_MEMC 				= VIDEO + "memc";
	public static final String CFG_TYPE_PIC_VIEW 			= VIDEO + "pic_view";
	public static final String CFG_TYPE_PANEL_MODE 			= VIDEO + "panel_mode";
	public static final String CFG_TYPE_PIC_TYPE 			= VIDEO + "pic_type";
	public static final String CFG_TYPE_GAMMA 				= VIDEO + "gamma";
	public static final String CFG_TYPE_GRAPHIC_BACKLIGHT 	= VIDEO + "graphic_backlight";

	/**
	 * From here the suffixes switch from snake case to camel case, such as noiseReductionMode.
	 * Each is used exactly as written, so a lookup must match it character for character.
	 */
	public static final String CFG_TYPE_PQDEMO_MODE  		= VIDEO + "pqdemo_mode";
	public static final String CFG_TYPE_NOISE_REDUCTION_MODE= VIDEO + "noiseReductionMode";
	public static final String CFG_TYPE_MPEG_NR_MODE 		= VIDEO + "mpegNRMode";
	public static final String CFG_TYPE_RGB_MODE 			= VIDEO + "rgbMode";
	public static final String CFG_TYPE_FLESH_TONE_MODE     = VIDEO + "fleshTone";
	public static final String CFG_TYPE_FILM_MODE_ENABLE    = VIDEO + "filmModeEnable"; //FILM_MODE
	public static final String CFG_TYPE_GAMEE_MODE          = VIDEO + "gameMode";
	public static final String CFG_TYPE_WHITE_BLANCE_R_MODE = VIDEO + "whiteBalanceR";
	public static final String CFG_TYPE_WHITE_BLANCE_G_MODE = VIDEO + "whiteBalanceG";
	public static final String CFG_TYPE_WHITE_BLANCE_B_MODE = VIDEO + "whiteBalanceB";
	public static final String CFG_TYPE_WHITE_BLANCE_R_OFFSET = VIDEO + "whiteBalanceROffset" ;
	public static final String CFG_TYPE_WHITE_BLANCE_G_OFFSET = VIDEO + "whiteBalanceGOffset" ;
	public static final String CFG_TYPE_WHITE_BLANCE_B_OFFSET = VIDEO + "whiteBalanceBOffset";
	public static final String CFG_TYPE_BLACK_STRETCH_MODE  = VIDEO + "blackStretchMode";
	public static final String CFG_TYPE_OVER_SCAN_ENABLE    = VIDEO + "overScanEnable";
	public static final String CFG_TYPE_BLUR_LEVEL          = VIDEO + "blurLevel";
	public static final String CFG_TYPE_JUDDER_LEVEL        = VIDEO + "judderLevel";
	public static final String CFG_TYPE_COLOR_ENHANCE       = VIDEO + "colorEnhance";
	public static final String CFG_TYPE_AUTO_VIDEO_FORMAT   = VIDEO + "autoVideoFormat";
	public static final String CFG_TYPE_ENERGY_SAVING       = VIDEO + "energySaving";
	public static final String CFG_TYPE_AVSYNC_TIMEOUT      = VIDEO + "avSyncTimeout";
	public static final String CFG_TYPE_DE_CONTOUR_LEVEL 	= VIDEO + "deContourLevel";
	public static final String CFG_TYPE_MOTION_TOTAL 		= VIDEO + "motionTotal";

	/**
	 * Picture mode codes run 0 to 4, and PIC_MODE_MAX is 5, their count, so valid values satisfy 0
	 * <= v < PIC_MODE_MAX. The 3D picture list further down is different: its user code is 1, not
	 * 3.
	 */
	public static final int PIC_MODE_STANDARD		= 0;   //标准
	public static final int PIC_MODE_VIVID			= 1;   //生动
	public static final int PIC_MODE_MILD			= 2;   //柔和
	public static final int PIC_MODE_USER			= 3;   //用户
	public static final int PIC_MODE_STUDIO			= 4;   //专业
	public static final int PIC_MODE_MAX			= 5;

	/** ratio **/
	public static final int RATIO_AUTO			= 0;
	/**
	 * Ratio codes run 0 to 14, and RATIO_MAX 15 is the exclusive bound. The first three, auto 0,
	 * 16x9 1 and 4x3 2, carry the same numbers as the 3D aspect codes.
	 */
	public static final int RATIO_16X9			= 1;
	public static final int RATIO_4X3			= 2;
	public static final int RATIO_SUPERLIVE		= 3;
	public static final int RATIO_CINERAMA		= 4;
	public static final int RATIO_14X9_ZOOM		= 5;
	public static final int RATIO_16X9_ZOOM		= 6;
	public static final int RATIO_16X9_ZOOMUP	= 7;
	public static final int RATIO_14X9			= 8;
	public static final int RATIO_STRETCH_ZOOM	= 9;
	public static final int RATIO_WIDE_ZOOM		= 10;
	public static final int RATIO_ZOOM_2		= 11;
	public static final int RATIO_WIDE_ZOOM2 	= 12;
	public static final int RATIO_NATIVE 		= 13;
	public static final int RATIO_DOT_BY_DOT 	= 14;
	public static final int RATIO_MAX			= 15;
	/** color temp **/
	public static final int COLOR_TEMP_STANDARD			= 0;
	/**
	 * Four colour temperatures, 0 to 3, with MAX 4. The 3D list has no personal entry, so its MAX
	 * is 3, and a 2D value of 3 falls outside that range.
	 */
	public static final int COLOR_TEMP_COOL				= 1;
	public static final int COLOR_TEMP_WARM				= 2;
	public static final int COLOR_TEMP_PERSONAL			= 3;
	public static final int COLOR_TEMP_MAX				= 4;
	/** dcc **/
	public static final int DCC_DISENABLE	= 0;
	/**
	 * Here 0 means disabled and 1 enabled, the opposite order from the mute, AVC and SRS switches.
	 */
	public static final int DCC_ENABLE		= 1;
	/** memc **/
	public static final int MEMC_OFF	= 0;
	/**
	 * Six MEMC levels, 0 to 5, with no MAX entry.
	 */
	public static final int MEMC_LOW	= 1;
	public static final int MEMC_MIDDLE = 2;
	public static final int MEMC_HIGH	= 3;
	public static final int MEMC_CUSTOMER = 4;
	public static final int MEMC_24PFILM = 5;
	/** pic view **/
	public static final int PIC_VIEW_FULL		= 0;
	/**
	 * The view, panel, type and fine tune lists each end in a MAX equal to their code count: 2, 2,
	 * 3 and 2 respectively.
	 */
	public static final int PIC_VIEW_NORMAL		= 1;
	public static final int PIC_VIEW_MAX		= 2;
	/** panel mode **/
	public static final int PANEL_MODE_4K2K		= 0;
	public static final int PANEL_MODE_NORMAL	= 1;
	public static final int PANEL_MODE_MAX		= 2;
	/** pic type **/
	public static final int PIC_TYPE_AUTO		= 0;
	public static final int PIC_TYPE_VIDEO		= 1;
	public static final int PIC_TYPE_PC			= 2;
	public static final int PIC_TYPE_MAX		= 3;
	/** fine tune type **/
	public static final int FINE_TUNE_UP		= 0;
	public static final int FINE_TUNE_DOWN		= 1;
	public static final int FINE_TUNE_MAX		= 2;


	/**
	 * Five codes, 0 to 4, with no MAX entry; MSG_TO_DBC_DEFAULT at 4 is the last.
	 */
	public static final int MSG_TO_DBC_GRAPHIC = 0;
	public static final int MSG_TO_DBC_TV = 1;
	public static final int MSG_TO_DBC_NO_SIGNAL = 2;
	public static final int MSG_TO_DBC_HAS_SIGNAL = 3;
	public static final int MSG_TO_DBC_DEFAULT = 4;

	//降噪
	public static final int PIC_NOISE_REDUCTION_OFF 	= 0;  //降噪关
	/**
	 * Auto sits at 4, after the graded levels, and MAX 5 bounds all five codes. The MPEG list
	 * below has no auto entry, so its MAX is 4, and a value of 4 taken from this list is out of
	 * range there.
	 */
	public static final int PIC_NOISE_REDUCTION_LOW 	= 1;  //低
	public static final int PIC_NOISE_REDUCTION_MIDDLE 	= 2;  //中
	public static final int PIC_NOISE_REDUCTION_HIGH 	= 3;  //高
	public static final int PIC_NOISE_REDUCTION_AUTO 	= 4;  //自动
	public static final int PIC_NOISE_REDUCTION_MAX		= 5;  //MAX

	//MPEG_降噪
	public static final int PIC_MPEG_NR_OFF 	        = 0;  //MPEG_降噪关
	public static final int PIC_MPEG_NR_LOW 			= 1;  //低
	public static final int PIC_MPEG_NR_MIDDLE 			= 2;  //中
	public static final int PIC_MPEG_NR_HIGH 			= 3;  //高
	public static final int PIC_MPEG_NR_MAX  			= 4;  //MAX

	//RGB
	public static final int PIC_RGB_OFF 	        = 0;  //RGB 关
	/**
	 * Off is 0, and 1 to 3 each select a single colour channel; MAX 4 bounds them.
	 */
	public static final int PIC_RGB_RED_ONLY 		= 1;  //仅显示红色
	public static final int PIC_RGB_GREEN_ONLY		= 2;  //仅显示绿色
	public static final int PIC_RGB_BLUE_ONLY 		= 3;  //仅显示蓝色
	public static final int PIC_RGB_MAX				= 4;  //MAX

	//black stretch mode 动态对比
	public static final int PIC_BLACK_OFF 		= 0;  //动态对比关
	/**
	 * Three black stretch codes, 0 to 2, bounded by MAX 3.
	 */
	public static final int PIC_BLACK_LOW 		= 1;  //动态对比低
	public static final int PIC_BLACK_HIGH		= 2;  //动态对比高
	public static final int PIC_BLACK_MAX		= 3;  //MAX

	//energy saving mode
	public static final int PIC_ENERGY_SAVING_OFF 		= 0;  //节能关
	/**
	 * Four energy saving codes, 0 to 3, with MAX 4 as the bound.
	 */
	public static final int PIC_ENERGY_SAVING_LOW 		= 1;  //节能低
	public static final int PIC_ENERGY_SAVING_HIGH 		= 2;  //节能高
	public static final int PIC_ENERGY_SAVING_HDR 		= 3;  //节能HDR
	public static final int PIC_ENERGY_SAVING_MAX 		= 4;  //MAX

	/*******************/
	/** 3d types **/
	/******************/
	public static final String ThreeD 							= "grp_3d_";
	/**
	 * 3D keys use the grp_3d_ prefix. Suffixes such as brightness, contrast, saturation,
	 * color_temp, gamma and pic_mode repeat video suffixes but form separate keys, for example
	 * grp_3d_brightness beside grp_video_brightness.
	 */
	public static final String CFG_TYPE_DISPLAY_FORMAT 							= ThreeD + "display_format";
	public static final String CFG_TYPE_3Dto2D 									= ThreeD + "3dto2d";
	public static final String CFG_TYPE_DEPTH 									= ThreeD + "depth";
	public static final String CFG_TYPE_OUTPUT_ASPECT_MODE 						= ThreeD + "output_aspect";
	public static final String CFG_TYPE_PICTURE_MODE 							= ThreeD + "pic_mode";
	public static final String CFG_TYPE_3D_BRIGHTNESS 							= ThreeD + "brightness";
	public static final String CFG_TYPE_3D_CONTRAST 							= ThreeD + "contrast";
	public static final String CFG_TYPE_3D_SATURATION 							= ThreeD + "saturation";
	public static final String CFG_TYPE_3D_COLOR_TEMP 							= ThreeD + "color_temp";
	public static final String CFG_TYPE_SELF_DETECT 							= ThreeD + "self_detect";
	public static final String CFG_TYPE_LR_VIEW_SWITCH 							= ThreeD + "lr_view_switch";
	public static final String CFG_TYPE_3D_GAMMA 								= ThreeD + "gamma";
	public static final String CFG_TYPE_3D_NAVIGATION							= ThreeD + "navigation";
	/** formats **/
	public static final int FORMAT_NONE             = 0  ;
	/**
	 * Ten formats, 0 to 9, with FORMAT_MAX 10. Because FORMAT_NONE is 0, an int field that was
	 * never assigned reads as no format.
	 */
	public static final int FORMAT_SIDE_BY_SIDE     = 1  ;
	public static final int FORMAT_TOP_BOTTOM       = 2  ;
	public static final int FORMAT_FRAME_PACKING 	= 3  ;
	public static final int FORMAT_LINE_ALTERNATIVE = 4  ;
	public static final int FORMAT_2DTO3D           = 5  ;
	public static final int FORMAT_AUTO             = 6  ;
	public static final int FORMAT_CHECK_BOARD      = 7  ;
	public static final int FORMAT_PIXEL_ALTERNATIVE= 8  ;
	public static final int FORMAT_ALTERNATIVE      = 9  ;
	public static final int FORMAT_MAX              = 10 ;

	/** 3d to 2d function **/
	public static final int T3DTO2D_OFF = 0;
	/**
	 * 0 turns the 3D-to-2D conversion off, and 1 and 2 pick the left or right view; MAX 3 is the
	 * bound.
	 */
	public static final int T3DTO2D_LEFT = 1;
	public static final int T3DTO2D_RIGHT = 2;
	public static final int T3DTO2D_MAX = 3;

	/** Aspect modes **/
	public static final int ASPECT_AUTO						= 0;
	/**
	 * Three aspect codes, 0 to 2, bounded by ASPECT_MAX 3.
	 */
	public static final int ASPECT_16X9						= 1;
	public static final int ASPECT_4X3						= 2;
	public static final int ASPECT_MAX						= 3;

	/** pic mode **/
	public static final int PIC_STANDARD = 0;
	/**
	 * Only two 3D picture codes, standard 0 and user 1, so PIC_MAX is 2.
	 */
	public static final int PIC_USER = 1;
	public static final int PIC_MAX = 2;

	/** color temp **/
	public static final int COLOR_TEMP_3D_STANDARD		= 0;
	/**
	 * Three 3D colour temperatures, 0 to 2; COLOR_TEMP_3D_MAX is 3.
	 */
	public static final int COLOR_TEMP_3D_COOL			= 1;
	public static final int COLOR_TEMP_3D_WARM			= 2;
	public static final int COLOR_TEMP_3D_MAX			= 3;

	//3d navigation
	public static final int T3D_NAVIGATION_MANAUL = 0;                   // 手动
	/**
	 * Four navigation codes, 0 to 3. The bound here is spelled T3D_NAVIGATION_MAXL and equals 4.
	 */
	public static final int T3D_NAVIGATION_AUTO   = 1;                    // 自动
	public static final int T3D_NAVIGATION_SEMI_AUTO = 2;          // 半自动
	public static final int T3D_NAVIGATION_AUTO_3D_TO_2D = 3;        // 自动(3D转2D)
	public static final int T3D_NAVIGATION_MAXL = 4;

	/** Mixed dimming modes **/
	public static final int MIXED_DIMMING_MODE_OFF			= 0;
	/**
	 * Three mixed dimming codes, 0 to 2, with no MAX entry.
	 */
	public static final int MIXED_DIMMING_MODE_ON			= 1;
	public static final int MIXED_DIMMING_MODE_NORMAL		= 2;

	/** Act exec **/
	public static final int ACT_EXEC						= 0;
	/**
	 * ACT_EXEC_SAVE is its own code, 2, not a bit combination. ACT_EXEC | ACT_SAVE is 0 | 1 = 1,
	 * which equals ACT_SAVE, so OR-ing the first two cannot produce it.
	 */
	public static final int ACT_SAVE						= 1;
	public static final int ACT_EXEC_SAVE					= 2;


	/** HDMI EDID VER **/
	public static final int HDMI_EDID_AUTO					= 0;
	/**
	 * This list ends in HDMI_EDID_NUM instead of MAX, but its value 3 is likewise the count of
	 * codes 0 to 2.
	 */
	public static final int HDMI_EDID_V1_4					= 1;
	public static final int HDMI_EDID_V2_0					= 2;
	public static final int HDMI_EDID_NUM					= 3;

	//DE_CONTOUR
	public static final int PIC_DE_CONTOUR_LEVEL_OFF			= 0;
	/**
	 * Three codes, off 0, low 1 and high 2, bounded by PIC_DE_CONTOUR_LEVEL_MAX 3.
	 */
	public static final int PIC_DE_CONTOUR_LEVEL_LOW			= 1;
	public static final int PIC_DE_CONTOUR_LEVEL_HIGH			= 2;
	public static final int PIC_DE_CONTOUR_LEVEL_MAX			= 3;
}
