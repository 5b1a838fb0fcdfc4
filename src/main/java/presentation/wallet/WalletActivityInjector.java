package presentation.wallet;

import br.com.selrerex.ui.wallet.WalletActivity;

import dagger.MembersInjector;

/**
 * Only assigns the presenter field of the given WalletActivity.
 */
public final class WalletActivityInjector implements MembersInjector<WalletActivity> {

    public static void injectPresenter(WalletActivity instance, WalletPresenter presenter) {
        instance.presenter = presenter;
    }
}
