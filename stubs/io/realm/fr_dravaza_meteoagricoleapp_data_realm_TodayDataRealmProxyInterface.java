// Stand-in for the proxy interface Realm's annotation processor generates for TodayData
// (see Realm.java): the realmGet$/realmSet$ accessors the model implements.
package io.realm;

import java.util.Date;

public interface fr_dravaza_meteoagricoleapp_data_realm_TodayDataRealmProxyInterface {
    String realmGet$cityName();
    void realmSet$cityName(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$moonAge();
    void realmSet$moonAge(String value);
    Date realmGet$moonFirstQuarter();
    void realmSet$moonFirstQuarter(Date value);
    Date realmGet$moonFull();
    void realmSet$moonFull(Date value);
    Date realmGet$moonNew();
    void realmSet$moonNew(Date value);
    String realmGet$moonPhase();
    void realmSet$moonPhase(String value);
    String realmGet$moonState();
    void realmSet$moonState(String value);
    Date realmGet$moonThirdQuarter();
    void realmSet$moonThirdQuarter(Date value);
    double realmGet$moonlight();
    void realmSet$moonlight(double value);
    String realmGet$moonrise();
    void realmSet$moonrise(String value);
    String realmGet$moonset();
    void realmSet$moonset(String value);
    String realmGet$saint();
    void realmSet$saint(String value);
    String realmGet$sunrise();
    void realmSet$sunrise(String value);
    String realmGet$sunset();
    void realmSet$sunset(String value);
    String realmGet$zipCode();
    void realmSet$zipCode(String value);
}
