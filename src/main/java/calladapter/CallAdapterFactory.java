/*
 * Wraps Retrofit's RxJava 2 adapters so that their errors arrive as the app's exception types. get
 * asks the RxJava factory for an adapter and wraps it. The wrapper keeps the response type and, in
 * adapt, attaches an error mapping to Observable and Completable results. Any other result is
 * returned as the RxJava adapter built it.
 */
package calladapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.error.HttpErrorException;
import app.error.WrapperException;
import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 calls whose errors are the app's: a non-2xx response becomes HttpErrorException and a
 * transport failure WrapperException.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

    private CallAdapterFactory() {
    }

    public static CallAdapterFactory create() {
        return new CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = rxFactory.get(returnType, annotations, retrofit);
        if (adapter == null) {
            // Null tells Retrofit that this factory cannot handle the return type, so Retrofit
            // tries the next registered factory.
            return null;
        }
        return new ErrorMappingCallAdapter<>(adapter);
    }

    private static final class ErrorMappingCallAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> adapter;

        ErrorMappingCallAdapter(CallAdapter<R, ?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object adapted = adapter.adapt(call);
            if (adapted instanceof Observable) {
                return ((Observable<?>) adapted).onErrorResumeNext(
                        (Throwable error) -> Observable.error(map(call, error)));
            }
            if (adapted instanceof Completable) {
                return ((Completable) adapted).onErrorResumeNext(
                        error -> Completable.error(map(call, error)));
            }
            // Any other reactive type passes through without error mapping.
            return adapted;
        }

        private static Throwable map(Call<?> call, Throwable error) {
            if (error instanceof HttpException) {
                // The response is kept, and the request is named by its method and encoded path,
                // for example GET /wallet/payments.
                return new HttpErrorException(((HttpException) error).response(),
                        call.request().method() + " " + call.request().url().encodedPath());
            }
            // An error that is already a WrapperException is returned as is, so it is never
            // wrapped twice. Errors of other types also pass through unchanged.
            if (error instanceof IOException && !(error instanceof WrapperException)) {
                return new WrapperException(error);
            }
            return error;
        }
    }
}
