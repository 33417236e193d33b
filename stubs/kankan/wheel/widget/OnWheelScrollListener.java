// Stand-in for the android-wheel (kankan) OnWheelScrollListener: told when the wheel starts moving and
// when it has settled on an item.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
