/*
 * Handles a button press in the rate dialog library's prompt by only logging the button code, such
 * as -3 for neutral, tagged with the activity's class name.
 */
package app.vpn;

import android.util.Log;

import com.selritor.freevpn.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

public class StatusListener implements OnClickButtonListener {

    public final MainActivity activity;

    public StatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(int which) {
        Log.d(activity.getClass().getName(), Integer.toString(which));
    }
}
