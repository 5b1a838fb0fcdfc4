/*
 * Produces a QR code bitmap for a text and size when subscribed, reusing a cached bitmap for the
 * same input. The key is a hash of text, width and height, and QrCodeManager's lock table makes a
 * second subscriber for a key wait until the first has stored its bitmap. It emits the bitmap and
 * completes, or calls onError if encoding fails.
 */
package app.location;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public final class QrCodeSource implements ObservableOnSubscribe<Bitmap> {

    /**
     * Every encode shares these hints: the text is encoded as UTF-8 and the quiet border is one
     * module wide.
     */
    private static final Map<EncodeHintType, Object> encodeHints = MapsKt.mapOf(
        TuplesKt.to(EncodeHintType.CHARACTER_SET, "UTF-8"),
        TuplesKt.to(EncodeHintType.MARGIN, 1)
    );

    private final String qrCode;
    private final int width;
    private final int height;
    private final QrCodeManager qrCodeManager;

    public QrCodeSource(String qrCode, int width, int height, QrCodeManager qrCodeManager) {
        this.qrCode = qrCode;
        this.width = width;
        this.height = height;
        this.qrCodeManager = qrCodeManager;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) {
        // For example, text "abc" at 200 by 200 hashes the string "abc_200_200"; distinct inputs
        // can share a hash and therefore a cache entry.
        String key = String.valueOf((qrCode + "_" + width + "_" + height).hashCode());
        QRCodeWriter writer = new QRCodeWriter();
        // Wait while another subscriber is generating the same code
        Object lock = qrCodeManager.getLock(key);
        if (lock != null) {
            // Any exception while waiting, such as an interrupt, is swallowed, and the code goes
            // on to the cache lookup.
            try {
                synchronized (lock) {
                    // The loop checks that this same lock is still registered, so a spurious
                    // wakeup keeps waiting; it ends once releaseLock has removed the entry.
                    while (qrCodeManager.getLock(key) == lock) {
                        lock.wait();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // After any wait, emitter.isDisposed() is checked before doing any work.
        if (emitter.isDisposed())
            return;
        Bitmap bmp = qrCodeManager.getBitmap(key);
        if (bmp == null) {
            qrCodeManager.createLock(key);
            try {
                BitMatrix bitMatrix =
                    writer.encode(qrCode, BarcodeFormat.QR_CODE, width, height, encodeHints);
                // The bitmap takes the matrix's own dimensions, not the requested ones, and each
                // dark module becomes a black pixel, every other one white.
                int converted = bitMatrix.getHeight();
                int iconWidth = bitMatrix.getWidth();
                bmp = Bitmap.createBitmap(iconWidth, converted, Bitmap.Config.RGB_565);
                for (int x = 0; x < iconWidth; x++) {
                    for (int y = 0; y < converted; y++) {
                        bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                qrCodeManager.putBitmap(key, bmp);
            } catch (WriterException e) {
                emitter.onError(e);
                return;
            } finally {
                // The lock is released on any failure too, or threads waiting on this key would
                // never wake.
                qrCodeManager.releaseLock(key);
            }
            // The bitmap stays cached even if emitter.isDisposed() now returns true.
            if (emitter.isDisposed())
                return;
        }
        emitter.onNext(bmp);
        emitter.onComplete();
    }
}
