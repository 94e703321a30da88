package com.ralsadex.tosapi.model;

/**
 * Pixel report of a screen region, filled in place by the chip (TvVideoApi.getPixelInfo). No
 * built caller reads its fields.
 */
public class ScreenPixelInfo {
}
