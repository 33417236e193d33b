/*
 * Runs a tile-matching board as an Android View: it deals pairs of card types onto a grid, draws
 * them, turns taps into selections, and removes two cards of one type when FindRoute links them
 * through empty cells with at most two turns. Board state lives in two structures that the code
 * keeps in step on each deal, removal and slide: CardMatrix (a type number per cell, or -1 for
 * empty, inside a one-cell empty border) and MatrixCardCreate (the positions held by each type). A
 * found route is drawn at once, and 400 ms later the pair is cleared, translateLevel slides nearby
 * cards into the holes in a pattern chosen by the level, and the game either moves to the next
 * level through newMap or calls resetMap to reshuffle until some pair connects. breakBall clears
 * all cards of the selected type at once and then follows the same sliding and level steps. Score,
 * lives, hints, level and the drawn board are written to shared preferences so NewGame can restore
 * a game.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;
import com.norrolin.lichviet.game.pikachu.Animation.AnimtionLib;
import com.norrolin.lichviet.game.pikachu.Animation.PulseAppAnimator;
import com.norrolin.lichviet.game.pikachu.utils.GlobalTest;
import com.norrolin.lichviet.game.pikachu.utils.LevelUtil;
import com.norrolin.lichviet.model.qua_tang.AddMissionResult;
import com.norrolin.lichviet.network.QuaTangController;
import com.norrolin.lichviet.util.Utils;
import com.minotro.lichvietnam.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cells are addressed two ways: CardMatrix[row][col] with row 1..GameHight and col 1..GameWidth
 * for cards, and a zero-based linear position p = (row-1)*GameWidth + (col-1) stored in
 * MatrixCardCreate; for GameWidth 10, p = 23 maps to row 23 / 10 + 1 = 3 and column 23 % 10 + 1 =
 * 4.
 */
public class DrawView extends View {

    /**
     * Shared-preference keys. SAVE_MAP_PLAY holds the board as space-separated type numbers, with
     * -1 for empty, that DrawBG rewrites on each draw; SAVE_CURRENT_SCORE and SAVE_LIFE are
     * written together by saveCurrentScore; KEY_BOOM counts the remaining breakBall charges.
     */
    public static final String SAVE_MAP_PLAY = "mapplay";
    public static final String SAVE_CURRENT_SCORE = "currentscore";
    public static final String SAVE_LIFE = "savelife";
    public static final String SAVE_HINT = "savehint";
    public static final String KEY_BOOM = "key_boom";
    public static final String SAVE_NAME_ITEM = "savenameitem";
    /**
     * Starting lives and hints for a fresh game; a life is also regained, but not past MAX_LIFE,
     * when the level reached is a multiple of three.
     */
    public static final int MAX_LIFE = 3;
    public static final int MAX_HINT = 3;
    /**
     * Upper bound for mCombo. The score bonus stops rising once mCombo reaches 5, and the text
     * color and combo sound stop changing past 6, so counts 7 and 8 look and sound like 6.
     */
    public static final int MAX_COMBO = 8;
    public static final String SAVE_HIGH_SCORE = "highscore";
    /**
     * Hints and lives left; NewGame loads them from preferences or resets them to the maximums,
     * and mLife is written back whenever saveCurrentScore runs.
     */
    public static int mHint;
    public static int mLife;
    public TextView tvBarScore;
    /**
     * Running score, shown in tvBarScore as five zero-padded digits, so 42 shows as 00042.
     */
    public static int currentScore = 0;

    /**
     * Score text colors indexed by the combo count clamped to 6 (seven entries, 0..6); index 0 is
     * restored when the combo timer ends or a card of a different type is tapped.
     */
    public static final int[] COMBO_TEXT_COLOR = {
            0XFFCCFF00, 0XFF00FF00,
            0XFF00FFFF, 0XFF007DFF,
            0XFFFF00FF, 0XFF7D007D, 0XFFFF0000};

    /**
     * Consecutive-match counter: read by addNewScore before it is raised, raised after each found
     * route up to MAX_COMBO, and reset to 0 by the 3-second timer or a tap on a different card
     * type.
     */
    private int mCombo = 0;

    /**
     * Card face bitmaps indexed by card type, already resized to CardSizeW x CardSizeH so DrawBG
     * can draw them at the cell origin.
     */
    private Bitmap[] CardImages;
    /**
     * Board size in cards, border excluded; configureLevel overwrites these from LevelUtil before
     * anything is drawn.
     */
    public static int GameWidth = 10;
    public static int GameHight = 6;
    /**
     * Pixel size of one cell, derived in configureLevel from the available area and the aspect
     * ratio of image_1.
     */
    public static int CardSizeW = 44;
    public static int CardSizeH = 54;
    /**
     * Pixel size of the drawn board. DrawBG and onTouchEvent measure columns back from the right
     * edge at width, so spare pixels left by integer division end up on the left.
     */
    public static int width = 550;
    public static int height = 750;
    /**
     * Gate for taps and hints: the route branch of CardClick clears it so the pending 400 ms
     * removal cannot be disturbed, and the delayed step sets it again after the level change or
     * resetMap.
     */
    public static boolean canSelect = true;
    /**
     * Drawable ids of the card faces, parallel to CardImages.
     */
    private int[] ImagePath;
    /**
     * Current level number; it picks the board size from LevelUtil and the sliding pattern in
     * translateLevel, and is raised by one when the board empties.
     */
    public int Level;
    public GamePlayFragment pikachuActivity;
    private Context context;
    /**
     * Space available to the board, given by the caller; configureLevel fits the grid inside it.
     */
    private int maxWidth, maxHeight;

    /**
     * Name prefix for the card face, card background, focus frame and play background drawables,
     * read from SAVE_NAME_ITEM with NAME_HALLOWEN as the default.
     */
    public static String nameItem;

    /**
     * Number of card types. configureLevel sets it to 2 * GameWidth, so a 10-column board uses
     * types 0..19 and needs drawables named prefix1..prefix20.
     */
    static int CardNo = 15;
    /**
     * Level stored for the next launch; read with default 1 in the constructor and compared in
     * saveLevelPlay.
     */
    public static final String SAVE_LEVEL_PLAY = "levelplay";
    /**
     * Prefixes that can be stored under SAVE_NAME_ITEM; NAME_HALLOWEN is used when nothing is
     * stored.
     */
    public static final String NAME_ANIMAL_1 = "animal_";
    public static final String NAME_FRUIT = "fruit_";
    public static final String NAME_ANIMAL_2 = "image_";
    public static final String NAME_HALLOWEN = "newyear_";
    /**
     * Timer that ends the combo 3 seconds after the last match; replaced by setTimeCombo and
     * cancelled when a different type is tapped.
     */
    private CountDownTimer mCountDownTimerCombo;

    /**
     * Fields used by Init and NewGame (sizes, score text, path view, fragment) are assigned before
     * either runs, and Level is read first because configureLevel sizes the board from it.
     */
    public DrawView(Context context, int maxWidth, int maxHeight, TextView tvBarScore, DrawPath drawPathView,
            GamePlayFragment pikachuActivity) {
        super(context);

        this.pikachuActivity = pikachuActivity;

        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.context = context;
        this.tvBarScore = tvBarScore;
        this.drawPathView = drawPathView;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Default 1 covers a first run with nothing saved.
        Level = SharedPreUtils.Companion.getInstance(context).
                getInt(SAVE_LEVEL_PLAY, 1);
        // Init must precede NewGame: it allocates CardMatrix, MatrixCardCreate and the route
        // buffers that NewGame fills.
        Init();
        NewGame();
    }

    /**
     * Cards per type at the start of a deal; the placing loops take them two at a time, so each
     * type's count stays even.
     */
    int PicCount = 4;
    /**
     * True after a first tap selects a card; cleared by a deselect, a failed second tap, the
     * delayed removal after a match, a bomb or a hint.
     */
    Boolean CardSelected;
    /**
     * Grid with a one-cell border: a value 0..CardNo-1 is a card type, -1 is empty, and -2 is a
     * temporary mark used by FindRoute for cells on the current route and by resetMap for cells
     * waiting for a redealt card.
     */
    int[][] CardMatrix;
    /**
     * CardY/CardX are the first selected card and CurY/CurX the second card of a matched pair,
     * both 1-based; 0 means none, since row and column 0 are border and DrawBG only draws rows
     * 1..GameHight and columns 1..GameWidth.
     */
    int CardY, CardX, CurX, CurY;
    private Bitmap cardBackground;
    private Bitmap cardFocus;
    /**
     * Static paints for the route line and the selection border, rebuilt in Init with widths
     * scaled to the card height.
     */
    public static Paint paintPath, paintBoderSelect;
    public static int drawPathWidth;


    /**
     * Sizes the board for Level, then loads the background, focus and face bitmaps scaled to one
     * cell; newMap calls it again so a new level can change the grid size.
     */
    private void Init() {
        configureLevel();
        // Posted so the progress bar's layout params change on the UI queue after the current
        // pass; its width becomes the board width CardSizeW * GameWidth, read when the runnable
        // runs.
        pikachuActivity.layoutProgess.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutProgess = pikachuActivity.layoutProgess.getLayoutParams();
                layoutProgess.width = CardSizeW * GameWidth;
                pikachuActivity.layoutProgess.setLayoutParams(layoutProgess);
            }
        });
        // Arrays are resized to CardNo here because configureLevel may have changed the number of
        // types.
        CardImages = new Bitmap[CardNo];
        ImagePath = new int[CardNo];
        // get name item
        nameItem = SharedPreUtils.Companion.getInstance(context).getString(SAVE_NAME_ITEM, NAME_HALLOWEN);

        // Resource names join the name prefix, a fixed part and GameConfig.backgroundType;
        // getIdentifier returns 0 when no drawable has that name.
        int res = getResources().
                getIdentifier(nameItem + "bg_card_" + GameConfig.backgroundType, "drawable", context.getPackageName());

        cardBackground = BitmapFactory.decodeResource(context.getResources(), res);

        // Scaled to the exact cell size because DrawBG draws bitmaps at the cell's top-left corner
        // without a destination rectangle.
        cardBackground = Bitmap.createScaledBitmap(cardBackground, CardSizeW, CardSizeH, false);

        res = getResources().
                getIdentifier(nameItem + "focus_" + GameConfig.backgroundType, "drawable", context.getPackageName());

        cardFocus = BitmapFactory.decodeResource(context.getResources(), res);

        cardFocus = Bitmap.createScaledBitmap(cardFocus, CardSizeW, CardSizeH, false);
        Log.e("Pikadev", "Pikadev: " + CardNo);
        // Drawable names are numbered from 1 while card types start at 0, so the drawable named
        // prefix + i fills slot i - 1.
        for (int i = 1; i <= CardNo; i++) {
            ImagePath[i - 1] =
                    getResources().getIdentifier(nameItem + i, "drawable", context.getPackageName());
            CardImages[i - 1] = BitmapFactory.decodeResource(getResources(), ImagePath[i - 1]);
            // Faces go through BITMAP_RESIZER, which filters while scaling, whereas the background
            // and focus bitmaps use createScaledBitmap with filtering off.
            CardImages[i - 1] = BITMAP_RESIZER(CardImages[i - 1], CardSizeW, CardSizeH);
        }

        // The route stroke is a tenth of the card height and the selection border half of that;
        // with CardSizeH 82 they are 8 and 4 pixels after integer division.
        drawPathWidth = CardSizeH / 10;
        paintPath = new Paint();
        paintPath.setColor(0XFF00FF00);
        paintPath.setStrokeWidth(drawPathWidth);

        paintBoderSelect = new Paint();
        paintBoderSelect.setColor(0XFFFF0000);
        paintBoderSelect.setStrokeWidth(drawPathWidth / 2);
        paintBoderSelect.setStyle(Paint.Style.STROKE);

    }

    /**
     * Reads size and time for Level from LevelUtil, picks a card size that fits maxWidth x
     * maxHeight while keeping the aspect ratio of image_1, and allocates the board and route
     * buffers.
     */
    private void configureLevel() {
        // Decoded here for its width and height, which give the card aspect ratio.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.image_1);

        GameHight = LevelUtil.getLevel(Level).getHeight();
        GameWidth = LevelUtil.getLevel(Level).getWidth();
        // LevelUtil gives seconds; the fragment receives milliseconds.
        GamePlayFragment.Companion.setTIME_IN_ROUND(LevelUtil.getLevel(Level).getTime() * 1000);

        // Height is fitted first: maxHeight 900 with 9 rows gives CardSizeH 100, and an 80x100
        // image gives CardSizeW 80, so 12 columns would need width 960.
        CardSizeH = maxHeight / GameHight;
        CardSizeW = CardSizeH * bm.getWidth() / bm.getHeight();
        width = GameWidth * CardSizeW;
        CardNo = GameWidth * 2;
        // When the height-based size is too wide, fit by width instead: maxWidth 800 / 12 columns
        // gives CardSizeW 66, CardSizeH 66 * 100 / 80 = 82, and height 9 * 82 = 738.
        if (width > maxWidth) {
            width = maxWidth;

            CardSizeW = maxWidth / GameWidth;
            CardSizeH = CardSizeW * bm.getHeight() / bm.getWidth();

            height = GameHight * CardSizeH;
        } else {
            height = maxHeight;
        }
        // The extra rows and columns form an empty border so FindRoute can lead a route around the
        // outside of the cards.
        CardMatrix = new int[GameHight + 2][GameWidth + 2];

        MatrixCardCreate = new CardPikachuData[CardNo];

        // Sized to the whole grid because FindRoute marks cells on its route, so a route holds at
        // most one entry per cell.
        rX = new int[(GameHight + 2) * (GameWidth + 2)];
        rY = new int[(GameHight + 2) * (GameWidth + 2)];
        tX = new int[(GameHight + 2) * (GameWidth + 2)];
        tY = new int[(GameHight + 2) * (GameWidth + 2)];
        pathDirections = new Direction[(GameHight + 2) * (GameWidth + 2)];

    }

    /**
     * Starts or resumes a game: clears the selection and route, reloads score, lives and hints,
     * and either rebuilds the saved board or deals a new one with GlobalTest.SO_CAP pairs placed
     * side by side.
     */
    public void NewGame() {
        RemainingCount = 0;
        CardSelected = false;
        CardY = 0;
        CardX = 0;
        CurX = 0;
        CurY = 0;
        drawPathView.clearPath();

        // Space-separated tokens, one per interior cell, row by row, as written by DrawBG.
        String mapPlay =
                SharedPreUtils.Companion.getInstance(context).getString(SAVE_MAP_PLAY, "");

        currentScore =
                SharedPreUtils.Companion.getInstance(context).getInt(SAVE_CURRENT_SCORE, 0);
        mLife = SharedPreUtils.Companion.getInstance(context).getInt(SAVE_LIFE, MAX_LIFE);
        mHint = SharedPreUtils.Companion.getInstance(context).getInt(SAVE_HINT, MAX_HINT);

        // CardLeft counts cards of each type still to be dealt; CardCountExist counts cards of
        // each type on the board.
        int[] CardLeft = new int[CardNo];
        CardCountExist = new int[CardNo];
        // Clears border and interior cells to -1 before any card is placed.
        for (int y = 0; y < GameHight + 2; y++)
            for (int x = 0; x < GameWidth + 2; x++) {
                CardMatrix[y][x] = -1;
            }

        // Fresh empty position lists, one per type, so no positions survive from a previous board.
        for (int i = 0; i < CardNo; i++) {
            CardCountExist[i] = 0;
            MatrixCardCreate[i] = new CardPikachuData(i);
        }

        String[] tempArray = mapPlay.split(" ");
        // A saved string whose token count differs from GameHight * GameWidth is ignored and a
        // fresh board is dealt instead.
        if (tempArray.length == GameHight * GameWidth) {    // restore saved map
            tvBarScore.setText(String.format("%05d", currentScore));
            pikachuActivity.setHint(mHint);
            pikachuActivity.setLife(mLife);
            for (int y = 0; y < GameHight; y++) {
                for (int x = 0; x < GameWidth; x++) {
                    // Token k belongs to zero-based row k / GameWidth and column k % GameWidth;
                    // with GameWidth 10, token 12 fills CardMatrix[2][3] and is added as position
                    // 12 of its type.
                    int value =
                            Integer.parseInt(tempArray[y * GameWidth + x]);
                    if (value != -1) {
                        RemainingCount++;
                        CardMatrix[y + 1][x + 1] = value;
                        CardCountExist[value]++;
                        MatrixCardCreate[value].add(y * GameWidth + x);
                    }
                }
            }
        } else {
            // Fresh deal: each type gets PicCount cards to place.
            for (int i = 0; i < CardNo; i++) {
                CardLeft[i] = PicCount;
                CardCountExist[i] = PicCount;
            }
            // When GlobalTest.IS_TEST is on, GlobalTest.LEVEL replaces the level number saved
            // below.
            if (GlobalTest.IS_TEST) {
                Level = GlobalTest.LEVEL;
            }

            currentScore = 0;
            mLife = MAX_LIFE;
            mHint = MAX_HINT;
            pikachuActivity.setHint(MAX_HINT);
            tvBarScore.setText(String.format("%05d", currentScore));
            pikachuActivity.setLife(mLife);
            // saveCurrentScore also stores mLife, so the reset lives are persisted here as well.
            saveCurrentScore(currentScore);

            pikachuActivity.showHint();
            // For an unchanged level this only rewrites the stored value; saveLevelPlay calls
            // addMission only for a level above the stored one.
            saveLevelPlay(Level);
            Random rand = new Random();

            // First deal GlobalTest.SO_CAP pairs onto two orthogonally adjacent cells, then fill
            // the rest with pairs at random cells.
            int TotalPair = GlobalTest.SO_CAP;
            RemainingCount = GameHight * GameWidth;

            for (int i = 0; i < TotalPair; i++) {
                // A random type, then step to the next type, wrapping around, until one with cards
                // left is found; with CardNo 20 and type 19 used up, k moves on to 0.
                int k = rand.nextInt(CardNo);
                while (CardLeft[k] == 0) {
                    k = (k + 1) % CardNo;
                }
                // Both cards of the adjacent pair come from the same type, so its count drops by
                // two at once.
                CardLeft[k] -= 2;

                int r = rand.nextInt(RemainingCount);

                // r2 is a random neighbor of r from findNextLocation; if either cell is taken, r
                // moves to the next linear position, wrapping, and a new neighbor is drawn.
                int r2 = findNextLocation(r);
                while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1
                        || CardMatrix[r2 / GameWidth + 1][r2 % GameWidth + 1] != -1) {
                    r = (r + 1) % RemainingCount;
                    r2 = findNextLocation(r);
                }

                // Positions go into the type's list in the same step as the grid so both
                // structures agree.
                MatrixCardCreate[k].add(r);
                MatrixCardCreate[k].add(r2);

                CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
                CardMatrix[r2 / GameWidth + 1][r2 % GameWidth + 1] = k;
            }
            // Remaining pairs are RemainingCount / 2 minus the adjacent ones; a 6x10 board with 5
            // adjacent pairs deals 25 more.
            for (int i = 0; i < RemainingCount / 2 - TotalPair; i++) {
                int k = rand.nextInt(CardNo);
                while (CardLeft[k] == 0) {
                    k = (k + 1) % CardNo;
                }
                CardLeft[k]--;

                // Linear probing from a random start finds the next empty cell, wrapping at
                // RemainingCount, which here equals the number of interior cells.
                int r = rand.nextInt(RemainingCount);
                while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                    r = (r + 1) % (RemainingCount);
                }
                MatrixCardCreate[k].add(r);
                CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
                // Second card of the pair; the decrement between the two placements means each
                // card placed takes one from CardLeft.
                CardLeft[k]--;

                r = rand.nextInt(RemainingCount);

                while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                    r = (r + 1) % (RemainingCount);
                }
                MatrixCardCreate[k].add(r);
                CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
            }
        }
        CardSelected = false;
        pikachuActivity.loadLineFire();
    }

    /**
     * Deals a fresh random board at the current size and costs one life; unlike NewGame it keeps
     * currentScore, does not reload or save preferences, and does not call invalidate itself.
     */
    public void resetLevel() {
        // Pre-decrement, so the fragment is shown the lowered life count.
        pikachuActivity.setLife(--mLife);
        RemainingCount = 0;
        CardSelected = false;
        CardY = 0;
        CardX = 0;
        CurX = 0;
        CurY = 0;
        drawPathView.clearPath();
        int[] CardLeft = new int[CardNo];
        CardCountExist = new int[CardNo];
        for (int y = 0; y < GameHight + 2; y++)
            for (int x = 0; x < GameWidth + 2; x++) {
                CardMatrix[y][x] = -1;
            }

        for (int i = 0; i < CardNo; i++) {
            CardCountExist[i] = 0;
            MatrixCardCreate[i] = new CardPikachuData(i);
        }

        for (int i = 0; i < CardNo; i++) {
            CardLeft[i] = PicCount;
            CardCountExist[i] = PicCount;
        }
        // Same two-phase deal as NewGame: adjacent pairs first, then random pairs.
        Random rand = new Random();

        int TotalPair = GlobalTest.SO_CAP;
        RemainingCount = GameHight * GameWidth;

        for (int i = 0; i < TotalPair; i++) {
            int k = rand.nextInt(CardNo);
            while (CardLeft[k] == 0) {
                k = (k + 1) % CardNo;
            }
            CardLeft[k] -= 2;

            int r = rand.nextInt(RemainingCount);

            int r2 = findNextLocation(r);
            while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1
                    || CardMatrix[r2 / GameWidth + 1][r2 % GameWidth + 1] != -1) {
                r = (r + 1) % RemainingCount;
                r2 = findNextLocation(r);
            }

            MatrixCardCreate[k].add(r);
            MatrixCardCreate[k].add(r2);

            CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
            CardMatrix[r2 / GameWidth + 1][r2 % GameWidth + 1] = k;
        }
        for (int i = 0; i < RemainingCount / 2 - TotalPair; i++) {
            int k = rand.nextInt(CardNo);
            while (CardLeft[k] == 0) {
                k = (k + 1) % CardNo;
            }
            CardLeft[k]--;

            int r = rand.nextInt(RemainingCount);
            while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                r = (r + 1) % (RemainingCount);
            }
            MatrixCardCreate[k].add(r);
            CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
            CardLeft[k]--;

            r = rand.nextInt(RemainingCount);

            while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                r = (r + 1) % (RemainingCount);
            }
            MatrixCardCreate[k].add(r);
            CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
        }

        CardSelected = false;
    }

    /**
     * Builds the board for a new level: Init re-reads the size for the raised Level and reloads
     * bitmaps, then all pairs are dealt at random cells, with no adjacent-pair phase.
     */
    private void newMap() {
        // Init also reallocates CardMatrix and MatrixCardCreate, so the loops below must run after
        // it.
        Init();
        int[] CardLeft = new int[CardNo];
        CardCountExist = new int[CardNo];
        for (int y = 0; y < GameHight + 2; y++)
            for (int x = 0; x < GameWidth + 2; x++) {
                CardMatrix[y][x] = -1;
            }

        for (int i = 0; i < CardNo; i++) {
            CardCountExist[i] = 0;
            MatrixCardCreate[i] = new CardPikachuData(i);
        }

        for (int i = 0; i < CardNo; i++) {
            CardLeft[i] = PicCount;
            CardCountExist[i] = PicCount;
        }
        Random rand = new Random();

        RemainingCount = GameHight * GameWidth;

        // One iteration per pair: a 6x10 board deals 30 pairs, each taking two cards from the
        // chosen type's CardLeft.
        for (int i = 0; i < RemainingCount / 2; i++) {
            int k = rand.nextInt(CardNo);
            while (CardLeft[k] == 0) {
                k = (k + 1) % CardNo;
            }
            CardLeft[k]--;

            int r = rand.nextInt(RemainingCount);
            while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                r = (r + 1) % (RemainingCount);
            }
            MatrixCardCreate[k].add(r);
            CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
            CardLeft[k]--;

            r = rand.nextInt(RemainingCount);

            while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -1) {
                r = (r + 1) % (RemainingCount);
            }
            MatrixCardCreate[k].add(r);
            CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
        }

        CardSelected = false;
    }

    /**
     * Draws each interior card (background or focus frame, then face) and builds the save string
     * for the whole board along the way, storing it at the end.
     */
    private void DrawBG(Canvas canvas) {
        canvas.save();
        int y, x;
        String mapPlay = "";
        for (int i = 1; i < GameHight + 1; i++) {
            for (int j = 1; j < GameWidth + 1; j++) {

                // Columns are laid out from the right edge: with width 805, GameWidth 10 and
                // CardSizeW 80, column 1 starts at 805 - 10 * 80 = 5 and column 10 at 725.
                x = width - (GameWidth + 1 - j) * CardSizeW;
                y = (i - 1) * CardSizeH;
                // Empty cells draw nothing but still write -1, so the token count stays GameHight
                // * GameWidth for NewGame.
                if (CardMatrix[i][j] == -1) {
                    mapPlay += "-1 ";
                } else {
                    mapPlay += CardMatrix[i][j] + " ";
                    // Both cards of a shown pair get the focus frame: the first selection (CardY,
                    // CardX) and the partner (CurY, CurX) set by a match or a hint.
                    if ((i == CardY && j == CardX) || (i == CurY && j == CurX)) {
                        canvas.drawBitmap(cardFocus,
                                x + 0, y + 0, null);
                    } else {
                        canvas.drawBitmap(cardBackground,
                                x + 0, y + 0, null);
                    }
                    // draw card image
                    canvas.drawBitmap(CardImages[CardMatrix[i][j]],
                            x + 0, y + 0, null);
                }
            }
        }
        canvas.restore();
        // Saving on each draw means the stored map is the board as last drawn.
        saveMapPlay(mapPlay);
    }

    @Override
    public void onDraw(Canvas canvas) {
        DrawBG(canvas);
    }

    /**
     * Maps a press to a 1-based cell and passes it to CardClick; other actions are ignored but
     * still consumed by returning true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) // Kiem tra su kien tay cham vao man hinh
        {
            if (canSelect) {
                // Columns are counted back from the right edge to match DrawBG: with width 800,
                // CardSizeW 80 and GameWidth 10, a touch at x 30 gives (int) (770 / 80) = 9, so x
                // = 10 - 9 - 1 = 0, column 1; a touch at x 790 gives column 10.
                int x = GameWidth
                        - (int) ((width - event.getX()) / CardSizeW) - 1;

                int y = (int) (event.getY() / CardSizeH);

                // The upper bounds let x reach GameWidth and y reach GameHight, which become
                // border cells after the +1; CardClick ignores them because border cells hold -1.
                if (x >= 0 & x <= GameWidth & y >= 0 & y <= GameHight) {
                    CardClick(x + 1, y + 1);
                }
            }
        }
        return true;
    }

    /**
     * Row and column of a cell cleared by breakBall; translateLevel sorts these to choose the
     * order in which holes are closed.
     */
    class Card {
        int y;
        int x;

        Card(int y, int x) {
            this.y = y;
            this.x = x;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    /**
     * Per-type position lists indexed by card type; each holds zero-based linear positions and a
     * count, and must change together with CardMatrix whenever a card moves or disappears.
     */
    public CardPikachuData[] MatrixCardCreate;

    /**
     * Holes left by breakBall; translateLevel uses them instead of the matched pair when the list
     * is not empty, and clears it afterwards.
     */
    private List<Card> listCardBom = new ArrayList<>();

    /**
     * rCount is the length in cells of the shortest route found so far, with Integer.MAX_VALUE
     * meaning none, and tCount the depth of the route being explored.
     */
    int rCount, tCount;
    /**
     * rX/rY hold the best route's cells and tX/tY the route under construction; FindRoute copies t
     * into r when it reaches the target by a shorter route.
     */
    int[] rX, rY, tX, tY;
    /**
     * Cards of each type still on the board, lowered on matches and zeroed by breakBall; resetMap
     * redeals from these counts.
     */
    int CardCountExist[];

    public DrawPath drawPathView;

    /**
     * Direction used to enter each cell of the current route, parallel to tX/tY; entry 0 is
     * Direction.None for the start cell.
     */
    Direction[] pathDirections;

    public static int left, top;

    /**
     * True during the 400 ms between drawing a match route and removing the pair.
     */
    Boolean DrawPath_ = false;
    /**
     * Cards still on the board; reaching 0 ends the level.
     */
    int RemainingCount;

    /**
     * Counts direction changes over entries 1..n-1, skipping entry 0, the start's None. For [None,
     * Left, Left, Up, Right] it finds Left to Up and Up to Right, so 2.
     */
    private int CountTurn(Direction[] dir, int n) {
        int count = 0;
        for (int i = 2; i < n; i++) {
            if (dir[i - 1] != dir[i]) {
                count++;
            }
        }
        return count;
    }

    /**
     * Depth-first search from (x0, y0) to (x1, y1) over empty cells, border included, keeping the
     * shortest route with no more than two turns in rX/rY and its length in rCount. Callers must
     * set rCount to Integer.MAX_VALUE, tCount to 0 and both end cells to -1 first, and restore the
     * end cells afterwards.
     */
    private void FindRoute(int x0, int y0, int x1, int y1, Direction direction) {
        // Columns 0 and GameWidth + 1 and rows 0 and GameHight + 1 are the border and may be
        // crossed; anything beyond is off the grid.
        if ((x0 < 0) || (x0 > GameWidth + 1) || (y0 < 0) || (y0 > GameHight + 1)) {
            return; // Vuot qua bien duong, bo qua
        }
        // Stops on cards and on cells already on the current route, which are marked -2.
        if (CardMatrix[y0][x0] != -1) {
            return; // Khong phai la vi tri trong
        }

        // The cell is written at tCount before the turn check so CountTurn sees it; if rejected,
        // tCount is not advanced and the slot is overwritten by a later step.
        tX[tCount] = x0;
        tY[tCount] = y0;
        pathDirections[tCount] = direction;

        if (CountTurn(pathDirections, tCount + 1) > 2) {
            return; // Neu so lan queo lon hon 2 thi bo qua
        }

        // Marking -2 keeps the route from passing the same cell twice; the mark is undone on the
        // way back so other branches can still use the cell.
        tCount++;
        CardMatrix[y0][x0] = -2;
        if ((x0 == x1) && (y0 == y1)) {
            // A route replaces the stored one only if strictly shorter; for two adjacent cards the
            // route is just their two cells, so rCount is 2.
            if (tCount < rCount) {
                rCount = tCount;
                for (int i = 0; i < tCount; i++) {
                    rX[i] = tX[i];
                    rY[i] = tY[i];
                }
            }
        } else {
            // Search order is left, right, up, down, so among routes of equal length the first one
            // reached in that order is kept.
            FindRoute(x0 - 1, y0, x1, y1, Direction.Left);
            FindRoute(x0 + 1, y0, x1, y1, Direction.Right);
            FindRoute(x0, y0 - 1, x1, y1, Direction.Up);
            FindRoute(x0, y0 + 1, x1, y1, Direction.Down);
        }
        // Backtrack: the cell goes back to -1, which is right because only -1 cells get past the
        // checks above.
        tCount--;
        CardMatrix[y0][x0] = -1;
    }

    /**
     * Bomb power-up: uses one stored charge to clear all cards of the selected type, closes the
     * holes with translateLevel, then ends the level or makes sure a move exists. Returns false
     * without changes when nothing is selected or no charge is left.
     */
    public boolean breakBall() {
        if (!CardSelected) {
            return false;
        }

        // Charges default to 3 when nothing is stored.
        int key_boom = SharedPreUtils.Companion.getInstance(context).getInt(KEY_BOOM, 3);

        if (key_boom < 1) {
            return false;
        } else {
            SharedPreUtils.Companion.getInstance(context).saveInt(KEY_BOOM, key_boom - 1);
        }

        // Type of the first selected card; CardY/CardX hold a card because CardSelected was
        // checked.
        int cardType = CardMatrix[CardY][CardX];
        listCardBom.clear();
        CardCountExist[cardType] = 0;
        // Each position in the type's list is cleared on the grid and remembered as a hole for
        // translateLevel.
        for (int i = 0; i < MatrixCardCreate[cardType].listPosition.size(); i++) {
            int k = MatrixCardCreate[cardType].listPosition.get(i);
            CardMatrix[k / GameWidth + 1][k % GameWidth + 1] = -1;
            listCardBom.add(new Card(k / GameWidth + 1, k % GameWidth + 1));
        }

        // Positions are removed from the type's list in a second loop so the list is not changed
        // while it is being walked by index.
        for (Card card : listCardBom) {
            MatrixCardCreate[cardType].remove((card.getY() - 1) * GameWidth + card.getX() - 1);
        }

        // All removed cards count, so 4 cards of one type lower RemainingCount by 4.
        RemainingCount -= listCardBom.size();

        // With listCardBom filled, translateLevel slides cards into these holes rather than into
        // CardY/CardX and CurY/CurX.
        translateLevel(Level);
        CardSelected = false;
        // Neu khong con o vuong nao tren ban co thi chuyen sang level moi
        if (RemainingCount == 0) {
            // Level is raised before saving, so saveLevelPlay sees a level above the stored one,
            // and before newMap, which sizes the board from it.
            saveLevelPlay(++Level);
            // The saved map is emptied so a restart does not restore the finished board.
            saveMapPlay("");
            newMap();
            postInvalidate();
            // Fragment updates run on the UI thread; a life is regained on levels divisible by 3
            // while below MAX_LIFE, so reaching level 6 with 2 lives gives 3.
            pikachuActivity.getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    pikachuActivity.createLayoutLevel(Level);
                    pikachuActivity.resetLineFire();

                    if (Level > 0 && Level % 3 == 0 && mLife < MAX_LIFE) {
                        mLife++;
                        pikachuActivity.setLife(mLife);
                    }
                }
            });
            // Cho phep tap vao thanh pikachu
            canSelect = true;

            // Clearing the stored cells removes the focus frames from the next draw.
            CardY = 0;
            CardX = 0;
            CurX = 0;
            CurY = 0;

        } else {
            // Neu khong co nuoc nao di tiep duoc thi tron lai ban co
            resetMap();
            Log.i("pikadev", "pikadev:  resetMap");
            // resetMap only reshuffles when checkExistDuongDi finds no connectable pair, so a
            // board that still has a move is left as it is.
            canSelect = true;
            postInvalidate();
        }

        invalidate(); // Ve lai ban co
        return true;

    }

    /**
     * Handles a tap on 1-based cell (x, y). A first tap selects, a tap on the same card deselects,
     * and a tap on another card either starts a match (same type with a route) or drops the
     * selection with an error sound; a different type also ends the combo.
     */
    private void CardClick(int x, int y) {
        // Taps on empty or border cells change nothing.
        if (CardMatrix[y][x] != -1) {
            if (!CardSelected) {
                // play sound click
                if (GameConfig.isSoundOn) {
                    // The MediaPlayer is created and started on a new thread and released from its
                    // completion listener.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MediaPlayer mediaPlayer =
                                    MediaPlayer.create(context, R.raw.click);
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(
                                    new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mediaPlayer.release();
                                        }
                                    });
                        }
                    }).start();
                }

                // CurX/CurY are zeroed so a partner shown by an earlier hint loses its focus
                // frame.
                CardSelected = true;
                CurX = 0;
                CurY = 0;

                CardX = x;
                CardY = y;

                drawPathView.clearPath();
            } else {
                // Tapping the selected card again deselects it.
                if ((x == CardX) && (y == CardY)) {
                    CardX = 0;
                    CardY = 0;

                    CardX = 0;
                    CardY = 0;

                    CardX = 0;
                    CurX = 0;
                    CurY = 0;

                    CardSelected = false;
                } else {
                    if (CardMatrix[y][x] == CardMatrix[CardY][CardX]) {
                        // Both ends are set to -1 so FindRoute treats them as passable, then
                        // restored, since the actual removal waits for the delayed step.
                        int temp = CardMatrix[y][x];
                        CardMatrix[y][x] = -1;
                        CardMatrix[CardY][CardX] = -1;
                        rCount = Integer.MAX_VALUE;
                        tCount = 0;
                        // The search starts at the second card and ends at the first.
                        FindRoute(x, y, CardX, CardY, Direction.None);

                        CardMatrix[y][x] = CardMatrix[CardY][CardX] = temp;

                        // A route was found: the pair is scored and its route shown now, while the
                        // cards stay on the board until the delayed runnable.
                        if (rCount != Integer.MAX_VALUE) {
                            // Neu nhu tim duoc duong di
                            canSelect = false;// khong cho phep tap vao thanh pikachu
                            GamePlayFragment.Companion.setHint(false);
                            // addNewScore reads mCombo before it is raised, so the first match of
                            // a chain scores with combo 0.
                            addNewScore();

                            if (mCombo < MAX_COMBO) {
                                mCombo++;
                            }

                            pikachuActivity.btnHint.clearAnimation();
                            // Restarting the 3-second timer keeps the combo alive while matches
                            // follow each other within that time.
                            setTimeCombo();

                            pikachuActivity.showHint();

                            // The partner is stored so DrawBG frames both cards, and the delayed
                            // step and translateLevel know where the second hole is.
                            CurX = x;
                            CurY = y;

                            drawPathView.drawPath(rCount, rX, rY);
                            Log.i("pikadev", "pikadev: drawPathView.drawPath(rCount, rX, rY);");
                            DrawPath_ = true;
                            // play combo sound
                            playComboSound();
                            postInvalidate();

                            // Runs 400 ms later on this thread's Looper. Positions are removed
                            // from the type lists while the cells still hold their type, because
                            // the type indexes MatrixCardCreate; the cells are cleared only after
                            // that.
                            new Handler().postDelayed(() -> {
                                DrawPath_ = false;

                                MatrixCardCreate[CardMatrix[CurY][CurX]]
                                        .remove(CurX - 1 + (CurY - 1) * GameWidth);
                                MatrixCardCreate[CardMatrix[CardY][CardX]]
                                        .remove(CardX - 1 + (CardY - 1) * GameWidth);

                                // CardCountExist drops by one per card, keeping it equal to what
                                // resetMap will redeal.
                                CardCountExist[CardMatrix[CurY][CurX]]--;
                                CardCountExist[CardMatrix[CardY][CardX]]--;
                                CardMatrix[CurY][CurX]
                                        = CardMatrix[CardY][CardX]
                                        = -1;
                                // translateLevel runs after both cells are -1 so the sliding
                                // helpers see them as holes.
                                translateLevel(Level);
                                RemainingCount -= 2;
                                CardSelected = false;

                                drawPathView.drawPath();
                                Log.i("pikadev", "pikadev:  drawPathView.drawPath();");

                                // Neu khong con o vuong nao tren ban co thi chuyen sang level moi
                                if (RemainingCount == 0) {
                                    // As in breakBall, Level is raised before saveLevelPlay and
                                    // newMap so both work with the new level.
                                    saveLevelPlay(++Level);
                                    saveMapPlay("");
                                    newMap();
                                    postInvalidate();
                                    pikachuActivity.getActivity().runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            pikachuActivity.createLayoutLevel(Level);
                                            pikachuActivity.resetLineFire();

                                            if (Level > 0 && Level % 3 == 0 && mLife < MAX_LIFE) {
                                                mLife++;
                                                pikachuActivity.setLife(mLife);
                                            }
                                        }
                                    });
                                    // Cho phep tap vao thanh pikachu
                                    canSelect = true;

                                    CardY = 0;
                                    CardX = 0;
                                    CurX = 0;
                                    CurY = 0;

                                } else {
                                    // Neu khong co nuoc nao di tiep duoc thi tron lai ban co
                                    resetMap();
                                    Log.i("pikadev", "pikadev:  resetMap");
                                    canSelect = true;
                                    postInvalidate();
                                }

                            }, 400);
                        } else {
                            // Same type but no route within two turns: the selection is dropped
                            // and an error sound plays, while the combo is kept.
                            CardX = 0;
                            CardY = 0;

                            CardSelected = false;
                            CardX = 0;
                            CardY = 0;
                            CardX = 0;
                            CurX = 0;
                            CurY = 0;
                            // play sound
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (GameConfig.isSoundOn) {
                                        MediaPlayer mediaPlayer =
                                                MediaPlayer.create(context, R.raw.no);
                                        mediaPlayer.start();
                                        mediaPlayer.setOnCompletionListener(
                                                new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(
                                                            MediaPlayer mediaPlayer) {
                                                        mediaPlayer.release();
                                                    }
                                                });
                                    }
                                }
                            }).start();
                        }
                    } else {
                        // Different types: the selection is dropped, an error sound plays, and the
                        // combo ends at once with the score color set back to the first palette
                        // entry.
                        CardY = 0;
                        CardX = 0;
                        CardSelected = false;
                        CardY = 0;
                        CardX = 0;
                        CurX = 0;
                        CurY = 0;
                        // not same id picture
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (GameConfig.isSoundOn) {
                                    MediaPlayer mediaPlayer =
                                            MediaPlayer.create(context, R.raw.no);
                                    mediaPlayer.start();
                                    mediaPlayer.setOnCompletionListener(
                                            new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(
                                                        MediaPlayer mediaPlayer) {
                                                    mediaPlayer.release();
                                                }
                                            });
                                }
                            }
                        }).start();
                        if (mCountDownTimerCombo != null) {
                            mCountDownTimerCombo.cancel();
                        }
                        mCombo = 0;
                        AnimtionLib.translateTextColor(tvBarScore.getCurrentTextColor(),
                                COMBO_TEXT_COLOR[0], tvBarScore);
                    }

                }
            }

            invalidate();
        }
    }

    /**
     * Adds 5 plus the combo count capped at 5, so a chain scores 5, 6, 7, 8, 9, 10, 10 and so on;
     * saves the score and animates the score box, the number and its color.
     */
    private void addNewScore() {

        // Old score kept for the counting animation from old to new value.
        int score = currentScore;
        int bonuScore = 5 + (mCombo > 5 ? 5 : mCombo);
        currentScore += bonuScore;
        pikachuActivity.setScorePlus(bonuScore);
        saveCurrentScore(currentScore);


        YoYo.with(new PulseAppAnimator())
                .duration(500)
                .playOn(pikachuActivity.getView().findViewById(R.id.layoutScore));

        AnimtionLib.animateTextView(score, currentScore, tvBarScore);

        // Color index is the combo clamped to 6, the last of the seven palette entries.
        AnimtionLib.translateTextColor(tvBarScore.getCurrentTextColor(),
                COMBO_TEXT_COLOR[mCombo > 6 ? 6 : mCombo], tvBarScore);

    }

    /**
     * Re-reads the name prefix and reloads the play background, card background, focus frame and
     * faces at the current card size, then redraws; card positions are untouched.
     */
    public void callBackDraw() {
        // The play background goes on the view two levels up, so the grandparent must be a View
        // for this cast.
        View viewCover = (View) getParent().getParent();

        nameItem = SharedPreUtils.Companion.getInstance(context).getString(SAVE_NAME_ITEM, NAME_HALLOWEN);

        viewCover.setBackgroundResource(getResources()
                .getIdentifier(nameItem + "bg_play_" + GameConfig.backgroundType,
                        "drawable", context.getPackageName()));

        int res = getResources()
                .getIdentifier(nameItem + "bg_card_" + GameConfig.backgroundType,
                        "drawable", context.getPackageName());

        cardBackground = BitmapFactory.decodeResource(context.getResources(), res);

        cardBackground = Bitmap.createScaledBitmap(cardBackground, CardSizeW, CardSizeH, false);

        res = getResources().getIdentifier(nameItem + "focus_" + GameConfig.backgroundType,
                "drawable", context.getPackageName());

        cardFocus = BitmapFactory.decodeResource(context.getResources(), res);

        cardFocus = Bitmap.createScaledBitmap(cardFocus, CardSizeW, CardSizeH, false);

        // Reloads CardNo faces, the same count as Init, so the arrays sized there still fit.
        for (int i = 1; i <= CardNo; i++) {
            ImagePath[i - 1] =
                    getResources().getIdentifier(nameItem + i, "drawable", context.getPackageName());
            CardImages[i - 1] = BitmapFactory.decodeResource(getResources(), ImagePath[i - 1]);
            CardImages[i - 1] = BITMAP_RESIZER(CardImages[i - 1], CardSizeW, CardSizeH);

        }

        invalidate();
    }

    /**
     * Returns the linear position of a random orthogonal neighbor of n; when the chosen step would
     * leave the board it steps the other way instead. With GameWidth 10, n = 5 (row 1, column 6)
     * and choice 0 (up) gives column 5, position 4.
     */
    public int findNextLocation(int n) {

        int y = n / GameWidth + 1;
        int x = n % GameWidth + 1;

        Random rand = new Random();
        int index = rand.nextInt(4);

        // 0 = up (sideways when already on the top row), 1 = down, 2 = left, 3 = right.
        if (index == 0) {
            if (y <= 1) {
                if (x > 1) {
                    x--;
                } else {
                    x++;
                }
            } else {
                y--;
            }
        } else if (index == 1) {
            if (y < GameHight) {
                y++;
            } else {
                y--;
            }
        } else if (index == 2) {
            if (x > 1) {
                x--;
            } else {
                x++;
            }
        } else {
            if (x < GameWidth) {
                x++;
            } else {
                x--;
            }
        }

        // Converted back to a zero-based linear position.
        return (y - 1) * GameWidth + (x - 1);
    }

    /**
     * Scales bitmap to newWidth x newHeight with filtering by drawing it centered under a scale
     * about the target's center. For 200x250 into 80x100 the ratio is 0.4, the image is drawn at
     * (-60, -75), and scaling about (40, 50) maps its left edge to 40 + 0.4 * (-60 - 40) = 0.
     */
    public Bitmap BITMAP_RESIZER(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap scaledBitmap =
                Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    /**
     * Finds the first connectable pair, scanning types in order and positions in list order,
     * frames both cards and draws their route; returns false while canSelect is off or when no
     * pair connects.
     */
    public boolean hintGame() {
        // A pending first selection is dropped, so the hint frames are shown without a card being
        // selected.
        CardSelected = false;
        if (!canSelect) {
            return false;
        }
        // find route
        for (int i = 0; i < CardNo; i++) {
            if (MatrixCardCreate[i].count > 0) {
                // Compare each position of card 'i' with all positions after it
                for (int i0 = 0; i0 < MatrixCardCreate[i].count - 1; i0++) {
                    for (int j = i0 + 1; j < MatrixCardCreate[i].count; j++) {
                        int pos0 = MatrixCardCreate[i].listPosition.get(i0);
                        int pos1 = MatrixCardCreate[i].listPosition.get(j);

                        rCount = Integer.MAX_VALUE;
                        tCount = 0;

                        int cardType =
                                CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1];

                        // End cells are cleared for FindRoute and restored right after, as in
                        // CardClick.
                        CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1]
                                = CardMatrix[pos1 / GameWidth + 1][pos1 % GameWidth + 1]
                                = -1;

                        FindRoute(pos0 % GameWidth + 1, pos0 / GameWidth + 1, pos1 % GameWidth + 1,
                                pos1 / GameWidth + 1, Direction.None);

                        CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1]
                                = CardMatrix[pos1 / GameWidth + 1][pos1 % GameWidth + 1] = cardType;
                        if (rCount != Integer.MAX_VALUE) {
                            // The two cards go into the selection fields only for drawing;
                            // CardSelected stays false.
                            CardY = pos0 / GameWidth + 1;
                            CardX = pos0 % GameWidth + 1;

                            CurY = pos1 / GameWidth + 1;
                            CurX = pos1 % GameWidth + 1;

                            drawPathView.drawPath(rCount, rX, rY);
                            invalidate();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same pair scan as hintGame without touching the selection or the path view; returns true as
     * soon as one pair of the same type connects. It overwrites rCount, tCount and rX/rY along the
     * way.
     */
    public boolean checkExistDuongDi() {
        // find route
        for (int i = 0; i < CardNo; i++) {
            if (MatrixCardCreate[i].count > 0) {
                // Compare each position of card 'i' with all positions after it
                for (int i0 = 0; i0 < MatrixCardCreate[i].count - 1; i0++) {
                    for (int j = i0 + 1; j < MatrixCardCreate[i].count; j++) {
                        int pos0 = MatrixCardCreate[i].listPosition.get(i0);
                        int pos1 = MatrixCardCreate[i].listPosition.get(j);

                        rCount = Integer.MAX_VALUE;
                        tCount = 0;

                        int cardType =
                                CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1];

                        CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1]
                                = CardMatrix[pos1 / GameWidth + 1][pos1 % GameWidth + 1]
                                = -1;
                        Log.i("pikadev", "pikadev: start findRoute");
                        FindRoute(pos0 % GameWidth + 1, pos0 / GameWidth + 1, pos1 % GameWidth + 1,
                                pos1 / GameWidth + 1, Direction.None);

                        CardMatrix[pos0 / GameWidth + 1][pos0 % GameWidth + 1]
                                = CardMatrix[pos1 / GameWidth + 1][pos1 % GameWidth + 1] = cardType;

                        Log.i("pikadev", "pikadev: end findRoute = " + (rCount != Integer.MAX_VALUE));
                        if (rCount != Integer.MAX_VALUE) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    // Nếu không còn nước đi thì trộn lại ban cờ
    public void resetMap() {
        // Reshuffles the cards on the board until some pair connects, keeping the number of each
        // type, then clears the selection and redraws. When a move already exists the loop body
        // does not run and only the reset below happens.
        while (!checkExistDuongDi()) {
            // typeCountLeft is a working copy so CardCountExist keeps the real totals for later
            // rounds of the loop.
            int typeCountLeft[] = new int[CardNo];
            for (int j = 0; j < CardNo; j++) {
                typeCountLeft[j] = CardCountExist[j];
                // Position lists are rebuilt from scratch as cards are redealt.
                MatrixCardCreate[j].clearData();
            }
            int occupiedCells = 0;
            // Occupied cells become -2 placeholders; the border row and column reached by <= hold
            // -1 and are not counted.
            for (int i = 1; i <= GameHight + 1; i++)
                for (int j = 1; j <= GameWidth + 1; j++) {
                    if (CardMatrix[i][j] != -1) {
                        CardMatrix[i][j] = -2;
                        occupiedCells++;
                    }
                }
            Random rand = new Random();
            // Types are drawn two at a time from typeCountLeft, a copy of CardCountExist, so counts stay
            // even. occupiedCells / 2 draws use up exactly the cards on the board.
            for (int i = 0; i < occupiedCells / 2; i++) {
                int k = rand.nextInt(CardNo);
                while (typeCountLeft[k] == 0) {
                    k = (k + 1) % CardNo;
                }
                typeCountLeft[k]--;

                // Random linear start, then probe forward, wrapping over GameWidth * GameHight, to
                // the next placeholder, so cards land only where cards were.
                int r = rand.nextInt(GameWidth * GameHight);

                while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -2) {
                    r = (r + 1) % (GameWidth * GameHight);
                }
                CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
                MatrixCardCreate[k].add(r);
                typeCountLeft[k]--;

                r = rand.nextInt(GameWidth * GameHight);

                while (CardMatrix[r / GameWidth + 1][r % GameWidth + 1] != -2) {
                    r = (r + 1) % (GameWidth * GameHight);
                }
                CardMatrix[r / GameWidth + 1][r % GameWidth + 1] = k;
                MatrixCardCreate[k].add(r);
            }
        }
        // canSelect is set back whether or not a reshuffle happened.
        canSelect = true;
        CardY = 0;
        CardX = 0;
        CurX = 0;
        CurY = 0;

        postInvalidate();
    }

    /**
     * Stores the board string that NewGame reads back.
     */
    public void saveMapPlay(String mapPlay) {
        // map play
        SharedPreUtils.Companion.getInstance(context).saveString(SAVE_MAP_PLAY, mapPlay);

    }

    /**
     * Persists the level; moving above the stored level also calls QuaTangController.addMission
     * with a value read from the app's shared preferences. Both callbacks are empty, so its
     * outcome does not affect the game.
     */
    public void saveLevelPlay(int level) {
        int savedLevel = SharedPreUtils.Companion.getInstance(context).
                getInt(SAVE_LEVEL_PLAY, 1);
        if (level > savedLevel) {
            QuaTangController.addMission(
                    Utils.getSharedPreferences(context).getString("SECRET_KEY", ""), 40,
                    new Callback<AddMissionResult>() {
                @Override
                public void onResponse(Call<AddMissionResult> call,
                        Response<AddMissionResult> response) {

                }

                @Override public void onFailure(Call<AddMissionResult> call, Throwable t) {

                }
            });
        }
        // Saved after the comparison so the check uses the previously stored value.
        SharedPreUtils.Companion.getInstance(context).saveInt(SAVE_LEVEL_PLAY, level);
    }

    /**
     * Writes the score and, alongside it, the current mLife.
     */
    public void saveCurrentScore(int score) {
        SharedPreUtils.Companion.getInstance(context).saveInt(SAVE_CURRENT_SCORE, score);

        //save life
        SharedPreUtils.Companion.getInstance(context).saveInt(SAVE_LIFE, mLife);
    }

    //    Level 2: xu ly cac o bom di chuyen tu tren xuong duoi hoac bill tu tren xuong duoi
    private void trenXuongDuoi(int top, int right, int bottom) {
        // Closes the hole at row top, column right by moving cards from the rows above down one
        // row, nearest first; it stops at the first empty cell or after moving row bottom. For
        // column 3 with a hole at row 4 and rows 1-3 full, rows 3, 2, 1 move to 4, 3, 2, then
        // border row 0 (-1) stops it.
        for (int i = top; i > bottom; i--) {
            if (CardMatrix[i - 1][right] == -1) {
                break;
            } else {
                // The type list swaps the old linear position (row i-1) for the new one (row i).
                MatrixCardCreate[CardMatrix[i - 1][right]]
                        .remove((i - 2) * GameWidth + right - 1);
                MatrixCardCreate[CardMatrix[i - 1][right]]
                        .add((i - 1) * GameWidth + right - 1);

                CardMatrix[i][right] = CardMatrix[i - 1][right];
                CardMatrix[i - 1][right] = -1;
            }
        }
    }

    //level 3: xu ly cac ban bom di chuyen duoi len tren hoac bill duoi len tren
    private void duoiLenTren(int top, int right, int bottom) {
        // Cards below the hole at (top, right) move up one row, nearest first, until an empty cell
        // or after moving row bottom; a bottom of GameHight + 1 lets the border stop it.
        for (int i = top; i < bottom; i++) {
            if (CardMatrix[i + 1][right] == -1) {
                break;
            } else {
                // Old position is row i+1, that is i * GameWidth + right - 1; new position is row
                // i.
                MatrixCardCreate[CardMatrix[i + 1][right]]
                        .remove(i * GameWidth + right - 1);
                MatrixCardCreate[CardMatrix[i + 1][right]]
                        .add((i - 1) * GameWidth + right - 1);

                CardMatrix[i][right] = CardMatrix[i + 1][right];
                CardMatrix[i + 1][right] = -1;
            }
        }
    }

    // level 4: xu ly cac ban bom di chuyen tu phai qua trai hoac bill phai qua trai
    private void phaiQuaTrai(int top, int right, int bottom) {
        // In row top, cards to the right of the hole at column right move left one column, nearest
        // first, until an empty cell or after moving column bottom; phaiQuaTrai(2, 3, 5) can move
        // columns 4 and 5 into 3 and 4.
        for (int i = right; i < bottom; i++) {
            if (CardMatrix[top][i + 1] == -1) {
                break;
            } else {
                MatrixCardCreate[CardMatrix[top][i + 1]]
                        .remove((top - 1) * GameWidth + i);
                MatrixCardCreate[CardMatrix[top][i + 1]]
                        .add((top - 1) * GameWidth + i - 1);

                CardMatrix[top][i] = CardMatrix[top][i + 1];
                CardMatrix[top][i + 1] = -1;
            }
        }
    }

    // level 5: xu ly cac ban bom di chuyen tu trai qua phai hoac bill trai qua phai
    private void traiQuaPhai(int top, int right, int bottom) {
        // In row top, cards to the left of the hole at column right move right one column, nearest
        // first, until an empty cell or after moving column bottom.
        for (int i = right; i > bottom; i--) {
            if (CardMatrix[top][i - 1] == -1) {
                break;
            } else {
                MatrixCardCreate[CardMatrix[top][i - 1]]
                        .remove((top - 1) * GameWidth + i - 2);
                MatrixCardCreate[CardMatrix[top][i - 1]]
                        .add((top - 1) * GameWidth + i - 1);

                CardMatrix[top][i] = CardMatrix[top][i - 1];
                CardMatrix[top][i - 1] = -1;
            }
        }
    }

    /**
     * Slides cards into freshly cleared holes in one of 17 patterns picked by (level - 1) % 17 +
     * 1, so level 20 uses pattern 3. Holes come from listCardBom after a bomb, otherwise from the
     * matched pair (CardY, CardX) and (CurY, CurX).
     */
    public void translateLevel(int level) {
        Log.i("pikadev", "pikadev: translateLevel");
        // Boundary between halves: rows 1..midY are the top half, so with 9 rows midY is 4 and
        // rows 5..9 form the bottom half.
        int midY = GameHight / 2;
        // Level 0 gives (0 - 1) % 17 + 1 = 0 in Java, which falls to the default case and moves
        // nothing.
        switch ((level - 1) % 17 + 1) { //Khi câp 1 không xu ly hieu ung bom o gi ca
            // Pattern 1 moves nothing; clearing listCardBom keeps old bomb holes out of the next
            // call.
            case 1:
                listCardBom.clear();
                break;

            // Cards fall down into holes. Holes sharing a column are closed top one first: closing
            // the lower one first would stop at the upper hole and leave two gaps.
            case 2: //Level 2: xu ly cac ban bom di chuyen tu tren xuong duoi hoac bill tu tren xuong duoi
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o1.y - o2.y);
                    for (Card card : listCardBom) {
                        trenXuongDuoi(card.getY(), card.getX(), 0);
                    }
                    listCardBom.clear();
                } else {
                    // The pair is handled in the same top-first order by comparing rows.
                    if (CurY < CardY) {//CurY: ban Bill || cardY: ban bom
                        trenXuongDuoi(CurY, CurX, 0); //xu ly ban Bill
                        trenXuongDuoi(CardY, CardX, 0); // Xu ly ban bom
                    } else {
                        trenXuongDuoi(CardY, CardX, 0);
                        trenXuongDuoi(CurY, CurX, 0);
                    }
                }
                break;

            // Cards rise into holes, so the lowest hole goes first, with rows sorted descending.
            case 3: //level 3: xu ly cac ban bom di chuyen duoi len tren hoac bill duoi len tren
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    for (Card card : listCardBom) {
                        duoiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY > CardY) {//CurY: bill || cardY: ban bom
                        duoiLenTren(CurY, CurX, GameHight + 1);
                        duoiLenTren(CardY, CardX, GameHight + 1);
                    } else {
                        duoiLenTren(CardY, CardX, GameHight + 1);
                        duoiLenTren(CurY, CurX, GameHight + 1);
                    }
                }
                break;

            // Cards move left into holes, rightmost hole first.
            case 4:// level 4: xu ly cac ban bom di chuyen tu phai qua trai hoac bill phai qua trai
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.x - o1.x);
                    for (Card card : listCardBom) {
                        phaiQuaTrai(card.getY(), card.getX(), GameWidth + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CardX > CurX) {//curX: bill || cardX: ban bom
                        phaiQuaTrai(CardY, CardX, GameWidth + 1);
                        phaiQuaTrai(CurY, CurX, GameWidth + 1);
                    } else {
                        phaiQuaTrai(CurY, CurX, GameWidth + 1);
                        phaiQuaTrai(CardY, CardX, GameWidth + 1);
                    }
                }
                break;

            // Cards move right into holes, leftmost hole first.
            case 5:// level 5: xu ly cac ban bom di chuyen tu trai qua phai hoac bill trai qua phai
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o1.x - o2.x);
                    for (Card card : listCardBom) {
                        traiQuaPhai(card.getY(), card.getX(), 0);
                    }
                    listCardBom.clear();
                } else {
                    if (CardX > CurX) {//curX: bill || cardX: ban bom
                        traiQuaPhai(CurY, CurX, 0);
                        traiQuaPhai(CardY, CardX, 0);
                    } else {
                        traiQuaPhai(CardY, CardX, 0);
                        traiQuaPhai(CurY, CurX, 0);
                    }
                }
                break;

            // Split at the middle column: holes in columns 1..GameWidth / 2 pull cards leftward
            // from within the left half, holes further right pull cards rightward from within the
            // right half, so the halves pack toward the outer edges; with GameWidth 10 the halves
            // are columns 1-5 and 6-10.
            case 6: // level 6: xu ly Bill di chuyen tu phai qua trai va bom di chuyen tu trai qua phai hoac bill trai qua phai
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.x - o1.x);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        // x < GameWidth / 2 + 1 is the same as x <= GameWidth / 2.
                        if (card.getX() < GameWidth / 2 + 1) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    // ds1 keeps the descending column order from the sort above, rightmost first,
                    // as leftward moves need.
                    for (Card card : ds1) {//Xu ly ngoai vong lap ds1
                        phaiQuaTrai(card.getY(), card.getX(), GameWidth / 2);
                    }
                    //Xu ly ngoai vong lap ds2
                    Collections.sort(ds2, (o1, o2) -> o1.x - o2.x);
                    // ds2 is re-sorted ascending since rightward moves need the leftmost hole
                    // first.
                    for (Card card : ds2) {
                        traiQuaPhai(card.getY(), card.getX(), GameWidth / 2 + 1);
                    }
                    listCardBom.clear();
                } else {
                    // Pair mode: both cards in the left half, both in the right half, or one in
                    // each, where each card follows its own half's rule.
                    if (CurX < GameWidth / 2 + 1 && CardX < GameWidth / 2
                            + 1) { //curX: bill || cardX: ban bom
                        if (CardX > CurX) {
                            phaiQuaTrai(CardY, CardX, GameWidth / 2);
                            phaiQuaTrai(CurY, CurX, GameWidth / 2);
                        } else {
                            phaiQuaTrai(CurY, CurX, GameWidth / 2);
                            phaiQuaTrai(CardY, CardX, GameWidth / 2);
                        }
                    } else if (CurX > GameWidth / 2 && CardX > GameWidth / 2) {
                        if (CardX > CurX) {
                            traiQuaPhai(CurY, CurX, GameWidth / 2 + 1);
                            traiQuaPhai(CardY, CardX, GameWidth / 2 + 1);
                        } else {
                            traiQuaPhai(CardY, CardX, GameWidth / 2 + 1);
                            traiQuaPhai(CurY, CurX, GameWidth / 2 + 1);
                        }
                    } else {
                        if (CurX < GameWidth / 2 + 1) {
                            phaiQuaTrai(CurY, CurX, GameWidth / 2);
                        } else {
                            traiQuaPhai(CurY, CurX, GameWidth / 2 + 1);
                        }

                        if (CardX < GameWidth / 2 + 1) {
                            phaiQuaTrai(CardY, CardX, GameWidth / 2);
                        } else {
                            traiQuaPhai(CardY, CardX, GameWidth / 2 + 1);
                        }
                    }
                }
                break;

            // Inverse split: left-half holes pull cards rightward from the left edge and
            // right-half holes pull cards leftward from the right edge, so cards move toward the
            // middle; limits 0 and GameWidth + 1 let the border stop the moves.
            case 7://xu ly nua ben trai tu trai qua phai ; nua ben phai tu phai qua trai
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.x - o1.x);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getX() < GameWidth / 2 + 1) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    //xu ly ngoai vong lap ds1
                    Collections.sort(ds1, (o1, o2) -> o1.x - o2.x);
                    for (Card card : ds1) {
                        traiQuaPhai(card.getY(), card.getX(), 0);
                    }

                    for (Card card : ds2) {
                        phaiQuaTrai(card.getY(), card.getX(), GameWidth + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurX < GameWidth / 2 + 1 && CardX < GameWidth / 2
                            + 1) { //curX: bill || cardX: ban bom
                        if (CardX > CurX) {
                            traiQuaPhai(CurY, CurX, 0);
                            traiQuaPhai(CardY, CardX, 0);
                        } else {
                            traiQuaPhai(CardY, CardX, 0);
                            traiQuaPhai(CurY, CurX, 0);
                        }
                    } else if (CurX > GameWidth / 2 && CardX > GameWidth / 2) {
                        if (CardX > CurX) {
                            phaiQuaTrai(CardY, CardX, GameWidth + 1);
                            phaiQuaTrai(CurY, CurX, GameWidth + 1);
                        } else {
                            phaiQuaTrai(CurY, CurX, GameWidth + 1);
                            phaiQuaTrai(CardY, CardX, GameWidth + 1);
                        }
                    } else {
                        if (CurX < GameWidth / 2 + 1) {
                            traiQuaPhai(CurY, CurX, 0);
                        } else {
                            phaiQuaTrai(CurY, CurX, GameWidth + 1);
                        }

                        if (CardX < GameWidth / 2 + 1) {
                            traiQuaPhai(CardY, CardX, 0);
                        } else {
                            phaiQuaTrai(CardY, CardX, GameWidth + 1);
                        }
                    }
                }
                break;

            // Row split at midY: top-half holes pull cards upward from rows up to midY,
            // bottom-half holes pull cards downward from rows from midY + 1, so the halves pack
            // toward the top and bottom edges.
            case 8:
                // xu ly tren xuong duoi qua duoi len tren
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    // ds1 keeps the descending row order from above, lowest hole first, as upward
                    // moves need.
                    for (Card card : ds1) {
                        duoiLenTren(card.getY(), card.getX(), midY);
                    }

                    // ds2 is re-sorted ascending, top hole first, for downward moves.
                    Collections.sort(ds2, (o1, o2) -> o1.y - o2.y);
                    for (Card card : ds2) {
                        trenXuongDuoi(card.getY(), card.getX(), midY + 1);
                    }

                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) {
                        if (CurY > CardY) {
                            duoiLenTren(CurY, CurX, midY);
                            duoiLenTren(CardY, CardX, midY);
                        } else {
                            duoiLenTren(CardY, CardX, midY);
                            duoiLenTren(CurY, CurX, midY);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY < CardY) {
                            trenXuongDuoi(CurY, CurX, midY + 1);
                            trenXuongDuoi(CardY, CardX, midY + 1);
                        } else {
                            trenXuongDuoi(CardY, CardX, midY + 1);
                            trenXuongDuoi(CurY, CurX, midY + 1);
                        }
                    } else {
                        if (CurY > midY) {
                            trenXuongDuoi(CurY, CurX, midY + 1);
                        } else {
                            duoiLenTren(CurY, CurX, midY);
                        }

                        if (CardY > midY) {
                            trenXuongDuoi(CardY, CardX, midY + 1);
                        } else {
                            duoiLenTren(CardY, CardX, midY);
                        }
                    }
                }
                break;

            // Inverse row split: top-half holes take cards falling from above and bottom-half
            // holes take cards rising from below, so cards move toward the middle rows until the
            // border stops them.
            case 9:
                //xu ly cac ban bom di chuyen tu tren xuong duoi hoac bill tu tren xuong duoi.
                // xu ly cac ban bom di chuyen duoi len tren hoac bill duoi len tren
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    Collections.sort(ds1, (o1, o2) -> o1.y - o2.y);

                    for (Card card : ds1) {
                        trenXuongDuoi(card.getY(), card.getX(), 0);
                    }
                    for (Card card : ds2) {
                        duoiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }

                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) {   //ngoai curY: bill || cardY: ban bom
                        if (CurY < CardY) {
                            trenXuongDuoi(CurY, CurX, 0);
                            trenXuongDuoi(CardY, CardX, 0);
                        } else {
                            trenXuongDuoi(CardY, CardX, 0);
                            trenXuongDuoi(CurY, CurX, 0);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY > CardY) {
                            duoiLenTren(CurY, CurX, GameHight + 1);
                            duoiLenTren(CardY, CardX, GameHight + 1);
                        } else {
                            duoiLenTren(CardY, CardX, GameHight + 1);
                            duoiLenTren(CurY, CurX, GameHight + 1);
                        }
                    } else {
                        if (CurY > midY) {
                            duoiLenTren(CurY, CurX, GameHight + 1);
                        } else {
                            trenXuongDuoi(CurY, CurX, 0);
                        }

                        if (CardY > midY) {
                            duoiLenTren(CardY, CardX, GameHight + 1);
                        } else {
                            trenXuongDuoi(CardY, CardX, 0);
                        }
                    }
                }
                break;

            // Diagonal: each hole is filled from the cell up and to its right, that cell from its
            // own up-right neighbor, and so on; holes are taken top first.
            case 10:
                //xu ly cac ban bom di chuyen tu tren xuong duoi hoac bill tu tren xuong duoi
                // xu ly ban bom cheo phai xuong duoi hoac bill cheo phai xuong duoi.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o1.y - o2.y);
                    for (Card card : listCardBom) {
                        cheoPhaiXuongDuoi(card.getY(), card.getX(), 0);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY < CardY) {
                        cheoPhaiXuongDuoi(CurY, CurX, 0);
                        cheoPhaiXuongDuoi(CardY, CardX, 0);
                    } else {
                        cheoPhaiXuongDuoi(CardY, CardX, 0);
                        cheoPhaiXuongDuoi(CurY, CurX, 0);
                    }
                }
                break;

            // Diagonal: holes are filled from the cell down and to the right, chaining downward;
            // lowest hole first.
            case 11:
                //xu ly cac ban bom di chuyen duoi len tren hoac bill duoi len tren,
                //xu ly ban bom cheo phai lên trên hoac bill cheo phai lên trên.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    for (Card card : listCardBom) {
                        cheoPhaiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY > CardY) {
                        cheoPhaiLenTren(CurY, CurX, GameHight + 1);
                        cheoPhaiLenTren(CardY, CardX, GameHight + 1);
                    } else {
                        cheoPhaiLenTren(CardY, CardX, GameHight + 1);
                        cheoPhaiLenTren(CurY, CurX, GameHight + 1);
                    }
                }
                break;

            // Diagonal: holes are filled from the cell up and to the left, chaining upward; top
            // hole first.
            case 12:
                //xu ly cac ban bom di chuyen tu tren xuong duoi hoac bill tu tren xuong duoi
                // xu ly bom cheo trai xuong duoi hoac bill cheo trai xuong duoi.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o1.y - o2.y);
                    for (Card card : listCardBom) {
                        cheoTraiXuongDuoi(card.getY(), card.getX(), 0);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY < CardY) {
                        cheoTraiXuongDuoi(CurY, CurX, 0);
                        cheoTraiXuongDuoi(CardY, CardX, 0);
                    } else {
                        cheoTraiXuongDuoi(CardY, CardX, 0);
                        cheoTraiXuongDuoi(CurY, CurX, 0);
                    }
                }
                break;

            // Diagonal: holes are filled from the cell down and to the left, chaining downward;
            // lowest hole first.
            case 13:
                //xu ly cac ban bom di chuyen duoi len tren hoac bill duoi len tren,
                //ban bom cheo trai lên trên hoac bill cheo trai lên trên.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    for (Card card : listCardBom) {
                        cheoTraiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY > CardY) {
                        cheoTraiLenTren(CurY, CurX, GameHight + 1);
                        cheoTraiLenTren(CardY, CardX, GameHight + 1);
                    } else {
                        cheoTraiLenTren(CardY, CardX, GameHight + 1);
                        cheoTraiLenTren(CurY, CurX, GameHight + 1);
                    }
                }
                break;

            // Row split without midline limits: top-half holes take cards from the up-left
            // diagonal, bottom-half holes from the down-right diagonal, each chain running to the
            // border.
            case 14:
                //xu ly nhung ban bom nao nam o phia tren xu ly tren xuong duoi, phia duoi xu ly duoi len tren.
                //Tuong tu bill se xu ly bom cheo trai xuong duoi va phai len tren.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }
                    // Top-half holes are re-sorted top first for downward moves; ds2 keeps the
                    // lowest-first order for upward ones.
                    Collections.sort(ds1, (o1, o2) -> o1.y - o2.y);

                    for (Card card : ds1) {
                        cheoTraiXuongDuoi(card.getY(), card.getX(), 0);  //xu ly ngoai vong lap ds1
                    }
                    for (Card card : ds2) {
                        cheoPhaiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }

                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) {
                        if (CurY < CardY) {
                            cheoTraiXuongDuoi(CurY, CurX, 0);
                            cheoTraiXuongDuoi(CardY, CardX, 0);
                        } else {
                            cheoTraiXuongDuoi(CardY, CardX, 0);
                            cheoTraiXuongDuoi(CurY, CurX, 0);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY < CardY) {
                            cheoPhaiLenTren(CardY, CardX, GameHight + 1);
                            cheoPhaiLenTren(CurY, CurX, GameHight + 1);
                        } else {
                            cheoPhaiLenTren(CurY, CurX, GameHight + 1);
                            cheoPhaiLenTren(CardY, CardX, GameHight + 1);
                        }
                    } else {
                        if (CurY <= midY) {
                            cheoTraiXuongDuoi(CurY, CurX, 0);
                        } else {
                            cheoPhaiLenTren(CurY, CurX, GameHight + 1);
                        }

                        if (CardY <= midY) {
                            cheoTraiXuongDuoi(CardY, CardX, 0);
                        } else {
                            cheoPhaiLenTren(CardY, CardX, GameHight + 1);
                        }
                    }
                }
                break;

            // Row split with midline limits: top-half holes take cards from the down-right
            // diagonal but only from rows up to midY, bottom-half holes from the up-left diagonal
            // but only from rows from midY + 1.
            case 15:
                //xu ly nhung ban bom nao nam o phia tren xu ly tren xuong duoi, phia duoi xu ly duoi len tren.
                //Tuong tu bill se xu ly bom cheo phai len tren va xuong duoi trai.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    //xu ly ngoai vong lap ds1
                    for (Card card : ds1) {
                        cheoPhaiLenTren(card.getY(), card.getX(), midY);
                    }

                    //xu ly ngoai vong lap ds2
                    Collections.sort(ds2, (o1, o2) -> o1.y - o2.y);
                    for (Card card : ds2) {
                        cheoTraiXuongDuoi(card.getY(), card.getX(), midY + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) { //Ngoai CurY: nhan vat, ban bom dang di chuyen.
                        if (CurY < CardY) {
                            cheoPhaiLenTren(CardY, CardX, midY);
                            cheoPhaiLenTren(CurY, CurX, midY);
                        } else {
                            cheoPhaiLenTren(CurY, CurX, midY);
                            cheoPhaiLenTren(CardY, CardX, midY);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY < CardY) {
                            cheoTraiXuongDuoi(CurY, CurX, midY + 1);
                            cheoTraiXuongDuoi(CardY, CardX, midY + 1);
                        } else {
                            cheoTraiXuongDuoi(CardY, CardX, midY + 1);
                            cheoTraiXuongDuoi(CurY, CurX, midY + 1);
                        }
                    } else {
                        if (CurY <= midY) {
                            cheoPhaiLenTren(CurY, CurX, midY);
                        } else {
                            cheoTraiXuongDuoi(CurY, CurX, midY + 1);
                        }

                        if (CardY <= midY) {
                            cheoPhaiLenTren(CardY, CardX, midY);
                        } else {
                            cheoTraiXuongDuoi(CardY, CardX, midY + 1);
                        }
                    }
                }
                break;

            // Row split: top-half holes take cards from the up-right diagonal, bottom-half holes
            // from the down-left diagonal, chains running to the border.
            case 16:
                //xu ly nhung ban bom phia tren cheo phai xuong duoi,
                // phia duoi cheo trai len tren.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    Collections.sort(ds1, (o1, o2) -> o1.y - o2.y);
                    for (Card card : ds1) {
                        cheoPhaiXuongDuoi(card.getY(), card.getX(), 0);
                    }

                    for (Card card : ds2) {
                        cheoTraiLenTren(card.getY(), card.getX(), GameHight + 1);
                    }
                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) {
                        if (CurY > CardY) {
                            cheoPhaiXuongDuoi(CardY, CardX, 0);
                            cheoPhaiXuongDuoi(CurY, CurX, 0);
                        } else {
                            cheoPhaiXuongDuoi(CurY, CurX, 0);
                            cheoPhaiXuongDuoi(CardY, CardX, 0);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY > CardY) {
                            cheoTraiLenTren(CurY, CurX, GameHight + 1);
                            cheoTraiLenTren(CardY, CardX, GameHight + 1);
                        } else {
                            cheoTraiLenTren(CardY, CardX, GameHight + 1);
                            cheoTraiLenTren(CurY, CurX, GameHight + 1);
                        }
                    } else {
                        if (CurY > midY) {
                            cheoTraiLenTren(CurY, CurX, GameHight + 1);
                        } else {
                            cheoPhaiXuongDuoi(CurY, CurX, 0);
                        }

                        if (CardY > midY) {
                            cheoTraiLenTren(CardY, CardX, GameHight + 1);
                        } else {
                            cheoPhaiXuongDuoi(CardY, CardX, 0);
                        }
                    }
                }
                break;

            // Row split with midline limits: top-half holes take cards from the down-left diagonal
            // up to row midY, bottom-half holes from the up-right diagonal from row midY + 1.
            case 17:
                //xu ly nhung ban bom phia tren cheo trai len tren,
                // phia duoi cheo phai xuong duoi.
                if (listCardBom != null && listCardBom.size() > 0) {
                    Collections.sort(listCardBom, (o1, o2) -> o2.y - o1.y);
                    List<Card> ds1 = new ArrayList<>();
                    List<Card> ds2 = new ArrayList<>();
                    for (Card card : listCardBom) {
                        if (card.getY() <= midY) {
                            ds1.add(card);
                        } else {
                            ds2.add(card);
                        }
                    }

                    //xu ly ngoai vong lap ds1
                    Collections.sort(ds1, (o1, o2) -> o2.y - o1.y);
                    for (Card card : ds1) {
                        cheoTraiLenTren(card.getY(), card.getX(), midY);
                    }

                    //xu ly ngoai vong lap ds2
                    Collections.sort(ds2, (o1, o2) -> o1.y - o2.y);
                    for (Card card : ds2) {
                        cheoPhaiXuongDuoi(card.getY(), card.getX(), midY + 1);
                    }

                    listCardBom.clear();
                } else {
                    if (CurY <= midY && CardY <= midY) {
                        if (CurY > CardY) {
                            cheoTraiLenTren(CurY, CurX, midY);
                            cheoTraiLenTren(CardY, CardX, midY);
                        } else {
                            cheoTraiLenTren(CardY, CardX, midY);
                            cheoTraiLenTren(CurY, CurX, midY);
                        }
                    } else if (CurY > midY && CardY > midY) {
                        if (CurY > CardY) {
                            cheoPhaiXuongDuoi(CardY, CardX, midY + 1);
                            cheoPhaiXuongDuoi(CurY, CurX, midY + 1);
                        } else {
                            cheoPhaiXuongDuoi(CurY, CurX, midY + 1);
                            cheoPhaiXuongDuoi(CardY, CardX, midY + 1);
                        }
                    } else {
                        if (CurY > midY) {
                            cheoPhaiXuongDuoi(CurY, CurX, midY + 1);
                        } else {
                            cheoTraiLenTren(CurY, CurX, midY);
                        }

                        if (CardY > midY) {
                            cheoPhaiXuongDuoi(CardY, CardX, midY + 1);
                        } else {
                            cheoTraiLenTren(CardY, CardX, midY);
                        }
                    }
                }
                break;

            // Reached for keys outside 1..17, such as level 0.
            default:
                break;
        }
    }

    /**
     * Replaces any running combo timer with a new 3-second one; ticks are ignored and the finish
     * resets the combo and the score color.
     */
    private void setTimeCombo() {
        if (mCountDownTimerCombo != null) {
            mCountDownTimerCombo.cancel();
            mCountDownTimerCombo = null;
        }
        mCountDownTimerCombo = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // onFinish runs on the thread that created the timer, here the UI thread handling
                // the tap, so the text view can be changed.
                mCombo = 0;
                AnimtionLib.translateTextColor(tvBarScore.getCurrentTextColor(),
                        COMBO_TEXT_COLOR[0], tvBarScore);
            }
        }.start();
    }

    /**
     * Fills the hole at (top, right) from its up-left neighbor, then that cell from its own
     * up-left neighbor, one row up and one column left per step, until an empty cell, the border,
     * or after moving row bottom; for a hole at (4, 5), cards at (3, 4), (2, 3), (1, 2) move to
     * (4, 5), (3, 4), (2, 3).
     */
    private void cheoTraiXuongDuoi(int top, int right, int bottom) {
        for (int i = top; i > bottom; i--) {
            if (CardMatrix[i - 1][right - 1 - (top - i)] == -1) {
                break;
            } else {
                // Old linear position is row i-1, column right-1-(top-i); new is row i, column
                // right-(top-i), both converted with (row-1) * GameWidth + (column-1).
                MatrixCardCreate[CardMatrix[i - 1][right - 1 - (top - i)]]
                        .remove((i - 2) * GameWidth + right - 2 - (top - i));
                MatrixCardCreate[CardMatrix[i - 1][right - 1 - (top - i)]]
                        .add((i - 1) * GameWidth + right - 1 - (top - i));

                CardMatrix[i][right - (top - i)] = CardMatrix[i - 1][right - 1
                        - (top - i)];
                CardMatrix[i - 1][right - 1 - (top - i)] = -1;
            }
        }
    }

    /**
     * Fills the hole from its down-left neighbor, chaining one row down and one column left per
     * step, until an empty cell, the border, or after moving row bottom.
     */
    private void cheoTraiLenTren(int top, int right, int bottom) {
        for (int i = top; i < bottom; i++) {
            if (CardMatrix[i + 1][right - 1 - (i - top)] == -1) {
                break;
            } else {
                MatrixCardCreate[CardMatrix[i + 1][right - 1 - (i - top)]]
                        .remove(i * GameWidth + right - 2 - (i - top));
                MatrixCardCreate[CardMatrix[i + 1][right - 1 - (i - top)]]
                        .add((i - 1) * GameWidth + right - 1 - (i - top));

                CardMatrix[i][right - (i - top)] = CardMatrix[i + 1][right - 1
                        - (i - top)];
                CardMatrix[i + 1][right - 1 - (i - top)] = -1;
            }
        }
    }

    /**
     * Fills the hole from its up-right neighbor, chaining one row up and one column right per
     * step; an empty cell, the border or row bottom stops the chain.
     */
    private void cheoPhaiXuongDuoi(int top, int right, int bottom) {
        for (int i = top; i > bottom; i--) {
            if (CardMatrix[i - 1][right + 1 + (top - i)] == -1) {
                break;
            } else {
                MatrixCardCreate[CardMatrix[i - 1][right + 1 + (top - i)]]
                        .remove((i - 2) * GameWidth + right + (top - i));
                MatrixCardCreate[CardMatrix[i - 1][right + 1 + (top - i)]]
                        .add((i - 1) * GameWidth + right - 1 + (top - i));

                CardMatrix[i][right + 1 + (top - i) - 1] = CardMatrix[i - 1][right + 1
                        + (top - i)];
                CardMatrix[i - 1][right + 1 + (top - i)] = -1;
            }
        }
    }

    /**
     * Fills the hole from its down-right neighbor, chaining one row down and one column right per
     * step, until an empty cell, the border, or after moving row bottom.
     */
    private void cheoPhaiLenTren(int top, int right, int bottom) {
        for (int i = top; i < bottom; i++) {
            if (CardMatrix[i + 1][right + 1 + (i - top)] == -1) {
                break;
            } else {
                MatrixCardCreate[CardMatrix[i + 1][right + 1 + (i - top)]]
                        .remove(i * GameWidth + right + (i - top));
                MatrixCardCreate[CardMatrix[i + 1][right + 1 + (i - top)]]
                        .add((i - 1) * GameWidth + right - 1 + (i - top));

                CardMatrix[i][right + 1 + (i - top) - 1] = CardMatrix[i + 1][right + 1
                        + (i - top)];
                CardMatrix[i + 1][right + 1 + (i - top)] = -1;
            }
        }
    }

    /**
     * play combo sound
     *
     * */
    private void playComboSound() {
        // Skipped entirely when sound is off.
        if (!GameConfig.isSoundOn) {
            return;
        }

        // Called after mCombo is raised, so the first match plays combo_1 and counts above 6 reuse
        // combo_6.
        int id = mCombo > 6 ? 6 : mCombo;
        int resId = getResources()
                .getIdentifier("combo_" + id,
                        "raw", context.getPackageName());
        MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.start();
        // The player is released when playback completes.
        mediaPlayer.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
    }
}
