/*
 * Asks for VPN consent. VpnService.prepare gives an intent only when consent is still needed, and
 * that intent is started with request code 0.
 */
package app.vpn;

import android.content.Intent;
import android.net.VpnService;

import com.selritor.freevpn.MainActivity;

public class ConnectPreparer {

    public static void prepare(MainActivity activity) {
        Intent intent = VpnService.prepare(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, 0);
        }
    }
}
