/*
 * Handles a choice in an image-source dialog for one of two chooser fragments, picked by kind.
 * Kind 0 on a ChooseImageFragment starts image picking. Any other kind on a FragmentChooseSelfie
 * runs its selfie action and then dismisses its chooser dialog. The which argument is ignored, so
 * every dialog button wired to one instance acts the same.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import chooser.BaseChooserFragment;
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;
import compat.ColorResources;
import contracts.VisualMediaContracts;
import app.imageutil.ImagePicker;
import picker.PickerRequest;
import util.KotlinIntrinsics;

public final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseChooserFragment fragment;

    public ImageSourceDialogListener(BaseChooserFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ChooseImageFragment fragment = (ChooseImageFragment) this.fragment;
                KotlinIntrinsics.checkNotNullParameter("this$0", fragment);
                KotlinIntrinsics.checkNotNullParameter("<anonymous parameter 0>", dialogInterface);
                ImagePicker imagePicker = fragment.imagePicker;
                // A null imagePicker ends this branch by throwing, so nothing is launched.
                if (imagePicker == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("imagePicker");
                    throw null;
                } else if (Build.VERSION.SDK_INT >= 33) {
                    if (imagePicker == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("imagePicker");
                        throw null;
                    }
                    VisualMediaContracts.ImageOnlyType onlyImageType = VisualMediaContracts.ImageOnlyType.INSTANCE;
                    PickerRequest pickVisualMediaRequest = new PickerRequest();
                    pickVisualMediaRequest.mediaType = onlyImageType;
                    imagePicker.pickMediaLauncher.launch(pickVisualMediaRequest);
                } else {
                    Context context = fragment.requireContext();
                    // Reached only below API 33, so the ternary always yields
                    // READ_EXTERNAL_STORAGE here, and a result of 0 is taken as granted.
                    if (ColorResources.checkPermission(context, Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        ImagePicker imagePicker2 = fragment.imagePicker;
                        if (imagePicker2 == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("imagePicker");
                            throw null;
                        }
                        imagePicker2.legacyPickLauncher.launch(Boolean.TRUE);
                    } else {
                        // Without the permission, a request goes out under code 10, and no picker
                        // is launched from this click.
                        fragment.requestPermissionsFor(10, new String[]{Build.VERSION.SDK_INT < 33 ? "android.permission.READ_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES"});
                    }
                }
                return;
            default:
                FragmentChooseSelfie selfie = (FragmentChooseSelfie) this.fragment;
                int defaultState = FragmentChooseSelfie.DEFAULT_STATE;
                KotlinIntrinsics.checkNotNullParameter("this$0", selfie);
                KotlinIntrinsics.checkNotNullParameter("<anonymous parameter 0>", dialogInterface);
                // The selfie action runs before the dismissal, and a null chooserDialog skips only
                // the dismiss.
                selfie.selfieAction.perform();
                Dialog chooserDialog = selfie.chooserDialog;
                if (chooserDialog != null) chooserDialog.dismiss();
                return;
        }
    }
}
