/*
 * Keeps the client's latest area list in static state: setAreas swaps in a fresh copy, and
 * getAreas hands out a read-only view of it.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 纯客户端缓存——不引用任何 client-only 类。
 */
public final class ClientAreaCache {

    private static List<CustomAreaData> areas = new ArrayList<>();

    public static List<CustomAreaData> getAreas() {
        return Collections.unmodifiableList(areas);
    }

    public static void setAreas(List<CustomAreaData> newAreas) {
        // The field is replaced rather than changed, so a view taken earlier keeps showing the old
        // list, and later edits to the caller's list do not reach the cache; a null argument
        // throws.
        areas = new ArrayList<>(newAreas);
    }

    private ClientAreaCache() {
    }
}
