package app.social;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import effects.EffectType;

/**
 * Opens the account's boards of examples (the same placeholder account as the preview's profile link): in the
 * Pinterest app if it is installed, else wherever the link opens.
 */
public final class PinterestLinks {
    private PinterestLinks() {
    }

    public static void openExamples(Context context, EffectType.ModuleKind module) {
        Uri boards = Uri.parse("https://www.pinterest.co.uk/sampleaccount/");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, boards).setPackage("com.pinterest"));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, boards));
            } catch (ActivityNotFoundException | SecurityException ignored) {
            }
        }
    }
}
