/*
 * Lists the server countries in a RecyclerView. Each row is a padded TextView that shows the
 * country's name with its flag drawable on the left. The row itself is the click handler and
 * forwards each tap, with the row's adapter position, to the one registered OnItemClickListener.
 */
package app.vpn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritor.freevpn.MainActivity;
import com.squareup.moshi.Utils;

import java.util.List;

public class VpnCountryAdapter extends RecyclerView.Adapter<VpnCountryAdapter.Row> {

    public final MainActivity activity;
    /**
     * Takes the list held by Utils.countries when the adapter is built, so Utils.start must
     * already have run; otherwise this is null and getItemCount throws NullPointerException.
     */
    public List<CountryConfig> countries = Utils.countries;
    public OnItemClickListener listener;

    public VpnCountryAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // These values are raw pixels, not dp, so the padding looks smaller on denser screens.
        row.setPadding(16, 16, 16, 16);
        return new Row(row);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        CountryConfig country = countries.get(position);
        TextView view = (TextView) row.itemView;
        view.setText(country.name);
        // The code is lowercased to form a drawable name, e.g. "US" gives "us" and R.drawable.us.
        // When no such drawable exists, getIdentifier returns 0, and 0 means no left drawable is
        // shown.
        view.setCompoundDrawablesWithIntrinsicBounds(activity.getResources()
                .getIdentifier(country.code.toLowerCase(), "drawable", activity.getPackageName()), 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class Row extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Row(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnItemClickListener must be called before any tap, or this throws
            // NullPointerException. getAdapterPosition gives NO_POSITION (-1) while the adapter's
            // layout is pending.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
