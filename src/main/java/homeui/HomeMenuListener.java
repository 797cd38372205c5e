/*
 * Supplies the home screen's options menu and handles its items. The social items open an external
 * profile, invite friends and upgrade pass work to other code, and any other item is reported as
 * not handled. c() inflates the menu, and a() runs once per selected item and returns whether it
 * consumed that item.
 */
package homeui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brirato.galberio.R;
import com.brirato.evvania.home.FragmentHome;

import f3.l_2;

import gi.j_2;

import q9.z9_2;

public final class HomeMenuListener implements l_2 {
   public final FragmentHome home;

   public HomeMenuListener(FragmentHome home) {
      this.home = home;
   }

   // Social links try the native app first and fall back to the browser.
   @Override
   public final boolean a(MenuItem menuItem) {
      j_2.f("menuItem", menuItem);
      int itemId = menuItem.getItemId();
      // handled stays false and is returned only for unknown ids, so those items are reported as
      // not consumed.
      boolean handled = false;
      FragmentHome fragmentHome = home;
      switch (itemId) {
         case R.id.action_instagram:
            // requireContext throws if the fragment has no context, so every branch here assumes
            // the fragment is attached.
            Context context = fragmentHome.requireContext();
            try {
               Uri parse = Uri.parse("http://instagram.com/_u/examplestudio/");
               Intent intent = new Intent("android.intent.action.VIEW", parse);
               // setPackage limits the VIEW intent to the Instagram app. If that app is missing,
               // startActivity throws ActivityNotFoundException and the catch retries with a plain
               // web link that any browser can open.
               intent.setPackage("com.instagram.android");
               context.startActivity(intent);
               return true;
            } catch (ActivityNotFoundException unused) {
               try {
                  // The fallback's outcome is ignored. Even if no activity can open the link, or
                  // the launch fails with SecurityException, the item still counts as handled.
                  context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/examplestudio/")));
                  return true;
               } catch (ActivityNotFoundException | SecurityException unused2) {
                  return true;
               }
            }
         case R.id.action_invitefriends:
            z9_2.w(fragmentHome.requireContext());
            return true;
         case R.id.action_pinterest:
            Context context2 = fragmentHome.requireContext();
            try {
               Uri parse2 = Uri.parse("https://www.pinterest.co.uk/examplestudio/");
               Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
               // Pinterest follows the same app-first pattern, but both attempts use the identical
               // link and differ only in the package restriction.
               intent2.setPackage("com.pinterest");
               context2.startActivity(intent2);
               return true;
            } catch (ActivityNotFoundException unused3) {
               try {
                  context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.pinterest.co.uk/examplestudio/")));
                  return true;
               } catch (ActivityNotFoundException | SecurityException unused4) {
                  return true;
               }
            }
         case R.id.action_upgrade:
            int i = FragmentHome.defaultIndex;
            fragmentHome.showUpgrade(-1, false);
            return true;
         default:
            return handled;
      }
   }

   @Override
   public final void c(Menu menu, MenuInflater menuInflater) {
      j_2.f("menu", menu);
      j_2.f("menuInflater", menuInflater);
      // The items are inflated into the menu that was passed in, and a() later receives their
      // selections.
      menuInflater.inflate(R.menu.menu_fragment_home, menu);
   }
}
