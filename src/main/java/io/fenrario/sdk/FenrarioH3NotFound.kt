/*
 * Implements each H3 member as a constant that ignores its arguments and does no computation. Each
 * method returns an empty list, null, false, 0.0, -1, -1L, an empty string or the pair (0.0, 0.0).
 * The class holds no fields, so calls share no state and may come in any order. Because no result
 * depends on input, chained calls stay constant: geoToH3 followed by h3ToGeo yields -1L and then
 * (0.0, 0.0). The Long overloads mostly report "no result" with empty lists or -1L, while the
 * String overloads mostly use null.
 */
package io.fenrario.sdk

/**
 * Fallback implementation of H3 whose methods return empty lists, null, zero or -1.
 */
class FenrarioH3NotFound : H3 {
  /**
   * Any input collapses to an empty list, so a compact followed by uncompact also ends empty. The
   * address variant below returns null rather than an empty list.
   */
  override fun compact(cells: Collection<Long>): List<Long> = emptyList()

  override fun compactAddress(cells: Collection<String>): List<String>? = null

  /**
   * The result is 0.0 for every resolution and unit, as is hexArea. A caller dividing by it gets
   * Infinity, or NaN when the numerator is also 0.0.
   */
  override fun edgeLength(
    res: Int,
    unit: H3LengthUnit,
  ): Double = 0.0

  override fun experimentalH3ToLocalIj(
    origin: Long,
    h3: Long,
  ): Pair<Int, Int>? = null

  /**
   * -1L is the shared sentinel for every Long-returning index method here, including geoToH3,
   * stringToH3, h3ToParent and numHexagons.
   */
  override fun experimentalLocalIjToH3(
    origin: Long,
    ij: Pair<Int, Int>,
  ): Long = -1L

  override fun geoToH3(
    lat: Double,
    lng: Double,
    res: Int,
  ): Long = -1L

  override fun geoToH3Address(
    lat: Double,
    lng: Double,
    res: Int,
  ): String = ""

  /**
   * Every Long edge query answers with -1L or an empty list, so origin, destination and boundary
   * lookups for an edge never agree with each other.
   */
  override fun getDestinationH3IndexFromUnidirectionalEdge(edge: Long): Long = -1L

  override fun getH3IndexesFromUnidirectionalEdge(edge: Long): List<Long> = emptyList()

  override fun getH3UnidirectionalEdge(
    origin: Long,
    destination: Long,
  ): Long = -1L

  override fun getH3UnidirectionalEdgeBoundary(edge: Long): List<Pair<Double, Double>> = emptyList()

  override fun getH3UnidirectionalEdgesFromHexagon(h: Long): List<Long> = emptyList()

  override fun getOriginH3IndexFromUnidirectionalEdge(edge: Long): Long = -1L

  override fun getPentagonIndexes(res: Int): Collection<Long> = emptyList()

  override fun getPentagonIndexesAddresses(res: Int): Collection<String>? = null

  override fun getRes0Indexes(): Collection<Long> = emptyList()

  override fun getRes0IndexesAddresses(): Collection<String>? = null

  override fun h3AddressSetToMultiPolygon(
    addresses: Collection<String>,
    geoJson: Boolean,
  ): List<List<List<Pair<Double, Double>>>> = emptyList()

  /**
   * The result is -1 even when a and b are equal, and the Long overload further down behaves the
   * same way.
   */
  override fun h3Distance(
    a: String?,
    b: String?,
  ): Int = -1

  override fun h3GetBaseCell(h: Long): Int = -1

  override fun h3GetFaces(h: String?): Collection<Int>? = null

  override fun h3GetResolution(h: String?): Int = -1

  override fun h3IndexesAreNeighbors(
    origin: Long,
    destination: Long,
  ): Boolean = false

  override fun h3IsPentagon(h: Long): Boolean = false

  override fun h3IsResClassIII(h: String?): Boolean = false

  /**
   * Because this is always false, a validity check placed before other calls rejects every index;
   * h3IsPentagon and h3UnidirectionalEdgeIsValid also answer false.
   */
  override fun h3IsValid(h: Long): Boolean = false

  override fun h3Line(
    start: String?,
    end: String?,
  ): List<String>? = null

  override fun h3SetToMultiPolygon(
    cells: Collection<Long>,
    geoJson: Boolean,
  ): List<List<List<Pair<Double, Double>>>> = emptyList()

  override fun h3ToCenterChild(
    h: String?,
    childRes: Int,
  ): String? = null

  override fun h3ToChildren(
    parent: String?,
    childRes: Int,
  ): List<String>? = null

  /**
   * (0.0, 0.0) is a valid coordinate rather than a marker, so a caller cannot tell this answer
   * from a real cell centre by its value alone.
   */
  override fun h3ToGeo(h: Long): Pair<Double, Double> = Pair(0.0, 0.0)

  override fun h3ToGeoBoundary(h: Long): List<Pair<Double, Double>> = emptyList()

  override fun h3ToParent(
    child: Long,
    parentRes: Int,
  ): Long = -1L

  override fun h3ToParentAddress(
    child: String?,
    parentRes: Int,
  ): String? = null

  /**
   * This returns null, while the reverse conversion, stringToH3, returns -1L.
   */
  override fun h3ToString(h: Long): String? = null

  override fun h3UnidirectionalEdgeIsValid(edge: Long): Boolean = false

  override fun hexArea(
    res: Int,
    unit: H3AreaUnit,
  ): Double = 0.0

  override fun hexRange(
    origin: String?,
    k: Int,
  ): List<List<String>>? = null

  override fun hexRing(
    origin: String?,
    k: Int,
  ): List<String>? = null

  override fun kRing(
    origin: String?,
    k: Int,
  ): List<String>? = null

  override fun kRingDistances(
    origin: String?,
    k: Int,
  ): List<List<String>>? = null

  /**
   * Unlike kRing and kRingDistances, this overload takes a non-null origin, yet it still returns
   * null.
   */
  override fun kRings(
    origin: String,
    k: Int,
  ): List<List<String>>? = null

  override fun numHexagons(res: Int): Long = -1L

  /**
   * exterior and holes are never read, so a null holes list has the same effect as any other.
   */
  override fun polyfill(
    exterior: List<Pair<Double, Double>>,
    holes: List<List<Pair<Double, Double>>>?,
    res: Int,
  ): List<Long> = emptyList()

  override fun polyfillAddress(
    exterior: List<Pair<Double, Double>>,
    holes: List<List<Pair<Double, Double>>>?,
    res: Int,
  ): List<String>? = null

  override fun stringToH3(hexAddress: String?): Long = -1L

  override fun uncompact(
    compactedSet: Collection<Long>,
    res: Int,
  ): List<Long> = emptyList()

  override fun uncompactAddress(
    compactedSet: Collection<String>,
    res: Int,
  ): List<String>? = null

  override fun experimentalH3ToLocalIj(
    origin: String?,
    h3: String?,
  ): Pair<Int, Int>? = null

  override fun getDestinationH3IndexFromUnidirectionalEdge(edge: String?): String? = null

  override fun getH3IndexesFromUnidirectionalEdge(edge: String?): List<String>? = null

  override fun getH3UnidirectionalEdge(
    origin: String?,
    destination: String?,
  ): String? = null

  /**
   * Unlike most String overloads here, this one returns a non-null empty list, as
   * h3ToGeoBoundary(String) does.
   */
  override fun getH3UnidirectionalEdgeBoundary(edge: String?): List<Pair<Double, Double>> = emptyList()

  override fun getH3UnidirectionalEdgesFromHexagon(h: String?): List<String>? = null

  override fun getOriginH3IndexFromUnidirectionalEdge(edge: String?): String? = null

  override fun h3Distance(
    a: Long,
    b: Long,
  ): Int = -1

  override fun h3GetBaseCell(h: String): Int = -1

  override fun h3GetFaces(h: Long): Collection<Int>? = null

  override fun h3GetResolution(h: Long): Int = -1

  override fun h3IndexesAreNeighbors(
    origin: String?,
    destination: String?,
  ): Boolean = false

  override fun h3IsPentagon(h: String): Boolean = false

  override fun h3IsResClassIII(h: Long): Boolean = false

  override fun h3IsValid(h: String): Boolean = false

  override fun h3Line(
    start: Long,
    end: Long,
  ): List<Long> = emptyList()

  override fun h3ToCenterChild(
    h: Long,
    childRes: Int,
  ): Long = -1L

  override fun h3ToChildren(
    parent: Long,
    childRes: Int,
  ): List<Long> = emptyList()

  /**
   * The String overload gives the same (0.0, 0.0) as the Long one, and its parameter is non-null.
   */
  override fun h3ToGeo(h: String): Pair<Double, Double> = Pair(0.0, 0.0)

  override fun h3ToGeoBoundary(h: String): List<Pair<Double, Double>> = emptyList()

  override fun h3UnidirectionalEdgeIsValid(edge: String?): Boolean = false

  override fun hexRange(
    origin: Long,
    k: Int,
  ): List<List<Long>> = emptyList()

  override fun hexRing(
    origin: Long,
    k: Int,
  ): List<Long> = emptyList()

  override fun kRing(
    origin: Long,
    k: Int,
  ): List<Long> = emptyList()

  override fun kRingDistances(
    origin: Long,
    k: Int,
  ): List<List<Long>> = emptyList()

  /**
   * Like the other String local-IJ conversion, this returns null for every origin and offset pair.
   */
  override fun experimentalLocalIjToH3(
    origin: String?,
    ij: Pair<Int, Int>,
  ): String? = null
}
