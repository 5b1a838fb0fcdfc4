/*
 * Adapts a ParcelableCompatCreatorCallbacks into a Parcelable.Creator that also implements
 * ClassLoaderCreator, so the platform can pass a class loader when it has one.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

@Deprecated
public final class ParcelCreators {

    @Deprecated
    public static <T> Parcelable.Creator<T> createCreator(ParcelableCompatCreatorCallbacks<T> parcelCreator) {
        return new CreatorAdapter<T>(parcelCreator);
    }

    /**
     * Both createFromParcel overloads forward to the same callback; the one-argument form passes a
     * null class loader.
     */
    static class CreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
        private final ParcelableCompatCreatorCallbacks<T> delegate;

        CreatorAdapter(ParcelableCompatCreatorCallbacks<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T createFromParcel(Parcel source) {
            return delegate.createFromParcel(source, null);
        }

        @Override
        public T[] newArray(int size) {
            // Array creation is left to the callback, because a generic T[] cannot be built here.
            return delegate.newArray(size);
        }

        @Override
        public T createFromParcel(Parcel source, ClassLoader classLoader) {
            return delegate.createFromParcel(source, classLoader);
        }
    }
}
