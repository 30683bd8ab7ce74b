// Stand-in for the VPN library's tunnel service (a device): it moves no traffic, only reports states.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Binder;
import android.os.IBinder;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;

import java.util.Locale;

public class OpenVPNService extends Service {

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder implements IOpenVPNServiceInternal {
        @Override
        public void stopVPN(boolean replaceConnection) {
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return "de.blinkt.openvpn.START_SERVICE".equals(intent.getAction()) ? binder : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports connected at once and moves no traffic, unlike the library's service, which
        // builds a tunnel.
        VpnProfile profile = ProfileManager.getInstance(this).get(intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        VpnStatus.updateStateString("CONNECTING", profile.server + ":" + profile.port, 0, ConnectionStatus.LEVEL_CONNECTING);
        VpnStatus.updateStateString("CONNECTED", profile.mName, 0, ConnectionStatus.LEVEL_CONNECTED);
        VpnStatus.updateByteCount(0, 0);
        return START_NOT_STICKY;
    }

    /** A byte count as readable text; a rate is shown in bits per second. */
    public static String humanReadableByteCount(long count, boolean rate, Resources res) {
        double value = rate ? count * 8 : count;
        int base = rate ? 1000 : 1024;
        int step = 0;
        for (; value >= base && step < 3; step++) {
            value /= base;
        }
        // Ignores res: the library reads its unit texts from resources, while this stub builds
        // English units itself.
        String unit = (" kMG".charAt(step) + (rate ? "bit/s" : "B")).trim();
        return String.format(Locale.US, step == 0 ? "%.0f %s" : "%.1f %s", value, unit);
    }
}
