package com.norrolin.lichviet.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Common parent of the full-screen tool dialogs (tử vi, giải mộng, ngày tốt, lì xì, ...).
 */
public class BaseDialogFragment extends DialogFragment {
}
