/*
 * Carries one day's place, sun, moon and saint values as nullable fields that start non-null, and
 * turns them into a TodayData object through toTodayData. Values come in through the setters,
 * which accept null, and the getters return them unchanged. toTodayData reads every field except
 * maj, message and success, and replaces each null with an empty string, 0.0 or the current date,
 * so the TodayData it builds never receives null. Each call creates a new TodayData and leaves
 * this object's fields as they were.
 */
package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import fr.dravaza.meteoagricoleapp.data.realm.TodayData;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.ext.ExtensionsKt;

@Keep
public final class ResponseTodayData {
    /**
     * Each String field starts as an empty string rather than null, but any setter can still store
     * null, so readers of the getters must allow for both.
     */
    @Nullable
    private String ageLune = "";
    @Nullable
    private String commune = "";
    @Nullable
    private String coucherLune = "";
    @Nullable
    private String coucherSoleil = "";
    @Nullable
    private String cp = "";
    @Nullable
    private String dernierQuartLune = "";
    @Nullable
    private String etatLune = "";
    /**
     * Starts at 0.0 and is copied into the moonlight value of TodayData; a null here is also
     * written there as 0.0.
     */
    @Nullable
    private Double illuminationLune = Double.valueOf(0.0d);
    @Nullable
    private String leverLune = "";
    @Nullable
    private String leverSoleil = "";
    /**
     * maj and message, like success, are only held and exposed here; toTodayData copies none of
     * the three.
     */
    @Nullable
    private String maj = "";
    @Nullable
    private String message = "";
    @Nullable
    private String nouvelleLune = "";
    @Nullable
    private String phaseLune = "";
    @Nullable
    private String pleineLune = "";
    @Nullable
    private String premierQuartLune = "";
    @Nullable
    private String saint = "";
    /**
     * Boxed Boolean that starts as FALSE; because a setter can store null, unboxing getSuccess()
     * directly would throw NullPointerException in that case.
     */
    @Nullable
    private Boolean success = Boolean.FALSE;

    @Nullable
    public final String getAgeLune() {
        return this.ageLune;
    }

    @Nullable
    public final String getCommune() {
        return this.commune;
    }

    @Nullable
    public final String getCoucherLune() {
        return this.coucherLune;
    }

    @Nullable
    public final String getCoucherSoleil() {
        return this.coucherSoleil;
    }

    @Nullable
    public final String getCp() {
        return this.cp;
    }

    @Nullable
    public final String getDernierQuartLune() {
        return this.dernierQuartLune;
    }

    @Nullable
    public final String getEtatLune() {
        return this.etatLune;
    }

    @Nullable
    public final Double getIlluminationLune() {
        return this.illuminationLune;
    }

    @Nullable
    public final String getLeverLune() {
        return this.leverLune;
    }

    @Nullable
    public final String getLeverSoleil() {
        return this.leverSoleil;
    }

    @Nullable
    public final String getMaj() {
        return this.maj;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    @Nullable
    public final String getNouvelleLune() {
        return this.nouvelleLune;
    }

    @Nullable
    public final String getPhaseLune() {
        return this.phaseLune;
    }

    @Nullable
    public final String getPleineLune() {
        return this.pleineLune;
    }

    @Nullable
    public final String getPremierQuartLune() {
        return this.premierQuartLune;
    }

    @Nullable
    public final String getSaint() {
        return this.saint;
    }

    @Nullable
    public final Boolean getSuccess() {
        return this.success;
    }

    /**
     * Setters store the given value as is, including null, which replaces the non-null starting
     * value.
     */
    public final void setAgeLune(@Nullable String ageLune) {
        this.ageLune = ageLune;
    }

    public final void setCommune(@Nullable String commune) {
        this.commune = commune;
    }

    public final void setCoucherLune(@Nullable String coucherLune) {
        this.coucherLune = coucherLune;
    }

    public final void setCoucherSoleil(@Nullable String coucherSoleil) {
        this.coucherSoleil = coucherSoleil;
    }

    public final void setCp(@Nullable String cp) {
        this.cp = cp;
    }

    public final void setDernierQuartLune(@Nullable String dernierQuartLune) {
        this.dernierQuartLune = dernierQuartLune;
    }

    public final void setEtatLune(@Nullable String etatLune) {
        this.etatLune = etatLune;
    }

    public final void setIlluminationLune(@Nullable Double illuminationLune) {
        this.illuminationLune = illuminationLune;
    }

    public final void setLeverLune(@Nullable String leverLune) {
        this.leverLune = leverLune;
    }

    public final void setLeverSoleil(@Nullable String leverSoleil) {
        this.leverSoleil = leverSoleil;
    }

    public final void setMaj(@Nullable String maj) {
        this.maj = maj;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setNouvelleLune(@Nullable String nouvelleLune) {
        this.nouvelleLune = nouvelleLune;
    }

    public final void setPhaseLune(@Nullable String phaseLune) {
        this.phaseLune = phaseLune;
    }

    public final void setPleineLune(@Nullable String pleineLune) {
        this.pleineLune = pleineLune;
    }

    public final void setPremierQuartLune(@Nullable String premierQuartLune) {
        this.premierQuartLune = premierQuartLune;
    }

    public final void setSaint(@Nullable String saint) {
        this.saint = saint;
    }

    public final void setSuccess(@Nullable Boolean success) {
        this.success = success;
    }

    /**
     * Builds the result in three stages: the four moon-phase dates are resolved first, the place
     * strings go to the constructor, then the other strings, the illumination and the dates are
     * set one by one.
     */
    @NotNull
    public final TodayData toTodayData() {
        String nouvelleLune = this.nouvelleLune;
        // A null string skips the parse entirely; otherwise ExtensionsKt.parseDateTime decides the
        // value, and a null from it is caught by the check below.
        Date moonNew = nouvelleLune == null ? null : ExtensionsKt.parseDateTime(nouvelleLune);
        if (moonNew == null) {
            // When nouvelleLune is null or does not parse, the date becomes the moment of
            // conversion, so two calls on the same object can give different dates; the three
            // dates below follow the same rule.
            moonNew = new Date();
        }
        String premierQuartLune = this.premierQuartLune;
        Date moonFirstQuarter = premierQuartLune == null ? null : ExtensionsKt.parseDateTime(premierQuartLune);
        if (moonFirstQuarter == null) {
            moonFirstQuarter = new Date();
        }
        String dernierQuartLune = this.dernierQuartLune;
        Date moonThirdQuarter = dernierQuartLune == null ? null : ExtensionsKt.parseDateTime(dernierQuartLune);
        if (moonThirdQuarter == null) {
            moonThirdQuarter = new Date();
        }
        String pleineLune = this.pleineLune;
        Date moonFull = pleineLune == null ? null : ExtensionsKt.parseDateTime(pleineLune);
        if (moonFull == null) {
            moonFull = new Date();
        }
        String commune = this.commune;
        if (commune == null) {
            commune = "";
        }
        String cp = this.cp;
        if (cp == null) {
            cp = "";
        }
        // commune and cp are the only values passed to the constructor, both with null already
        // replaced by an empty string.
        TodayData todayData = new TodayData(commune, cp);
        String saint = this.saint;
        // Each remaining string follows the same pattern: null becomes an empty string before its
        // setter runs, e.g. a saint of null is stored as an empty string.
        if (saint == null) {
            saint = "";
        }
        todayData.setSaint(saint);
        String leverSoleil = this.leverSoleil;
        if (leverSoleil == null) {
            leverSoleil = "";
        }
        todayData.setSunrise(leverSoleil);
        String coucherSoleil = this.coucherSoleil;
        if (coucherSoleil == null) {
            coucherSoleil = "";
        }
        todayData.setSunset(coucherSoleil);
        String etatLune = this.etatLune;
        if (etatLune == null) {
            etatLune = "";
        }
        todayData.setMoonState(etatLune);
        String leverLune = this.leverLune;
        if (leverLune == null) {
            leverLune = "";
        }
        todayData.setMoonrise(leverLune);
        String coucherLune = this.coucherLune;
        if (coucherLune == null) {
            coucherLune = "";
        }
        todayData.setMoonset(coucherLune);
        String ageLune = this.ageLune;
        if (ageLune == null) {
            ageLune = "";
        }
        todayData.setMoonAge(ageLune);
        Double illuminationLune = this.illuminationLune;
        // Unboxes the illumination with 0.0 for null, e.g. 0.42 is passed as 0.42 and null as 0.0.
        todayData.setMoonlight(illuminationLune == null ? 0.0d : illuminationLune.doubleValue());
        String phaseLune = this.phaseLune;
        todayData.setMoonPhase(phaseLune != null ? phaseLune : "");
        // The four dates were resolved at the top, so these setters only receive non-null Date
        // values.
        todayData.setMoonNew(moonNew);
        todayData.setMoonFirstQuarter(moonFirstQuarter);
        todayData.setMoonThirdQuarter(moonThirdQuarter);
        todayData.setMoonFull(moonFull);
        return todayData;
    }
}
