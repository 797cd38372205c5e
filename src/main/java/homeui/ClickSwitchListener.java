/*
 * One click listener class serves three owners, chosen by kind, and each receives the stored
 * position. It forwards the position to a home card adapter's listener, an image picker adapter's
 * listener, or a preset picker fragment's page selection. owner must be the type that kind
 * selects, or the cast in onClick throws ClassCastException.
 */
package homeui;

import android.view.View;

import app.listeners.ImagePickerAdapter;

import com.brirato.evvania.home.HomeCardAdapter;

import presets.PresetPickerFragment;

import gi.j_2;

public final class ClickSwitchListener implements View.OnClickListener {
   public final int kind;
   public final Object owner;
   public final int position;

   public ClickSwitchListener(int position, int kind, Object owner) {
      this.kind = kind;
      this.owner = owner;
      this.position = position;
   }

   // kind picks the owner type: 0 home card adapter, 1 image picker adapter, otherwise preset picker.
   @Override
   public final void onClick(View view) {
      int which = this.kind;
      int pos = this.position;
      Object obj = this.owner;
      switch (which) {
         case 0:
            HomeCardAdapter homeCardAdapter = (HomeCardAdapter) obj;
            j_2.f("this$0", homeCardAdapter);
            HomeCardAdapter.OnCardClickListener onCardClickListener = homeCardAdapter.listener;
            if (onCardClickListener != null) {
                // When no listener is set, control goes to j_2.k and then throw null, so a click
                // before the listener is assigned never returns normally.
                onCardClickListener.onItemClick(pos);
                return;
            } else {
                j_2.k("listener");
                throw null;
            }
         case 1:
            ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) obj;
            j_2.f("this$0", imagePickerAdapter);
            // This branch reads the listener through getListener rather than a field, with the
            // same unset-listener handling as case 0.
            ImagePickerAdapter.Listener listener = imagePickerAdapter.getListener();
            if (listener != null) {
                listener.onItemClick(pos);
                return;
            } else {
                j_2.k("listener");
                throw null;
            }
         default:
            PresetPickerFragment presetPickerFragment = (PresetPickerFragment) obj;
            int defaultPage = PresetPickerFragment.DEFAULT_PAGE;
            j_2.f("this$0", presetPickerFragment);
            // Every kind other than 0 or 1 ends up here. For example, kind 2 with position 3 calls
            // selectPage(3, 2), and the second argument is always 2.
            presetPickerFragment.selectPage(pos, 2);
            return;
      }
   }
}
