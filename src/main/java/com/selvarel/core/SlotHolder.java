/*
 * Holds three int slots and two helpers: reverse flips an array in place, and substitute applies
 * BlockCipher's four-table lookup-and-mix using the tables in SubstitutionTables.current.
 */
package com.selvarel.core;

public final class SlotHolder {
    public int slotA;
    public int slotB;
    public int slotC;

    public static void reverse(int[] list) {
        for (int i = 0; i < list.length / 2; i++) {
            int temp = list[i];
            list[i] = list[list.length - i - 1];
            list[list.length - i - 1] = temp;
        }
    }

    public static int substitute(final int value) {
        int[][] sbox = SubstitutionTables.current.boxes;
        return (sbox[0][value >>> 24 & 0xFF] + sbox[1][value >>> 16 & 0xFF] ^ sbox[2][value >>> 8 & 0xFF]) + sbox[3][value & 0xFF];
    }
}
