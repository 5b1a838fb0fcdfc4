/*
 * Adapts PaymentActivity's private onMapClicked into a one-argument Kotlin function for the
 * payment adapter: invoke null-checks the Payment and forwards it, through the static openMapFor
 * bridge, to the activity held as receiver, while the untyped invoke casts its argument and
 * returns Unit.
 */
package br.com.selrerex.ui.payment;

import br.com.selrerex.data.model.Payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

// Function reference to PaymentActivity.onMapClicked, bound to the activity instance.
final class MapClickHandler extends FunctionReferenceImpl implements Function1 {

    /**
     * Public methods
     */

    public final void invoke(@NotNull Payment payment) {
        Intrinsics.checkNotNullParameter(payment, "p0");
        PaymentActivity.openMapFor((PaymentActivity) this.receiver, payment);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Payment) o);
        return Unit.INSTANCE;
    }

    MapClickHandler(Object receiver) {
        super(1, receiver, PaymentActivity.class, "onMapClicked", "onMapClicked(Lbr/com/selrerex/data/model/Payment;)V", 0);
    }
}
