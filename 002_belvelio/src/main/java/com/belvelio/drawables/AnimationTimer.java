/*
 * Runs the game loop on a java.util.Timer thread. In RESUME_STATE each tick moves the scene,
 * animates it every animateDelay ticks and runs down the nitrous boost. In GAME_OVER it plays the
 * crash frames and stops sound after gameOverDelay ticks.
 */
package com.belvelio.drawables;

import com.belvelio.essentials.DrawAll;

import java.util.TimerTask;

class AnimationTimer extends TimerTask {
	DrawableObjects context ;
	int count_game_over ;
	int count_animate ;
	int gameOverDelay ;
	int animateDelay ;
	static int nosDelay ;
	int k ;
	
	//--------CONSTRUCTOR----------
	AnimationTimer(DrawableObjects c_){
		count_game_over = 0 ;
		count_animate = 0 ;
		context = c_ ;
		// Delays in milliseconds become tick counts: with time 10, the values 750, 300 and 2000
		// give 75, 30 and 200 ticks.
		gameOverDelay = 750 / context.time ;
		animateDelay = 300 / context.time ;
		nosDelay = 2000 /context.time ;
		k = 0 ;
	}
	
	public void run() {

		if(DrawAll.STATE == DrawAll.RESUME_STATE){	
			
			context.move() ;
			count_animate ++ ;
			if(count_animate >= animateDelay){
				count_animate = 0 ;
				context.animate() ;
			}
			if(MainCar.CAR_STATE == MainCar.CAR_NITROUS){
				//nos given to the car
				DrawableObjects.nosSpeed = 1 ;
				DrawableObjects.count_nos ++ ;
				//decrementing the bar-width
				k ++ ;
				// nosWidth drops once every two ticks, so the 100 pixels set at pickup run out as
				// the 200-tick boost ends.
				if(k%2 == 0){
					k = 0 ;
					DrawableObjects.nosWidth -- ;
				}
				if(DrawableObjects.count_nos >= nosDelay){
					DrawableObjects.count_nos = 0 ;
					MainCar.CAR_STATE = MainCar.CAR_NORMAL ;
					DrawableObjects.nosSpeed = 0 ;
				}
				
			}
		}
		if(DrawAll.STATE == DrawAll.GAME_OVER){
			context.player.animate() ;
			count_game_over ++ ;
			if(gameOverDelay == count_game_over){
				count_game_over = 0 ;
				context.drawAll.AppMidlet.objsound.stop() ;
			}
		}
	}

}
