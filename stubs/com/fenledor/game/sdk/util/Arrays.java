// Stand-in for the game SDK layer's array helper.
package com.fenledor.game.sdk.util;

public class Arrays {
    public static boolean contain(String[] array, String name) {
        for (String item : array) {
            if (item.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
