/*
 * Hosts the connect fragment and the server-list fragment and drives the OpenVPN service from
 * them. Both fragments register themselves on the activity in onActivityCreated. The list
 * fragment's setup then calls selectServer, which reads listFragment.adapter and updates
 * vpnFragment, so both must be registered by then. Connecting turns the chosen server's Base64
 * config into a saved VpnProfile and launches it. VpnStatus callbacks store the state string and
 * format byte counts, then post UI work to the UI thread. The service binder is bound in onResume
 * and released in onPause.
 */
package com.selritor.freevpn;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.squareup.moshi.Utils;

import app.vpn.ConnectPreparer;
import app.vpn.CountryConfig;
import app.vpn.VpnServiceConnection;
import app.vpn.StatusListener;
import app.vpn.ConnectionStatusRunnable;
import app.vpn.SetStatusTextRunnable;
import app.vpn.task.AdBlocker;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import hotchemi.android.rate.AppRate;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Main activity with different fragments and VPN functionality
 */

public class MainActivity extends AppCompatActivity implements VpnStatus.StateListener, VpnStatus.ByteCountListener {

    public static String getDisconnectedState() {
        return STATE_DISCONNECTED;
    }

    public static String getConnectedState() {
        return STATE_CONNECTED;
    }

    public static String getNoProcessState() {
        return STATE_NOPROCESS;
    }
    /**
     * State strings are compared with equals against the state received in updateState. NOPROCESS and
     * DISCONNECTED both show the disconnected UI.
     */
    public static String STATE_CONNECTED = "CONNECTED";
    public static String STATE_DISCONNECTED = "DISCONNECTED";
    public static String STATE_NOPROCESS = "NOPROCESS";

    public IOpenVPNServiceInternal vpnService;

    public int selectedIndex;
    public CountryConfig currentServer;
    public FrameLayoutVPN vpnFragment;
    public FrameLayoutListVPN listFragment;

    public boolean connectRequested;
    /**
     * Starts as NOPROCESS, which updateVpnFragment shows as disconnected. updateState overwrites
     * it with each state string that VpnStatus reports.
     */
    public String state = "NOPROCESS";

    /**
     * Stores and returns the binder. While vpnService is null, stopVpnConnection skips the remote
     * stop call.
     */
    public static IOpenVPNServiceInternal setVpnService(MainActivity activity, IOpenVPNServiceInternal service) {
        activity.vpnService = service;
        return service;
    }

    public static void refreshState(MainActivity activity) {
        activity.updateVpnFragment();
    }

    /**
     * CONNECTED maps to 1, NOPROCESS or DISCONNECTED map to 2, and any other string maps to 0,
     * which the fragment shows as connecting. vpnFragment must already be set by
     * FrameLayoutVPN.setupViews.
     */
    public final void updateVpnFragment() {
        if (state.equals(STATE_CONNECTED)) {
            vpnFragment.updateState(1);
        } else if (state.equals(STATE_NOPROCESS) || state.equals(STATE_DISCONNECTED)) {
            vpnFragment.updateState(2);
        } else {
            vpnFragment.updateState(0);
        }
    }

    /**
     * When App.a is false, this sets it and starts a connection. Otherwise it stops and clears it.
     * connectRequested is cleared after a start, so a later selectServer reconnects only if a list
     * click sets the flag again.
     */
    public void toggleVpn() {
        if (!App.a) {
            // Set before startVpn, whose failure path clears it again.
            App.a = true;
            startVpn();
            connectRequested = false;
        } else {
            stopVpn();
            App.a = false;
        }
    }

    /**
     * A CONNECTED state turns this into a stop. Otherwise it decodes currentServer.randomConfig()
     * from Base64, parses it into a VpnProfile, and overrides the name and credentials. It then
     * registers and saves the profile with ProfileManager and launches it. Any exception along the
     * way is logged and App.a is reset, so the next toggle tries to start again.
     */
    public final void startVpn() {
        if (state.equals(STATE_CONNECTED)) {
            stopVpn();
            return;
        }
        try {
            ConnectPreparer.prepare(this);
            byte[] data = Base64.decode(this.currentServer.randomConfig(), Base64.DEFAULT);
            BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)));
            ConfigParser cp = new ConfigParser();
            cp.parseConfig(br);
            VpnProfile vp = cp.convertProfile();
            ProfileManager pm = ProfileManager.getInstance(this);
            // The profile fields are set before the profile is added, saved and launched.
            vp.mName = Build.MODEL;
            vp.mUsername = "vpn";
            vp.mPassword = "vpn";
            pm.addProfile(vp);
            pm.saveProfile(this, vp);
            pm.saveProfileList(this);
            // launchProfile passes only the profile's UUID string in the intent.
            launchProfile(vp);
        } catch (Exception e) {
            VpnStatus.logException(e);
            App.a = false;
        }
    }

    public void stopVpn() {
        stopVpnConnection();
    }

    /**
     * The profile is marked disconnected in ProfileManager even when no service is bound. A
     * RemoteException from the service is only logged.
     */
    public void stopVpnConnection() {
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        IOpenVPNServiceInternal service = this.vpnService;
        if (service != null) {
            try {
                service.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }
        }
    }

    /**
     * selectedIndex must be a valid index into adapter.countries. With a pending request and App.a
     * true, the first toggle stops and clears App.a, and the second toggle starts on the new
     * server. With App.a false, only the single start runs.
     */
    public void selectServer() {
        currentServer = listFragment.adapter.countries.get(selectedIndex);
        vpnFragment.updateCountry();
        if (connectRequested) {
            if (App.a)
                toggleVpn();
            toggleVpn();
        }
    }

    /**
     * Created by the field initializer before onCreate; this same instance is bound in onResume
     * and unbound in onPause.
     */
    public ServiceConnection serviceConnection = new VpnServiceConnection(this);

    @Override
    public void onBackPressed() {
        // super is not called, so Back only hides a visible server list and never finishes the
        // activity.
        if (listFragment.isVisible())
            listFragment.toggleVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new AdBlocker(this).execute("");

        Utils.start(this);

        AppRate al = AppRate.with(this);
        // Rate prompt thresholds: no install-day wait, 3 launches and a 2-day remind interval.
        // showRateDialogIfMeetsConditions in onResume checks them.
        al.setInstallDays(0);
        al.setLaunchTimes(3);
        al.setRemindInterval(2);
        al.setShowLaterButton(true);
        al.setDebug(false);
        al.setOnClickButtonListener(new StatusListener(this));
        al.monitor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both listeners added here are removed in onStop, and the service bound below is unbound
        // in onPause.
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unbindService(serviceConnection);
    }

    @Override
    public void onStop() {

        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        super.onStop();
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        // Only the state string is kept; the fragment update is deferred to the UI thread through
        // runOnUiThread.
        this.state = state;
        this.runOnUiThread(new ConnectionStatusRunnable(this));
    }

    @Override
    public void setConnectedVPN(String message) {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // The diffs are halved before formatting. For example, diffIn 2048 is formatted from 1024,
        // while in and out are formatted as given.
        String statusLine = String.format(getString(R.string.statusline_bytecount),
                OpenVPNService.humanReadableByteCount(in, false, getResources()),
                OpenVPNService.humanReadableByteCount(diffIn / 2, true, getResources()),
                OpenVPNService.humanReadableByteCount(out, false, getResources()),
                OpenVPNService.humanReadableByteCount(diffOut / 2, true, getResources()));
        this.runOnUiThread(new SetStatusTextRunnable(this, statusLine));
    }

    public static String getState(MainActivity activity){
        return activity.state;
    }

    public void launchProfile(VpnProfile profile){
        Intent shortcutIntent = new Intent(getApplicationContext(), LaunchVPN.class);
        shortcutIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.getUUID().toString());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        startActivity(shortcutIntent);
    }
}
