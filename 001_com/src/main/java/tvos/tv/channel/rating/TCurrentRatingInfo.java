package tvos.tv.channel.rating;

/**
 * The rating of the programme now playing, as the chip reports it (TvChannelApi.getCurrentRatingInfo).
 */
public class TCurrentRatingInfo {
    public String ratingSystem;
    public String mainRating;
}
