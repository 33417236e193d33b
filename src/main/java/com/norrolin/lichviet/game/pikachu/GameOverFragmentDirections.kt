/*
 * Supplies the single game-over navigation action, to more games, which carries no arguments.
 */
package com.norrolin.lichviet.game.pikachu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.minotro.lichvietnam.R

class GameOverFragmentDirections private constructor() {
    companion object {
        fun actionGameOverToMoreGame(): NavDirections =
            ActionOnlyNavDirections(R.id.action_gameOver_to_moreGame)
    }
}
