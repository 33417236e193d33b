/*
 * Runs the play screen of a tile-matching game: it inflates the layout, builds a DrawView inside
 * the map area once that area has been measured, and drives the round timer, lives, hints and boom
 * (board-breaking) counts around it. Game state lives in static fields on DrawView (lives, hints,
 * level, item name) and in SharedPreUtils preferences, which this fragment reads in onResume and
 * writes in onPause and on the pause button. The round timer keeps a 0–1000 progress value that is
 * saved and later restored, so a resumed round continues from about where it stopped. When time
 * runs out, the fragment either starts the level again or, on the last life, navigates to game
 * over.
 */
package com.norrolin.lichviet.game.pikachu

import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.norrolin.lichviet.game.pikachu.utils.AlarmUtils
import com.norrolin.lichviet.model.home.GameGetSessionResult
import com.norrolin.lichviet.network.GameController
import com.norrolin.lichviet.util.Utils
import com.norrolin.ppclinkads.sample.android.delegate.ICloseInterstitalAd
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper
import com.minotro.lichvietnam.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Also handles its own sound, hint and boom button clicks; DrawView receives this fragment in its
 * constructor.
 */
class GamePlayFragment : Fragment(), View.OnClickListener {
    private var activity: Activity? = null
    private lateinit var mHandler: Handler
    /**
     * Set only by the pause button; when true, the timer's finish handler skips the level-reset
     * and game-over step.
     */
    private var isPause = false
    lateinit var mapview: RelativeLayout
    private var drawView: DrawView? = null
    private var drawPathView: DrawPath? = null
    private val mDebugLog = true
    /**
     * Round timer built by setTimer; any older one is cancelled before a new one replaces it.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Repeating 30-second reminder that pulses the hint button; see showHint.
     */
    private var mCountDownTimerHint: CountDownTimer? = null
    /**
     * Two-second timer reused for hiding the level banner in initUiLevel and for removing
     * layoutLevel in onResume.
     */
    private var mCountDownShowLayoutLevel: CountDownTimer? = null
    var isNewGame = false
    /**
     * Time left in the round on a 0–1000 scale; gameTimer shows the same value, and SAVE_PROGRESS
     * stores it.
     */
    internal var progress: Int = 1000
    internal var dem = 0
    private lateinit var cbLife1: CheckBox
    private lateinit var cbLife2: CheckBox
    private lateinit var cbLife3: CheckBox
    private var gameTimer: ProgressBar? = null
    private lateinit var btnPause: ImageView
    private lateinit var btnSound: ImageView
    private lateinit var tvScorePlus: TextView
    private var tvHintNumber: TextView? = null
    private var tvScore: TextView? = null
    private var layoutLevel: LayoutLevel? = null
    /**
     * When true, onStop schedules an alarm through AlarmUtils; onResume sets it back to true.
     */
    private var isCanNotification = true
    /**
     * True while the round is paused or being reset; onResume sets it false before it reloads the
     * timer.
     */
    var isGamePause: Boolean = false
    lateinit var btnHint: View
    lateinit var btnChangeScreen: View
    /**
     * Becomes false on game over, which stops onResume from restarting the timer for a finished
     * game.
     */
    var isOnGame: Boolean = true
    lateinit var layoutProgess: FrameLayout
    /**
     * Copies of mapview's left and top edges, taken in the layout listener once the map has been
     * laid out.
     */
    var leftMapView: Int = 0
    var topMapView: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.pikachu_layout_pikachu_new, container, false)
    }
    /**
     * Wires the views, asks the server for a game session and defers building the board until the
     * map area has a real size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = getActivity()
        isPause = false
        dem = 0

        // get screen information
        val displayMetrics = DisplayMetrics()
        // The full display size goes into the companion fields ScreenWidth and ScreenHeight so
        // other code can read it without a context.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        ScreenWidth = displayMetrics.widthPixels
        ScreenHeight = displayMetrics.heightPixels
        gameTimer = view.findViewById<View>(R.id.progressBar) as ProgressBar
        drawPathView = view.findViewById(R.id.view_draw_path)
        cbLife1 = view.findViewById(R.id.cbLife1)
        cbLife2 = view.findViewById(R.id.cbLife2)
        cbLife3 = view.findViewById(R.id.cbLife3)
        // gameId defaults to an empty string; the session result is stored under "session_game_"
        // plus this id.
        val gameId: String? = Utils.getSharedPreferences(activity).getString("gameId", "")

        // The request is asynchronous; a missing body is ignored and a failure is only logged, so
        // play never waits for it.
        GameController.getSessionGame(object : Callback<GameGetSessionResult> {
            override fun onResponse(
                call: Call<GameGetSessionResult>,
                response: Response<GameGetSessionResult>,
            ) {
                val body = response.body() ?: return
                Utils.getSharedPreferences(activity).edit()
                    .putString("session_game_$gameId", body.data).apply()
            }

            override fun onFailure(call: Call<GameGetSessionResult>, throwable: Throwable) {
                Timber.e("pikachu: $throwable")
            }
        }, Utils.getSharedPreferences(activity).getString("SECRET_KEY", ""), gameId

        )
        layoutProgess = view.findViewById(R.id.layoutProgress)
        mapview = view.findViewById(R.id.pikachu_mapview)
        btnPause = view.findViewById<ImageView>(R.id.pikachu_btnBoom)
        tvScore = view.findViewById<View>(R.id.tvScore) as TextView
        tvScorePlus = view.findViewById(R.id.tvScorePlus)
        tvHintNumber = view.findViewById<View>(R.id.pikachu_btn_hint_number) as TextView
        (activity as MainActivity).isPause = false
        // Leaving by the pause button saves lives and progress first, then pops back and drops
        // both timers so nothing fires after navigation.
        btnPause.setOnClickListener(View.OnClickListener {
            isPause = true
            (activity as MainActivity).isPause = true
            saveStateLineFire()
            findNavController().popBackStack()
            mCountDownTimerHint!!.cancel()
            mCountDownTimerHint = null
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        })

        btnSound = view.findViewById(R.id.pikachu_btn_sound)
        if (!GameConfig.isSoundOn) {
            btnSound.setImageResource(R.drawable.btn_mute_new)
        }
        btnSound.setOnClickListener(this)
        btnHint = view.findViewById(R.id.pikachu_btn_hint)
        btnChangeScreen = view.findViewById(R.id.pikachu_btn_change_screen)
        btnHint.setOnClickListener(this)
        btnChangeScreen.setOnClickListener(this)
        // Boom count defaults to 3; at zero the number is hidden and the video icon is shown
        // instead. The same check is repeated in onResume and after each boom.
        requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).text =
            SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3).toString()
        if (SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3) == 0) {
            requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom).setVisibility(View.VISIBLE)
        }
        else {
            requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom).setVisibility(View.GONE)

        }

        // mapview has no width or height until layout, so the board is built in the first
        // global-layout callback.
        val viewTreeObserver = mapview.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val sizeWidth = mapview.width
                val sizeHeight = mapview.height
                // DrawView gets the measured map size, the score view and the path overlay; its
                // static top and left are set to the map's position.
                drawView = DrawView(context, sizeWidth, sizeHeight, tvScore, drawPathView, this@GamePlayFragment)
                DrawView.top = mapview.top
                DrawView.left = mapview.left
                mapview.addView(drawView)
                drawView!!.requestFocus()
                // The listener removes itself so the board is added only once, even though layout
                // passes happen again later.
                mapview.viewTreeObserver.removeGlobalOnLayoutListener(this)
                leftMapView = mapview.left
                topMapView = mapview.top
                createLayoutLevel(drawView!!.Level)
            }
        })

        mHandler = Handler()
        val mainLayout: RelativeLayout = view.findViewById(R.id.mainLayout)
        val itemPrefix = SharedPreUtils.getInstance(requireContext()).getString(
            "savenameitem",
            "newyear_")
        // The background drawable is looked up by name: with the default prefix and a
        // backgroundType of 2 the name is "newyear_bg_play_2".
        mainLayout.setBackgroundResource(
            resources.getIdentifier(
                itemPrefix + "bg_play_" + GameConfig.backgroundType, "drawable",
                activity!!.packageName
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dem = 0
    }

    fun createLayoutLevel(level: Int) {
            initUiLevel(level)
    }

    /**
     * Shows the level banner for two seconds and then hides it, playing the start sound if sound
     * is on; any exception is swallowed, for example when the view is already gone.
     */
    fun initUiLevel(level: Int) {
        try {
            requireView().findViewById<LayoutLevel>(R.id.layout_level).initUI(level)
            requireView().findViewById<LayoutLevel>(R.id.layout_level).setVisibility(View.VISIBLE)
            mCountDownShowLayoutLevel = object : CountDownTimer(2000, 2000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    requireView().findViewById<LayoutLevel>(R.id.layout_level).setVisibility(View.GONE)
                    if (GameConfig.isSoundOn) {
                        MediaPlayer.create(context, R.raw.start_game)?.apply {
                            setOnCompletionListener { it.release() }
                            start()
                        }
                    }
                }
            }
            (mCountDownShowLayoutLevel as CountDownTimer).start()
        }
        catch (e: Exception) {
        }
    }

    /**
     * Saves lives, stops the round timer, and saves the bar's progress only while the round still
     * has time left; a run-out round keeps whatever value was stored earlier.
     */
    fun saveStateLineFire() {
        SharedPreUtils.getInstance(requireContext())
            .saveInt("savelife",
                DrawView.mLife
            )
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
        if (progress > 0) {
            SharedPreUtils.getInstance(requireContext())
                .saveInt(SAVE_PROGRESS,
                    gameTimer!!.progress
                )
        }
    }

    /**
     * Restarts a full round and marks the game as paused until onResume clears the flag.
     */
    fun resetLineFire() {
        setTimer(1000)
        isGamePause = true
    }

    /**
     * An empty "mapplay" preference or a saved progress of zero means there is no round to
     * continue, so a new game starts at full time.
     */
    fun loadLineFire() {
        val endFile: String =
            SharedPreUtils.getInstance(requireContext()).getString("mapplay", "")!!
        if (endFile.length == 0) {
            isNewGame = true
            setTimer(1000)
        }
        else {
            progress = SharedPreUtils.getInstance(requireContext())
                .getInt(SAVE_PROGRESS, 1000)
            if (progress == 0) {
                isNewGame = true
                setTimer(1000)
                return
            }
            // give back a little time when resuming a saved round
            if (progress < 993) {
                // For example, a saved 400 becomes 405, while 995 stays 995, so the bonus never
                // pushes progress past 1000.
                progress += 5
            }
            setTimer(progress)
        }
    }

    /**
     * Syncs hints and booms from preferences, cancels the pending alarm, restarts the hint
     * reminder and, if a board exists and the game is not over, resumes the round timer.
     */
    override fun onResume() {
        setHint(
            SharedPreUtils.getInstance(requireContext()).getInt("savehint", 3)
        )
        requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).text =
            SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3).toString()
        if (SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3) == 0) {
            requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom).setVisibility(View.VISIBLE)
        }
        else {
            requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom).setVisibility(View.GONE)

        }
        isCanNotification = true
        // The alarm is cancelled 500 ms after resuming rather than at once.
        val timer = Handler()
        val runnable = Runnable { AlarmUtils.cancelAlarm(activity!!) }
        timer.postDelayed(runnable, 500)
        val temp = SharedPreUtils.getInstance(requireContext()).getString(
            "savenameitem",
            "newyear_")
        showHint()
        // drawView is still null on the first resume because the layout listener has not run yet;
        // the round then starts through other paths.
        if (drawView != null && isOnGame) {
            isGamePause = false
            loadLineFire()

            // remove the level layout after a short delay
            mCountDownShowLayoutLevel = object : CountDownTimer(2000, 2000L) {
                override fun onTick(millisUntilFinished: Long) {
                }

                // Removes layoutLevel from its parent only if it was set; otherwise the timer does
                // nothing.
                override fun onFinish() {
                    if (layoutLevel != null) {
                        (layoutLevel!!.parent as ViewGroup).removeView(layoutLevel)
                        layoutLevel = null
                        mCountDownShowLayoutLevel = null
                    }
                }
            }
            (mCountDownShowLayoutLevel as CountDownTimer).start()
            // A changed item prefix in preferences makes the board redraw itself through
            // callBackDraw.
            if (temp != DrawView.nameItem) {
                drawView!!.callBackDraw()
            }
        }
        super.onResume()
    }

    /**
     * Saves state and cancels the hint and banner timers; saveStateLineFire also cancels the round
     * timer, so time does not run while the screen is away.
     */
    override fun onPause() {
        isGamePause = true
        saveStateLineFire()
        if (mCountDownTimerHint != null) {
            mCountDownTimerHint!!.cancel()
        }
        if (mCountDownShowLayoutLevel != null) {
            mCountDownShowLayoutLevel!!.cancel()
        }
        super.onPause()
    }

    /**
     * Sound toggles and saves the setting; hint and boom each either use one charge or, when none
     * are left, offer a rewarded ad.
     */
    override fun onClick(v: View) {
        if (v === btnSound) {
            if (GameConfig.isSoundOn) {
                GameConfig.isSoundOn = false
                btnSound.setImageResource(R.drawable.btn_mute_new)
            }
            else {
                GameConfig.isSoundOn = true
                buttonClickSound()
                btnSound.setImageResource(R.drawable.btn_volum_new)
            }
            SharedPreUtils.getInstance(requireContext())
                .saveBoolean("savesound",
                    GameConfig.isSoundOn
                )
        }
        else if (v === btnHint) {
            if (GameConfig.isSoundOn) {
                buttonClickSound()
            }
            v.clearAnimation()
            // A hint is used only when hintGame returns true; isHint then blocks a second hint
            // until other code clears it.
            if (DrawView.mHint > 0 && !isHint) {
                if (drawView!!.hintGame() == true) {
                    DrawView.mHint--
                    setHint(DrawView.mHint)
                    isHint = true
                }
            }
            else if (DrawView.mHint == 0) {
                // With no hints left the ad dialog is shown with type 1 (booms use 0); if no ad is
                // ready, a toast is shown instead.
                if ((activity as MainActivity).canShowRewardedAd() == true) {
                    ShowVideoDialog(activity!!, 1) {
                        (activity as MainActivity).showRewardedAd(1)
                    }.show()
                }
                else {
                    Toast.makeText(
                        activity!!,
                        "Rewarded ads is not ready. Please try again later!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        else if (v.getId() == R.id.pikachu_btn_change_screen) {
            if (GameConfig.isSoundOn) {
                buttonClickSound()
            }
            // breakBall returning true means a boom was used, so the count is re-read from
            // preferences, which other code updates; on false, the ad offer is shown only when the
            // count is zero.
            if (drawView?.breakBall() == true) {
                requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number).text =
                    SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3).toString()
                if (SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3) == 0) {
                    requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number)
                        .setVisibility(View.GONE)
                    requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom)
                        .setVisibility(View.VISIBLE)
                }
                else {
                    requireView().findViewById<TextView>(R.id.pikachu_btn_boom_number)
                        .setVisibility(View.VISIBLE
                        )
                    requireView().findViewById<ImageView>(R.id.ivPlayVideoBoom)
                        .setVisibility(View.GONE)
                }

            }
            else {
                if(SharedPreUtils.getInstance(requireContext()).getInt("key_boom", 3) == 0) {
                    if ((activity as MainActivity).canShowRewardedAd() == true) {
                        ShowVideoDialog(
                            activity!!,
                            0
                        ) { (activity as MainActivity).showRewardedAd(
                            0) }.show()
                    }
                    else {
                        Toast.makeText(
                            activity!!,
                            "Rewarded ads is not ready. Please try again later!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Starts a countdown for the share of the round given by prog. With TIME_IN_ROUND at 6000,
     * prog 500 gives round(6000 * 500 / 1000) = 3000 ms.
     */
    private fun setTimer(prog: Int) {
        progress = prog
        val timeInRound = Math.round(TIME_IN_ROUND * prog / 1000.0f)
        gameTimer!!.progress = prog
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
        mCountDownTimer = object : CountDownTimer(
            timeInRound
                .toLong(), 1000L
        ) {
            // Progress is scaled against the full round time, not the shortened duration, so the
            // bar keeps the same scale. With 2000 ms left, it shows 1000 * 2000 / 6000 = 333.
            internal var totalTime: Int = TIME_IN_ROUND
            override fun onTick(millisUntilFinished: Long) {
                progress = (1000 * (millisUntilFinished / totalTime.toDouble())).toInt()
                gameTimer!!.progress = progress
                // A tick sound plays on each one-second tick once less than 10000 ms remain, if
                // sound is on.
                if (GameConfig.isSoundOn && millisUntilFinished < 10000) {
                    MediaPlayer.create(context, R.raw.tick)?.apply {
                        setOnCompletionListener { it.release() }
                        start()
                    }
                }
            }


            // Time is up: the bar goes to zero, a bomb sound plays and the map fades out over 800
            // ms.
            override fun onFinish() {
                progress = 0
                gameTimer!!.progress = progress
                if (GameConfig.isSoundOn) {
                    MediaPlayer.create(context, R.raw.bomb_only)?.apply {
                        setOnCompletionListener { it.release() }
                        start()
                    }
                }

                YoYo.with(Techniques.FadeOut).duration(800).playOn(
                    mapview
                )
                // One second after the fade, the map is made visible again and the next step is
                // chosen by the lives left.
                if (!isPause) {
                    mHandler.postDelayed(Runnable {
                        try {
                            mapview.alpha = 1f
                            // More than one life left: the saved map is cleared, the level is
                            // reset and redrawn, and a full timer starts with the level banner for
                            // the stored "levelplay" level.
                            if (DrawView.mLife > 1) {
                                isGamePause = false
                                isOnGame = true
                                drawView!!.saveMapPlay("")
                                drawView!!.resetLevel()
                                drawView!!.callBackDraw()
                                resetLineFire()
                                createLayoutLevel(
                                    SharedPreUtils.getInstance(requireContext()).getInt("levelplay", 1)
                                )
                            }
                            else {
                                // Last life: the level goes back to 1, the screen moves to game
                                // over, and an interstitial is shown to non-premium users when the
                                // full-screen type is 0. The ad callbacks do nothing.
                                isOnGame = false
                                drawView!!.saveMapPlay("")
                                SharedPreUtils.getInstance(requireContext()).saveInt("levelplay", 1)
                                findNavController().navigate(R.id.action_gamePlay_to_gameOver)

                                if(com.norrolin.lichviet.activity.MainActivity.userInfo == null
                                    || !com.norrolin.lichviet.activity.MainActivity.userInfo.isPremiumUser()) {
                                    if(Utils.getTypeFulLScreen() == 0) {
                                        MediationAdHelper.getInstance()
                                            .showInterstitialAd(object : ICloseInterstitalAd {
                                                override fun onCloseInterstitialAd() {
                                                }

                                                override fun onNotShowInterstitialAd() {
                                                }

                                                override fun onNoAdsToShowInterstitialAd() {}
                                            })
                                    }
                                }
                            }
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }, 1000)
                }
            }
        }
        mCountDownTimer!!.start()
    }

    // show life user
    fun setLife(life: Int) {
        // Stores the given count, but the check boxes follow DrawView.mLife; values outside 0–3
        // leave the boxes unchanged.
        SharedPreUtils.getInstance(requireContext())
            .saveInt("savelife",
                life
            )
        if (DrawView.mLife == 0) {
            cbLife1.isChecked = false
            cbLife2.isChecked = false
            cbLife3.isChecked = false
        }
        else if (DrawView.mLife == 1) {
            cbLife1.isChecked = true
            cbLife2.isChecked = false
            cbLife3.isChecked = false
        }
        else if (DrawView.mLife == 2) {
            cbLife1.isChecked = true
            cbLife2.isChecked = true
            cbLife3.isChecked = false
        }
        else if (DrawView.mLife == 3) {
            cbLife1.isChecked = true
            cbLife2.isChecked = true
            cbLife3.isChecked = true
        }
    }

    // set hint game
    fun setHint(hint: Int) {
        // Updates the static hint count, saves it, and swaps the count for the video icon at zero.
        DrawView.mHint = hint

        SharedPreUtils.getInstance(requireContext())
            .saveInt("savehint", DrawView.mHint)
        tvHintNumber!!.text = "" + hint
        if (hint == 0) {
            tvHintNumber!!.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivPlayVideoHint).setVisibility(View.VISIBLE)
        }
        else {
            tvHintNumber!!.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivPlayVideoHint).setVisibility(View.GONE)

        }
    }

    // show animation and run timer hint
    fun showHint() {
        // Replaces any running reminder; every 30 seconds it pulses the hint button and starts
        // itself again, stopping only once no hints remain.
        if (mCountDownTimerHint != null) {
            mCountDownTimerHint!!.cancel()
            mCountDownTimerHint = null
        }
        mCountDownTimerHint = object : CountDownTimer(30000, 30000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (DrawView.mHint > 0) {
                    val shake = AnimationUtils.loadAnimation(
                        activity!!, R.anim.zoom_in_limit
                    )
                    btnHint.startAnimation(shake)
                    showHint()
                }
            }
        }
        (mCountDownTimerHint as CountDownTimer).start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Plays the hint sound on a new thread and releases the player when playback completes; it
     * does nothing when sound is off.
     */
    fun buttonClickSound() {
        if (!GameConfig.isSoundOn) return
        val thread = Thread {
            val mp: MediaPlayer = MediaPlayer.create(context, R.raw.hint)
            mp.start()
            mp.setOnCompletionListener { mp.release() }
        }
        thread.start()
    }

    /**
     * Schedules the alarm with argument 3 when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (isCanNotification) {
            AlarmUtils.setAlarm(activity!!, 3)
        }
    }

    /**
     * Shows the points gained, such as "+20" for 20, with a move-up animation.
     */
    fun setScorePlus(scorePlus: Int) {
        tvScorePlus.text = "+$scorePlus"
        tvScorePlus.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_to_up))
    }

    /**
     * Static values shared across instances; SAVE_PROGRESS and SAVE_HIGH_SCORE are preference
     * keys.
     */
    companion object {
        val SAVE_PROGRESS: String = "savestatelinefire"
        val SAVE_HIGH_SCORE: String = "savehighscore"
        var ScreenWidth: Int = 0
        var ScreenHeight: Int = 0
        var PAUSE_COUNT: Int = 0
        /**
         * Full round length in milliseconds; it is the 1000 end of the progress scale.
         */
        var TIME_IN_ROUND: Int = 6000
        /**
         * Set when a hint is used and checked before another hint is allowed.
         */
        var isHint: Boolean = false
    }
}
