/*
 * Hands the bound VPN service to the activity through MainActivity.setVpnService. The binder is
 * cast to IOpenVPNServiceInternal on connect, and null is passed when the service disconnects, so
 * the activity must cope with a null service.
 */
package app.vpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selritor.freevpn.MainActivity;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;

public class VpnServiceConnection implements ServiceConnection {

    public final MainActivity activity;

    public VpnServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for a binder object that itself implements the interface, as the
        // in-process LocalBinder does. Any other binder would throw ClassCastException here.
        MainActivity.setVpnService(activity, (IOpenVPNServiceInternal) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity.setVpnService(activity, null);
    }
}
