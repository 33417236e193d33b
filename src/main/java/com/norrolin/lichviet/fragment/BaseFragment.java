package com.norrolin.lichviet.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's screens hosted as fragments; gives each a log tag named after it.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
}
