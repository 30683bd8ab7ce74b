// Stand-in for the VPN library's bound-service interface.
package de.blinkt.openvpn.core;

import android.os.RemoteException;

public interface IOpenVPNServiceInternal {

    /** Stops the VPN. */
    void stopVPN(boolean replaceConnection) throws RemoteException;
}
