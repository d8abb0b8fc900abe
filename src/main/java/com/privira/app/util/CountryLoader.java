/*
 * Loads the country list once from the bundled asset country.txt into two parallel static arrays,
 * countries and countryNames, whose entries share an index. Each line holds semicolon-separated
 * fields; the first three build a Country and the third also becomes the display name.
 */
package com.privira.app.util;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public final class CountryLoader {
    public static void loadCountries(Resources resources) {
        // Returns early once loaded; a failed read leaves countries null, so the next call tries
        // again.
        if (countries != null) {
            return;
        }
        List<Country> list = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        InputStream is = null;
        try {
            is = resources.getAssets().open("country.txt");
            Reader reader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Example: the line "a;b;c" yields Country("a", "b", "c") and the name "c".
                final String[] data = line.split(";");
                list.add(new Country(data[0], data[1], data[2]));
                nameList.add(data[2]);
            }
            countries = list.toArray(new Country[list.size()]);
            countryNames = nameList.toArray(new String[nameList.size()]);
        } catch (IOException e) {
            // the lists stay unset when the asset cannot be read
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(is);
        }
    }

    public static String[] countryNames;
    public static Country[] countries;
}
