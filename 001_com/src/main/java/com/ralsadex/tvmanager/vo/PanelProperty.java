package com.ralsadex.tvmanager.vo;

/**
 * Panel size in pixels, filled in place by the chip (TvVideoApi.getPanelWidthHeight).
 */
public class PanelProperty {
    public int width;
    public int height;

    @Override
    public String toString() {
        return "PanelProperty{width=" + width + ", height=" + height + "}";
    }
}
