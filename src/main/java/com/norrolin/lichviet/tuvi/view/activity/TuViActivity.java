package com.norrolin.lichviet.tuvi.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrolin.lichviet.activity.BaseActivity;
import com.norrolin.lichviet.tuvi.view.fragment.AnSaoTuViFragment;
import com.minotro.lichvietnam.R;

/**
 * The tử vi chart ("Lá số tử vi"): opens on the birth-data form; the chart and its detail screens
 * stack over it in one container, which the screens address either as R.id.child_fragment_container
 * or by the fixed id 10101010.
 */
public class TuViActivity extends BaseActivity {

    private static final int CONTAINER_ID = 10101010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuvi);
        if (savedInstanceState == null) {
            Fragment fragment = new AnSaoTuViFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.child_fragment_container, fragment, AnSaoTuViFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id == CONTAINER_ID ? R.id.child_fragment_container : id);
    }
}
