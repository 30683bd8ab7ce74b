// Stand-in for the VPN library's launch activity: starts the service for the given profile.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LaunchVPN extends Activity {

    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";

    /**
     * Starts the service at once, skipping the VpnService consent step that the library's
     * LaunchVPN goes through.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra(EXTRA_KEY);
        ProfileManager manager = ProfileManager.getInstance(this);
        if (manager.get(uuid) == null) {
            VpnStatus.updateStateString("NOPROCESS", "Unknown profile " + uuid, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        } else {
            manager.connectedProfile = uuid;
            startService(new Intent(this, OpenVPNService.class).putExtra(EXTRA_KEY, uuid));
        }
        finish();
    }
}
