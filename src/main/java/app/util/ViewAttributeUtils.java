/*
 * Reads a string attribute for a custom view from three sources in order. First comes the raw XML
 * value, with a resource reference resolved to its text. Next comes the styled attribute array
 * from the same AttributeSet. Last comes a style that a theme attribute points to.
 * getStringAttribute moves to the next source whenever the previous one gives null or an empty
 * string. Each source reads only the first entry of the attribute array and recycles its
 * TypedArray in a finally block.
 */
package app.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public final class ViewAttributeUtils {
   public static final String getRawAttributeValue(View view, AttributeSet attrs, int[] attributeId) {
      if (attributeId != null && attrs != null) {
         String attributeName;
         try {
            attributeName = view.getContext().getResources().getResourceEntryName(attributeId[0]);
         } catch (Resources.NotFoundException e) {
            // An id with no resource name ends the lookup with null.
            return null;
         }

         int attributeResourceValue = attrs.getAttributeResourceValue((String)null, attributeName, -1);
         // A value above 0 is a resource reference such as @string/label and is resolved to its
         // text. Otherwise the default -1 comes back and the literal value is returned as written.
         return attributeResourceValue > 0 ? view.getContext().getString(attributeResourceValue) : attrs.getAttributeValue((String)null, attributeName);
      } else {
         return null;
      }
   }

   public static final String getStringAttribute(View view, AttributeSet attrs, int themeAttr, int[] attributeId) {
      String value = getRawAttributeValue(view, attrs, attributeId);
      if (value == null || value.length() == 0) {
         value = getStringAttributeFromXml(view, attrs, attributeId);
      }

      return value == null || value.length() == 0 ? getThemeStringAttribute(view, themeAttr, attributeId) : value;
   }

   public static final String getStringAttributeFromXml(View view, AttributeSet attrs, int[] attributeId) {
      if (attributeId != null && attrs != null) {
         TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, attributeId);

         try {
            String str = typedArray.getString(0);
            if (str != null && str.length() != 0) {
               return str;
            }
         } catch (Exception e) {
         } finally {
            typedArray.recycle();
         }
      }

      return null;
   }

   public static final String getThemeStringAttribute(View view, int themeAttributeId, int[] attributeId) {
      String str = null;
      // -1 means no theme attribute was supplied.
      if (themeAttributeId != -1 && attributeId != null) {
         Resources.Theme theme = view.getContext().getTheme();
         TypedValue typedValue = new TypedValue();
         theme.resolveAttribute(themeAttributeId, typedValue, true);
         // The style resource the theme points to is read, not the theme itself.
         TypedArray typedArray = theme.obtainStyledAttributes(typedValue.resourceId, attributeId);

         try {
            // A failed read is swallowed and leaves str null.
            str = typedArray.getString(0);
         } catch (Exception e) {
         } finally {
            typedArray.recycle();
         }
      }

      return str;
   }
}
