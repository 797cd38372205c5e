/*
 * Launches the system image-capture activity so that it writes a photo to a Uri the caller
 * supplies, and asks for the front lens when the device has one. The constructor registers
 * CameraCaptureContract on an Activity or a Fragment and keeps the launcher it gets back. Later,
 * onImageCaptured checks the camera features, builds a Uri/Boolean pair and launches it. The
 * contract turns that pair into an IMAGE_CAPTURE intent and reduces the outcome to the raw result
 * code. That code goes to a FragmentCaptureCallback, which is built around this instance.
 */
package app.imageutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import callbacks.FragmentCaptureCallback;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelfieChooserLauncher {

    /**
     * The callbacks are public fields, and the result callback is constructed with this instance.
     */
    public final Function0<Unit> onCancelled;
    public final Function1<Integer, Unit> onError;
    public final ActivityResultLauncher<Pair<Uri, Boolean>> captureLauncher;

    /**
     * Registration happens here, so AndroidX requires this object to be constructed before its
     * Activity or Fragment is started. An Activity must also be a ComponentActivity for the cast
     * to succeed. Any other argument ends in IllegalStateException.
     */
    public SelfieChooserLauncher(Object activityOrFragment, Function0<Unit> onCancelled, Function1<Integer, Unit> onError) {
        Intrinsics.checkNotNullParameter(activityOrFragment, "activityOrFragment");
        this.onCancelled = onCancelled;
        this.onError = onError;
        if(activityOrFragment instanceof Activity) {
            ComponentActivity activity = (ComponentActivity)activityOrFragment;
            captureLauncher = (ActivityResultLauncher) activity.registerForActivityResult(new CameraCaptureContract(), new FragmentCaptureCallback(this));
            return;
        }
        if(activityOrFragment instanceof Fragment) {
            Fragment fragment = (Fragment)activityOrFragment;
            captureLauncher = (ActivityResultLauncher) fragment.registerForActivityResult(new CameraCaptureContract(), new FragmentCaptureCallback(this));
            return;
        }
        throw new IllegalStateException("Unexpected type");
    }

    /**
     * Uses the launcher registered in the constructor. When some camera exists, the Boolean
     * records whether a front camera is present. For example, a device with only a rear camera
     * yields Pair(uri, false), and the intent gets no front-lens extras.
     */
    public final void onImageCaptured(FragmentActivity activity, Uri uri) {
        uri.toString();
        // Report the missing camera and do not hand the request to the system
        if(!activity.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
            onError.invoke(Integer.valueOf(-91));
            return;
        }
        Pair<Uri, Boolean> imageSelection = new Pair<>(uri, Boolean.valueOf(activity.getPackageManager().hasSystemFeature("android.hardware.camera.front")));
        captureLauncher.launch(imageSelection);
    }


    public static final class CameraCaptureContract extends ActivityResultContract<Pair<? extends Uri, ? extends Boolean>, Integer> {
        @Override
        public Intent createIntent(Context context, Pair<? extends Uri, ? extends Boolean> input) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(input, "input");
            Uri uri = (Uri)input.getFirst();
            boolean useFrontCamera = (boolean)(((Boolean)input.getSecond()));
            // The output extra names the Uri that the camera app writes the image to.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri).addFlags(1).addFlags(2);
            Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
            // Different camera apps read different extras to pick the front lens
            if(useFrontCamera) {
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1).putExtra("android.intent.extra.USE_FRONT_CAMERA", true).putExtra("android.intent.extras.CAMERA_FACING", 1).putExtra("camerafacing", "front").putExtra("previous_mode", "front").putExtra("default_camera", "1").putExtra("default_mode", "com.huawei.camera2.mode.photo.PhotoMode");
            }
            return intent;
        }

        @Override
        public ActivityResultContract.SynchronousResult<Integer> getSynchronousResult(Context context, Pair<? extends Uri, ? extends Boolean> input) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(input, "input");
            // Returning null means no result is ever produced without launching, so each launch
            // starts the camera activity.
            return null;
        }

        @Override
        public Integer parseResult(int resultCode, Intent intent) {
            // Only the result code is passed on and the returned intent is ignored, so the caller
            // reaches the image only through the Uri it supplied.
            return Integer.valueOf(resultCode);
        }

    }
}
