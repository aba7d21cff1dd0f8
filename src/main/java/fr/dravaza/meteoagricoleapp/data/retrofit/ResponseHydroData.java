/*
 * Holds seven position-aligned lists and converts them into HydroData records. toHydroData walks
 * VilleName, and for each non-null name at index i it reads position i of every other list. A list
 * that is null, too short, or holds null there gives 0, 0.0 or an empty string instead. The record
 * id is then built from the name, latitude and longitude. Null names are skipped but still use up
 * an index, which keeps the other lists aligned. Every list starts empty, but the setters may
 * replace any of them with null.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import fr.dravaza.meteoagricoleapp.data.realm.HydroData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class ResponseHydroData {

    /**
     * VilleName drives the conversion: its length caps how many records come out, and entries in
     * the other lists beyond that length are ignored.
     */
    @Nullable
    private ArrayList<String> VilleName;
    @Nullable
    private ArrayList<Double> VilleLat;
    @Nullable
    private ArrayList<Double> VilleLong;
    @Nullable
    private ArrayList<Integer> tot1;
    @Nullable
    private ArrayList<Integer> pourc1;
    @Nullable
    private ArrayList<String> txt1;
    @Nullable
    private ArrayList<Integer> colorIcon;

    public ResponseHydroData() {
        this.VilleName = new ArrayList<>();
        this.VilleLat = new ArrayList<>();
        this.VilleLong = new ArrayList<>();
        this.tot1 = new ArrayList<>();
        this.pourc1 = new ArrayList<>();
        this.txt1 = new ArrayList<>();
        this.colorIcon = new ArrayList<>();
    }

    @Nullable
    public final ArrayList<String> getVilleName() {
        return this.VilleName;
    }

    public final void setVilleName(@Nullable ArrayList<String> list) {
        this.VilleName = list;
    }

    @Nullable
    public final ArrayList<Double> getVilleLat() {
        return this.VilleLat;
    }

    public final void setVilleLat(@Nullable ArrayList<Double> list) {
        this.VilleLat = list;
    }

    @Nullable
    public final ArrayList<Double> getVilleLong() {
        return this.VilleLong;
    }

    public final void setVilleLong(@Nullable ArrayList<Double> list) {
        this.VilleLong = list;
    }

    @Nullable
    public final ArrayList<Integer> getTot1() {
        return this.tot1;
    }

    public final void setTot1(@Nullable ArrayList<Integer> tot1) {
        this.tot1 = tot1;
    }

    @Nullable
    public final ArrayList<Integer> getPourc1() {
        return this.pourc1;
    }

    public final void setPourc1(@Nullable ArrayList<Integer> pourc1) {
        this.pourc1 = pourc1;
    }

    @Nullable
    public final ArrayList<String> getTxt1() {
        return this.txt1;
    }

    public final void setTxt1(@Nullable ArrayList<String> txt1) {
        this.txt1 = txt1;
    }

    @Nullable
    public final ArrayList<Integer> getColorIcon() {
        return this.colorIcon;
    }

    public final void setColorIcon(@Nullable ArrayList<Integer> colorIcon) {
        this.colorIcon = colorIcon;
    }

    /**
     * Builds a new list on each call; it is empty when VilleName is null or empty, and no field of
     * this object is modified.
     */
    @NotNull
    public final ArrayList<HydroData> toHydroData() {
        ArrayList<HydroData> result = new ArrayList<>();
        ArrayList<String> names = this.VilleName;
        if (names != null) {
            int i = 0;

            for (String it : names) {
                int index = i++;
                // A negative index can only come from int overflow of the counter, so the loop
                // stops with an exception instead of reading wrong positions.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                String description = null;
                if (it != null) {

                    HydroData hydroData = new HydroData();

                    hydroData.setName(it);

                    // missing entries default to 0
                    ArrayList<Double> coordinates = this.VilleLat;
                    // Example: with VilleLat [45.1] and index 1, getOrNull returns null, so the
                    // latitude becomes 0.0 instead of an exception being thrown.
                    Double latitude = coordinates != null ? CollectionsKt.getOrNull(coordinates, index) : null;
                    hydroData.setLatitude(latitude != null ? latitude : 0.0);

                    coordinates = this.VilleLong;
                    Double longitude = coordinates != null ? CollectionsKt.getOrNull(coordinates, index) : null;
                    hydroData.setLongitude(longitude != null ? longitude : 0.0);

                    ArrayList<Integer> values = this.tot1;
                    Integer quantity = values != null ? CollectionsKt.getOrNull(values, index) : null;
                    hydroData.setQuantity(quantity != null ? quantity : 0);

                    values = this.pourc1;
                    Integer percent = values != null ? CollectionsKt.getOrNull(values, index) : null;
                    hydroData.setPercent(percent != null ? percent : 0);

                    ArrayList<String> descriptions = this.txt1;
                    if (descriptions != null) {
                        description = CollectionsKt.getOrNull(descriptions, index);
                    }

                    // A null txt1, a short txt1 or a null entry all give an empty description.
                    hydroData.setDataDescription(description != null ? description : "");

                    values = this.colorIcon;
                    Integer colorIndicator = values != null ? CollectionsKt.getOrNull(values, index) : null;
                    // colorIcon is copied as a bare integer and is never checked against any
                    // range.
                    hydroData.setColorIndicator(colorIndicator != null ? colorIndicator : 0);


                    // The id is built after the defaults are applied, so a missing coordinate
                    // appears as 0.0. Example: name Lyon, latitude 45.7, longitude 4.8 gives
                    // Lyon_45.7_4.8. Two entries with the same name and coordinates get the same
                    // id.
                    hydroData.setId(hydroData.getName() + '_' + hydroData.getLatitude() + '_' + hydroData.getLongitude());

                    result.add(hydroData);

                }
            }
        }

        return result;
    }

}
