/*
 * Abstract dialog fragment base that fixes the theme of every subclass to one board style
 * resource.
 */
package com.norrolin.lichviet.homefeaturevideo.youtube.common;

import com.minotro.lichvietnam.R;
import com.norrolin.lichviet.fragment.BaseDialogFragment;

public abstract class BlackBoardDialogFragment extends BaseDialogFragment {
    @Override public int getTheme() {
        return R.style.Toro_Theme_Board;
    }
}
