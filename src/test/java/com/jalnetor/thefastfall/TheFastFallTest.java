/*
 * Runs the game frame by frame without a window or GPU: each test builds a fresh game over mocked
 * libGDX services and a headless preferences file in a temporary directory. It then calls render()
 * and sends touches through the input processor the game installed. Setup copies enemyY after
 * create() and before the first frame, then renders once, so every test starts on the ready
 * screen. Helpers turn y-up camera points into y-down screen touches, start play, place the ball
 * and end a game. As the assertions expect, gameState 0 is the ready screen, 1 is play and 2
 * follows a loss.
 */
package com.jalnetor.thefastfall;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.TimeUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.IntBuffer;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

/** Runs the game frame by frame on libGDX's headless files with a mocked GL, screen, input and audio. */
class TheFastFallTest {
    /**
     * The mocked graphics report these sizes, so every expected value is derived from them with
     * integer division where both sides are int, e.g. H / 200 = 4, H / 140 = 6 and W / 50 = 10.
     */
    static final int W = 540, H = 960;

    /**
     * JUnit gives each test a new empty directory, so no high score carries over between tests.
     */
    @TempDir
    File prefsDir;
    TheFastFall game;
    AdsController ads = mock(AdsController.class);
    Music music = mock(Music.class);
    Preferences prefs;
    /**
     * Captured from setInputProcessor and handed back by getInputProcessor, so tap and drag reach
     * whatever processor the game installed.
     */
    InputProcessor processor;
    /**
     * Read by the mocked getX and getY when they are called, so polled coordinates match the last
     * event that tap or drag sent.
     */
    int touchX, touchY;
    /**
     * Floor heights as create() laid them out, used to check that a lost life or a new game
     * restores the starting field.
     */
    float[] startField;

    @BeforeAll
    static void natives() {
        GdxNativesLoader.load();
    }

    @BeforeEach
    void start() {
        Application app = mock(Application.class);
        // The "highscore" preferences are backed by a real file, so a value the game saves can be
        // read back through a second handle.
        prefs = storedPrefs();
        when(app.getPreferences("highscore")).thenReturn(prefs);
        Gdx.app = app;
        Gdx.files = new HeadlessFiles();

        GL20 gl = mock(GL20.class);
        // Every shader and program gets id 1, and status() reports success for compile and link
        // checks, so shader setup passes without a GPU.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(inv -> status(inv.getArgument(1), inv.getArgument(2))).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(inv -> status(inv.getArgument(1), inv.getArgument(2))).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(W);
        when(graphics.getHeight()).thenReturn(H);
        Gdx.graphics = graphics;

        Input input = mock(Input.class);
        when(input.getX()).thenAnswer(inv -> touchX);
        when(input.getY()).thenAnswer(inv -> touchY);
        doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(inv -> processor);
        Gdx.input = input;

        Audio audio = mock(Audio.class);
        // newMusic returns this one mock, so tests can verify play and stop on it.
        when(audio.newMusic(any())).thenReturn(music);
        Gdx.audio = audio;

        game = new TheFastFall(ads);
        game.create();
        // Cloned between create() and the first render, so it holds the field before any frame
        // moves it.
        startField = game.enemyY.clone();
        game.render();
    }

    /** The "highscore" preferences as stored in the file, read anew. */
    Preferences storedPrefs() {
        // A new HeadlessPreferences reads the file again, so it shows only what has reached the
        // file, not values pending in prefs.
        return new HeadlessPreferences(new HeadlessFileHandle(new File(prefsDir, "highscore"), Files.FileType.Absolute));
    }

    static Object status(int name, IntBuffer out) {
        // Writes 1 for compile and link status queries and 0 for any other query; null is returned
        // because the mocked GL methods are void.
        out.put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
        return null;
    }

    /** A tap at a point in the camera's y-up pixels, sent through the processor the game installed. */
    void tap(float x, float y) {
        touchX = (int) x;
        // Screen y runs downward, so camera y = H / 3.2 = 300 becomes screen y 960 - 300 = 660.
        touchY = (int) (H - y);
        Gdx.input.getInputProcessor().touchDown(touchX, touchY, 0, 0);
        Gdx.input.getInputProcessor().touchUp(touchX, touchY, 0, 0);
    }

    void drag(int x) {
        // Only x changes and the last touchY is kept, so a drag models sideways steering.
        touchX = x;
        Gdx.input.getInputProcessor().touchDragged(x, touchY, 0);
    }

    void tapMusic() {
        tap(W / 2f, H / 3.2f);
    }

    void play() {
        // The play button is hit at y = H / 2.4 + H / 30 = 400 + 32 = 432, and one frame is
        // rendered so the fall has begun.
        tap(W / 2f, H / 2.4f + H / 30f);
        game.render();
    }

    /** Puts the ball's body on a floor where the floor will be after the next frame. */
    void placeBallOn(Rectangle floor) {
        game.velocity = 0;
        // Subtracting W / 30 = 18 centers ballX on the floor; ballY adds the floor's rise
        // enemyVelocity and gravity and takes off H / 50 = 19, so contact happens on the next
        // frame.
        game.ballX = floor.x + floor.width / 2 - W / 30;
        game.ballY = floor.y + floor.height / 2 + game.enemyVelocity - H / 50 + game.gravity;
    }

    void loseLastLifeWithScore(float score) {
        play();
        game.lifeNumber = 1;
        game.score = score;
        // With one life left and the ball at y 0, the first render enters state 2 and the second
        // takes the last life.
        game.ballY = 0;
        game.render();
        game.render();
    }

    @Test
    void startRequestsABannerAndShowsTheReadyScreen() {
        // Mockito's default of one call checks that create() asked for the banner exactly once.
        verify(ads).showBannerAd();
        assertEquals(0, game.gameState);
        assertEquals(3, game.lifeNumber);
        assertEquals(0, game.score);
    }

    @Test
    void musicButtonTurnsTheMusicOffAndOn() {
        // Tapping the music button before play turns music off, so play must call stop and never
        // play; back in state 0 a second tap turns it on.
        tapMusic();
        play();
        verify(music).stop();
        verify(music, never()).play();

        game.gameState = 0;
        game.render();
        tapMusic();
        play();
        verify(music).play();
    }

    @Test
    void playStartsTheFallAndTheFloorsRiseFasterWithTheScore() {
        // y = H / 1.2 = 800 misses the play button, so the state must stay 0.
        tap(W / 2f, H / 1.2f);
        game.render();
        assertEquals(0, game.gameState);

        play();
        assertEquals(1, game.gameState);
        assertEquals(0.4f, game.score, 1e-4);
        // At the starting score the floors rise H / 200 = 4 per frame; at score 700 the next frame
        // raises them by H / 140 = 6.
        assertEquals(startField[0] + H / 200, game.enemyY[0], 1e-3);
        assertTrue(game.ballY < H / 1.4f);

        game.score = 700;
        float before = game.enemyY[0];
        game.render();
        assertEquals(before + H / 140, game.enemyY[0], 1e-3);
    }

    @Test
    void aGroupAboveTheScreenGoesBackBelowTheOthers() {
        play();
        // W * 2 + 1 = 1081 puts group 0 above the screen; the frame must lower it by
        // numberOfEnemies * distance and copy the new height into enemyHealth.
        game.enemyY[0] = W * 2 + 1;
        game.render();
        assertEquals(W * 2 + 1 - game.numberOfEnemies * game.distance, game.enemyY[0], 1e-3);
        assertEquals(game.enemyY[0], game.enemyHealth[0]);
    }

    @Test
    void dragSteersTheBallWithinTheSides() {
        play();
        float x = game.ballX;
        drag(W);
        // One drag toward the right edge moves the ball by W / 50 = 10; repeated drags must keep
        // it within W / 7.9 and W - W / 5, allowing one step of 10 past either bound.
        assertEquals(x + W / 50, game.ballX);
        for (int i = 0; i < 100; i++) drag(W);
        assertTrue(game.ballX <= W - W / 5f + W / 50);
        for (int i = 0; i < 100; i++) drag(0);
        assertTrue(game.ballX >= W / 7.9f - W / 50);
    }

    @Test
    void floorsOneAndThreeCarryTheBallAndFloorTwoCostsALife() {
        play();
        for (Rectangle[] floors : new Rectangle[][]{game.tile, game.tile3}) {
            placeBallOn(floors[3]);
            float y = game.ballY, score = game.score;
            game.render();
            // On tile and tile3 the ball moves exactly with the floor after one frame, with the
            // score unchanged and play going on.
            assertEquals(y - game.gravity + game.enemyVelocity, game.ballY, 1e-3);
            assertEquals(score, game.score, 1e-4);
            assertEquals(1, game.gameState);
        }

        placeBallOn(game.tile2[3]);
        game.render();
        assertEquals(2, game.gameState);
        game.render();
        assertEquals(2, game.lifeNumber);
    }

    @Test
    void thornsTheBottomAndTheTopCostALifeAndTheBallComesBack() {
        play();
        // Three losses: a point the tests expect to be a thorn, falling to y 0, and rising above
        // H.
        Runnable[] losses = {
                () -> { game.ballX = W * 0.45f - W / 30; game.ballY = H / 1.05f - H / 20; },
                () -> game.ballY = 0,
                () -> game.ballY = H + 10,
        };
        for (Runnable loss : losses) {
            // Each case starts with three lives and a shifted field, so the reset to startField
            // after the loss can be seen.
            game.lifeNumber = 3;
            game.enemyY[0] += 50;
            game.velocity = 0;
            loss.run();
            game.render();
            assertEquals(2, game.gameState);
            float score = game.score;
            game.render();
            assertEquals(2, game.lifeNumber);
            assertEquals(1, game.gameState);
            // After the lost life the ball is back at H / 1.2 = 800 with the score kept; the extra
            // render below runs before the next case.
            assertEquals(H / 1.2f, game.ballY);
            assertEquals(score, game.score);
            assertArrayEquals(startField, game.enemyY);
            assertArrayEquals(game.enemyY, game.enemyHealth);
            game.render();
        }
    }

    @Test
    void heartsComeEveryFifteenSecondsAndGiveALifeUpToFive() {
        play();
        assertEquals(1, game.kalp.size());
        assertTrue(game.kalp.get(0).y > 0 && game.kalp.get(0).y < H);
        game.kalp.clear();
        // The cases in order: enemyHealth[3] at 0 with 16 s passed adds nothing, -100 with 14 s
        // adds nothing, and -100 with 16 s adds one entry within two frames.
        game.enemyHealth[3] = 0;
        game.lastpasstime = TimeUtils.millis() - 16000;
        game.render();
        assertTrue(game.kalp.isEmpty());
        game.enemyHealth[3] = -100;
        game.lastpasstime = TimeUtils.millis() - 14000;
        game.render();
        assertTrue(game.kalp.isEmpty());
        game.lastpasstime = TimeUtils.millis() - 16000;
        game.render();
        game.render();
        assertEquals(1, game.kalp.size());

        for (int lives : new int[]{3, 5}) {
            if (game.kalp.isEmpty()) game.kalpUret();
            game.render();
            Circle heart = game.kalp.get(0);
            game.lifeNumber = lives;
            // The ball circle is placed over the heart, offset by enemyVelocity; a pickup removes
            // it and adds a life capped at 5, so 3 becomes 4 and 5 stays 5.
            game.ballCircle.set(heart.x, heart.y + game.enemyVelocity, heart.radius);
            game.render();
            assertTrue(game.kalp.isEmpty());
            assertEquals(Math.min(lives + 1, 5), game.lifeNumber);
        }
    }

    @Test
    void gameOverKeepsTheBestScore() {
        prefs.putInteger("highscore", 50);
        // A stored 50 is beaten by 120, which must reach the file and highscre; a larger stored
        // 500 is then left alone and read into highscre on the next frame.
        loseLastLifeWithScore(120);
        assertEquals(0, game.lifeNumber);
        assertEquals(2, game.gameState);
        assertEquals(120, storedPrefs().getInteger("highscore"));
        assertEquals(120, game.highscre);

        prefs.putInteger("highscore", 500);
        game.render();
        assertEquals(500, prefs.getInteger("highscore"));
        assertEquals(500, game.highscre);
    }

    /** Taps a game-over button and checks that a new game stands ready in the given state. */
    void tapForANewGame(float buttonY, int state) {
        loseLastLifeWithScore(120);
        tap(W / 2f, buttonY);
        assertEquals(3, game.lifeNumber);
        assertEquals(0, game.score);
        assertEquals(state, game.gameState);
        assertArrayEquals(startField, game.enemyY);
        assertArrayEquals(game.enemyY, game.enemyHealth);
    }

    @Test
    void restartButtonStartsANewGame() {
        // The restart button at y = H / 3.5 ≈ 274 leads straight into play, state 1.
        tapForANewGame(H / 3.5f, 1);
    }

    @Test
    void mainMenuButtonGoesBackToTheReadyScreen() {
        // The main menu button at y = H / 2.4 = 400 returns to state 0, and the next play must
        // still start with three lives.
        tapForANewGame(H / 2.4f, 0);
        game.render();
        play();
        game.render();
        assertEquals(3, game.lifeNumber);
        assertEquals(1, game.gameState);
    }
}
