/*
 * Callbacks for a film detail screen. They cover hiding and showing the top bar in view and list
 * modes, follow toggles carrying a film id, two kinds of back navigation, dismissing a dialog with
 * a changed flag, finishing by position, and film selection.
 */
package com.norrolin.lichviet.interfaces;

import android.view.View;
import android.widget.RelativeLayout;

import com.norrolin.lichviet.model.FilmModel;

public interface IDetailFilm {
    void hideTopBarTypeView(FilmModel filmModel, int paddingTop, View view, RelativeLayout relativeLayout);

    void showTopBarTypeView();

    void hideTopBarTypeList();

    void showTopBarTypeList();

    void onClickChangeFollowTypeView(boolean isFollow, String filmId);

    void onClickChangeFollowTypeList(boolean isFollow, String filmId);

    void onClickBackPreviousView();

    void onClickBack();

    void dismissDialog(boolean isChanged);

    void finishSuatChieuDetailActivity(int position);

    void onItemClick(FilmModel filmModel);
}
