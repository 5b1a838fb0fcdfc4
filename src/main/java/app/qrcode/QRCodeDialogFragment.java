/*
 * Dialog that renders a code string as a QR bitmap filling its image view. The string arrives
 * through arguments and onCreate injects the manager and reads it. onViewCreated waits for the
 * image view's size, then generateQrCode runs the manager off the main thread; onDestroyView
 * disposes that work.
 */
package app.qrcode;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.base.PersistentFragment;
import br.com.selrerex.android.R;
import app.location.QrCodeManager;
import app.util.ContextUtils;
import app.util.ViewUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class QRCodeDialogFragment extends PersistentFragment {

  static {
    new Companion();
  }

  @Inject
  public QrCodeManager qrCodeManager;
  private Disposable disposable;
  private String qrCode = "";

  /**
   * Shows the loader, builds the bitmap on the computation scheduler and delivers it on the main
   * thread; success hides the loader and sets the image, any error dismisses the dialog. The
   * disposable is kept so onDestroyView can cancel it.
   */
  private final void generateQrCode(
      final ImageView ivQrCode,
      final View loading,
      final int width,
      final int height) {
    ViewUtils.show(loading);
    disposable =
        getQrCodeManager().generateQrCode(qrCode, width, height)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> {
          ViewUtils.hide(loading);
          ivQrCode.setImageBitmap(bitmap);
        }, e -> {
          dismiss();
        });
  }

  public final QrCodeManager getQrCodeManager() {
    return qrCodeManager;
  }

  /**
   * Kept in the arguments bundle so it survives the fragment being recreated; onCreate reads it
   * back under the same key.
   */
  public final void setQrCode(String qrCode) {
    Bundle args = new Bundle();
    args.putString("QR_CODE", qrCode);
    this.setArguments(args);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated can reach generateQrCode, which uses qrCodeManager.
    this.getComponent().inject(this);
    Bundle args = this.getArguments();
    // A missing bundle or key leaves the code as an empty string.
    String value = "";
    if (args != null) {
      String stored = args.getString("QR_CODE");
      if (stored != null) {
        value = stored;
      }
    }
    qrCode = value;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // It must be requested before the dialog's content is set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_qrcode, container, false);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Disposable disposable = this.disposable;
    if (disposable != null) {
      disposable.dispose();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    FragmentActivity activity = this.getActivity();
    if (activity == null) {
      return;
    }
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Width is 95% of the screen width, so a 1080 px screen gives 1026 px; height wraps the
        // content.
        window.setLayout(
            (int) (ContextUtils.getScreenSize(activity).x * 0.95),
            ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final ImageView ivQrCode =
        (ImageView) view.findViewById(R.id.iv_qrcode);
    if (ivQrCode == null) {
      return;
    }
    final View loading = view.findViewById(R.id.progress);
    // Width and height are zero before layout, so generation waits for the first pre-draw, when
    // the image view has its measured size.
    ivQrCode.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        // Removed first so the code is generated only once per view.
        ivQrCode.getViewTreeObserver().removeOnPreDrawListener(this);

        if (isAdded() && isVisible()) {
          generateQrCode(ivQrCode, loading, ivQrCode.getWidth(), ivQrCode.getHeight());
        }

        return true;
      }
    });
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
