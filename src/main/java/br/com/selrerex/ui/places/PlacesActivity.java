/*
 * Screen that lists the user's saved places and lets them pick, add, edit or delete one. onCreate
 * injects the presenter, binds the layout, attaches itself as the PlacesView and requests both the
 * places and the current location; the presenter answers through the show* and set* callbacks.
 * showPlaces turns places into PlaceItems, adds home and work placeholders and sorts them for the
 * PlacesController adapter. The adapter calls back through three function-reference objects. Add
 * and edit open NewPlaceActivity under request 124, and the location prompt uses 123; both come
 * back through onActivityResult and reload the current location. A chosen place is returned to the
 * caller in showPlaceSaved.
 */
package br.com.selrerex.ui.places;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.ScreenName;
import app.base.PersistentActivity;
import app.databinding.AppBarListLayoutBinding;
import app.util.ContextUtils;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Place;
import br.com.selrerex.data.model.PlaceType;
import br.com.selrerex.ui.location_request.LocationRequestActivity;
import br.com.selrerex.ui.new_place.NewPlaceActivity;
import br.com.selrerex.util.InsetDividerDecoration;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.places.PlaceItem;
import ui.places.PlacesController;
import ui.places.PlacesPresenter;
import ui.places.PlacesView;

@ScreenName(name = "place_list")
public final class PlacesActivity extends PersistentActivity implements PlacesView {
    /**
     * Set by the injector in onCreate before any presenter call; getPresenter throws if it is read
     * earlier.
     */
    @Inject
    public PlacesPresenter presenter;
    /**
     * Assigned in onCreate through setDb. getBinding throws until then, so no view access may
     * happen before onCreate.
     */
    public AppBarListLayoutBinding binding;
    /**
     * Built in the constructor with references back to this activity for item taps, the add button
     * and each item's menu button.
     */
    private final PlacesController adapter;

    static {
        new PlacesCompanion(null);
    }

    public PlacesActivity() {
        this.adapter = new PlacesController(this, new PlaceClickedRef(this), new AddFavoritePlaceRef(this), new PlaceMenuClickedRef(this));
    }

    // Accessors used by the function reference classes.
    public static final void access$addFavoritePlace(PlacesActivity activity) {
        activity.addFavoritePlace();
    }

    public static final void access$onPlaceMenuClicked(PlacesActivity activity, Place place, View view) {
        activity.onPlaceMenuClicked(place, view);
    }

    public static final void access$placeClicked(PlacesActivity activity, Place place, String placeType) {
        activity.placeClicked(place, placeType);
    }

    private final void addFavoritePlace() {
        // Opens the new-place screen with no place and the type "other". Request code 124 makes
        // onActivityResult reload the current location whatever the result.
        startActivityForResult(NewPlaceActivity.Launcher.createIntent(this, null, "other"), 124);
    }

    private final void deletePlace(Place place) {
        getPresenter().deletePlace(place);
    }

    private final void editPlace(Place place) {
        String type = place.getType();
        // A place without a type cannot be edited: the method returns without opening the editor.
        if (type == null) {
            return;
        }
        startActivityForResult(NewPlaceActivity.Launcher.createIntent(this, place, type), 124);
    }

    /**
     * Switches the adapter to its loading-location state and starts a location lookup, which shows
     * a cached location at once. The flag is passed to the presenter unchanged.
     */
    private final void loadCurrentLocation(boolean useCache) {
        // The adapter enters its loading state before the request, so a callback that the
        // presenter delivers during getCurrentLocation lands after the loading state instead of
        // being overwritten by it.
        this.adapter.setLoadingLocation();
        getPresenter().getCurrentLocation(useCache);
    }

    private final void onPlaceMenuClicked(Place place, View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.inflate(R.menu.place_menu);
        // The listener captures the place that was tapped, so each popup acts only on its own row.
        menu.setOnMenuItemClickListener(item -> onPlaceMenuItemClicked(this, place, item));
        menu.show();
    }

    private static final boolean onPlaceMenuItemClicked(PlacesActivity this$0, Place $place, MenuItem input) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($place, "$place");
        // Every item other than edit is treated as delete, so a new menu entry needs its own
        // branch here. Returning true marks the click as handled.
        if (input.getItemId() == R.id.edit) {
            this$0.editPlace($place);
        } else {
            this$0.deletePlace($place);
        }
        return true;
    }

    private final void placeClicked(Place place, @PlaceType String placeType) {
        // The screen is not closed here; it finishes only when showPlaceSaved is called back.
        getPresenter().savePlace(place, placeType);
    }

    private final void setupRecyclerView() {
        // The divider inset is 24dp and its margin 2dp, both converted to pixels for this screen's
        // density.
        int dpToPx = (int) ContextUtils.dpToPx(24, this);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider);
        // If the divider drawable cannot be loaded, none of the adapter, divider or refresh
        // listener is set.
        if (dividerDrawable != null) {
            int dividerMargin = (int) ContextUtils.dpToPx(2, this);
            getBinding().recyclerView.setAdapter(this.adapter);
            getBinding().recyclerView.addItemDecoration(new InsetDividerDecoration(dividerDrawable, dpToPx, false, false, Integer.valueOf(dividerMargin)));
            getBinding().swipeRefresh.setOnRefreshListener(() -> onRefresh(this));
        }
    }

    private static final void onRefresh(PlacesActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Pull-to-refresh requests both places and location with the flag false, unlike the true
        // that onCreate passes.
        this$0.getPresenter().getPlaces(false);
        this$0.loadCurrentLocation(false);
    }

    private final void setupToolbar() {
        TextView textView = getBinding().titleView;
        String string = getString(R.string.my_places);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.my_places)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // The title is upper-cased in the device's default locale and shown in titleView, and the
        // action bar's own title is hidden so it does not appear twice.
        String upperCase = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
        textView.setText(upperCase);
        setSupportActionBar(getBinding().toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Reached from the no-connectivity delete snackbar; it re-runs the delete for the same
     * captured place.
     */
    private static final void retryDeleteNoConnectivity(PlacesActivity this$0, Place $place, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($place, "$place");
        this$0.retryDeletePlace($place);
    }

    /**
     * Reached from the delete-error snackbar; it behaves the same as the no-connectivity retry.
     */
    private static final void retryDeleteError(PlacesActivity this$0, Place $place, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($place, "$place");
        this$0.retryDeletePlace($place);
    }

    /**
     * Unlike onRefresh, this does not put the adapter into its loading state before asking for the
     * location; the view argument is ignored.
     */
    private final void reloadPlaces(View view) {
        getPresenter().getCurrentLocation(false);
        getPresenter().getPlaces(false);
    }

    private final void retryDeletePlace(Place place) {
        getPresenter().deletePlace(place);
    }

    @Override
    public void openAddPlace(String placeType) {
        Intrinsics.checkNotNullParameter(placeType, "placeType");
        // Uses the same request code 124 as adding and editing, so returning reloads the current
        // location.
        startActivityForResult(NewPlaceActivity.Launcher.createIntent(this, null, placeType), 124);
    }

    @Override
    public void setLoading(boolean loading) {
        // The presenter's loading state drives the pull-to-refresh spinner directly.
        getBinding().swipeRefresh.setRefreshing(loading);
    }

    @Override
    public void showUnknownError() {
        Snackbar made = Snackbar.make(getBinding().coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG);
        // Try again reloads both the location and the places.
        Snackbar snackbar = made.setAction(getString(R.string.try_again), view -> reloadPlaces(view));
        configureSnackbar(snackbar);
        snackbar.show();
    }

    public final AppBarListLayoutBinding getBinding() {
        AppBarListLayoutBinding appBarListLayoutBinding = this.binding;
        if (appBarListLayoutBinding != null) {
            return appBarListLayoutBinding;
        }
        // Throws with the property name "db", so the return null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    public final PlacesPresenter getPresenter() {
        PlacesPresenter placesPresenter = this.presenter;
        if (placesPresenter != null) {
            return placesPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showEmptyPlaces() {
        // Only the adapter's current-location entry is updated; the existing place rows are not
        // cleared here.
        this.adapter.setCurrentLocation();
    }

    public final void setDb(AppBarListLayoutBinding appBarListLayoutBinding) {
        Intrinsics.checkNotNullParameter(appBarListLayoutBinding, "<set-?>");
        this.binding = appBarListLayoutBinding;
    }

    @Override
    public void showDeleteError(Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        Snackbar made = Snackbar.make(getBinding().coordinatorLayout, getString(R.string.unknown_error), Snackbar.LENGTH_LONG);
        // The retry captures this place, so it repeats the delete for the place that failed.
        Snackbar snackbar = made.setAction(getString(R.string.try_again), view -> retryDeleteError(this, place, view));
        configureSnackbar(snackbar);
        snackbar.show();
    }

    @Override
    public void showNoConnectivity() {
        // LENGTH_INDEFINITE keeps this message shown until it is acted on or dismissed, unlike the
        // LENGTH_LONG error snackbars.
        Snackbar made = Snackbar.make(getBinding().coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_INDEFINITE);
        Snackbar snackbar = made.setAction(getString(R.string.try_again), view -> reloadPlaces(view));
        configureSnackbar(snackbar);
        snackbar.show();
    }

    @Override
    public void showSelectedPlace(Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        String type = place.getType();
        if (type == null) {
            // A place with no type is shown as "other", which PlaceTypeOrder ranks last.
            type = "other";
        }
        this.adapter.setSelectedPlace(new PlaceItem(this, place, type));
    }

    @Override
    public void showPlaces(List<Place> places) {
        Intrinsics.checkNotNullParameter(places, "places");
        // collectionSizeOrDefault sizes the list from the input's size, falling back to 10 only
        // for a non-Collection.
        Collection<PlaceItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
        for (Place place : places) {
            String type = place.getType();
            if (type == null) {
                type = "other";
            }
            items.add(new PlaceItem(this, place, type));
        }
        List<PlaceItem> viewList = CollectionsKt.toMutableList(items);
        // Offer empty home and work entries when the user has not saved such a place yet.
        String[] strArr = {"home", "work"};
        ArrayList<String> missingTypes = new ArrayList<>();
        for (String favoriteType : strArr) {
            boolean none = true;
            // places is a List and so always a Collection; an empty list skips the scan, leaves
            // none true and gets both placeholders.
            if (!(places instanceof Collection) || !places.isEmpty()) {
                Iterator<Place> iterator = places.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(iterator.next().getType(), favoriteType)) {
                        none = false;
                        break;
                    }
                }
            }
            if (none) {
                // Example: saved types [home, other] find home but not work, so missingTypes
                // becomes [work], and one placeholder with a null place and type "work" is added.
                missingTypes.add(favoriteType);
            }
        }
        Collection<PlaceItem> placeholders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missingTypes, 10));
        for (String missingType : missingTypes) {
            placeholders.add(new PlaceItem(this, null, missingType));
        }
        viewList.addAll(placeholders);
        this.adapter.clearPlaces();
        // Example: items ranked [other=3, home=1, work placeholder=2] sort to home, work, other.
        // sortedWith is stable, so items of equal rank keep the order the presenter supplied.
        this.adapter.setPlaces(CollectionsKt.sortedWith(viewList, new PlaceSelectorComparator<>(PlaceTypeOrder.INSTANCE)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Android's RESULT_OK, so the location prompt (123) reloads only on success, while
        // the new-place screen (124) reloads on any result, even cancel.
        if (requestCode == 123 && resultCode == -1) {
            loadCurrentLocation(false);
        } else if (requestCode == 124) {
            loadCurrentLocation(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because every later step reaches the presenter through
        // getPresenter.
        getActivityComponent().inject(this);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_places);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_places)");
        // The binding must be stored before setupToolbar and setupRecyclerView, which both read
        // it.
        setDb((AppBarListLayoutBinding) contentBinding);
        // This activity is registered as the view before any request is made, so the presenter has
        // a view to answer.
        getPresenter().attachView(this);
        // The saved places load here (cached ones first), and the location lookup runs through
        // loadCurrentLocation.
        getPresenter().getPlaces(true);
        loadCurrentLocation(true);
        setupToolbar();
        setupRecyclerView();
        // The default result is cancelled; only showPlaceSaved replaces it with OK and a place.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().detachView();
        // The view is always detached, but the presenter is destroyed only when isSavedState() is
        // false, so it outlives this instance when that returns true.
        if (!isSavedState()) {
            getPresenter().destroy();
        }
    }

    @Override
    public void showDeleteNoConnectivity(Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        Snackbar made = Snackbar.make(getBinding().coordinatorLayout, getString(R.string.no_connectivity), Snackbar.LENGTH_LONG);
        Snackbar snackbar = made.setAction(getString(R.string.try_again), view -> retryDeleteNoConnectivity(this, place, view));
        configureSnackbar(snackbar);
        snackbar.show();
    }

    @Override
    public void showCurrentLocationPrompt() {
        // Request 123 brings the user back through onActivityResult, which reloads the location
        // only on RESULT_OK.
        startActivityForResult(new Intent(this, LocationRequestActivity.class), 123);
    }

    @Override
    public void showDeleteSuccess() {
        Snackbar.make(getBinding().coordinatorLayout, getString(R.string.address_deleted), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPlaceSaved(Place place) {
        Intrinsics.checkNotNullParameter(place, "place");
        // The chosen place goes back to the caller under the "PLACE" extra, and the screen closes.
        setResult(RESULT_OK, new Intent().putExtra("PLACE", place));
        finish();
    }

    public final void configureSnackbar(Snackbar snackbar) {
    }

    public static final class PlacesCompanion {
        private PlacesCompanion() {
        }

        public PlacesCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
