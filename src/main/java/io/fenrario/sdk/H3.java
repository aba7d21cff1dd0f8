/*
 * Declares a geospatial indexing facade in which most operations come as two overloads, one taking
 * a 64-bit long index and one taking a String address. Long overloads mostly return @NotNull
 * results, while many String overloads accept null and may return null, so callers of the String
 * forms should check the results. Coordinates travel as kotlin Pair<Double, Double>, and areas are
 * lists of such pairs. h3ToString and stringToH3 convert between the two forms.
 */
package io.fenrario.sdk;

import kotlin.Pair;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wrapper for different H3 usages.
 * H3 is Uber's hierarchical hexagonal aperture geospatial indexing system.
 */
public interface H3 {

    /**
     * Takes latitude first and then longitude, plus a resolution; geoToH3Address takes the same
     * three arguments but returns a non-null String.
     */
    long geoToH3(double lat, double lng, int res);


    @NotNull
    String geoToH3Address(double lat, double lng, int res);


    /**
     * Both h3ToGeo overloads promise a non-null Pair, so unlike many String overloads here, this
     * one gives callers no null result to handle.
     */
    @NotNull
    Pair<Double, Double> h3ToGeo(@NotNull String h3Address);


    @NotNull
    Pair<Double, Double> h3ToGeo(long h3Index);


    @NotNull
    List<Pair<Double, Double>> h3ToGeoBoundary(@NotNull String h3Address);


    @NotNull
    List<Pair<Double, Double>> h3ToGeoBoundary(long h3Index);


    /**
     * Accepts a null address, whereas h3GetBaseCell(String) requires a non-null one; both return a
     * primitive int, so there is no null signal.
     */
    int h3GetResolution(@Nullable String h3Address);


    int h3GetResolution(long h3Index);


    int h3GetBaseCell(long h3Index);


    int h3GetBaseCell(@NotNull String h3Address);


    /**
     * Faces come back as a nullable Collection, even from the long overload.
     */
    @Nullable
    Collection<Integer> h3GetFaces(long h3Index);


    @Nullable
    Collection<Integer> h3GetFaces(@Nullable String h3Address);


    /**
     * Depends only on the resolution and a unit enum, not on any particular cell; hexArea has the
     * same shape.
     */
    double edgeLength(int res, @NotNull H3LengthUnit unit);


    /**
     * h3ToString may return null, while stringToH3 accepts a null address but returns a primitive
     * long.
     */
    @Nullable
    String h3ToString(long h3Index);


    long stringToH3(@Nullable String h3Address);


    boolean h3IsValid(long h3Index);


    /**
     * Unlike h3IsResClassIII(String), this String overload requires a non-null address.
     */
    boolean h3IsValid(@NotNull String h3Address);


    boolean h3IsPentagon(long h3Index);


    boolean h3IsPentagon(@NotNull String h3Address);


    boolean h3IsResClassIII(long h3Index);


    boolean h3IsResClassIII(@Nullable String h3Address);


    /**
     * The caller passes the target parent resolution, and the result is a plain long with no null
     * path.
     */
    long h3ToParent(long h3Index, int parentResolution);


    @Nullable
    String h3ToParentAddress(@Nullable String h3Address, int parentResolution);


    /**
     * The long form promises a non-null list, while the String form may return null.
     */
    @NotNull
    List<Long> h3ToChildren(long h3Index, int childResolution);


    @Nullable
    List<String> h3ToChildren(@Nullable String h3Address, int childResolution);


    long h3ToCenterChild(long h3Index, int childResolution);


    @Nullable
    String h3ToCenterChild(@Nullable String h3Address, int childResolution);


    /**
     * getPentagonIndexes promises a non-null collection, while its address variant may return
     * null; numHexagons returns a long count.
     */
    @NotNull
    Collection<Long> getPentagonIndexes(int res);


    @Nullable
    Collection<String> getPentagonIndexesAddresses(int res);


    long numHexagons(int res);


    /**
     * Takes no resolution argument, unlike getPentagonIndexes.
     */
    @NotNull
    Collection<Long> getRes0Indexes();


    @Nullable
    Collection<String> getRes0IndexesAddresses();


    @NotNull
    List<Long> kRing(long h3Index, int ringSize);


    @Nullable
    List<String> kRing(@Nullable String h3Address, int ringSize);


    /**
     * Returns nested lists; only the String overload may return null. kRings exists only in String
     * form and requires a non-null address.
     */
    @NotNull
    List<List<Long>> kRingDistances(long h3Index, int ringSize);


    @Nullable
    List<List<String>> kRingDistances(@Nullable String h3Address, int ringSize);


    @Nullable
    List<List<String>> kRings(@NotNull String h3Address, int ringSize);


    /**
     * hexRange returns nested lists like kRingDistances, while hexRing returns a flat list.
     */
    @NotNull
    List<List<Long>> hexRange(long h3Index, int ringSize);


    @Nullable
    List<List<String>> hexRange(@Nullable String h3Address, int ringSize);


    @NotNull
    List<Long> hexRing(long h3Index, int ringSize);


    @Nullable
    List<String> hexRing(@Nullable String h3Address, int ringSize);


    /**
     * The outer polygon is required and holes may be null; each hole is a list of coordinate
     * pairs, and the wildcard type accepts any List subtype for a ring.
     */
    @NotNull
    List<Long> polyfill(
            @NotNull List<Pair<Double, Double>> geoPolygon,
            @Nullable List<? extends List<Pair<Double, Double>>> holes,
            int res);


    @Nullable
    List<String> polyfillAddress(
            @NotNull List<Pair<Double, Double>> geoPolygon,
            @Nullable List<? extends List<Pair<Double, Double>>> holes,
            int res);


    /**
     * Returns a primitive int even though both addresses may be null.
     */
    int h3Distance(@Nullable String h3AddressA, @Nullable String h3AddressB);


    int h3Distance(long h3IndexA, long h3IndexB);


    @Nullable
    List<String> h3Line(@Nullable String startH3Address, @Nullable String endH3Address);


    @NotNull
    List<Long> h3Line(long startH3Index, long endH3Index);


    boolean h3IndexesAreNeighbors(@Nullable String a, @Nullable String b);


    boolean h3IndexesAreNeighbors(long a, long b);


    /**
     * Edges are encoded as long or String indexes themselves and are passed to the edge methods
     * below.
     */
    @NotNull
    List<Long> getH3UnidirectionalEdgesFromHexagon(long h3Index);


    @Nullable
    List<String> getH3UnidirectionalEdgesFromHexagon(@Nullable String h3Address);


    long getH3UnidirectionalEdge(long originH3Index, long destH3Index);


    @Nullable
    String getH3UnidirectionalEdge(@Nullable String originH3Address,
                                   @Nullable String destH3Address);


    long getOriginH3IndexFromUnidirectionalEdge(long edgeIndex);


    @Nullable
    String getOriginH3IndexFromUnidirectionalEdge(@Nullable String edgeAddress);


    long getDestinationH3IndexFromUnidirectionalEdge(long edgeIndex);


    @Nullable
    String getDestinationH3IndexFromUnidirectionalEdge(@Nullable String edgeAddress);


    @NotNull
    List<Long> getH3IndexesFromUnidirectionalEdge(long edgeIndex);


    @Nullable
    List<String> getH3IndexesFromUnidirectionalEdge(@Nullable String edgeAddress);


    boolean h3UnidirectionalEdgeIsValid(long edgeIndex);


    boolean h3UnidirectionalEdgeIsValid(@Nullable String edgeAddress);


    /**
     * Both boundary overloads promise a non-null list, and the String one still accepts a null
     * edge address.
     */
    @NotNull
    List<Pair<Double, Double>> getH3UnidirectionalEdgeBoundary(long edgeIndex);


    @NotNull
    List<Pair<Double, Double>> getH3UnidirectionalEdgeBoundary(@Nullable String edgeAddress);


    /**
     * Returns a nullable Pair<Integer, Integer>; the inverse, experimentalLocalIjToH3, requires a
     * non-null ij pair.
     */
    @Nullable
    Pair<Integer, Integer> experimentalH3ToLocalIj(long origin, long h3Index);


    @Nullable
    Pair<Integer, Integer> experimentalH3ToLocalIj(@Nullable String origin,
                                                   @Nullable String h3Address);


    long experimentalLocalIjToH3(long origin, @NotNull Pair<Integer, Integer> ij);


    @Nullable
    String experimentalLocalIjToH3(@Nullable String h3Origin, @NotNull Pair<Integer, Integer> ij);


    double hexArea(int res, @NotNull H3AreaUnit unit);


    /**
     * compact takes any Collection but returns a List; uncompact also takes the target resolution.
     */
    @NotNull
    List<Long> compact(@NotNull Collection<Long> set);


    @Nullable
    List<String> compactAddress(@NotNull Collection<String> setOfAddresses);


    @NotNull
    List<Long> uncompact(@NotNull Collection<Long> compactedSet, int res);


    @Nullable
    List<String> uncompactAddress(@NotNull Collection<String> compactedSet, int res);


    /**
     * The result nests three levels of lists around coordinate pairs, and the geoJson flag is
     * passed in with the set.
     */
    @NotNull
    List<List<List<Pair<Double, Double>>>> h3SetToMultiPolygon(
            @NotNull Collection<Long> h3Set,
            boolean geoJson);


    @NotNull
    List<List<List<Pair<Double, Double>>>> h3AddressSetToMultiPolygon(
            @NotNull Collection<String> h3AddressSet,
            boolean geoJson);
}
