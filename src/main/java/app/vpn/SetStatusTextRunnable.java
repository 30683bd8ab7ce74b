/*
 * Holds a text and, when run, shows it in the activity's speed text view, so it must be run on the
 * UI thread.
 */
package app.vpn;

import com.selritor.freevpn.MainActivity;

public class SetStatusTextRunnable implements Runnable {

    public final MainActivity activity;
    public final String text;

    public SetStatusTextRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.vpnFragment.speedText.setText(text);
    }
}
