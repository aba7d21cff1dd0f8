/*
 * Holds the fields of a weather-alert response and converts them into a WeatherAlert. Every field
 * is nullable and starts as an empty string, false, zero or an empty list, so unset fields keep
 * these defaults; the setters can still store null. toWeatherAlert builds the alert from commune
 * and today and copies maj as the latest update. It dates the alert from today, or from the
 * current time when today is null or cannot be parsed. It then replaces the alert's colour,
 * department and content lists with the three alert lists.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import fr.dravaza.meteoagricoleapp.data.realm.WeatherAlert;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.ext.ExtensionsKt;

@Keep
public final class ResponseAlerts {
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
     * alerteCoul, alerteCP and alerteTxt are copied as three separate lists; the conversion never
     * checks that their lengths match.
     */
    @Nullable
    private ArrayList<String> alerteCoul = new ArrayList<>();

    @Nullable
    private ArrayList<String> alerteCP = new ArrayList<>();

    @Nullable
    private ArrayList<String> alerteTxt = new ArrayList<>();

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
    public final ArrayList<String> getAlerteCoul() {
        return this.alerteCoul;
    }

    public final void setAlerteCoul(@Nullable ArrayList<String> alerteCoul) {
        this.alerteCoul = alerteCoul;
    }

    @Nullable
    public final ArrayList<String> getAlerteCP() {
        return this.alerteCP;
    }

    public final void setAlerteCP(@Nullable ArrayList<String> alerteCP) {
        this.alerteCP = alerteCP;
    }

    @Nullable
    public final ArrayList<String> getAlerteTxt() {
        return this.alerteTxt;
    }

    public final void setAlerteTxt(@Nullable ArrayList<String> alerteTxt) {
        this.alerteTxt = alerteTxt;
    }

    /**
     * Never returns null, and both branches copy the lists the same way. The only difference is
     * the date: parsed from today, or new Date() at the moment of conversion.
     */
    @NotNull
    public final WeatherAlert toWeatherAlert() {
        // commune and today go to the constructor unchanged, even when null, while maj is replaced
        // by an empty string when null.
        WeatherAlert alert = new WeatherAlert(this.commune, this.today);
        String text = this.maj;
        if (text == null) {
            text = "";
        }

        Date date;
        alert.setLatestUpdate(text);
        text = this.today;
        if (text != null) {
            Date parsedDate = ExtensionsKt.parseDate(text);
            if (parsedDate != null) {
                date = parsedDate;
                alert.setDate(date);
                // Clearing before addAll makes each alert list hold exactly this response's
                // entries and nothing the WeatherAlert started with. A null source list leaves the
                // alert list empty.
                alert.getAlertColors().clear();
                ArrayList<String> colors = this.alerteCoul;
                if (colors != null) {
                    alert.getAlertColors().addAll(colors);
                }

                alert.getAlertDepartments().clear();
                ArrayList<String> departments = this.alerteCP;
                if (departments != null) {
                    alert.getAlertDepartments().addAll(departments);
                }

                alert.getAlertContent().clear();
                ArrayList<String> contents = this.alerteTxt;
                if (contents != null) {
                    alert.getAlertContent().addAll(contents);
                }

                return alert;
            }
        }

        // Fallback branch, reached when today is null or parseDate returns null. It copies the
        // lists exactly as above, so any change to one branch must be mirrored in the other.
        date = new Date();
        alert.setDate(date);
        alert.getAlertColors().clear();
        ArrayList<String> colors = this.alerteCoul;
        if (colors != null) {
            alert.getAlertColors().addAll(colors);
        }

        alert.getAlertDepartments().clear();
        ArrayList<String> departments = this.alerteCP;
        if (departments != null) {
            alert.getAlertDepartments().addAll(departments);
        }

        alert.getAlertContent().clear();
        ArrayList<String> contents = this.alerteTxt;
        if (contents != null) {
            alert.getAlertContent().addAll(contents);
        }

        return alert;
    }
}
