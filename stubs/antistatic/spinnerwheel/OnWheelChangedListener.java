// Stand-in for android-spinnerwheel (antistatic.spinnerwheel) OnWheelChangedListener: told when a
// wheel's current item changes (by dragging or by setCurrentItem).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {

    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
