/*
 * Provides the pause screen's navigation actions to theme choice, shop and more games. Each one is
 * an ActionOnlyNavDirections around a fixed action id and passes no arguments to the destination.
 */
package com.norrolin.lichviet.game.pikachu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.minotro.lichvietnam.R

class GamePauseFragmentDirections private constructor() {
    companion object {
        fun actionGamePauseToChooseTheme(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePause_to_chooseTheme)

        fun actionGamePauseToShop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePause_to_shop)

        fun actionGamePauseToMoreGame(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePause_to_moreGame)
    }
}
