package app.analytics;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Screen names for activities that carry no {@link ScreenName} annotation, such as the
 * image cropping screen of the cropper library.
 */
public final class CropScreenNames {
    /**
     * A read-only map with a single entry. trackScreen checks it after the annotation and before
     * the class simple name.
     */
    private static final Map<Class<CropImageActivity>, String> screenNames;

    static {
        screenNames = MapsKt.mapOf(TuplesKt.to(CropImageActivity.class, "image_crop"));
    }

    public static final Map<Class<CropImageActivity>, String> getScreenNames() {
        return screenNames;
    }
}
