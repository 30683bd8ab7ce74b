// Stand-in for the VPN library's bound-service interface.
package e.a.a.b;

import android.os.RemoteException;

public interface f_2 {

    /** Stops the VPN. */
    void a(boolean replaceConnection) throws RemoteException;
}
