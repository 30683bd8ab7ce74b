/*
 * Parses the servers.json asset with Moshi into the static countries list. That list must be
 * filled before VpnCountryAdapter is created, because the adapter reads it when it is built.
 */
package com.squareup.moshi;

import android.content.Context;

import app.vpn.CountryConfig;

import java.io.IOException;
import java.util.List;

import okio.Okio;

public class Utils {

    public static List<CountryConfig> countries;

    public static void start(Context context) {
        JsonAdapter<List<CountryConfig>> adapter = new Moshi.Builder().build()
                .adapter(Types.newParameterizedType(List.class, CountryConfig.class));
        try (JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(context.getAssets().open("servers.json"))))) {
            // A JSON null at the top level would leave countries null rather than empty.
            countries = adapter.fromJson(reader);
        } catch (IOException e) {
            // Read failures become unchecked, so startup stops here instead of going on with a
            // missing list.
            throw new IllegalStateException("Cannot read the server list", e);
        }
    }
}
