/*
 * Defines the string ids for TV content ratings, grouped by rating system, and a value object that
 * bundles a domain, a rating system, a main rating and optional sub-ratings. Callers build
 * instances only through createRating, which copies the sub-rating list so later changes to the
 * caller's list do not reach the rating. The three fields and the sub-rating list are set once in
 * the private constructor and only read afterwards through the getters and toString. Each rating
 * constant's string value equals its own field name, so these ids can be compared directly with
 * stored strings.
 */
package tvos.tv.channel.rating;

import java.util.ArrayList;
import java.util.List;

public class TContentRating {

	private static final String TAG = "TContentRating";

	/**
	 * Each group opens with a rating-system id such as AR_TV, followed by rating ids formed by
	 * appending a suffix to that id, for example AR_TV plus _ATP gives AR_TV_ATP.
	 */
	public static final String AR_TV    = "AR_TV";
	public static final String AR_TV_ATP = "AR_TV_ATP";
	public static final String AR_TV_SAM_13 = "AR_TV_SAM_13";
	public static final String AR_TV_SAM_16 = "AR_TV_SAM_16";
	public static final String AR_TV_SAM_18 = "AR_TV_SAM_18";

	public static final String AU_TV    = "AU_TV";
	public static final String AU_TV_P  = "AU_TV_P";
	public static final String AU_TV_C  = "AU_TV_C";
	public static final String AU_TV_G  = "AU_TV_G";
	public static final String AU_TV_PG = "AU_TV_PG";
	public static final String AU_TV_M  = "AU_TV_M";
	public static final String AU_TV_MA = "AU_TV_MA";
	public static final String AU_TV_AV = "AU_TV_AV";
	public static final String AU_TV_R  = "AU_TV_R";

	public static final String BR_TV    = "BR_TV";
	public static final String BR_TV_L  = "BR_TV_L";
	public static final String BR_TV_10 = "BR_TV_10";
	public static final String BR_TV_12 = "BR_TV_12";
	public static final String BR_TV_14 = "BR_TV_14";
	public static final String BR_TV_16 = "BR_TV_16";
	public static final String BR_TV_18 = "BR_TV_18";

	/**
	 * The plain DVB ids run in steps of one from 4 to 18; the ES group adds C and X and the FR
	 * group adds U alongside the same 4 to 18 range.
	 */
	public static final String DVB = "DVB";
	public static final String DVB_4 = "DVB_4";
	public static final String DVB_5 = "DVB_5";
	public static final String DVB_6 = "DVB_6";
	public static final String DVB_7 = "DVB_7";
	public static final String DVB_8 = "DVB_8";
	public static final String DVB_9 = "DVB_9";
	public static final String DVB_10 = "DVB_10";
	public static final String DVB_11 = "DVB_11";
	public static final String DVB_12 = "DVB_12";
	public static final String DVB_13 = "DVB_13";
	public static final String DVB_14 = "DVB_14";
	public static final String DVB_15 = "DVB_15";
	public static final String DVB_16 = "DVB_16";
	public static final String DVB_17 = "DVB_17";
	public static final String DVB_18 = "DVB_18";

	public static final String ES_DVB = "ES_DVB";
	public static final String ES_DVB_C = "ES_DVB_C";
	public static final String ES_DVB_X = "ES_DVB_X";
	public static final String ES_DVB_4 = "ES_DVB_4";
	public static final String ES_DVB_5 = "ES_DVB_5";
	public static final String ES_DVB_6 = "ES_DVB_6";
	public static final String ES_DVB_7 = "ES_DVB_7";
	public static final String ES_DVB_8 = "ES_DVB_8";
	public static final String ES_DVB_9 = "ES_DVB_9";
	public static final String ES_DVB_10 = "ES_DVB_10";
	public static final String ES_DVB_11 = "ES_DVB_11";
	public static final String ES_DVB_12 = "ES_DVB_12";
	public static final String ES_DVB_13 = "ES_DVB_13";
	public static final String ES_DVB_14 = "ES_DVB_14";
	public static final String ES_DVB_15 = "ES_DVB_15";
	public static final String ES_DVB_16 = "ES_DVB_16";
	public static final String ES_DVB_17 = "ES_DVB_17";
	public static final String ES_DVB_18 = "ES_DVB_18";

	public static final String FR_DVB = "FR_DVB";
	public static final String FR_DVB_U = "FR_DVB_U";
	public static final String FR_DVB_4 = "FR_DVB_4";
	public static final String FR_DVB_5 = "FR_DVB_5";
	public static final String FR_DVB_6 = "FR_DVB_6";
	public static final String FR_DVB_7 = "FR_DVB_7";
	public static final String FR_DVB_8 = "FR_DVB_8";
	public static final String FR_DVB_9 = "FR_DVB_9";
	public static final String FR_DVB_10 = "FR_DVB_10";
	public static final String FR_DVB_11 = "FR_DVB_11";
	public static final String FR_DVB_12 = "FR_DVB_12";
	public static final String FR_DVB_13 = "FR_DVB_13";
	public static final String FR_DVB_14 = "FR_DVB_14";
	public static final String FR_DVB_15 = "FR_DVB_15";
	public static final String FR_DVB_16 = "FR_DVB_16";
	public static final String FR_DVB_17 = "FR_DVB_17";
	public static final String FR_DVB_18 = "FR_DVB_18";

	/**
	 * Unlike the DVB groups, the ISDB numeric ids continue up to 20.
	 */
	public static final String ISDB = "ISDB";
	public static final String ISDB_4 = "ISDB_4";
	public static final String ISDB_5 = "ISDB_5";
	public static final String ISDB_6 = "ISDB_6";
	public static final String ISDB_7 = "ISDB_7";
	public static final String ISDB_8 = "ISDB_8";
	public static final String ISDB_9 = "ISDB_9";
	public static final String ISDB_10 = "ISDB_10";
	public static final String ISDB_11 = "ISDB_11";
	public static final String ISDB_12 = "ISDB_12";
	public static final String ISDB_13 = "ISDB_13";
	public static final String ISDB_14 = "ISDB_14";
	public static final String ISDB_15 = "ISDB_15";
	public static final String ISDB_16 = "ISDB_16";
	public static final String ISDB_17 = "ISDB_17";
	public static final String ISDB_18 = "ISDB_18";
	public static final String ISDB_19 = "ISDB_19";
	public static final String ISDB_20 = "ISDB_20";

	public static final String KR_TV = "KR_TV";
	public static final String KR_TV_ALL   = "KR_TV_ALL";
	public static final String KR_TV_7 = "KR_TV_7";
	public static final String KR_TV_12 = "KR_TV_12";
	public static final String KR_TV_15 = "KR_TV_15";
	public static final String KR_TV_19 = "KR_TV_19";

	public static final String SG_TV = "SG_TV";
	public static final String SG_TV_G = "SG_TV_G";
	public static final String SG_TV_PG = "SG_TV_PG";
	public static final String SG_TV_PG13 = "SG_TV_PG13";
	public static final String SG_TV_NC16 = "SG_TV_NC16";
	public static final String SG_TV_M18 = "SG_TV_M18";
	public static final String SG_TV_R21 = "SG_TV_R21";

	public static final String US_TV    = "US_TV";
	public static final String US_TV_Y     = "US_TV_Y";
	public static final String US_TV_Y7         = "US_TV_Y7";
	public static final String US_TV_G  = "US_TV_G";	
	public static final String US_TV_PG  = "US_TV_PG";
	public static final String US_TV_14  = "US_TV_14";	
	public static final String US_TV_MA = "US_TV_MA";	

	public static final String US_MV    = "US_MV";
	public static final String US_MV_G = "US_MV_G";
	public static final String US_MV_PG = "US_MV_PG";
	public static final String US_MV_PG13	 = "US_MV_PG13";
	public static final String US_MV_R       = "US_MV_R";
	public static final String US_MV_NC17    = "US_MV_NC17";
	
	/**
	 * These BR_TV and US_TV ids use letter suffixes that differ from the age ratings declared in
	 * their own groups above, and are kept in a separate block.
	 */
	public static final String BR_TV_D = "BR_TV_D";
	public static final String BR_TV_S = "BR_TV_S";
	public static final String BR_TV_V = "BR_TV_V";
	public static final String US_TV_D = "US_TV_D";
	public static final String US_TV_L = "US_TV_L";
	public static final String US_TV_S = "US_TV_S";
	public static final String US_TV_V = "US_TV_V";
	public static final String US_TV_FV = "US_TV_FV";
		
	public static final String CA_TV_EN = "CA_TV_EN";
	public static final String CA_TV_EN_EXEMPT = "CA_TV_EN_EXEMPT";
	public static final String CA_TV_EN_C   = "CA_TV_EN_C";
	public static final String CA_TV_EN_C8          = "CA_TV_EN_C8";
	public static final String CA_TV_EN_G   = "CA_TV_EN_G";	
	public static final String CA_TV_EN_PG  = "CA_TV_EN_PG";	
	public static final String CA_TV_EN_14  = "CA_TV_EN_14";	
	public static final String CA_TV_EN_18  = "CA_TV_EN_18";	

	public static final String CA_TV_FR = "CA_TV_FR";
	public static final String CA_TV_FR_E           = "CA_TV_FR_E";
	public static final String CA_TV_FR_G   = "CA_TV_FR_G";
	public static final String CA_TV_FR_8   = "CA_TV_FR_8";	
	public static final String CA_TV_FR_13  = "CA_TV_FR_13";	
	public static final String CA_TV_FR_16  = "CA_TV_FR_16";	
	public static final String CA_TV_FR_18          = "CA_TV_FR_18";
		

  	/**
  	 * The only public constant whose value is not its own name; it is a domain string that can be
  	 * passed to createRating.
  	 */
  	public static final String DOMAIN_TVOS   = "tvos.tv";
	

	/**
	 * Assigned only in the private constructor and never reassigned, so a rating keeps the values
	 * it was created with.
	 */
	private String mDomain;
	private String mRatingSystem;
	private String mMainRating;
	private List<String> mSubRatings;

	/**
	 * Leaves every field null, so getters on an instance built this way return null and toString
	 * prints "null" for each field.
	 */
	protected TContentRating() {
	}

	/**
	 * Stores the strings as given without checks, so null or unknown ids are accepted.
	 */
	private TContentRating(String domain, String ratingSystem, String mainRatings, List<String> subRatings) {
		mDomain = domain;
		mRatingSystem = ratingSystem;
		mMainRating = mainRatings;
		// Copies element by element into a new ArrayList, so adding to or clearing the caller's
		// list afterwards does not change this rating.
		if (subRatings != null) {
			mSubRatings = new ArrayList<String>();
			for(int i = 0; i < subRatings.size(); i++)
				mSubRatings.add(subRatings.get(i));
		} else {
			// A null input stays null rather than becoming an empty list, so getSubRatings and
			// toString must tell "no list" from "empty list".
			mSubRatings = null;
		}
	}

	/**
	 * Thin factory over the private constructor and the only public way to set the fields; for
	 * example createRating(DOMAIN_TVOS, US_TV, US_TV_PG, null) yields a rating with no sub-rating
	 * list.
	 */
	public static TContentRating createRating(String domain, String ratingSystem, String mainRatings, List<String> subRatings) {
		return new TContentRating(domain, ratingSystem, mainRatings, subRatings);
	}

	/**
	 * Delegates to Object.equals, so two ratings are equal only when they are the same instance,
	 * even if every field matches.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * Hands back the list held by this rating, which is null when it was created with a null list,
	 * so callers need a null check before iterating.
	 */
	public List<String> getSubRatings() {
		return mSubRatings;
	}

	public String getRatingSystem() {
		return mRatingSystem;
	}

	public String getMainRating() {
		return mMainRating;
	}

	public String getDomain() {
		return mDomain;
	}

	public String flattenToString() {
		return null;
	}

	public static TContentRating unflattenFromString(String contentRatingString) {
		return null;
	}

	@Override
	public String toString() {
		// Builds the text by appending each field in quotes: with domain "tvos.tv", system US_TV,
		// main US_TV_PG and sub-ratings US_TV_D and US_TV_V it yields Object's default string
		// followed by ("tvos.tv","US_TV","US_TV_PG","US_TV_D","US_TV_V".
		String ret = super.toString() + "(";

		ret += "\"" + mDomain + "\"";
		ret += "," + "\"" + mRatingSystem + "\"";
		ret += "," + "\"" + mMainRating + "\"";
		// A null sub-rating list adds nothing, and an empty list adds nothing as well.
		if (mSubRatings != null) {
			for(int i = 0; i < mSubRatings.size(); i++) {
				ret += "," + "\"" + mSubRatings.get(i) + "\"";
			}
		}
		return ret;
	}
}
