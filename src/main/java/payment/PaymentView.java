/*
 * View contract that the payment presenter drives with a company, an event list and a QR code
 * token.
 */
package payment;

import app.base.MvpView;

import br.com.selrerex.data.model.Company;
import br.com.selrerex.data.model.PaymentEvent;

import java.util.List;

public interface PaymentView extends MvpView {
   void showCompany(Company company);

   void showEvents(List<PaymentEvent> events);

   void showQrCode(String qrCodeToken);
}
