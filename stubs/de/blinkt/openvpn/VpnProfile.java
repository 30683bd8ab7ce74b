// Stand-in for the VPN library's profile: what the config parser read, with a UUID of its own.
package e.a.a;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class i implements Serializable {

    public String e_3;
    public String C;
    public String B;
    public String server;
    public String port;
    public String protocol;
    public Map<String, String> options;

    private final UUID uuid = UUID.randomUUID();

    public UUID i() {
        return uuid;
    }
}
