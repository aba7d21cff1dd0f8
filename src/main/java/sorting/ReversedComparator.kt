/*
 * Orders comparable values descending by swapping the operands of compareTo.
 */
package sorting

/**
 * Reversed natural sorting order.
 */
object ReversedComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    /**
     * Reversing this one gives back NaturalComparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalComparator
}
