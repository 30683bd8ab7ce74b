package app.vpn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selritor.freevpn.MainActivity;

import e.a.a.b.f_2;

public class VpnServiceConnection implements ServiceConnection {

    public final MainActivity activity;

    public VpnServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MainActivity.setVpnService(activity, (f_2) service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity.setVpnService(activity, null);
    }
}
