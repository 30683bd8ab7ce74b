/*
 * A server location with a name, a flag code and configs to pick from at random.
 */
package app.vpn;

import java.util.List;
import java.util.Random;

public class CountryConfig {

    public String name;
    public String code;
    public List<String> configs;

    public String randomConfig() {
        // An empty configs list makes nextInt(0) throw IllegalArgumentException.
        return configs.get(new Random().nextInt(configs.size()));
    }
}
