package com.jalnetor.thefastfall;

/**
 * The ad service that the platform launcher hands to the game. The game asks it for a banner
 * once, in create().
 */
public interface AdsController {
    void showBannerAd();
}
