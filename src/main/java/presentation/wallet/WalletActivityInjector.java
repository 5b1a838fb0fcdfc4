/*
 * Stores the given presenter in the activity's presenter field, without checking for null.
 */
package presentation.wallet;

import br.com.selrerex.ui.wallet.WalletActivity;

public final class WalletActivityInjector {

    public static void injectPresenter(WalletActivity instance, WalletPresenter presenter) {
        instance.presenter = presenter;
    }
}
