/*
 * Wraps a MainActivity.refreshState call for the held activity, so it runs only when, and on
 * whatever thread, this runnable is run.
 */
package app.vpn;

import com.selritor.freevpn.MainActivity;

public class ConnectionStatusRunnable implements Runnable {

    public final MainActivity activity;

    public ConnectionStatusRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshState(activity);
    }
}
