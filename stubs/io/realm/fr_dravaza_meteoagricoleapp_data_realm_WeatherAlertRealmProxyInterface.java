// Stand-in for the proxy interface Realm's annotation processor generates for WeatherAlert
// (see Realm.java): the realmGet$/realmSet$ accessors the model implements.
package io.realm;

import java.util.Date;

public interface fr_dravaza_meteoagricoleapp_data_realm_WeatherAlertRealmProxyInterface {
    RealmList<String> realmGet$alertColors();
    void realmSet$alertColors(RealmList<String> value);
    RealmList<String> realmGet$alertContent();
    void realmSet$alertContent(RealmList<String> value);
    RealmList<String> realmGet$alertDepartments();
    void realmSet$alertDepartments(RealmList<String> value);
    Date realmGet$date();
    void realmSet$date(Date value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$latestUpdate();
    void realmSet$latestUpdate(String value);
}
