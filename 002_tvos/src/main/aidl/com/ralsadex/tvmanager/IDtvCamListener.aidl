package com.ralsadex.tvmanager;

/** Told of each CAM notification; type is an EnTCLCamNtyType ordinal (DtvCiProxy). */
interface IDtvCamListener {
    void camNotify(int slot, String message, int type, String data);
}
