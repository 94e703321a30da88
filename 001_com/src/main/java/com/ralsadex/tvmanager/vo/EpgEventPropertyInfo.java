/*
 * Plain data holder with public fields and no logic: whoever fills it sets each field directly,
 * and until then the ints read 0, the booleans false, and the strings, arrays and enum fields
 * null.
 */
package com.ralsadex.tvmanager.vo;

/**
 * The properties of one EPG event as the SDK hands them to apps (TvChannelApi.getEpgEventProperty).
 */
public class EpgEventPropertyInfo {
    public int parental_rate;
    public int genre;
    public int userContentType;
    public EnTCLResolutionRatio resolutionRatio;
    public boolean independentFlag;
    public boolean associatedContentsFlag;
    public int subtitleContent;
    public int dataContent;
    public String eventRealyInfo;
    public boolean isMutiview;
    public int[] epgMutiviewList;
    public int[] audioComTypeList;
    public boolean isMultiLingual;
    public String flexibleItemChar;
    public int[] epgUserContentType;
    public boolean isMultiUserContentType;
    public int[] epgUserContentTypeCS;
    public EnTCLCopyControl copyControlType;
    public int[] epgGenre;
    public boolean isMultiGenre;
    /**
     * Series details sit in a separate object, which stays null unless the filler sets it.
     */
    public EpgSeriesInfo epgSeries;
}
