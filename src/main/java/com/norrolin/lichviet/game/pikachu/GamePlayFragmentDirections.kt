/*
 * Provides the play screen's navigation actions to pause, game over and shop. Each one wraps a
 * fixed action id in ActionOnlyNavDirections, so the destinations receive no arguments.
 */
package com.norrolin.lichviet.game.pikachu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.minotro.lichvietnam.R

class GamePlayFragmentDirections private constructor() {
    companion object {
        fun actionGamePlayToGamePause(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePlay_to_gamePause)

        fun actionGamePlayToGameOver(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePlay_to_gameOver)

        fun actionGamePlayToShop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gamePlay_to_shop)
    }
}
