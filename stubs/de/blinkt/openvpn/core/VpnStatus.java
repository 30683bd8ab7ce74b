// Stand-in for the VPN library's status hub: tells its listeners of each state and byte count.
package e.a.a.b;

import android.util.Log;

import de.blinkt.openvpn.core.ConnectionStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class H {

    public interface d_2 {
        void a(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void a(String uuid);
    }

    public interface a_2 {
        void a(long in, long out, long diffIn, long diffOut);
    }

    private static final List<d_2> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<a_2> byteListeners = new CopyOnWriteArrayList<>();

    private static String state = "NOPROCESS", message = "";
    private static int resId;
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long totalIn, totalOut;

    public static synchronized void a(d_2 listener) {
        stateListeners.add(listener);
        listener.a(state, message, resId, level);
    }

    public static void b(d_2 listener) {
        stateListeners.remove(listener);
    }

    public static void a(a_2 listener) {
        byteListeners.add(listener);
    }

    public static void b(a_2 listener) {
        byteListeners.remove(listener);
    }

    public static void a(Throwable e) {
        Log.e("H", e.getMessage(), e);
    }

    public static synchronized void a(String newState, String logmessage, int localizedResId, ConnectionStatus newLevel) {
        state = newState;
        message = logmessage;
        resId = localizedResId;
        level = newLevel;
        for (d_2 listener : stateListeners) {
            listener.a(state, message, resId, level);
        }
    }

    public static synchronized void a(long in, long out) {
        for (a_2 listener : byteListeners) {
            listener.a(in, out, in - totalIn, out - totalOut);
        }
        totalIn = in;
        totalOut = out;
    }
}
