/*
 * Constant arrays of attribute resource identifiers, in the form that Android's
 * obtainStyledAttributes accepts. An attribute's position in its array is the index used to read
 * its value from the resulting TypedArray. Each array lists its identifiers in ascending numeric
 * order, so framework attributes come before the app's own attributes.
 */
package app;

public final class StyleableAttrs {
  public static final int[] customAttrs = {
    2130903724
  };

  /**
   * Framework attributes only, so index 0 reads foreground and index 1 reads foregroundGravity.
   */
  public static final int[] foregroundAttrs = {
    android.R.attr.foreground,
    android.R.attr.foregroundGravity
  };

  public static final int[] otherCustomAttrs = {
    2130903086
  };

  /**
   * Entries keep ascending order. Inserting an identifier moves the index of every entry after it,
   * so any index used to read from a TypedArray must be updated with it.
   */
  public static final int[] mixedAttrs = {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    2130903139,
    2130903140,
    2130903141,
    2130903142,
    2130903143,
    2130903144,
    2130903145,
    2130903146,
    2130903147,
    2130903148,
    2130903149,
    2130903299,
    2130903300,
    2130903301,
    2130903302,
    2130903303,
    2130903304,
    2130903394,
    2130903395,
    2130903396,
    2130903397,
    2130903398,
    2130903399,
    2130903403,
    2130903404,
    2130903405,
    2130903406,
    2130903407,
    2130903408,
    2130903409,
    2130903412,
    2130903488,
    2130903489,
    2130903490,
    2130903491,
    2130903496,
    2130903497,
    2130903498,
    2130903499,
    2130903784,
    2130903785,
    2130903786,
    2130903787,
    2130903788,
    2130903797,
    2130903798,
    2130903799,
    2130903805,
    2130903806,
    2130903807,
    2130903842,
    2130903845,
    2130903901,
    2130903902,
    2130903903,
    2130903904,
    2130903905,
    2130903925,
    2130903926,
    2130903927
  };

  /**
   * The same ordering and index rule applies here: the two framework identifiers come first,
   * followed by the app's identifiers in ascending order.
   */
  public static final int[] otherMixedAttrs = {
    16842927,
    16843072,
    2130903157,
    2130903232,
    2130903233,
    2130903271,
    2130903272,
    2130903273,
    2130903274,
    2130903275,
    2130903276,
    2130903668,
    2130903669,
    2130903711,
    2130903719,
    2130903755,
    2130903756,
    2130903803,
    2130903920,
    2130903922,
    2130903923,
    2130904014,
    2130904018,
    2130904019,
    2130904020,
    2130904021,
    2130904022,
    2130904023,
    2130904024,
    2130904025
  };
}
