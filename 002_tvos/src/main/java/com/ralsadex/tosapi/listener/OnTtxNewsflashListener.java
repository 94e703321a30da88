package com.ralsadex.tosapi.listener;

/** Told of the chip's teletext newsflash or alarm page event (EventNotify.TTX_NTY_NEWSFLASH). */
public interface OnTtxNewsflashListener {
    void OnTtxNewsflash();
}
