/*
 * Loads the ad host list from the adhosts.txt asset on AsyncTask's background thread, one trimmed
 * entry per line. It then publishes the whole set at once through the static hosts field.
 */
package app.vpn.task;

import android.os.AsyncTask;

import com.selritor.freevpn.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdBlocker extends AsyncTask<String, Void, Set<String>> {

    /**
     * Volatile, so a set assigned on the background thread is seen by other threads. It starts
     * empty, so lookups made before loading ends match nothing.
     */
    public static volatile Set<String> hosts = Collections.emptySet();

    public final MainActivity activity;

    public AdBlocker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Set<String> doInBackground(String... params) {
        Set<String> loaded = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("adhosts.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Duplicate lines collapse into one entry. A blank line adds the empty string.
                loaded.add(line.trim());
            }
        } catch (IOException e) {
            // On a read error, the lines read so far are still published below.
            e.printStackTrace();
        }
        // The set is swapped in whole rather than filled in place, so readers never see it
        // half-built.
        hosts = loaded;
        return loaded;
    }
}
