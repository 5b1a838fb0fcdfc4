/*
 * Shows a payment's details: a swipe-to-refresh list whose adapter is built lazily from the
 * Payment in the intent, a toolbar with back navigation, and a menu item that opens the company's
 * detail screen. onCreate reads the payment, injects the presenter and QR code manager, binds the
 * layout and asks the presenter to load the payment by id. The presenter answers through the
 * PaymentView methods, which set the events, QR code, company, loading state and error snackbars.
 * The initial load, refresh and retry all call loadPayment with the same id.
 */
package br.com.selrerex.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.ScreenName;
import app.base.PersistentActivity;
import app.databinding.RecyclerSwipeBinding;
import app.location.QrCodeManager;
import app.util.ContextUtils;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.Payment;
import br.com.selrerex.data.model.PaymentEvent;
import br.com.selrerex.ui.company_detail.CompanyDetailActivity;
import br.com.selrerex.util.SwipeRefreshOffsetListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payment.PaymentDetailModel;
import payment.PaymentPresenter;
import payment.PaymentView;

@ScreenName(name = "payment_detail")
public final class PaymentActivity extends PersistentActivity implements PaymentView {

    /**
     * Class Members
     */

    public static final Companion Companion = new Companion(null);

    /**
     * Attributes
     */

    public RecyclerSwipeBinding binding;
    /**
     * Built on the first getAdapter() call, which needs payment set and injection done, since
     * construction reads both the payment and the QR code manager; in onCreate that first call is
     * in setupViews.
     */
    private final Lazy<PaymentDetailModel> adapter;
    /**
     * Kept so onDestroy can remove this same instance from the app bar.
     */
    private SwipeRefreshOffsetListener swipeOffsetListener;
    private Payment payment;
    /**
     * Starts as the intent payment's company and is replaced by whatever showCompany delivers; the
     * information menu item opens this value.
     */
    private Company company;

    @Inject
    public PaymentPresenter presenter;

    @Inject
    public QrCodeManager qrCodeManager;

    /**
     * Static methods
     */

    public static final void openMapFor(PaymentActivity activity, Payment payment) {
        // Static bridge through which MapClickHandler reaches the private onMapClicked.
        activity.onMapClicked(payment);
    }

    /**
     * Private methods
     */

    private void setupToolbar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);

        // The back arrow is tinted with the accent colour; if the drawable cannot be loaded, the
        // method returns before the toolbar becomes the action bar, so no up navigation is set.
        if (drawable != null) {
            drawable = ContextUtils.tintDrawable(drawable, ContextCompat.getColor(this, R.color.color_accent));
        } else {
            drawable = null;
        }

        if (drawable == null) {
            return;
        }

        setSupportActionBar(getBinding().toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        getBinding().toolbar.setNavigationIcon(drawable);
    }

    private void setupViews() {
        getBinding().recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh reloads the same payment id the screen was opened with.
        getBinding().swipeRefresh.setOnRefreshListener(() -> reloadPayment(PaymentActivity.this));

        final AppBarLayout appBar = getBinding().appBarLayout;

        // The listener is given the SwipeRefreshLayout and registered for app bar offset changes;
        // the field keeps it for removal in onDestroy.
        final SwipeRefreshOffsetListener offsetListener = this.swipeOffsetListener = new SwipeRefreshOffsetListener(getBinding().swipeRefresh);
        appBar.addOnOffsetChangedListener(offsetListener);
    }

    private final static void reloadPayment(PaymentActivity receiver) {
        Intrinsics.checkNotNullParameter(receiver, "this$0");
        final PaymentPresenter presenter = receiver.getPresenter();
        final Payment payment = receiver.payment;

        if (payment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payment");
        }

        presenter.loadPayment(payment.getId());
    }

    private void onMapClicked(Payment payment) {
        // Opens map directions to the payment's company, using its latitude, longitude and name.
        ContextUtils.openMapsDirections(
                this,
                payment.getCompany().getLatitude(),
                payment.getCompany().getLongitude(),
                payment.getCompany().getName()
        );
    }

    private void onRetry(View view) {

        final PaymentPresenter presenter = this.getPresenter();
        final Payment payment = this.payment;

        if (payment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payment");
        }

        presenter.loadPayment(payment.getId());
    }

    /**
     * Public methods
     */

    @Override
    public void showEvents(@NotNull List<PaymentEvent> events) {

        Intrinsics.checkNotNullParameter(events, "events");
        this.getAdapter().setEvents(events);
    }

    @Override
    public void showQrCode(@NotNull String qrCodeToken) {

        Intrinsics.checkNotNullParameter(qrCodeToken, "qrCodeToken");

        // The QR code's space depends on the list's measured height, so the work waits for the
        // next pre-draw pass, when layout sizes are known.
        ContextUtils.doOnPreDraw(
                this, null,
                new Function1() {
                    public final void invoke(@NotNull View view) {

                        Intrinsics.checkNotNullParameter(view, "$this$postPreDraw");

                        // The adapter gets the space left below the payment header: a 1600 px list
                        // with a 400 px header gives 1200.
                        PaymentActivity.this.getAdapter().showQrCode(qrCodeToken, PaymentActivity.this.getBinding().recyclerView.getHeight() - PaymentActivity.this.getAdapter().getPaymentHeaderHeight());
                    }

                    public Object invoke(Object view) {
                        this.invoke((View) view);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    @Override
    public void setLoading(boolean refreshing) {
        getBinding().swipeRefresh.setRefreshing(refreshing);
    }

    @NotNull
    public final PaymentDetailModel getAdapter() {
        // LazyThreadSafetyMode.NONE has no locking, so the first access must come from a single
        // thread, here the main thread in setupViews.
        return adapter.getValue();
    }

    @NotNull
    public final RecyclerSwipeBinding getBinding() {

        RecyclerSwipeBinding binding = this.binding;

        if (binding != null) {
            return binding;
        }

        Intrinsics.throwUninitializedPropertyAccessException("db");

        return null;
    }

    @Override
    public void showUnknownError() {
        // Duration 0 is Snackbar.LENGTH_LONG, so this message hides by itself; its action reloads
        // the payment.
        Snackbar.make(
                getBinding().coordinatorLayout,
                getString(R.string.unknown_error),
                0
        ).setAction(getString(R.string.try_again), new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                PaymentActivity.this.onRetry(it);
            }
        }).show();
    }

    @NotNull
    public final PaymentPresenter getPresenter() {
        PaymentPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @NotNull
    public final QrCodeManager getQrCodeManager() {
        QrCodeManager qrCodeManager = this.qrCodeManager;
        if (qrCodeManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrCodeManager");
        }
        return qrCodeManager;
    }

    public final void setBinding(@NotNull RecyclerSwipeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void showCompany(@NotNull Company company) {
        Intrinsics.checkNotNullParameter(company, "company");
        this.company = company;
    }

    @Override
    public void showNoConnectivity() {
        // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until its try-again
        // action is used or it is dismissed.
        Snackbar.make(
                getBinding().coordinatorLayout,
                getString(R.string.no_connectivity),
                -2
        ).setAction(getString(R.string.try_again), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentActivity.this.onRetry(view);
            }
        }).show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Payment extraPayment = getIntent().getParcelableExtra("PAYMENT");
        // Without a Payment extra onCreate stops here, with no injection, layout or load.
        if (extraPayment == null) {
            return;
        }

        payment = extraPayment;
        company = extraPayment.getCompany();
        // Injection must precede setupViews, because building the adapter there calls
        // getQrCodeManager, which throws before injection.
        getActivityComponent().inject(this);

        final ViewDataBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_detail);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "setContentView(this, R.l\u2026.activity_payment_detail)");

        setBinding((RecyclerSwipeBinding) viewBinding);

        setupToolbar();
        setupViews();

        // The view is attached before loadPayment so the presenter's callbacks have a target.
        getPresenter().attachView(this);

        final PaymentPresenter presenter = getPresenter();
        final Payment currentPayment = payment;

        if (currentPayment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payment");
        }

        presenter.loadPayment(currentPayment.getId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(
                R.menu.payment_detail_menu,
                menu
        );

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener it registered keeps the app bar from holding it after destruction.
        SwipeRefreshOffsetListener offsetListener = swipeOffsetListener;
        if (offsetListener != null) {
            AppBarLayout appBarLayout = getBinding().appBarLayout;
            Intrinsics.checkNotNullExpressionValue(appBarLayout, "db.appBarLayout");
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }

        getPresenter().detachView();
        // The presenter is detached every time but destroyed only when isSavedState() returns
        // false; otherwise it outlives this instance.
        if (!isSavedState()) {
            getPresenter().destroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // action_information opens the company detail for the current company; other items get
        // default handling.
        if (item.getItemId() == R.id.action_information) {
            CompanyDetailActivity.Companion companion = CompanyDetailActivity.Companion;
            Company company = this.company;
            if (company == null) {
                Intrinsics.throwUninitializedPropertyAccessException("paymentCompany");
            }

            this.startActivity(companion.createIntent(this, company));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final Intent createIntent(@NotNull Context context, @NotNull Payment paymentResponse) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(paymentResponse, "payment");
            Intent intent = new Intent(context, PaymentActivity.class);
            // Stored under "PAYMENT", the key onCreate reads back with getParcelableExtra, so the
            // two keys must match.
            intent.putExtra("PAYMENT", paymentResponse);

            return intent;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PaymentActivity() {
        // Adapter creation is deferred because the constructor runs before onCreate has the
        // payment or the injected manager; the adapter receives the payment, a MapClickHandler
        // bound to this activity for map taps, and the QR code manager.
        this.adapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @NotNull
            public final PaymentDetailModel invoke() {
                Payment payment = PaymentActivity.this.payment;
                if (payment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payment");
                }

                return new PaymentDetailModel(
                    payment, new MapClickHandler(PaymentActivity.this), PaymentActivity.this.getQrCodeManager()
                );
            }
        });
    }
}
