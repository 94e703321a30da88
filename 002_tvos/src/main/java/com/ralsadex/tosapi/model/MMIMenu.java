package com.ralsadex.tosapi.model;

/**
 * A CAM menu or list (MMI "menu") as the chip fills it in: title, subtitle, bottom line and the
 * items. A new instance holds an empty menu.
 */
public class MMIMenu {
    private byte mItemNum = 0;
    private String mTitle = "";
    private String mSubtitle = "";
    private String mBottom = "";
    private String[] mItemList = new String[0];

    public void setMMIMenu(byte uItemNum, String title, String subtitle, String bottom,
            String[] itemList) {
        mItemNum = uItemNum;
        mTitle = title;
        mSubtitle = subtitle;
        mBottom = bottom;
        mItemList = itemList;
    }

    public byte getItemNum() {
        return mItemNum;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getBottom() {
        return mBottom;
    }

    public String[] getItemList() {
        return mItemList;
    }
}
