package com.ralsadex.tvmanager.vo;

/**
 * System country; the ordinal is the chip's country code (TvChannelApi.get/setSystemCountry),
 * EN_TCL_COUNTRY_NUM the bound. getCountryCode() gives the ISO 3166 code that TclTvService writes
 * to the wifi country property.
 */
public enum EnTCLCountry {
    EN_TCL_ARAB("AE"),
    EN_TCL_SPAIN("ES"),
    EN_TCL_BRAZIL("BR"),
    EN_TCL_URUGUAY("UY"),
    EN_TCL_PERU("PE"),
    EN_TCL_ARGENTINA("AR"),
    EN_TCL_CHILE("CL"),
    EN_TCL_VENEZUELA("VE"),
    EN_TCL_ECUADOR("EC"),
    EN_TCL_COSTARICA("CR"),
    EN_TCL_PARAGUAY("PY"),
    EN_TCL_BOLIVIA("BO"),
    EN_TCL_BELIZE("BZ"),
    EN_TCL_NICARAGUA("NI"),
    EN_TCL_GUATEMALA("GT"),
    EN_TCL_PHILIPPINES("PH"),
    EN_TCL_SALVADO("SV"),
    EN_TCL_AUSTRALIA("AU"),
    EN_TCL_SINGAPORE("SG"),
    EN_TCL_FRANCE("FR"),
    EN_TCL_NEWZEALAND("NZ"),
    EN_TCL_JAPAN("JP"),
    EN_TCL_COUNTRY_NUM("");

    private final String mCountryCode;

    EnTCLCountry(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }
}
