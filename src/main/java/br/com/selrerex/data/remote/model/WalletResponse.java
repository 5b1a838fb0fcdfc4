/*
 * Response wrapper holding one Wallet; the constructor throws on a null wallet, so getWallet never
 * returns null.
 */
package br.com.selrerex.data.remote.model;

import br.com.selrerex.data.model.Wallet;

import kotlin.jvm.internal.Intrinsics;

public final class WalletResponse {
    private final Wallet wallet;

    public WalletResponse(Wallet wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        this.wallet = wallet;
    }

    public final Wallet getWallet() {
        return this.wallet;
    }
}
