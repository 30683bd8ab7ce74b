// Stand-in for the VPN library's application class: only the flag the activity flips.
package de.blinkt.openvpn.core;

public class App {

    public static boolean a;
}
