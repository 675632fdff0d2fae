// Stand-in for the ad service: no ads are shown on the desktop. A banner request is only logged.
package com.jalnetor.thefastfall;

import com.badlogic.gdx.Gdx;

public class LogAdsController implements AdsController {
    @Override
    public void showBannerAd() {
        Gdx.app.log("AdsController", "banner ad requested");
    }
}
