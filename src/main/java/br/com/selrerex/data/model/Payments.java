/*
 * Holds one list of payments together with a hasMore flag. The list must be non-null, while the
 * flag is a plain boolean.
 */
package br.com.selrerex.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Payments {

    private final boolean hasMore;
    private final List<Payment> payments;

    public Payments(List<Payment> payments, boolean hasMore) {
        // Throws at construction if payments is null, so getPayments never returns null.
        Intrinsics.checkNotNullParameter(payments, "payments");
        this.payments = payments;
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final List<Payment> getPayments() {
        return this.payments;
    }
}
