/*
 * Drives the main menu of the pikachu game. When the view is created, it loads the saved
 * background and sound settings into GameConfig, sets up the process-wide ImageLoader, stores the
 * screen size in companion fields and wires every button to onClick. If MainActivity reports a
 * first launch and a saved map exists, it jumps straight to gameplay. onResume plays staggered
 * entrance animations through YoYo and Handler-delayed zooms, while onClick plays a tap sound and
 * then acts by identity of the tapped view. The isCanNotification flag is shared by onClick,
 * onResume and onStop: onStart cancels the AlarmUtils alarm and onStop sets it again only if the
 * flag is still true.
 */
package com.norrolin.lichviet.game.pikachu

import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.Animator
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.norrolin.lichviet.game.pikachu.utils.AlarmUtils
import com.norrolin.lichviet.util.Utils
import com.minotro.lichvietnam.R

/**
 * Serves as its own click listener, so onClick tells buttons apart by comparing the tapped view
 * with the stored fields.
 */
class GameMenuFragment : Fragment(), View.OnClickListener {

    private lateinit var btnTitle: View
    private lateinit var btnPlay: ImageView
    private lateinit var btnDoiAnh: View
    private lateinit var btnMoreGame: View
    private lateinit var btnSound: ImageView
    private lateinit var btnHighScore: View
    private lateinit var btnDanhGia: View
    /**
     * Created in onViewCreated. All delayed zoom runnables posted to it are dropped in onDestroy.
     */
    private lateinit var mHandler: Handler
    private lateinit var container: RelativeLayout
    private lateinit var ivClose: View

    private var rlBannerView: RelativeLayout? = null

    /**
     * Starts true and is reset to true in every onResume. Tapping play or share sets it to false,
     * so the onStop caused by leaving for gameplay or the share sheet does not set the alarm.
     */
    private var isCanNotification = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.pikachu_activity_game_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If nothing is saved, "savebg" defaults to 1 and "savesound" defaults to true. Both
        // values go into GameConfig statics, where other screens read them.
        SharedPreUtils.getInstance(context!!)
            .getInt("savebg", 1)
            .also { GameConfig.backgroundType = it }

        SharedPreUtils.getInstance(context!!)
            .getBoolean("savesound", true)
            .also { GameConfig.isSoundOn = it }

        // UniversalImageLoader
        val options = DisplayImageOptions.Builder()
            .cacheOnDisk(true).cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build()

        // The disk cache size is 5 * 1024 * 1024 = 5,242,880 bytes. WeakMemoryCache keeps cached
        // bitmaps only through weak references, so the garbage collector may reclaim them.
        val configuration = ImageLoaderConfiguration.Builder(context)
            .defaultDisplayImageOptions(options)
            .memoryCache(WeakMemoryCache())
            .diskCacheSize(5 * 1024 * 1024)
            .build()
        ImageLoader.getInstance().init(configuration)

        // Resources.getSystem() reports metrics for the whole display in pixels. The result is
        // stored in the static width and height, not on this instance.
        width = Resources.getSystem().displayMetrics.widthPixels
        height = Resources.getSystem().displayMetrics.heightPixels

        btnTitle = view.findViewById<View>(R.id.game_menu_title)
        container = view.findViewById(R.id.container)
        btnPlay = view.findViewById<ImageView>(R.id.game_menu_btnplay)
        ivClose = view.findViewById<View>(R.id.iv_close)
        btnHighScore = view.findViewById<View>(R.id.game_menu_btngamecenter)
        btnHighScore.setOnClickListener(this)
        btnPlay.setOnClickListener(this)
        btnMoreGame = view.findViewById<View>(R.id.game_menu_btnmoregame)
        btnMoreGame.setOnClickListener(this)
        btnDoiAnh = view.findViewById<View>(R.id.game_menu_btndoianh)
        btnDoiAnh.setOnClickListener(this)
        btnDanhGia = view.findViewById<View>(R.id.game_menu_btndanhgia)
        btnDanhGia.setOnClickListener(this)
        btnSound = view.findViewById<ImageView>(R.id.game_menu_btnsound)

        mHandler = Handler()

        btnSound.setOnClickListener(this)
        // game_menu_btnhighscore matches none of the fields compared in onClick, so tapping it
        // only plays the click sound.
        view.findViewById<View>(R.id.game_menu_btnhighscore).setOnClickListener(this)
        (activity as MainActivity).addBannerViewTo(view.findViewById<ViewGroup>(R.id.layout_ads))

        ivClose.setOnClickListener(this)

        // Auto-resume needs three things: isFirst set, a non-empty "mapplay", and isPause false.
        // isFirst is cleared before navigating so that coming back to this menu does not resume
        // again. Any exception here is dropped and the menu stays.
        try {
            val name =
                SharedPreUtils.getInstance(
                    context!!
                ).getString("mapplay", "")

            // Resume a saved game straight away on first launch
            if ((activity!! as MainActivity).isFirst &&
                !name.isNullOrEmpty() &&
                !(activity!! as MainActivity).isPause
            ) {
                (activity!! as MainActivity).isFirst = false

                findNavController().navigate(R.id.action_gameMenu_to_gamePlay)
            }
        } catch (ex: Exception) {

        }
    }


    /**
     * Each button bounces in over 1000 ms, with delays from 0 to 150 ms. The Handler then starts
     * zoom_in on play at 1500 ms, more games at 1800, high score at 2100 and rating at 2400, so
     * every zoom begins after all bounces have ended. This runs on every onResume.
     */
    private fun setAnimationIn() {
        try {
            YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(btnPlay)
            YoYo.with(Techniques.BounceInRight)
                .duration(1000)
                .delay(50)
                .playOn(btnHighScore)
            YoYo.with(Techniques.BounceInLeft)
                .duration(1000)
                .delay(50)
                .playOn(btnSound)

            YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .delay(50)
                .playOn(btnDanhGia)

            YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .delay(100)
                .playOn(btnDoiAnh)

            YoYo.with(Techniques.BounceInUp)
                .duration(1000)
                .delay(150)
                .playOn(btnMoreGame)
            YoYo.with(Techniques.BounceInDown)
                .duration(1000)
                .playOn(btnTitle)

            mHandler.postDelayed({
                // This runnable runs 1500 ms later, outside the enclosing try, so only this inner
                // try catches its failures.
                try {
                    val zoom_in = AnimationUtils.loadAnimation(
                        context,
                        R.anim.zoom_in
                    )
                    btnPlay.startAnimation(zoom_in)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, 1500)

            mHandler.postDelayed({
                val zoom_in = AnimationUtils.loadAnimation(
                    context,
                    R.anim.zoom_in
                )
                btnMoreGame.startAnimation(zoom_in)
            }, 1800)

            mHandler.postDelayed({
                val zoom_in = AnimationUtils.loadAnimation(
                    context,
                    R.anim.zoom_in
                )
                btnHighScore.startAnimation(zoom_in)
            }, 2100)

            mHandler.postDelayed({
                val zoom_in = AnimationUtils.loadAnimation(
                    context,
                    R.anim.zoom_in
                )
                btnDanhGia.startAnimation(zoom_in)
            }, 2400)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Most views slide out in 200 ms with delays up to 250 ms, so the title ends at 450 ms. The
     * play button zooms out from 250 ms for 300 ms and ends at 550 ms, the last to finish. That is
     * why endCallback is attached to it: it fires after every view has left.
     */
    private fun setAnimationOut(endCallback: Animator.AnimatorListener) {
        // A tension of 1.5 makes a view pull back before moving. It is applied only to the
        // downward slides.
        val ip = AnticipateInterpolator(1.5f)
        YoYo.with(Techniques.SlideOutDown)
            .duration(200)
            .interpolate(ip)
            .playOn(btnDanhGia)
        YoYo.with(Techniques.SlideOutLeft)
            .duration(200)
            .playOn(btnSound)
        YoYo.with(Techniques.SlideOutDown)
            .duration(200)
            .interpolate(ip)
            .delay(50)
            .playOn(btnHighScore)

        YoYo.with(Techniques.SlideOutDown)
            .duration(200)
            .interpolate(ip)
            .delay(100)
            .playOn(btnMoreGame)

        YoYo.with(Techniques.SlideOutUp)
            .duration(200)
            .delay(250)
            .playOn(btnTitle)

        YoYo.with(Techniques.ZoomOutDown)
            .duration(300)
            .delay(250)
            .withListener(endCallback)
            .playOn(btnPlay)
    }

    override fun onClick(v: View) {
        // Each tap creates a new MediaPlayer, which releases itself when playback completes.
        if (GameConfig.isSoundOn) {
            MediaPlayer.create(context, R.raw.hint).apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }

        // Closing finishes the whole host activity, not just this fragment.
        if (v == ivClose) {
            (activity!! as MainActivity).finish()
        } else if (v == btnPlay) {
            // Cleared before the exit animation so that the onStop that follows does not set the
            // alarm.
            isCanNotification = false
            setAnimationOut(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator?) {}
                override fun onAnimationRepeat(p0: Animator?) {}
                override fun onAnimationCancel(p0: Animator?) {}
                override fun onAnimationEnd(p0: Animator?) {
                    try {
                        // This runs from the animation callback about 550 ms after the tap. If
                        // navigation throws, the exception is ignored and the menu stays.
                        findNavController().navigate(R.id.action_gameMenu_to_gamePlay)
                    } catch (ex: Exception) {
                    }
                }
            })
        }
        else if (v == btnMoreGame) {
            showMoreGame()
        } else if (v == btnSound) {
            // Flips the global flag and swaps the icon. The value is saved under "savesound",
            // which onViewCreated reads the next time the view is created.
            if (GameConfig.isSoundOn) {
                GameConfig.isSoundOn = false
                btnSound.setImageResource(R.drawable.btn_menu_mute)
            } else {
                GameConfig.isSoundOn = true
                btnSound.setImageResource(R.drawable.btn_menu_vol)
            }
            SharedPreUtils.getInstance(context!!).saveBoolean("savesound", GameConfig.isSoundOn)
        } else if (v == btnDanhGia) {
            // The rating button shares a link. It reads "gameId" (empty by default), builds a map
            // with the screen name and that id, generates a short URL, and passes it to
            // Utils.shareLink.
            val pikachuId = Utils.getSharedPreferences(activity).getString("gameId","")
            isCanNotification = false

            // Share
            val map = HashMap<String, String>()
            map["screen"] = "home:minigames"
            map["home_minigame_id"] = pikachuId!!
            val branchUniversalObject = Utils.createBranchUniversalObject(context, "Pikachu", "", "", map)
            branchUniversalObject.generateShortUrl(context!!, Utils.createLinkProperties()) { url, error ->
                Utils.shareLink(context, url)
            }
        }else if (v == btnHighScore) {
            // Goes to theme selection and returns without further handling.
            findNavController().navigate(R.id.action_gameMenu_to_chooseTheme)
            return
        }
    }

    fun showMoreGame() {
        // The overlay is added on top of the activity's existing content. -1 is MATCH_PARENT, so
        // it fills the window in both dimensions.
        val moregame = LayoutMoreGames(context)
        activity!!.addContentView(moregame, ViewGroup.LayoutParams(-1, -1))
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        // Entrance animations replay every time the fragment returns to the foreground, not only
        // on first display.
        setAnimationIn()

        // Re-armed so that leaving the app from this menu sets the alarm again in onStop.
        isCanNotification = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending zoom runnables so they do not start animations on views after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Cancelled here and set in onStop, so the alarm is pending only while the menu is not
        // started.
        AlarmUtils.cancelAlarm(activity)
        if (!GameConfig.isSoundOn) {
            // Only the muted state updates the icon here.
            btnSound.setImageResource(R.drawable.btn_menu_mute)
        }

        // The value read here is discarded. "savedHighScore" is then overwritten with -1 on every
        // start.
        SharedPreUtils.getInstance(context!!).getInt("savedHighScore", 0)
        SharedPreUtils.getInstance(context!!).saveInt("savedHighScore", -1)
    }

    override fun onStop() {
        super.onStop()

        if (isCanNotification) {
            // Reached only when neither play nor share was tapped since the last onResume.
            AlarmUtils.setAlarm(activity, 3)
        }
    }

    companion object {
        private const val RC_UNUSED = 5001

        /**
         * Static, so these values are shared across instances. width and height are written in
         * onViewCreated. chooseTheme starts at 1, the same value as THEME_DONG_VAT_1, and the four
         * theme constants run from 1 to 4.
         */
        var width = 0
        var height = 0
        var chooseTheme = 1

        val THEME_DONG_VAT_1 = 1
        val THEME_HALLOWEEN = 2
        val THEME_HOA_QUA = 3
        val THEME_DONG_VAT_2 = 4
    }

}
