// Stand-in for the android-wheel (kankan) OnWheelChangedListener: told each time the wheel's current
// item changes, while it scrolls too.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
