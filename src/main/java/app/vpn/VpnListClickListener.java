/*
 * Forwards each click on the view it is attached to the list fragment's toggleVisibility, with no
 * other work.
 */
package app.vpn;

import android.view.View;

import com.selritor.freevpn.FrameLayoutListVPN;

public class VpnListClickListener implements View.OnClickListener {

    public final FrameLayoutListVPN fragment;

    public VpnListClickListener(FrameLayoutListVPN fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleVisibility();
    }
}
