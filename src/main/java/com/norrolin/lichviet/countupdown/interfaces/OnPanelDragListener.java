package com.norrolin.lichviet.countupdown.interfaces;

/** The sliding panel moved: progress 0 when collapsed, 1 when fully expanded. */
public interface OnPanelDragListener {
    void onDrag(float progress);
}
