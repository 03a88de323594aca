/*
 * Runs a rail-runner game on one full-screen canvas, where paint both advances and draws the game.
 * State -1 shows the menu, state 0 runs or shows the frozen scene, and gameOverState shows a
 * full-screen ad before returning to state 0. During a run each painted frame moves the hero,
 * creates a cutter and coin batches in fixed slots, checks collisions and pickups, and adds
 * distance and score. Once distance passes targetDistance a Stage finale takes over. Key and touch
 * handlers only change hero flags, and touches are turned into the same key codes that keyPressed
 * handles. The static images in loadImages are sized from the static screen size, which the
 * constructor sets first.
 */
package unnamed;

import com.sensiblemobiles.RushOnRail.RushOnRail;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

/**
 * The canvas passes itself to the ad manager both as the canvas and as its AdListener.
 */
public final class GameCanvas extends Canvas implements CommandListener, smapps.AdListener {
   
    public Background background;
    public Player hero;
     /**
      * Created only once score is above 10000 and the cutter is low on screen. It is removed in
      * drawBridge once its y passes twice the screen height.
      */
     private Enemy bridge;
     /**
      * Created again in the running branch of paint whenever it is null, so at most one cutter
      * exists at a time.
      */
     private Obstacle cutter;
     /**
      * Ten slots for one batch of items. A batch is made only when every slot is empty, and
      * freeSlots counts the empty ones.
      */
     private Climber[] coins;
     private smapps.AdManager adManager;
     private Stage finale;
     /**
      * -1 is the menu, 0 is play or the frozen scene, and gameOverState is the full-screen ad.
      */
     public int state = -1;
     /**
      * Static so that the static loadImages can size images. Both stay 0 until a GameCanvas
      * constructor has run.
      */
     private static int screenWidth;
     private static int screenHeight;
     /**
      * Five coin strips. Each is four times as wide as it is tall, one sprite height per frame.
      */
     public static Image[] coinImages = new Image[5];
     /**
      * Slots for "+500" labels. A pickup scores only when one of them is free.
      */
     private TextLabel[] scorePopups;
     public Image coinImage;
     /**
      * Static and a double, so it prints with a decimal part, for example "score=500.0".
      */
     private static double score; 	
     /**
      * Within this class it only picks the play or pause icon. It does not stop updates here.
      */
     public boolean paused = false;
     private Timer timer;
     /**
      * Top and bottom ad heights, taken from the ad manager. The score text and the touch zones
      * keep below the top one.
      */
     private int topMargin;
     private int bottomMargin;
     private SoundPlayer sound;
     /**
      * State value for the full-screen ad shown after a run ends.
      */
     byte gameOverState = 3;
     /**
      * Y position for the next item in a batch. It decreases as items stack upward.
      */
     private int spawnY;
     
    private com.sensiblemobiles.RushOnRail.MenuList menuList;
    private Image backImage;
    private Image tryAgainImage;
    Image gameOverImage;
    private Image playImage;
    private Image pauseImage;
    private Image nextImage;
    private Image digitFourImage;
    private Image digitFiveImage;
    
     private TextField nameField;
     private Command okCommand;
     private Command cancelCommand;
     private Command backCommand;
     /**
      * Score as an int, taken when the name form opens so that the saved value can no longer
      * change.
      */
     private int finalScore = 0;
     

    /**
     * Grows by one each painted frame while the hero is not frozen. It is compared with
     * targetDistance to switch to the finale.
     */
    public int distance;
    /**
     * Set from randomBetween(300, 500) and restored by Stage.reset.
     */
    public int targetDistance;

    /**
     * Counts empty entries in coins. 10 means all are empty, and only then can a new batch
     * spawn.
     */
    private int freeSlots = 10;
    /**
     * Frame count to wait, while all slots are free, before the next batch spawns.
     */
    private int nextSpawnCount = 10;
    /**
     * Rolled each waiting frame and passed to every Climber of the next batch.
     */
    private int coinDirection;
    private int spawnCounter;
    private int bridgeCounter;
    /**
     * Frames that must pass with the cutter low on screen before a bridge appears. It is rolled
     * again when a bridge leaves.
     */
    private int bridgeLimit;
     /**
      * Y where the current touch began. Drags compare against it, not against the previous drag
      * point.
      */
     private int pointerStartY = 0;
     /**
      * Counts drag events so that only every fourth one sends a key.
      */
     private int dragTicks = 0;
    

    public GameCanvas(RushOnRail rail) {
        Form form = new Form("");
        this.setFullScreenMode(true);
    	this.okCommand = new Command("Ok", Command.OK, 2);
    	this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
      	form.addCommand(okCommand);
    	form.addCommand(cancelCommand);
    	form.setCommandListener(this);

        //init sound
        this.sound = new SoundPlayer(rail);
        // The coin sound is loaded once and played on each scored pickup.
        this.sound.load("/res/game/coin.amr", "audio/amr");

        //init ad manager
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // A shared ad manager instance. This canvas is given as both its canvas and its listener.
        this.adManager = smapps.AdManager.getInstance(rail, this.getWidth(), this.getHeight(), this, this, RushOnRail.isRFWP);
        topMargin = adManager.getTopHeight();
        bottomMargin = adManager.getBottomHeight();

        //init background
        this.background = new Background(this.getWidth(), this.getHeight(), this);
        this.hero = new Player(this.getWidth(), this.getHeight(), this);
        this.finale = new Stage(this.getWidth(), this.getHeight(), this);
        this.coins = new Climber[10];
        this.scorePopups = new TextLabel[10];

        try {
            this.coinImage = Image.createImage("/res/game/coin.png");
            // Crops the leftmost quarter of the strip, one frame, then scales it to a square 10%
            // of the height. On a 320-pixel-high screen that is 32 by 32.
            this.coinImage = Image.createImage(this.coinImage, 0, 0, this.coinImage.getWidth() / 4, this.coinImage.getHeight(), Sprite.TRANS_NONE);
            coinImage = ScreenMath.scaleImage(coinImage,  (screenHeight * 10) / 100,  (screenHeight * 10) / 100);
            
            gameOverImage = Image.createImage("/res/game/gameover.png");
            // On a 240x320 screen this gives 144 by 64 pixels.
            gameOverImage =  ScreenMath.scaleImage(gameOverImage, (screenWidth * 60) / 100, (screenHeight * 20) / 100);	
            
            backImage = Image.createImage("/res/menu/back.png");
            // Every button is 20% of width by 12% of height. On 240x320 that is 48 by 38, since
            // 38.4 is cut to 38. Touch areas in pointerPressed are measured with backImage's size.
            backImage = ScreenMath.scaleImage(backImage, (screenWidth * 20) / 100, (screenHeight * 12) / 100);
            
            
            tryAgainImage= Image.createImage("/res/menu/tryAgain.png");
            tryAgainImage = ScreenMath.scaleImage(tryAgainImage, (screenWidth * 20) / 100, (screenHeight * 12) / 100);
            
            pauseImage= Image.createImage("/res/game/pause.png");
            pauseImage = ScreenMath.scaleImage(pauseImage, (screenWidth * 20) / 100, (screenHeight * 12) / 100);
            
            System.out.println("till play img");
            playImage= Image.createImage("/res/game/paly.png");
            playImage = ScreenMath.scaleImage(playImage, (screenWidth * 20) / 100, (screenHeight * 12) / 100);
         
            nextImage= Image.createImage("/res/menu/next.png");
            nextImage = ScreenMath.scaleImage(nextImage, (screenWidth * 20) / 100, (screenHeight * 12) / 100);
            
            digitFourImage= Image.createImage("/res/game/4.png");
            // The digit images are 13% of each side. They are drawn only when Settings.showDigits
            // is set.
            digitFourImage = ScreenMath.scaleImage(digitFourImage, (screenWidth * 13) / 100, (screenHeight * 13) / 100);
         
            digitFiveImage= Image.createImage("/res/game/5.png");
            digitFiveImage = ScreenMath.scaleImage(digitFiveImage, (screenWidth * 13) / 100, (screenHeight * 13) / 100);
            

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // A single timer fires GameTimerTask at once and then every 70 ms, about 14 times a
        // second.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new GameTimerTask(this), 0, 70);
        }
        // Items stack upward from 15% of the height. Each batch starts again from there.
        this.spawnY = ScreenMath.percent(screenHeight, 15);
        this.bridgeLimit = ScreenMath.randomBetween(20, 40);
        this.targetDistance = ScreenMath.randomBetween(300, 500);
        
       
		// Height left between the top and bottom ad areas. The menu takes it less 10 pixels.
		int availableHeight = (screenHeight)
				- (topMargin + bottomMargin);
		menuList = new com.sensiblemobiles.RushOnRail.MenuList();
		menuList.setSize(ScreenMath.percent(screenWidth, 96), availableHeight - 10);
		menuList
				.setItems(com.sensiblemobiles.RushOnRail.Strings.menuItems);
		// Centres the menu vertically, from the list's own height.
		menuList.setPosition(ScreenMath.percent(screenWidth, 2), screenHeight / 2 -
				menuList.getHeight() / 2);
		
		//Noki ASHA 501 Back Commmand
		if(RushOnRail.isNokiaAsha501()){
	    	backCommand = new Command("BACK",Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);

		}

		

    }

    /**
     * Fills the static image tables of this class, Obstacle and Enemy from the static screen size.
     * It needs a constructed GameCanvas first, or every size is 0.
     */
    public static void loadImages() {
        try {
            coinImages[0] = Image.createImage("/res/game/coin.png");
            // Width is the height shifted left by 2, which is four times the height. With height
            // 320, 3% is 9, so the strip is 36 by 9.
            coinImages[0] = ScreenMath.scaleImage(coinImages[0], (screenHeight * 3 / 100) << 2, screenHeight * 3 / 100);
            coinImages[1] = Image.createImage("/res/game/coin.png");
            coinImages[1] = ScreenMath.scaleImage(coinImages[1], (screenHeight * 5 / 100) << 2, screenHeight * 5 / 100);
            coinImages[2] = Image.createImage("/res/game/coin.png");
            coinImages[2] = ScreenMath.scaleImage(coinImages[2], ((screenHeight * 8) / 100) << 2, (screenHeight * 8) / 100);
            coinImages[3] = Image.createImage("/res/game/coin.png");
            coinImages[3] = ScreenMath.scaleImage(coinImages[3], ((screenHeight * 11) / 100) << 2, screenHeight * 11 / 100);
            coinImages[4] = Image.createImage("/res/game/coin.png");
            coinImages[4] = ScreenMath.scaleImage(coinImages[4], ((screenHeight * 15) / 100) << 2, screenHeight * 15 / 100);

            Obstacle.frames[0] = Image.createImage("/res/game/cutter_big.png");
            // Obstacle widths are three times a height share. For frames 1 to 4 that share is
            // larger than the height actually used, so these frames are wider than three times
            // their height.
            Obstacle.frames[0] = ScreenMath.scaleImage(Obstacle.frames[0], ((screenHeight * 10) / 100) * 3, (screenHeight * 10) / 100);
            Obstacle.frames[1] = Image.createImage("/res/game/cutter_big.png");
            Obstacle.frames[1] = ScreenMath.scaleImage(Obstacle.frames[1], ((screenHeight * 20) / 100) * 3, (screenHeight * 12) / 100);
            Obstacle.frames[2] = Image.createImage("/res/game/cutter_big.png");
            Obstacle.frames[2] = ScreenMath.scaleImage(Obstacle.frames[2], ((screenHeight * 40) / 100) * 3, (screenHeight * 15) / 100);
            Obstacle.frames[3] = Image.createImage("/res/game/cutter_big.png");
            Obstacle.frames[3] = ScreenMath.scaleImage(Obstacle.frames[3], ((screenHeight * 60) / 100) * 3, (screenHeight * 20) / 100);
            Obstacle.frames[4] = Image.createImage("/res/game/cutter_big.png");
            Obstacle.frames[4] = ScreenMath.scaleImage(Obstacle.frames[4], ((screenHeight * 70) / 100) * 3, (screenHeight * 15) / 100);

            // Nested, so a failed bridge or tree load leaves the coin and obstacle images already
            // loaded. A failure in the outer block skips these loads too.
            try {
                Enemy.bridgeImages[0] = Image.createImage("/res/game/bridge_big.png");
                Enemy.bridgeImages[0] = ScreenMath.scaleImage(Enemy.bridgeImages[0], ScreenMath.percent(screenWidth, 25), ScreenMath.percent(screenHeight, 10));
                Enemy.bridgeImages[1] = Image.createImage("/res/game/bridge_big.png");
                Enemy.bridgeImages[1] = ScreenMath.scaleImage(Enemy.bridgeImages[1], ScreenMath.percent(screenWidth, 40), ScreenMath.percent(screenHeight, 20));
                Enemy.bridgeImages[2] = Image.createImage("/res/game/bridge_big.png");
                Enemy.bridgeImages[2] = ScreenMath.scaleImage(Enemy.bridgeImages[2], ScreenMath.percent(screenWidth, 75), ScreenMath.percent(screenHeight, 45));
                Enemy.bridgeImages[3] = Image.createImage("/res/game/bridge_big.png");
                Enemy.bridgeImages[3] = ScreenMath.scaleImage(Enemy.bridgeImages[3], ScreenMath.percent(screenWidth, 100), ScreenMath.percent(screenHeight, 60));
                Enemy.bridgeImages[4] = Image.createImage("/res/game/bridge_big.png");
                // The last size is 120% of the screen width, wider than the screen itself.
                Enemy.bridgeImages[4] = ScreenMath.scaleImage(Enemy.bridgeImages[4], ScreenMath.percent(screenWidth, 120), ScreenMath.percent(screenHeight, 65));

                Enemy.treeImages[0] = Image.createImage("/res/game/tree_big.png");
                Enemy.treeImages[0] = ScreenMath.scaleImage(Enemy.treeImages[0], ScreenMath.percent(screenWidth, 25), ScreenMath.percent(screenHeight, 10));
                Enemy.treeImages[1] = Image.createImage("/res/game/tree_big.png");
                Enemy.treeImages[1] = ScreenMath.scaleImage(Enemy.treeImages[1], ScreenMath.percent(screenWidth, 40), ScreenMath.percent(screenHeight, 20));
                Enemy.treeImages[2] = Image.createImage("/res/game/tree_big.png");
                Enemy.treeImages[2] = ScreenMath.scaleImage(Enemy.treeImages[2], ScreenMath.percent(screenWidth, 75), ScreenMath.percent(screenHeight, 40));
                Enemy.treeImages[3] = Image.createImage("/res/game/tree_big.png");
                Enemy.treeImages[3] = ScreenMath.scaleImage(Enemy.treeImages[3], ScreenMath.percent(screenWidth, 100), ScreenMath.percent(screenHeight, 60));
                Enemy.treeImages[4] = Image.createImage("/res/game/tree_big.png");
                Enemy.treeImages[4] = ScreenMath.scaleImage(Enemy.treeImages[4], ScreenMath.percent(screenWidth, 120), ScreenMath.percent(screenHeight, 65));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears popups, items, the cutter and the bridge, and the counters that wait on them. Distance
     * and target are restored by Stage.reset.
     */
    public final void reset() {
        // All ten popup and item slots are emptied in the same pass.
        for (int i = 0; i < 10; i++) {
            if (scorePopups[i] != null) {
                scorePopups[i] = null;
            }
            coins[i] = null;
        }
        // Back to all free, so paint starts counting spawnCounter from 0 again. nextSpawnCount
        // keeps its last rolled value.
        freeSlots = 10;
        spawnCounter = 0;
        // The bridge countdown starts over, but bridgeLimit keeps its current value.
        bridgeCounter = 0;
        if (this.cutter != null) {
            cutter = null;
        }
        if (this.bridge != null) {
            bridge = null;
        }
        
       
    }

    /**
     * Each call is one game step as well as a draw, so how often repaint runs sets the game speed.
     */
    protected final void paint(Graphics g) {
        
    	// Menu state: black background, menu list, ads, and the play icon bottom-left, whose touch
    	// area pointerPressed checks.
    	if(state == -1){
    		g.setColor(0);
   		    g.fillRect(0, 0, screenWidth, screenHeight);
   		    g.setColor(0xffffff);
   		    menuList.paint(g);
   		    g.setClip(0, 0, screenWidth, screenHeight);
   		    g.setClip(0, 0, screenWidth, screenHeight);
   		 adManager.setFullScreenAd(false);
   		 adManager.drawAds(g, 0, 0);
   		 g.drawImage(playImage,0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
   		 
   	    }
    	// Runs for every state before the state-specific drawing.
    	this.adManager.setCanvas(this);
    
        if (this.state == 0) {
          
            background.paint(g);
           
            //scenaries of player
            if (finale.dead) {
                hero.running = false;
                hero.slipping = false;
            } else if (hero.jumping) {
                hero.running = false;
                hero.slipping = false;
                finale.dead = false;
            } else if (hero.running) {
                hero.jumping = false;
                hero.slipping = false;
                finale.dead = false;
            } else if (hero.slipping) {
                hero.jumping = false;
                hero.running = false;
                finale.dead = false;
            }

            // Frozen after a hit: the scene is redrawn without hero.move, spawning or scoring,
            // with the try-again, back and next buttons on top.
            if (hero.frozen) {
                drawCoins(g);
                drawCutter(g);
                // A slipping hero is drawn before the bridge, so the bridge covers it. Otherwise
                // the hero is drawn after the bridge.
                if (hero.slipping) {
                    hero.paint(g);
                }
                drawBridge(g);

                if (!hero.slipping) {
                    hero.paint(g);
                }
                drawScorePopups(g);
                g.drawImage(tryAgainImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                if(!RushOnRail.isNokiaAsha501())
                	g.drawImage(backImage, screenWidth - backImage.getWidth(), screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                	g.drawImage(nextImage, screenWidth/2 - backImage.getWidth()/2, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
            } else if (distance < targetDistance) {
            	drawCoins(g);

                //cutter init and update
                if (this.cutter == null) {
                    // A new cutter appears the frame after the old one is dropped.
                    this.cutter = new Obstacle(screenWidth, screenHeight, this, ScreenMath.percent(screenHeight, 10));
                }
                drawCutter(g);
                if (this.cutter != null) {
                    // A jump clears the cutter. Otherwise touching it freezes the hero and
                    // switches to the ad state, and after the ad startGame returns to state 0 with
                    // the frozen scene.
                    if (!hero.jumping && hero.sprite.collidesWith(this.cutter.sprite, true)) {
                        hero.frozen = true;
                        this.state = gameOverState;
                        hero.state = 1;
                    }
                    if (this.cutter.y > (this.getHeight() << 1) + this.getWidth()) {
                        this.cutter = null;
                    }
                }

                // Moves the hero only after the cutter check, so that check uses last frame's
                // position.
                hero.move();

                //code for obstacle
                if (this.bridge != null && !this.hero.slipping && hero.sprite.collidesWith(this.bridge.sprite, true)) {
                    hero.frozen = true;
                    this.state = gameOverState;
                    hero.state = 1;
                }

                // While all 10 slots are free, coinDirection is re-rolled every frame and
                // spawnCounter counts frames. A batch spawns only on the frame where the counter
                // equals nextSpawnCount. The counter is reset to 0 each time the slots empty again,
                // so it restarts below the target.
                if (freeSlots == 10) {
                    this.coinDirection = ScreenMath.randomBetween(0, 3);
                    spawnCounter++;
                }

                if (freeSlots == 10 && nextSpawnCount == spawnCounter) {
                    // Since a batch is made only when freeSlots is 10, every slot is filled and
                    // freeSlots ends at 0.
                    this.spawnY = ScreenMath.percent(screenHeight, 15);
                    for (int i = 0; i < 10; i++) {
                        if (coins[i] == null) {
                            coins[i] = new Climber(screenWidth, screenHeight, this.spawnY, coinDirection);
                            // Each item sits one sprite height above the one before. With 32-pixel
                            // sprites the tenth is 288 pixels above the first.
                            this.spawnY -= this.coins[i].sprite.getHeight();
                            freeSlots--;
                        }
                    }
                }

                // A pickup counts only after the item reports reachedEnd and overlaps the hero.
                // The +500, popup and sound take the first empty popup slot.
                for (int i = 0; i < 10; i++) {
                    if (coins[i] != null) {
                        if (coins[i].reachedEnd) {
                            if (hero.sprite.collidesWith(coins[i].sprite, true)) {
                                // If all ten popups are busy, the item is still removed but gives
                                // no score and no sound.
                                for (int j = 0; j < 10; j++) {
                                    if (scorePopups[j] == null) {
                                        scorePopups[j] = new TextLabel(coins[i].x, coins[i].y, "+500", 255, this);
                                        score += 500;
                                        this.sound.play(1, this.sound.player);
                                        break;
                                    }
                                }
                                coins[i] = null;
                                freeSlots++;
                                // Emptying all slots by pickup waits 10..20 frames before the next
                                // batch. Emptying by falling off screen waits 5..10 frames instead
                                // (see drawCoins).
                                if (freeSlots == 10) {
                                    this.spawnCounter = 0;
                                    this.nextSpawnCount = ScreenMath.randomBetween(10, 20);
                                }
                            }
                        }
                    }
                }

                if (hero.slipping) {
                    hero.paint(g);
                }
                //enemy init and update
                if (this.bridge == null && score > 10000 && this.cutter != null) {
                	if (this.cutter.y > (this.getHeight() / 2) + (this.getHeight() / 4)) {
                        if (this.cutter.y > (this.getHeight() / 2) + (this.getHeight() / 4) + 10) {
                            // bridgeCounter counts the frames that meet the condition. The bridge
                            // appears on the first such frame that reaches bridgeLimit, and its
                            // kind comes from randomBetween(0, 2).
                            if (bridgeCounter >= bridgeLimit) {
                                this.bridge = new Enemy(screenWidth, screenHeight, this, ScreenMath.randomBetween(0, 2), ScreenMath.percent(screenHeight, 10));
                              
                            }
                            bridgeCounter++;
                        }
                    }
                }
                drawBridge(g);

                if (!hero.slipping) {
                    hero.paint(g);
                }
                drawScorePopups(g);
                 // The icon shows the action the left soft key or the bottom-left touch will take.
                 if (paused) {
		        	g.drawImage(playImage, 0,  screenHeight, Graphics.BOTTOM|Graphics.LEFT);
	        	 } else if (!paused){
	        		 g.drawImage(pauseImage, 0, screenHeight, Graphics.BOTTOM|Graphics.LEFT);
	        	 }
                 if(com.sensiblemobiles.RushOnRail.Settings.showDigits) {
                	 g.drawImage(digitFiveImage, 0, screenHeight*3/4,  Graphics.BOTTOM|Graphics.LEFT);
                	 g.drawImage(digitFourImage, screenWidth, screenHeight*3/4, Graphics.BOTTOM|Graphics.RIGHT);
                 }
            } else if (distance > targetDistance) {
                this.finale.paint(g);
                if (hero.jumping) {
                    // The finale is marked dead only when its tick is within 15..20 inclusive
                    // and the hero's jumpTimer is below 13.
                    if (this.finale.tick >= 15 && this.finale.tick <= 20 && this.hero.jumpTimer < 13) {
                        this.finale.dead = true;
                        hero.slipping = false;
                        hero.running = false;
                        // The run ends as after a collision, with the rope pose.
                        hero.frozen = true;
                        this.state = gameOverState;
                        hero.state = 2;
                    }
                }
                if (paused) {
		        	g.drawImage(playImage, 0,  screenHeight, Graphics.BOTTOM|Graphics.LEFT);
	        	 } else if (!paused){
	        		 g.drawImage(pauseImage, 0, screenHeight, Graphics.BOTTOM|Graphics.LEFT);
	        	 }
            }
            
            // Once per painted frame while not frozen. After 300 frames distance is 300 and the
            // run has added 3000 points.
            if (!hero.frozen) {
                distance++;
                score += 10;
            }

            g.setColor(0xffffff);
            // Drawn 10 pixels below the top ad area so the banner does not cover it.
            g.drawString("score=" + score, 10, topMargin + 10, 0);
            this.adManager.setFullScreenAd(false);
            this.adManager.setBannerState(false);
            this.adManager.drawAds(g, 0, 0);
        } else if (this.state == gameOverState) {
            this.adManager.setFullScreenAd(true);
            if (!this.adManager.drawFullScreenAd(g)) {
                this.startGame();
            }
            
        }
    
    }
 
    /**
     * Paints the items and drops those more than 20 pixels below the screen. Emptying the last
     * slot this way sets a 5 to 10 frame wait.
     */
    private void drawCoins(Graphics g) {
        for (int i = 0; i < 10; i++) {
            if (coins[i] != null) {
                coins[i].paint(g);
                if (coins[i].y > screenHeight + 20) {
                    coins[i] = null;
                    freeSlots++;
                    if (freeSlots == 10) {
                        this.spawnCounter = 0;
                        nextSpawnCount = ScreenMath.randomBetween(5,10);
                    }
                }
            }
        }
    }

    /**
     * When the bridge passes twice the screen height it is dropped, the next wait is rolled from
     * 20 to 70 frames, and counting restarts.
     */
    private void drawBridge(Graphics g) {
        if (this.bridge != null) {
            this.bridge.paint(g);
            if (this.bridge.y > screenHeight << 1) {
                this.bridge = null;
                bridgeLimit = ScreenMath.randomBetween(20, 70);
                bridgeCounter = 0;
            }
        }
    }

    /**
     * Dropped 30 pixels below the screen. The run branch then creates a replacement.
     */
    private void drawCutter(Graphics g) {
        if (this.cutter != null) {
            cutter.paint(g);
            if (this.cutter.y > screenHeight + 30) {
                this.cutter = null;
            }
        }
    }

    /**
     * A popup is freed once its y goes above the top edge, which makes its slot reusable for
     * scoring.
     */
    private void drawScorePopups(Graphics g) {
        for (int i = 0; i < 10; i++) {
            if (scorePopups[i] != null) {
                scorePopups[i].paint(g);
                if (scorePopups[i].y < 0) {
                    scorePopups[i] = null;
                }
            }
        }
    }

    protected final void keyPressed(int keyCode) {
        // The ad manager sees every key before the game handles it.
        this.adManager.keyPressed(keyCode);
        if (this.state == 0) {
            switch (keyCode) {
            case -7://Right
        		System.out.println("i am here");
        		// When frozen, clears the score, slots and finale, then returns to the main
        		// canvas. It repaints in either case.
        		if(hero.frozen){
        		
	                  score = 0;
                	  hero.frozen = false;
                      this.reset();
                      hero.movingRight = false;
                      hero.movingLeft = false;
                      finale.reset();
                      RushOnRail.midlet.callMainCanvas();
        			}
        		
        		
        		this.repaint();
                break;
               
            case - 6://Left
            	System.out.println("i am here");
            	
            	 // While playing it only toggles paused. When frozen it restarts the run in place,
            	 // staying on this canvas, unlike -7.
            	 if(!hero.frozen) {
                 if(paused==false)
                	 paused=true;
                 else if(paused==true)
                	 paused=false;
            	 }
            	 else if(hero.frozen){
                 
                     score = 0;
                     hero.frozen = false;
                     hero.movingRight = false;
                     hero.movingLeft = false;
                     this.reset();
                     finale.reset();
                 }   
                 this.repaint();

                break;
            case - 5:
            	
               	 // Only after a run ends: takes the score and shows a name form whose commands are
               	 // handled in commandAction.
               	 if(hero.frozen){
            		  
            		  
            		  this.finalScore = (int) score;
            		   Form form = new Form("");
            	       this.nameField = new TextField("Enter your name: ", "", 15, TextField.ANY);
            	       form.append(nameField);
                	   // New command objects replace the fields, so commandAction matches the ones
                	   // on this form.
                	   this.okCommand = new Command("Ok", Command.OK, 2);
                	   this.cancelCommand = new Command("Cancel", Command.CANCEL, 2);
                  	   form.addCommand(okCommand);
                	   form.addCommand(cancelCommand);
                	   form.setCommandListener(this);
                	   RushOnRail.display.setCurrent(form);

            	    }
            	
                break;
            case -4:
                // Sideways movement starts only while running. keyReleased or pointerReleased
                // clears it.
                if (!hero.frozen && hero.running) {
                    hero.movingRight = true;
                }
                break;
            case -3:
                if (!hero.frozen && hero.running) {
                    hero.movingLeft = true;
                }
                break;
            // Slipping lasts until the key or touch is released, which sets running again.
            case -2:
                this.adManager.navigate(false, false);
                if (!hero.frozen && hero.running) {
                    hero.running = false;
                    hero.jumping = false;
                    hero.slipping = true;
                }
                break;
            case -1:
                this.adManager.navigate(true, false);
                // Past the target distance the second condition alone allows a jump, whatever the
                // hero's other flags.
                if ((!hero.frozen && hero.running) || targetDistance < distance) {
                    hero.jumping = true;
                    hero.running = false;
                    hero.slipping = false;
                    // The jump starts anew: the finale does not advance one that was in the air.
                    hero.jumpTimer = 0;
                }
                break;
            }
        }else if(state == -1){
        	switch (keyCode) {
        	
        	  case  -7:
                  
                break;
        	  case -6: // Left 
        		   state = 0;
        		  break;
        	  case -5:
                break;
        	  case -4:
                break;
        	  case -3:
                break;
        	  case -2:
        		  System.out.println("Downnnnnnnnnnnnnnnnnnnnnnnnnnn");
        		  menuList.moveDown();
        		  adManager.navigate(false,true);
        		  repaint();
                break;
        	  case -1:
        		  System.out.println("upppppppppppppppppppppppppp");
    		  menuList.moveUp();
    		  adManager.navigate(true,false);
        		  repaint();
                break;
        	}
        	
        }
        
    }

    /**
     * Releases undo holds: they clear sideways movement and end a slip back into running.
     */
    protected final void keyReleased(int keyCode) {
        if (this.state == 0) {
            switch (keyCode) {
                case -4:
                    if (!hero.frozen && hero.running) {
                        hero.movingRight = false;
                    }
                    break;
                case -3:
                    if (!hero.frozen && hero.running) {
                        hero.movingLeft = false;
                    }
                    break;
                case -2:
                    if (!hero.frozen && hero.slipping) {
                        hero.running = true;
                        hero.jumping = false;
                        hero.slipping = false;
                    }
                    break;
            }
        }
    }

    /**
     * Touch is mapped onto key codes so that keyPressed holds all the rules.
     */
    protected final void pointerPressed(int x, int y) {
        if (this.state == 0) {
            // The start point and drag count reset on every press, so each drag is measured from
            // where it began.
            this.pointerStartY = y;
            dragTicks = 0;
            // The bottom-left button area acts as -6: pause toggle while playing, restart when
            // frozen.
            if (x < backImage.getWidth() && y > screenHeight - backImage.getHeight()) {
                keyPressed(-6);
                this.repaint();
                return;
            }
            if(hero.frozen) {
            	
            	// Frozen only: bottom-right acts as -7 except on the Asha 501, and bottom-centre
            	// acts as -5.
            	if (!RushOnRail.isNokiaAsha501() && x > screenWidth - backImage.getWidth() && y > screenHeight - backImage.getHeight()) {
            		
            		System.out.println(" Touch On Back Button ");
            		keyPressed(-7);
                    this.repaint();
                    return;
            	}
            	
            	if(x > (screenWidth/2 - backImage.getWidth()/2) &&  x < (screenWidth/2 + backImage.getWidth()/2) && y > screenHeight - backImage.getHeight()) {
            		System.out.println(" Touch On ok Button ");
            		keyPressed(-5);
            		repaint();
            		return ;
            	
            	}
            	
            }

            // The outer quarters below the top margin hold a move. On a 240-wide screen, x from 1
            // to 59 moves left and 181 to 239 moves right.
            if (x > 0 && x < screenWidth / 4 && y > this.topMargin && y < screenHeight) {
                //left quarter
                keyPressed(-3);
            } else if (x > screenWidth - screenWidth / 4 && x < screenWidth && y > this.topMargin && y < screenHeight) {
                //right quarter
                keyPressed(-4);
            } 
        } 
        // In the menu the bottom-left play icon starts the game.
        if(state==-1){
        	if (x < backImage.getWidth() && y > screenHeight - backImage.getHeight()) {
        		state =0;
        		repaint();
                return;
        	}

        }
         // Only touches that did not hit a game button reach the ad manager.
         this.adManager.pointerPressed(x, y);
       
    }

    /**
     * No state check here, so keyPressed decides what the keys do. In the menu they move the
     * selection.
     */
    protected final void pointerDragged(int x, int y) {

        if (x > screenWidth / 4 && x < (screenWidth * 3) / 4 && y > this.topMargin && y < screenHeight) {
            dragTicks++;
            // With a drag upward from the press point, the 4th, 8th and 12th events each send a
            // jump. A drag downward sends a slip instead.
            if (dragTicks % 4 == 0) {
                if (this.pointerStartY > y) {
                    keyPressed(-1);
                } else {
                    keyPressed(-2);
                }
            }
        }
    }

    /**
     * Ends the holds started by touches, as key releases do.
     */
    protected final void pointerReleased(int x, int y) {
        if (this.state == 0) {
            if (!hero.frozen && hero.running) {
                if (hero.movingRight) {
                    hero.movingRight = false;
                }
            }
            if (!hero.frozen && hero.running) {
                if (hero.movingLeft) {
                    hero.movingLeft = false;
                }
            }
            if (!hero.frozen && hero.slipping) {
                hero.running = true;
                hero.jumping = false;
                hero.slipping = false;
            }
        }
    }

    /**
     * Called from paint when the full-screen ad is no longer shown.
     */
    public final void startGame() {
    	System.out.println("i am here");
    	this.state = 0;
    
        
    }

    /**
     * Each paint that follows also advances the game by one frame.
     */
    public final void refresh() {
        this.repaint();
    }

	public final void commandAction(Command c, Displayable d) {
		if (c == this.okCommand) {

			 String strName = this.nameField.getString();
			  // An empty name is saved as "***".
			  if (strName.length() == 0) {
			       strName = "***";
			      }
			      System.out.println("strName " + strName);
				com.sensiblemobiles.RushOnRail.ScoreStore scoreStore = new com.sensiblemobiles.RushOnRail.ScoreStore(
						RushOnRail.midlet.mainCanvas);
				// Saves the score taken when the form opened, with the name passed for both text
				// fields.
				scoreStore.saveScore(this.finalScore, strName, strName);


				RushOnRail.midlet.mainCanvas.refreshScores();
				// The canvas is shown again before the reset and the switch to the main canvas.
				RushOnRail.display.setCurrent(this);
				
			     this.nameField = null;
			     GameCanvas.score = 0;
                 hero.frozen = false;
                 this.reset();
                 hero.movingRight = false;
                 hero.movingLeft = false;
                 finale.reset();
                 RushOnRail.midlet.callMainCanvas();

			      
		} else if (c == this.cancelCommand) {
			 // Cancel resets the run as OK does, but saves nothing.
			 score = 0;
             hero.frozen = false;
             this.reset();
             hero.movingRight = false;
             hero.movingLeft = false;
             finale.reset();
             RushOnRail.midlet.callMainCanvas();
		}if(c ==backCommand){
			// The back command acts like the right soft key, which returns to the main canvas only
			// when frozen.
			keyPressed(-7);
		}
	}

 
}
