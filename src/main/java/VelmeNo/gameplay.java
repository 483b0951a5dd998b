/*
 * Runs one level of a grid-popping puzzle on a full-screen canvas: a 5-by-6 grid of bubbles whose
 * state counts down by one per touch, where touching a bubble at state 0 bursts it and fires four
 * projectiles left, right, up and down that can hit other bubbles and set off chains. The
 * constructor allocates the arrays with init, loads the level's grid and touch budget with
 * FillLevels, and then places each bubble. Each paint call both draws and advances the game: on
 * screen 3 it calls GameLogic to refresh positions and test for game over or a cleared board, then
 * moves the projectiles, whose move methods call checkcoll to find hits. Key and pointer handlers
 * spend touches on a chosen cell, and the overlay methods draw pause, game-over and level-complete
 * panels whose buttons light up by mGr.menusel. The current screen lives in the static
 * M.GameScreen; score, touch counters and level live in the main object.
 */
package VelmeNo;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class gameplay extends Canvas{
	// bubble states: 0 = Red, 1 = Yellow, 2 = Green, 3 = Blue, -1 = empty
	
	main mGr;

	int count;
	
	/**
	 * One Ball per cell; only its ballAni counter is used here, to pick the cell's body animation
	 * frame, and it is seeded randomly so neighbouring bubbles do not animate in step.
	 */
	Ball[][] mBall;
	
	Random random = new Random();
	
	/**
	 * Grid size: Xsize columns by Ysize rows, so every per-cell array is indexed [column][row] and
	 * a full board has 30 cells.
	 */
	int Xsize = 5,Ysize = 6;
	
	/**
	 * bubble_state_check holds each cell's live state (-1 empty, 0 to 3 otherwise) and is both
	 * drawn and changed by touches and hits; bubble_gamecheck is the target board, filled with -1
	 * in the constructor, which checkResult compares against.
	 */
	int[][] bubble_state_check,bubble_gamecheck;
	/**
	 * Set when a cell bursts; from then on paint plays that cell's burst frames and drives its
	 * four projectiles, even after the cell is empty.
	 */
	boolean[][] is_blast;	
	
	
	/**
	 * Xpos and Ypos are the column and row spacing in pixels; Xdis and Ydis shift the whole grid
	 * so the first cell's centre sits at (Xdis, Ydis).
	 */
	int Xpos , Ypos , Xdis , Ydis;
	/**
	 * pos_img_x/y is the top-left corner for drawing each bubble; pos_mid_x/y is where a
	 * projectile image starts so that it is centred on the bubble, and is also the point used in
	 * hit tests.
	 */
	int[][] pos_img_x,pos_img_y,pos_mid_x,pos_mid_y;
	/**
	 * Current position of each of a cell's four projectiles; a left or right projectile only
	 * changes its X, an up or down one only its Y.
	 */
	int[][] moveLeft_X,moveRight_X,moveUP_X,moveDown_X;
	int[][] moveLeft_Y,moveRight_Y,moveUP_Y,moveDown_Y;
	/**
	 * True while that projectile of the cell is in flight; cleared when it hits a bubble or leaves
	 * the screen.
	 */
	boolean[][] is_Left,is_Right,is_UP,is_Down;
	int HC,VC,Dy;
	/**
	 * poscount is each cell's current y during the entry drop-in; blast counts frames since the
	 * cell burst and blastcount is the burst animation frame index derived from it.
	 */
	int[][] poscount,blastcount,blast;
	/**
	 * eyemove_x/y is the one cell whose eyes are animated; it is set to 100 to park it off the
	 * grid so no cell matches.
	 */
	int eyemove_x,eyemove_y,eyecount;
	/**
	 * imgcount is the frame counter incremented in paint; gostcount, Eyecounts and Chochcount are
	 * slower counters stepped every 5th, 6th and 2nd frame to pace the sprite animations.
	 */
	int countgame,imgcount,gostcount,Eyecounts,Chochcount;
	/**
	 * Body frame 0 to 5 of the cell most recently processed in paint; it is shared across cells
	 * and drives EyePos, so each cell must set it just before its own draw.
	 */
	int imgcheck;
	/**
	 * Vertical eye offsets for the current body frame, set by EyePos; the blue value moves the
	 * whole blue body instead of an eye overlay.
	 */
	int RedEyePos,YellowEyepos,GreenEyePos,BlueEyePos;
	
	int blinkcount = 0,blink;
	
	int chochcount = 0;
	
	/**
	 * The level's starting grid, indexed [column][row]; copied into bubble_state_check by the
	 * constructor.
	 */
	int[][] tempLevel;
	
	int bgimg,movespeed;
	
	/**
	 * tampTab keeps the level's starting touch budget so the game-over panel can show it after
	 * TouchLeft has been used up; templevel is scratch for UPdateDB.
	 */
	int tampTab,templevel;
	/**
	 * Fixed pixel offsets of the eye and mouth overlays inside each coloured bubble image; the
	 * mouth is placed below the eye by the eye image height minus the ChochPos value.
	 */
	int ReadEyeLeft = 13,RedChochPos = 3,RedChochLeft = 15;
	int YellowEyeLeft = 12,YellowChochPos = 2,YellowChochLeft = 14;
	int GreenEyeLeft = 12,GreenChochPos = 2,GreenChochLeft = 14;

	
	
	
	
	
	
	/**
	 * Needs mGr.TX, the bubble images in mGr.bitmap and mGr.Level set beforehand, since placement
	 * reads image sizes and FillLevels reads the level.
	 */
	public gameplay(main m) {
	mGr = m;
 setFullScreenMode(true);
		// Column spacing uses the screen width less a 20-pixel margin; for example with TX = 240
		// this is 220 / 5 = 44 pixels.
		Xpos = (mGr.TX-20) / Xsize ;
		// Row spacing is fixed by a 270-pixel band, giving 270 / 6 = 45 pixels per row whatever
		// the screen height.
		Ypos = (270) / Ysize;
		
		Xdis = 35;
		Ydis = 50;
		
		movespeed = 5;
		blinkcount = 0;
		// init must run before FillLevels and the loop below, because the loop writes into the
		// arrays it allocates.
		init();
		FillLevels();
		for (int i = 0; i < Xsize ; i++) {
			for (int j = 0; j < Ysize; j++) {
				bubble_state_check[i][j] = tempLevel[i][j];
				blastcount[i][j]=-1;
				// nextInt() can be negative, so the remainder lies in -99..99 and abs brings it to
				// 0..99.
				mBall[i][j].ballAni = Math.abs(random.nextInt() % 100);
				is_blast[i][j] = false;
				// Every cell's target is empty, so the level is won only once every bubble has
				// burst.
				bubble_gamecheck[i][j]=-1;
				// Example: with Xpos 44 and Ypos 45, cell (2, 3) is centred at (123, 185) and its
				// image corner is that point less half the image size.
				if (bubble_state_check[i][j] >= 0) {
					pos_img_x[i][j]=Xpos*i+Xdis-(mGr.bitmap[bubble_state_check[i][j]][0].getWidth() /2);
					pos_img_y[i][j]=Ypos*j + Ydis - (mGr.bitmap[bubble_state_check[i][j]][0].getHeight() /2);
				} else {
					pos_img_x[i][j]=Xpos*i+Xdis-(mGr.bitmap[3][0].getWidth() /2);
					pos_img_y[i][j]=Ypos*j + Ydis - (mGr.bitmap[3][0].getHeight() /2);
				}
				
			}
		}
		
	}
	/**
	 * Level number recorded by FillLevels when a known level is loaded.
	 */
	public int tempLe;
		/**
		 * Resets the level score and sets the touch budget and starting grid for mGr.Level; each
		 * case also zeroes the touches-used counter. For levels outside 1 to 30 nothing but the
		 * score and bgimg changes, so tempLevel keeps whatever it held before.
		 */
		public void FillLevels() {
			mGr.score = 0;
			// nextInt(6) already yields 0..5.
			bgimg = Math.abs(random.nextInt(6));
			      switch (mGr.Level) {
				case 1:
					tempLe = mGr.Level;
					mGr.TouchLeft = 1;
					tampTab = 1;
					mGr.YouTouch = 0;
					// The transposed level grid is indexed [column][row] by the constructor, with
					// i below Xsize and j below Ysize.
					tempLevel =	M.transpose(GameLevel.level1);
					break;
				case 2:
					tempLe = mGr.Level;
					mGr.TouchLeft = 2;
					tampTab = 2;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level2);
					break;
				case 3:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level3);
					break;
				case 4:
					tempLe = mGr.Level;
					mGr.TouchLeft = 2;
					tampTab = 2;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level4);
					break;
				case 5:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level5);
					break;
				case 6:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel = M.transpose(GameLevel.level6);
					break;
				case 7:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level7);
					break;
				case 8:
					tempLe = mGr.Level;
					mGr.TouchLeft = 2;
					tampTab = 2;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level8);
					break;
				case 9:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level9);
					break;
				case 10:
					tempLe = mGr.Level;
					mGr.TouchLeft = 5;
					tampTab = 5;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level10);
					break;
				case 11:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level11);
					break;
				case 12:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level12);
					break;
				case 13:
					tempLe = mGr.Level;
					mGr.TouchLeft = 6;
					tampTab = 6;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level13);
					break;
				case 14:
					tempLe = mGr.Level;
					mGr.TouchLeft = 2;
					tampTab = 2;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level14);
					break;
				case 15:
					tempLe = mGr.Level;
					mGr.TouchLeft = 5;
					tampTab = 5;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level15);
					break;
				case 16:
					tempLe = mGr.Level;
					mGr.TouchLeft = 2;
					tampTab = 2;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level16);
					break;
				case 17:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level17);
					break;
				case 18:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level18);
					break;
				case 19:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level19);
					break;
				case 20:
					tempLe = mGr.Level;
					mGr.TouchLeft = 5;
					tampTab = 5;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level20);
					break;
				case 21:
					tempLe = mGr.Level;
					mGr.TouchLeft = 5;
					tampTab = 5;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level21);
					break;
				case 22:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level22);
					break;
				case 23:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level23);
					break;
				case 24:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level24);
					break;
				case 25:
					tempLe = mGr.Level;
					mGr.TouchLeft = 6;
					tampTab = 6;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level25);
					break;
				case 26:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level26);
					break;
				case 27:
					tempLe = mGr.Level;
					mGr.TouchLeft = 5;
					tampTab = 5;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level27);
					break;
				case 28:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level28);
					break;
				case 29:
					tempLe = mGr.Level;
					mGr.TouchLeft = 4;
					tampTab = 4;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level29);
					break;
				case 30:
					tempLe = mGr.Level;
					mGr.TouchLeft = 3;
					tampTab = 3;
					mGr.YouTouch = 0;
					tempLevel =	M.transpose(GameLevel.level30);
					break;
				default:
					break;
				}
		}
		/**
		 * Allocates every per-cell array at Xsize by Ysize and a Ball per cell; the int arrays
		 * start at 0 and the boolean arrays at false, which matters for poscount (drop-in starts
		 * at y = 0) and blast.
		 */
		public void init()
		{
			bubble_state_check = new int[Xsize][Ysize];
			bubble_gamecheck = new int[Xsize][Ysize];
			mBall = new Ball[Xsize][Ysize];
			for (int i = 0; i < Xsize ; i++)
				for (int j = 0; j < Ysize; j++)
				{
					mBall[i][j] = new Ball(0);
				}
			
			
			
			pos_img_x = new int[Xsize][Ysize];
			pos_img_y = new int[Xsize][Ysize];
			
			
			
			
			is_blast = new boolean[Xsize][Ysize];
			
			
			
			pos_mid_x = new int[Xsize][Ysize];
			pos_mid_y = new int[Xsize][Ysize];
			
			moveLeft_X = new int[Xsize][Ysize];
			moveRight_X = new int[Xsize][Ysize];
			moveUP_X = new int[Xsize][Ysize];
			moveDown_X = new int[Xsize][Ysize];
			
			
			moveLeft_Y = new int[Xsize][Ysize];
			moveRight_Y = new int[Xsize][Ysize];
			moveUP_Y = new int[Xsize][Ysize];
			moveDown_Y = new int[Xsize][Ysize];
			
			is_Left = new boolean[Xsize][Ysize];
			is_Right = new boolean[Xsize][Ysize];
			is_UP = new boolean[Xsize][Ysize];
			is_Down = new boolean[Xsize][Ysize];
			
			
			poscount = new int[Xsize][Ysize];
			
			
			
			blast = new int[Xsize][Ysize];
			
			blastcount = new int[Xsize][Ysize];
			
			
			
		}
		
		// screens: 3 = game, 5 = entry drop-in, 6 = pause, 8 = game over, 9 = level complete, 11 = last level complete
		protected void paint(Graphics g) 
		{
			// The background is drawn centred on every frame, so each later draw in this method
			// paints over it.
			g.drawImage(mGr.mImg_bg, (mGr.TX/2)-(mGr.mImg_bg.getWidth()/2), (mGr.TY/2)-(mGr.mImg_bg.getHeight()/2), 0);
			if(M.GameScreen == 3)
			{
				// Game rules run before imgcount is advanced below, so GameLogic sees the previous
				// frame's count when choosing the blinking cell.
				GameLogic();
			}
			// Entry drop-in: each bubble falls from its poscount toward its resting y, 18 pixels
			// per frame.
			if(M.GameScreen == 5)
			{
				for (int i = 0; i < Xsize ; i++) {
					for (int j = 0; j < Ysize; j++) {
						
				// Once poscount reaches or passes the resting y the cell stops moving; it can
				// overshoot by up to 17 pixels.
				if(poscount[i][j] < pos_img_y[i][j]){
					poscount[i][j] += 18;
					// The switch to play is keyed to the last cell only, and fires as soon as it
					// is within 10 pixels of its spot; this test only runs while the cell being
					// visited is still moving.
					if(poscount[Xsize-1][Ysize-1] > pos_img_y[Xsize-1][Ysize-1]-10)
					{
						M.GameScreen = 3;
					}
				}
				if (bubble_state_check[i][j] >= 0) {
					// EyePos uses whatever imgcheck was left from earlier frames, since the
					// drop-in does not advance body animation.
					EyePos();
						switch (bubble_state_check[i][j]) {
						case 0:
						g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
						
						break;
					case 1:
						g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
						break;
					case 2:
						g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
						break;
					case 3:
						
						g.drawImage(mGr.bitmap[bubble_state_check[i][j]][0], pos_img_x[i][j], poscount[i][j], 0);
						break;
					}	
						
						// Blue cells get no eye or mouth overlay here; blue state 3 has no case.
						switch (bubble_state_check[i][j]) {
						case 0:
						g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j]+ReadEyeLeft, poscount[i][j]+RedEyePos, 0);
						g.drawImage(mGr.chonch[0][0], pos_img_x[i][j]+RedChochLeft, poscount[i][j]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
						
						break;
					case 1:
						g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j]+YellowEyeLeft, poscount[i][j]+YellowEyepos, 0);
						g.drawImage(mGr.chonch[1][0], pos_img_x[i][j]+YellowChochLeft, poscount[i][j]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()-YellowChochPos, 0);
						break;
					case 2:
						g.drawImage(mGr.EyeBlink[2][0], 
								pos_img_x[i][j]+GreenEyeLeft, 
								poscount[i][j]+GreenEyePos, 0);
						g.drawImage(mGr.chonch[2][0], 
								pos_img_x[i][j]+GreenChochLeft, 
								poscount[i][j]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
						break;
					}
				}
			
			
					}}
			}
			
			// Board drawing for play, pause and the end panels, so the board stays visible behind
			// the overlays.
			if(M.GameScreen == 3 || M.GameScreen == 8 || M.GameScreen == 9 || M.GameScreen == 11 || M.GameScreen == 6)
			{
				
				imgcount++;
				// Example: at imgcount 30 gostcount, Eyecounts and Chochcount all step, since 30
				// is divisible by 5, 6 and 2.
				if(imgcount %5 == 0)
				{				gostcount++;	}
				if(imgcount %6 == 0)
				{Eyecounts++;}
				if(imgcount %2 == 0)
				{Chochcount++;}
			for (int i = 0; i < Xsize ; i++) {
				for (int j = 0; j < Ysize; j++) {
					
					if(is_blast[i][j] == true)
					{
						// A burst plays for 26 ticks, from blast 0 through 25, after which only
						// the projectiles are still drawn for that cell.
						if(blast[i][j] <=25)
						{
							// Burst frames do not advance during the first 20 frames or while
							// paused, though they are still drawn.
							if(imgcount > 20 && M.GameScreen != 6)
							{
							// blastcount starts at -1 and steps at blast 0, 5, 10, 15, 20 and 25,
							// reaching at most 5, so the burst image arrays are read at indices 0
							// to 5; the abs below turns an unstepped -1 into index 1.
							if( blast[i][j] % 5 == 0 && blast[i][j] !=1)
							{
								if(blastcount[i][j] < 5)
								blastcount[i][j]++;
								
							}
							blast[i][j]++;
							}
							
							
							g.drawImage(mGr.mTex_blast[Math.abs(blastcount[i][j])], pos_img_x[i][j] , pos_img_y[i][j], 0);
							g.drawImage(mGr.mTex_blast2[Math.abs(blastcount[i][j])], pos_img_x[i][j] , pos_img_y[i][j], 0);
							// A falling eye image drops one pixel per burst tick from the bubble's
							// top-left.
							g.drawImage(mGr.EyeBlink[0][0],pos_img_x[i][j] + (mGr.bitmap[0][imgcheck].getWidth()/2) - mGr.EyeBlink[0][0].getWidth()/2 , pos_img_y[i][j]+blast[i][j], 0);
							
						}
						
						
						
								// Left projectiles are drawn before moving while the other three
								// move first, so the left one is drawn one step behind.
								if (is_Left[i][j] == true) {
									
									// west
									g.drawImage(mGr.ghost3[gostcount % 3], moveLeft_X[i][j], moveLeft_Y[i][j], 0);
									moveLeft(i, j);
								}
								if (is_Right[i][j] == true) {
									
									// east
									MoveRight(i, j);
									g.drawImage(mGr.ghost4[gostcount % 3], moveRight_X[i][j], moveRight_Y[i][j], 0);

								}
								if (is_UP[i][j] == true) {
									
									// north
									MoveUP(i, j);
									g.drawImage(mGr.ghost1[gostcount % 3], moveUP_X[i][j], moveUP_Y[i][j], 0);
									}
								if (is_Down[i][j] == true) {
									
									// south
									MoveDown(i, j);
									g.drawImage(mGr.ghost2[gostcount % 3], moveDown_X[i][j], moveDown_Y[i][j], 0);
									}
							
						
					}
					// While paused the body animation and eye offsets freeze, but the previous
					// imgcheck is still used to draw every cell.
					if(M.GameScreen != 6)
					if(bubble_state_check[i][j]>=0)
					{
						
				// Keeps ballAni within 0..101 before it is reduced to a body frame.
				if (mBall[i][j].ballAni > 100) {
					mBall[i][j].ballAni = 0;
				}
				if (imgcount%5==0) {
					mBall[i][j].ballAni++;
				}
				// Body frame for this cell, also read by EyePos on the next line.
				imgcheck = mBall[i][j].ballAni % 6;
						
					EyePos();
					}
				if (bubble_state_check[i][j] >= 0) {
					// The blue image itself bobs by BlueEyePos instead of having a separate eye
					// overlay.
					if (bubble_state_check[i][j] == 3) {
						g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j], pos_img_y[i][j]+BlueEyePos, 0);
					}
					else
					g.drawImage(mGr.bitmap[bubble_state_check[i][j]][imgcheck], pos_img_x[i][j], pos_img_y[i][j], 0);
					// Only the chosen blinking cell plays the animated eye and mouth; every other
					// live cell draws frame 0.
					if (eyemove_x == i && eyemove_y==j) {
						
						
						
						DrawEyeBlink(g);
						
						// After Eyecounts reaches 5, about 30 frames, the blinking cell is parked
						// off-grid until GameLogic picks a new one.
						if (Eyecounts == 5) {
							eyemove_x=100;
							eyemove_y=100;
						}
					}else
					{
						switch (bubble_state_check[i][j]) {
						case 0:
						g.drawImage(mGr.EyeBlink[0][0], pos_img_x[i][j]+ReadEyeLeft, pos_img_y[i][j]+RedEyePos, 0);
						g.drawImage(mGr.chonch[0][0], pos_img_x[i][j]+RedChochLeft, pos_img_y[i][j]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
						break;
					case 1:
						g.drawImage(mGr.EyeBlink[1][0], pos_img_x[i][j]+YellowEyeLeft, pos_img_y[i][j]+YellowEyepos, 0);
						g.drawImage(mGr.chonch[1][0], pos_img_x[i][j]+YellowChochLeft, pos_img_y[i][j]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()-YellowChochPos, 0);
						break;
					case 2:
						g.drawImage(mGr.EyeBlink[2][0], 
								pos_img_x[i][j]+GreenEyeLeft, 
								pos_img_y[i][j]+GreenEyePos, 0);
								g.drawImage(mGr.chonch[2][0], 
								pos_img_x[i][j]+GreenChochLeft, 
								pos_img_y[i][j]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
						break;
					}
					}
				
				}}}
			// Selection cursor for key play; its offset depends on the selected cell's state, with
			// empty cells using the red offset.
			if(M.GameScreen == 3)
			if (bubble_state_check[xmove][ymove]==0) {
				
				g.drawImage(mGr.Bubblesel[gostcount % 2], pos_img_x[xmove][ymove]+3, pos_img_y[xmove][ymove], 0);
			}else if (bubble_state_check[xmove][ymove]==1) {
				g.drawImage(mGr.Bubblesel[gostcount % 2], pos_img_x[xmove][ymove], pos_img_y[xmove][ymove]-2, 0);
			}else if (bubble_state_check[xmove][ymove]==2){
					g.drawImage(mGr.Bubblesel[gostcount % 2], pos_img_x[xmove][ymove], pos_img_y[xmove][ymove]-2, 0);
			}
			else if (bubble_state_check[xmove][ymove]==3) {
				g.drawImage(mGr.Bubblesel[gostcount % 2], pos_img_x[xmove][ymove]-8, pos_img_y[xmove][ymove]-5, 0);
			}
			else
				g.drawImage(mGr.Bubblesel[gostcount % 2], pos_img_x[xmove][ymove]+3, pos_img_y[xmove][ymove], 0);
			}
			DrawTextGame(g);
			// Pause button in the bottom-right corner; menusel 1 means the pointer is over it,
			// shown by a centred highlight image.
			if(M.GameScreen == 3)
			{			
			g.drawImage(mGr.mImg_Pause[0], mGr.TX-mGr.mImg_Pause[0].getWidth(), mGr.TY-mGr.mImg_Pause[0].getHeight(), 0);
				if(mGr.menusel==1)
				{
					g.drawImage(mGr.mImg_Pause[1], 
							mGr.TX-mGr.mImg_Pause[0].getWidth()+ mGr.mImg_Pause[0].getWidth()/2 - mGr.mImg_Pause[1].getWidth()/2,
							mGr.TY-mGr.mImg_Pause[0].getHeight(), 0);
				}	
			}
			// Screen 11 is reached only after level 30 is cleared; screens 8 and 9 share DrawOver.
			if(M.GameScreen == 9 || M.GameScreen == 8 || M.GameScreen == 11 )
			{
				if(M.GameScreen == 11)
				{
					DrawOver30(g);
				}else
					DrawOver(g);
			}
			if(M.GameScreen == 6)
			{
				DrawPause(g);
			}
			
		}
		/**
		 * Draws the animated eye and mouth of the cell at eyemove_x/y; the caller only calls it
		 * when that cell is on the grid and live.
		 */
		public void DrawEyeBlink(Graphics g)
		{	
			
			// The sound plays on each frame the blink is drawn for yellow and green cells; red and
			// blue do not trigger it.
			if (bubble_state_check[eyemove_x][eyemove_y] != 0 && bubble_state_check[eyemove_x][eyemove_y] != 3) {
			mGr.mp3play(4);
			}
			
			if (bubble_state_check[eyemove_x][eyemove_y]==0) {
				// Eye frame cycles 0..4 with Eyecounts and the mouth alternates between two
				// frames.
				g.drawImage(mGr.EyeBlink[0][Eyecounts%5], pos_img_x[eyemove_x][eyemove_y]+ReadEyeLeft, pos_img_y[eyemove_x][eyemove_y]+RedEyePos, 0);
				g.drawImage(mGr.chonch[0][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y]+RedChochLeft, pos_img_y[eyemove_x][eyemove_y]+RedEyePos+mGr.EyeBlink[0][0].getHeight()-RedChochPos, 0);
			}
			if (bubble_state_check[eyemove_x][eyemove_y]==1) {
				g.drawImage(mGr.EyeBlink[1][Eyecounts%5], pos_img_x[eyemove_x][eyemove_y]+YellowEyeLeft, pos_img_y[eyemove_x][eyemove_y]+YellowEyepos, 0);
				g.drawImage(mGr.chonch[1][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y]+YellowChochLeft, pos_img_y[eyemove_x][eyemove_y]+YellowEyepos+mGr.EyeBlink[1][0].getHeight()-YellowChochPos, 0);
			}
			if (bubble_state_check[eyemove_x][eyemove_y]==2) {
				g.drawImage(mGr.EyeBlink[2][Eyecounts%5], pos_img_x[eyemove_x][eyemove_y]+GreenEyeLeft, pos_img_y[eyemove_x][eyemove_y]+GreenEyePos, 0);
				g.drawImage(mGr.chonch[2][Eyecounts % 2], pos_img_x[eyemove_x][eyemove_y]+GreenChochLeft, pos_img_y[eyemove_x][eyemove_y]+GreenEyePos+mGr.EyeBlink[2][0].getHeight()-GreenChochPos, 0);
			}
		}
		/**
		 * Heads-up display of touches left, level number and score, shown during play, drop-in and
		 * pause only.
		 */
		public void DrawTextGame(Graphics g)
		{
			if(M.GameScreen == 3 || M.GameScreen == 5 || M.GameScreen == 6 || M.GameScreen == 5)
			{
				
				g.drawImage(mGr.mImg_touchleft, mGr.TX-mGr.mImg_touchleft.getWidth()-35, 5 , 0);
				// Touches left is drawn 30 pixels from the right edge, with its label 35 pixels
				// left of that.
				mGr.Draw_number(g, mGr.TouchLeft ,mGr.TX-30, 5);
			
				g.drawImage(mGr.mTex_level, 5, 5, 0);
				mGr.Draw_number(g, mGr.Level ,mGr.mTex_level.getWidth()+10, 5);
				
				g.drawImage(mGr.mTex_Score, 5, mGr.TY-20, 0);
				mGr.Draw_number(g, mGr.score ,5+mGr.mTex_Score.getWidth()+10, mGr.TY-20);
				
			}
		}
		/**
		 * Called once per frame on screen 3: picks a new blinking cell every 100 frames, refreshes
		 * every cell's draw and hit positions, then decides whether the level is lost or won.
		 */
		public void GameLogic()
		{
			// imgcount is 0 on the first call, so a blinking cell is chosen at once.
			if(imgcount%100 == 0)
			{
				eyemove_x = random.nextInt(Xsize);
				eyemove_y = random.nextInt(Ysize);
				
				Eyecounts = 0;
			}
			
			for (int i = 0; i < Xsize ; i++) {
				for (int j = 0; j < Ysize; j++) {
					
					//start ball position update
					if(bubble_state_check[i][j] >= 0){
		pos_img_x[i][j]=Xpos*i+Xdis-(mGr.bitmap[bubble_state_check[i][j]][0].getWidth() /2);
		pos_img_y[i][j]=Ypos*j + Ydis - (mGr.bitmap[bubble_state_check[i][j]][0].getHeight() /2);	
		
		// The hit point is the bubble's centre shifted by half the projectile image, so a
		// projectile drawn there is centred on the bubble and the hit test compares like with
		// like.
		pos_mid_x[i][j] = pos_img_x[i][j] + (mGr.bitmap[bubble_state_check[i][j]][0].getWidth() /2) - mGr.mTex_move.getWidth()/2;
						pos_mid_y[i][j] = pos_img_y[i][j]+ (mGr.bitmap[bubble_state_check[i][j]][0].getHeight() /2)- mGr.mTex_move.getHeight()/2;
					}else
					{
						pos_img_x[i][j]=Xpos*i+Xdis-(mGr.bitmap[0][0].getWidth() /2);
						pos_img_y[i][j]=Ypos*j + Ydis - (mGr.bitmap[0][0].getHeight() /2);
					}
					//end ball position update
				}
			}
		
			// The level is still running while any projectile is in flight inside the screen
			// bounds, even if no touches remain.
			boolean isGameOver = true;
			for (int i = 0; i < Xsize ; i++) {
				for (int j = 0; j < Ysize; j++) {
			
					if ((moveLeft_X[i][j] > 0 && is_Left[i][j] == true)
							|| (moveRight_X[i][j] < mGr.TX && is_Right[i][j] == true)
							|| (moveUP_Y[i][j] > 0 && is_UP[i][j] == true)
							|| (moveDown_Y[i][j] < mGr.TY && is_Down[i][j] == true)) {
					isGameOver = false;
					
				}
			}
		}
		// Game over is tested before the win test, so a cleared board only counts as a win while a
		// projectile is still inside the screen or touches remain.
		if(isGameOver == true && mGr.TouchLeft == 0){
			System.out.println("~~~~~~gameOver~~~~~~~"+isGameOver);
			
			mGr.menusel = 1;
			M.GameScreen = 8;
		}
		else if(checkResult() == Xsize*Ysize)
		{
			// The screen changes right after, so this runs once per cleared level.
			UPdateDB();
			if(mGr.Level == 30)
			{
				M.GameScreen = 11;
			}
			else{
				mGr.menusel = 1;
				M.GameScreen = 9;
			}
		}
		}
		/**
		 * Pause panel: replay bottom-left (menusel 1), resume centred at the bottom (menusel 2)
		 * and menu bottom-right (menusel 3), each highlighted by drawing the selection frame one
		 * pixel up and left of the button.
		 */
		public void DrawPause(Graphics g)
		{
			g.drawImage(mGr.mTex_BGScreen, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2, 0);
			g.drawImage(mGr.mTex_gamepause, mGr.TX/2-mGr.mTex_gamepause.getWidth()/2 ,  mGr.TY/2-mGr.mTex_gamepause.getHeight()/2, 0);
			// The bottom button row is aligned using the next-level button's height in all three
			// panels.
			g.drawImage(mGr.mTex_reply, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2, 
					mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight(), 0);
			if(mGr.menusel==1)
			{
				g.drawImage(mGr.mImg_sel, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 -1 , 
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight()-1, 0);					
			}
			
			g.drawImage(mGr.mTex_menu,
					mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu.getWidth(),
					mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight(), 0);
			if(mGr.menusel == 3)
			{
				g.drawImage(mGr.mImg_sel,
						mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu.getWidth() -1 ,
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight()-1, 0);	
			}
			
			g.drawImage(mGr.mImg_play,
					mGr.TX/2-mGr.mImg_play.getWidth()/2,
					mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mImg_play.getHeight(), 0);
			if(mGr.menusel == 2)
			{
				g.drawImage(mGr.mImg_sel,
						mGr.TX/2-mGr.mImg_play.getWidth()/2 -1,
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mImg_play.getHeight()-1, 0);	
			}	
		}	
		/**
		 * Final panel after level 30: congratulations title, score, stored total score, touches
		 * used and level, with menu (menusel 3) bottom-right and reset (menusel 4) bottom-left of
		 * the screen rather than the panel.
		 */
		public void DrawOver30(Graphics g)
		{
			// Pushes the stat rows 20 pixels lower than on the normal level-complete panel to make
			// room for the title.
			int mm = 20;
			g.drawImage(mGr.mTex_BGScreen, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2, 0);
			g.drawImage(mGr.mImg_Cong, mGr.TX/2-mGr.mImg_Cong.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + 3, 0);
			g.drawImage(mGr.mTex_Score, 75, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 +  mGr.mTex_levlecomp.getHeight()+mm, 0);
			mGr.Draw_number(g, mGr.score ,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+mm);
			
			g.drawImage(mGr.mImg_highscore, 20, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+ mGr.mTex_Score.getHeight()+mm, 0);
			// The total read from storage already includes this level's score, since UPdateDB ran
			// before the screen changed.
			mGr.Draw_number(g, mGr.db.READ_Score(), 75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+mGr.mTex_Score.getHeight()+10+mm);
			
			g.drawImage(mGr.Img_youtouch, 85, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+10+mGr.mTex_Score.getHeight()*2+mm, 0);
			mGr.Draw_number(g, mGr.YouTouch,75 + mGr.mTex_Score.getWidth()+5 , mGr.TY-mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+10+mGr.mTex_Score.getHeight()*2+10+mm);
			
			g.drawImage(mGr.mTex_level, 75, mGr.TY-mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+25+mGr.mTex_Score.getHeight()*3+mm, 0);
			mGr.Draw_number(g, mGr.Level ,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+25+mGr.mTex_Score.getHeight()*3+1+mm);
			
			g.drawImage(mGr.mTex_menu,
					mGr.TX-mGr.mTex_menu.getWidth(),
					mGr.TY-mGr.mTex_menu.getHeight(), 0);
			if(mGr.menusel==3)
			{
				g.drawImage(mGr.mImg_sel,
						mGr.TX-mGr.mTex_menu.getWidth()-1,
						mGr.TY-mGr.mTex_menu.getHeight()-1, 0);	
			}
			g.drawImage(mGr.mImg_reset[0],
					0,
					mGr.TY-mGr.mImg_reset[0].getHeight(), 0);
			if(mGr.menusel==4)
			{
				g.drawImage(mGr.mImg_reset[1],
						0,
						mGr.TY-mGr.mImg_reset[0].getHeight(), 0);	
			}
		}
		/**
		 * Shared end panel: replay (menusel 1) and menu (menusel 3) always, plus level statistics
		 * and a next-level button (menusel 2) on screen 9, or the game-over title and the level's
		 * touch budget on screen 8.
		 */
		public void DrawOver(Graphics g)
		{
			g.drawImage(mGr.mTex_BGScreen, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2, 0);
			g.drawImage(mGr.mTex_reply, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2, 
					mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight(), 0);
			if(mGr.menusel==1)
			{
				g.drawImage(mGr.mImg_sel, mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 -1 , 
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2+mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight()-1, 0);					
			}
			
			g.drawImage(mGr.mTex_menu,
					mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu.getWidth(),
					mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight(), 0);
			if(mGr.menusel == 3)
			{
				g.drawImage(mGr.mImg_sel,
						mGr.TX/2-mGr.mTex_BGScreen.getWidth()/2 + mGr.mTex_BGScreen.getWidth() - mGr.mTex_menu.getWidth() -1 ,
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight()-1, 0);	
			}
			
			if(M.GameScreen == 9)
			{			
			g.drawImage(mGr.mTex_levlecomp, mGr.TX/2-mGr.mTex_levlecomp.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2, 0);
			
			g.drawImage(mGr.mTex_Score, 75, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 +  mGr.mTex_levlecomp.getHeight(), 0);
			mGr.Draw_number(g, mGr.score ,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight());
			
			g.drawImage(mGr.mImg_highscore, 20, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+ mGr.mTex_Score.getHeight(), 0);
			mGr.Draw_number(g, mGr.db.READ_Score(), 75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+mGr.mTex_Score.getHeight()+10);
			
			g.drawImage(mGr.Img_youtouch, 85, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+10+mGr.mTex_Score.getHeight()*2, 0);
			mGr.Draw_number(g, mGr.YouTouch,75 + mGr.mTex_Score.getWidth()+5 , mGr.TY-mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+10+mGr.mTex_Score.getHeight()*2+10);
			
			g.drawImage(mGr.mTex_level, 75, mGr.TY-mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+25+mGr.mTex_Score.getHeight()*3, 0);
			mGr.Draw_number(g, mGr.Level ,75+mGr.mTex_Score.getWidth()+5, mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_levlecomp.getHeight()+25+mGr.mTex_Score.getHeight()*3+1);
			
				g.drawImage(mGr.mTex_NextLevel,
						mGr.TX/2 -mGr.mTex_NextLevel.getWidth()/2,
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight(), 0);
			if(mGr.menusel == 2)
			{
				g.drawImage(mGr.mImg_sel,
						mGr.TX/2-mGr.mTex_NextLevel.getWidth()/2 -1,
						mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr.mTex_BGScreen.getHeight() - mGr.mTex_NextLevel.getHeight()-1, 0);	
			}
		}
			if(M.GameScreen == 8)
			{			
				g.drawImage(mGr.mTex_Gameover, mGr.TX/2-mGr.mTex_Gameover.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2, 0);
			
				g.drawImage(mGr.mImg_FailDisplay, mGr.TX/2-mGr.mImg_FailDisplay.getWidth()/2,  mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 + mGr
						.mTex_Gameover.getHeight() + 30, 0);
				// Shows tampTab, the budget the level began with, because mGr.TouchLeft is 0 by
				// the time this panel appears.
				mGr.Draw_number(g, tampTab ,mGr.TX/2-mGr.mImg_FailDisplay.getWidth()/2 + 100 , mGr.TY/2-mGr.mTex_BGScreen.getHeight()/2 +mGr.mTex_Gameover.getHeight() + 65);
				
			}
		}
		
		/**
		 * Maps the body frame in imgcheck to eye offsets so eyes rise and fall with the body: red,
		 * yellow and green follow 6, 7, 8, 9, 8, 7 and blue follows 2, 3, 1, 2, 3, 1; any other
		 * value leaves the previous offsets.
		 */
		public void EyePos()
		{
			switch (imgcheck) {
			case 0:
				RedEyePos = 6;
				YellowEyepos = 6;
				GreenEyePos = 6;
				BlueEyePos = 2;
				break;
			case 1:
				RedEyePos = 7;
				YellowEyepos = 7;
				GreenEyePos = 7;
				BlueEyePos = 3;
				break;
			case 2:
				RedEyePos = 8;
				YellowEyepos = 8;
				GreenEyePos = 8;
				BlueEyePos = 1;
				break;
			case 3:
				RedEyePos = 9;
				YellowEyepos = 9;
				GreenEyePos = 9;
				BlueEyePos = 2;
				break;
			case 4:
				RedEyePos = 8;
				YellowEyepos = 8;
				GreenEyePos = 8;
				BlueEyePos = 3;				
				break;
			case 5:
				RedEyePos = 7;
				YellowEyepos = 7;
				GreenEyePos = 7;
				BlueEyePos = 1;
				break;

			default:
				break;
			}
		}
		
		/**
		 * Tests every active projectile of cell (i, j) against every live cell, even when called
		 * from only one direction's move method. A hit on a state-0 cell bursts it: its four
		 * projectiles are seeded at its hit point, it becomes empty and the score rises by one. A
		 * hit on any other state lowers that cell by one. Either way the projectile stops, so it
		 * affects at most one bubble.
		 */
		public void checkcoll(int i, int j) {
			for (int l = 0; l < Xsize; l++) {
				for (int m = 0; m < Ysize; m++) {
					// Empty cells are skipped, so projectiles pass through gaps and never hit the
					// cell they came from.
					if(bubble_state_check[l][m] != -1)
					{
					// Both radii are 3, so a hit means the centres are under 6 pixels apart; with
					// a 5-pixel step a projectile cannot skip past a centre on its own line.
					if (is_Left[i][j] == true && CirCir(moveLeft_X[i][j], moveLeft_Y[i][j], 3,pos_mid_x[l][m] ,  pos_mid_y[l][m], 3) ) {
						
						if (bubble_state_check[l][m] == 0) {
							mGr.mp3play(0);
							is_blast[l][m] = true;
							
							
						moveLeft_X[l] [m] = pos_mid_x[l][m];
						moveRight_X[l] [m] = pos_mid_x[l][m];
						moveUP_X[l] [m] = pos_mid_x[l][m];
						moveDown_X[l] [m] = pos_mid_x[l][m];
						
						moveLeft_Y[l] [m] = pos_mid_y[l][m];
						moveRight_Y[l] [m] = pos_mid_y[l][m];
						moveUP_Y[l] [m] = pos_mid_y[l][m];
						moveDown_Y[l] [m] = pos_mid_y[l][m];
						
						
							bubble_state_check[l][m] = -1;
							is_Left[l][m] = true;
							is_Right[l][m] = true;
							is_UP[l][m] = true;
							is_Down[l][m] = true;
							
							is_Left[i][j] = false;
							
							blast[l][m] =0;
							
							mGr.score = mGr.score + 1;
							
							
							
							 
							 
							// This break leaves only the inner row loop; later columns are still
							// scanned, but this direction's flag is now false so it cannot hit
							// again.
							break;
						} else
						
							is_Left[i][j] = false;
							// Reached only when the target was above 0, because the burst branch
							// breaks first.
							bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
							
						
						break;
					}
					if (is_Right[i][j] == true && CirCir(moveRight_X[i][j], moveRight_Y[i][j], 3, pos_mid_x[l][m],  pos_mid_y[l][m], 3)) {
						
						if (bubble_state_check[l][m] == 0) {
							mGr.mp3play(1);
							is_blast[l][m] = true;
							
							
						moveLeft_X[l] [m] = pos_mid_x[l][m];
						moveRight_X[l] [m] = pos_mid_x[l][m];
						moveUP_X[l] [m] = pos_mid_x[l][m];
						moveDown_X[l] [m] = pos_mid_x[l][m];
						
						moveLeft_Y[l] [m] = pos_mid_y[l][m];
						moveRight_Y[l] [m] = pos_mid_y[l][m];
						moveUP_Y[l] [m] = pos_mid_y[l][m];
						moveDown_Y[l] [m] = pos_mid_y[l][m];
						
							
							bubble_state_check[l][m] = -1;
							is_Left[l][m] = true;
							is_Right[l][m] = true;
							is_UP[l][m] = true;
							is_Down[l][m] = true;
							
							is_Right[i][j] = false;
							
							blast[l][m] = 0;
							mGr.score = mGr.score + 1;
							
							
							
							
							break;
						} else
						
							is_Right[i][j] = false;
							bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
							
						
						break;
					}
					if (is_UP[i][j] == true && CirCir(moveUP_X[i][j], moveUP_Y[i][j], 3, pos_mid_x[l][m],  pos_mid_y[l][m], 3)) {
						
						if (bubble_state_check[l][m] == 0) {
							mGr.mp3play(2);
							is_blast[l][m] = true;
							
							
							
							moveLeft_X[l] [m] = pos_mid_x[l][m];
							moveRight_X[l] [m] = pos_mid_x[l][m];
							moveUP_X[l] [m] = pos_mid_x[l][m];
							moveDown_X[l] [m] = pos_mid_x[l][m];
							
							moveLeft_Y[l] [m] = pos_mid_y[l][m];
							moveRight_Y[l] [m] = pos_mid_y[l][m];
							moveUP_Y[l] [m] = pos_mid_y[l][m];
							moveDown_Y[l] [m] = pos_mid_y[l][m];
							
							
							bubble_state_check[l][m] = -1;
							is_Left[l][m] = true;
							is_Right[l][m] = true;
							is_UP[l][m] = true;
							is_Down[l][m] = true;
							
							is_UP[i][j] = false;
							
							blast[l][m] = 0;
							
							mGr.score = mGr.score + 1;
							
							
							break;
						} else
							is_UP[i][j] = false;
							bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
							
						
						break;
					}
					if (is_Down[i][j] == true && CirCir(moveDown_X[i][j], moveDown_Y[i][j], 3,pos_mid_x[l][m],  pos_mid_y[l][m], 3)) {
						
						if (bubble_state_check[l][m] == 0) {
							mGr.mp3play(3);
							is_blast[l][m] = true;

							moveLeft_X[l] [m] = pos_mid_x[l][m];
							moveRight_X[l] [m] = pos_mid_x[l][m];
							moveUP_X[l] [m] = pos_mid_x[l][m];
							moveDown_X[l] [m] = pos_mid_x[l][m];
							
							moveLeft_Y[l] [m] = pos_mid_y[l][m];
							moveRight_Y[l] [m] = pos_mid_y[l][m];
							moveUP_Y[l] [m] = pos_mid_y[l][m];
							moveDown_Y[l] [m] = pos_mid_y[l][m];
							
							
							bubble_state_check[l][m] = -1;
							is_Left[l][m] = true;
							is_Right[l][m] = true;
							is_UP[l][m] = true;
							is_Down[l][m] = true;
							
							is_Down[i][j] = false;
							
							blast[l][m] = 0;
							
							mGr.score = mGr.score + 1;
							
							
							break;
						} else
						is_Down[i][j] = false;
							bubble_state_check[l][m] = bubble_state_check[l][m] - 1;
							
						
						break;
					}
					}}
			}
		}
		/**
		 * Circle overlap by centre distance: true when the distance is strictly less than r1 + r2.
		 * Example: centres (0, 0) and (3, 4) are 5 apart, under 6, so radii 3 and 3 collide.
		 */
		boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2, double r2) {
			float bVectMag = (float) Math.sqrt((cx1-cx2)*(cx1-cx2)+(cy1-cy2)*(cy1-cy2));            
			if (bVectMag < r1+r2) 
				return true;
			else
			return false;
		}
		/**
		 * The same overlap test in integers, comparing squared distance with squared radius sum to
		 * avoid the square root; for dx 3 and dy 4, 25 < 36 is true.
		 */
		boolean circlesColliding(
			      int x1, int y1, int radius1,
			      int x2, int y2, int radius2) {

			    int dx = x2 - x1;
			    int dy = y2 - y1;
			    int radii = radius1 + radius2;

			    if ((dx * dx) + (dy * dy) < (radii * radii)) {
			      return true;
			    } else {
			      return false;
			    }
			  }
		
		/**
		 * Advances the left projectile 5 pixels per frame and checks hits, until it is a full
		 * projectile width past the left edge, when it stops; does nothing while paused.
		 */
		public void moveLeft(int i, int j) {
			if (M.GameScreen != 6) {
			if (moveLeft_X[i][j] > 0-mGr.mTex_move.getWidth()) {
					moveLeft_X[i][j] = moveLeft_X[i][j] - movespeed;
					checkcoll(i, j);
					
			} else {
				is_Left[i][j] = false;
			}}
		}

		public void MoveRight(int i, int j) {
			if (M.GameScreen != 6) {
			// Runs until the projectile is one image width beyond the right edge, TX.
			if (moveRight_X[i][j] < mGr.TX+mGr.mTex_move.getWidth()) {
					moveRight_X[i][j] = moveRight_X[i][j] + movespeed;
					
					checkcoll(i, j);
					
			} else {
				is_Right[i][j] = false;
			}}
		}

		public void MoveUP(int i, int j) {
			if (M.GameScreen != 6) {
			if (moveUP_Y[i][j] > 0-mGr.mTex_move.getHeight()) {
				moveUP_Y[i][j] = moveUP_Y[i][j] - movespeed;
					checkcoll(i, j);
					
			} else {
				is_UP[i][j] = false;
			}}
		}

		public void MoveDown(int i, int j) {
			if (M.GameScreen != 6) {
			// Uses <= here, so a down projectile takes one more step at the limit than the other
			// directions.
			if (moveDown_Y[i][j] <= mGr.TY+mGr.mTex_move.getHeight()) {
				moveDown_Y[i][j] = moveDown_Y[i][j] + movespeed;
					checkcoll(i, j);
					
			} else {
				is_Down[i][j] = false;
			}}
		}
		/**
		 * Counts cells that match the target board. A mismatch resets the count and skips the rest
		 * of that column, so 30 comes back only when all 30 cells match.
		 */
		public int checkResult()
	{
			int res = 0;
			for (int i = 0; i < Xsize ; i++) {
				for (int j = 0; j < Ysize; j++) {
				
					if(bubble_state_check[i][j]!= bubble_gamecheck[i][j])
					{
						res = 0;
						break;
					}else
					res++;
				}}
			return res;
	}
		//###########key event touch ################//
		public void HandleGame2(int x, int y){
			mGr.menusel=0;
			if (check_touch(x, y, mGr.TX-mGr.mImg_Pause[0].getWidth(), mGr.TY-mGr.mImg_Pause[0].getHeight(),mGr.mImg_Pause[0].getWidth(),mGr.mImg_Pause[0].getHeight())) {
				M.GameScreen = 6;
				mGr.menusel=0;
			}
		}
		
		/**
		 * xmove and ymove are the selected cell, moved by keys and set by taps; both start at 0.
		 */
		int xmove,ymove,xx,yy,readscore;
		/**
		 * Key play: the direction keys move the selection and stop at the grid edges; FIRE spends
		 * a touch on the selected cell if any remain.
		 */
		public void HandleGame(int key) {
			int gamekey = getGameAction(key);
			switch (gamekey) {
			case Canvas.UP: if(ymove != 0){ymove--;}
				break;
			
			case Canvas.LEFT: if(xmove != 0){xmove--;} break;
			case Canvas.RIGHT:if(xmove != Xsize-1){xmove++;}break;
			case Canvas.DOWN:  if(ymove != Ysize-1){ymove++;} break;
			
			case Canvas.FIRE:
				if(mGr.TouchLeft!=0)
				{
				// A state-0 cell bursts like a chain hit but without the score point; its
				// projectiles start from its current hit point.
				if(bubble_state_check[xmove][ymove]==0){ 
					mGr.TouchLeft--;
					mGr.YouTouch++;
					mGr.mp3play(0);
					is_blast[xmove][ymove] = true;
					
					is_Left[xmove][ymove] = true;
					is_Right[xmove][ymove] = true;
					is_UP[xmove][ymove] = true;
					is_Down[xmove][ymove] = true;
					
				moveLeft_X[xmove] [ymove] = pos_mid_x[xmove][ymove];
				moveRight_X[xmove] [ymove] = pos_mid_x[xmove][ymove];
				moveUP_X[xmove] [ymove] = pos_mid_x[xmove][ymove];
				moveDown_X[xmove] [ymove] = pos_mid_x[xmove][ymove];
				
				moveLeft_Y[xmove] [ymove] = pos_mid_y[xmove][ymove];
				moveRight_Y[xmove] [ymove] = pos_mid_y[xmove][ymove];
				moveUP_Y[xmove] [ymove] = pos_mid_y[xmove][ymove];
				moveDown_Y[xmove] [ymove] = pos_mid_y[xmove][ymove];
				
					
					bubble_state_check[xmove][ymove]=-1;
					}else
					if(bubble_state_check[xmove][ymove]>0)
					{	
					bubble_state_check[xmove][ymove]--;
					mGr.TouchLeft--;
					mGr.YouTouch++;}
				}
				break;
			
			default: break;
			}
			// Raw key code -7 opens the pause screen with replay highlighted, checked after and
			// independent of the game action.
			if(key == -7)
			{
				M.GameScreen = 6;
				mGr.menusel =1;
			}
		}
			
		/**
		 * Pointer press: highlights the pause button when over it, and spends a touch on the
		 * tapped cell, using the red image size as the hit box for every cell.
		 */
		public void HandleGame(int x, int y) {
			mGr.menusel=0;
			if (check_touch(x, y, mGr.TX-mGr.mImg_Pause[0].getWidth(), mGr.TY-mGr.mImg_Pause[0].getHeight(),mGr.mImg_Pause[0].getWidth(),mGr.mImg_Pause[0].getHeight())) {
				mGr.menusel=1;
			}
			for (int i = 0; i < Xsize; i++) {
				for (int j = 0; j < Ysize; j++) {
					if (check_touch(x, y, pos_img_x[i][j], pos_img_y[i][j],
							mGr.bitmap[0][0].getWidth(), mGr.bitmap[0][0].getHeight()) 
							&& mGr.TouchLeft!=0
							){
						
						
						if(bubble_state_check[i][j]==0){ 
							mGr.TouchLeft--;
							mGr.YouTouch++;
							
							xmove = i;
							ymove = j;
						mGr.mp3play(0);
						is_blast[i][j] = true;
						
						is_Left[i][j] = true;
						is_Right[i][j] = true;
						is_UP[i][j] = true;
						is_Down[i][j] = true;
						
						moveLeft_X[i] [j] = pos_mid_x[i][j];
						moveRight_X[i] [j] = pos_mid_x[i][j];
						moveUP_X[i] [j] = pos_mid_x[i][j];
						moveDown_X[i] [j] = pos_mid_x[i][j];
						
						moveLeft_Y[i] [j] = pos_mid_y[i][j];
						moveRight_Y[i] [j] = pos_mid_y[i][j];
						moveUP_Y[i] [j] = pos_mid_y[i][j];
						moveDown_Y[i] [j] = pos_mid_y[i][j];
						
							
							bubble_state_check[i][j]=-1;
							// Leaves only the row loop; other columns are still tested, but the
							// boxes of different cells are not expected to overlap.
							break;
						}else
						if(bubble_state_check[i][j]>0)
						{	xmove = i;
						ymove = j;
						mGr.TouchLeft--;
						mGr.YouTouch++;
							
						bubble_state_check[i][j]--;
						break;}
					}
				}
				
				
			}
			
		}
		/**
		 * Unlocks the next level in storage if it is beyond the highest stored one, and adds this
		 * level's score to the stored total. Example: finishing level 4 with 7 points when storage
		 * holds level 3 and total 20 stores level 5 and total 27.
		 */
		public void UPdateDB()
		{
			templevel = mGr.Level;
			templevel++;
			if(templevel > mGr.db.READ_LEVEL())
			{
				mGr.db.Updat_Level(templevel+"");
				mGr.LevleOpen = templevel;
			}
			readscore = mGr.db.READ_Score()+mGr.score;
			mGr.db.Updat_Score(readscore+"");
		}
		/**
		 * Point-in-rectangle test with strict bounds, so edge pixels miss: for x = 10 and dx = 20,
		 * only x1 from 11 to 29 counts.
		 */
		public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
			if (x1 > x && x1 < x + dx) {
				if (y1 > y && y1 < y + dy) {
					return true;
				}
				return false;
			}else
				return false;
		}
	
}
