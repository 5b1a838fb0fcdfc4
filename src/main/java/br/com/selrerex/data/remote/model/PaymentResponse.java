/*
 * Response wrapper holding one Payment; the constructor throws on a null payment, so getPayment
 * never returns null.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.Payment;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentResponse {
    private final Payment payment;

    public PaymentResponse(Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        this.payment = payment;
    }

    public final Payment getPayment() {
        return this.payment;
    }
}
