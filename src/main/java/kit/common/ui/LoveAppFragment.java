package kit.common.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brirato.galberio.R;

/** Asks the user to rate the app (argument "packagename") in the store, or on its web page without a store. */
public class LoveAppFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String packageName = getArguments().getString("packagename");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.loveapp_title)
                .setMessage(R.string.loveapp_msg)
                .setPositiveButton(R.string.loveapp_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton(R.string.loveapp_later, null)
                .create();
    }
}
