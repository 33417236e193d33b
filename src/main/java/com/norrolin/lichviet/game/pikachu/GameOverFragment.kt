/*
 * Builds the end-of-game screen. When the view is created it reads DrawView.currentScore, shows
 * and animates it, and compares it with the stored best score, saving the score as the new best
 * when it is at least as high. It then sends the score to the server through a signed
 * updateSessionGame call and resets the stored per-game state so the next round starts fresh. Its
 * buttons return to the menu, replay after fetching a new session, share a link or only play a
 * click sound. Button entrance animations are posted on mHandler with staggered delays, and
 * onDestroyView drops any that have not yet run.
 */
package com.norrolin.lichviet.game.pikachu

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.norrolin.lichviet.activity.MainActivity
import com.norrolin.lichviet.game.pikachu.Animation.AnimtionLib
import com.norrolin.lichviet.model.home.GameGetSessionResult
import com.norrolin.lichviet.model.home.GameUpdateSessionResult
import com.norrolin.lichviet.network.GameController
import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R
import io.branch.indexing.BranchUniversalObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class GameOverFragment : Fragment() {
    /**
     * Handler() with no argument binds to the looper of the creating thread, which is the UI
     * thread in onViewCreated, so the posted animations run there.
     */
    private lateinit var mHandler: Handler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pikachu_layout_game_over, container, false)
    }

    @SuppressLint("SetTextI18n", "ApplySharedPref")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHandler = Handler()

        val gameOverScore: TextView = view.findViewById(R.id.game_over_tvcurrentscore)
        YoYo.with(Techniques.ZoomIn)
            .interpolate(OvershootInterpolator(1.3f))
            .playOn(gameOverScore)
        // Passes AnimtionLib the range 0 to DrawView.currentScore together with the score
        // TextView.
        AnimtionLib.animateTextView(0, DrawView.currentScore, gameOverScore)

        val gameOverBestScore: TextView = view.findViewById(R.id.game_over_tvbestscore)
        // neu diem hien tai >= high_score cu thi luu diem hien tai lai
        val highScore = SharedPreUtils.getInstance(context!!)!!.getInt(GamePlayFragment.SAVE_HIGH_SCORE, 0)
        // A tie counts as a new best and is saved. For example, a stored 120 with a score of 90
        // shows "Best : 00120", while a score of 150 is saved and shows "Best : 00150". The format
        // %05d pads to five digits, and values of 100000 or more show all their digits.
        if (highScore > DrawView.currentScore) {
            val s1 = String.format("%05d", highScore)
            gameOverBestScore.text = "Best : $s1"
        } else {
            SharedPreUtils.getInstance(context!!).saveInt(
                GamePlayFragment.SAVE_HIGH_SCORE,
                DrawView.currentScore
            )
            val s = String.format("%05d", DrawView.currentScore)
            gameOverBestScore.text = "Best : $s"
        }

        if (SharedPreUtils.getInstance(context!!)!!.getBoolean("changeTheme", true)) {
            SharedPreUtils.getInstance(context!!)!!.saveBoolean("changeTheme", true)
        }

        // This is kept separately from SAVE_HIGH_SCORE under its own key.
        saveScoreData(DrawView.currentScore)

        // report cho server
        val secretKey: String? = Utils.getSharedPreferences(activity).getString("SECRET_KEY", "")
        val gameId: String? = Utils.getSharedPreferences(activity).getString("gameId", "")
        val session = Utils.getSharedPreferences(activity).getString(
            "session_game_" + gameId,
            ""
        )
        // The try only catches exceptions thrown while the call is being started. Network errors
        // arrive in onFailure instead.
        try {
            // mpoint is read once, so the score that is sent and the score inside the signature
            // always match.
            val mpoint = DrawView.currentScore
            // The signature is the MD5 of the fixed prefix, then the user id, gameId, session and
            // points, in that order. The response is ignored and failures are only logged.
            GameController.updateSessionGame(object : Callback<GameUpdateSessionResult?> {
                override fun onResponse(
                    call: Call<GameUpdateSessionResult?>,
                    response: Response<GameUpdateSessionResult?>
                ) {
                }

                override fun onFailure(call: Call<GameUpdateSessionResult?>, t: Throwable) {
                    Timber.e("pikachu: $t")
                }
            }, secretKey, gameId, session, Utils.md5("SCORE_SIGN_SALT" + MainActivity.userInfo.id + gameId + session + mpoint), mpoint)
        } catch (e: Exception) {
            Timber.e(e, "pikachu: update session failed")
        }

        val btnChoi: ImageView = view.findViewById(R.id.game_over_btnplay)
        val btnTrangchu: ImageView = view.findViewById(R.id.game_over_btnhome)

        val btnDanhGia: ImageView = view.findViewById(R.id.game_over_btndanhgia)

        // Clears the stored "mapplay" string and sets "key_boom" and "savehint" back to 3, so
        // every game-over resets them whatever the score.
        SharedPreUtils.getInstance(requireContext())!!.saveString("mapplay", "")
        SharedPreUtils.getInstance(requireContext())!!.saveInt("key_boom", 3)
        SharedPreUtils.getInstance(requireContext())!!.saveInt("savehint", 3)

        btnTrangchu.setOnClickListener {
            buttonClickSound()
            // Pops back to gameMenuFragment and keeps it on the stack (inclusive = false).
            findNavController().popBackStack(R.id.gameMenuFragment, false)
        }

        btnChoi.setOnClickListener {
            buttonClickSound()
            // The prefs are fetched before popping, so the callback writes through this reference
            // and does not need the fragment's activity later.
            val prefs = Utils.getSharedPreferences(activity)
            findNavController().popBackStack()
            // The new session id is stored under the key that the next game-over reads at
            // onViewCreated. The gameId used here is the one captured when this view was created.
            GameController.getSessionGame(object : Callback<GameGetSessionResult?> {
                override fun onResponse(
                    call: Call<GameGetSessionResult?>,
                    response: Response<GameGetSessionResult?>
                ) {
                    // An empty body, for example from an error status, leaves the stored session
                    // unchanged.
                    val body = response.body() ?: return
                    prefs
                        .edit()
                        .putString(
                            "session_game_" + gameId,
                            body.data
                        )
                        .apply()
                }

                override fun onFailure(call: Call<GameGetSessionResult?>, t: Throwable) {
                    Timber.e("pikachu: $t")
                }
            }, prefs.getString("SECRET_KEY", ""), gameId)
        }

        // Builds a share link with the parameters screen and home_minigame_id, the second taken
        // from the stored gameId. generateShortUrl runs asynchronously and hands the resulting URL
        // to Utils.shareLink.
        view.findViewById<View>(R.id.game_over_btndanhgia).setOnClickListener {
            buttonClickSound()
            val detail = Utils.getSharedPreferences(activity).getString("gameId", "")
            val params: HashMap<String, String> = HashMap()
            params["screen"] = "home:minigames"
            params["home_minigame_id"] = detail!!
            val branchUniversalObject: BranchUniversalObject = Utils.createBranchUniversalObject(
                context, "Pikachu",
                "",
                "", params
            )
            val linkProperties = Utils.createLinkProperties()

            branchUniversalObject.generateShortUrl(
                requireContext(),
                linkProperties
            ) { url, error -> Utils.shareLink(context, url) }
        }

        // This button only plays the click sound.
        view.findViewById<View>(R.id.game_over_gamecenter).setOnClickListener {
            buttonClickSound()
        }

        // This screen passes null for btnMuitenGame, so only three buttons animate in.
        setAnimationIn(
            btnChoi,
            null,
            btnDanhGia,
            btnTrangchu
        )
    }

    /**
     * Does nothing when sound is off. Each click creates its own MediaPlayer on a new thread, and
     * that player releases itself when playback completes.
     */
    fun buttonClickSound() {
        if (!GameConfig.isSoundOn) return
        Thread {
            val mp = MediaPlayer.create(context, R.raw.hint)
            mp.start()
            mp.setOnCompletionListener { mp.release() }
        }.start()
    }

    /**
     * The default of -1 means even a first score of 0 is saved. After that only a strictly greater
     * score replaces the saved one.
     */
    fun saveScoreData(score: Int) {
        val highScore = SharedPreUtils.getInstance(context!!)!!.getInt("savedHighScore", -1)
        if (score > highScore) {
            SharedPreUtils.getInstance(context!!).saveInt("savedHighScore", score)
        }
    }

    private fun setAnimationIn(
        btnChoi: View,
        btnMuitenGame: View?,
        btnDoiAnh: View,
        btnChuyenMuc: View
    ) {
        try {
            // The delays are staggered at 200, 500, 800 and 1200 ms. The buttons zoom in one after
            // another in the order btnChoi, btnChuyenMuc, btnDoiAnh and then btnMuitenGame when it
            // is present.
            mHandler.postDelayed({
                btnChoi.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity!!, R.anim.zoom_in
                    )
                )
            }, 200)
            mHandler.postDelayed({
                btnChuyenMuc.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity!!, R.anim.zoom_in
                    )
                )
            }, 500)
            mHandler.postDelayed({
                btnDoiAnh.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity!!, R.anim.zoom_in
                    )
                )
            }, 800)
            if (btnMuitenGame != null) {
                mHandler.postDelayed({
                    btnMuitenGame.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity!!, R.anim.zoom_in
                        )
                    )
                }, 1200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing every pending post stops the delayed animations from running on views of a
        // destroyed layout, or from calling activity!! after detach.
        mHandler.removeCallbacksAndMessages(null)
    }
}
