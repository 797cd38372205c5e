/*
 * Tests ActivityHome's card list under Robolectric. tap sends a real down and up touch pair to the
 * centre of a card, so the list's own click handling decides what opens. The checks cover which
 * activity or store intent each card starts, the live card's permission request with code 9002,
 * the rating dialog behind the love menu item, and that a card opens exactly once after a pause
 * and a resume.
 */
package com.brirato.galberio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirato.galberio.photoeditor.ActivityPhotoEditorHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Treats the child index as the position, so it reaches only cards that are laid out; both
     * events share one down time, and the up event is stamped 20 ms later.
     */
    static void tap(RecyclerView list, int position) {
        View card = list.getChildAt(position);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cardsOpenTheirScreensAndTheRatingDialogShows() {
        // Camera and audio are granted up front, so the live card can open without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Play services are missing here: their check offers its own dialog
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // three cards; without a watched ad the live card shows as locked
        RecyclerView list = home.findViewById(R.id.cardList);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(home.cards.get(1).action.contains(home.getString(R.string.card_desc_LOCKED)));

        tap(list, 0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the one
        // its own tap started.
        assertEquals(ActivityPhotoEditorHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // no ad ever loads, so the live card opens all the same
        tap(list, 1);
        assertEquals(ActivityLiveGalbeRio.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(list, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + home.getString(R.string.app_url_face28),
                shadowOf(home).getNextStartedActivity().getDataString());

        // the rating dialog sends to the store page of this app
        shadowOf(home).clickMenuItem(R.id.action_love);
        shadowOf(Looper.getMainLooper()).idle();
        // The rating dialog lives in a framework DialogFragment tagged fragment_loveapp.
        Dialog rate = ((DialogFragment) home.getFragmentManager().findFragmentByTag("fragment_loveapp")).getDialog();
        ((AlertDialog) rate).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void aCancelledPermissionRequestLeavesTheLiveCardClosed() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.cardList), 1);
        // Without granted permissions, the live card asks with request code 9002, which
        // Robolectric also records as a started ACTION_REQUEST_PERMISSIONS intent.
        assertEquals(9002, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // a cancelled request answers with empty arrays
        home.onRequestPermissionsResult(9002, new String[0], new int[0]);
        // With empty results, nothing is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aCardOpensOnceAfterTheScreenResumesAgain() {
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        // The pause and resume come before the tap; the null second intent below shows that the
        // tap started exactly one activity.
        controller.pause().resume();
        ActivityHome home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(R.id.cardList), 0);
        assertEquals(ActivityPhotoEditorHome.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
