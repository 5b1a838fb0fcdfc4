/*
 * Holds two fixed option lists, one of flags and one of orders, each built once when the class
 * loads and shared by every caller, and looks options up in them by key.
 */
package br.com.selrerex.data.model;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

public final class CompanyOrderKt {
    private final static List<OrderOption> FLAGS = CollectionsKt.listOf(new OrderOption[]{new OrderOption("all", "flag_all"), new OrderOption("famous", "flag_famous"), new OrderOption("white", "flag_white")});
    private final static List<OrderOption> ORDERS = CollectionsKt.listOf(new OrderOption[]{new OrderOption("all", "order_all"), new OrderOption("new", "order_new"), new OrderOption("favorite", "order_favorites")});

    public static final List<OrderOption> getFLAGS() {
        return FLAGS;
    }

    public static final List<OrderOption> getORDERS() {
        return ORDERS;
    }

    // Returns the flag option whose key matches, or null if none does.
    public static final OrderOption toFlagOption(String key) {
        // Linear scan that returns the first match. Objects.equals lets a null key be compared
        // without throwing, and an unknown or null key returns null, so callers must handle a null
        // result.
        for (OrderOption option : FLAGS) {
            if (Objects.equals(key, option.getKey())) {
                return option;
            }
        }
        return null;
    }

    // Returns the order option whose key matches, or null if none does.
    public static final OrderOption toOrderOption(String key) {
        // Works like toFlagOption but searches only ORDERS, so a key is resolved within this list
        // alone.
        for (OrderOption option : ORDERS) {
            if (Objects.equals(key, option.getKey())) {
                return option;
            }
        }
        return null;
    }

}
