// Stand-in for the VPN library's profile manager: keeps and saves the profiles.
package e.a.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import e.a.a.i;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class y {

    private static y instance;

    private final Map<String, i> profiles = new LinkedHashMap<>();
    public String connectedProfile;

    public static synchronized y c(Context context) {
        if (instance == null) {
            instance = new y();
        }
        return instance;
    }

    public void a(i profile) {
        profiles.put(profile.i().toString(), profile);
    }

    public i a(String uuid) {
        return profiles.get(uuid);
    }

    public void b(Context context, i profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(profile.i() + ".vp", Context.MODE_PRIVATE))) {
            out.writeObject(profile);
        } catch (IOException e) {
            H.a(e);
        }
    }

    public void f(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
        prefs.edit().putStringSet("vpnlist", new HashSet<>(profiles.keySet())).apply();
    }

    public static void g(Context context) {
        c(context).connectedProfile = null;
    }
}
