/*
 * Stores one daily forecast for a station in Realm. Each record has two deficit-or-surplus
 * figures, each with a value, a percent and a type, plus a cumulative string and a list of
 * DailyForecastData. The getters turn these into display text: the type string picks the deficit
 * or surplus title and the sign, and titles are resolved through the Context passed in.
 */
package fr.dravaza.meteoagricoleapp.data.realm

import android.content.Context
import androidx.annotation.Keep
import fr.dravaza.meteoagricoleapp.util.extension.displayQuantity
import fr.dravaza.meteoagricoleapp.R
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@Keep
open class DailyForecast : RealmObject {
    @PrimaryKey var id: String = ""
    var station: String = ""
    var date: Date = Date()
    var deficitValue = ""
    var deficit1Value: Int = 0
    var deficit1Percent: Int = 0
    var deficit2Value: Int = 0
    var deficit2Percent: Int = 0
    var deficit1Type: String = ""
    var deficit2Type: String = ""
    var latestUpdate: String = ""
    var dailyForecastData = RealmList<DailyForecastData>()

    /**
     * Realm needs this no-arg constructor to build managed instances; it leaves id at its default.
     */
    constructor() {
    }

    constructor(id: String) {
        this.id = id
    }

    fun getCumulativeValueFor30DaysData() =
        if (deficitValue.isEmpty()) "-"
        else deficitValue

    fun getValueFor30DaysData() = deficit1Percent.toString()

    fun getValueFor1yearData() = deficit2Percent.toString()

    /**
     * Only a type matching "déficit", ignoring case, gets the deficit label; an empty or any other
     * type falls to surplus.
     */
    fun getTitleFor30DaysData(context: Context): String? =
        if (deficit1Type.equals("déficit", ignoreCase = true)) context.getString(R.string.common_data_30_days, context.getString(R.string.common_deficit))
        else context.getString(R.string.common_data_30_days, context.getString(R.string.common_surplus))

    fun getTitleFor1YearData(context: Context): String =
        if (deficit2Type.equals("déficit", ignoreCase = true)) context.getString(R.string.common_data_1_year, context.getString(R.string.common_deficit))
        else context.getString(R.string.common_data_1_year, context.getString(R.string.common_surplus))

    /**
     * The sign comes from deficit1Type, not deficit1Value. "Déficit" with 12 gives "% (-12" passed
     * through displayQuantity, then ")"; any other type gives "+12".
     */
    fun getValueFor30DaysDescription() =
        "% (" + "${if (deficit1Type.equals("déficit", ignoreCase = true)) '-' else '+'}${deficit1Value}".displayQuantity() + ')'

    /**
     * Same as the 30-day description but built from deficit2Type and deficit2Value.
     */
    fun getValueFor1yearDescription() =
        "% (" + "${if (deficit2Type.equals("déficit", ignoreCase = true)) '-' else '+'}${deficit2Value}".displayQuantity() + ')'
}
