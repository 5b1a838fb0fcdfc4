package app.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Gives an activity the screen name that is sent to analytics.
 * <p>
 * With automatic set to false, no screen view is tracked automatically for the activity.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenName {
    /**
     * Logged as both screen_name and content_type. It takes precedence over the crop-screen map
     * and the class name.
     */
    String name();

    boolean automatic() default true;
}
