/*
 * Builds four longs: word 0 packs key1 high and key2 low, and each later word mixes the one before
 * and adds its index.
 */
package com.selvarel.core;

public final class StateSeeder {
    public static long[] seedState(int key1, int key2) {
        long[] state = new long[4];
        state[0] = (key1 & 0xFFFFFFFFL) << 32 | key2 & 0xFFFFFFFFL;
        for (int i = 1; i < 4; i++) {
            state[i] = (state[i - 1] ^ (state[i - 1] >> 30)) * 1812433253L + i;
        }
        return state;
    }
}
