package com.ralsadex.tosapi.model;

/**
 * A satellite operator as the chip lists it: its id, its network id and its name.
 */
public class SatelliteOperatorInfo {
    private int mOperatorId;
    private int mNetworkId;
    private String mOperatorName;

    public SatelliteOperatorInfo(int operatorId, int networkId, String operatorName) {
        mOperatorId = operatorId;
        mNetworkId = networkId;
        mOperatorName = operatorName;
    }

    public int getOperatorId() {
        return mOperatorId;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public String getOperatorName() {
        return mOperatorName;
    }
}
