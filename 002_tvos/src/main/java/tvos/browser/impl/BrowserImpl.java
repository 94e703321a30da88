/*
 * Lazily creates one BrowserImpl; the synchronized getInstance makes concurrent first calls share
 * it and returns it as a Browser.
 */
package tvos.browser.impl;

import tvos.browser.Browser;

/**
 * The one Browser of the process.
 */
public class BrowserImpl implements Browser {
    private static BrowserImpl sInstance = null;

    public static synchronized Browser getInstance() {
        if (sInstance == null) {
            sInstance = new BrowserImpl();
        }
        return sInstance;
    }
}
