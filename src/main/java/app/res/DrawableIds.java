/*
 * Names four drawable id constants. As compile-time constants, their values are copied into every
 * class that reads them.
 */
package app.res;

public final class DrawableIds {

    public static final int iconFirst = 2130837505;

    public static final int iconSecond = 2130837506;

    public static final int iconThird = 2130837529;

    public static final int iconFourth = 2130837530;
}
