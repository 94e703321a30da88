/*
 * Mutable bean holding an operator's id, network id and name; setters store values as given, and a
 * new instance reads 0, 0 and null.
 */
package com.ralsadex.tvmanager.vo;

/**
 * A satellite operator as apps see it.
 */
public class SatOperatorInfo {
    private int mId;
    private int mNetworkId;
    private String mName;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getNetworkId() {
        return mNetworkId;
    }

    public void setNetworkId(int networkId) {
        mNetworkId = networkId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
