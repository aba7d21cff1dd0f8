package fr.dravaza.meteoagricoleapp.data.retrofit;

import androidx.annotation.Keep;

import fr.dravaza.meteoagricoleapp.data.realm.TodayData;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.ext.ExtensionsKt;

@Keep
public final class ResponseTodayData {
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
     * Defaults to 0.0, which is also what toTodayData uses when this is null.
     */
    @Nullable
    private Double illuminationLune = Double.valueOf(0.0d);
    @Nullable
    private String leverLune = "";
    @Nullable
    private String leverSoleil = "";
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
     * success, message and maj are never copied into TodayData; only this response object carries
     * them.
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

    public final void setAgeLune(@Nullable String str) {
        this.ageLune = str;
    }

    public final void setCommune(@Nullable String str) {
        this.commune = str;
    }

    public final void setCoucherLune(@Nullable String str) {
        this.coucherLune = str;
    }

    public final void setCoucherSoleil(@Nullable String str) {
        this.coucherSoleil = str;
    }

    public final void setCp(@Nullable String str) {
        this.cp = str;
    }

    public final void setDernierQuartLune(@Nullable String str) {
        this.dernierQuartLune = str;
    }

    public final void setEtatLune(@Nullable String str) {
        this.etatLune = str;
    }

    public final void setIlluminationLune(@Nullable Double d) {
        this.illuminationLune = d;
    }

    public final void setLeverLune(@Nullable String str) {
        this.leverLune = str;
    }

    public final void setLeverSoleil(@Nullable String str) {
        this.leverSoleil = str;
    }

    public final void setMaj(@Nullable String str) {
        this.maj = str;
    }

    public final void setMessage(@Nullable String str) {
        this.message = str;
    }

    public final void setNouvelleLune(@Nullable String str) {
        this.nouvelleLune = str;
    }

    public final void setPhaseLune(@Nullable String str) {
        this.phaseLune = str;
    }

    public final void setPleineLune(@Nullable String str) {
        this.pleineLune = str;
    }

    public final void setPremierQuartLune(@Nullable String str) {
        this.premierQuartLune = str;
    }

    public final void setSaint(@Nullable String str) {
        this.saint = str;
    }

    public final void setSuccess(@Nullable Boolean bool) {
        this.success = bool;
    }

    /**
     * Builds a TodayData with no nulls. Null strings become "" and a null illumination becomes
     * 0.0. A null or unparseable moon date becomes the current time, so a missing date cannot be
     * told apart from "now".
     */
    @NotNull
    public final TodayData toTodayData() {
        String str = this.nouvelleLune;
        // A null string skips parsing. A null result from parseDateTime gets the same fallback
        // below.
        Date parseDateTime = str == null ? null : ExtensionsKt.parseDateTime(str);
        if (parseDateTime == null) {
            parseDateTime = new Date();
        }
        String str2 = this.premierQuartLune;
        Date parseDateTime2 = str2 == null ? null : ExtensionsKt.parseDateTime(str2);
        if (parseDateTime2 == null) {
            parseDateTime2 = new Date();
        }
        String str3 = this.dernierQuartLune;
        Date parseDateTime3 = str3 == null ? null : ExtensionsKt.parseDateTime(str3);
        if (parseDateTime3 == null) {
            parseDateTime3 = new Date();
        }
        String str4 = this.pleineLune;
        Date parseDateTime4 = str4 == null ? null : ExtensionsKt.parseDateTime(str4);
        if (parseDateTime4 == null) {
            parseDateTime4 = new Date();
        }
        String str5 = this.commune;
        if (str5 == null) {
            str5 = "";
        }
        String str6 = this.cp;
        if (str6 == null) {
            str6 = "";
        }
        // commune and postcode go through the constructor; everything else is set afterwards.
        TodayData todayData = new TodayData(str5, str6);
        String str7 = this.saint;
        if (str7 == null) {
            str7 = "";
        }
        todayData.setSaint(str7);
        String str8 = this.leverSoleil;
        if (str8 == null) {
            str8 = "";
        }
        todayData.setSunrise(str8);
        String str9 = this.coucherSoleil;
        if (str9 == null) {
            str9 = "";
        }
        todayData.setSunset(str9);
        String str10 = this.etatLune;
        if (str10 == null) {
            str10 = "";
        }
        todayData.setMoonState(str10);
        String str11 = this.leverLune;
        if (str11 == null) {
            str11 = "";
        }
        todayData.setMoonrise(str11);
        String str12 = this.coucherLune;
        if (str12 == null) {
            str12 = "";
        }
        todayData.setMoonset(str12);
        String str13 = this.ageLune;
        if (str13 == null) {
            str13 = "";
        }
        todayData.setMoonAge(str13);
        Double d = this.illuminationLune;
        // Unboxes with a 0.0 fallback, so a missing illumination reads as an unlit moon.
        todayData.setMoonlight(d == null ? 0.0d : d.doubleValue());
        String str14 = this.phaseLune;
        todayData.setMoonPhase(str14 != null ? str14 : "");
        // The four dates were parsed before TodayData was built, so each setter gets a non-null
        // Date.
        todayData.setMoonNew(parseDateTime);
        todayData.setMoonFirstQuarter(parseDateTime2);
        todayData.setMoonThirdQuarter(parseDateTime3);
        todayData.setMoonFull(parseDateTime4);
        return todayData;
    }
}
