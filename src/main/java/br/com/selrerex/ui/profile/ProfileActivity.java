/*
 * Drives a paged profile form in which the user enters a name, a phone number and a CPF, one input
 * fragment per ViewPager page. onCreate binds the layout, injects and attaches the presenter, and
 * registers a fragment-attach hook that hands each input fragment to the pager adapter and wires
 * its text and submit callbacks. Submitting a page, by the primary button or by the fragment's own
 * submit, passes its text to the presenter. The presenter answers through the ProfileFieldView
 * methods: it moves between pages, shows field errors, a loading overlay or retryable snackbars,
 * or finishes with RESULT_OK. Page changes keep the dot indicators and button states in step with
 * the current page.
 */
package br.com.selrerex.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.ScreenName;
import app.base.PersistentActivity;
import app.databinding.MainPagerLayoutBinding;
import app.profile.CpfInputFragment;
import app.profile.InputFragment;
import app.profile.NameInputFragment;
import app.profile.PhoneInputFragment;
import app.profile.ProfileFieldView;
import app.profile.ProfilePagerAdapter;
import app.profile.ProfileView;
import app.widgets.SupportLauncher;
import app.util.ContextUtils;
import app.util.ViewUtils;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Implementing ProfileFieldView lets the injected presenter drive navigation and feedback through
 * the callbacks below.
 */
@ScreenName(name = "profile")
public final class ProfileActivity extends PersistentActivity implements ProfileFieldView {
  public ProfileActivity() {
    // NONE mode skips locking, so the adapter must only be touched from the main thread; the lazy
    // wrapper also defers getSupportFragmentManager until first use instead of calling it during
    // construction.
    adapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ProfilePagerAdapter>() {
      @Override
      public final ProfilePagerAdapter invoke() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return new ProfilePagerAdapter(fragmentManager);
      }
    });
  }

  /**
   * Null until onCreate injects it through the activity component; every presenter call below
   * assumes onCreate has already run.
   */
  @Inject
  public ProfileView presenter;
  /**
   * Assigned in onCreate via setDb and null before that, which onOptionsItemSelected guards
   * against.
   */
  public MainPagerLayoutBinding db;
  private final SupportLauncher delegate = new SupportLauncher(this);
  private final Lazy adapterLazy;

  public final ProfileView getPresenter() {
    return this.presenter;
  }

  @Override
  public void onBackPressed() {
    // Back steps to the previous page while past the first one; only from page 0 does it leave the
    // activity.
    if (this.getDb().vpProfile.getCurrentItem() > 0) {
      this.goToPreviousPage();
    } else {
      super.onBackPressed();
    }
  }

  private final void goToPreviousPage() {
    this.getDb().vpProfile.setCurrentItem(this.getDb().vpProfile.getCurrentItem() - 1);
  }

  private final void bindClickListeners() {
    // The page index chooses which fragment's text goes to the presenter: 0 is the name, 1 the
    // phone, and any other index falls to the CPF.
    this.getDb().primaryButton.setOnClickListener(view -> {
      switch (ProfileActivity.this.getDb().vpProfile.getCurrentItem()) {
        case 0:
          ProfileActivity.this.setName(ProfileActivity.this.getPagerAdapter().getNameFragment().getInputText());
          break;
        case 1:
          ProfileActivity.this.setPhone(ProfileActivity.this.getPagerAdapter().getPhoneFragment().getInputText());
          break;
        default:
          ProfileActivity.this.setCPF(ProfileActivity.this.getPagerAdapter().getCpfFragment().getInputText());
      }
    });
    // updateButtons disables this button on page 0, so the UI never asks the pager for index -1.
    this.getDb().secondaryButton.setOnClickListener(view -> goToPreviousPage());
  }

  private final void setupIndicators() {
    // Each dot is 8 dp square with 4 dp on each side, so neighbouring dots sit 8 dp apart.
    int indicatorSize = (int) ContextUtils.dpToPx(8, this);
    int indicatorMargin = (int) ContextUtils.dpToPx(4, this);
    // Clearing first keeps a repeated call from stacking a second set of dots.
    this.getDb().bottomContainer.removeAllViews();
    IntRange pages = RangesKt.until(0, this.getPagerAdapter().getCount());
    Iterator<Integer> pageIterator = pages.iterator();

    // One indicator view per pager page
    while (pageIterator.hasNext()) {
      ((IntIterator) pageIterator).nextInt();
      View indicator = new View(this);
      indicator.setBackground(ContextCompat.getDrawable(indicator.getContext(), br.com.selrerex.android.R.drawable.ic_page_indicator));
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
      layoutParams.setMargins(indicatorMargin, 0, indicatorMargin, 0);
      this.getDb().bottomContainer.addView(indicator, layoutParams);
    }

    // Marks the first dot active to match the pager's starting page.
    this.updateIndicators(0);
  }

  private final void setupToolbar() {
    this.setSupportActionBar(this.getDb().toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      // The title is hidden; the toolbar only hosts the home and menu items.
      actionBar.setDisplayShowTitleEnabled(false);
    }

  }

  private final void setupPager() {
    this.getDb().vpProfile.setAdapter(this.getPagerAdapter());
    // Setting the offscreen limit to the page count keeps every page alive. The name, phone and
    // CPF fragments therefore stay attached, and their getters stay usable from any page.
    this.getDb().vpProfile.setOffscreenPageLimit(this.getPagerAdapter().getCount());
    this.getDb().vpProfile.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        ProfileActivity.this.updateIndicators(position);
        ProfileActivity.this.updateButtons();
        if (position == 1) {
          // Each time page 1 is selected, the phone fragment's requestPhoneHintOnce is called.
          ProfileActivity.this.getPagerAdapter().getPhoneFragment().requestPhoneHintOnce();
        }

      }
    });
  }

  private final ProfilePagerAdapter getPagerAdapter() {
    return (ProfilePagerAdapter) this.adapterLazy.getValue();
  }

  private final void updateIndicators(final int position) {
    // Collects the current dots first, then activates only the one whose index equals position.
    // For example, with three dots and position 1, the middle dot is activated and the other two
    // are deactivated.
    Iterable<Integer> indices = RangesKt.until(0, this.getDb().bottomContainer.getChildCount());
    ArrayList<View> indicators = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
    Iterator<Integer> indexIterator = indices.iterator();

    while (indexIterator.hasNext()) {
      int index = ((IntIterator) indexIterator).nextInt();
      View child = this.getDb().bottomContainer.getChildAt(index);
      indicators.add(child);
    }

    int i = 0;
    Iterator<View> indicatorIterator = indicators.iterator();

    while (indicatorIterator.hasNext()) {
      View indicator = indicatorIterator.next();
      // Guards against the counter wrapping past Integer.MAX_VALUE, which throws instead of
      // indexing wrongly.
      if (i < 0) {
        CollectionsKt.throwIndexOverflow();
      }

      int current = i++;
      indicator.setActivated(position == current);
    }

  }

  // Wires the text and submit listeners into each input fragment as it is attached.
  private final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment) {
    // Every InputFragment refreshes the buttons on each text change, so the primary button's
    // enabled state tracks whether the field is empty.
    if (fragment instanceof InputFragment) {
      ((InputFragment) fragment).setTextListener(text -> {
        updateButtons();
        return Unit.INSTANCE;
      });
    }

    if (fragment instanceof NameInputFragment) {
      // Registering with the adapter is what lets getNameFragment, getPhoneFragment and
      // getCpfFragment return the attached instances later; the submit listener sends the same
      // value as the primary button.
      getPagerAdapter().setNameFragment((NameInputFragment) fragment);
      ((NameInputFragment) fragment).setSubmitListener(name -> {
        setName(name);
        return Unit.INSTANCE;
      });
    } else {
      if (fragment instanceof PhoneInputFragment) {
        getPagerAdapter().setPhoneFragment((PhoneInputFragment) fragment);
        ((PhoneInputFragment) fragment).setSubmitListener(phone -> {
          setPhone(phone);
          return Unit.INSTANCE;
        });
      } else if (fragment instanceof CpfInputFragment) {
        getPagerAdapter().setCpfFragment((CpfInputFragment) fragment);
        ((CpfInputFragment) fragment).setSubmitListener(cpf -> {
          setCPF(cpf);
          return Unit.INSTANCE;
        });
      }

    }
  }

  private final void setCPF(String cpf) {
    ProfileView presenter = this.getPresenter();
    // These setters only forward to the presenter, which replies through the show callbacks.
    presenter.setCpf(cpf);
  }

  private final void setName(String name) {
    ProfileView presenter = this.getPresenter();
    presenter.setName(name);
  }

  private final void setPhone(String phone) {
    ProfileView presenter = this.getPresenter();
    presenter.setPhone(phone);
  }

  private final void retrySubmit(View view) {
    // The clicked view is ignored; retry re-reads the current page's text rather than reusing the
    // earlier value.
    this.submitCurrentPage();
  }

  public final void submitCurrentPage() {
    String text;
    // Like the primary button, this submits the CPF at index 2, the last page.
    switch (this.getDb().vpProfile.getCurrentItem()) {
      case 0:
        text = this.getPagerAdapter().getNameFragment().getInputText();
        this.setName(text);
        break;
      case 1:
        text = this.getPagerAdapter().getPhoneFragment().getInputText();
        this.setPhone(text);
        break;
      // Index 3 and any unmatched index submit nothing here, unlike the primary button's default
      // branch.
      case 3:
      default:
        break;
      case 2:
        text = this.getPagerAdapter().getCpfFragment().getInputText();
        this.setCPF(text);
    }

  }

  private final void updateButtons() {
    String text;
    // The current page's text is read only to decide whether the primary button is enabled.
    switch (this.getDb().vpProfile.getCurrentItem()) {
      case 0:
        text = this.getPagerAdapter().getNameFragment().getInputText();
        break;
      case 1:
        text = this.getPagerAdapter().getPhoneFragment().getInputText();
        break;
      case 2:
      default:
        text = this.getPagerAdapter().getCpfFragment().getInputText();
        break;
      case 3:
        text = this.getPagerAdapter().getCpfFragment().getInputText();
    }
    // isFinishing is true on the last page. For example, with a count of 3, item 2 gives 2 == 3 -
    // 1, so the primary label reads finish instead of continue.
    boolean isFinishing = this.getDb().vpProfile.getCurrentItem()
            == this.getPagerAdapter().getCount() - 1;
    // An empty field disables the primary button; the secondary button is enabled only past the
    // first page.
    this.getDb().primaryButton.setEnabled(text.length() > 0);
    this.getDb().secondaryButton.setEnabled(this.getDb().vpProfile.getCurrentItem() > 0);
    this.getDb().primaryButton.setText(this
            .getString(isFinishing ? br.com.selrerex.android.R.string.finish : br.com.selrerex.android.R.string._continue));
  }

  @Override
  public void showCpfPage() {
    this.getDb().vpProfile.setCurrentItem(3);
  }

  @Override
  public void showNamePage() {
    // When the page actually changes, setCurrentItem fires onPageSelected, which refreshes the
    // dots and buttons.
    this.getDb().vpProfile.setCurrentItem(0);
  }

  @Override
  public void showInvalidCPF(String message) {
    // Field errors are shown inside the owning fragment, which must already have been registered
    // by onFragmentAttached.
    this.getPagerAdapter().getCpfFragment().showError(message);
  }

  @Override
  public void setLoading(boolean loading) {
    // Shows or hides the loading overlay container according to the flag.
    if (loading) {
      FrameLayout loadingContainer = this.getDb().loadingContainer;
      ViewUtils.show(loadingContainer);
    } else {
      FrameLayout loadingContainer = this.getDb().loadingContainer;
      ViewUtils.hide(loadingContainer);
    }

  }

  @Override
  public void showUnknownError() {
    // The snackbar is anchored to the coordinator layout.
    View anchor = this.getDb().coordinatorLayout;
    CharSequence message = this.getString(br.com.selrerex.android.R.string.unknown_error);
    // The action resubmits whichever page is current.
    Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).setAction(
            this.getString(br.com.selrerex.android.R.string.try_again),
            view -> retrySubmit(view));
    snackbar.show();
  }

  @Override
  public void showProfileSaved() {
    // Saving ends the flow: a toast appears, the keyboard is hidden, RESULT_OK replaces the
    // RESULT_CANCELED set in onCreate, and the activity closes.
    Toast.makeText(this, br.com.selrerex.android.R.string.profile_updated, Toast.LENGTH_LONG).show();
    ViewUtils.hideKeyboard(this.getDb().vpProfile);
    this.setResult(Activity.RESULT_OK);
    this.finish();
  }

  @Override
  public void showSuggestions(List<String> validationMessages) throws IOException {
    // Messages are joined one per line with limit -1, so none are truncated; the dialog cannot be
    // cancelled, and OK has no listener, so it only dismisses.
    new AlertDialog.Builder(this).setPositiveButton(br.com.selrerex.android.R.string.ok, null).setCancelable(false).setTitle(br.com.selrerex.android.R.string.user_update_validation_title).setMessage(CollectionsKt.joinToString(validationMessages, "\n", "", "", -1, "...", null)).show();
  }

  @Override
  public void submitProfile() {
    // Asks the presenter to submit the whole profile.
    this.getPresenter().submit();
  }

  @Override
  public void showNoConnectivity() {
    View anchor = this.getDb().coordinatorLayout;
    CharSequence message = this.getString(br.com.selrerex.android.R.string.no_connectivity);
    // Uses the same retry path as showUnknownError: the try-again action resubmits the current
    // page.
    Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).setAction(
            this.getString(br.com.selrerex.android.R.string.try_again),
            view -> retrySubmit(view));
    snackbar.show();
  }

  @Override
  public void showPhonePage() {
    this.getDb().vpProfile.setCurrentItem(1);
  }

  @Override
  public void showInvalidName(String message) {
    this.getPagerAdapter().getNameFragment().showError(message);
  }

  @Override
  public void showInvalidPhone(String message) {
    this.getPagerAdapter().getPhoneFragment().showError(message);
  }

  public final MainPagerLayoutBinding getDb() {
    return this.db;
  }

  public final void setDb(MainPagerLayoutBinding db) {
    this.db = db;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the menu whose help item onOptionsItemSelected routes to the support launcher.
    this.getMenuInflater().inflate(br.com.selrerex.android.R.menu.profile_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding comes first, because getDb is used by everything that follows.
    ViewDataBinding binding = DataBindingUtil.setContentView(this, br.com.selrerex.android.R.layout.activity_profile);
    this.setDb((MainPagerLayoutBinding) binding);
    // Injection must precede attachView, which dereferences the injected presenter.
    this.getActivityComponent().inject(this);
    this.getPresenter().attachView(this);
    // Must be registered before the pager creates its fragments.
    this.getSupportFragmentManager().addFragmentOnAttachListener((fragmentManager, fragment) -> onFragmentAttached(fragmentManager, fragment));
    // Pages restored by super.onCreate attached before the listener existed.
    for (Fragment restored : this.getSupportFragmentManager().getFragments()) {
      onFragmentAttached(this.getSupportFragmentManager(), restored);
    }
    this.setupToolbar();
    this.setupPager();
    this.setupIndicators();
    this.bindClickListeners();
    // updateButtons runs last so the buttons reflect the starting page.
    this.updateButtons();
    // Leaving without completing reports RESULT_CANCELED; only showProfileSaved replaces it with
    // RESULT_OK.
    this.setResult(Activity.RESULT_CANCELED);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation hides the keyboard when the binding exists, then finishes with the result
    // already set, which is RESULT_CANCELED unless the profile was saved.
    if (item.getItemId() == android.R.id.home) {
      if (this.db != null) {
        ViewUtils.hideKeyboard(this.getDb().getRoot());
      }
      this.finish();
      return true;
    } else if (item.getItemId() == br.com.selrerex.android.R.id.action_help) {
      this.delegate.showSupport();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ProfileView presenter = this.getPresenter();
    // The view is always detached; the presenter is destroyed only when isSavedState() returns
    // false, and otherwise it is left alive but detached.
    presenter.detachView();
    if (!this.isSavedState()) {
      this.getPresenter().destroy();
    }

  }
}
