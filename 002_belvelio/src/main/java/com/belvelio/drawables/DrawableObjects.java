/*
 * Holds the race scene and its shared state: the road, the player car, four cars to dodge, three
 * sets of four point pickups and one nitrous pickup, plus score, speed, lives and the NOS bar. The
 * constructor loads sprites and builds every object. resetAllValues places them and starts one
 * AnimationTimer, whose ticks call move and animate. draw paints the side score panel and the
 * scene, and also checks collisions, so pickups and crashes are found each time draw runs rather
 * than on timer ticks. Crashes go through GAME_OVER, which spends lives before ending the game and
 * saving the high score.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;
import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.rms_counter;
import com.belvelio.resource_manager.Sound;

import common.Common;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DrawableObjects {

	private int ScreenH = Common.SCREEN_HEIGHT;
	private int ScreenW = Common.SCREEN_WIDTH;
	/**
	 * Shorter and longer screen sides, so sprite sizes do not depend on orientation.
	 */
	int tempscreesx,tempscreeny;

	int []animateArray = {0,1,2,3};
	/**
	 * Timer period in milliseconds, and the divisor AnimationTimer uses to turn its millisecond
	 * delays into tick counts.
	 */
	int time= 10;
	static int score ;
	static int points ;
	static int HIGH_SCORE ;
	public static int speed;
	public static int nosSpeed ;
	public static final int maxItems = 4 ;
	public static final int maxPoints = 4 ;
	public static final int maxNitrous = 1 ;
	DrawAll drawAll;
	public Road road;
	public MainCar player;
	Timer Animate;
	Sprite spriteAnimation;
	public static Sprite spritePoints ;
	public static Sprite spriteNitrous ;
	public static Sprite spriteLife ;
	OtherCars otherItems[] ;
	public static String RMS_HIGH_SCORE ;
	Points points_1[] ;
	Points points_2[] ;
	Points points_3[] ;
	Nitrous nitrous_1[] ;
	/**
	 * Width in pixels of the NOS bar: set to nosDelay/2 on a nitrous pickup and reduced by the
	 * timer every second tick.
	 */
	static int nosWidth = 0 ;
	/**
	 * Ticks spent in the nitrous state; the boost ends when this reaches nosDelay.
	 */
	static int count_nos = 0 ;
	/**
	 * GAME_OVER clears entries from the end, so true entries always stay at the front, which
	 * drawLife relies on.
	 */
	public static boolean life[] = {
		true,true,true,true,true
	};
	public static int lifeAnimation[] = {
		0,1,2,3,4,5,6,7
	};


	//------CONSTRUCTOR------
	public DrawableObjects(DrawAll j) {

		drawAll = j;
		if(ScreenW < ScreenH){
			tempscreesx = ScreenW;
			tempscreeny = ScreenH;
		}else{
			tempscreesx = ScreenH;
			tempscreeny = ScreenW;
		}
		getRequiredImages();
		road = new Road(this);
		player = new MainCar(this);
		otherItems = new OtherCars[maxItems];
		for(int i_ = 0 ;i_ < maxItems ; i_++){
			otherItems[i_] = new OtherCars(this);
		}
		points_1 = new Points[maxPoints];
		points_2 = new Points[maxPoints];
		points_3 = new Points[maxPoints];
		for(int i_ = 0 ;i_ < maxPoints ; i_++){
			points_1[i_] = new Points(this);
			points_2[i_] = new Points(this);
			points_3[i_] = new Points(this);
		}
		nitrous_1 = new Nitrous[maxNitrous];
		for(int i_ = 0 ;i_ < maxNitrous ; i_++){
			nitrous_1[i_] = new Nitrous(this);
		}
	}

	public void resetAllValues(){
		
		// Starting speed depends on screen height: 1 up to 320 pixels, otherwise 2.
		if(ScreenH <= 320){
			speed = 1 ;
		}else{
			speed = 2 ;
		}
		nosSpeed = 0 ;
		
		road.resetAllValues() ;
		player.resetAllValues() ;
		int tempX [] = new int[4];
		int tempY [] = new int[4];
		//OTHER CARS
		tempX = otherItems[0].ExactRandom_forX(tempX);	
		tempY = otherItems[0].ExactRandom_forY(tempY);	
		for(int i=0 ;i<4 ;i++){
			otherItems[i].resetAllValues(tempX[i], tempY[i]) ;
		}
		//POINTS 1
		int tempX_1 [] = new int[4];
		int tempY_1 [] = new int[4];
		tempX_1 = points_1[0].ExactRandom_forX(tempX_1);	
		tempY_1 = points_1[0].ExactRandom_forY(tempY_1);	
		for(int i=0 ;i<4 ;i++){
			points_1[i].resetAllValues(tempX_1[i], tempY_1[i]) ;
		}
		//POINTS 2
		int tempX_2 [] = new int[4];
		int tempY_2 [] = new int[4];
		tempX_2 = points_2[0].ExactRandom_forX(tempX_2);	
		tempY_2 = points_2[0].ExactRandom_forY(tempY_2);	
		for(int i=0 ;i<4 ;i++){
			points_2[i].resetAllValues(tempX_2[i], tempY_2[i]) ;
		}
		//POINTS 3
		int tempX_3 [] = new int[4];
		int tempY_3 [] = new int[4];
		tempX_3 = points_3[0].ExactRandom_forX(tempX_3);	
		tempY_3 = points_3[0].ExactRandom_forY(tempY_3);	
		for(int i=0 ;i<4 ;i++){
			points_3[i].resetAllValues(tempX_3[i], tempY_3[i]) ;
		}
		//NITROUS 1
		int tempX_4 [] = new int[1];
		int tempY_4 [] = new int[1];
		tempX_4 = nitrous_1[0].ExactRandom_forX(tempX_4);	
		tempY_4 = nitrous_1[0].ExactRandom_forY(tempY_4);	
		for(int i=0 ;i<1 ;i++){
			nitrous_1[i].resetAllValues (tempX_4[i], tempY_4[i]) ;
		}
		// startTimer only creates a timer when none exists, so a reset for a new game keeps the
		// running timer instead of adding a second one.
		startTimer() ;
		nosWidth = 0 ;
		// Score starts at 1, so the first speed step at a multiple of 100 comes after 99 pickups.
		score = 1 ;
		points = 0 ;
		RMS_HIGH_SCORE = rms_counter.Get("HIGH_SCORE");
		// An empty stored value means no high score yet; a value that fails to parse leaves
		// HIGH_SCORE as it was.
		if(RMS_HIGH_SCORE.length() == 0)
		{
			HIGH_SCORE = 0;
		}
		else
		{
			try {
				HIGH_SCORE = Integer.parseInt(RMS_HIGH_SCORE);
			} catch (Exception e) {	e.printStackTrace();	}
		}
		for(int i = 0 ;i < life.length ;i++){
			life[i] = true ;
		}
	}

	void getRequiredImages() {

		spriteAnimation = loadLolAnimation();
		spriteAnimation.setFrameSequence(animateArray);
		spritePoints = loadPointsSprite() ;
		spriteNitrous = loadNitrousSprite() ;
		spriteLife = loadLifeAnimationSprite() ;
		spriteLife.setFrameSequence(lifeAnimation);
	}

	Sprite loadLolAnimation(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 4; //number of columns in sprite
		int MaxRow_man1_ = 1; //number of rows in sprite
		try
		{
			// Height is 20% of the shorter side; the modulo by one row is always 0. The strip
			// holds four square frames: a 240-pixel side gives 48, an image of 192 by 48 and
			// frames of 48 by 48.
			Tempy_ = (int) (tempscreesx*0.2d);
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			Tempx_ = Tempy_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/lol_sprite.png"),Tempx_,Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_/4,Tempy_/1);

			return TempSprite;
		}catch(Exception e){
			return null;
		}
	}//method ends

	Sprite loadPointsSprite(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 8; 
		int MaxRow_man1_ = 1;
		try
		{
			// For a 240-pixel side this gives 16, already a multiple of 8, so frames are 16 by 16.
			// For 320 it gives 21, width rounds down to 16 and height stays 21.
			Tempx_ = (int)(tempscreesx*0.06666666666666667d);
			Tempy_ = (int)(tempscreesx*0.06666666666666667d);

			if (Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_ = Tempx_%MaxCol_man1_;
				Tempx_ = Tempx_ - Tempx1_;
			}
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			// The image is requested eight frames wide, so the Sprite constructor below gets back
			// the single frame size.
			Tempx_ = Tempx_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/points.png") , Tempx_ , Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_/MaxCol_man1_,Tempy_/MaxRow_man1_);
			return TempSprite;
		}catch(Exception e){
			e.printStackTrace() ;
			return null;
		}
	}//method ends

	Sprite loadNitrousSprite(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 8; 
		int MaxRow_man1_ = 1;
		try
		{
			// Same sizing as loadPointsSprite.
			Tempx_ = (int)(tempscreesx*0.06666666666666667d);
			Tempy_ = (int)(tempscreesx*0.06666666666666667d);

			if (Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_ = Tempx_%MaxCol_man1_;
				Tempx_ = Tempx_ - Tempx1_;
			}
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			Tempx_ = Tempx_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/nitrous.png") , Tempx_ , Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_/MaxCol_man1_,Tempy_/MaxRow_man1_);
			return TempSprite;
		}catch(Exception e){
			e.printStackTrace() ;
			return null;
		}
	}//method ends

	Sprite loadLifeAnimationSprite(){

		int Tempx_ = 0;
		int Tempy_ = 0;
		int MaxCol_man1_ = 8; 
		int MaxRow_man1_ = 1;
		try
		{
			// Same sizing as loadPointsSprite.
			Tempx_ = (int)(tempscreesx*0.06666666666666667d);
			Tempy_ = (int)(tempscreesx*0.06666666666666667d);

			if (Tempx_%MaxCol_man1_!=0)
			{
				int Tempx1_ = Tempx_%MaxCol_man1_;
				Tempx_ = Tempx_ - Tempx1_;
			}
			if (Tempy_%MaxRow_man1_!=0)
			{
				int Tempy1_ = Tempy_%MaxRow_man1_;
				Tempy_ = Tempy_ - Tempy1_;
			}

			Tempx_ = Tempx_*MaxCol_man1_;
			Tempy_ = Tempy_*MaxRow_man1_;
			Image Tempimage = Common.Resizer(Image.createImage("/images/game/life.png") , Tempx_ , Tempy_);

			Sprite TempSprite = new Sprite(Tempimage,Tempx_/MaxCol_man1_,Tempy_/MaxRow_man1_);
			return TempSprite;
		}catch(Exception e){
			return null;
		}
	}//method ends

	public void draw(Graphics g) {
		g.setFont(drawAll.font) ;
		
		//SCORE
		String temp_score = "SCORE" ;
		String temp_score_ = "" + score ;
		String temp_high = "HIGH" ;
		String temp_HIGH_SCORE_ = "" + HIGH_SCORE ;
		
		g.setColor(25, 25, 25) ;
		// Dark side panel starting at GAME_AREA, SCORE_AREA wide and full screen height.
		g.fillRect(DrawAll.GAME_AREA, 0, DrawAll.SCORE_AREA, ScreenH) ;
		g.setColor(255, 255, 255) ;
		// With HCENTER, subtracting half the text width puts the label's right end on the screen's
		// right edge.
		g.drawString(temp_score, (ScreenW - (drawAll.font.stringWidth(temp_score)/2)), MenuScreen.BannerHeight, Graphics.HCENTER|Graphics.TOP) ;
		g.drawString(temp_score_, (ScreenW - drawAll.font.stringWidth(temp_score_)), (MenuScreen.BannerHeight + drawAll.font.getHeight()), Graphics.HCENTER|Graphics.TOP) ;
		// Rows sit at 0, 1, 3, 4 and 5 font heights below the banner, leaving row 2 blank. The
		// high-score value is preceded by HIGH and then the SCORE label again.
		g.drawString(temp_high, (ScreenW - (drawAll.font.stringWidth(temp_high)/2)), (MenuScreen.BannerHeight + 3*drawAll.font.getHeight()), Graphics.HCENTER|Graphics.TOP) ;
		g.drawString(temp_score, (ScreenW - (drawAll.font.stringWidth(temp_score)/2)), (MenuScreen.BannerHeight + 4*drawAll.font.getHeight()), Graphics.HCENTER|Graphics.TOP) ;
		g.drawString(temp_HIGH_SCORE_, (ScreenW - drawAll.font.stringWidth(temp_HIGH_SCORE_)), (MenuScreen.BannerHeight + 5*drawAll.font.getHeight()), Graphics.HCENTER|Graphics.TOP) ;
		//SCORE
		
		road.drawRoad(g);
		// Bottom-right corner, just above the banner height.
		spriteAnimation.setPosition(ScreenW - spriteAnimation.getWidth(), (ScreenH - MenuScreen.BannerHeight - spriteAnimation.getHeight())) ;
		spriteAnimation.paint(g) ;
		
		//RED LINE
		g.setColor(0XFF4500);
		// A 4-pixel strip centred on the game-area edge.
		g.fillRect(DrawAll.GAME_AREA - 2, 0, 4, ScreenH);
		
		for(int i_ = 0 ;i_ < maxPoints ;i_++){
			points_1[i_].draw(g);
			// Pixel-level collision test; the collision flag makes a pickup count once until the
			// flag is cleared.
			if((points_1[i_].spritePoints.collidesWith(player.spritePlayer, true)) && (points_1[i_].collision == false)){
				points_1[i_].collision = true ;
				score ++ ;
				// Speed steps up by one each time the score reaches a multiple of 100.
				if(score%100 == 0) speed ++ ;
				points ++;
				drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS) ;
			}
			points_2[i_].draw(g);
			if((points_2[i_].spritePoints.collidesWith(player.spritePlayer, true)) && (points_2[i_].collision == false)){
				points_2[i_].collision = true ;
				score ++ ;
				if(score%100 == 0) speed ++ ;
				points ++;
				drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS) ;
			}
			points_3[i_].draw(g);
			if((points_3[i_].spritePoints.collidesWith(player.spritePlayer, true)) && (points_3[i_].collision == false)){
				points_3[i_].collision = true ;
				score ++ ;
				if(score%100 == 0) speed ++ ;
				points ++;
				drawAll.AppMidlet.objsound.play(Sound.SOUND_POINTS) ;
			}
		}
		for(int i_ = 0 ;i_ < maxNitrous ;i_++){
			nitrous_1[i_].draw(g) ;
			if(((nitrous_1[i_].spriteNitrous.collidesWith(player.spritePlayer, true))) && (nitrous_1[i_].collision == false)){
				// Moves the pickup to ScreenH, below the visible area.
				nitrous_1[i_].posY = ScreenH ;
				nitrous_1[i_].collision = true ;
				MainCar.CAR_STATE = MainCar.CAR_NITROUS ;
				count_nos = 0 ;
				// With time 10 this is 100 pixels for a 200-tick boost. A pickup during a boost
				// restarts the count and refills the bar.
				nosWidth = AnimationTimer.nosDelay / 2 ;
			}
		}
		for(int i_ = 0 ;i_ < maxItems ;i_++){
			otherItems[i_].draw(g);
			// The flag makes one car cost at most one life, even though the sprites overlap over
			// several draws.
			if((player.spritePlayer.collidesWith(otherItems[i_].spriteItem, true)) && (otherItems[i_].collision == false)){
				otherItems[i_].collision = true ;
				GAME_OVER() ;
			}
		}
		// Painted after pickups and cars so the player stays on top.
		player.draw(g);
		//LIFE
		drawLife(g) ;
		
		//NOS
		g.setColor(255, 255, 255) ;
		// The NOS label sits just below the row of life icons.
		g.drawString("NOS :", 2, (MenuScreen.BannerHeight + 2 + spriteLife.getHeight()), Graphics.LEFT|Graphics.TOP) ;
		g.setColor(137, 237, 245) ;
		// Bar is 7 pixels high, starting right after the label text.
		g.fillRect(drawAll.font.stringWidth("NOS : "), (MenuScreen.BannerHeight + drawAll.font.getHeight()/2 + spriteLife.getHeight()), nosWidth, 7) ;
		
	}

	private void drawLife(Graphics g) {
		int x = 0 ;
		int y = (MenuScreen.BannerHeight + 2) ;
		// Stops at the first false entry, so the icons drawn equal the lives left.
		for(int i=0 ;i < life.length ;i++){
			if(life[i] == true){
				spriteLife.setPosition(x, y) ;
				spriteLife.paint(g) ;
				x += spriteLife.getWidth() ;
			}else{
				break ;
			}
		}
	}

	public void moveLeft() {
		player.moveLeft();
	}

	public void moveRight() {
		player.moveRight();
	}

	public void moveStraight() {
		// A lane car stops in its lane by itself.
	}
	/**
	 * Called by AnimationTimer once every animateDelay ticks (30 ticks with time 10).
	 */
	void animate() {
		spriteAnimation.nextFrame();
		spriteLife.nextFrame() ;
		for(int i_ = 0 ;i_ < maxPoints ;i_++){
			points_1[i_].animate() ;
			points_2[i_].animate() ;
			points_3[i_].animate() ;
		}
		for(int i_ = 0 ;i_ < maxNitrous ;i_++){
			nitrous_1[i_].animate() ;
		}
	}

	/**
	 * Called on every timer tick while in RESUME_STATE.
	 */
	void move() {
		for(int i_ = 0 ;i_ < maxItems ;i_++){
			otherItems[i_].move();
		}
		for(int i_ = 0 ;i_ < maxPoints ;i_++){
			points_1[i_].move() ;
			points_2[i_].move() ;
			points_3[i_].move() ;
		}
		for(int i_ = 0 ;i_ < maxNitrous ;i_++){
			nitrous_1[i_].move() ;
		}
		road.move();
	}

	//---GAME OVER----
	public void GAME_OVER(){
		// Hits in any other state are ignored, so a crash cannot end the game twice.
		if(DrawAll.STATE == DrawAll.RESUME_STATE){
			// With five lives, hits one to five clear life[4] down to life[0] and only play the
			// crash sound; the sixth hit finds life[0] false and ends the game.
			if(life[0] == true){
				for(int i = (life.length - 1); i >= 0 ; i--){
					if(life[i] == true){
						life[i] = false ;
						break ;
					}
				}
				drawAll.AppMidlet.objsound.play(Sound.SOUND_BANG) ;
				drawAll.AppMidlet.objsound.vibrate(200) ;
				return ;
			}
			// Setting GAME_OVER switches AnimationTimer and MainCar.draw to the crash animation.
			DrawAll.STATE = DrawAll.GAME_OVER;
			drawAll.AppMidlet.objsound.stop() ;
			drawAll.AppMidlet.objsound.play(Sound.SOUND_GAME_OVER) ;
			drawAll.AppMidlet.objsound.vibrate(1000) ;
			// The stored high score is written only when this game beats it.
			if(score > HIGH_SCORE){
				HIGH_SCORE = score;
				rms_counter.Set("HIGH_SCORE", ""+HIGH_SCORE);
			}
		}
	}

	void startTimer() {
		if(Animate==null)
		{
			Animate = new Timer();
			// First tick after 100 ms, then one every time milliseconds.
			Animate.schedule(new AnimationTimer(this), 100,time);
		}		
	}

}
