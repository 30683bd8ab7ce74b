// Stand-in for the VPN library's config parser: an option a line, comments, <tag> blocks.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigParser {

    private final Map<String, String> options = new LinkedHashMap<>();

    public void parseConfig(BufferedReader reader) throws IOException {
        String tag = null;
        StringBuilder block = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (tag != null) {
                if (line.equals("</" + tag + ">")) {
                    options.put(tag, block.toString());
                    tag = null;
                    block.setLength(0);
                } else {
                    block.append(line).append('\n');
                }
            } else if (line.startsWith("<") && line.endsWith(">")) {
                tag = line.substring(1, line.length() - 1);
            } else if (!line.isEmpty() && !line.startsWith("#") && !line.startsWith(";")) {
                String[] parts = line.split("\\s+", 2);
                options.putIfAbsent(parts[0], parts.length > 1 ? parts[1] : "");
            }
        }
    }

    public VpnProfile convertProfile() throws IOException {
        String remote = options.get("remote");
        if (remote == null) {
            // The library's parser reports such config errors with its own ConfigParseError; this
            // stub throws IOException instead.
            throw new IOException("No remote in the config");
        }
        String[] parts = remote.split("\\s+");
        VpnProfile profile = new VpnProfile();
        profile.server = parts[0];
        profile.port = parts.length > 1 ? parts[1] : "1194";
        return profile;
    }
}
