/*
 * Runs a keyed Feistel network on two int halves. Each of the q rounds XORs the left half with the
 * next prk entry and passes the result through feistel, which mixes four table lookups, one per
 * byte. The last two prk entries are then XORed in, and the halves are stored swapped in outk.
 * With asize false, prk is reversed for the run and reversed back, so it returns in its original
 * order.
 */
package com.selvarel.core;

public final class BlockCipher {
    public static void process(int keyA, int blockSize, boolean asize, int q, int[] prk, int[][] otable, int[] outk) {
        int prev1 = keyA;
        int prev2 = blockSize;
        if (!asize) {
            BlockCipher.reverse(prk);
        }
        // Feistel rounds: the halves swap after each round
        for (int i = 0; i < q; i++) {
            final int mixed = prev1 ^ prk[i];
            prev1 = prev2 ^ feistel(mixed, otable);
            prev2 = mixed;
        }
        // prk needs at least q+2 entries, and outk needs room for two.
        prev1 ^= prk[prk.length - 2];
        prev2 ^= prk[prk.length - 1];
        if (!asize) {
            BlockCipher.reverse(prk);
        }
        outk[0] = prev2;
        outk[1] = prev1;
    }

    private static void reverse(int[] list) {
        for (int i = 0; i < list.length / 2; i++) {
            int temp = list[i];
            list[i] = list[list.length - i - 1];
            list[list.length - i - 1] = temp;
        }
    }

    private static int feistel(final int value, final int[][] sbox) {
        return (sbox[0][value >>> 24] + sbox[1][value >>> 16 & 0xFF] ^ sbox[2][value >>> 8 & 0xFF]) + sbox[3][value & 0xFF];
    }
}
