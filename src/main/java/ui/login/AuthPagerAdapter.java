/*
 * Supplies the two pages of the login pager: position 0 is an email entry page and every other
 * position a token entry page, while getCount fixes the total at two. Each getItem call builds a
 * fresh fragment and stores it in the matching field, so the getters return the instance last
 * handed to the pager. The fields start with their own instances, so the getters never return null
 * even before the pager asks for a page.
 */
package ui.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AuthPagerAdapter extends FragmentPagerAdapter {
    private EmailFragment emailFragment = new EmailFragment();

    private TokenFragment tokenFragment = new TokenFragment();

    public AuthPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i10) {
        Fragment fragment;
        if (i10 == 0) {
            EmailFragment emailFragment2 = new EmailFragment();
            setEmailFragment(emailFragment2);
            fragment = emailFragment2;
        } else {
            TokenFragment tokenFragment = new TokenFragment();
            setTokenFragment(tokenFragment);
            fragment = tokenFragment;
        }
        return fragment;
    }

    public final EmailFragment getEmailFragment() {
        return this.emailFragment;
    }

    public final TokenFragment getTokenFragment() {
        return this.tokenFragment;
    }

    public final void setEmailFragment(EmailFragment emailFragment) {
        Intrinsics.checkNotNullParameter(emailFragment, "<set-?>");
        this.emailFragment = emailFragment;
    }

    public final void setTokenFragment(TokenFragment tokenFragment) {
        Intrinsics.checkNotNullParameter(tokenFragment, "<set-?>");
        this.tokenFragment = tokenFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
