/*
 * Supplies the three profile input pages (name, phone, CPF) to a ViewPager and exposes the
 * fragment instances so callers can reach the pages. The fields start with instances created
 * eagerly, and getItem replaces each one with the instance it makes for the pager.
 */
package app.profile;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position, so after a restore this field keeps its previous instance.
     */
    private NameInputFragment nameFragment = new NameInputFragment();
    private PhoneInputFragment phoneFragment = new PhoneInputFragment();
    private CpfInputFragment cpfFragment = new CpfInputFragment();

    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CpfInputFragment getCpfFragment() {
        return cpfFragment;
    }

    public NameInputFragment getNameFragment() {
        return nameFragment;
    }

    public PhoneInputFragment getPhoneFragment() {
        return phoneFragment;
    }

    public void setCpfFragment(CpfInputFragment cpfFragment) {
        this.cpfFragment = cpfFragment;
    }

    public void setNameFragment(NameInputFragment nameFragment) {
        this.nameFragment = nameFragment;
    }

    public void setPhoneFragment(PhoneInputFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    // Creates the page fragment and keeps a reference to the latest instance.
    @Override
    public InputFragment getItem(int position) {
        switch (position) {
            case 0: {
                NameInputFragment fragment = new NameInputFragment();
                setNameFragment(fragment);
                return fragment;
            }
            case 1: {
                PhoneInputFragment fragment = new PhoneInputFragment();
                setPhoneFragment(fragment);
                return fragment;
            }
            // Handles position 2 and any other position, all as the CPF page.
            default: {
                CpfInputFragment fragment = new CpfInputFragment();
                setCpfFragment(fragment);
                return fragment;
            }
        }
    }

    @Override
    public int getCount() {
        // Must cover the cases in getItem, which are positions 0, 1 and 2.
        return 3;
    }
}
