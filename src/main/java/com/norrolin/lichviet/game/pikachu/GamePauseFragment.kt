/*
 * Fills the pause screen and wires its three buttons to the navigation graph. Continue pops this
 * screen off the back stack, back to whatever lies beneath it. Shop and more games navigate with
 * the actions generated for this destination by Safe Args.
 */
package com.norrolin.lichviet.game.pikachu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.minotro.lichvietnam.R

/** The pause menu over a game: play on, or go to the shop or the other games. */
class GamePauseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.pikachu_layout_game_pause, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.game_pause_btn_continue).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.game_pause_btn_shop).setOnClickListener {
            findNavController().navigate(GamePauseFragmentDirections.actionGamePauseToShop())
        }
        view.findViewById<View>(R.id.game_pause_btn_moregame).setOnClickListener {
            findNavController().navigate(GamePauseFragmentDirections.actionGamePauseToMoreGame())
        }
    }
}
