package com.jalnetor.thefastfall.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.thefastfall.LogAdsController;
import com.jalnetor.thefastfall.TheFastFall;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("The Fast Fall");
        config.setWindowedMode(540, 960);
        // The game moves per frame, not per second, so the frame rate is fixed.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new TheFastFall(new LogAdsController()), config);
    }
}
