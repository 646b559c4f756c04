// Stand-in for android-spinnerwheel (antistatic.spinnerwheel) WheelViewAdapter: the items a wheel
// shows, one View per item.
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index; convertView, when not null, is an earlier view to reuse. */
    View getItem(int index, View convertView, ViewGroup parent);
}
