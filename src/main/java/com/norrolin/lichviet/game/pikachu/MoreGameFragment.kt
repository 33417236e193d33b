/*
 * Shows the app list from Plugin.GetListMoreApp as a two-column grid, with a back button that pops
 * the navigation stack. The RecyclerView is looked up again for each setup step, and the layout
 * manager, adapter and item decoration are attached to that same view.
 */
package com.norrolin.lichviet.game.pikachu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norrolin.vdframework_android.notification.Plugin
import com.minotro.lichvietnam.R

class MoreGameFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pikachu_layout_more_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the RecyclerView that adapter changes won't resize it, so item updates skip a full
        // relayout.
        requireView().findViewById<RecyclerView>(R.id.layout_moregame_recyclerview)
            .setHasFixedSize(true)
        // Two columns; the item decoration below is also built with 2.
        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.layout_moregame_recyclerview)
            .setLayoutManager(layoutManager)
        val moreGameAdapter = MoreGameAdapter(
            context,
            Plugin.GetListMoreApp()
        )
        requireView().findViewById<RecyclerView>(R.id.layout_moregame_recyclerview)
            .setAdapter(moreGameAdapter)
        requireView().findViewById<RecyclerView>(R.id.layout_moregame_recyclerview)
            .addItemDecoration(GridSpacingItemDecoration(2, 0, true))
        requireView().findViewById<ImageView>(R.id.layout_moregame_btnback).setOnClickListener {
            // Returns to whichever destination opened this screen.
            findNavController().popBackStack()
        }
    }
}
