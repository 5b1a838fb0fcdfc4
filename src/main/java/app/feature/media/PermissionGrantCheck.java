/*
 * Turns one permission grant code into a Boolean that is true only for
 * PackageManager.PERMISSION_GRANTED; the stateless shared INSTANCE is mapped over the grant-result
 * arrays of permission requests.
 */
package app.feature.media;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class PermissionGrantCheck extends Lambda implements Function1 {
    public static final PermissionGrantCheck INSTANCE = new PermissionGrantCheck();

    PermissionGrantCheck() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The boxed argument is unboxed through Number, so any numeric box works, but a non-number
        // throws ClassCastException.
        return isGranted(((Number) obj).intValue());
    }

    public final Boolean isGranted(int it) {
        return Boolean.valueOf(it == PackageManager.PERMISSION_GRANTED);
    }
}
