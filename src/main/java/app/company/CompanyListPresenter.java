package app.company;

import br.com.selrerex.data.model.Company;

import app.base.MvpPresenter;

public interface CompanyListPresenter extends MvpPresenter<CompanyListView> {
  void toggleFavorite(Company company);

  /**
   * When called through DefaultImpls with bit 1 of the mask set, firstLoad is false.
   */
  void getCompanyList(boolean firstLoad);

  void loadPlace();

  // Applies the default value of getCompanyList's parameter when its bit is set in the mask.
  public static final class DefaultImpls {
    public static void getCompanyList$default(CompanyListPresenter presenter, boolean firstLoad, int mask, Object superMarker) {
      if (superMarker != null) {
        // A non-null marker always throws, so only null is accepted.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCompanyList");
      } else {
        if ((mask & 1) != 0) {
          firstLoad = false;
        }

        presenter.getCompanyList(firstLoad);
      }
    }
  }
}
