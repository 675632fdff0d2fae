/*
 * Runs a one-screen libGDX game in which a ball falls under gravity while rows of three platforms
 * scroll upward, and the player drags to steer the ball sideways. create loads textures, fonts,
 * music and the high-score preferences, and lays out four platform groups. render then acts as a
 * state machine on gameState: 0 shows the ready screen, 1 advances one play step, and 2 handles a
 * lost life or the game-over screen. Each branch installs its own input processor, whose handlers
 * change gameState and the shared layout arrays that the next frame reads. Collision tests run
 * after the batch ends and set the next state from the shapes placed that frame.
 */
package com.jalnetor.thefastfall;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class TheFastFall extends ApplicationAdapter {
    ShapeRenderer shapeRenderer;
    OrthographicCamera camera;
    Vector3 dokunmaP;
    /**
     * circleMain, circleBtnOn and circleReset, like rectanglePlay, are rebuilt by render on every
     * frame of the screen that shows them, and the touch handlers test whichever instance was
     * built last.
     */
    private Circle circleMain,circleBtnOn,circleReset;
    private Texture musicButtonOn, mainmenu,play;
    private Rectangle rectanglePlay;
    float highscre;
    ArrayList scoreList;
    Texture wall,wall2,wall3;
    BitmapFont scoreWrite,highscore;
    Preferences pref;
    Texture writerestart,gameover,getready;
    Random random;
    Texture img,lifeicon,littlefloor1,littlefloor2,littlefloor3;
    Texture redball,thorn;
    /**
     * ballCircle is the lower, larger hit circle used for platforms and hearts; ballcrc is the
     * upper, smaller one tested against the twelve fixed circles along the thorn strip; all are
     * repositioned after each frame's drawing.
     */
    Circle ballCircle,ballcrc,thornCircle1,thornCircle2,thornCircle3,thornCircle4,thornCircle5,thornCircle6,thornCircle7,thornCircle8,thornCircle9,thornCircle10,thornCircle11,thornCircle12;
    SpriteBatch batch;
    float score=0,ballX=0,ballY=0;
    /**
     * gameState is 0 for the ready screen, 1 for play and 2 for a lost life or game over;
     * lifeNumber starts at 3, and heart pickups raise it to at most 5.
     */
    int gameState=0,lifeNumber=3;
    /**
     * velocity is the ball's downward speed in pixels per frame; it grows by gravity on each play
     * frame and is zeroed while the ball rests on a platform and when a life restarts.
     */
    float velocity=0,gravity = 0.1f,distance;
    int enemyVelocity=0,ballenemyVelocity=0;
    /**
     * The per-group arrays below are sized from this count, and the recycle step moves a group
     * down by numberOfEnemies * distance, so this value sets both the number of groups and the
     * length of their cycle.
     */
    int numberOfEnemies=4;
    /**
     * enemyY holds the base height of each group of three platforms; enemyHealth moves in step
     * with it and anchors the heart, while the wall arrays hold the two side walls' x positions
     * and one shared height per group.
     */
    float[] enemyY = new float[numberOfEnemies];
    float[] enemyOffSet = new float[numberOfEnemies];
    float[] enemyOffSet2 = new float[numberOfEnemies];
    float[] enemyOffSet3 = new float[numberOfEnemies];
    float[] wallEnemyY = new float[numberOfEnemies];
    float[] wallenemyOffSet = new float[numberOfEnemies];
    float[] wallenemyOffSet2 = new float[numberOfEnemies];
    float[] enemyHealth = new float[numberOfEnemies];
    /**
     * Time in milliseconds of the last heart spawn; every layout restart sets it to 0.
     */
    long lastpasstime=0;

    BitmapFont life;
    /**
     * Live hearts; kalpUret gives each circle only a radius, and the play step overwrites its
     * position every frame from group 3.
     */
    ArrayList<Circle> kalp;
    Texture health;
    /**
     * Hit rectangles of the upper, middle and lower platform of each group, rebuilt each play
     * frame; the collision loop at the end of render reads them in every state, not only during
     * play.
     */
    Rectangle[] tile;
    Rectangle[] tile2;
    Rectangle[] tile3;
    Music music;

    /**
     * sayac mirrors musicActive as 0 for on and 1 for off, and selects which branch of the
     * ready-screen toggle runs.
     */
    private boolean touchActive = false;
    private int sayac = 0;
    private boolean musicActive = true;

    // Reklam kontrolcüsü için referans
    private AdsController adsController;


    // Reklam kontrolcüsü dışarıdan alınıyor
    public TheFastFall(AdsController adsController) {
        // create calls showBannerAd on this controller, so it must be non-null before the
        // application starts.
        this.adsController = adsController;
    }


    @Override
    public void create() {

        //camera and set dimensions
        float w = Gdx.graphics.getWidth();
        float h = Gdx.graphics.getHeight();
        // The camera spans the screen exactly in pixels with its origin at the lower-left corner,
        // so draw coordinates and unprojected touches share one space in which y grows upward.
        camera = new OrthographicCamera(w,h);
        camera.position.set(w / 2, h / 2,0);
        camera.update();
        batch = new SpriteBatch();
        img = new Texture("bacground.png");
        adsController.showBannerAd();

        redball = new Texture("ball.png");
        thorn = new Texture("thorn.png");
        scoreList = new ArrayList<>();

        // 1 ve 3 topu taşır, 2 can kaybettirir
        littlefloor1=new Texture("tile.png");
        littlefloor2=new Texture("tile2.png");
        littlefloor3=new Texture("tile.png");

        wall=new Texture("wall2.png");
        wall2=new Texture("wall2.png");
        wall3=new Texture("wall2.png");

        health = new Texture("health.png");
        gameover = new Texture("gameovr.png");
        getready=new Texture("ready.png");
        lifeicon=new Texture("lifeicon.png");

        life = new BitmapFont();
        life.setColor(Color.WHITE);
        // scale receives an int quotient of the width: 1080 / 300 gives 3, and any width under 300
        // gives 0.
        life.getData().scale(Gdx.graphics.getWidth()/300);
        highscore = new BitmapFont();
        highscore.setColor(Color.DARK_GRAY);
        highscore.getData().scale(Gdx.graphics.getWidth()/250);
        scoreWrite = new BitmapFont();
        scoreWrite.setColor(Color.WHITE);
        scoreWrite.getData().scale(Gdx.graphics.getWidth()/300);
        writerestart=new Texture("reset.png");
        kalp = new ArrayList<Circle>();
        thornCircle1 = new Circle();
        thornCircle2 = new Circle();
        thornCircle3 = new Circle();
        thornCircle4 = new Circle();
        thornCircle5 = new Circle();
        thornCircle6 = new Circle();
        thornCircle7 = new Circle();
        thornCircle8 = new Circle();
        thornCircle9 = new Circle();
        thornCircle10 = new Circle();
        thornCircle11 = new Circle();
        thornCircle12 = new Circle();

        ballcrc= new Circle();
        // The high score is stored under the integer key "highscore" in the preferences file of
        // the same name, and is read and written on the game-over screen.
        pref=Gdx.app.getPreferences("highscore");

        // Müzik yükleniyor
        music=Gdx.audio.newMusic(Gdx.files.internal("music.mp3"));

        random = new Random();
        // Vertical spacing between platform groups; on a screen 1080 pixels wide it is 720.
        distance=Gdx.graphics.getWidth()/1.5f;
        ballX = w/3;
        ballY = (float) (h/1.4);
        ballCircle = new Circle();

        tile = new Rectangle[numberOfEnemies];
        tile2 = new Rectangle[numberOfEnemies];
        tile3 = new Rectangle[numberOfEnemies];
        musicButtonOn = new Texture("butonon.png");
        play = new Texture("play.png");
        dokunmaP = new Vector3();
        mainmenu=new Texture("mainmenu.png");
        shapeRenderer = new ShapeRenderer();

        // Walls start half a screen height below the bottom, one at the left edge and one at
        // w/1.14 (about 947 on a 1080-wide screen).
        for(int i = 0;i<numberOfEnemies;i++){
            wallenemyOffSet[i]=0;
            wallenemyOffSet2[i]=Gdx.graphics.getWidth()/1.14f;
            wallEnemyY[i]=-(Gdx.graphics.getHeight()/2);
        }

        for(int i = 0;i<numberOfEnemies;i++){
            // The factor uses the integer w/2, so the offset lies in [-0.05, 0.95) times half the
            // width; for w = 1080 that is about -27 up to 513.
            enemyOffSet[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
            enemyOffSet2[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
            enemyOffSet3[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
            // Groups start below the screen, spaced by distance; on a 1080 by 1920 screen, enemyY
            // is -2184, -1464, -744 and -24 for i = 0..3, so group 3 is the one nearest to view.
            enemyY[i]=Gdx.graphics.getWidth()-Gdx.graphics.getHeight()*1.7f+i*distance;
            enemyHealth[i]= enemyY[i];


            tile[i] = new Rectangle();
            tile2[i] = new Rectangle();
            tile3[i] = new Rectangle();
        }

        // One heart exists from the start, and this call also stamps lastpasstime.
        kalpUret();
    }

    @Override
    public void render() {
        // Every state draws into this one batch; the background goes first, so the state's images
        // and the ball overlay it.
        batch.begin();
        batch.setProjectionMatrix(camera.combined);
        batch.draw(img,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());

        // Ready screen: draws the title, the play button and the music toggle, and rebuilds their
        // hit areas on each frame.
        if(gameState == 0){
            batch.draw(getready, Gdx.graphics.getWidth() / 6, Gdx.graphics.getHeight() / 1.8f, Gdx.graphics.getWidth() / 1.5f, Gdx.graphics.getHeight() / 10);
            batch.draw(play, Gdx.graphics.getWidth() / 2.5f, Gdx.graphics.getHeight() / 2.5f, Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
            // The hit rectangle is smaller than the drawn play image and sits inside it (x from
            // 0.417w to 0.583w against 0.4w to 0.6w), so taps near the image border do not start
            // the game.
            rectanglePlay = new Rectangle(Gdx.graphics.getWidth() / 2.4f, Gdx.graphics.getHeight() / 2.4f, Gdx.graphics.getWidth() / 6, Gdx.graphics.getHeight() / 15);

            batch.draw(musicButtonOn, Gdx.graphics.getWidth() / 2.5f, Gdx.graphics.getHeight() / 3.8f, Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);

            // Müzik ayarı için dokunmatik alan
            circleBtnOn = new Circle(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 3.2f, Gdx.graphics.getWidth() / 13);
            // A new processor is installed on every frame of this state, and it stays active until
            // the play branch replaces it.
            Gdx.input.setInputProcessor(new InputAdapter() {
                @Override
                public boolean touchDown(int x, int y, int pointer, int button) {
                    touchActive = true;
                    // Kullanıcı oyunu başlatmak için tıkladığında
                    dokunmaP.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                    // Converts the screen touch, whose y grows downward, into camera space before
                    // the hit tests.
                    camera.unproject(dokunmaP);
                    if (rectanglePlay.contains(dokunmaP.x, dokunmaP.y)) {
                        gameState = 1;
                    }

                    // Müzik ayarını değiştir
                    if(sayac == 0){
                        if (circleBtnOn.contains(dokunmaP.x, dokunmaP.y)) {
                            musicButtonOn.dispose();
                            musicButtonOn = new Texture("butonoff.png");  // Müziği kapat
                            musicActive = false;
                            sayac = 1;
                        }
                    } else if(sayac == 1){
                        dokunmaP.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                        camera.unproject(dokunmaP);
                        if (circleBtnOn.contains(dokunmaP.x, dokunmaP.y)) {
                            musicButtonOn.dispose();
                            musicButtonOn = new Texture("butonon.png");  // Müziği aç
                            musicActive = true;
                            sayac = 0;
                        }
                    }
                    return true;
                }
                @Override
                public boolean touchUp(int x, int y, int pointer, int button) {
                    touchActive = false;
                    return true;
                }
            });
        }

        // Play step, in order: set speed, scroll walls and platforms, move and collect hearts,
        // install the drag handler, then apply gravity.
        if(gameState == 1 ){
            //eğer müzik açıksa müziği başlat
            if (musicActive) {
                music.setLooping(true);
                music.play();
            } else {
                music.stop();
            }
            // Score grows by 0.4 per frame, so reaching 350 takes 875 frames; the platform check
            // at the end of render subtracts the gain back while the ball rides a platform.
            score+=0.4f;

            // skor arttıkça engel hızı artar
            if(score<350){
                enemyVelocity = Gdx.graphics.getHeight()/200;
                ballenemyVelocity = Gdx.graphics.getHeight()/200;
            }

            else if(score>350 && score<650){
                enemyVelocity = Gdx.graphics.getHeight()/170;
                ballenemyVelocity = Gdx.graphics.getHeight()/170;
            }

            else if(score>650 && score<1000){
                enemyVelocity = Gdx.graphics.getHeight()/140;
                ballenemyVelocity = Gdx.graphics.getHeight()/140;
            }

            else if(score>1000 && score<1500){
                enemyVelocity = Gdx.graphics.getHeight()/133;
                ballenemyVelocity = Gdx.graphics.getHeight()/133;
            }
            else if(score>1500 && score <2000){
                enemyVelocity = Gdx.graphics.getHeight()/127;
                ballenemyVelocity = Gdx.graphics.getHeight()/127;
            }
            else if(score>2000){
                enemyVelocity = Gdx.graphics.getHeight()/120;
                ballenemyVelocity = Gdx.graphics.getHeight()/120;
            }

            // A group's walls stay parked at their start while its base is below -w/2, and rise at
            // platform speed once the base is above that line.
            for(int i = 0;i<numberOfEnemies;i++){
                if(enemyY[i]<-(Gdx.graphics.getWidth()/2)){
                    wallenemyOffSet[i]=0;
                    wallenemyOffSet2[i]=Gdx.graphics.getWidth()/1.14f;
                    wallEnemyY[i]=-(Gdx.graphics.getHeight()/2);
                }

                else{
                    wallEnemyY[i] = wallEnemyY[i] + enemyVelocity;

                }
            }

            for(int i = 0;i<numberOfEnemies;i++){
                // A group that rises past twice the screen width wraps down by the whole cycle (4
                // * 720 = 2880 on a 1080-wide screen) and gets new offsets, which keeps the groups
                // evenly spaced.
                if(enemyY[i]>(Gdx.graphics.getWidth()*2)){
                    enemyY[i]=enemyY[i] - numberOfEnemies * distance;
                    enemyHealth[i]=enemyY[i];

                    enemyOffSet[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                    enemyOffSet2[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                    enemyOffSet3[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                }

                else{
                    enemyY[i] = enemyY[i] + enemyVelocity;
                    enemyHealth[i]=enemyHealth[i]+enemyVelocity;
                }

                // Platforms are drawn at w/2.5, w/5 and w/100 above the group base; the middle one
                // uses the second texture.
                batch.draw(littlefloor1,Gdx.graphics.getWidth()/15 + enemyOffSet[i]+Gdx.graphics.getWidth()/8,enemyY[i] +  Gdx.graphics.getWidth()/2.5f,Gdx.graphics.getWidth()/5,Gdx.graphics.getHeight()/20);
                batch.draw(littlefloor2,Gdx.graphics.getWidth()/15 + enemyOffSet2[i]+Gdx.graphics.getWidth()/8,enemyY[i] + Gdx.graphics.getWidth()/5,Gdx.graphics.getWidth()/5,Gdx.graphics.getHeight()/20);
                batch.draw(littlefloor3,Gdx.graphics.getWidth()/15+enemyOffSet3[i]+Gdx.graphics.getWidth()/8,enemyY[i] + Gdx.graphics.getWidth()/100,Gdx.graphics.getWidth()/5,Gdx.graphics.getHeight()/20);

                batch.draw(wall,wallenemyOffSet[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);
                batch.draw(wall2,wallenemyOffSet[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);
                batch.draw(wall3,wallenemyOffSet[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);

                batch.draw(wall,wallenemyOffSet2[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);
                batch.draw(wall2,wallenemyOffSet2[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);
                batch.draw(wall3,wallenemyOffSet2[i],wallEnemyY[i],Gdx.graphics.getWidth()/8,Gdx.graphics.getHeight()/2.1f);
                batch.draw(thorn,0,Gdx.graphics.getHeight()-Gdx.graphics.getHeight()/17.5f,Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/17.5f);

                // Hit strips are h/60 high and w/5.5 wide, set inside the drawn platforms; on a
                // 1080 by 1920 screen the top strip spans base + 469.6 to base + 501.6, within the
                // drawn band from base + 432 to base + 528.
                tile[i] = new Rectangle(Gdx.graphics.getWidth()/35+enemyOffSet[i] + Gdx.graphics.getWidth()/8+ Gdx.graphics.getHeight()/30,enemyY[i] +Gdx.graphics.getWidth()/2.3f,Gdx.graphics.getWidth()/5.5f,Gdx.graphics.getHeight()/60);
                tile2[i] = new Rectangle(Gdx.graphics.getWidth()/35+enemyOffSet2[i]+ Gdx.graphics.getWidth()/8 +Gdx.graphics.getHeight()/30 ,enemyY[i]+Gdx.graphics.getWidth()/4.6f,Gdx.graphics.getWidth()/5.5f,Gdx.graphics.getHeight()/60);
                tile3[i] = new Rectangle(Gdx.graphics.getWidth()/35+enemyOffSet3[i]+ Gdx.graphics.getWidth()/8 + Gdx.graphics.getHeight()/30 ,enemyY[i] + Gdx.graphics.getWidth()/18,Gdx.graphics.getWidth()/5.5f,Gdx.graphics.getHeight()/60);



            }

            // Draws one image per live heart, and every heart is drawn at the same spot tied to
            // group 3.
            for(Circle circle : kalp){
                batch.draw(health, Gdx.graphics.getWidth() / 8 + enemyOffSet[3] + Gdx.graphics.getWidth() / 8, enemyHealth[3] + Gdx.graphics.getHeight() / 3.45f, Gdx.graphics.getWidth() / 18, Gdx.graphics.getHeight() / 32);
            }


            // kalp, 4. engel grubuna göre en az 15 saniyede bir üretilir
            if(enemyHealth[3]<0 && TimeUtils.millis() - lastpasstime >15000)
                kalpUret();



            // Each heart's centre is recomputed from group 3, so hearts rise with those platforms;
            // a heart more than half a screen below zero is dropped.
            Iterator<Circle> kalpler = kalp.iterator();
            while (kalpler.hasNext()) {
                Circle circle = kalpler.next();
                circle.x = Gdx.graphics.getWidth() / 6 + enemyOffSet[3] + Gdx.graphics.getWidth() / 8;
                circle.y = enemyHealth[3] + Gdx.graphics.getHeight() / 3.45f;
                circle.y += enemyVelocity;
                if (circle.y + Gdx.graphics.getHeight() / 2 < 0) {
                    kalpler.remove();
                }
                // ballCircle still holds the position set at the end of the previous frame; a
                // pickup adds a life, capped at 5.
                if (circle.overlaps(ballCircle)) {
                    kalpler.remove();
                    if (lifeNumber < 5) {
                        lifeNumber++;
                    } else {
                        lifeNumber = 5;
                    }
                }
            }



            //ball movement
            Gdx.input.setInputProcessor(new InputAdapter() {
                @Override
                public boolean touchDown(int x, int y, int pointer, int button) {
                    return true;
                }
                @Override
                public boolean touchUp(int x, int y, int pointer, int button) {
                    return true;}


                 //ball movement
                 public boolean touchDragged(int screenX, int screenY, int pointer) {
                     // First nudges the ball back inside the band between w/7.9 and w - w/5. Then
                     // it steps the ball w/50 (21 px on a 1080-wide screen) toward the finger's x
                     // when the finger is more than a fifth of the ball texture's width away;
                     // camera x matches screen x, so the raw value compares directly.
                     if (ballX > Gdx.graphics.getWidth() - Gdx.graphics.getWidth() / 5) {
                         ballX -= Gdx.graphics.getWidth() / 50;
                     } else if (ballX < Gdx.graphics.getWidth() / 7.9f) {
                         ballX += Gdx.graphics.getWidth() / 50;
                     }

                     if (ballX + redball.getWidth() / 5 < Gdx.input.getX()) {
                         ballX += Gdx.graphics.getWidth() / 50;
                     } else if (ballX - redball.getWidth() / 5 > Gdx.input.getX()) {
                         ballX -= Gdx.graphics.getWidth() / 50;
                     } else if (ballX + redball.getWidth() / 2 == Gdx.input.getX()) {
                         ballX += 0;
                     }

                     return super.touchDragged(screenX, screenY, pointer);

                 }
            });


            // Gravity adds 0.1 per frame: after 60 frames velocity is 6 and the ball has dropped
            // 0.1 * 60 * 61 / 2 = 183 pixels. Reaching y 0 or going above the screen top ends the
            // life.
            if(ballY>0) {
                velocity = velocity + gravity;
                ballY -= velocity;

                if (ballY > Gdx.graphics.getHeight()) {
                    gameState = 2;
                }
            }
            else {
                gameState = 2;
            }
        }
        else if(gameState==2){
            music.pause();

            Iterator<Circle> kalpler = kalp.iterator();
            while(kalpler.hasNext()) {
                kalpler.next();
                kalpler.remove();
            }

            // While the game-over screen shows, this branch runs on every frame: lifeNumber goes
            // from 0 to -1 and the else branch sets it back to 0, so it stays at 0.
            lifeNumber--;
            // With lives left, play restarts at once with a fresh layout and the ball near the
            // top, and the score is kept.
            if( lifeNumber > 0) {
                gameState = 1;
                ballY=Gdx.graphics.getHeight()/1.2f;
                for(int i = 0;i<numberOfEnemies;i++){
                    wallenemyOffSet[i]=0;
                    wallenemyOffSet2[i]=Gdx.graphics.getWidth()/1.14f;
                    wallEnemyY[i]=-(Gdx.graphics.getHeight()/2);
                }
                for(int i = 0;i<numberOfEnemies;i++){
                    //enemyoffsets

                    enemyOffSet[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                    enemyOffSet2[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                    enemyOffSet3[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                    enemyY[i]=Gdx.graphics.getWidth()-Gdx.graphics.getHeight()*1.7f+i*distance;
                    enemyHealth[i]= enemyY[i];

                    tile[i] = new Rectangle();
                    tile2[i] = new Rectangle();
                    tile3[i] = new Rectangle();
                }
                velocity=0;
                lastpasstime = 0;

            }
            else {
                lifeNumber = 0;

            }


            // Game over: draws the menu, restart and result images, and builds the circular hit
            // areas that the handler below tests.
            if(lifeNumber == 0){
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.setColor(Color.BLACK);
                batch.draw(mainmenu,Gdx.graphics.getWidth() / 2.5f,Gdx.graphics.getHeight() / 2.7f,Gdx.graphics.getWidth() / 5,Gdx.graphics.getHeight() / 10);
                circleMain = new Circle(Gdx.graphics.getWidth()/2f,Gdx.graphics.getHeight()/2.4f,Gdx.graphics.getWidth()/15);
                batch.draw(writerestart, Gdx.graphics.getWidth() / 2.5f, Gdx.graphics.getHeight() / 4.3f, Gdx.graphics.getWidth() / 5, Gdx.graphics.getHeight() / 10);
                circleReset = new Circle(Gdx.graphics.getWidth()/2f,Gdx.graphics.getHeight()/3.5f,Gdx.graphics.getWidth()/13);
                batch.draw(gameover,Gdx.graphics.getWidth() / 6,Gdx.graphics.getHeight() / 2,Gdx.graphics.getWidth() / 1.5f,Gdx.graphics.getHeight() / 10);

                highscore.draw(batch,"Your Score : "+(int)score,Gdx.graphics.getWidth()/5.5f,Gdx.graphics.getHeight()/1.3f);




                    // The stored value is an int, so the float score is compared directly and
                    // saved truncated.
                    if(score>pref.getInteger("highscore",0)){
                        pref.putInteger("highscore",(int)score);
                        pref.flush();
                    }
                    highscre=pref.getInteger("highscore");
                    highscore.draw(batch,"High Score : "+(int)highscre,Gdx.graphics.getWidth()/5.5f,Gdx.graphics.getHeight()/1.5f);


                // ana menü ve yeniden başlat düğmeleri
                Gdx.input.setInputProcessor(new InputAdapter(){
                    @Override
                    public boolean touchDown(int x, int y, int pointer, int button) {
                    touchActive = true;
                    dokunmaP.set(Gdx.input.getX(), Gdx.input.getY(),0);
                    camera.unproject(dokunmaP);

                     // Main Menu and Restart both start a new game; Main Menu waits on the ready screen.
                     boolean mainMenu = circleMain.contains(dokunmaP.x, dokunmaP.y);
                     if (mainMenu || circleReset.contains(dokunmaP.x, dokunmaP.y)){
                     lifeNumber = 3;
                     gameState = mainMenu ? 0 : 1;

                     // Only the ball's height is reset; ballX stays where it was.
                     ballY=Gdx.graphics.getHeight()/1.2f;
                         for(int i = 0;i<numberOfEnemies;i++){
                             wallenemyOffSet[i]=0;
                             wallenemyOffSet2[i]=Gdx.graphics.getWidth()/1.14f;
                             wallEnemyY[i]=-(Gdx.graphics.getHeight()/2);
                         }
                         for(int i = 0;i<numberOfEnemies;i++){
                             //enemyoffsets
                             enemyOffSet[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                             enemyOffSet2[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                             enemyOffSet3[i] = (random.nextFloat()-0.05f)*(Gdx.graphics.getWidth()-Gdx.graphics.getWidth()/2);
                             enemyY[i]=Gdx.graphics.getWidth()-Gdx.graphics.getHeight()*1.7f+i*distance;
                             enemyHealth[i]= enemyY[i];

                             tile[i] = new Rectangle();
                             tile2[i] = new Rectangle();
                             tile3[i] = new Rectangle();
                         }
                         velocity=0;
                         score=0;
                         lastpasstime = 0;

                     }
                        return true;}

                     public boolean touchUp(int x, int y, int pointer, int button) {
                          touchActive = false;
                          return true;
                     }

                    });



            }

        }

        // The ball, the life counter and the score are drawn in every state, so they also show on
        // the ready and game-over screens.
        batch.draw(redball, ballX, ballY, Gdx.graphics.getWidth() / 15,Gdx.graphics.getHeight()/ 16);
        batch.draw(lifeicon,Gdx.graphics.getWidth()/8.6f,Gdx.graphics.getHeight()/1.11f,Gdx.graphics.getWidth()/18,Gdx.graphics.getHeight()/32);
        life.draw(batch," x  "+lifeNumber,Gdx.graphics.getWidth()/5.6f,Gdx.graphics.getHeight()/1.07f);
        scoreWrite.draw(batch,""+(int)score,Gdx.graphics.getWidth()/1.4f,Gdx.graphics.getHeight()/1.07f);

        batch.end();
        // Hit shapes are set after drawing, from the positions this frame left; ballCircle sits
        // low in the w/15 by h/16 ball image, and ballcrc sits higher and is smaller.
        ballCircle.set(ballX + Gdx.graphics.getWidth() / 30, ballY + Gdx.graphics.getHeight() / 50, Gdx.graphics.getWidth() / 35);
        ballcrc.set(ballX + Gdx.graphics.getWidth() / 30, ballY + Gdx.graphics.getHeight() / 20, Gdx.graphics.getWidth() / 50);

        // Twelve fixed circles of radius w/45 along y = h/1.05 form the hit area of the thorn
        // strip drawn across the top.
        thornCircle1.set(Gdx.graphics.getWidth() * 0.9f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle2.set(Gdx.graphics.getWidth() * 0.18f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle3.set(Gdx.graphics.getWidth() * 0.27f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle4.set(Gdx.graphics.getWidth() * 0.36f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle5.set(Gdx.graphics.getWidth() * 0.45f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle6.set(Gdx.graphics.getWidth() * 0.54f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle7.set(Gdx.graphics.getWidth() * 0.63f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle8.set(Gdx.graphics.getWidth() * 0.72f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle9.set(Gdx.graphics.getWidth() * 0.81f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle10.set(Gdx.graphics.getWidth() * 0.90f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle11.set(Gdx.graphics.getWidth() * 0.98f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);
        thornCircle12.set(Gdx.graphics.getWidth() * 0.106f, Gdx.graphics.getHeight()/1.05f, Gdx.graphics.getWidth() / 45);

        // If the upper ball circle touches any thorn circle, the life is lost and the ball is
        // placed at h/1.2 for the next one.
        if(Intersector.overlaps(ballcrc,thornCircle1)||
                Intersector.overlaps(ballcrc,thornCircle2)||
                Intersector.overlaps(ballcrc,thornCircle3)||
                Intersector.overlaps(ballcrc,thornCircle4)||
                Intersector.overlaps(ballcrc,thornCircle5)||
                Intersector.overlaps(ballcrc,thornCircle6)||
                Intersector.overlaps(ballcrc,thornCircle7)||
                Intersector.overlaps(ballcrc,thornCircle8)||
                Intersector.overlaps(ballcrc,thornCircle9)||
                Intersector.overlaps(ballcrc,thornCircle10)||
                Intersector.overlaps(ballcrc,thornCircle11)||
                Intersector.overlaps(ballcrc,thornCircle12)){

            gameState = 2;
            ballY=Gdx.graphics.getHeight()/1.2f;
        }

        // Checked in every state; the first group the ball touches decides the outcome, and the
        // loop stops there.
        for(int i = 0;i<numberOfEnemies;i++){
            // Riding an outer platform stops the fall, lifts the ball by the platform speed and
            // cancels the frame's score gain.
            if (Intersector.overlaps(ballCircle, tile[i]) || Intersector.overlaps(ballCircle, tile3[i])) {
                // top zeminle birlikte yukarı taşınır
                velocity=0;
                if(velocity==0){
                    ballY+=ballenemyVelocity;
                    score-=0.4f;
                }
                break;
            }
            // The middle platform costs a life, just as the thorns do.
            if(Intersector.overlaps(ballCircle,tile2[i])){
                gameState = 2;
                ballY=Gdx.graphics.getHeight()/1.2f;
                break;
            }
        }
        shapeRenderer.end();

    }

    @Override
    public void dispose() {

        // Releases the textures, fonts, music, batch and shape renderer made in create;
        // musicButtonOn is whichever toggle texture is current.
        life.dispose();
        lifeicon.dispose();
        littlefloor1.dispose();
        littlefloor2.dispose();
        littlefloor3.dispose();
        redball.dispose();
        wall.dispose();
        wall2.dispose();
        wall3.dispose();
        highscore.dispose();
        health.dispose();
        music.dispose();
        img.dispose();
        getready.dispose();
        writerestart.dispose();
        gameover.dispose();
        scoreWrite.dispose();
        thorn.dispose();
        play.dispose();
        mainmenu.dispose();
        musicButtonOn.dispose();
        batch.dispose();
        shapeRenderer.dispose();



    }
    /**
     * Adds one heart with radius w/50 and stamps the spawn time; the play step sets the heart's
     * position later.
     */
    public void kalpUret(){
        Circle circle = new Circle();
        circle.radius = Gdx.graphics.getWidth()/50;
        kalp.add(circle);
        lastpasstime = TimeUtils.millis();
    }

}
