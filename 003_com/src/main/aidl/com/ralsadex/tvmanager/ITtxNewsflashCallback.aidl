package com.ralsadex.tvmanager;

/** A client told of each teletext newsflash or alarm page (DtvTeletextProxy). */
interface ITtxNewsflashCallback {
    void OnTtxNewsflash();
}
