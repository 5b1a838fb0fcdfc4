/*
 * List row for one company, bound through data binding. bind makes this model the click listener
 * of the card root and of its distance and favorite buttons. onClick then routes each click by
 * view id to one of three callbacks, passing the company the model holds. The controller creates
 * one per company and may rebind it to a newer company through setModel.
 */
package app.company;

import android.view.View;
import android.widget.Button;

import app.databinding.CompanyCardLayoutBinding;
import app.widgets.BindingHolder;
import app.widgets.BindingModel;

import br.com.selrerex.android.R;
import br.com.selrerex.data.model.Company;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyModel extends BindingModel<Company, CompanyCardLayoutBinding> implements View.OnClickListener {
   private final int companyVariableId;
   private final Function2<Company, View, Unit> clickListener;
   private final Function1<Company, Unit> favoriteListener;
   private final Function1<Company, Unit> mapListener;

   public CompanyModel(Company company, Function2<? super Company, ? super View, Unit> clickListener, Function1<? super Company, Unit> favoriteListener, Function1<? super Company, Unit> mapListener) {
      super(company);
      Intrinsics.checkNotNullParameter(company, "company");
      Intrinsics.checkNotNullParameter(clickListener, "clickListener");
      Intrinsics.checkNotNullParameter(favoriteListener, "favoriteListener");
      Intrinsics.checkNotNullParameter(mapListener, "mapListener");
      this.clickListener = (Function2)clickListener;
      this.favoriteListener = (Function1)favoriteListener;
      this.mapListener = (Function1)mapListener;
      // Constant returned from variableId(); every instance uses the same one.
      this.companyVariableId = 1;
   }

   @Override
   public void bind(BindingHolder<CompanyCardLayoutBinding> holder) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The base bind runs first. Then each listener is set, with the binding fetched again and
      // skipped if it or its view is null.
      super.bind(holder);
      CompanyCardLayoutBinding bn = holder.getBinding();
      if (bn != null) {
         View root = bn.getRoot();
         if (root != null) {
            root.setOnClickListener(this);
         }
      }

      bn = holder.getBinding();
      if (bn != null) {
         Button distanceButton = bn.distanceButton;
         if (distanceButton != null) {
            distanceButton.setOnClickListener(this);
         }
      }

      bn = holder.getBinding();
      if (bn != null) {
         Button button = bn.favoriteButton;
         if (button != null) {
            button.setOnClickListener(this);
         }
      }

   }

   @Override
   public int variableId() {
      return this.companyVariableId;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.list_item_company;
   }

   @Override
   public void onClick(View v) {
      Integer id;
      // A null view yields no id, so the click is ignored.
      if (v == null) {
         id = null;
      } else {
         id = v.getId();
      }

      if (id != null) {
         switch(id) {
         // A favorite-button click goes to favoriteListener and a distance-button click to
         // mapListener. Any other id, such as a click on the card root, goes to clickListener
         // together with the clicked view.
         case R.id.btn_favorites:
            this.favoriteListener.invoke(this.getModel());
            break;
         case R.id.btn_company_distance:
            this.mapListener.invoke(this.getModel());
            break;
         default:
            this.clickListener.invoke(this.getModel(), v);
         }
      }

   }
}
