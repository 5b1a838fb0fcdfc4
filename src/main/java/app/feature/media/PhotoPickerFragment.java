/*
 * Lets the user take or choose a photo, crops it to an oval through the cropper library, and hands
 * the cropped file's Uri to the registered listener before removing itself from its
 * FragmentManager. onCreate shows a bottom sheet of sources unless saved state says one was
 * already picked, and each launch method first asks for missing permissions and runs again once
 * onRequestPermissionsResult sees them all granted. Gallery (123) and camera (124) results feed
 * startCrop, the crop result feeds onCropResult, and any non-OK result removes the fragment.
 * sourceUri, targetUri and pickedSource survive recreation through onSaveInstanceState.
 */
package app.feature.media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.selrerex.android.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.collections.ArraysKt;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import kotlin.sequences.SequencesKt;

import app.util.ContextUtils;

public final class PhotoPickerFragment extends Fragment {
    static {
        new Companion(null);
    }

    /**
     * Image to crop: the gallery's returned Uri, or the MediaStore entry the camera writes into;
     * kept in saved state so a camera result after recreation still finds its file.
     */
    private Uri sourceUri;
    /**
     * Uri of the cropped output file, set from the crop result and kept in saved state.
     */
    private Uri targetUri;
    /**
     * True once the user chose a source, set even before a permission request, so a recreated
     * fragment skips showing the source sheet again.
     */
    private boolean pickedSource;
    private Disposable disposables;
    /**
     * Receives the cropped image's Uri; when null the crop result is only stored in targetUri.
     */
    private Function1<? super Uri, Unit> resultListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns silently when neither a context nor an activity is available. The crop output goes
     * to a new empty file in the cache directory named by generateFileName(null) plus the source's
     * extension, falling back to "jpg" when ContextUtils finds none.
     */
    private final void startCrop(Uri imageUri) {
        try {
            Context ctx = getContext();
            if (ctx == null) {
                ctx = getActivity();
                if (ctx == null) {
                    return;
                }
            }
            String extension = ContextUtils.getFileExtension(ctx, imageUri);
            if (extension == null) {
                extension = "jpg";
            }
            File cacheDir = ctx.getCacheDir();
            // File.createTempFile needs a prefix of at least three characters; the millisecond
            // digits always give more.
            File file = File.createTempFile(generateFileName(null), "." + extension, cacheDir);
            // Fixed aspect ratio and oval shape, then resized to fit within 1280x720; starting
            // through this fragment returns the result to its onActivityResult under
            // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            CropImage.activity(imageUri)
                    .setFixAspectRatio(true)
                    .setRequestedSize(1280, 720, CropImageView.RequestSizeOptions.RESIZE_FIT)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setOutputUri(Uri.fromFile(file))
                    .setCropShape(CropImageView.CropShape.OVAL).start(ctx, this);
        } catch (Throwable throwable) {
            // rethrows the checked exception of the temp file creation unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes this fragment through its FragmentManager, doing nothing when the fragment is not
     * attached; the commit is carried out asynchronously.
     */
    private final void dismissSheet(DialogInterface dialog, Integer reason) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.beginTransaction().remove(this).commit();
    }

    /**
     * Builds a name from the current milliseconds followed directly by a random number, e.g.
     * millis then 42 gives a name ending in "42", plus "." and the extension when one is given; 50
     * is only the builder's starting capacity.
     */
    private final String generateFileName(String extension) {
        StringBuilder sb = new StringBuilder(50);
        sb.append(System.currentTimeMillis());
        // Yields an integer from 0 to 9999, with no padding or separator, so name lengths vary.
        sb.append((int) (Math.random() * 10000));
        if (extension != null) {
            sb.append(".");
            sb.append(extension);
        }
        String fileName = sb.toString();
        return fileName;
    }

    /**
     * The camera wrote the picture into sourceUri, created in launchCamera or restored from saved
     * state, so the returned intent is not needed; a null sourceUri ends the flow.
     */
    private final void onCameraCaptured() {
        Uri photoUri = this.sourceUri;
        if (photoUri == null) {
            return;
        }
        startCrop(photoUri);
    }

    /**
     * The fragment is removed whether or not a listener is set.
     */
    private final void onCropResult(CropImage.ActivityResult result) {
        this.targetUri = result.getUri();
        Function1<? super Uri, Unit> listener = this.resultListener;
        if (listener != null) {
            Uri uri = result.getUri();
            listener.invoke(uri);
        }
        dismissSheet(null, 0);
    }

    /**
     * sourceUri is overwritten before the null check, so a result without data clears it and
     * starts no crop.
     */
    private final void onGalleryResult(Intent data) {
        Uri uri = data.getData();
        this.sourceUri = uri;
        if (uri == null) {
            return;
        }
        startCrop(uri);
    }

    /**
     * pickedSource is set before any permission request so recreation while the permission dialog
     * is open does not show the source sheet again. If either permission is missing, both are
     * requested under 322, and a fully granted result calls this method again.
     */
    private final void launchCamera() {
        Context ctx = getContext();
        if (ctx == null) {
            ctx = getActivity();
            if (ctx == null) {
                return;
            }
        }
        boolean hasPermission = ContextUtils.hasPermission(ctx, "android.permission.CAMERA");
        boolean hasPermission2 = ContextUtils.hasPermission(ctx, "android.permission.WRITE_EXTERNAL_STORAGE");
        this.pickedSource = true;

        if (!hasPermission || !hasPermission2) {
            requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 322);
            return;
        }

        Uri uri = createImageUri();
        this.sourceUri = uri;
        if (uri == null) {
            return;
        }
        Intent createCameraIntent = ContextUtils.createCameraIntent(ctx, uri);
        // An empty list means no installed app handles the intent; startActivityForResult would
        // otherwise throw ActivityNotFoundException, so a toast is shown instead.
        List<ResolveInfo> resolveInfo = ctx.getPackageManager().queryIntentActivities(createCameraIntent, 0);
        if (!resolveInfo.isEmpty()) {
            startActivityForResult(createCameraIntent, 124);
        } else {
            Toast.makeText(ctx, R.string.no_app_to_pick_photo, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as launchCamera, with only the read-storage permission, request code 321 and
     * activity request code 123.
     */
    private final void launchGallery() {
        Context ctx = getContext();
        if (ctx == null) {
            ctx = getActivity();
            if (ctx == null) {
                return;
            }
        }
        this.pickedSource = true;
        boolean hasPermission = ContextUtils.hasPermission(ctx, "android.permission.READ_EXTERNAL_STORAGE");
        if (!hasPermission) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 321);
            return;
        }
        Intent createImagePickIntent = ContextUtils.createImagePickIntent();
        List<ResolveInfo> resolveInfo = ctx.getPackageManager().queryIntentActivities(createImagePickIntent, 0);
        if (!resolveInfo.isEmpty()) {
            startActivityForResult(createImagePickIntent, 123);
        } else {
            Toast.makeText(ctx, R.string.no_app_to_pick_photo, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Inserts a new row into the external images MediaStore table titled like
     * "<millis><random>.jpg" and returns its content Uri for the camera to write into; throws
     * NullPointerException when there is no context or the insert returns null.
     */
    private final Uri createImageUri() {
        Context ctx = getContext();
        if (ctx == null) {
            ctx = getActivity();
        }
        Objects.requireNonNull(ctx);
        ContentValues values = new ContentValues();
        values.put("title", generateFileName("jpg"));
        Uri insert = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Objects.requireNonNull(insert);
        return insert;
    }

    private final void showPermissionRationale(int requestCode) {
        // 322 selects the camera-and-write text; every other request code, including 321, gets the
        // read-storage text.
        int msgId = requestCode == 322
                ? R.string.write_es_and_camera_permissions_rationale
                : R.string.read_es_permissions_rationale;
        Context ctx = getContext();
        if (ctx == null) {
            ctx = getActivity();
            if (ctx == null) {
                return;
            }
        }
        // Cancel is the only button, and its listener removes this fragment.
        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
        dialog.setCancelable(true).setTitle(R.string.permissions)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public final void onCancel(DialogInterface dialog, Integer reason) {
                        dismissSheet(dialog, reason);
                    }

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onCancel(dialogInterface, which);
                    }
                })
                .setMessage(msgId).show();
    }

    /**
     * Resets pickedSource so the sheet reflects that nothing is chosen yet; unlike the other
     * methods it tries the activity before the context.
     */
    private final void showSourceSheet() {
        this.pickedSource = false;
        Context ctx = getActivity();
        if (ctx == null) {
            ctx = getContext();
            if (ctx == null) {
                return;
            }
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        LayoutInflater inflater = getLayoutInflater();
        View rootView = getView();
        // The root view, when it is a ViewGroup, only supplies layout params; the inflated layout
        // is not attached to it.
        ViewGroup rootViewGroup = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
        View layout = inflater.inflate(R.layout.sheet_pick_photo, rootViewGroup, false);
        dialog.setCanceledOnTouchOutside(true);
        final PhotoPickerFragment fragment = this;
        // Cancelling the sheet by touching outside or pressing back removes the fragment;
        // Dialog.dismiss() in the option handlers does not fire this listener, so choosing a
        // source keeps the fragment alive.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                PhotoPickerFragment.onSheetCancelled(PhotoPickerFragment.this, dialog);
            }
        });
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setTitle(R.string.select_source);

        layout.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PhotoPickerFragment.onCameraClicked(dialog, fragment, v);
            }
        });
        layout.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PhotoPickerFragment.onGalleryClicked(dialog, fragment, v);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as the user backing out of the camera, gallery or crop screen,
        // removes this fragment.
        if (resultCode != Activity.RESULT_OK) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (transaction == null) {
                return;
            }
            FragmentTransaction removal = transaction.remove(this);
            if (removal == null) {
                return;
            }
            removal.commit();
            return;
        }
        switch (requestCode) {
            case 123:
                if (data == null) {
                    return;
                }
                onGalleryResult(data);
                return;
            case 124:
                // The intent is ignored because the camera output already sits at sourceUri.
                onCameraCaptured();
                return;
            default:
                // The crop library's own request code arrives after the crop started in startCrop;
                // any other unknown code is ignored.
                if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    if (data == null) {
                        return;
                    }
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (result == null) {
                        return;
                    }
                    onCropResult(result);
                    return;
                }
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri parcelable = savedInstanceState == null ? null : (Uri) savedInstanceState.getParcelable("SOURCE_URI");
        this.sourceUri = parcelable;
        this.targetUri = savedInstanceState == null ? null : (Uri) savedInstanceState.getParcelable("TARGET_URI");
        boolean picked = savedInstanceState != null && savedInstanceState.getBoolean("PICKED_SOURCE");
        this.pickedSource = picked;
        if (picked) {
            return;
        }
        showSourceSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposables;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // granted only when every requested permission was granted
        Iterator iterator = SequencesKt.map(ArraysKt.asSequence(grantResults), PermissionGrantCheck.INSTANCE).iterator();
        // An empty grantResults array (an interrupted request) counts as denied.
        Object allGranted = iterator.hasNext() ? iterator.next() : Boolean.FALSE;
        // Non-short-circuit AND still visits every remaining result, but once false the value
        // stays false.
        while (iterator.hasNext()) {
            boolean next = (Boolean) iterator.next();
            allGranted = (Boolean) allGranted & next;
        }
        boolean granted = (Boolean) allGranted;
        if (!granted) {
            showPermissionRationale(requestCode);
            return;
        }
        switch (requestCode) {
            case 321:
                launchGallery();
                return;
            case 322:
                launchCamera();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SOURCE_URI", this.sourceUri);
        outState.putParcelable("TARGET_URI", this.targetUri);
        outState.putBoolean("PICKED_SOURCE", this.pickedSource);
    }

    /**
     * Replaces any earlier listener; passing null means later crop results are only stored in
     * targetUri.
     */
    public final void setResultListener(Function1<? super Uri, Unit> resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Dismissing first closes the sheet without triggering its cancel listener, so the fragment
     * stays to handle the camera flow.
     */
    private static final void onCameraClicked(BottomSheetDialog dialog, PhotoPickerFragment fragment, View v) {
        dialog.dismiss();
        fragment.launchCamera();
    }

    private static final void onGalleryClicked(BottomSheetDialog dialog, PhotoPickerFragment fragment, View v) {
        dialog.dismiss();
        fragment.launchGallery();
    }

    /**
     * Both arguments to dismissSheet are ignored there; the fragment is simply removed.
     */
    private static final void onSheetCancelled(PhotoPickerFragment fragment, DialogInterface dialog) {
        fragment.dismissSheet(null, null);
    }

    /**
     * The cast to T is erased at runtime, so a checked Throwable is rethrown unchanged without
     * being declared; the RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
