// Stand-in for the VPN library's profile manager: keeps and saves the profiles.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import de.blinkt.openvpn.VpnProfile;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProfileManager {

    private static ProfileManager instance;

    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();
    public String connectedProfile;

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            // Ignores the context: the library's manager loads saved profiles on first use, while
            // this one starts empty.
            instance = new ProfileManager();
        }
        return instance;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }

    public void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.getUUID() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            VpnStatus.logException(e);
        }
    }

    public void saveProfileList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
        prefs.edit().putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        getInstance(context).connectedProfile = null;
    }
}
