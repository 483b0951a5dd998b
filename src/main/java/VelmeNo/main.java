/*
 * Runs the game's canvas: it loads all menu and gameplay images and the sound players up front,
 * seeds and reads saved progress, then routes painting, key presses and touch events through one
 * screen number, M.GameScreen. At startup the screens go from the splash (0) to a first banner
 * (15), a second logo (17) and the main menu (1). From the menu the player reaches level select
 * (2), settings (14), the help image (7), the about image (4) and an exit banner (16). Screens 3,
 * 5, 6, 8, 9 and 11 are painted by the gameplay object, which is recreated with this canvas after
 * Level is set. For most screens a touch press only sets the highlight fields sel or menusel and
 * the release does the action, so both handlers must test the same rectangles.
 */
package VelmeNo;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class main extends Canvas implements Runnable {

    /**
     * The owning MIDlet, used for platformRequest in MoreGames and passed to the manager built on
     * the exit banner.
     */
    MIDlet mid;
    /**
     * Bird frames indexed as [colour row][frame]. Rows 0, 1 and 2 load six numbered files each,
     * and row 3 holds six copies of the single blue image.
     */
    Image[][] bitmap;
    Image mImg_red, mImg_blue, mImg_yellow, mImg_green, mImg_bg, mImg_EyeRed, mImg_EyeYellow, mImg_EyeGreen, mImg_EyeBlue;
    /**
     * Four colour rows of two frames each. Rows 1 to 3 are all loaded from the same file pair.
     */
    Image[][] chonch;
    Image[] mImg_choch;
    Image mTex_move, mTex_blast[], mTex_blast2[], mImg_blast, mImg_blast2, img_fontstrip, img_fontstrip2, mTex_level, mTex_Score, mTex_Gameover, mTex_BGScreen, mTex_levlecomp, mTex_gamepause;
    Random random = new Random();
    /**
     * Defaults only. The constructor replaces both with the real canvas size, and every layout
     * below is computed from them.
     */
    int TX = 360, TY = 640;
    gameplay mGame;
    Blast mBlast[];
    Image[][] EyeBlink;
    /**
     * Level is the level highlighted on the level screen and the one a new gameplay object is
     * created for. score is cleared before a fresh start from the level screen.
     */
    int Level, TouchLeft, YouTouch, score;
    /**
     * Two-image button arrays: index 0 is the plain button and index 1 the highlighted one, drawn
     * over it when that row is selected.
     */
    Image[] mTex_Play, mTex_soundON, mTex_soundOFF, mTex_aboutus, mTex_help, mTex_exit, mImg_Setting;
    Image mTex_NextLevel, mTex_reply, mTex_menu, mImg_play, levelegg, mImg_FailDisplay, mImg_touchleft, Img_youtouch, mImg_highscore, mImg_Cong;
    Image[] mTex_MoreGame;
    Image[] mImg_nest;
    Image[] mImg_Pause;
    Image pagedown, mImg_Back, mImg_sel;
    /**
     * sel is the 1-based highlighted row on the main menu (1..4) and in settings (1..3), and is 0
     * after a touch that hits nothing. menusel is the highlighted button on pause and result
     * screens: 1 replay, 2 resume or next, 3 menu or back, 4 reset.
     */
    int LevMenu, menusel, selplay, selsound, selaboutus, selhelp, selexit, sel;
    Image ghost, ghost1[], ghost2[], ghost3[],ghost4[];
    Image     mImg_help, mImg_texaboutus;
    Image addBanner[];
    /**
     * Xpos and Ypos place the top-left nest of the level grid, and Xdis and Ydis are the column
     * and row steps. levelscreen is the level page, 0..4, of six levels each. LevleOpen is the
     * highest unlocked level. sound is 0 while sound is on.
     */
    int Xpos, Ypos, Xdis, Ydis, levelscreen, LevleOpen, sound;
    final private static int MAX_CPS = 1;
    final private static int MS_PER_FRAME = 1000;
    BirdsDb db;
    /**
     * Frame counter shared by both logo screens. It advances once per paint and must be set back
     * to 0 before screen 17 is entered.
     */
    int count = 0;
    private Image mTex_Splash1;
    private Image mTex_Splash;
    public Player[] soundplay;
    boolean moreGamesRequested;
    int morecount = 0;
    int simplecount, nois;
    Image[] mImg_more, mImg_pagedown, Bubblesel;
    Image mImg_bubble;
    Image mImg_reset[];
    /**
     * Rebuilt each time the exit banner is confirmed, just before the manager object is created
     * from it.
     */
    static Hashtable configHashTable;
    /**
     * The order matters. TX and TY are read before anything is drawn, images load before stored
     * progress and sound, and the splash screen number is set last so the run loop starts there.
     */
    public main(VelmeNo_2 mid) {
        setFullScreenMode(true);
        Xpos = 40;
        Ypos = 30;
        Xdis = 90;
        Ydis = 100;
        this.mid = mid;
        TX = getWidth();
        TY = getHeight();
        sel = 1;
        LoadMenuImg();
        GamePlayImg();
        DBCheck();
        SoundLoad();
        M.GameScreen = 0;

    }

    /**
     * A READ_db result of 0 is treated as a first run: the store is seeded with a first level of
     * "1" and a score of "0" before READ_LEVEL fills LevleOpen.
     */
    public void DBCheck() {
        db = new BirdsDb();
        if (db.READ_db() == 0) {
            db.INSERT_db("1");
            db.INSERT_LEVEL("1");
            db.INSERT_Score("0");
        }
        LevleOpen = db.READ_LEVEL();

    }

    public void SoundLoad() {
        try {
            // Slots 0 to 3 are separate players of the same blast clip and slot 4 holds a second
            // clip. Any failure is swallowed and leaves that slot and all later ones null;
            // mp3play's own catch absorbs that.
            soundplay = new Player[5];
            soundplay[0] = Manager.createPlayer(this.getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[1] = Manager.createPlayer(this.getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[2] = Manager.createPlayer(this.getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[3] = Manager.createPlayer(this.getClass().getResourceAsStream("/birdblast.wav"), "audio/x-wav");
            soundplay[4] = Manager.createPlayer(this.getClass().getResourceAsStream("/bird3.wav"), "audio/x-wav");
        } catch (Exception e) {
        }
    }

    public void LoadMenuImg() {
        // All loads share one try block, so the first resource that fails to load skips the rest
        // and leaves every later field null.
        try {
            mTex_Play = new Image[2];
            mTex_soundON = new Image[2];
            mTex_soundOFF = new Image[2];
            mTex_aboutus = new Image[2];
            mTex_help = new Image[2];
            mTex_exit = new Image[2];
            mImg_Pause = new Image[2];
            mImg_Setting = new Image[2];
            mTex_MoreGame = new Image[2];
            mImg_nest = new Image[2];
            Bubblesel=new Image[2];
            addBanner = new Image[2];
            mImg_reset=new Image[2];
            pagedown = Image.createImage("/pagedown.png");
            mImg_bubble = Image.createImage("/selection.png");
            mImg_pagedown = new Image[2];
            // All the two-image arrays are filled in this one loop, so the length of mTex_Play
            // sets the count for each of them.
            for (int i = 0; i < mTex_Play.length; i++) {
                mTex_Play[i] = Image.createImage("/play" + i + ".png");
                mImg_Setting[i] = Image.createImage("/setting" + i + ".png");
                mTex_soundON[i] = Image.createImage("/soundon" + i + ".png");
                mTex_soundOFF[i] = Image.createImage("/soundoff" + i + ".png");
                mTex_aboutus[i] = Image.createImage("/aboutus" + i + ".png");
                mTex_help[i] = Image.createImage("/help" + i + ".png");
                mTex_exit[i] = Image.createImage("/exit" + i + ".png");
                mImg_Pause[i] = Image.createImage("/pous" + i + ".png");
                mTex_MoreGame[i] = Image.createImage("/moregames" + i + ".png");
                mImg_nest[i] = Image.createImage("/nest" + i + ".png");
                addBanner[i] = Image.createImage("/add" + i + ".jpg");
                mImg_reset[i]= Image.createImage("/reset" + i + ".png");
                // The transform argument is the index itself. 0 is Sprite.TRANS_NONE and 1 is
                // Sprite.TRANS_MIRROR_ROT180, which flips the arrow vertically for the upper page
                // button.
                mImg_pagedown[i] = Image.createImage(pagedown, 0, 0, pagedown.getWidth(), pagedown.getHeight(), i);
                // Splits the selection image into left and right halves. For example, a
                // 100-pixel-wide image gives halves at x 0 and x 50, each 50 pixels wide.
                Bubblesel[i]=Image.createImage(mImg_bubble, i*mImg_bubble.getWidth()/2, 0, mImg_bubble.getWidth()/2, mImg_bubble.getHeight(), Sprite.TRANS_NONE);
            }
            mTex_NextLevel = Image.createImage("/nextlevel0.png");
            mTex_reply = Image.createImage("/replay0.png");
            mTex_menu = Image.createImage("/menu0.png");
            mImg_play = Image.createImage("/play10.png");
            levelegg = Image.createImage("/levelegg.png");
            mTex_Gameover = Image.createImage("/youfaild.png");
            mTex_BGScreen = Image.createImage("/board.png");
            mTex_levlecomp = Image.createImage("/welldone.png");
            mImg_FailDisplay = Image.createImage("/nomore.png");
            img_fontstrip = Image.createImage("/font.png");
            mTex_level = Image.createImage("/level.png");
            mTex_Score = Image.createImage("/score.png");
            mImg_touchleft = Image.createImage("/tapleft.png");
            Img_youtouch = Image.createImage("/tap.png");
            mImg_highscore = Image.createImage("/highscore.png");
            img_fontstrip2 = Image.createImage("/levelfont.png");
            mImg_Cong = Image.createImage("/congra.png");
            mTex_gamepause = Image.createImage("/gamepause.png");
            mTex_Splash1 = Image.createImage("/splash.png");
            mTex_Splash = Image.createImage("/manotech.png");
            mImg_texaboutus = Image.createImage("/about.png");
            mImg_help = Image.createImage("/help.png");
            mImg_Back = Image.createImage("/back.png");
            mImg_sel = Image.createImage("/buttonse.png");
            // Index 0 is the heading drawn on both banner screens, index 1 is the corner button on
            // the first banner and index 2 the corner button on the exit banner.
            mImg_more = new Image[3];
            mImg_more[0] = Image.createImage("/download-free-games.png");
            mImg_more[1] = Image.createImage("/skip.png");
            mImg_more[2] = Image.createImage("/exit.png");
        } catch (Exception e) {
        }

    }

    public void GamePlayImg() {
        try {
            mImg_blue = Image.createImage("/blue.png");
            mImg_blast = Image.createImage("/blastcloud.png");
            mImg_blast2 = Image.createImage("/feather1.png");
            ghost = Image.createImage("/ghost.png");
            ghost1 = new Image[4];
            ghost2 = new Image[4];
            ghost3 = new Image[4];
            ghost4=new Image[3];
            // The ghost strip is cut into three equal frames. Each frame is stored under four
            // transforms: none, mirror-rot180, mirror-rot270 and rot90, one array per orientation.
            for (int i = 0; i < 3; i++)
            {
                ghost1[i] = Image.createImage(ghost, i * ghost.getWidth() / 3, 0, ghost.getWidth() / 3, ghost.getHeight(), Sprite.TRANS_NONE);
                ghost2[i] = Image.createImage(ghost, i * ghost.getWidth() / 3, 0, ghost.getWidth() / 3, ghost.getHeight(), Sprite.TRANS_MIRROR_ROT180);
                ghost3[i]=Image.createImage(ghost, i * ghost.getWidth() / 3, 0, ghost.getWidth() / 3, ghost.getHeight(), Sprite.TRANS_MIRROR_ROT270);
                ghost4[i]=Image.createImage(ghost, i * ghost.getWidth() / 3, 0, ghost.getWidth() / 3, ghost.getHeight(), Sprite.TRANS_ROT90);
            }
            
            // Rows are 0 red, 1 yellow, 2 green and 3 blue; the numbered files run from _01 to
            // _06.
            bitmap = new Image[4][6];
            for (int i = 0; i < 6; i++) {
                bitmap[0][i] = Image.createImage("/red_0" + (i + 1) + ".png");
                bitmap[2][i] = Image.createImage("/green_0" + (i + 1) + ".png");
                bitmap[1][i] = Image.createImage("/yellow_0" + (i + 1) + ".png");
                bitmap[3][i] = Image.createImage(mImg_blue);
            }
            mImg_bg = Image.createImage("/BG6.jpg");
            mTex_move = Image.createImage("/shotball.png");
            mTex_blast = new Image[6];
            // Six equal slices of the blast strip. A 300-pixel strip gives frames at x 0, 50, …,
            // 250, each 50 pixels wide.
            for (int i = 0; i < mTex_blast.length; i++) {
                mTex_blast[i] = Image.createImage(mImg_blast, i * mImg_blast.getWidth() / mTex_blast.length, 0, mImg_blast.getWidth() / mTex_blast.length, mImg_blast.getHeight(), Sprite.TRANS_NONE);
            }
            mTex_blast2 = new Image[6];
            for (int i = 0; i < mTex_blast2.length; i++) {
                mTex_blast2[i] = Image.createImage(mImg_blast2, i * mImg_blast2.getWidth() / mTex_blast2.length, 0, mImg_blast2.getWidth() / mTex_blast.length, mImg_blast2.getHeight(), Sprite.TRANS_NONE);
            } //feather blast


            // Five blink frames per colour row. Row 0 uses the red files, and rows 1 to 3 all load
            // the same yellow set.
            EyeBlink = new Image[4][5];
            for (int i = 0; i < 5; i++) {
                EyeBlink[0][i] = Image.createImage("/Redeye_0" + (i + 1) + ".png");
                EyeBlink[1][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
                EyeBlink[2][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
                EyeBlink[3][i] = Image.createImage("/Yelloweye_0" + (i + 1) + ".png");
            }
            chonch = new Image[4][2];
            for (int i = 0; i < 2; i++) {
                chonch[0][i] = Image.createImage("/redchonch_0" + (i + 1) + ".png");
                chonch[1][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
                chonch[2][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
                chonch[3][i] = Image.createImage("/yellowchonch_0" + (i + 1) + ".png");
            }
        } catch (Exception e) {
            // This is the only loader that prints its exception. A failure still leaves every
            // later field null.
            System.out.println("" + e);
        }
    }

    protected void paint(Graphics g) {
        // Screens 3, 5, 6, 8, 9 and 11 all go to the gameplay object, so mGame must already exist
        // before any of them is entered. Screen numbers with no case, such as 10, 12 and 13, paint
        // nothing.
        switch (M.GameScreen) {
            case 0:
                Splashlogo(g);
                break;
            case 1:
                DrawMenu(g);
                break;
            case 2:
                DrawLevle(g);
                break;
            case 3:
                mGame.paint(g);
                break;
            case 4:
                DrawHelpAbou(g);
                break;
            case 5:
                mGame.paint(g);
                break;
            case 6:
                mGame.paint(g);
                break;
            case 8:
                mGame.paint(g);
                break;
            case 9:
                mGame.paint(g);
                break;
            case 7:
                DrawHelpAbou(g);
                break;
            case 11:
                mGame.paint(g);
                break;
            case 14:
                GameSettint(g);
                break;
            case 15:
                GameADD(g);
                break;
            case 16:
                GameADD(g);
                break;
            case 17:
                GameLogo2(g);
                break;
        }
    }

    /**
     * Shows the second logo. count starts from the 0 set by the banner handlers, and the test runs
     * before the increment, so the menu is entered on the 152nd paint, when count has reached 151.
     */
    public void GameLogo2(Graphics g) {
        //draw Logo 2
        g.drawImage(mTex_Splash1, TX / 2, TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (count > 150) {
            M.GameScreen = 1;
        }
        count++;
    }

    /**
     * Serves both banner screens. Screen 15 shows banner 0 with its corner button and screen 16
     * shows banner 1 with another corner button. The heading image is drawn centred at y 25 on
     * both. The corner buttons are placed by their top-left corner so they sit flush against the
     * bottom-right edge.
     */
    public void GameADD(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (M.GameScreen == 15) {
            g.drawImage(addBanner[0], TX / 2, TY / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(mImg_more[1], TX - mImg_more[1].getWidth(), TY - mImg_more[1].getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (M.GameScreen == 16) {

            g.drawImage(addBanner[1], TX / 2, TY / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(mImg_more[2], TX - mImg_more[2].getWidth(), TY - mImg_more[2].getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(mImg_more[0], TX / 2 - mImg_more[0].getWidth() / 2, 25, Graphics.TOP | Graphics.LEFT);

    }

    /**
     * count starts at 0 from its initializer, so the first banner appears on the 102nd paint.
     * count is not reset here, which is why both banner handlers set it to 0 before switching to
     * screen 17.
     */
    public void Splashlogo(Graphics g) {
        //draw logo
        g.drawImage(mTex_Splash, TX / 2, TY / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (count > 100) {
            M.GameScreen = 15;
        }
        count++;
    }

    /**
     * The three rows at y 50, 100 and 150 match the rectangles in both HandleSetting overloads.
     * The sound row shows the on or off art depending on sound, always placed using the on image's
     * width.
     */
    public void GameSettint(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        if (sound == 0) {
            g.drawImage(mTex_soundON[0], TX / 2 - mTex_soundON[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(mTex_soundOFF[0], TX / 2 - mTex_soundON[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
        }

        g.drawImage(mTex_help[0], TX / 2 - mTex_help[0].getWidth() / 2, 100, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mTex_aboutus[0], TX / 2 - mTex_aboutus[0].getWidth() / 2, 150, Graphics.TOP | Graphics.LEFT);

        // The highlighted variant, index 1, is drawn over the plain button of the row in sel. A
        // sel of 0 highlights nothing.
        switch (sel) {
            case 1:
                if (sound == 0) {
                    g.drawImage(mTex_soundON[1], TX / 2 - mTex_soundON[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.drawImage(mTex_soundOFF[1], TX / 2 - mTex_soundON[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 2:
                g.drawImage(mTex_help[1], TX / 2 - mTex_help[0].getWidth() / 2, 100, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(mTex_aboutus[1], TX / 2 - mTex_aboutus[0].getWidth() / 2, 150, Graphics.TOP | Graphics.LEFT);
                break;
        }
        // The back button sits flush in the bottom-right corner. When menusel is 3, the selection
        // frame is drawn one pixel up and to the left of it.
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), Graphics.TOP | Graphics.LEFT);
        if (menusel == 3) {
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 1, TY - mImg_Back.getHeight() - 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws six nests per page in two columns and three rows. Nest i sits at x = Xpos + (i % 2) *
     * Xdis and y = Ypos + (i / 2) * Ydis, so with the constructor values nest 3 lands at (130,
     * 130). Its level number is i + 1 + 6 * levelscreen.
     */
    public void DrawLevle(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < 6; i++) {
            g.drawImage(mImg_nest[0], Xpos + i % 2 * Xdis, Ypos + Ydis * (i / 2), Graphics.TOP | Graphics.LEFT);
            // Unlocked nests show their number from the level-digit strip. Locked nests get the
            // egg image instead.
            if (LevleOpen >= i + 1 + levelscreen * 6) {

                if (levelscreen >= 1) {
                    // Two-digit numbers are shifted 10 pixels left to stay centred. For example,
                    // page 1 with i 3 gives level 10 and uses the shifted x.
                    nois =i + 1 + 6 * levelscreen;
                    if (nois <= 9) {
                        Draw_number2(g, i + 1 + 6 * levelscreen, Xpos + i % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2));
                    } else {
                        Draw_number2(g, i + 1 + 6 * levelscreen, Xpos + i % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * (i / 2));
                    }
                } else {

                    if (i <= 8) {
                        Draw_number2(g, i + 1, Xpos + i % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2));
                    } else {
                        Draw_number2(g, i + 1, Xpos + i % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * (i / 2));
                    }
                }


                // Marks the current Level with the second nest image and redraws its number on
                // top. The column is (Level - 6 * levelscreen + 1) % 2 and the row is (Level - 6 *
                // levelscreen - 1) / 2; for Level 8 on page 1 this gives column 1, row 0, the same
                // nest as i = 1.
                if (LevleOpen >= Level) {
                    if (levelscreen >= 1) {
                        if (Level != 0) {
                            g.drawImage(mImg_nest[1], Xpos + (Level - levelscreen * 6 + 1) % 2 * Xdis, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), Graphics.TOP | Graphics.LEFT);
                            if (Level < 10) {
                                Draw_number2(g, Level, Xpos + (Level - levelscreen * 6 + 1) % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2));
                            } else {
                                Draw_number2(g, Level, Xpos + (Level - levelscreen * 6 + 1) % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2 - 10, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2));
                            }
                        }
                    } else {
                        if (Level != 0) {
                            g.drawImage(mImg_nest[1], Xpos + (Level - 1) % 2 * Xdis, Ypos + Ydis * ((Level - 1) / 2), Graphics.TOP | Graphics.LEFT);
                            Draw_number2(g, Level, Xpos + (Level - 1) % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - 1) / 2));
                        }

                    }
                }
            } else {
                // A selected level that is still locked also gets the highlighted nest, with the
                // egg drawn over it.
                if (Level != 0) {
                    if (Level > LevleOpen) {
                        g.drawImage(mImg_nest[1], Xpos + (Level - levelscreen * 6 + 1) % 2 * Xdis, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), Graphics.TOP | Graphics.LEFT);
                        g.drawImage(levelegg, Xpos + (Level - levelscreen * 6 + 1) % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * ((Level - levelscreen * 6 - 1) / 2), Graphics.TOP | Graphics.LEFT);
                    }

                }
                g.drawImage(levelegg, Xpos + i % 2 * Xdis + mImg_nest[0].getWidth() / 2 - levelegg.getWidth() / 2, Ypos + Ydis * (i / 2), Graphics.TOP | Graphics.LEFT);

            }
        }
        // The lower arrow is hidden on the last page (4) and the upper, flipped arrow on the first
        // page (0).
        if (levelscreen != 4) {
            g.drawImage(mImg_pagedown[0], TX / 2 - mImg_pagedown[1].getWidth() / 2, TY - mImg_pagedown[0].getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (levelscreen != 0) {
            g.drawImage(mImg_pagedown[1], TX / 2 - mImg_pagedown[1].getWidth() / 2, 0, Graphics.TOP | Graphics.LEFT);

        }
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), Graphics.TOP | Graphics.LEFT);
        if (menusel == 3) {
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 1, TY - mImg_Back.getHeight() - 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Four rows at y 50, 100, 150 and 200, each centred horizontally. HandleMenu and HandleMenu2
     * test the same rectangles, so any position change must be made in all three places.
     */
    public void DrawMenu(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mTex_Play[0], TX / 2 - mTex_Play[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mImg_Setting[0], TX / 2 - mImg_Setting[0].getWidth() / 2, 100, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mTex_MoreGame[0], TX / 2 - mTex_MoreGame[0].getWidth() / 2, 150, Graphics.TOP | Graphics.LEFT);
        g.drawImage(mTex_exit[0], TX / 2 - mTex_exit[0].getWidth() / 2, 200, Graphics.TOP | Graphics.LEFT);
        switch (sel) {
            case 1:
                g.drawImage(mTex_Play[1], TX / 2 - mTex_Play[0].getWidth() / 2, 50, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawImage(mImg_Setting[1], TX / 2 - mImg_Setting[0].getWidth() / 2, 100, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawImage(mTex_MoreGame[1], TX / 2 - mTex_MoreGame[0].getWidth() / 2, 150, Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.drawImage(mTex_exit[1], TX / 2 - mTex_exit[0].getWidth() / 2, 200, Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    /**
     * Routes key codes by screen. Screens 0, 5 and 17 have no key handling, and gameplay keys go
     * straight to mGame.HandleGame. The leading getGameAction result is discarded because each
     * handler maps the key again.
     */
    protected void keyPressed(int key) {
        getGameAction(key);
        switch (M.GameScreen) {
            case 1:
                HaneleMenu(key);
                break;
            case 2:
                HandleLevle(key);
                break;
            case 3:
                mGame.HandleGame(key);
                break;
            case 4:
                HandleHelp(key);
                break;
            case 6:
                HandlePause(key);
                break;
            case 8:
                HandleOver(key);
                break;
            case 9:
                HandleOver(key);
                break;
            case 7:
                HandleHelp(key);
                break;
            case 11:
                HandleOver30(key);
                break;
            case 14:
                HandleSetting(key);
                break;
            case 15:
                HandleAdd(key);
                break;
            case 16:
                HandleAdd(key);
                break;

        }
    }

    /**
     * On either banner, FIRE opens the external page through MoreGames. Key code -7 on the first
     * banner moves to the second logo with count reset, so its timer starts fresh. On the exit
     * banner, -7 builds a fresh config table and calls showAtEnd on a manager created from it.
     */
    public void HandleAdd(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case FIRE:
                MoreGames();
                break;


        }
        if (s == -7) {
            // The first test changes the screen to 17, so the second test cannot also match on the
            // same key press.
            if (M.GameScreen == 15) {
                M.GameScreen = 17;
                count = 0;
            }
            if (M.GameScreen == 16) {
                configHashTable = new Hashtable();
                configHashTable.put("showAt", "both");
                configHashTable.put("appId", "YOUR_APP_ID");
                configHashTable.put("adTitle", "Sample Games");
                configHashTable.put("viewMandatory", "true");
                VservManager vservManager =
         new VservManager(mid, configHashTable);
                vservManager.showAtEnd();
                return;
            }
        }
    }

    /**
     * FIRE or key code -7 returns to the main menu with the first row highlighted. Key code -6
     * stores a score of "0" and leaves the screen unchanged.
     */
    public void HandleOver30(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case FIRE:
                M.GameScreen = 1;
                sel = 1;
                break;
        }
        if (s == -7) {
            M.GameScreen = 1;
            sel = 1;
        }
        if (s == -6) {
            db.Updat_Score("0");
        }

    }

    public void HandlePause(int s) {
        int gamekey = getGameAction(s);


        // LEFT and RIGHT cycle menusel through 1..3 with wrap-around; for example, RIGHT from 3
        // gives 1, and LEFT from 0 gives -1.
        switch (gamekey) {
            case LEFT:
                if (menusel != 1) {
                    menusel--;
                } else {
                    menusel = 3;
                }
                break;
            case RIGHT:
                if (menusel != 3) {
                    menusel++;
                } else {
                    menusel = 1;
                }
                break;
            case FIRE:
                switch (menusel)
                {
                    case 1:
                        // Level is read from the current game before mGame is replaced. Swapping
                        // these two lines would read tempLe from the new object instead.
                        Level = mGame.tempLe;
                        mGame = new gameplay(this);
                        // Screen 5 is entered for every fresh or restarted game created in this
                        // class.
                        M.GameScreen = 5;
                        break;
                    case 2:
                        M.GameScreen = 3;
                        break;
                    case 3:
                        M.GameScreen = 1;
                        sel = 1;
                        break;
                }
                break;
        }
    }

    /**
     * UP and DOWN move one row, two levels, and are ignored at levels 1–2 and 29–30; for example,
     * DOWN from 7 gives 9. LEFT and RIGHT step by one within 1..30. Every move calls levelcheck so
     * the visible page follows Level.
     */
    public void HandleLevle(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case UP:
                if (Level != 1) {
                    if (Level != 2) {
                        Level = Level - 2;
                        levelcheck();
                    }
                }
                break;
            case DOWN:
                if (Level != 30) {
                    if (Level != 29) {
                        Level = Level + 2;
                        levelcheck();
                    }
                }
                break;
            case LEFT:
                if (Level != 1) {
                    Level--;
                    levelcheck();
                }
                break;
            case RIGHT:
                if (Level != 30) {
                    Level++;
                    levelcheck();
                }
                break;
            case FIRE:
                // Only unlocked levels start, and score is cleared before the gameplay object is
                // built.
                if (LevleOpen >= Level) {
                    score = 0;

                    mGame = new gameplay(this);
                    M.GameScreen = 5;
                }
                break;
        }
        if (s == -7) {
            M.GameScreen = 1;
            sel = 1;
        }
    }

    /**
     * Maps Level to its page of six: 1–6 gives 0, 7–12 gives 1, and so on up to 25–30 giving 4.
     * For example, Level 13 gives page 2. Values outside 1..30 leave levelscreen unchanged.
     */
    public void levelcheck() {
        if (Level >= 1 && Level <= 6) {
            levelscreen = 0;
        }
        if (Level >= 7 && Level <= 12) {
            levelscreen = 1;
        }
        if (Level >= 13 && Level <= 18) {
            levelscreen = 2;
        }
        if (Level >= 19 && Level <= 24) {
            levelscreen = 3;
        }
        if (Level >= 25 && Level <= 30) {
            levelscreen = 4;
        }
    }

    /**
     * Both FIRE and key code -7 go back to settings with the first row highlighted.
     */
    public void HandleHelp(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case FIRE:
                M.GameScreen = 14;
                sel = 1;
                break;

        }
        if (s == -7) {
            M.GameScreen = 14;
            sel = 1;
        }
    }

    /**
     * UP and DOWN cycle sel through 1..3. FIRE on row 1 toggles sound between 0 (on) and 1, row 2
     * opens screen 7 with the help image and row 3 opens screen 4 with the about image. Key code
     * -7 returns to the menu.
     */
    public void HandleSetting(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case UP:
                if (sel != 1) {
                    sel--;
                } else {
                    sel = 3;
                }
                break;
            case DOWN:
                if (sel != 3) {
                    sel++;
                } else {
                    sel = 1;
                }
                break;
            case FIRE:
                switch (sel)
                {
                    case 1:
                        if (sound == 0)
                        {
                            sound = 1;
                        }
                        else
                        {
                            sound = 0;
                        }
                        break;
                    case 2:
                        M.GameScreen = 7;
                        break;
                    case 3:
                        M.GameScreen = 4;
                        break;
                }
                break;
        }
        if (s == -7) {
            M.GameScreen = 1;
            sel = 1;
        }
    }

    /**
     * Rows cycle through 1..4 with wrap-around. Play opens the level screen at Level 1, settings
     * also resets sel to its first row, row 3 opens the external page and row 4 goes to the exit
     * banner.
     */
    public void HaneleMenu(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {
            case UP:
                if (sel != 1) {
                    sel--;
                } else {
                    sel = 4;
                }
                break;
            case DOWN:
                if (sel != 4) {
                    sel++;
                } else {
                    sel = 1;
                }
                break;
            case FIRE:
                switch (sel) {
                    case 1:
                        M.GameScreen = 2;
                        Level = 1;
                        break;
                    case 2:
                        M.GameScreen = 14;
                        sel = 1;
                        break;
                    case 3:
                        MoreGames();
                        break;
                    case 4:
                        M.GameScreen = 16;
                        break;
                }
                break;
        }
    }

    /**
     * Press events mostly only set highlights, and the matching release handler in pointerReleased
     * performs the action. The banner screens 15 and 16 act on press.
     */
    public void pointerPressed(int x, int y) {
        switch (M.GameScreen) {
            case 1:
                HandleMenu(x, y);
                break;
            case 2:
                HandleLevle(x, y);
                break;
            case 3:
                mGame.HandleGame(x, y);
                break;
            case 4:
                HandleHelpAbou(x, y);
                break;
            case 6:
                HandlePause(x, y);
                break;
            case 8:
                HandleOver(x, y);
                break;
            case 9:
                HandleOver(x, y);
                break;
            case 7:
                HandleHelpAbou(x, y);
                break;
            case 11:
                HandleComp30(x, y);
                break;
            case 14:
                HandleSetting(x, y);
                break;
            case 15:
                HandleADD(x, y);
                break;
            case 16:
                HandleADD(x, y);
                break;

        }
    }

    /**
     * A tap inside the bottom-right rectangle, whose width comes from the first corner button and
     * height from the heading image, skips the first banner or confirms the exit banner. A tap
     * anywhere else opens the external page.
     */
    public void HandleADD(int X, int Y) {
        if (check_touch(X, Y, TX - mImg_more[1].getWidth(), TY - mImg_more[1].getHeight(), mImg_more[1].getWidth(), mImg_more[0].getHeight()) == true) {
            if (M.GameScreen == 15) {
                M.GameScreen = 17;
                count = 0;
            }
            if (M.GameScreen == 16) {
                configHashTable = new Hashtable();
                configHashTable.put("showAt", "both");
                configHashTable.put("appId", "YOUR_APP_ID");
                configHashTable.put("adTitle", "Sample Games");
                configHashTable.put("viewMandatory", "true");
                VservManager vservManager =
         new VservManager(mid, configHashTable);
                vservManager.showAtEnd();
                return;
            }
        } else {
            MoreGames();
        }


    }

    /**
     * Only moves the highlight; HandleSetting2 does the toggling and navigation on release. A
     * touch outside every row keeps the previous sel.
     */
    public void HandleSetting(int X, int Y) {
        if (check_touch(X, Y, TX / 2 - mTex_soundON[0].getWidth() / 2, 50, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight()) == true) {
            sel = 1;
        }
        if (check_touch(X, Y, TX / 2 - mTex_help[0].getWidth() / 2, 100, mTex_help[0].getWidth(), mTex_help[0].getHeight()) == true) {
            sel = 2;
        }
        if (check_touch(X, Y, TX / 2 - mTex_aboutus[0].getWidth() / 2, 150, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight()) == true) {
            sel = 3;
        }
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            menusel = 3;
        }
    }

    /**
     * Clears both highlights first, then acts on whichever rectangle holds the release point. A
     * release on the sound row toggles sound without leaving the screen.
     */
    public void HandleSetting2(int X, int Y) {
        sel = 0;
        menusel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_soundON[0].getWidth() / 2, 50, mTex_soundON[0].getWidth(), mTex_soundON[0].getHeight()) == true)
        {
            if (sound == 0) {
                sound = 1;
            } else {
                sound = 0;
            }
        }
        if (check_touch(X, Y, TX / 2 - mTex_help[0].getWidth() / 2, 100, mTex_help[0].getWidth(), mTex_help[0].getHeight()) == true) {
            M.GameScreen = 7;

        }
        if (check_touch(X, Y, TX / 2 - mTex_aboutus[0].getWidth() / 2, 150, mTex_aboutus[0].getWidth(), mTex_aboutus[0].getHeight()) == true) {
            M.GameScreen = 4;

        }
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            M.GameScreen = 1;
        }
    }

    /**
     * Screen 7 draws the help image at the origin. Screen 4 draws the board with the about image
     * centred on it. Both share the back button and its menusel 3 frame.
     */
    public void DrawHelpAbou(Graphics g) {
        g.drawImage(mImg_bg, TX / 2 - mImg_bg.getWidth() / 2, TY / 2 - mImg_bg.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        if (M.GameScreen == 7) {
            g.drawImage(mImg_help, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        if (M.GameScreen == 4) {
            g.drawImage(mTex_BGScreen, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(mImg_texaboutus, TX / 2 - mImg_texaboutus.getWidth() / 2, TY / 2 - mImg_texaboutus.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(mImg_Back, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), Graphics.TOP | Graphics.LEFT);
        if (menusel == 3) {
            g.drawImage(mImg_sel, TX - mImg_Back.getWidth() - 1, TY - mImg_Back.getHeight() - 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Release handlers carry out what the press highlighted. Screens 5, 15 and 16 have no release
     * handling.
     */
    public void pointerReleased(int x, int y) {
        switch (M.GameScreen) {
            case 1:
                HandleMenu2(x, y);
                break;
            case 2:
                HandleLevle2(x, y);
                break;
            case 3:
                mGame.HandleGame2(x, y);
                break;
            case 4:
                HandleHelpAbou2(x, y);
                break;
            case 6:
                HandlePause2(x, y);
                break;
            case 8:
                HandleOver2(x, y);
                break;
            case 9:
                HandleOver2(x, y);
                break;
            case 7:
                HandleHelpAbou2(x, y);
                break;
            case 11:
                HandleComp302(x, y);
                break;
            case 14:
                HandleSetting2(x, y);
                break;

        }
    }

    /**
     * Highlights the back button only while the press is inside it.
     */
    public void HandleHelpAbou(int X, int Y) {
        menusel = 0;
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            menusel = 3;
        }
    }

    /**
     * Releasing on the back button returns to settings from either image screen.
     */
    public void HandleHelpAbou2(int X, int Y) {

        menusel = 0;
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            menusel = 0;

            M.GameScreen = 14;
        }
    }

    /**
     * The menu button is at the bottom right and the reset button at the bottom left. Touching
     * reset stores a score of "0" on the press itself rather than on release.
     */
    public void HandleComp30(int X, int Y) {
        menusel = 0;
        if (check_touch(X, Y, TX - mTex_menu.getWidth(), TY - mTex_menu.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            menusel = 3;
        }
        if(check_touch(X, Y, 0, TY -mImg_reset[0].getHeight(), mImg_reset[0].getWidth(), mImg_reset[0].getHeight()) == true){
            menusel = 4;
            db.Updat_Score("0");

        }
    }

    /**
     * Only the menu button acts on release here; the reset button was already handled on press.
     */
    public void HandleComp302(int X, int Y) {
        menusel = 0;
        if (check_touch(X, Y, TX - mTex_menu.getWidth(), TY - mTex_menu.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            M.GameScreen = 1;
        }
    }

    /**
     * The buttons sit along the bottom edge of the centred board: replay at its left end, menu at
     * its right end and the resume button centred three pixels lower. HandlePause2 repeats the
     * same rectangles, so both methods must change together.
     */
    public void HandlePause(int X, int Y) {
        menusel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_reply.getHeight(), mTex_reply.getWidth(), mTex_reply.getHeight()) == true) {
            menusel = 1;
        }
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            menusel = 3;
        }
        if (check_touch(X, Y, TX / 2 - mTex_NextLevel.getWidth() / 2, 3 + TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight()) == true) {
            menusel = 2;
        }
    }

    /**
     * Replay rebuilds the game at mGame.tempLe, menu goes to screen 1 and the centre button
     * returns to the running game on screen 3.
     */
    public void HandlePause2(int X, int Y) {

        menusel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_reply.getHeight(), mTex_reply.getWidth(), mTex_reply.getHeight()) == true) {
            Level = mGame.tempLe;
            mGame = new gameplay(this);
            M.GameScreen = 5;
        }
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            M.GameScreen = 1;
        }

        if (check_touch(X, Y, TX / 2 - mTex_NextLevel.getWidth() / 2, 3 + TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight()) == true) {
            M.GameScreen = 3;
        }
    }

    /**
     * Uses the same three rectangles as the pause screen, but the centre button only counts on
     * screen 9.
     */
    public void HandleOver(int X, int Y) {
        menusel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_reply.getHeight(), mTex_reply.getWidth(), mTex_reply.getHeight()) == true) {
            menusel = 1;
        }
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            menusel = 3;
        }
        if (M.GameScreen == 9) {
            if (check_touch(X, Y, TX / 2 - mTex_NextLevel.getWidth() / 2, 3 + TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight()) == true) {
                menusel = 2;
            }
        }
    }

    /**
     * Replay restarts at mGame.tempLe. On screen 9, the centre button advances Level by one and
     * starts that level.
     */
    public void HandleOver2(int X, int Y) {

        menusel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2, TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_reply.getHeight(), mTex_reply.getWidth(), mTex_reply.getHeight()) == true) {
            Level = mGame.tempLe;
            mGame = new gameplay(this);
            M.GameScreen = 5;
        }
        if (check_touch(X, Y, TX / 2 - mTex_BGScreen.getWidth() / 2 + mTex_BGScreen.getWidth() - mTex_menu.getWidth(), TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_menu.getWidth(), mTex_menu.getHeight()) == true) {
            M.GameScreen = 1;
        }

        if (M.GameScreen == 9) {
            if (check_touch(X, Y, TX / 2 - mTex_NextLevel.getWidth() / 2, 3 + TY / 2 - mTex_BGScreen.getHeight() / 2 + mTex_BGScreen.getHeight() - mTex_NextLevel.getHeight(), mTex_NextLevel.getWidth(), mTex_NextLevel.getHeight()) == true) {
                Level++;
                mGame = new gameplay(this);
                M.GameScreen = 5;
            }
        }
    }

    /**
     * On screen 9, LEFT and RIGHT cycle through all three buttons. On other result screens they
     * toggle between 1 and 3 and skip the centre button; for example, from 0 either key gives 1.
     */
    public void HandleOver(int s) {
        int gamekey = getGameAction(s);


        switch (gamekey) {

            case LEFT:
                if (M.GameScreen == 9) {
                    if (menusel != 1) {
                        menusel--;
                    } else {
                        menusel = 3;
                    }
                } else {
                    if (menusel == 1) {
                        menusel = 3;
                    } else {
                        menusel = 1;
                    }
                }

                break;
            case RIGHT:
                if (M.GameScreen == 9) {
                    if (menusel != 3) {
                        menusel++;
                    } else {
                        menusel = 1;
                    }
                } else {
                    if (menusel == 1) {
                        menusel = 3;
                    } else {
                        menusel = 1;
                    }
                }
                break;
            case FIRE:
                switch (menusel)
                {
                    case 1:
                        Level = mGame.tempLe;
                        mGame = new gameplay(this);
                        M.GameScreen = 5;
                        break;
                    case 2:
                        // Next level is honoured only on screen 9; elsewhere FIRE with menusel 2
                        // does nothing.
                        if (M.GameScreen == 9) {
                            Level++;
                            mGame = new gameplay(this);
                            M.GameScreen = 5;
                        }
                        break;
                    case 3:
                        M.GameScreen = 1;
                        sel = 1;
                        break;
                }
                break;

        }
    }

    /**
     * A tapped nest sets Level to i + 1 + 6 * levelscreen; for example, the fourth nest (i 3) on
     * page 2 gives 16. The lower and upper arrows move between pages 0..4 on press, so paging
     * takes effect before any release.
     */
    public void HandleLevle(int X, int Y) {
        menusel = 0;
        for (int i = 0; i < 6; i++) {
            if (check_touch(X, Y, Xpos + i % 2 * Xdis, Ypos + Ydis * (i / 2), mImg_nest[0].getWidth(), mImg_nest[0].getHeight()) == true) {
                System.out.println("_________" + LevMenu);
                LevMenu = i;
                if (levelscreen >= 1) {
                    Level = i + 1 + 6 * levelscreen;
                } else {
                    Level = i + 1;
                }


                System.out.println("level = " + Level);
            }
        }
        if (check_touch(X, Y, TX / 2 - mImg_pagedown[1].getWidth() / 2, TY - mImg_pagedown[1].getHeight(), mImg_pagedown[1].getWidth(), mImg_pagedown[1].getWidth()) == true) {
            if (levelscreen != 4) {
                levelscreen++;
            }
        }
        if (check_touch(X, Y, TX / 2 - mImg_pagedown[1].getWidth() / 2, 0, mImg_pagedown[1].getWidth(), mImg_pagedown[1].getWidth()) == true) {
            if (levelscreen != 0) {
                levelscreen--;
            }
        }
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            menusel = 3;
        }
    }

    /**
     * Recomputes Level from the nest under the release point and starts it at once if it is
     * unlocked. Releasing on the back button returns to the menu.
     */
    public void HandleLevle2(int X, int Y) {
        menusel = 0;
        menusel = 0;
        for (int i = 0; i < 6; i++) {
            if (check_touch(X, Y, Xpos + i % 2 * Xdis, Ypos + Ydis * (i / 2), mImg_nest[0].getWidth(), mImg_nest[0].getHeight()) == true) {
                System.out.println("_________" + LevMenu);
                LevMenu = i;
                if (levelscreen >= 1) {
                    Level = i + 1 + 6 * levelscreen;
                } else {
                    Level = i + 1;
                }


                System.out.println("level = " + Level);
                if (LevleOpen >= Level) {


                    mGame = new gameplay(this);
                    M.GameScreen = 5;
                }
            }
        }
        if (check_touch(X, Y, TX - mImg_Back.getWidth(), TY - mImg_Back.getHeight(), mImg_Back.getWidth(), mImg_Back.getHeight()) == true) {
            M.GameScreen = 1;
        }
    }

    /**
     * Clears sel, then sets it to the row under the touch. A touch outside all four rows leaves no
     * row highlighted.
     */
    public void HandleMenu(int X, int Y) {
        sel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_Play[0].getWidth() / 2, 50, mTex_Play[0].getWidth(), mTex_Play[0].getHeight()) == true) {
            sel = 1;
        }
        if (check_touch(X, Y, TX / 2 - mImg_Setting[0].getWidth() / 2, 100, mImg_Setting[0].getWidth(), mImg_Setting[0].getHeight()) == true) {
            sel = 2;
        }
        if (check_touch(X, Y, TX / 2 - mTex_MoreGame[0].getWidth() / 2, 150, mTex_MoreGame[0].getWidth(), mTex_MoreGame[0].getHeight()) == true) {
            sel = 3;
        }
        if (check_touch(X, Y, TX / 2 - mTex_exit[0].getWidth() / 2, 200, mTex_exit[0].getWidth(), mTex_exit[0].getHeight()) == true) {
            sel = 4;
        }
    }

    /**
     * Release actions mirror the keyboard FIRE actions in HaneleMenu: level select at Level 1,
     * settings, the external page, and the exit banner.
     */
    public void HandleMenu2(int X, int Y) {
        sel = 0;
        if (check_touch(X, Y, TX / 2 - mTex_Play[0].getWidth() / 2, 50, mTex_Play[0].getWidth(), mTex_Play[0].getHeight()) == true) {
           M.GameScreen=2;
           Level = 1;
        }
        if (check_touch(X, Y, TX / 2 - mImg_Setting[0].getWidth() / 2, 100, mImg_Setting[0].getWidth(), mImg_Setting[0].getHeight()) == true) {
            M.GameScreen=14;
        }
        if (check_touch(X, Y, TX / 2 - mTex_MoreGame[0].getWidth() / 2, 150, mTex_MoreGame[0].getWidth(), mTex_MoreGame[0].getHeight()) == true) {
            MoreGames();
        }
        if (check_touch(X, Y, TX / 2 - mTex_exit[0].getWidth() / 2, 200, mTex_exit[0].getWidth(), mTex_exit[0].getHeight()) == true) {
            M.GameScreen=16;
        }
        
    }

    /**
     * Draws each decimal digit from a ten-column strip, where the character code minus 48 ('0')
     * picks the column. For 25 with a 200-pixel strip, the digits take source x 40 and 100, each
     * 20 pixels wide, and are placed at x and x + 20. Only non-negative numbers map to valid
     * columns.
     */
    void Draw_number(Graphics g, int number, int x, int y) {
        String strs = "" + number;

        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i);
            g.drawRegion(img_fontstrip, (k - 48) * img_fontstrip.getWidth() / 10, 0, img_fontstrip.getWidth() / 10, img_fontstrip.getHeight(), Sprite.TRANS_NONE, x + i * img_fontstrip.getWidth() / 10, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Same digit drawing, but from the level-digit strip used for the nest labels.
     */
    void Draw_number2(Graphics g, int number, int x, int y) {
        String strs = "" + number;

        for (int i = 0; i < strs.length(); i++) {
            int k = strs.charAt(i);
            g.drawRegion(img_fontstrip2, (k - 48) * img_fontstrip2.getWidth() / 10, 0, img_fontstrip2.getWidth() / 10, img_fontstrip2.getHeight(), Sprite.TRANS_NONE, x + i * img_fontstrip2.getWidth() / 10, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Plays slot i only while screen 3, 8, 9 or 11 is showing and sound is 0. On any other screen
     * it stops slots 0 and 1 instead. Exceptions, including an index outside 0..4 or a null
     * player, are swallowed.
     */
    public void mp3play(int i)
    {
        try
        {
            if (!(M.GameScreen == 3 || M.GameScreen == 8 || M.GameScreen == 9 || M.GameScreen == 11))
            {
                soundplay[0].stop();
                soundplay[1].stop();
            }
            else
            {
                if (sound == 0)
                {
                    soundplay[i].start();
                }

            }


        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stops only slots 0 and 1; any error is ignored.
     */
    public void mp3stop() {
        try {
            soundplay[0].stop();
            soundplay[1].stop();
        } catch (Exception e) {
        }
    }

    /**
     * The result of platformRequest is kept in moreGamesRequested. Exceptions are printed and
     * otherwise ignored.
     */
    public void MoreGames() {
        try {
            moreGamesRequested = mid.platformRequest("http://store.ovi.com/publisher/Sample%20Studio/");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both branches sleep zero milliseconds, so repaint is requested in a tight loop and the logo
     * timers count paints, not time. Any exception ends the loop silently, and repainting stops.
     */
    public void run() {
        try {
            while (true) {
                if (M.GameScreen == 0) {
                    Thread.sleep(0L);
                } else {
                    Thread.sleep(0L);
                }
                repaint();
            }
        } catch (Exception e) {
        }
    }


    /**
     * Bounds are exclusive on all four sides. With left 10 and width 50, x values from 11 to 59
     * pass while 10 and 60 fail, and the same holds vertically for top and height.
     */
    public boolean check_touch(int touchX, int touchY, int left, int top, int width, int height)
    {
        if (!(touchX > left && touchX < left + width))
        {
            return false;
        }

        if ((touchY > top && touchY < top + height))
        {
            return true;
        }
        return false;
    }
}
