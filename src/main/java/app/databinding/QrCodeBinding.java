/*
 * Abstract binding base that exposes one ImageView, the QR code image, as a final public field set
 * once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeBinding extends ViewDataBinding {

        public final ImageView qrCodeImage;


        protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ImageView qrCodeImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeImage = qrCodeImage;
        }



}
