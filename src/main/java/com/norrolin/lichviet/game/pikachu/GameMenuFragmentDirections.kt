/*
 * Provides the navigation actions the game menu screen can take, to play, theme choice, shop and
 * more games. Each one wraps a fixed action id in ActionOnlyNavDirections, so it carries no
 * arguments.
 */
package com.norrolin.lichviet.game.pikachu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.minotro.lichvietnam.R

/**
 * The constructor is private, so the class is never created and callers use only the companion
 * functions.
 */
class GameMenuFragmentDirections private constructor() {
    companion object {
        fun actionGameMenuToGamePlay(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gameMenu_to_gamePlay)

        fun actionGameMenuToChooseTheme(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gameMenu_to_chooseTheme)

        fun actionGameMenuToShop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gameMenu_to_shop)

        fun actionGameMenuToMoreGame(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gameMenu_to_moreGame)
    }
}
