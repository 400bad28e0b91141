/*
 * Runs one game session's screen. It loads the artwork, parses each level file into a queue of
 * cloud placements and a queue of pickups, and each frame draws one of four things: the intro
 * animation, a thought-bubble message, the play field with HUD, pickups and aim marker, or the
 * level-end fade. Play goes shot by shot. loadNextShot pops the front placement into currentShot
 * and peeks the next two. update launches the player from the point chosen by power and angle.
 * While scrolling is true, moveScene shifts canvas.sceneX and canvas.sceneY toward nextShot until
 * resetShot loads the following placement. The canvas scene offset works as a shared camera that
 * every world position is drawn relative to. Pending bonus moves into score ten points per frame.
 */
package com.ig.enemy;

import com.ig.gameapi.GameCanvas;
import com.ig.gameapi.Renderable;
import com.nokia.mid.ui.DirectGraphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen implements Renderable {
    /**
     * Owning canvas. Its scene offsets, screen size, sound settings, menu and save manager are
     * read and written throughout this class.
     */
    public GameCanvas canvas = null;
    public Trajectory aimer;
    public Enemy player;
    /**
     * currentShot is the placement the player stands on, nextShot is the jump target and
     * afterNextShot is the one beyond it. A null afterNextShot means the coming jump is the
     * level's last, which render uses to end the level and update uses to hide the aimer.
     */
    public AnimatedActor currentShot = null;
    public AnimatedActor nextShot = null;
    public AnimatedActor afterNextShot = null;
    /**
     * While true, render calls moveScene every frame to carry the scene toward nextShot. resetShot
     * clears it.
     */
    public boolean scrolling;
    /**
     * levelEnded and levelEnding both block key handling in update. levelEnding switches render to
     * the closing fade, and levelEnded is set once that fade reaches 25 px.
     */
    public boolean levelEnded;
    public boolean levelEnding;
    boolean playerLanded;
    public DirectGraphics directGraphics;
    boolean levelWon;
    /**
     * Static and shown in the HUD; resetState puts it back to 9.
     */
    public static int lives = 9;
    int wobbleY = 0;
    int bannerY = -208;
    /**
     * Static, 1-based number of placements loaded this level. startLevel zeroes it and each
     * loadNextShot adds one, so it equals the shot number a Pickup must carry to be moved into
     * targets.
     */
    public static int shotCount = 0;
    public int levelNumber = 0;
    public boolean gameOver;
    public boolean gameComplete;
    int introFrame;
    int introX;
    int introY;
    int cloudDrop = 0;
    int cloudY = 208;
    /**
     * render gives the intro priority, then the message, then normal play.
     */
    public boolean showingIntro = true;
    public boolean showingMessage;
    String messageText;
    /**
     * Each entry marks the start of its lines with the digits 1 to 5, and drawMessage splits on
     * them. resetState queues entry 0, and the level change in render picks entry 2 or 3.
     */
    String[] messages = {"1Tekrar2gorustugumuze3sevindim.Sonuna kadar4duygularimiz ayni5umarim.6", "2Oyun Bitti!!!3", "2BU yorucuydu. 3Biraz kestireyim. 4Seviye Bitti!!5", "1Bu kadar 2yorucu ziplamadan 3sonra bir dinlenmem 4gerekli. Seviye 5Bitti!!6", "2Ruyami kabusa 2ceviriyorsun. 3Tesekkurler! 4", "1Beni 2oldurmeye devam 3et...Sanirim, seni 4dava edecegim.5", "3Beni oldurmeyi birak!!!3", "3Beni oldurmeyi birak!!!!!4", "3?liskimizi bozuyorsun.4", "2Odie bundan daha 3iyisini yapar.4", "1IQ nu kontrol et.2 Iddiaya girerim Odie'nin 3 senden daha iyi 4IQsu var.5", "2Performansini 3tarif edecek kelime 4bulamiyorum. 5", "2Sanirim Jon daha 3kotuydu!4", "2Sanirim Oddie daha 3kotuydu!4", "1Senin bazi 2becerilere sahip 3oldugunu 4dusunuyorum.5"};
    /**
     * Green aim dot, recomputed by drawAimer whenever it runs. update copies it into shotStartX
     * and shotStartY when a jump starts.
     */
    int aimX = 26;
    int aimY = 105;
    /**
     * Red dot at the launch origin. It is set to baseX and baseY when a level starts or resumes,
     * to the aim point on each jump, and to player.x + 16, player.y - 40 by resetShot.
     */
    int shotStartX = 0;
    int shotStartY = 0;
    int baseX = 0;
    int baseY = 0;
    /**
     * Three cloud layers. cloudScrollX, cloudScrollX4 and cloudScrollX5 hold each layer's scroll
     * offset. cloudScrollX6, cloudScrollX2 and cloudScrollX3 are per-frame copies that
     * drawBackground advances while tiling.
     */
    int cloudScrollX6 = 0;
    int spareB = 0;
    int cloudScrollX2 = 0;
    int cloudScrollX3 = 0;
    int cloudScrollX = 0;
    int cloudScrollX4 = 0;
    int cloudScrollX5 = 0;
    /**
     * Two offsets kept one 176 px screen apart by scrollBackground, which leapfrogs them.
     */
    int bgScrollX = 0;
    int bgScrollX2 = 0;
    int lastShotX = 0;
    int lastShotY = 0;
    Image arrowsImage;
    Image cloudImage1;
    Image cloudImage2;
    Image cloudImage3;
    Image cloudImage4;
    Image twinkleImage;
    Image burgerImage;
    Image pieImage;
    Image donutImage;
    Image iceCreamImage;
    Image coffeeImage;
    Image lasagneImage;
    Image pookyImage;
    Image thunderCloudImage;
    Image rainCloudImage;
    Image rainEffectImage;
    Image snowCloudImage;
    Image snowEffectImage;
    Image clockImage;
    Image garfieldsImage;
    Image eyelidsImage;
    Image shockImage;
    Image freezeImage;
    Image sinkImage;
    public Image pointerImage;
    Image rainImage;
    Image introBackground;
    Image introCloudImage;
    Image introGarf1Image;
    Image introGarf2Image;
    Image glideImage;
    Image sunImage;
    public Image relaxGarfImage;
    public Image levelBackground = null;
    public Image levelBackground2 = null;
    public Image levelBackground3 = null;
    Image sinkCloudImage;
    Image normalCloudImage;
    Image starsImage;
    Image moonImage;
    Image starTwinkImage;
    Image bgLevel1Image;
    Image bgLevel2Image;
    Image bgLevel3Image;
    boolean clockToggle;
    public long score = 0L;
    int savedPower = 0;
    /**
     * 0 to 50 in steps of 5. aimPower / 5 picks one of the 11 points on each aim path.
     */
    int aimPower = 0;
    int spareCount;
    /**
     * Aim paths filled by buildAimPaths. Each holds screen points from the launch base outward:
     * basePoints goes straight up, and pointsPathB to pointsPathJ lean further right until
     * pointsPathJ is flat.
     */
    int[][] basePoints;
    int[][] pointsPathB;
    int[][] pointsPathC;
    int[][] pointsPathD;
    int[][] pointsPathE;
    int[][] pointsPathF;
    int[][] pointsPathG;
    int[][] pointsPathH;
    int[][] pointsPathI;
    int[][] pointsPathJ;
    /**
     * Placements in file order. After loadNextShot, element 0 matches nextShot and element 1
     * matches afterNextShot.
     */
    Vector shotQueue;
    /**
     * Pickups in file order. startLevel and advanceLevel move them into targets while the front
     * one carries the current shotCount.
     */
    Vector targetQueue;
    /**
     * Up to three pickups for the current shot. render draws and tests them, and clears a slot
     * once its pickup has been collected.
     */
    public Pickup[] targets = new Pickup[3];
    public byte spareFlag = 0;
    public Pickup targetA = null;
    public Pickup targetB = null;
    /**
     * Frame count for the message bubble. drawMessage wraps it from 101 back to 31, which keeps it
     * inside the byte range and keeps the bubble drawn.
     */
    byte messageFrame = 0;
    /**
     * helpMode 1 shows the scrolling help text. helpY is the y of its first line, moved 15 px per
     * up or down press in update.
     */
    public byte helpMode = 0;
    public int helpY = 45;
    /**
     * Counts 0 to 10 and wraps, giving Pickup.render an 11-frame cycle.
     */
    int cloudFlip = 0;
    /**
     * Height of the black bars at the top and bottom, 0 to 25 px. The intro, message, help and
     * level-end fade grow it. Normal play shrinks it whenever the current shot has no warning set.
     */
    int fadeHeight = 0;
    long timeNow;
    long timeStart;
    boolean firstFrame = true;
    /**
     * Points still to be added to score. render moves 10 per frame, so the 400 end-of-level bonus
     * takes 40 frames.
     */
    long bonusTimer = 0L;
    int titleY = -200;
    int starX = 0;
    int starY = 0;
    int starX2 = 0;
    int starY2 = 0;
    /**
     * Horizontal offset into the twinkle image strip: 0 to 75 in steps of 15, one 15 px frame per
     * step.
     */
    int starOffset = 0;
    /**
     * Frame counter that drawBackground zeroes on each multiple of 5. drawSprites therefore sees 0
     * to 4 and uses it to bob the arrow.
     */
    int animTick = 0;
    public boolean pauseFlag = false;
    int starScroll = 0;
    int starBgY = -10;
    boolean starPhase = false;
    /**
     * Position of the sun on levels 4 to 8, and of the moon 70 px higher on later levels.
     * moveScene nudges it 1 px per scroll step within fixed limits.
     */
    int moonX = 125;
    int moonY = 125;
    public static Random random = new Random();
    int throwX = 0;
    int throwY = 0;
    Placement loadedSpec;
    /**
     * 1 lets render draw the aimer. update sets 0 when the jump targets the last placement, and
     * startLevel sets 1 again.
     */
    public byte aimState = 1;
    /**
     * saveDialog 1 shows the save bubble. saveState and saveDone pick its text: 0 and 0 ask the
     * question, 1 and 0 report saving, 0 and 1 report success.
     */
    public byte saveDialog = 0;
    public byte saveState = 0;
    public byte saveDone = 0;
    /**
     * Set to 1 once the help screen has been offered or advanceLevel finished restoring. This
     * stops update from offering help again until resetState clears it.
     */
    public byte levelReady = 0;
    public int bestSlot = 0;

    /**
     * Images load in nine batches, with loader.progressValue advanced before each. An exception
     * leaves the remaining images null, but both queues are still created after the try.
     */
    public GameScreen(GameCanvas canvas) {
        this.canvas = canvas;
        aimer = new Trajectory();
        directGraphics = this.canvas.directGraphics;

        try {
            this.canvas.loader.progressValue++;
            bgLevel1Image = Image.createImage("/BG_level_01.png");
            bgLevel2Image = Image.createImage("/BG_level_02.png");
            cloudImage1 = Image.createImage("/bg_cloud1.png");
            cloudImage2 = Image.createImage("/bg_cloud2.png");
            cloudImage3 = Image.createImage("/bg_cloud3.png");
            cloudImage4 = Image.createImage("/bg_cloud4.png");
            this.canvas.loader.progressValue++;
            bgLevel3Image = Image.createImage("/BG_level_03.png");
            starsImage = Image.createImage("/nightSky/Bg_stars.png");
            moonImage = Image.createImage("/nightSky/moon.png");
            starTwinkImage = Image.createImage("/nightSky/star_twink.png");
            this.canvas.loader.progressValue++;
            twinkleImage = Image.createImage("/twinkle.png");
            sinkCloudImage = Image.createImage("/sink_cloud.png");
            burgerImage = Image.createImage("/burger.png");
            pookyImage = Image.createImage("/pooky.png");
            this.canvas.loader.progressValue++;
            pieImage = Image.createImage("/pie.png");
            iceCreamImage = Image.createImage("/ice_cream.png");
            donutImage = Image.createImage("/donut.png");
            coffeeImage = Image.createImage("/coffee.png");
            lasagneImage = Image.createImage("/Lassagnea.png");
            this.canvas.loader.progressValue++;
            normalCloudImage = Image.createImage("/normal_cloud.png");
            rainCloudImage = Image.createImage("/rain_cloud.png");
            rainEffectImage = Image.createImage("/rain_effect.png");
            snowCloudImage = Image.createImage("/snowCloud.png");
            snowEffectImage = Image.createImage("/snow_effect.png");
            thunderCloudImage = Image.createImage("/thunder_cloud.png");
            clockImage = Image.createImage("/clock.png");
            this.canvas.loader.progressValue++;
            garfieldsImage = Image.createImage("/garfields.png");
            eyelidsImage = Image.createImage("/eyelids.png");
            shockImage = Image.createImage("/shock.png");
            freezeImage = Image.createImage("/freeze.png");
            this.canvas.loader.progressValue++;
            sinkImage = Image.createImage("/sink.png");
            pointerImage = Image.createImage("/pointer.png");
            rainImage = Image.createImage("/rain.png");
            this.canvas.loader.progressValue++;
            introBackground = Image.createImage("/intro/intro_BG.png");
            introCloudImage = Image.createImage("/intro/intro_cloud.png");
            introGarf1Image = Image.createImage("/intro/intro_garf1.png");
            introGarf2Image = Image.createImage("/intro/intro_garf2.png");
            glideImage = Image.createImage("/glid_01.png");
            sunImage = Image.createImage("/Sun.png");
            arrowsImage = Image.createImage("/Arrows.png");

            relaxGarfImage = Image.createImage("/relax_Garf.png");
            // Three 176x208 offscreen images hold the prepared backdrops, so drawBackground can
            // fill the screen with a single drawImage call.
            levelBackground = Image.createImage(176, 208);
            levelBackground2 = Image.createImage(176, 208);
            levelBackground3 = Image.createImage(176, 208);
            Graphics bgImage = levelBackground.getGraphics();
            this.canvas.loader.progressValue++;
            // The source is drawn at every even x from 0 to screenWidth - 2, which is 88 copies on
            // a 176-wide screen. The y values 0, -200 and -100 choose which band of each source
            // image shows.
            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(bgLevel1Image, col * 2, 0, 20);
            }

            bgImage = levelBackground2.getGraphics();

            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(bgLevel2Image, col * 2, -200, 20);
            }

            bgImage = levelBackground3.getGraphics();

            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(bgLevel3Image, col * 2, -100, 20);
            }
        } catch (Exception ex) {
            System.out.println("error in loading images in GamePlay" + ex);
        }

        shotQueue = new Vector();
        targetQueue = new Vector();
    }

    /**
     * Anchors all aim paths at baseX = player.x + 16 and baseY = player.y - 40, so they must be
     * rebuilt whenever the player moves. startLevel, advanceLevel and moveScene do this. Index 0
     * of every path is the base itself. For example, a player at (60, 150) gives base (76, 110),
     * and pointsPathJ[10] is then (121, 110).
     */
    public void buildAimPaths() {
        baseX = player.x + 16;
        baseY = player.y - 40;
        basePoints = new int[10][2];
        basePoints = new int[][]{{baseX, baseY}, {baseX, baseY - 9}, {baseX, baseY - 14}, {baseX, baseY - 19}, {baseX, baseY - 22}, {baseX, baseY - 26}, {baseX, baseY - 30}, {baseX, baseY - 34}, {baseX, baseY - 38}, {baseX, baseY - 42}, {baseX, baseY - 45}};
        pointsPathB = new int[][]{{baseX, baseY}, {baseX + 2, baseY - 9}, {baseX + 3, baseY - 13}, {baseX + 3, baseY - 18}, {baseX + 4, baseY - 22}, {baseX + 4, baseY - 25}, {baseX + 5, baseY - 29}, {baseX + 5, baseY - 34}, {baseX + 6, baseY - 37}, {baseX + 7, baseY - 41}, {baseX + 7, baseY - 45}};
        pointsPathC = new int[][]{{baseX, baseY}, {baseX + 3, baseY - 9}, {baseX + 4, baseY - 13}, {baseX + 6, baseY - 17}, {baseX + 7, baseY - 21}, {baseX + 8, baseY - 25}, {baseX + 9, baseY - 28}, {baseX + 10, baseY - 32}, {baseX + 12, baseY - 36}, {baseX + 13, baseY - 40}, {baseX + 14, baseY - 44}};
        pointsPathD = new int[][]{{baseX, baseY}, {baseX + 5, baseY - 8}, {baseX + 7, baseY - 12}, {baseX + 9, baseY - 15}, {baseX + 11, baseY - 18}, {baseX + 13, baseY - 22}, {baseX + 15, baseY - 25}, {baseX + 17, baseY - 29}, {baseX + 19, baseY - 33}, {baseX + 21, baseY - 35}, {baseX + 23, baseY - 39}};
        pointsPathE = new int[][]{{baseX, baseY}, {baseX + 6, baseY - 7}, {baseX + 8, baseY - 11}, {baseX + 9, baseY - 13}, {baseX + 14, baseY - 17}, {baseX + 16, baseY - 20}, {baseX + 19, baseY - 23}, {baseX + 21, baseY - 26}, {baseX + 24, baseY - 29}, {baseX + 26, baseY - 32}, {baseX + 28, baseY - 36}};
        pointsPathF = new int[][]{{baseX, baseY}, {baseX + 8, baseY - 6}, {baseX + 11, baseY - 8}, {baseX + 14, baseY - 11}, {baseX + 17, baseY - 12}, {baseX + 20, baseY - 16}, {baseX + 23, baseY - 19}, {baseX + 27, baseY - 21}, {baseX + 29, baseY - 24}, {baseX + 33, baseY - 26}, {baseX + 36, baseY - 28}};
        pointsPathG = new int[][]{{baseX, baseY}, {baseX + 8, baseY - 5}, {baseX + 12, baseY - 7}, {baseX + 16, baseY - 9}, {baseX + 19, baseY - 10}, {baseX + 22, baseY - 13}, {baseX + 26, baseY - 15}, {baseX + 29, baseY - 17}, {baseX + 33, baseY - 20}, {baseX + 36, baseY - 21}, {baseX + 39, baseY - 23}};
        pointsPathH = new int[][]{{baseX, baseY}, {baseX + 9, baseY - 3}, {baseX + 13, baseY - 4}, {baseX + 17, baseY - 6}, {baseX + 21, baseY - 7}, {baseX + 24, baseY - 8}, {baseX + 28, baseY - 10}, {baseX + 31, baseY - 11}, {baseX + 34, baseY - 12}, {baseX + 38, baseY - 13}, {baseX + 42, baseY - 14}};
        pointsPathI = new int[][]{{baseX, baseY}, {baseX + 9, baseY - 1}, {baseX + 13, baseY - 2}, {baseX + 17, baseY - 2}, {baseX + 21, baseY - 4}, {baseX + 25, baseY - 4}, {baseX + 29, baseY - 5}, {baseX + 33, baseY - 6}, {baseX + 37, baseY - 6}, {baseX + 41, baseY - 7}, {baseX + 45, baseY - 8}};
        pointsPathJ = new int[][]{{baseX, baseY}, {baseX + 9, baseY}, {baseX + 13, baseY}, {baseX + 17, baseY}, {baseX + 21, baseY}, {baseX + 25, baseY}, {baseX + 29, baseY}, {baseX + 33, baseY}, {baseX + 37, baseY}, {baseX + 41, baseY}, {baseX + 45, baseY}};
    }

    /**
     * Starts a fresh game at level 1, not at the practice level 0 that resetState leaves in
     * levelNumber.
     */
    public void restartGame() {
        this.resetState();
        this.startLevel(1);
    }

    /**
     * Rebuilds play from saved state. After resetState, saveManager.loadGame runs, and the
     * shotCount, levelNumber and scene offsets present after that call are used. startLevel zeroes
     * the offsets and loads shot 1, so the loop calls loadNextShot shotScore - 1 more times. A
     * saved shot 4 therefore gives three extra calls and leaves shotCount at 4. Pickups picked up
     * for earlier shots are cleared from targets on each pass.
     */
    public void advanceLevel() {
        try {
            this.resetState();
            this.canvas.saveManager.loadGame();
            int shotScore = shotCount;
            int tempX = this.canvas.sceneX;
            int tempY = this.canvas.sceneY;
            this.startLevel(this.levelNumber);

            byte i;
            if (shotScore > 1) {
                for (i = 1; i < shotScore; i++) {
                    this.loadNextShot();
                    this.targets[0] = null;
                    this.targets[1] = null;
                    this.targets[2] = null;
                }
            }

            // Restore the offsets saved before startLevel zeroed them, then put the player on the
            // current placement at that offset.
            this.canvas.sceneX = tempX;
            this.canvas.sceneY = tempY;
            this.player.x = this.canvas.sceneX + this.currentShot.x;
            this.player.y = this.canvas.sceneY + this.currentShot.y;
            // The attack box is kept 10 px right of and 25 px above the player's position.
            this.player.attackBox.x = this.player.x + 10;
            this.player.attackBox.y = this.player.y - 25;
            this.buildAimPaths();
            this.shotStartX = this.baseX;
            this.shotStartY = this.baseY;
            i = 0;

            // drop pickups that belong to shots already passed
            while (!this.targetQueue.isEmpty() && ((Pickup) this.targetQueue.elementAt(0)).shot < shotCount) {
                this.targetQueue.removeElementAt(0);
                ++i;
            }

            // Only the queue front is examined. At most three consecutive pickups carrying this
            // shot number are taken, and if the front belongs to a later shot, every pass leaves
            // it in place.
            for (byte lp = 0; lp < 3 && !this.targetQueue.isEmpty(); ++lp) {
                if (((Pickup) this.targetQueue.elementAt(0)).shot == shotCount) {
                    this.targets[lp] = (Pickup) this.targetQueue.elementAt(0);
                    this.targetQueue.removeElementAt(0);
                }
            }

            this.levelReady = 1;
        } catch (Exception ex) {
            System.out.println("HELP ME.........NULL POINTER");
        }

    }

    /**
     * Restores session values for a new game: nine lives, zero score and shots, practice
     * levelNumber 0, and the intro showing with messages[0] queued. It leaves the queues, player
     * and scene offsets alone; startLevel rebuilds those. On a 176x208 screen the intro figure
     * starts at (28, 119).
     */
    public void resetState() {
        this.scrolling = false;
        this.levelEnded = false;
        this.levelEnding = false;
        this.playerLanded = false;
        this.levelWon = false;
        lives = 9;
        this.wobbleY = 0;
        this.bannerY = -208;
        shotCount = 0;
        this.levelNumber = 0;
        this.gameOver = false;
        this.gameComplete = false;
        this.introFrame = 0;
        this.introX = this.canvas.screenWidth / 2 - 60;
        this.introY = this.canvas.screenHeight - 89;
        this.cloudDrop = 0;
        this.cloudY = 208;
        this.showingIntro = true;
        this.clockToggle = false;
        this.score = 0L;
        this.bonusTimer = 0L;
        this.aimPower = 0;
        this.spareCount = 0;
        this.showingMessage = false;
        this.messageText = this.messages[0];
        this.saveDialog = 0;
        this.saveState = 0;
        this.saveDone = 0;
        this.fadeHeight = 0;
        this.levelReady = 0;
        this.helpY = 45;
        this.helpMode = 0;
    }

    /**
     * Plays the intro as a timeline on introFrame, one step per call. Frames 0 to 25 stand still.
     * Frames 26 to 125 raise the figure 1 px a frame while clouds appear. Frames 126 to 140 swap
     * to the second figure. Frames 141 to 165 drop it 10 px a frame on a blue fill, with a sound
     * at 141. From frame 166 the level backdrop slides in.
     */
    public void drawIntro(Graphics g) {
        if (this.introFrame >= 0 && this.introFrame <= 25) {
            // Anchor 4 | 16 (and 20) is Graphics.LEFT | TOP. Anchor 17, used elsewhere, is TOP |
            // HCENTER.
            g.drawImage(this.introBackground, 0, 0, 4 | 16);
            g.drawImage(this.introGarf1Image, this.introX, this.introY, 4 | 16);
        } else if (this.introFrame > 25) {
            if (this.introFrame > 25 && this.introFrame <= 125) {
                g.drawImage(this.introBackground, 0, 0, 4 | 16);
                this.drawIntroClouds(this.introFrame, g);
                g.drawImage(this.introGarf1Image, this.introX, this.introY, 4 | 16);
                --this.introY;
            }

            if (this.introFrame > 125 && this.introFrame <= 140) {
                g.drawImage(this.introBackground, 0, 0, 4 | 16);
                this.drawIntroClouds(this.introFrame, g);
                g.drawImage(this.introGarf2Image, this.introX, this.introY, 4 | 16);
            }

            if (this.introFrame > 140 && this.introFrame <= 165) {
                g.setColor(34, 167, 255);
                g.fillRect(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
                g.drawImage(this.introGarf2Image, this.introX, this.introY, 4 | 16);
                this.introY += 10;
                if (this.canvas.soundEnabled && this.introFrame == 141) {
                    this.canvas.settings.playFallSound();
                }
            }

            if (this.introFrame > 165) {
                g.setColor(34, 167, 255);
                g.fillRect(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
                g.setColor(34, 167, 255);
                // cloudY starts at 208 and drops by 10 while it is not negative. The values 208,
                // 198, ..., 8 take 21 frames and leave -2. After that, the else branch draws the
                // resting scene and hands over to the message.
                if (this.cloudY >= 0) {
                    this.cloudY -= 10;
                    this.cloudDrop = 0;
                    g.drawImage(this.levelBackground, 0, 0, 4 | 16);
                    g.drawImage(this.normalCloudImage, 10, this.cloudY + 150, 4 | 16);
                    g.drawImage(this.normalCloudImage, 45, this.cloudY + 150, 4 | 16);
                    g.drawImage(this.relaxGarfImage, 20, this.cloudY + 160 - this.relaxGarfImage.getHeight(), 16 | 4);
                } else {
                    g.drawImage(this.levelBackground, 0, 0, 4 | 16);
                    g.drawImage(this.normalCloudImage, 10, 155, 4 | 16);
                    g.drawImage(this.normalCloudImage, 45, 155, 4 | 16);
                    g.drawImage(this.relaxGarfImage, 20, this.cloudY + 160 - this.relaxGarfImage.getHeight(), 16 | 4);
                    // With showingIntro cleared, render switches to drawMessage on the next frame,
                    // and messageFrame 0 starts the bubble from its beginning.
                    this.showingIntro = false;
                    this.showingMessage = true;
                    this.messageFrame = 0;
                }
            }
        }

        ++this.introFrame;
    }

    /**
     * Adds one cloud every 10 frames from frame 51, each range redrawing all earlier clouds, so
     * from frame 101 on all six are shown.
     */
    public void drawIntroClouds(int introFrame, Graphics g) {
        if (introFrame > 50 && introFrame <= 60) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
        }

        if (introFrame > 60 && introFrame <= 70) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
            g.drawImage(this.introCloudImage, -35, -10, 4 | 16);
        }

        if (introFrame > 70 && introFrame <= 80) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
            g.drawImage(this.introCloudImage, -35, -10, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 5, 4 | 16);
        }

        if (introFrame > 80 && introFrame <= 90) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
            g.drawImage(this.introCloudImage, -35, -10, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 5, 4 | 16);
            g.drawImage(this.introCloudImage, -25, 125, 4 | 16);
        }

        if (introFrame > 90 && introFrame <= 100) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
            g.drawImage(this.introCloudImage, -35, -10, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 5, 4 | 16);
            g.drawImage(this.introCloudImage, -25, 125, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 65, 4 | 16);
        }

        if (introFrame > 100) {
            g.drawImage(this.introCloudImage, 50, 140, 4 | 16);
            g.drawImage(this.introCloudImage, -35, -10, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 5, 4 | 16);
            g.drawImage(this.introCloudImage, -25, 125, 4 | 16);
            g.drawImage(this.introCloudImage, 60, 65, 4 | 16);
            g.drawImage(this.introCloudImage, -45, 60, 4 | 16);
        }

    }

    /**
     * Reads /levels/level<levelno>.gf one byte at a time. Records in parentheses before '@' become
     * Placements in shotQueue. Records after it become Pickups in targetQueue, with fields x, y,
     * kind, state, shot, width and height. Both queues are appended to, never cleared, so callers
     * empty them first, as startLevel does. A missing resource makes getResourceAsStream return
     * null, and the first read then throws NullPointerException, which the IOException handler
     * does not catch.
     */
    public void loadLevel(int levelno) {
        String field = "";
        int commas = 0;
        int cloudX = 0;
        int cloudY = 0;
        int cloudHeight = 0;
        int cloudMoveMode = 0;
        int cloudType = 0;
        int cloudDirection = 0;
        int cloudGroup = 0;

        try {
            InputStream in = this.getClass().getResourceAsStream("/levels/level" + levelno + ".gf");
            // Each byte becomes a String on its own, so only single-byte characters parse as
            // expected.
            byte[] data = new byte[1];

            // placements come first, the section ends at '@'
            while (in.read(data) != -1) {
                String letter = new String(data);
                if (letter.equals("@")) {
                    break;
                }

                if (letter.equals("(")) {
                    // The loop tests the character from the previous pass before reading, so ')'
                    // is acted on in the pass after it is read. That pass reads and discards one
                    // more byte, then parses the seventh field. For example, "(10,150,3,0,2,1,4)"
                    // followed by a newline yields group 4, and the newline is consumed.
                    while (true) {
                        in.read(data);
                        if (!letter.equals(")")) {
                            letter = new String(data);
                            if (letter.equals(",")) {
                                ++commas;
                                // Six commas fill x, y, height, moveMode, type and direction in
                                // that order. The seventh field, closed by ')', becomes the
                                // cloud's group. A field
                                // that is not a plain integer throws NumberFormatException, and
                                // the IOException handler below does not catch it.
                                if (commas == 1) {
                                    cloudX = Integer.parseInt(field);
                                } else if (commas == 2) {
                                    cloudY = Integer.parseInt(field);
                                } else if (commas == 3) {
                                    cloudHeight = Integer.parseInt(field);
                                } else if (commas == 4) {
                                    cloudMoveMode = Integer.parseInt(field);
                                } else if (commas == 5) {
                                    cloudType = Integer.parseInt(field);
                                } else if (commas == 6) {
                                    cloudDirection = Integer.parseInt(field);
                                }

                                field = "";
                                continue;
                            }

                            if (!letter.equals(")")) {
                                field = field + new String(data);
                            }
                            continue;
                        }

                        if (letter.equals(")")) {
                            cloudGroup = Integer.parseInt(field);
                            field = "";
                            commas = 0;
                            break;
                        }
                    }
                }

                // A Placement is appended for every byte this loop reads other than '@', holding
                // the last parsed values. A record followed by exactly one separator byte
                // therefore yields exactly one Placement.
                this.shotQueue.addElement(new Placement(cloudX, cloudY, cloudHeight, cloudMoveMode, cloudType, cloudDirection, cloudGroup));
            }

            int itemCommas = 0;
            String itemField = "";
            int itemX = 0;
            int itemY = 0;
            int itemKind = 0;
            int itemState = 0;
            int itemShot = 0;
            int itemWidth = 0;
            int itemHeight = 0;

            // pickups follow up to the end of the file
            while (in.read(data) != -1) {
                String itemLetter = new String(data);
                if (itemLetter.equals("(")) {
                    while (true) {
                        in.read(data);
                        if (!itemLetter.equals(")")) {
                            itemLetter = new String(data);
                            if (itemLetter.equals(",")) {
                                ++itemCommas;
                                if (itemCommas == 1) {
                                    itemX = Integer.parseInt(itemField);
                                } else if (itemCommas == 2) {
                                    itemY = Integer.parseInt(itemField);
                                } else if (itemCommas == 3) {
                                    itemKind = Integer.parseInt(itemField);
                                } else if (itemCommas == 4) {
                                    itemState = Integer.parseInt(itemField);
                                } else if (itemCommas == 5) {
                                    itemShot = Integer.parseInt(itemField);
                                } else if (itemCommas == 6) {
                                    itemWidth = Integer.parseInt(itemField);
                                }

                                itemField = "";
                                continue;
                            }

                            if (!itemLetter.equals(")")) {
                                itemField = itemField + new String(data);
                            }
                            continue;
                        }

                        if (itemLetter.equals(")")) {
                            itemHeight = Integer.parseInt(itemField);
                            itemField = "";
                            itemCommas = 0;
                            break;
                        }
                    }
                }

                // Pickups are taken from the front of this queue by comparing their shot with
                // shotCount, so the file must list them in ascending shot order.
                this.targetQueue.addElement(new Pickup(itemX, itemY, itemKind, itemState, itemShot, itemWidth, itemHeight, this.canvas));
            }

            in.close();
        } catch (IOException ex) {
            System.out.println("HELP ME1");
            ex.printStackTrace();
        }

    }

    /**
     * Sets up level levelno from scratch. It zeroes shots, power and scene offsets, empties both
     * queues and targets, parses the level file, loads shot 1, creates a new player on it and
     * rebuilds the aim paths. nextShot is dereferenced below, so the level needs at least two
     * placements.
     */
    public void startLevel(int levelno) {
        shotCount = 0;
        this.aimPower = 0;
        this.playerLanded = false;
        this.levelEnding = false;
        this.levelEnded = false;
        this.levelNumber = levelno;
        this.canvas.sceneX = 0;
        this.canvas.sceneY = 0;
        this.aimState = 1;
        this.moonX = 125;
        this.moonY = 125;
        // The queues are emptied before loadLevel because it only appends.
        this.shotQueue.removeAllElements();
        this.targetQueue.removeAllElements();
        this.targets[0] = null;
        this.targets[1] = null;
        this.targets[2] = null;
        this.loadLevel(this.levelNumber);
        this.loadNextShot();

        // canvas.sceneX and canvas.sceneY are added to every world position before
        // drawing, so a player on screen stands at offset plus shot position.
        this.player = new Enemy(this.canvas.sceneX + this.currentShot.x, this.canvas.sceneY + this.currentShot.y, this);
        this.aimer.setPosition(this.player.x, this.player.y);
        this.buildAimPaths();
        this.shotStartX = this.baseX;
        this.shotStartY = this.baseY;
        // The new Enemy replaces any earlier player, and loadNextShot ran before it existed, so
        // its facing is set here. It faces left when the next placement lies to the left.
        if (this.nextShot.x < this.currentShot.x) {
            this.player.flipped = true;
        } else {
            this.player.flipped = false;
        }

        // targets was nulled above, so only pickups for shot 1 at the queue front can appear.
        for (byte lp = 0; lp < 3 && !this.targetQueue.isEmpty(); ++lp) {
            if (((Pickup) this.targetQueue.elementAt(0)).shot == shotCount) {
                this.targets[lp] = (Pickup) this.targetQueue.elementAt(0);
                this.targetQueue.removeElementAt(0);
            }
        }
        // Suggests a collection after parsing, which creates many short-lived Strings.
        System.gc();
    }

    /**
     * Draws the resting scene with a thought bubble. The backdrop follows the same level ranges as
     * drawBackground. The two small trail dots appear after frames 15 and 20, and the bubble and
     * its text after frame 30.
     */
    public void drawMessage(Graphics g, String text) {
        if (this.levelNumber < 4) {
            g.drawImage(this.levelBackground, 0, 0, 20);
        } else if (this.levelNumber >= 4 && this.levelNumber <= 8) {
            g.drawImage(this.levelBackground2, 0, 0, 20);
        } else {
            g.drawImage(this.levelBackground3, 0, 0, 20);
        }

        g.drawImage(this.normalCloudImage, 10, 155, 4 | 16);
        g.drawImage(this.normalCloudImage, 45, 155, 4 | 16);
        g.drawImage(this.relaxGarfImage, 20, 160 - this.relaxGarfImage.getHeight(), 16 | 4);
        // Fourteen white discs with black outlines form the bubble's scalloped rim. A final white
        // ellipse covers their inner outlines so only the edge shows.
        if (this.messageFrame > 30) {
            g.setColor(255, 255, 255);
            g.fillArc(5, 50, 30, 30, 360, 360);
            g.fillArc(20, 35, 30, 30, 360, 360);
            g.fillArc(45, 25, 30, 30, 360, 360);
            g.fillArc(70, 25, 30, 30, 360, 360);
            g.fillArc(90, 25, 30, 30, 360, 360);
            g.fillArc(115, 28, 30, 30, 360, 360);
            g.fillArc(140, 37, 30, 30, 360, 360);
            g.fillArc(145, 55, 30, 30, 360, 360);
            g.fillArc(20, 65, 30, 30, 360, 360);
            g.fillArc(40, 75, 30, 30, 360, 360);
            g.fillArc(65, 75, 30, 30, 360, 360);
            g.fillArc(85, 75, 30, 30, 360, 360);
            g.fillArc(105, 75, 30, 30, 360, 360);
            g.fillArc(125, 65, 30, 30, 360, 360);
            g.setColor(0, 0, 0);
            g.drawArc(5, 50, 30, 30, 360, 360);
            g.drawArc(20, 35, 30, 30, 360, 360);
            g.drawArc(45, 25, 30, 30, 360, 360);
            g.drawArc(70, 25, 30, 30, 360, 360);
            g.drawArc(90, 25, 30, 30, 360, 360);
            g.drawArc(115, 28, 30, 30, 360, 360);
            g.drawArc(140, 37, 30, 30, 360, 360);
            g.drawArc(145, 55, 30, 30, 360, 360);
            g.drawArc(20, 65, 30, 30, 360, 360);
            g.drawArc(40, 75, 30, 30, 360, 360);
            g.drawArc(65, 75, 30, 30, 360, 360);
            g.drawArc(85, 75, 30, 30, 360, 360);
            g.drawArc(105, 75, 30, 30, 360, 360);
            g.drawArc(125, 65, 30, 30, 360, 360);
            g.setColor(255, 255, 255);
            g.fillArc(10, 30, 160, 70, 180, 360);
        }

        if (this.messageFrame > 15) {
            g.setColor(255, 255, 255);
            g.fillArc(40, 120, 7, 7, 360, 360);
            g.setColor(0, 0, 0);
            g.drawArc(40, 120, 7, 7, 360, 360);
        }

        if (this.messageFrame > 20) {
            g.setColor(255, 255, 255);
            g.fillArc(50, 105, 10, 10, 360, 360);
            g.setColor(0, 0, 0);
            g.drawArc(50, 105, 10, 10, 360, 360);
        }

        // the digits '1'..'5' mark where each of the five lines starts
        String[] messageLines = new String[]{"", "", "", "", ""};
        for (int lp = 0; lp < text.length(); ++lp) {
            if (text.charAt(lp) == '1' || text.charAt(lp) == '2' || text.charAt(lp) == '3' || text.charAt(lp) == '4' || text.charAt(lp) == '5') {
                int end;
                for (end = lp + 1; end < text.length() && text.charAt(end) != '2' && text.charAt(end) != '3' && text.charAt(end) != '4' && text.charAt(end) != '5' && text.charAt(end) != '6'; ++end) {
                }

                if (text.charAt(lp) == '1') {
                    messageLines[0] = text.substring(lp + 1, end);
                } else if (text.charAt(lp) == '2') {
                    messageLines[1] = text.substring(lp + 1, end);
                } else if (text.charAt(lp) == '3') {
                    messageLines[2] = text.substring(lp + 1, end);
                } else if (text.charAt(lp) == '4') {
                    messageLines[3] = text.substring(lp + 1, end);
                } else {
                    messageLines[4] = text.substring(lp + 1, end);
                }
            }
        }

        g.setColor(0, 0, 0);
        if (this.messageFrame > 30) {
            for (int line = 0; line < 5; ++line) {
                // Lines sit 14 px apart starting at y 32, centred on x 92.
                g.drawString("" + messageLines[line], 92, 32 + line * 14, 17);
            }
        }

        ++this.messageFrame;
        if (this.messageFrame > 100) {
            this.messageFrame = 31;
        }

    }

    public void drawHelpScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.canvas.screenWidth, this.fadeHeight);
        g.fillRect(0, this.canvas.screenHeight - this.fadeHeight, this.canvas.screenWidth, this.fadeHeight);
        if (this.fadeHeight < 25) {
            ++this.fadeHeight;
        }

        g.setColor(255, 255, 255);
        g.fillArc(5, 45, 30, 30, 360, 360);
        g.fillArc(20, 30, 30, 30, 360, 360);
        g.fillArc(45, 20, 30, 30, 360, 360);
        g.fillArc(70, 20, 30, 30, 360, 360);
        g.fillArc(90, 20, 30, 30, 360, 360);
        g.fillArc(115, 23, 30, 30, 360, 360);
        g.fillArc(136, 32, 30, 30, 360, 360);
        g.fillArc(141, 50, 30, 30, 360, 360);
        g.fillArc(5, 120, 30, 30, 360, 360);
        g.fillArc(20, 135, 30, 30, 360, 360);
        g.fillArc(40, 145, 30, 30, 360, 360);
        g.fillArc(65, 145, 30, 30, 360, 360);
        g.fillArc(85, 145, 30, 30, 360, 360);
        g.fillArc(105, 145, 30, 30, 360, 360);
        g.fillArc(125, 135, 30, 30, 360, 360);
        g.fillArc(5, 60, 30, 30, 360, 360);
        g.fillArc(5, 80, 30, 30, 360, 360);
        g.fillArc(5, 100, 30, 30, 360, 360);
        g.fillArc(5, 120, 30, 30, 360, 360);
        g.fillArc(141, 60, 30, 30, 360, 360);
        g.fillArc(141, 80, 30, 30, 360, 360);
        g.fillArc(141, 100, 30, 30, 360, 360);
        g.fillArc(141, 120, 30, 30, 360, 360);
        g.setColor(255, 255, 255);
        g.fillRoundRect(12, 30, 150, 130, 100, 100);
        g.fillArc(7, 168, 5, 5, 360, 360);
        g.fillArc(10, 158, 7, 7, 360, 360);
        g.fillArc(15, 148, 11, 11, 360, 360);
        g.setColor(0);
        g.drawArc(7, 168, 5, 5, 360, 360);
        g.drawArc(10, 158, 7, 7, 360, 360);
        g.drawArc(15, 148, 11, 11, 360, 360);
        g.drawImage(this.canvas.world.relaxGarfImage, 5, this.canvas.screenHeight - 35, 20);
        int yPos = this.helpY;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Yesil noktanin durumu", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("guc ve aciyi gosterir.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Yesil noktayi pastanin", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("icinde tutmalisin ve", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("daha sonra", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("ziplamalisin. Yesil", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("noktayi hareket", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("ettirmek icin,", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("oncelikle yukari", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("tusuna basarak gucu", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("artirmalisin.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Aciyi degistirmek ", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("icin tuslari kullan.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Acinin duzgun", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("oldugunu ve gucunun", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("yeterli oldugunu", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("dusundugunde, 5", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("e bas ve zipla.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Bazi zamanlarda", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("planor goreceksiniz.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("Tam bu sirada ziplayip", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("planor u tutmali", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("ve bir sonraki", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        if (yPos >= 45 && yPos <= 135) {
            g.drawString("buluta gitmelisiniz.", this.canvas.screenWidth / 2, yPos, 17);
        }

        yPos += 15;
        g.setColor(255, 255, 255);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // The skip prompt waits until the bars are more than 20 px tall.
        if (this.fadeHeight > 20) {
            g.drawString("Gecmek icin Joystick e bas", this.canvas.screenWidth / 2, 7, 17);
        }

        // A down pointer shows while helpY is above -240. An up pointer, drawn through
        // DirectGraphics with the vertical flip flag 16384, shows while helpY is below its
        // starting 45.
        if (this.helpY > -240) {
            g.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, this.canvas.screenHeight - 50, 17);
        }

        if (this.helpY < 45) {
            this.canvas.world.directGraphics.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, 25, 17, 16384);
        }

    }

    /**
     * Draws one frame and advances state. Exactly one of four modes runs: intro, message, play, or
     * the level-end fade. The help or save overlay is then drawn on top, and the bonus countdown
     * runs last.
     */
    public void render(Graphics g) {
        if (this.timeStart == 0L) {
            this.timeStart = System.currentTimeMillis();
        }

        this.timeNow = System.currentTimeMillis();
        // timeStart follows the clock in 100 ms buckets. It is set on the first call, then moved
        // to the present whenever the tenth-of-a-second count has changed while the player is on
        // the ground.
        if (this.timeNow / 100L - this.timeStart / 100L >= 1L && !this.player.airborne) {
            this.timeStart = this.timeNow;
        }

        g.setColor(255, 0, 0);
        if (this.showingIntro) {
            this.drawIntro(g);
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.canvas.screenWidth, this.fadeHeight);
            g.fillRect(0, this.canvas.screenHeight - this.fadeHeight, this.canvas.screenWidth, this.fadeHeight);
            if (this.fadeHeight < 25) {
                ++this.fadeHeight;
            }

            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            if (this.fadeHeight > 10) {
                g.drawString("Gecmek icin Joystick e bas", this.canvas.screenWidth / 2, this.canvas.screenHeight - 20, 17);
            }

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        } else if (this.showingMessage) {
            this.drawMessage(g, this.messageText);
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.canvas.screenWidth, this.fadeHeight);
            g.fillRect(0, this.canvas.screenHeight - this.fadeHeight, this.canvas.screenWidth, this.fadeHeight);
            if (this.fadeHeight < 25) {
                ++this.fadeHeight;
            }

            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            if (this.fadeHeight > 10) {
                g.drawString("Joystick e bas", this.canvas.screenWidth / 2, this.canvas.screenHeight - 20, 17);
            }

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        } else if (!this.levelEnding) {
            // The level ends once the player lands while no shot follows the next one. The 400
            // bonus is added once, because levelEnding keeps this branch from running again.
            if (this.afterNextShot == null && this.playerLanded) {
                this.levelEnding = true;
                this.bonusTimer += 400L;
            }

            this.drawBackground(g);
            this.drawSprites(g);
            g.setColor(255, 0, 0);
            // Level 0 is the practice level: it shows its own title instead of the level number,
            // score and lives.
            if (this.levelNumber > 0) {
                this.canvas.menu.drawText("Seviye ", -5, 5, g);
                this.canvas.menu.drawDigits(this.levelNumber + "", 45, 5, g);
            }

            if (this.levelNumber > 0) {
                this.canvas.menu.drawDigits(this.score + "", -5, this.canvas.screenHeight - 15, g);
                // The clip keeps a 23x16 window of freezeImage. Drawn at x 110, the image shows
                // from its 8th pixel as the icon before the lives count. The clip is then reset to
                // the full screen.
                g.setClip(118, 2, 23, 16);
                g.drawImage(this.freezeImage, 110, 0, 16 | 4);
                g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
                g.drawString("x", 147, 5, 16 | 4);
                this.canvas.menu.drawDigits(lives + "", 145, 5, g);
            } else {
                this.canvas.menu.drawText("Pratik Seviyesi ", 15, 5, g);
            }

            if (this.cloudFlip == 10) {
                this.cloudFlip = 0;
            } else {
                ++this.cloudFlip;
            }

            for (byte lp = 0; lp < 3; ++lp) {
                if (this.targets[lp] != null) {
                    this.targets[lp].render(g, this.cloudFlip);
                    // Kind 7 is never marked collected and is tested every frame. It triggers only
                    // while its screen x lies strictly between -10 and 140, and the player is not
                    // riding it and has not ridden one on this shot.
                    if (this.targets[lp].kind == 7) {
                        // glider caught while on screen
                        if (this.player.inAttackArea(this.targets[lp].hitbox) && !this.player.gliding && !this.player.glided && this.canvas.sceneX + this.targets[lp].x > -10
                                && this.canvas.sceneX + this.targets[lp].x < 140) {
                            this.bonusTimer += 200L;
                            this.player.gliderX = this.canvas.sceneX + this.targets[lp].x;
                            this.player.gliderY = this.canvas.sceneY + this.targets[lp].y;
                            this.player.gliding = true;
                            if (this.canvas.soundEnabled) {
                                if (this.canvas.settings != null) {
                                    this.canvas.settings.stopAll();
                                }

                                this.canvas.settings.playSoundOne();
                                // introState 1 makes the next confirm press in update stop this
                                // sound.
                                this.canvas.menu.introState = 1;
                            }
                        }
                    } else if (this.targets[lp].flashing) {
                        // Kinds 1 to 4, 8 and 9 pay 100 bonus on the first flashing frame and
                        // leave their slot after ten frames. Other flashing kinds keep counting
                        // flashFrame and stay in the slot.
                        if (this.targets[lp].flashFrame == 0 && (this.targets[lp].kind >= 1 && this.targets[lp].kind <= 4 || this.targets[lp].kind == 9 || this.targets[lp].kind == 8)) {
                            this.bonusTimer += 100L;
                            if (this.canvas.soundEnabled) {
                                if (this.canvas.settings != null) {
                                    this.canvas.settings.stopAll();
                                }

                                this.canvas.settings.playSoundTwo();
                                this.canvas.settings.currentSound.setGain(200);
                            }
                        }

                        ++this.targets[lp].flashFrame;
                        if (this.targets[lp].flashFrame == 10
                                && (this.targets[lp].kind >= 1 && this.targets[lp].kind <= 4 || this.targets[lp].kind == 8 || this.targets[lp].kind == 9)) {
                            this.targets[lp] = null;
                        }
                    } else if (this.player.inHitBox(this.targets[lp].hitbox)) {
                        // A pickup starts flashing on the first frame the player's hit box touches
                        // it. The payout happens on the next frame's pass, when flashFrame is
                        // still 0.
                        this.targets[lp].flashing = true;
                    }
                }
            }

            // Black bars at top and bottom grow to 25 px while the current shot's warning is set
            // and shrink otherwise. They are skipped while the save dialog or help is up or the
            // player is gliding.
            if (this.saveDialog == 0 && this.helpMode == 0 && !this.player.gliding) {
                if (!this.currentShot.warning && this.fadeHeight > 0) {
                    --this.fadeHeight;
                }

                if (this.currentShot.warning && this.fadeHeight < 25) {
                    ++this.fadeHeight;
                }

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, this.canvas.screenWidth, this.fadeHeight);
                g.fillRect(0, this.canvas.screenHeight - this.fadeHeight, this.canvas.screenWidth, this.fadeHeight);
            }

            this.player.paint(g);
            // The clock shows only for placements of type 2 and up while seconds is below 40, and
            // only while the player stands still with no scroll or message running.
            if (this.currentShot.type >= 2 && this.currentShot.seconds < 40 && !this.player.airborne && !this.scrolling && this.currentShot.visible && !this.showingMessage) {
                this.drawTimer(g);
                if (this.currentShot.seconds % 5 == 0 && this.canvas.soundEnabled && this.currentShot.seconds <= 20) {
                }
            }

            // The aim marker appears only while the player is idle on the ground, the current
            // placement has no warning, no message is up, and aimState is 1.
            if (!this.player.airborne && !this.player.effectPlaying && !this.scrolling && !this.currentShot.warning && !this.showingMessage && this.aimState == 1) {
                this.aimer.updateShadow();
                this.drawAimer(g);
            }

            // levelWon is set once the player has landed and the current placement still sits
            // where loadNextShot recorded it.
            if (this.playerLanded && this.currentShot.x == this.lastShotX && this.currentShot.y == this.lastShotY) {
                this.levelWon = true;
            }

            // Each frame takes the next placement's direction; resetShot ends the scroll by
            // clearing scrolling.
            if (this.scrolling) {
                this.moveScene(this.nextShot.direction);
            }

            // When the player rises above the top edge, a vertically flipped pointer at y 0 marks
            // its x.
            if (this.player.airborne && this.player.y <= 0) {
                this.directGraphics.drawImage(this.pointerImage, this.player.x + 10, 0, 20, 16384);
            }
        } else {
            // Level-end fade: the bars grow 1 px a frame, and the frame they reach 25 sets
            // levelEnded and decides what follows. Practice level 0 leads to the menu state 2 with
            // gameOver set. Levels 1 to 9 start the next level behind message 2 or 3. Level 10 and
            // higher mark the game complete and switch to screen state 25.
            this.drawBackground(g);
            this.drawSprites(g);
            this.player.paint(g);
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.canvas.screenWidth, this.fadeHeight);
            g.fillRect(0, this.canvas.screenHeight - this.fadeHeight, this.canvas.screenWidth, this.fadeHeight);
            if (this.fadeHeight < 25) {
                ++this.fadeHeight;
            } else {
                this.levelEnded = true;
                if (this.canvas.soundEnabled) {
                    if (this.canvas.settings != null) {
                        this.canvas.settings.stopAll();
                    }

                    this.canvas.settings.loadSound("024a3a74c0cd3195d995b0813dd995c8c404002f20cbaa30c2cc30c2cc38c3703902cc20c30c2d031034c30c38c3503905936800");
                    this.canvas.settings.currentSound.setGain(175);
                    this.canvas.settings.playLoaded(1);
                }

                if (this.levelNumber == 0) {
                    this.gameOver = true;
                    this.canvas.playing = false;
                    this.canvas.screenState = 2;
                    this.canvas.resumable = false;
                    this.canvas.menu.selectedItem = 0;
                } else if (this.levelNumber < 10) {
                    // startLevel clears levelEnding and levelEnded, so the next frame shows the
                    // message and then normal play.
                    this.startLevel(this.levelNumber + 1);
                    this.showingMessage = true;
                    this.messageFrame = 0;
                    // randomBetween is inclusive, so this picks message 2 or message 3.
                    this.messageText = this.messages[randomBetween(2, 3)];
                } else {
                    this.gameComplete = true;
                    this.canvas.screenState = 25;
                    if (this.canvas.soundEnabled) {
                        if (this.canvas.settings != null) {
                            this.canvas.settings.stopAll();
                        }

                        this.canvas.settings.loadSound("024a3a78c0d10db19585c995908105b1b08004003316cbaa2d32b32332732b33132b323349899699a9a88cc9ccacc8cc840adc8408bc00");
                        this.canvas.settings.currentSound.setGain(200);
                        this.canvas.settings.playLoaded(0);
                        this.canvas.menu.introState = 1;
                    }
                }
            }
        }

        if (this.helpMode == 1) {
            this.drawHelpScreen(g);
        } else if (this.saveDialog == 1) {
            // The save bubble reuses drawMessage's rim layout shifted 30 px down, in grey, with a
            // grey bar along the bottom holding the two choice labels at its corners.
            g.setColor(142, 142, 142);
            g.fillArc(5, 80, 30, 30, 360, 360);
            g.fillArc(20, 65, 30, 30, 360, 360);
            g.fillArc(45, 55, 30, 30, 360, 360);
            g.fillArc(70, 55, 30, 30, 360, 360);
            g.fillArc(90, 55, 30, 30, 360, 360);
            g.fillArc(115, 58, 30, 30, 360, 360);
            g.fillArc(140, 67, 30, 30, 360, 360);
            g.fillArc(145, 85, 30, 30, 360, 360);
            g.fillArc(20, 95, 30, 30, 360, 360);
            g.fillArc(40, 105, 30, 30, 360, 360);
            g.fillArc(65, 105, 30, 30, 360, 360);
            g.fillArc(85, 105, 30, 30, 360, 360);
            g.fillArc(105, 105, 30, 30, 360, 360);
            g.fillArc(125, 95, 30, 30, 360, 360);
            g.setColor(0, 0, 0);
            g.drawArc(5, 80, 30, 30, 360, 360);
            g.drawArc(20, 65, 30, 30, 360, 360);
            g.drawArc(45, 55, 30, 30, 360, 360);
            g.drawArc(70, 55, 30, 30, 360, 360);
            g.drawArc(90, 55, 30, 30, 360, 360);
            g.drawArc(115, 58, 30, 30, 360, 360);
            g.drawArc(140, 67, 30, 30, 360, 360);
            g.drawArc(145, 85, 30, 30, 360, 360);
            g.drawArc(20, 95, 30, 30, 360, 360);
            g.drawArc(40, 105, 30, 30, 360, 360);
            g.drawArc(65, 105, 30, 30, 360, 360);
            g.drawArc(85, 105, 30, 30, 360, 360);
            g.drawArc(105, 105, 30, 30, 360, 360);
            g.drawArc(125, 95, 30, 30, 360, 360);
            g.setColor(142, 142, 142);
            g.fillArc(10, 60, 160, 70, 180, 360);
            g.setColor(142, 142, 142);
            g.fillRect(0, this.canvas.screenHeight - 20, this.canvas.screenWidth, 20);
            g.setColor(0, 0, 0);
            g.drawRect(-1, this.canvas.screenHeight - 20, this.canvas.screenWidth + 2, 20);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            if (this.saveState == 0 && this.saveDone == 0) {
                g.drawString("Oyunu Kaydet?", this.canvas.screenWidth / 2, this.canvas.screenHeight / 2 - 15, 17);
                g.drawString("Evet", 5, this.canvas.screenHeight - 15, 20);
                g.drawString("Hayir", this.canvas.screenWidth - 20, this.canvas.screenHeight - 15, 20);
            } else if (this.saveState == 1 && this.saveDone == 0) {
                g.drawString("Oyunu kaydediyor...", this.canvas.screenWidth / 2, this.canvas.screenHeight / 2 - 15, 17);
            } else if (this.saveState == 0 && this.saveDone == 1) {
                g.drawString("Oyun kaydedildi.", this.canvas.screenWidth / 2, this.canvas.screenHeight / 2 - 15, 17);
                g.drawString("Joystick e bas", this.canvas.screenWidth / 2, this.canvas.screenHeight - 15, 17);
            }
        }

        // bonus points are counted into the score in steps of 10
        if (this.bonusTimer > 0L) {
            // The bonuses added in this class are 100, 200 and 400, so the countdown lands exactly
            // on 0. A 200 glider bonus adds 10 points on each of 20 frames.
            this.score += 10L;
            this.bonusTimer -= 10L;
        } else {
            this.bonusTimer = 0L;
        }
    }

    /**
     * Draws a clock icon and a shrinking black pie for the current placement. The icon comes from
     * a strip seen through a 24x22 clip: one fixed frame while seconds is 20 or less, and two
     * alternating frames on each call above 20. The pie starts at 90 degrees and spans 360 -
     * seconds * 9, so 0 gives a full disc, 20 gives half, and 39 leaves 9 degrees.
     */
    public void drawTimer(Graphics g) {
        g.setClip(this.canvas.screenWidth - 30, this.canvas.screenHeight - 30, 24, 22);
        if (this.currentShot.seconds <= 20) {
            g.drawImage(this.clockImage, this.canvas.screenWidth - 30 - 24 - 2, this.canvas.screenHeight - 30, 20);
        } else if (this.currentShot.seconds > 20) {
            if (this.clockToggle) {
                g.drawImage(this.clockImage, this.canvas.screenWidth - 30 - 48 - 1, this.canvas.screenHeight - 30 + 2, 20);
                this.clockToggle = false;
            } else {
                g.drawImage(this.clockImage, this.canvas.screenWidth - 30, this.canvas.screenHeight - 30, 20);
                this.clockToggle = true;
            }
        }

        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        g.setColor(0, 0, 0);
        g.fillArc(this.canvas.screenWidth - 30 + 5 + 2, this.canvas.screenHeight - 30 + 5 + 2 + 2, 8, 8, 90, 360 - this.currentShot.seconds * 9);
    }

    /**
     * With sound on, stops any playing sound, then loads the encoded tune, sets gain 200 and plays
     * it through canvas.settings.
     */
    public void playJingle() {
        if (this.canvas.soundEnabled) {
            if (this.canvas.settings != null) {
                this.canvas.settings.stopAll();
            }

            this.canvas.settings.loadSound("024a3a78c0dd1d85c88199a595b19081bdb804001f1acbaa2342b42d4354314591a28c50ad08d000");
            this.canvas.settings.currentSound.setGain(200);
            this.canvas.settings.playLoaded(1);
        }

    }

    /**
     * Same sequence as playJingle with a different encoded tune and gain 150.
     */
    public void playTune() {
        if (this.canvas.soundEnabled) {
            if (this.canvas.settings != null) {
                this.canvas.settings.stopAll();
            }

            this.canvas.settings.loadSound("024a3a78c0dd1d85c88199a595b19081bdb80400151acbaa2342b02742d02b431000");
            this.canvas.settings.currentSound.setGain(150);
            this.canvas.settings.playLoaded(1);
        }

    }

    /**
     * Draws the level backdrop and three parallax cloud rows. Levels below 4 use the first
     * backdrop. Levels 4 to 8 use the second backdrop with the sun. Higher levels use the night
     * sky with scrolling stars, the moon and two twinkling stars. If the offscreen backdrops are
     * missing they are rebuilt instead, and that frame shows only the clouds.
     */
    public void drawBackground(Graphics g) {
        ++this.animTick;
        if (this.levelBackground == null) {
            this.levelBackground = Image.createImage(176, 208);
            this.levelBackground2 = Image.createImage(176, 208);
            this.levelBackground3 = Image.createImage(176, 208);
            Graphics bgImage = this.levelBackground.getGraphics();

            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(this.bgLevel1Image, col * 2, 0, 20);
            }

            bgImage = this.levelBackground2.getGraphics();

            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(this.bgLevel2Image, col * 2, -200, 20);
            }

            bgImage = this.levelBackground3.getGraphics();

            for (int col = 0; col < this.canvas.screenWidth / 2; ++col) {
                bgImage.drawImage(this.bgLevel3Image, col * 2, -100, 20);
            }
        } else {
            // Once the backdrops exist the source strips are no longer read here, so their
            // references are dropped.
            this.bgLevel1Image = null;
            this.bgLevel2Image = null;
            this.bgLevel3Image = null;
            if (this.levelNumber < 4) {
                g.drawImage(this.levelBackground, 0, 0, 20);
                if (this.animTick % 5 == 0) {
                    this.animTick = 0;
                }
            } else if (this.levelNumber >= 4 && this.levelNumber <= 8) {
                g.drawImage(this.levelBackground2, 0, 0, 20);
                g.drawImage(this.sunImage, this.moonX, this.moonY, 20);
                if (this.animTick % 5 == 0) {
                    this.animTick = 0;
                }
            } else {
                // Two star images 168 px apart tile the sky. Wrapping at -168 puts the second copy
                // where the first one started.
                if (this.starScroll <= -168) {
                    this.starScroll = 0;
                }

                g.drawImage(this.levelBackground3, 0, 0, 20);
                g.drawImage(this.starsImage, this.starScroll, this.starBgY, 20);
                g.drawImage(this.starsImage, this.starScroll + 168, this.starBgY, 20);
                g.drawImage(this.moonImage, this.moonX, this.moonY - 70, 20);
                // starTwinkImage is a strip of 15x15 frames seen through a clip at each star.
                // starOffset picks the frame, so both stars show the same frame.
                g.setClip(this.starX, this.starY, 15, 15);
                g.drawImage(this.starTwinkImage, this.starX - this.starOffset, this.starY, 20);
                g.setClip(this.starX2, this.starY2, 15, 15);
                g.drawImage(this.starTwinkImage, this.starX2 - this.starOffset, this.starY2, 20);
                g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
                // Every fifth tick starOffset steps by 15, so the frames run 0, 15, ..., 75 and
                // back down to 0. Reaching 75 moves the second star, and reaching -15 resets the
                // offset to 0 and moves the first.
                if (this.animTick % 5 == 0) {
                    this.animTick = 0;
                    if (!this.starPhase) {
                        this.starOffset += 15;
                        if (this.starOffset == 75) {
                            this.starPhase = true;
                            this.starX2 = randomBetween(0, 176);
                            this.starY2 = randomBetween(20, 120);
                        }
                    } else {
                        this.starOffset -= 15;
                        if (this.starOffset == -15) {
                            this.starOffset = 0;
                            this.starPhase = false;
                            this.starX = randomBetween(0, 176);
                            this.starY = randomBetween(0, 120);
                        }
                    }
                }
            }
        }

        // The copies are taken before the step, so each layer is drawn at the previous frame's
        // offset. The copies then advance by one tile per column in the loop below.
        this.cloudScrollX6 = this.cloudScrollX;
        this.cloudScrollX2 = this.cloudScrollX4;
        this.cloudScrollX3 = this.cloudScrollX5;
        // The front layer moves 1 px per frame, the middle layer when cloudScrollX is even, and
        // the back layer on multiples of 4. Equality tests suffice because each layer moves
        // exactly 1 px. At -width a layer jumps forward by width - 10, one tile spacing, so the
        // pattern stays continuous.
        --this.cloudScrollX;
        if (this.cloudScrollX == -this.cloudImage1.getWidth()) {
            this.cloudScrollX += this.cloudImage1.getWidth() - 10;
        }

        if (this.cloudScrollX % 2 == 0) {
            --this.cloudScrollX4;
            if (this.cloudScrollX4 == -this.cloudImage1.getWidth()) {
                this.cloudScrollX4 += this.cloudImage1.getWidth() - 10;
            }
        }

        if (this.cloudScrollX % 4 == 0) {
            --this.cloudScrollX5;
            if (this.cloudScrollX5 == -this.cloudImage2.getWidth()) {
                this.cloudScrollX5 += this.cloudImage2.getWidth() - 10;
            }
        }

        // Seven tiles per layer, spaced width - 10 apart, so neighbours overlap by 10 px. Rows sit
        // one, two and three image heights above the bottom with fixed offsets. Levels 4 to 8 use
        // cloudImage3 and cloudImage4 a few pixels higher.
        for (int col = 0; col < 7; ++col) {
            if (this.levelNumber >= 4 && this.levelNumber <= 8) {
                g.drawImage(this.cloudImage4, this.cloudScrollX3 + 30, this.canvas.screenHeight - this.cloudImage1.getHeight() * 3 + 40 - 4, 4 | 16);
                g.drawImage(this.cloudImage3, this.cloudScrollX2 + 15, this.canvas.screenHeight - this.cloudImage1.getHeight() * 2 + 25 - 3, 4 | 16);
                g.drawImage(this.cloudImage3, this.cloudScrollX6, this.canvas.screenHeight - this.cloudImage1.getHeight() * 1 + 10 - 3, 4 | 16);
            } else {
                g.drawImage(this.cloudImage2, this.cloudScrollX3 + 30, this.canvas.screenHeight - this.cloudImage1.getHeight() * 3 + 40, 4 | 16);
                g.drawImage(this.cloudImage1, this.cloudScrollX2 + 15, this.canvas.screenHeight - this.cloudImage1.getHeight() * 2 + 25, 4 | 16);
                g.drawImage(this.cloudImage1, this.cloudScrollX6, this.canvas.screenHeight - this.cloudImage1.getHeight() * 1 + 10, 4 | 16);
            }

            this.cloudScrollX6 += this.cloudImage1.getWidth() - 10;
            this.cloudScrollX2 += this.cloudImage1.getWidth() - 10;
            this.cloudScrollX3 += this.cloudImage2.getWidth() - 10;
        }
    }

    /**
     * Returns a value from start to end, inclusive. The unsigned shift makes nextInt non-negative
     * before the modulo, so randomBetween(2, 3) gives 2 or 3. end must not be below start; end ==
     * start - 1 divides by zero.
     */
    public static int randomBetween(int start, int end) {
        return start + Math.abs(random.nextInt() >>> 1) % (end - start + 1);
    }

    /**
     * Draws the current and next placements, plus the one after while scrolling brings it on
     * screen. On the ground, outside a scroll or level end, a bobbing arrow sits beside the next
     * placement. It sits left of the placement when that lies more than 40 px right of the current
     * one; otherwise it sits to the right and is mirrored.
     */
    public void drawSprites(Graphics g) {
        this.currentShot.render(g, this.canvas);
        g.setColor(255, 0, 0);
        if (this.nextShot != null) {
            this.nextShot.render(g, this.canvas);
            if (this.nextShot.type != 1) {
                // For any next placement not of type 1, elapsedMs grows by 500 on every frame it
                // is drawn.
                this.nextShot.elapsedMs += 500;
            }

            if (!this.player.airborne && !this.player.gliding && !this.scrolling && !this.levelEnding) {
                if (this.nextShot.x > this.currentShot.x + 40) {
                    // With animTick at 0 to 4, the arrow's offset runs 0, 1, 2, 0, -1 px, a short
                    // back-and-forth bob.
                    if (this.animTick < 3) {
                        this.throwX = this.canvas.sceneX + this.nextShot.x - 15 + this.animTick;
                    } else {
                        this.throwX = this.canvas.sceneX + this.nextShot.x - 15 - (this.animTick - 3);
                    }

                    this.throwY = this.canvas.sceneY + this.nextShot.y;

                    // The 16x12 clip shows one frame of arrowsImage. The full-screen clip is
                    // restored after both branches.
                    g.setClip(this.throwX, this.throwY, 16, 12);
                    g.drawImage(this.arrowsImage, this.throwX, this.throwY, 20);
                } else {
                    if (this.animTick < 3) {
                        this.throwX = this.canvas.sceneX + this.nextShot.x + 10 + this.animTick;
                    } else {
                        this.throwX = this.canvas.sceneX + this.nextShot.x + 10 - (this.animTick - 3);
                    }

                    this.throwY = this.canvas.sceneY + this.nextShot.y;

                    g.setClip(this.throwX + 32, this.throwY, 16, 12);
                    // Drawn through DirectGraphics with the horizontal flip flag 8192, so the
                    // arrow points the other way.
                    this.directGraphics.drawImage(this.arrowsImage, this.throwX + 16, this.throwY, 20, 8192);
                }
            }

            g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        }

        if (this.afterNextShot != null && this.scrolling) {
            this.afterNextShot.render(g, this.canvas);
        }

    }

    /**
     * Pops the front of shotQueue into currentShot and builds nextShot and afterNextShot from the
     * new front two without removing them. shotQueue must not be empty, or elementAt(0) throws. A
     * type 6 placement becomes type 1 once it is current. A current placement's moveMode is forced
     * to 0 so it holds still under the player.
     */
    public void loadNextShot() {
        ++shotCount;
        this.loadedSpec = (Placement) this.shotQueue.elementAt(0);
        this.shotQueue.removeElementAt(0);
        this.currentShot = new AnimatedActor(this.loadedSpec.x, this.loadedSpec.y, this.loadedSpec.height, this.loadedSpec.moveMode, this.loadedSpec.type, this.loadedSpec.direction, this.loadedSpec.group);
        if (this.currentShot.type == 6) {
            this.currentShot.type = 1;
        }

        this.currentShot.visible = true;
        this.lastShotX = this.currentShot.x;
        this.lastShotY = this.currentShot.y;
        if (this.shotQueue.size() > 0) {
            this.loadedSpec = (Placement) this.shotQueue.elementAt(0);
            this.nextShot = new AnimatedActor(this.loadedSpec.x, this.loadedSpec.y, this.loadedSpec.height, this.loadedSpec.moveMode, this.loadedSpec.type, this.loadedSpec.direction, this.loadedSpec.group);
            this.nextShot.visible = true;
        } else {
            this.nextShot = null;
        }

        if (this.shotQueue.size() > 1) {
            this.loadedSpec = (Placement) this.shotQueue.elementAt(1);
            this.afterNextShot = new AnimatedActor(this.loadedSpec.x, this.loadedSpec.y, this.loadedSpec.height, this.loadedSpec.moveMode, this.loadedSpec.type, this.loadedSpec.direction, this.loadedSpec.group);
        } else {
            this.afterNextShot = null;
        }

        // Type 1 placements stay visible; other types restart their timer.
        if (this.currentShot.type == 1) {
            this.currentShot.visible = true;
        } else {
            this.currentShot.resetTimer();
        }

        this.currentShot.moveMode = 0;
        // With a player present, facing follows the next placement and the aim resets to angle 90,
        // the straight-up path. With no next placement, the current one is hidden.
        if (this.nextShot != null) {
            if (this.player != null) {
                if (this.nextShot.x < this.currentShot.x) {
                    this.player.flipped = true;
                    this.aimer.angle = 90;
                } else {
                    this.player.flipped = false;
                    this.aimer.angle = 90;
                }
            }
        } else {
            this.currentShot.visible = false;
        }

        System.gc();
    }

    /**
     * Moves the scene 5 px left and the stars 2 px, then steps the background offsets left by one.
     */
    public void shiftScene() {
        this.starScroll -= 2;
        this.canvas.sceneX -= 5;
        this.starX2 -= 2;
        this.starX -= 2;
        byte lp = 0;

        try {
            for (; lp < this.targets.length; ++lp) {
                if (this.targets[lp] != null && this.targets[lp].kind == 7) {
                }
            }
        } catch (Exception ex) {
            System.out.println("HElp " + ex);
        }

        this.scrollBackground(0);
    }

    /**
     * Ends a scroll: loads the next placement, clears power and the landing flags, and puts the
     * player on the new current placement at the present scene offset. shotStartX and shotStartY
     * become player.x + 16 and player.y - 40, the same base buildAimPaths uses. moveScene rebuilds
     * the paths afterwards because scrolling is now false.
     */
    public void resetShot() {
        this.scrolling = false;
        this.playerLanded = false;
        this.loadNextShot();
        this.aimPower = 0;
        this.levelWon = false;
        this.player.glided = false;
        if (this.currentShot.type == 1) {
            this.currentShot.visible = true;
        }

        this.player.x = this.canvas.sceneX + this.currentShot.x;
        this.player.y = this.canvas.sceneY + this.currentShot.y;
        this.shotStartX = this.player.x + 16;
        this.shotStartY = this.player.y - 45 + 5;
    }

    /**
     * Moves the camera one step in one of ten directions and calls resetShot once the next
     * placement reaches its screen limit. Steps are 10 px per axis, except 5 px horizontally for
     * direction 7, and the sky decorations drift 1 to 2 px alongside. Direction 0 resets at once.
     * Values outside 0 to 9 match no branch and move nothing.
     */
    public void moveScene(int direction) {
        if (direction == 0) {
            this.resetShot();
        } else if (direction == 1) {
            this.starScroll -= 2;
            // Direction 1 moves content left until the next placement's screen x is 10 or less.
            // With it at world x 300 and sceneX 0, that takes 29 steps and ends at sceneX -290.
            this.canvas.sceneX -= 10;
            this.player.x -= 10;
            if (this.moonX > -10) {
                --this.moonX;
            }

            if (this.canvas.sceneX + this.nextShot.x <= 10) {
                this.resetShot();
            }
        } else if (direction == 2) {
            this.starBgY += 2;
            if (this.titleY > -208) {
                this.titleY += 2;
            }

            // Direction 2 moves content down until the next placement's screen y reaches 160.
            this.canvas.sceneY += 10;
            this.player.y += 10;
            if (this.moonY > 0) {
                --this.moonY;
            }

            if (this.canvas.sceneY + this.nextShot.y >= 160) {
                this.resetShot();
                this.starBgY = -10;
            }
        } else if (direction == 3 || direction == 7) {
            // Directions 3 and 7 move content down and left together, 7 at half horizontal speed.
            // They stop on whichever limit is met first.
            --this.starScroll;
            if (this.titleY > -208) {
                this.titleY += 2;
            }

            if (direction == 3) {
                this.canvas.sceneX -= 10;
            } else {
                this.canvas.sceneX -= 5;
            }

            this.canvas.sceneY += 10;
            if (direction == 3) {
                this.player.x -= 10;
            } else {
                this.player.x -= 5;
            }

            this.player.y += 10;
            if (this.moonX < 150) {
                ++this.moonX;
            }

            if (this.canvas.sceneY + this.nextShot.y >= 160 || this.canvas.sceneX + this.nextShot.x <= 10) {
                this.resetShot();
            }
        } else if (direction != 4 && direction != 9) {
            // This branch covers 5, 6 and 8. Direction 5 moves content right and down, 6 moves it
            // up until screen y 80, and 8 moves it left and up.
            if (direction == 5) {
                this.starBgY += 2;
                if (this.titleY > -208) {
                    ++this.titleY;
                }

                this.canvas.sceneX += 10;
                this.canvas.sceneY += 10;
                if (this.moonX > -10) {
                    --this.moonX;
                }

                if (this.moonY > 0) {
                    --this.moonY;
                }

                this.player.x += 10;
                this.player.y += 10;
                if (this.canvas.sceneY + this.nextShot.y >= 160 || this.canvas.sceneX + this.nextShot.x >= this.canvas.screenWidth - 46) {
                    this.resetShot();
                    this.starBgY = -10;
                }
            } else if (direction == 6) {
                this.starBgY -= 2;
                this.canvas.sceneY -= 10;
                this.player.y -= 10;
                if (this.moonY < 110) {
                    ++this.moonY;
                }

                if (this.canvas.sceneY + this.nextShot.y <= 80) {
                    this.resetShot();
                    this.starBgY = -10;
                }
            } else if (direction == 8) {
                this.starBgY -= 2;
                this.canvas.sceneX -= 10;
                this.canvas.sceneY -= 10;
                this.player.y -= 10;
                this.player.x -= 10;
                if (this.moonY < 110) {
                    ++this.moonY;
                }

                if (this.moonX > -10) {
                    --this.moonX;
                }

                if (this.canvas.sceneX + this.nextShot.x <= 10 || this.canvas.sceneY + this.nextShot.y <= 80) {
                    this.resetShot();
                    this.starBgY = -10;
                }
            }
        } else {
            // Directions 4 and 9 move content right until the next placement's screen x reaches
            // screenWidth - 46, which is 130 on a 176-wide screen. Direction 9 also moves content
            // up and can stop at screen y 80 instead.
            if (direction == 9) {
                this.canvas.sceneY -= 10;
            }

            this.canvas.sceneX += 10;
            if (this.moonX > -10) {
                --this.moonX;
            }

            this.player.x += 10;
            if (direction == 9) {
                this.player.y -= 10;
            }

            if (this.canvas.sceneX + this.nextShot.x >= this.canvas.screenWidth - 36 - 10 || this.canvas.sceneY + this.nextShot.y <= 80 && direction == 9) {
                this.resetShot();
            }
        }

        // While still scrolling, the player is pinned to the next placement's screen position,
        // overriding the per-direction moves above. After a reset, the paths are rebuilt around
        // the player's new spot.
        if (this.scrolling) {
            this.player.x = this.canvas.sceneX + this.nextShot.x;
            this.player.y = this.canvas.sceneY + this.nextShot.y;
        } else if (this.nextShot != null) {
            this.buildAimPaths();
        }

        // Background offsets step left while the player faces right, and right while it faces
        // left.
        if (!this.player.flipped) {
            this.scrollBackground(0);
        } else {
            this.scrollBackground(1);
        }

    }

    /**
     * Leapfrogs two offsets 176 px apart. Direction 0 moves both 1 px left, and when one reaches 0
     * the other is placed at +176; any other direction mirrors this. From bgScrollX 0, bgScrollX2
     * becomes 176. After 176 steps bgScrollX2 is 0, and the next call moves bgScrollX to 176.
     */
    public void scrollBackground(int direction) {
        if (direction == 0) {
            if (this.bgScrollX == 0) {
                this.bgScrollX2 = this.bgScrollX + 176;
            }

            if (this.bgScrollX2 == 0) {
                this.bgScrollX = this.bgScrollX2 + 176;
            }

            --this.bgScrollX;
            --this.bgScrollX2;
        } else {
            if (this.bgScrollX == 0) {
                this.bgScrollX2 = this.bgScrollX - 176;
            }

            if (this.bgScrollX2 == 0) {
                this.bgScrollX = this.bgScrollX2 - 176;
            }

            ++this.bgScrollX;
            ++this.bgScrollX2;
        }

    }

    /**
     * Draws the pie marker above the player, a red dot at the launch origin and a green dot at the
     * aimed point. Angles 90 to 180 in steps of 10 pick basePoints, then pointsPathB to
     * pointsPathJ. Angles 80 down to 0 reuse the same paths mirrored, with aimX = 2 * baseX -
     * pathX. For example, angle 120 at power 25 gives pointsPathD[5] = (baseX + 13, baseY - 22),
     * and angle 60 gives (baseX - 13, baseY - 22). Any other angle keeps the previous aim point.
     */
    public void drawAimer(Graphics g) {
        if (!this.player.flipped) {
            // The marker sits 78 px above the player. When the player is flipped it is drawn
            // mirrored and shifted left by its own width, so its right edge falls at x + 18.
            g.drawImage(this.pieImage, this.player.x + 18, this.player.y - 78 - 10 + 10, 20);
        } else {
            this.directGraphics.drawImage(this.pieImage, this.player.x + 18 - this.pieImage.getWidth(), this.player.y - 78 - 10 + 10, 20, 8192);
        }

        // angles below 90 mirror the paths to the left of the base point
        switch (this.aimer.angle) {
            case 0:
                this.aimX = this.pointsPathJ[this.aimPower / 5][0] - (this.pointsPathJ[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathJ[this.aimPower / 5][1];
                break;
            case 10:
                this.aimX = this.pointsPathI[this.aimPower / 5][0] - (this.pointsPathI[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathI[this.aimPower / 5][1];
                break;
            case 20:
                this.aimX = this.pointsPathH[this.aimPower / 5][0] - (this.pointsPathH[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathH[this.aimPower / 5][1];
                break;
            case 30:
                this.aimX = this.pointsPathG[this.aimPower / 5][0] - (this.pointsPathG[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathG[this.aimPower / 5][1];
                break;
            case 40:
                this.aimX = this.pointsPathF[this.aimPower / 5][0] - (this.pointsPathF[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathF[this.aimPower / 5][1];
                break;
            case 50:
                this.aimX = this.pointsPathE[this.aimPower / 5][0] - (this.pointsPathE[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathE[this.aimPower / 5][1];
                break;
            case 60:
                this.aimX = this.pointsPathD[this.aimPower / 5][0] - (this.pointsPathD[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathD[this.aimPower / 5][1];
                break;
            case 70:
                this.aimX = this.pointsPathC[this.aimPower / 5][0] - (this.pointsPathC[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathC[this.aimPower / 5][1];
                break;
            case 80:
                this.aimX = this.pointsPathB[this.aimPower / 5][0] - (this.pointsPathB[this.aimPower / 5][0] - this.basePoints[0][0]) * 2;
                this.aimY = this.pointsPathB[this.aimPower / 5][1];
                break;
            case 90:
                // aimPower / 5 stays within 0 to 10 because update and handleKeyRepeat raise power
                // only while it is below 50.
                this.aimX = this.basePoints[this.aimPower / 5][0];
                this.aimY = this.basePoints[this.aimPower / 5][1];
                break;
            case 100:
                this.aimX = this.pointsPathB[this.aimPower / 5][0];
                this.aimY = this.pointsPathB[this.aimPower / 5][1];
                break;
            case 110:
                this.aimX = this.pointsPathC[this.aimPower / 5][0];
                this.aimY = this.pointsPathC[this.aimPower / 5][1];
                break;
            case 120:
                this.aimX = this.pointsPathD[this.aimPower / 5][0];
                this.aimY = this.pointsPathD[this.aimPower / 5][1];
                break;
            case 130:
                this.aimX = this.pointsPathE[this.aimPower / 5][0];
                this.aimY = this.pointsPathE[this.aimPower / 5][1];
                break;
            case 140:
                this.aimX = this.pointsPathF[this.aimPower / 5][0];
                this.aimY = this.pointsPathF[this.aimPower / 5][1];
                break;
            case 150:
                this.aimX = this.pointsPathG[this.aimPower / 5][0];
                this.aimY = this.pointsPathG[this.aimPower / 5][1];
                break;
            case 160:
                this.aimX = this.pointsPathH[this.aimPower / 5][0];
                this.aimY = this.pointsPathH[this.aimPower / 5][1];
                break;
            case 170:
                this.aimX = this.pointsPathI[this.aimPower / 5][0];
                this.aimY = this.pointsPathI[this.aimPower / 5][1];
                break;
            case 180:
                this.aimX = this.pointsPathJ[this.aimPower / 5][0];
                this.aimY = this.pointsPathJ[this.aimPower / 5][1];
                break;
            default:
                break;
        }

        g.setColor(255, 0, 0);
        g.fillRoundRect(this.shotStartX, this.shotStartY + 5, 4, 4, 4, 4);
        g.setColor(0, 255, 0);
        g.fillRoundRect(this.aimX, this.aimY + 5, 4, 4, 4, 4);
        g.setColor(0, 0, 0);
        g.drawRoundRect(this.aimX, this.aimY + 5, 4, 4, 4, 4);
    }

    /**
     * Handles held keys while canvas.screenState is 10. Up or 2 raises power by 5 up to 50, and
     * down or 8 lowers it to 0, both only while the player is on the ground. Left or 4 lowers the
     * angle only while it is above 90. Right or 6 raises it while it is 175 or less. 50, 56, 52
     * and 54 are Canvas.KEY_NUM2, KEY_NUM8, KEY_NUM4 and KEY_NUM6.
     */
    public void handleKeyRepeat(int keyCode) {
        if (keyCode == -1 || keyCode == 50) {
            if (this.canvas.screenState == 10 && !this.player.airborne && this.aimPower < 50) {
                this.aimPower += 5;
            }
        } else if (keyCode != -2 && keyCode != 56) {
            if (keyCode != -3 && keyCode != 52) {
                if ((keyCode == -4 || keyCode == 54) && this.canvas.screenState == 10 && this.aimer.angle <= 175) {
                    this.aimer.increaseAngle();
                }
            } else if (this.canvas.screenState == 10 && this.aimer.angle > 90) {
                this.aimer.decreaseAngle();
            }
        } else if (this.canvas.screenState == 10 && !this.player.airborne && this.aimPower > 0) {
            this.aimPower -= 5;
        }

    }

    /**
     * Handles a key press, but only while the player stands idle with no scroll, level end or
     * effect running. Direction keys scroll the help text and adjust power and angle as in
     * handleKeyRepeat, except that left lowers the angle down to 0. The FIRE key, 53 (KEY_NUM5) or
     * code 8 confirm: they close help, then skip the intro, dismiss a message, or launch the jump.
     */
    public void update(int keyCode) {
        if (!this.scrolling && !this.levelEnded && !this.levelEnding && !this.player.airborne && !this.player.effectPlaying) {
            // Any key press while standing on a type 1 placement clears its warning and restarts
            // its timer.
            if (this.currentShot.type == 1) {
                this.player.idleShown = false;
                this.currentShot.warning = false;
                this.currentShot.resetTimer();
            }

            if (keyCode != this.canvas.getKeyCode(Canvas.FIRE) && keyCode != 53 && keyCode != 8) {
                if (keyCode == -1 || keyCode == 50) {
                    // helpY moves 15 px per press. The tests stop it once it is above 50 or below
                    // -250, so from 45 it ranges from 60 down to -255.
                    if (this.helpMode == 1 && this.helpY < 50) {
                        this.helpY += 15;
                    }

                    if (!this.player.airborne && !this.showingMessage && !this.showingIntro && this.aimPower < 50) {
                        this.aimPower += 5;
                    }
                } else if (keyCode == -2 || keyCode == 56) {
                    if (this.helpMode == 1 && this.helpY > -250) {
                        this.helpY -= 15;
                    }

                    if (!this.player.airborne && !this.showingMessage && !this.showingIntro && this.aimPower > 0) {
                        this.aimPower -= 5;
                    }
                } else if (keyCode != -3 && keyCode != 52) {
                    if ((keyCode == -4 || keyCode == 54) && (!this.player.airborne && !this.showingMessage && !this.showingIntro && this.aimer.angle <= 175)) {
                        this.aimer.increaseAngle();
                    }
                } else if (!this.player.airborne && !this.showingMessage && !this.showingIntro && this.aimer.angle > 0) {
                    this.aimer.decreaseAngle();
                }
            } else {
                if (this.helpMode == 1) {
                    this.helpMode = 0;
                }

                if (this.showingIntro) {
                    this.showingIntro = false;
                    // Skipping the intro repaints once with showingIntro cleared, resets the bars,
                    // and preloads the menu's end-of-game images.
                    this.canvas.serviceRepaints();
                    this.fadeHeight = 0;
                    try {
                        this.canvas.menu.backgroundImage = Image.createImage("/gameOver/gameWon.png");
                        this.canvas.menu.sprite = Image.createImage("/gameOver/hands.png");
                        this.canvas.menu.animFrames[0] = Image.createImage("/gameOver/pop_01.png");
                        this.canvas.menu.animFrames[1] = Image.createImage("/gameOver/pop_02.png");
                    } catch (Exception e) {
                        System.out.println("HELP MEEEEEEEEE");
                    }

                    // Help is offered once, on the practice level or level 1, unless advanceLevel
                    // has already set levelReady. Both placements are hidden behind it.
                    if (this.levelReady == 0 && (this.levelNumber == 0 || this.levelNumber == 1)) {
                        this.helpMode = 1;
                        this.helpY = 45;
                        this.levelReady = 1;
                        this.currentShot.visible = false;
                        if (this.nextShot != null) {
                            this.nextShot.visible = false;
                        }
                    }
                } else if (this.showingMessage) {
                    this.showingMessage = false;

                    // introState 1 marks a sound started by a glider catch or by game completion,
                    // and confirming stops it.
                    if (this.canvas.menu.introState == 1) {
                        this.canvas.settings.stopAll();
                        this.canvas.menu.introState = 0;
                    }

                    if (this.levelReady == 0 && (this.levelNumber == 0 || this.levelNumber == 1)) {
                        this.helpMode = 1;
                        this.helpY = 45;
                        this.levelReady = 1;
                        this.currentShot.visible = false;
                        if (this.nextShot != null) {
                            this.nextShot.visible = false;
                        }
                    }
                } else if (!this.gameOver && this.aimPower > 0) {
                    // A jump needs power above 0. The trajectory is computed from aimPower, and
                    // when the jump targets the last placement, aimState 0 keeps the aimer hidden
                    // for the rest of the level. The aim point becomes the next launch origin, and
                    // both placements are hidden. A type 6 next placement is the exception: it
                    // stays visible and keeps its timer.
                    this.savedPower = this.aimPower;
                    this.aimer.computeTrajectory(this.aimPower);
                    this.player.pathIndex = 0;
                    this.player.airborne = true;
                    if (this.afterNextShot == null) {
                        this.aimState = 0;
                    }

                    this.player.animFrame = 0;
                    this.player.effectTimer = 0;
                    this.player.pathMark = 0;
                    this.player.trailCount = 0;
                    this.shotStartX = this.aimX;
                    this.shotStartY = this.aimY;
                    this.currentShot.warning = false;
                    this.currentShot.visible = false;
                    if (this.nextShot.type != 6) {
                        this.nextShot.warning = false;
                        this.nextShot.visible = false;
                        this.nextShot.resetTimer();
                    }
                }
            }

        }
    }

    /**
     * Makes room for score in saveManager's five-entry high-score table, which runs highest first.
     * It finds the first slot whose score is not above this one, shifts that slot and those below
     * it down one place, saves each moved slot, and stores the index in bestSlot. With scores 500,
     * 400, 300, 200, 100 and a score of 350, slot 2 is chosen: 300 and 200 move down and 100 drops
     * off. A score of 0 is never placed, and a tie ranks above the existing entry. Returns 1 when
     * placed, else 0.
     */
    public byte recordScore() {
        byte lp = 0;

        while (lp < 5) {
            if (this.canvas.saveManager.scores[lp] <= this.score && this.score != 0L) {
                for (byte inner = 4; inner > lp; inner--) {
                    this.canvas.saveManager.names[inner] = this.canvas.saveManager.names[inner - 1];
                    this.canvas.saveManager.scores[inner] = this.canvas.saveManager.scores[inner - 1];
                    this.canvas.saveManager.counts[inner] = this.canvas.saveManager.counts[inner - 1];
                    this.canvas.saveManager.saveScore(inner);
                }

                this.bestSlot = lp;
                return 1;
            }

            ++lp;
        }

        return 0;
    }
}
