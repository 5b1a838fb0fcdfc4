/*
 * Shows a three-page purchase tutorial and saves the tutorial view's skip flag to the injected
 * SessionStore whenever the user leaves it. onCreate binds the layout, sets the result to OK,
 * installs the pages and a finish callback, and then injects dependencies. An intent extra can
 * hide the skip option.
 */
package br.com.selrerex.ui.offer_purchase_tutorial;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.ScreenName;
import app.base.PersistentActivity;
import app.data.SessionStore;
import app.databinding.TutorialViewBinding;
import app.widgets.TutorialPage;

import br.com.selrerex.android.R;
import br.com.selrerex.widget.TutorialView;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ScreenName(name = "purchase_tutorial")
public final class CalriVexTutorialActivity extends PersistentActivity {

    /**
     * Class Members
     */

    static {
        new Companion(null);
    }

    /**
     * Constructor
     */

    public CalriVexTutorialActivity() {
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Attributes
     */

    public TutorialViewBinding binding;

    @Inject
    public SessionStore preferences;

    /**
     * Private methods
     */

    private void markTutorialSkipped() {
        // Copies the TutorialView's current skip state into the store, so it needs both the
        // binding and injection to have happened.
        getPreferences().setSkipTutorial(getBinding().tutorialView.getSkipTutorial());
    }

    private void setupPages() {
        
        final TutorialPage page1 = new TutorialPage(R.drawable.ic_car_outline, R.string.purchase_page1_title, R.string.purchase_page1_message);
        final TutorialPage page2 = new TutorialPage(R.drawable.ic_qrcode_outline, R.string.purchase_page2_title, R.string.purchase_page2_message);
        final TutorialPage page3 = new TutorialPage(R.drawable.ic_wallet_tutorial_outline, R.string.purchase_page3_title, R.string.purchase_page3_message);
        final TutorialView tutorialView = getBinding().tutorialView;
        tutorialView.setPages(new TutorialPage[] { page1, page2, page3 });

        // On completion the skip flag is stored before finish() closes the activity; the lambda
        // returns Unit because the callback is a Kotlin function type.
        tutorialView.setFinishCallback(() -> {
            finishTutorial(CalriVexTutorialActivity.this);
            finish();

            return Unit.INSTANCE;
        });
    }

    /**
     * Public methods
     */

    @NotNull
    public final TutorialViewBinding getBinding() {
        TutorialViewBinding binding = this.binding;
        // Reading the binding before onCreate assigns it throws, naming the property "db".
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
        }

        return binding;
    }

    @NotNull
    public final SessionStore getPreferences() {

        SessionStore prefs = this.preferences;

        if (prefs != null) {
            return prefs;
        }

        // Accessing the store before getActivityComponent().inject(this) in onCreate throws here.
        Intrinsics.throwUninitializedPropertyAccessException("preferences");

        return null;
    }

    public final void setBinding(@NotNull TutorialViewBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void onBackPressed() {
        // True means the press stepped back a page; only on false is the skip flag saved and
        // default back handling run, closing with the OK result already set.
        if (!getBinding().tutorialView.goToPreviousPage()) {
            markTutorialSkipped();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewDataBinding viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_offer_purchase_tutorial
        );

        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.l\u2026_offer_purchase_tutorial)");
        setBinding((TutorialViewBinding) viewBinding);

        // Set first so every exit, back press included, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        setupPages();
        // Injection after setupPages works because the store is read only from the finish callback
        // and back handling, both after onCreate returns.
        getActivityComponent().inject(this);

        // A missing extra defaults to false, keeping the skip option visible.
        if (getIntent().getBooleanExtra("HIDE_SKIP_BUTTON", false)) {
            getBinding().tutorialView.hideSkipOption();
        }
    }

    /**
     * Static methods
     */

    public final static void finishTutorial(CalriVexTutorialActivity receiver) {
        // Lets the finish callback reach the private markTutorialSkipped on the given activity.
        receiver.markTutorialSkipped();
    }
}
