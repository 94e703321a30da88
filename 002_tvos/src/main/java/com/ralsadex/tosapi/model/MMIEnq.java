package com.ralsadex.tosapi.model;

/**
 * A CAM enquiry (MMI "enq") as the chip fills it in: the question text, the expected answer length
 * and whether the answer is typed blind (hidden, e.g. a PIN). A new instance holds no enquiry.
 */
public class MMIEnq {
    private byte mAnsTextLen = 0;
    private byte mBlindAns = 0;
    private String mText = "";

    public void setMMIEnq(byte uAnsLen, byte blind, String text) {
        mAnsTextLen = uAnsLen;
        mBlindAns = blind;
        mText = text;
    }

    public boolean isBlindAns() {
        return mBlindAns != 0;
    }

    public int getAnsTextLen() {
        return mAnsTextLen;
    }

    public String getText() {
        return mText;
    }
}
