// Stand-in for the VPN library's profile: what the config parser read, with a UUID of its own.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

public class VpnProfile implements Serializable {

    public String mName;
    public String mUsername;
    public String mPassword;
    public String server;
    public String port;

    private final UUID uuid = UUID.randomUUID();

    public UUID getUUID() {
        return uuid;
    }
}
