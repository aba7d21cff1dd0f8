package fr.dravaza.meteoagricoleapp.ads

/**
 * Every callback carries the placement id, so one listener can serve several placements.
 */
interface AATAdsEventListener {
    /**
     * AAT Advertisement loaded with success.
     *
     * @param[placementId] SPT Placement ID.
     */
    fun onSuccess(placementId: Int)

    /**
     * AAT Advertisement load failed.
     *
     * @param[placementId] SPT Placement ID.
     */
    fun onLoadFailed(placementId: Int)

    /**
     * AAT Advertisement end.
     *
     * @param[placementId] SPT Placement ID.
     */
    fun onEnd(placementId: Int)
}
