package com.ralsadex.factory.commands;

import android.content.Context;

/**
 * The one FactoryCommands of the process. The first caller's context is kept.
 */
public class FactoryCommandsImpl implements FactoryCommands {
    private static FactoryCommandsImpl sInstance = null;
    private Context mContext;

    private FactoryCommandsImpl(Context context) {
        mContext = context;
    }

    public static synchronized FactoryCommands getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FactoryCommandsImpl(context);
        }
        return sInstance;
    }
}
