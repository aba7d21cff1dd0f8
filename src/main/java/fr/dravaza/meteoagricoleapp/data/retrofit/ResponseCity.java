/*
 * Holds two parallel lists from a city lookup, names in commune and postal codes in cp. toCities
 * turns them into City objects with the country fixed to FR. Each non-null name at position i is
 * paired with cp's entry at i. The code is an empty string when cp is null, is shorter, or holds
 * null at that position.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import fr.dravaza.meteoagricoleapp.data.realm.City;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class ResponseCity {

    @Nullable
    private ArrayList<String> commune;
    @Nullable
    private ArrayList<String> cp;

    public ResponseCity() {
        this.commune = new ArrayList();
        this.cp = new ArrayList();
    }

    @Nullable
    public final ArrayList<String> getCommune() {
        return this.commune;
    }

    public final void setCommune(@Nullable ArrayList<String> commune) {
        this.commune = commune;
    }

    @Nullable
    public final ArrayList<String> getCp() {
        return this.cp;
    }

    public final void setCp(@Nullable ArrayList<String> cp) {
        this.cp = cp;
    }

    @NotNull
    public final List<City> toCities() {
        ArrayList<City> cities = new ArrayList<>();
        ArrayList<String> communes = this.commune;
        if (communes != null) {
            int i = 0;

            for (String it : communes) {
                // The index advances even for null names, so skipping one keeps later names
                // aligned with their postal codes. A negative index means the int counter
                // overflowed.
                int index = i++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                String postalCode = null;
                if (it != null) {

                    String cityName = it;

                    ArrayList<String> postalCodes = this.cp;
                    if (postalCodes != null) {
                        // getOrNull returns null past the end instead of throwing. Example:
                        // commune [A, B] with cp [75001] gives A with 75001, then B with an empty
                        // code.
                        postalCode = CollectionsKt.getOrNull(postalCodes, index);
                    }

                    City city = new City(cityName, postalCode == null ? "" : postalCode, "FR");

                    cities.add(city);

                }
            }
        }
        return cities;
    }

}
