// Stand-in for the VPN library's status hub: tells its listeners of each state and byte count.
package de.blinkt.openvpn.core;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the last state and byte totals in static fields and passes each update to registered
 * listeners; new state listeners get the stored state at once, and byte listeners also get
 * differences from the previous totals.
 */
public class VpnStatus {

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteListeners = new CopyOnWriteArrayList<>();

    private static String state = "NOPROCESS", message = "";
    private static int resId;
    private static ConnectionStatus level = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long totalIn, totalOut;

    public static synchronized void addStateListener(StateListener listener) {
        stateListeners.add(listener);
        listener.updateState(state, message, resId, level);
    }

    public static void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        byteListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        byteListeners.remove(listener);
    }

    public static void logException(Throwable e) {
        Log.e("VpnStatus", e.getMessage(), e);
    }

    public static synchronized void updateStateString(String newState, String logmessage, int localizedResId, ConnectionStatus newLevel) {
        state = newState;
        message = logmessage;
        resId = localizedResId;
        level = newLevel;
        for (StateListener listener : stateListeners) {
            listener.updateState(state, message, resId, level);
        }
    }

    public static synchronized void updateByteCount(long in, long out) {
        for (ByteCountListener listener : byteListeners) {
            listener.updateByteCount(in, out, in - totalIn, out - totalOut);
        }
        totalIn = in;
        totalOut = out;
    }
}
