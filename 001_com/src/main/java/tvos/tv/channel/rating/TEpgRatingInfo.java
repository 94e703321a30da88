package tvos.tv.channel.rating;

/**
 * The rating of one EPG event, as the chip reports it (TvChannelApi.getEpgRatingInfo).
 */
public class TEpgRatingInfo {
    public String ratingSystem;
    public String mainRating;
}
