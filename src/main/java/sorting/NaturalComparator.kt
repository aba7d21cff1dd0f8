/*
 * Orders comparable values ascending by their own compareTo.
 */
package sorting

/**
 * Natural sorting order.
 */
object NaturalComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Returns the paired singleton, not a new wrapping comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReversedComparator
}
