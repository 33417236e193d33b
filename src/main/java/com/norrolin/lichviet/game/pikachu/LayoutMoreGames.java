/*
 * An overlay built in code that lists Plugin.GetListMoreApp() in a two-column grid through
 * MoreGameAdapter. Its back button detaches it from its parent, so it must be added to a ViewGroup
 * before that button is tapped.
 */
package com.norrolin.lichviet.game.pikachu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrolin.vdframework_android.notification.Plugin;
import com.minotro.lichvietnam.R;

/** The more-games list as an overlay over the game menu; its back button removes it. */
public class LayoutMoreGames extends FrameLayout {

    public LayoutMoreGames(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pikachu_layout_more_game, this, true);
        // Being clickable, the overlay takes touches itself instead of passing them to the views
        // beneath.
        setClickable(true);
        RecyclerView recyclerView = findViewById(R.id.layout_moregame_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(new MoreGameAdapter(context, Plugin.GetListMoreApp()));
        // With spacing 0 every offset works out to zero, so the grid has no gaps.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 0, true));
        findViewById(R.id.layout_moregame_btnback).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(LayoutMoreGames.this);
            }
        });
    }
}
