/*
 * Turns an Android layout resource id plus the tag on a layout's root view into the matching
 * ViewDataBinding object for 49 layouts. A static SparseIntArray maps each R.layout id to a dense
 * local constant from 1 to 49. getDataBinder switches on that constant, checks that the root
 * view's tag is the one expected string of the form "layout/<name>_0", and builds the binding
 * class for that case. getLayoutId works the other way, mapping a tag string back to its R.layout
 * id through a HashMap held in a nested class, and collectDependencies adds the data binding
 * library's base-adapter mapper alongside this one.
 */
package br.com.selrerex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityCompanyDetailBinding;
import databinding.ActivityPlaceMapBinding;
import databinding.ActivityPlaceNameBinding;
import app.databinding.AppBarListBindingImpl;
import app.databinding.AppBarListScreenBinding;
import app.databinding.BottomNavBinding;
import app.databinding.BuyButtonBindingImpl;
import app.databinding.CellPhoneCpfBindingImpl;
import app.databinding.CompanyCardBinding;
import app.databinding.CompanyHomeBinding;
import app.databinding.CompanyInfoBindingImpl;
import app.databinding.CompanyListScreenBinding;
import app.databinding.CompanyOfferScreenBinding;
import app.databinding.CompleteButtonBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.EmailRememberBindingImpl;
import app.databinding.EmptyStateBinding;
import app.databinding.FilterScreenBinding;
import databinding.FragmentProfileBinding;
import app.databinding.FuelQuantityBindingImpl;
import app.databinding.GetInTouchBinding;
import app.databinding.HomeScreenBindingImpl;
import app.databinding.IncContentBindingImpl;
import databinding.IncludeWelcomeContentBinding;
import app.databinding.ItemButtonBinding;
import databinding.ListItemPaymentEventsHeaderBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.CreditBinding;
import app.databinding.LocationRequestBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.MenuBinding;
import app.databinding.OfferItemBinding;
import app.databinding.CalriVexBinding;
import app.databinding.PaymentBindingImpl;
import app.databinding.PaymentEventItemBinding;
import app.databinding.PaymentItemBinding;
import app.databinding.PlaceButtonBinding;
import app.databinding.PlaceItemBinding;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.ProfilePagerBinding;
import app.databinding.PurchaseResumeBinding;
import app.databinding.QrCodeBindingImpl;
import app.databinding.RecyclerSwipeBindingImpl;
import app.databinding.SecurityTokenBinding;
import app.databinding.TokenScreenBinding;
import app.databinding.ToolbarWelcomeBindingImpl;
import app.databinding.TutorialViewBindingImpl;
import app.databinding.UserScreenBinding;
import app.databinding.WalletBinding;

import br.com.selrerex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout must appear in four places that stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a tag put into
 * InnerLayoutIdLookup.sKeys. A layout added to only some of them makes getDataBinder return null
 * for it, or makes getLayoutId return 0 for a tag that getDataBinder accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as an unknown layout. The values only need to be unique and positive,
   * and they are private to this class.
   */
  private static final int LAYOUT_ACTIVITYCOMPANYDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCOMPANYLIST = 2;

  private static final int LAYOUT_ACTIVITYCOMPANYORDER = 3;

  private static final int LAYOUT_ACTIVITYCOMPLETEPROFILE = 4;

  private static final int LAYOUT_ACTIVITYCREDIT = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYNEWPLACE = 7;

  private static final int LAYOUT_ACTIVITYOFFERLIST = 8;

  private static final int LAYOUT_ACTIVITYOFFERPURCHASE = 9;

  private static final int LAYOUT_ACTIVITYOFFERPURCHASERESUME = 10;

  private static final int LAYOUT_ACTIVITYOFFERPURCHASETUTORIAL = 11;

  private static final int LAYOUT_ACTIVITYPAYMENTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYPAYMENTTRANSACTIONLIST = 13;

  private static final int LAYOUT_ACTIVITYPLACEMAP = 14;

  private static final int LAYOUT_ACTIVITYPLACENAME = 15;

  private static final int LAYOUT_ACTIVITYPLACES = 16;

  private static final int LAYOUT_ACTIVITYPROFILE = 17;

  private static final int LAYOUT_ACTIVITYQRCODE = 18;

  private static final int LAYOUT_ACTIVITYREMEMBEREMAIL = 19;

  private static final int LAYOUT_ACTIVITYREQUESTLOCATION = 20;

  private static final int LAYOUT_ACTIVITYSETTINGS = 21;

  private static final int LAYOUT_ACTIVITYUSER = 22;

  private static final int LAYOUT_ACTIVITYWALLET = 23;

  private static final int LAYOUT_ACTIVITYWELCOME = 24;

  /**
   * Constants 25 to 29 cover fragment_ layouts, 30 to 40 include_ layouts and 41 to 49 list_item_
   * layouts; the numbering only has to agree with the puts and the switch cases below, not with
   * the order of the resource ids.
   */
  private static final int LAYOUT_FRAGMENTCOMPANYDETAIL = 25;

  private static final int LAYOUT_FRAGMENTEMAIL = 26;

  private static final int LAYOUT_FRAGMENTPROFILE = 27;

  private static final int LAYOUT_FRAGMENTTOKEN = 28;

  private static final int LAYOUT_FRAGMENTVIP = 29;

  private static final int LAYOUT_INCLUDEBOTTOMNAVIGATION = 30;

  private static final int LAYOUT_INCLUDEBTNPLACE = 31;

  private static final int LAYOUT_INCLUDECOMPANYLISTEMPTYSTATE = 32;

  private static final int LAYOUT_INCLUDEEMPTYUSER = 33;

  private static final int LAYOUT_INCLUDEOFFERPURCHASECONTENT = 34;

  private static final int LAYOUT_INCLUDEOFFERPURCHASERESUMECONTENT = 35;

  private static final int LAYOUT_INCLUDESETTINGSCONTENT = 36;

  private static final int LAYOUT_INCLUDEUSERCONTENT = 37;

  private static final int LAYOUT_INCLUDEUSERHEADER = 38;

  private static final int LAYOUT_INCLUDEWALLETEMPTYSTATE = 39;

  private static final int LAYOUT_INCLUDEWELCOMECONTENT = 40;

  private static final int LAYOUT_LISTITEMCOMPANY = 41;

  private static final int LAYOUT_LISTITEMCOMPANYOFFER = 42;

  private static final int LAYOUT_LISTITEMPAYMENT = 43;

  private static final int LAYOUT_LISTITEMPAYMENTEVENT = 44;

  private static final int LAYOUT_LISTITEMPAYMENTEVENTSHEADER = 45;

  private static final int LAYOUT_LISTITEMPAYMENTHEADER = 46;

  private static final int LAYOUT_LISTITEMPAYMENTQRCODE = 47;

  private static final int LAYOUT_LISTITEMPLACE = 48;

  private static final int LAYOUT_LISTITEMPLACEPREDICTION = 49;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity 49
   * equals the number of puts in the static block, so the backing arrays need not grow while it
   * fills. SparseIntArray keeps its keys sorted and finds them by binary search, so each get costs
   * about six comparisons for 49 keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Example: R.layout.activity_login is stored against 6, so getDataBinder(component, view,
    // R.layout.activity_login) reaches case LAYOUT_ACTIVITYLOGIN. Putting the same resource id
    // twice keeps only the later value, so every resource id here must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_detail, LAYOUT_ACTIVITYCOMPANYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_list, LAYOUT_ACTIVITYCOMPANYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_order, LAYOUT_ACTIVITYCOMPANYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_profile, LAYOUT_ACTIVITYCOMPLETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_credit, LAYOUT_ACTIVITYCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_place, LAYOUT_ACTIVITYNEWPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_list, LAYOUT_ACTIVITYOFFERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_purchase, LAYOUT_ACTIVITYOFFERPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_purchase_resume, LAYOUT_ACTIVITYOFFERPURCHASERESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_purchase_tutorial, LAYOUT_ACTIVITYOFFERPURCHASETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_detail, LAYOUT_ACTIVITYPAYMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_transaction_list, LAYOUT_ACTIVITYPAYMENTTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_map, LAYOUT_ACTIVITYPLACEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_name, LAYOUT_ACTIVITYPLACENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_places, LAYOUT_ACTIVITYPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remember_email, LAYOUT_ACTIVITYREMEMBEREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_location, LAYOUT_ACTIVITYREQUESTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_detail, LAYOUT_FRAGMENTCOMPANYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email, LAYOUT_FRAGMENTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_token, LAYOUT_FRAGMENTTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_navigation, LAYOUT_INCLUDEBOTTOMNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_btn_place, LAYOUT_INCLUDEBTNPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_company_list_empty_state, LAYOUT_INCLUDECOMPANYLISTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_empty_user, LAYOUT_INCLUDEEMPTYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_offer_purchase_content, LAYOUT_INCLUDEOFFERPURCHASECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_offer_purchase_resume_content, LAYOUT_INCLUDEOFFERPURCHASERESUMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_settings_content, LAYOUT_INCLUDESETTINGSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_content, LAYOUT_INCLUDEUSERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_user_header, LAYOUT_INCLUDEUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_wallet_empty_state, LAYOUT_INCLUDEWALLETEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_welcome_content, LAYOUT_INCLUDEWELCOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_company, LAYOUT_LISTITEMCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_company_offer, LAYOUT_LISTITEMCOMPANYOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment, LAYOUT_LISTITEMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_event, LAYOUT_LISTITEMPAYMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_events_header, LAYOUT_LISTITEMPAYMENTEVENTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_header, LAYOUT_LISTITEMPAYMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_payment_qrcode, LAYOUT_LISTITEMPAYMENTQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_place, LAYOUT_LISTITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_place_prediction, LAYOUT_LISTITEMPLACEPREDICTION);
  }

  /**
   * Builds a new list on each call holding one extra mapper from the data binding library's
   * baseAdapters package, so a caller that combines mappers can consult that one as well as this
   * one. The capacity 1 matches the single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolution runs in three steps: translate layoutId to a local constant, require a non-null tag
   * on the root view, then require that tag to equal the one string accepted for that layout. A
   * known layout whose view has no tag throws RuntimeException. A known layout with any other tag
   * throws IllegalArgumentException naming the layout and the received tag. An unknown layoutId
   * returns null without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block yields SparseIntArray's default of 0, which the following
    // test rejects, so the method falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so views of layouts not
      // listed here may be untagged without an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals called on the string literal, so a tag object of another
      // type simply fails the match and reaches the throw. For every layout here only the "_0"
      // form of the tag is accepted.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPANYDETAIL: {
          if ("layout/activity_company_detail_0".equals(tag)) {
            // A new binding is constructed on every call and nothing is cached, so two calls for
            // the same view return two distinct binding objects.
            return new ActivityCompanyDetailBinding(component, view);
          }
          // Reached for any non-null tag other than the literal above; the message embeds the tag
          // through string concatenation, which calls its toString.
          throw new IllegalArgumentException("The tag for activity_company_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYLIST: {
          if ("layout/activity_company_list_0".equals(tag)) {
            return new CompanyListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYORDER: {
          if ("layout/activity_company_order_0".equals(tag)) {
            // activity_company_order yields a FilterScreenBinding; code that casts the result for
            // this layout must use that class.
            return new FilterScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEPROFILE: {
          if ("layout/activity_complete_profile_0".equals(tag)) {
            // activity_complete_profile yields a ConfirmDialogBinding, so a cast of this layout's
            // binding must use that class, not one named after the layout.
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDIT: {
          if ("layout/activity_credit_0".equals(tag)) {
            return new CreditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credit is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.activity_login becomes local 6 and lands here. A view
        // tagged "layout/activity_login_0" gets a LoginBinding, and a view tagged
        // "layout/activity_login_1" gets an IllegalArgumentException whose message ends with that
        // tag.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWPLACE: {
          if ("layout/activity_new_place_0".equals(tag)) {
            // activity_new_place yields a ListScreenBindingImpl, the concrete class named in this
            // case.
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_place is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERLIST: {
          if ("layout/activity_offer_list_0".equals(tag)) {
            // activity_offer_list yields a CompanyHomeBinding; callers casting this layout's
            // binding must use that type.
            return new CompanyHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERPURCHASE: {
          if ("layout/activity_offer_purchase_0".equals(tag)) {
            // activity_offer_purchase yields a CalriVexBinding, so that is the class to cast to
            // for this layout.
            return new CalriVexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERPURCHASERESUME: {
          if ("layout/activity_offer_purchase_resume_0".equals(tag)) {
            return new PurchaseResumeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_purchase_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFERPURCHASETUTORIAL: {
          if ("layout/activity_offer_purchase_tutorial_0".equals(tag)) {
            return new TutorialViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offer_purchase_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTDETAIL: {
          if ("layout/activity_payment_detail_0".equals(tag)) {
            // activity_payment_detail yields a RecyclerSwipeBindingImpl; the pairing of layout and
            // class is fixed only by this case.
            return new RecyclerSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTTRANSACTIONLIST: {
          if ("layout/activity_payment_transaction_list_0".equals(tag)) {
            return new AppBarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_transaction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACEMAP: {
          if ("layout/activity_place_map_0".equals(tag)) {
            return new ActivityPlaceMapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACENAME: {
          if ("layout/activity_place_name_0".equals(tag)) {
            return new ActivityPlaceNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLACES: {
          if ("layout/activity_places_0".equals(tag)) {
            return new AppBarListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_places is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfilePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new SecurityTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMEMBEREMAIL: {
          if ("layout/activity_remember_email_0".equals(tag)) {
            return new GetInTouchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remember_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTLOCATION: {
          if ("layout/activity_request_location_0".equals(tag)) {
            return new LocationRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_request_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            // activity_settings yields a HomeScreenBindingImpl; callers that cast this layout's
            // binding depend on that pairing.
            return new HomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new UserScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLET: {
          if ("layout/activity_wallet_0".equals(tag)) {
            return new WalletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            // activity_welcome yields a ToolbarWelcomeBindingImpl, while the
            // include_welcome_content layout further down yields a separate
            // IncludeWelcomeContentBinding.
            return new ToolbarWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPANYDETAIL: {
          if ("layout/fragment_company_detail_0".equals(tag)) {
            return new CompanyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_company_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAIL: {
          if ("layout/fragment_email_0".equals(tag)) {
            return new EmailRememberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOKEN: {
          if ("layout/fragment_token_0".equals(tag)) {
            return new TokenScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_token is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            // fragment_vip yields a CompanyOfferScreenBinding, the type any cast of this layout's
            // result must use.
            return new CompanyOfferScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMNAVIGATION: {
          if ("layout/include_bottom_navigation_0".equals(tag)) {
            return new BottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBTNPLACE: {
          if ("layout/include_btn_place_0".equals(tag)) {
            return new PlaceButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_btn_place is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMPANYLISTEMPTYSTATE: {
          if ("layout/include_company_list_empty_state_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_company_list_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEEMPTYUSER: {
          if ("layout/include_empty_user_0".equals(tag)) {
            // include_empty_user yields a CompleteButtonBindingImpl, and
            // include_wallet_empty_state below yields a BuyButtonBindingImpl; each is distinct
            // from EmptyStateBinding used for the company list.
            return new CompleteButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_empty_user is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOFFERPURCHASECONTENT: {
          if ("layout/include_offer_purchase_content_0".equals(tag)) {
            return new FuelQuantityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_offer_purchase_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEOFFERPURCHASERESUMECONTENT: {
          if ("layout/include_offer_purchase_resume_content_0".equals(tag)) {
            return new IncContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_offer_purchase_resume_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESETTINGSCONTENT: {
          if ("layout/include_settings_content_0".equals(tag)) {
            return new MenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_settings_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERCONTENT: {
          if ("layout/include_user_content_0".equals(tag)) {
            return new CellPhoneCpfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEUSERHEADER: {
          if ("layout/include_user_header_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_user_header is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWALLETEMPTYSTATE: {
          if ("layout/include_wallet_empty_state_0".equals(tag)) {
            return new BuyButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_wallet_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEWELCOMECONTENT: {
          if ("layout/include_welcome_content_0".equals(tag)) {
            return new IncludeWelcomeContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_welcome_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMPANY: {
          if ("layout/list_item_company_0".equals(tag)) {
            return new CompanyCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_company is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMPANYOFFER: {
          if ("layout/list_item_company_offer_0".equals(tag)) {
            return new OfferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_company_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENT: {
          if ("layout/list_item_payment_0".equals(tag)) {
            return new PaymentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTEVENT: {
          if ("layout/list_item_payment_event_0".equals(tag)) {
            return new PaymentEventItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_event is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTEVENTSHEADER: {
          if ("layout/list_item_payment_events_header_0".equals(tag)) {
            return new ListItemPaymentEventsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_events_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTHEADER: {
          if ("layout/list_item_payment_header_0".equals(tag)) {
            // list_item_payment_header yields a PaymentBindingImpl, while list_item_payment above
            // yields a PaymentItemBinding; the two are separate classes.
            return new PaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYMENTQRCODE: {
          if ("layout/list_item_payment_qrcode_0".equals(tag)) {
            return new QrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_payment_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPLACE: {
          if ("layout/list_item_place_0".equals(tag)) {
            // list_item_place yields an ItemButtonBinding and list_item_place_prediction below
            // yields a PlaceItemBinding; swapping the two cases would hand each layout the other's
            // class.
            return new ItemButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPLACEPREDICTION: {
          if ("layout/list_item_place_prediction_0".equals(tag)) {
            return new PlaceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_place_prediction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, because each of the 49 local constants has a case
    // and every case either returns or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array before any lookup. For a layout in the table it then
   * checks the tag of the first view and throws RuntimeException if that tag is null; every other
   * path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * No BR names are kept here: the bindings set their variables by literal id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/activity_wallet_0" returns
   * R.layout.activity_wallet. A null tag or any string not among the 49 keys returns 0, the same
   * value the SparseIntArray lookup uses for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids touching InnerLayoutIdLookup, so its static map is not
    // built when no tag is given.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null test, since unboxing the null that get returns
    // for a missing key would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so its static map is built on the first getLayoutId call with a
   * non-null tag rather than when DataBinderMapperImpl loads. Java class initialization runs this
   * static block once, even with concurrent callers.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the literals tested in getDataBinder character for character, or a view that
     * getDataBinder accepts would map back to 0 here. With the capacity hint 49 the table starts
     * at 64 slots with a threshold of 48 at the default load factor, so the 49th put triggers one
     * resize to 128 slots.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Example: getLayoutId("layout/activity_company_detail_0") returns
      // R.layout.activity_company_detail, and passing that id back to getDataBinder with a view
      // carrying the same tag yields an ActivityCompanyDetailBinding.
      sKeys.put("layout/activity_company_detail_0", R.layout.activity_company_detail);
      sKeys.put("layout/activity_company_list_0", R.layout.activity_company_list);
      sKeys.put("layout/activity_company_order_0", R.layout.activity_company_order);
      sKeys.put("layout/activity_complete_profile_0", R.layout.activity_complete_profile);
      sKeys.put("layout/activity_credit_0", R.layout.activity_credit);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_new_place_0", R.layout.activity_new_place);
      sKeys.put("layout/activity_offer_list_0", R.layout.activity_offer_list);
      sKeys.put("layout/activity_offer_purchase_0", R.layout.activity_offer_purchase);
      sKeys.put("layout/activity_offer_purchase_resume_0", R.layout.activity_offer_purchase_resume);
      sKeys.put("layout/activity_offer_purchase_tutorial_0", R.layout.activity_offer_purchase_tutorial);
      sKeys.put("layout/activity_payment_detail_0", R.layout.activity_payment_detail);
      sKeys.put("layout/activity_payment_transaction_list_0", R.layout.activity_payment_transaction_list);
      sKeys.put("layout/activity_place_map_0", R.layout.activity_place_map);
      sKeys.put("layout/activity_place_name_0", R.layout.activity_place_name);
      sKeys.put("layout/activity_places_0", R.layout.activity_places);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_remember_email_0", R.layout.activity_remember_email);
      sKeys.put("layout/activity_request_location_0", R.layout.activity_request_location);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_user_0", R.layout.activity_user);
      sKeys.put("layout/activity_wallet_0", R.layout.activity_wallet);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/fragment_company_detail_0", R.layout.fragment_company_detail);
      sKeys.put("layout/fragment_email_0", R.layout.fragment_email);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_token_0", R.layout.fragment_token);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/include_bottom_navigation_0", R.layout.include_bottom_navigation);
      sKeys.put("layout/include_btn_place_0", R.layout.include_btn_place);
      sKeys.put("layout/include_company_list_empty_state_0", R.layout.include_company_list_empty_state);
      sKeys.put("layout/include_empty_user_0", R.layout.include_empty_user);
      sKeys.put("layout/include_offer_purchase_content_0", R.layout.include_offer_purchase_content);
      sKeys.put("layout/include_offer_purchase_resume_content_0", R.layout.include_offer_purchase_resume_content);
      sKeys.put("layout/include_settings_content_0", R.layout.include_settings_content);
      sKeys.put("layout/include_user_content_0", R.layout.include_user_content);
      sKeys.put("layout/include_user_header_0", R.layout.include_user_header);
      sKeys.put("layout/include_wallet_empty_state_0", R.layout.include_wallet_empty_state);
      sKeys.put("layout/include_welcome_content_0", R.layout.include_welcome_content);
      sKeys.put("layout/list_item_company_0", R.layout.list_item_company);
      sKeys.put("layout/list_item_company_offer_0", R.layout.list_item_company_offer);
      sKeys.put("layout/list_item_payment_0", R.layout.list_item_payment);
      sKeys.put("layout/list_item_payment_event_0", R.layout.list_item_payment_event);
      sKeys.put("layout/list_item_payment_events_header_0", R.layout.list_item_payment_events_header);
      sKeys.put("layout/list_item_payment_header_0", R.layout.list_item_payment_header);
      sKeys.put("layout/list_item_payment_qrcode_0", R.layout.list_item_payment_qrcode);
      sKeys.put("layout/list_item_place_0", R.layout.list_item_place);
      sKeys.put("layout/list_item_place_prediction_0", R.layout.list_item_place_prediction);
    }
  }
}
