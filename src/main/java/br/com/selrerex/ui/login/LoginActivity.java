/*
 * Drives a two-step sign-in in a pager. The first page collects an email and the second collects a
 * token. The continue button and each fragment's submit action send the email to
 * presenter.register or the token to presenter.verifyCode. The presenter answers through the
 * LoginView methods: showEmail advances to the token page, and the error methods put field errors
 * on the matching fragment and show any others in a dialog. The binding, the injected presenter
 * and the lazily built pager adapter are shared by all methods. The adapter also holds the
 * attached fragment instances, so onCreate must set the binding and inject before any other step
 * runs.
 */
package br.com.selrerex.ui.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.ScreenName;
import ui.login.AuthPagerAdapter;
import ui.login.EmailFragment;
import ui.login.LoginPresenter;
import ui.login.LoginNavigator;
import ui.login.LoginView;
import ui.login.TokenFragment;
import app.base.PersistentActivity;
import br.com.selrerex.android.R;
import br.com.selrerex.data.model.User;
import br.com.selrerex.widget.NoTouchViewPager;
import app.databinding.AbstractProfilePagerBinding;
import app.widgets.SupportLauncher;
import app.util.FormUtils;
import app.util.ContextUtils;
import app.util.ViewUtils;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

@ScreenName(name = "login")
public final class LoginActivity extends PersistentActivity implements LoginView {
    /**
     * Assigned once in onCreate through setDb. Until then, getDb throws instead of returning null.
     */
    public AbstractProfilePagerBinding db;
    private final SupportLauncher supportLauncher = new SupportLauncher(this);

    /**
     * Filled by getActivityComponent().inject in onCreate. getPresenter throws if it is read
     * earlier.
     */
    @Inject
    public LoginPresenter presenter;
    /**
     * Builds the adapter on the first getPagerAdapter call, using the support fragment manager.
     * NONE mode adds no locking, so the first access must not race across threads.
     */
    private final Lazy pagerAdapter$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
        @Override
        public final AuthPagerAdapter invoke() {
            FragmentManager fm = LoginActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
            return new AuthPagerAdapter(fm);
        }
    });

    /**
     * Steps back one page. Callers only reach this when the current item is above 0: onBackPressed
     * checks it, and updateButtons disables the back button on page 0.
     */
    private final void goToPreviousPage() {
        getDb().viewPager.setCurrentItem(getDb().viewPager.getCurrentItem() - 1);
    }

    private final void setupButtons() {
        LoginActivity this$0 = this;
        getDb().continueButton.setOnClickListener((v) -> {
            onContinueClicked(this$0,v);
        });
        getDb().backButton.setOnClickListener((v) -> {
            onBackClicked(this$0,v);
        });
    }

    /**
     * Continue click. Page 0 requests a token for the typed email; any later page confirms the
     * typed token.
     */
    private static final void onContinueClicked(LoginActivity this$0,View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getDb().viewPager.getCurrentItem() == 0) {
            this$0.requestToken(this$0.getPagerAdapter().getEmailFragment().getEmail());
        } else {
            this$0.confirmToken(this$0.getPagerAdapter().getTokenFragment().getToken());
        }
    }

    private static final void onBackClicked(LoginActivity this$0,View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.goToPreviousPage();
    }

    /**
     * Creates one 8dp square dot per adapter page with 4dp left and right margins. Existing
     * children are removed first, so a repeated call still leaves exactly one dot per page. Page 0
     * is then marked active.
     */
    private final void setupIndicators() {
        int size = (int) ContextUtils.dpToPx(8, this);
        int margin = (int) ContextUtils.dpToPx(4, this);
        getDb().indicatorsContainer.removeAllViews();
        Iterator it = RangesKt.until(0, getPagerAdapter().getCount()).iterator();
        while (it.hasNext()) {
            ((IntIterator) it).nextInt();
            View item = new View(this);
            item.setBackground(ContextCompat.getDrawable(item.getContext(), R.drawable.ic_page_indicator));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            getDb().indicatorsContainer.addView(item, params);
        }
        updateIndicators(0);
    }

    private final void setupToolbar() {
        setSupportActionBar(getDb().toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Sets the offscreen limit to the page count, so no page is torn down while another is shown.
     * This keeps both stored fragment instances usable from either page.
     */
    private final void setupViewPager() {
        getDb().viewPager.setAdapter(getPagerAdapter());
        getDb().viewPager.setOffscreenPageLimit(getPagerAdapter().getCount());
        getDb().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the active dot and the button states and labels for
                // the new page.
                LoginActivity.this.updateIndicators(position);
                LoginActivity.this.updateButtons();
            }
        });
    }

    private final void confirmToken(String token) {
        getPresenter().verifyCode(token);
    }

    private final AuthPagerAdapter getPagerAdapter() {
        return (AuthPagerAdapter) this.pagerAdapter$delegate.getValue();
    }

    // Marks the indicator dot of the given page as active.
    private final void updateIndicators(int position) {
        // Copies the container's children into a list, then walks it with a running index. Only
        // the child whose index equals position is activated. For example, position 1 with two
        // dots leaves dot 0 inactive and dot 1 active.
        Iterable range = RangesKt.until(0, getDb().indicatorsContainer.getChildCount());
        ArrayList children = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            int i = ((IntIterator) it).nextInt();
            View child = getDb().indicatorsContainer.getChildAt(i);
            children.add(child);
        }
        int index = 0;
        Iterator childIterator = children.iterator();
        while (childIterator.hasNext()) {
            Object item = childIterator.next();
            View selected = (View) item;
            int current = index;
            index = index + 1;
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            selected.setActivated(position == current);
        }
    }

    // Hooks the submit and text callbacks of the pages as they attach.
    private static final void attachFragmentListeners(LoginActivity this$0,FragmentManager noName_0,Fragment fragment) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(noName_0, "$noName_0");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Stores each attached page in the adapter, so later getEmailFragment and getTokenFragment
        // calls reach the live instance, including one recreated after a restore. A keyboard
        // submit goes straight to requestToken or confirmToken, and each text change re-evaluates
        // the buttons.
        if (fragment instanceof EmailFragment) {
            this$0.getPagerAdapter().setEmailFragment((EmailFragment) fragment);
            ((EmailFragment)fragment).setOnSubmitListener((p0) -> {
                Intrinsics.checkNotNullParameter(p0, "p0");
                this$0.requestToken((String) p0);
                return Unit.INSTANCE;
            });
            ((EmailFragment)fragment).setOnTextChangedListener((it) -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this$0.updateButtons();
                return Unit.INSTANCE;
            });
        }
        if (fragment instanceof TokenFragment) {
            this$0.getPagerAdapter().setTokenFragment((TokenFragment) fragment);
            ((TokenFragment)fragment).setOnSubmitListener((p0) -> {
                Intrinsics.checkNotNullParameter(p0, "p0");
                this$0.confirmToken((String) p0);
                return Unit.INSTANCE;
            });
            ((TokenFragment)fragment).setOnTextChangedListener((it) -> {
                Intrinsics.checkNotNullParameter(it, "it");
                this$0.updateButtons();
                return Unit.INSTANCE;
            });
        }
    }

    private final void requestToken(String email) {
        getPresenter().register(email);
    }

    /**
     * An empty map shows nothing. Otherwise all messages are formatted into one dialog with only
     * an OK button, which cannot be dismissed by tapping outside or pressing back.
     */
    private final void showErrors(Map<String, ? extends List<String>> errors) throws IOException {
        if (errors.isEmpty()) {
            return;
        }
        CharSequence message = FormUtils.formatErrors(errors);
        (new AlertDialog.Builder(this))
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .setTitle(R.string.login_request_error_title)
                .setMessage(message)
                .show();
    }

    /**
     * Shared retry action of both snackbars. It ignores the view and resubmits the current page
     * through onContinue.
     */
    private final void onRetryClicked(View view) {
        onContinue();
    }

    private final void updateButtons() {
        // Reads the field of the current page: the email on page 0 and the token otherwise.
        CharSequence value = getDb().viewPager.getCurrentItem() == 0 ? getPagerAdapter().getEmailFragment().getEmail() : getPagerAdapter().getTokenFragment().getToken();
        // Detects the last page from the adapter count. With two pages, item 1 gives 1 == 2 - 1,
        // so the label becomes finish.
        boolean lastPage = getDb().viewPager.getCurrentItem() == getPagerAdapter().getCount() - 1;
        // Continue is enabled only when the current field is non-empty, and back only past page 0.
        getDb().continueButton.setEnabled(value.length() > 0);
        getDb().backButton.setEnabled(getDb().viewPager.getCurrentItem() > 0);
        getDb().continueButton.setText(getString(lastPage ? R.string.finish : R.string._continue));
    }

    @Override
    public void showEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        getDb().viewPager.setCurrentItem(1);
        NoTouchViewPager viewPager = getDb().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "db.vpLogin");
        ViewUtils.hideKeyboard(viewPager);
        getPagerAdapter().getTokenFragment().setEmail(email);
    }

    @Override
    public void showLoginErrors(Map<String, ? extends List<String>> errors) throws IOException {
        Intrinsics.checkNotNullParameter(errors, "errors");
        if (errors.containsKey("code")) {
            getPagerAdapter().getTokenFragment().showInvalidTokenError();
        }
        showErrors(MapsKt.minus(MapsKt.toMap(errors), "code"));
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            FrameLayout loadingContainer = getDb().loadingContainer;
            Intrinsics.checkNotNullExpressionValue(loadingContainer, "db.loadingContainer");
            ViewUtils.show(loadingContainer);
        } else {
            FrameLayout loadingContainer2 = getDb().loadingContainer;
            Intrinsics.checkNotNullExpressionValue(loadingContainer2, "db.loadingContainer");
            ViewUtils.hide(loadingContainer2);
        }
    }

    @Override
    public void showEmptyCodeError() {
        getPagerAdapter().getTokenFragment().showInvalidTokenError();
    }

    @Override
    public void showUnknownError() {
        LoginActivity this$0 = this;
        // Retry resubmits whatever the current page
        // holds.
        Snackbar.make(getDb().coordinator,getString(R.string.unknown_error), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.try_again), (v) -> {
                    this$0.onRetryClicked(v);
                }).show();
    }

    @Override
    public void showLoggedUser(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        LoginNavigator.startPostLoginFlow(this, user);
    }

    /**
     * Getter for the binding field. A null field throws UninitializedPropertyAccessException, so
     * the trailing return null is never reached.
     */
    public final AbstractProfilePagerBinding getDb() {
        AbstractProfilePagerBinding db = this.db;
        if (db != null) {
            return db;
        }
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    public final LoginPresenter getPresenter() {
        LoginPresenter loginPresenter = this.presenter;
        if (loginPresenter != null) {
            return loginPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showMissingEmailError() {
        getDb().viewPager.setCurrentItem(0);
    }

    public final void setDb(AbstractProfilePagerBinding abstractProfilePagerBinding) {
        Intrinsics.checkNotNullParameter(abstractProfilePagerBinding, "<set-?>");
        db = abstractProfilePagerBinding;
    }

    @Override
    public void showRegisterErrors(Map<String, ? extends List<String>> errors) throws IOException {
        Intrinsics.checkNotNullParameter(errors, "errors");
        if (errors.containsKey("email")) {
            getPagerAdapter().getEmailFragment().showInvalidEmailError();
        }
        showErrors(MapsKt.minus(MapsKt.toMap(errors), "email"));
    }

    @Override
    public void showNoConnectivity() {
        LoginActivity this$0 = this;
        Snackbar.make(getDb().coordinator,getString(R.string.no_connectivity), Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.try_again), (v) -> {
                    this$0.onRetryClicked(v);
                }).show();
    }

    /**
     * Public counterpart of the continue click, used by retry. Page 0 registers the email; any
     * other page verifies the token.
     */
    public final void onContinue() {
        if (getDb().viewPager.getCurrentItem() == 0) {
            requestToken(getPagerAdapter().getEmailFragment().getEmail());
        } else {
            confirmToken(getPagerAdapter().getTokenFragment().getToken());
        }
    }

    @Override
    public void onBackPressed() {
        if (getDb().viewPager.getCurrentItem() > 0) {
            goToPreviousPage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.activity_login)");
        setDb((AbstractProfilePagerBinding) binding);
        // Injection has to come before getPresenter, which throws while the field is unset.
        getActivityComponent().inject(this);
        getPresenter().attachView(this);
        LoginActivity this$0 = this;
        // The listener is registered before setupViewPager, so pages that the adapter attaches
        // later are hooked as they arrive.
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            attachFragmentListeners(this$0,fm,fragment);
        });
        // Pages restored by super.onCreate attached before the listener existed.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            attachFragmentListeners(this$0, getSupportFragmentManager(), restored);
        }
        setupToolbar();
        setupViewPager();
        // Indicators are built after the adapter is set, because their count comes from getCount.
        setupIndicators();
        setupButtons();
        // Sets the initial enabled states and continue label for page 0.
        updateButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        if (!isSavedState()) {
            getPresenter().destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        if (item.getItemId() == android.R.id.home) {
            if (db != null) {
                View root = getDb().getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "db.root");
                ViewUtils.hideKeyboard(root);
            }
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            supportLauncher.showSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmptyEmailError() {
        getPagerAdapter().getEmailFragment().showInvalidEmailError();
    }
}
