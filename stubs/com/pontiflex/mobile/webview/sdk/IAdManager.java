package com.pontiflex.mobile.webview.sdk;

/**
 * Stand-in for the offer network's ad manager, which can't be had here (see AdManagerFactory).
 */
public interface IAdManager {
    void startMultiOfferActivity();
}
