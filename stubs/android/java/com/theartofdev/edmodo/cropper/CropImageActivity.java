// Stand-in for the edmodo Android Image Cropper (not served by the registry): shows the picked image and returns it, scaled, without cropping.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        image = scaled(read((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE)),
                intent.getIntExtra(CropImage.EXTRA_MAX_WIDTH, 0), intent.getIntExtra(CropImage.EXTRA_MAX_HEIGHT, 0));
        // An unreadable source ends the screen as cancelled.
        if (image == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(image);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        // Confirming is done with this one Button; the library's activity crops through a menu
        // action over its CropImageView.
        done.setOnClickListener(v -> returnImage());
        layout.addView(done);
        setContentView(layout);
    }

    private Bitmap read(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // Scales down, keeping the aspect ratio, to fit within maxWidth x maxHeight.
    private static Bitmap scaled(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private void returnImage() {
        // The output URI is used as given; the library writes to a cache file it creates when no
        // output URI was set.
        Uri output = (Uri) getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out != null && image.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, output));
            } else {
                setResult(RESULT_CANCELED);
            }
        } catch (IOException | SecurityException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
