/*
 * Holds a rain-forecast response and converts it into a RainForecast with one RainForecastData for
 * each entry of minutesQuant. Besides commune, today and maj, toRainForecast reads only the four
 * per-minute lists; pluieHeure and the other header fields are used only through their accessors.
 * The conversion dates the forecast from today, or from the current time when today is null or
 * fails to parse. It then replaces the forecast's data list with the newly built entries. Both
 * branches build the same entries and differ only in the date.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;

import fr.dravaza.meteoagricoleapp.data.realm.RainForecast;
import fr.dravaza.meteoagricoleapp.data.realm.RainForecastData;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.ext.ExtensionsKt;

@Keep
public final class ResponseRainForecasts {
    @Nullable
    private String maj = "";

    @Nullable
    private Boolean success = false;

    @Nullable
    private String message = "";

    @Nullable
    private Integer latLongOk = 0;

    @Nullable
    private Integer timezone = 0;

    @Nullable
    private String today = "";

    @Nullable
    private String commune = "";

    @Nullable
    private Integer tenDaysAff = 0;

    @Nullable
    private String jourJ = "";

    @Nullable
    private String jourJAffiche = "";

    @Nullable
    private Integer dayFour = 0;

    /**
     * minutesQuant sets how many forecast entries are built. The other three per-minute lists are
     * read at the same positions and may be shorter or null.
     */
    @Nullable
    private ArrayList<Double> minutesQuant = new ArrayList<>();

    @Nullable
    private ArrayList<Integer> minutesProb = new ArrayList<>();

    @Nullable
    private ArrayList<String> legendeMinutes = new ArrayList<>();

    @Nullable
    private ArrayList<String> minutesType = new ArrayList<>();

    @Nullable
    private Integer pluieHeure = 0;

    @Nullable
    public final String getMaj() {
        return this.maj;
    }

    public final void setMaj(@Nullable String maj) {
        this.maj = maj;
    }

    @Nullable
    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(@Nullable Boolean success) {
        this.success = success;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final Integer getLatLongOk() {
        return this.latLongOk;
    }

    public final void setLatLongOk(@Nullable Integer latLongOk) {
        this.latLongOk = latLongOk;
    }

    @Nullable
    public final Integer getTimezone() {
        return this.timezone;
    }

    public final void setTimezone(@Nullable Integer timezone) {
        this.timezone = timezone;
    }

    @Nullable
    public final String getToday() {
        return this.today;
    }

    public final void setToday(@Nullable String today) {
        this.today = today;
    }

    @Nullable
    public final String getCommune() {
        return this.commune;
    }

    public final void setCommune(@Nullable String commune) {
        this.commune = commune;
    }

    @Nullable
    public final Integer getTenDaysAff() {
        return this.tenDaysAff;
    }

    public final void setTenDaysAff(@Nullable Integer tenDaysAff) {
        this.tenDaysAff = tenDaysAff;
    }

    @Nullable
    public final String getJourJ() {
        return this.jourJ;
    }

    public final void setJourJ(@Nullable String jourJ) {
        this.jourJ = jourJ;
    }

    @Nullable
    public final String getJourJAffiche() {
        return this.jourJAffiche;
    }

    public final void setJourJAffiche(@Nullable String jourJAffiche) {
        this.jourJAffiche = jourJAffiche;
    }

    @Nullable
    public final Integer getDayFour() {
        return this.dayFour;
    }

    public final void setDayFour(@Nullable Integer dayFour) {
        this.dayFour = dayFour;
    }

    @Nullable
    public final ArrayList<Double> getMinutesQuant() {
        return this.minutesQuant;
    }

    public final void setMinutesQuant(@Nullable ArrayList<Double> minutesQuant) {
        this.minutesQuant = minutesQuant;
    }

    @Nullable
    public final ArrayList<Integer> getMinutesProb() {
        return this.minutesProb;
    }

    public final void setMinutesProb(@Nullable ArrayList<Integer> minutesProb) {
        this.minutesProb = minutesProb;
    }

    @Nullable
    public final ArrayList<String> getLegendeMinutes() {
        return this.legendeMinutes;
    }

    public final void setLegendeMinutes(@Nullable ArrayList<String> legendeMinutes) {
        this.legendeMinutes = legendeMinutes;
    }

    @Nullable
    public final ArrayList<String> getMinutesType() {
        return this.minutesType;
    }

    public final void setMinutesType(@Nullable ArrayList<String> minutesType) {
        this.minutesType = minutesType;
    }

    @Nullable
    public final Integer getPluieHeure() {
        return this.pluieHeure;
    }

    public final void setPluieHeure(@Nullable Integer pluieHeure) {
        this.pluieHeure = pluieHeure;
    }

    /**
     * Never returns null. Each entry's id uses whatever id the forecast reports after being
     * constructed from commune and today.
     */
    @NotNull
    public final RainForecast toRainForecast() {
        // commune and today go to the constructor unchanged, even when null, while maj is replaced
        // by an empty string when null.
        RainForecast forecast = new RainForecast(this.commune, this.today);
        String text = this.maj;
        if (text == null) {
            text = "";
        }

        Date date;
        forecast.setLatestUpdate(text);
        text = this.today;
        if (text != null) {
            Date parsedDate = ExtensionsKt.parseDate(text);
            if (parsedDate != null) {
                date = parsedDate;
                forecast.setDate(date);
                // Entries are collected in a separate list first, so the forecast's own list is
                // only changed once all of them are built.
                ArrayList<RainForecastData> dataList = new ArrayList<>();
                ArrayList quantities = this.minutesQuant;
                if (quantities != null) {
                    int i = 0;

                    // The loop item is not used; the quantity is read again by index from
                    // minutesQuant, so a null element there becomes 0.0 instead of failing.
                    for (Object item : quantities) {
                        int index = i++;
                        if (index < 0) {
                            // A negative index can only come from int overflow of the counter, so
                            // the exception stops any misaligned reads.
                            CollectionsKt.throwIndexOverflow();
                        }

                        RainForecastData data = new RainForecastData();
                        // missing entries default to 0 or ""
                        ArrayList<Double> quantityList = this.minutesQuant;
                        Double quantity = quantityList != null ? CollectionsKt.getOrNull(quantityList, index) : null;
                        data.setQuantity(quantity != null ? quantity : 0.0);

                        ArrayList<Integer> probabilities = this.minutesProb;
                        Integer probability = probabilities != null ? CollectionsKt.getOrNull(probabilities, index) : null;
                        // Example: with three quantities and minutesProb [40, 60], the
                        // probabilities come out as 40, 60 and 0.
                        data.setProbabilty(probability != null ? probability : 0);

                        ArrayList<String> texts = this.legendeMinutes;
                        String value = null;
                        if (texts != null) {
                            value = CollectionsKt.getOrNull(texts, index);
                        }

                        // A missing legend becomes an empty string, and the id below is built from
                        // this value.
                        data.setLegend(value != null ? value : "");

                        texts = this.minutesType;
                        value = null;
                        if (texts != null) {
                            value = CollectionsKt.getOrNull(texts, index);
                        }

                        // minutesType is read at the same index, so a shorter list leaves the
                        // trailing entries with an empty precipitation type.
                        data.setPrecipitationType(value != null ? value : "");

                        // The id combines the forecast id and the legend, so two entries with the
                        // same legend, including two empty ones, get the same id.
                        data.setId(forecast.getId() + '_' + data.getLegend());
                        dataList.add(data);
                    }
                }

                // clear then addAll replaces any data the forecast held from construction. The
                // result holds exactly this response's entries, or none when minutesQuant is null
                // or empty.
                forecast.getRainForecastData().clear();
                forecast.getRainForecastData().addAll(dataList);
                return forecast;
            }
        }

        // Fallback branch, reached when today is null or parseDate returns null. The forecast is
        // dated at the moment of conversion and the entries are built exactly as above, so any
        // change to one loop must be mirrored in the other.
        date = new Date();
        forecast.setDate(date);
        ArrayList<RainForecastData> dataList = new ArrayList<>();

        ArrayList quantities = this.minutesQuant;
        if (quantities != null) {
            int i = 0;

            for (Object item : quantities) {
                int index = i++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                RainForecastData data = new RainForecastData();
                ArrayList<Double> quantityList = this.minutesQuant;
                Double quantity = quantityList != null ? CollectionsKt.getOrNull(quantityList, index) : null;
                data.setQuantity(quantity != null ? quantity : 0.0);

                ArrayList<Integer> probabilities = this.minutesProb;
                Integer probability = probabilities != null ? CollectionsKt.getOrNull(probabilities, index) : null;
                data.setProbabilty(probability != null ? probability : 0);

                ArrayList<String> texts = this.legendeMinutes;
                String value = null;
                if (texts != null) {
                    value = CollectionsKt.getOrNull(texts, index);
                }

                data.setLegend(value != null ? value : "");

                texts = this.minutesType;
                value = null;
                if (texts != null) {
                    value = CollectionsKt.getOrNull(texts, index);
                }

                data.setPrecipitationType(value != null ? value : "");

                // The id is built the same way as in the parsed branch, from the forecast id and
                // the defaulted legend.
                data.setId(forecast.getId() + '_' + data.getLegend());
                dataList.add(data);
            }
        }

        forecast.getRainForecastData().clear();
        forecast.getRainForecastData().addAll(dataList);
        return forecast;
    }
}
