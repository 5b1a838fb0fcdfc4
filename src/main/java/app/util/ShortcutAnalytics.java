/*
 * Each call to trackShortcut publishes or refreshes one dynamic launcher shortcut and reports it
 * as used; clearShortcuts removes all of them. Both return early below API 25 or when the
 * ShortcutManager service is unavailable.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import br.com.selrerex.android.R;
import br.com.selrerex.ui.launcher.TrampolineActivity;

import java.util.Collections;

/**
 * Dynamic launcher shortcuts for the screens the user opens from the bottom navigation. Each
 * reopens TrampolineActivity with the shortcut id as a boolean extra.
 */
public final class ShortcutAnalytics {
   public static final void trackShortcut(Context context, String shortcutId) {
      // Shortcuts exist from API 25.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
         return;
      }
      ShortcutManager manager = context.getSystemService(ShortcutManager.class);
      if (manager == null) {
         return;
      }
      Intent intent = new Intent(context, TrampolineActivity.class)
              .setAction(Intent.ACTION_VIEW)
              .putExtra(shortcutId, true);
      ShortcutInfo shortcut = new ShortcutInfo.Builder(context, shortcutId)
              .setShortLabel(context.getString(labelOf(shortcutId)))
              .setIntent(intent)
              .build();
      // Adding a shortcut whose id already exists updates it, so repeated calls for the same
      // screen keep one entry.
      manager.addDynamicShortcuts(Collections.singletonList(shortcut));
      // The usage report lets the launcher rank the shortcut among its predictions.
      manager.reportShortcutUsed(shortcutId);
   }

   public static final void clearShortcuts(Context context) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
         return;
      }
      ShortcutManager manager = context.getSystemService(ShortcutManager.class);
      if (manager != null) {
         manager.removeAllDynamicShortcuts();
      }
   }

   /**
    * The label is the only choice that depends on the id: "Shortcut::SETTINGS" shows the profile
    * title, and any id not listed falls back to the company list title.
    */
   private static int labelOf(String shortcutId) {
      switch (shortcutId) {
         case "Shortcut::WALLET":
            return R.string.title_wallet;
         case "Shortcut::SETTINGS":
            return R.string.title_profile;
         default:
            return R.string.title_company_list;
      }
   }
}
