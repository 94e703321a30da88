package com.ralsadex.tosapi.model;

/**
 * The properties of one EPG event (ARIB event, component and series data) as the chip's
 * getEpgEventProperty_native returns them. resolutionRatio, copyControlType and
 * epgSeries.programPattern are ordinals of EnTCLResolutionRatio, EnTCLCopyControl and
 * EnTCLProgramPattern.
 */
public class EventPropertyInfo {
    public int parental_rate;
    public int genre;
    public int userContentType;
    public int resolutionRatio;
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
    public int copyControlType;
    public int[] epgGenre;
    public boolean isMultiGenre;
    /**
     * null when the event belongs to no series
     */
    public SeriesInfo epgSeries;

    public static class SeriesInfo {
        public int programPattern;
        public boolean expireDateValidFlag;
        public long expireDate;
        public int episodeNumber;
        public int lastEpisodeNumber;
    }
}
