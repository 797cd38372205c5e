package app.galberio;

import android.os.Bundle;

import com.google.android.gms.internal.ads.oi1;

import androidx.navigation.NavArgs;

import util.KotlinIntrinsics;

public final class GalbeRioSettingsArgs implements NavArgs {

    /**
     * ID of the selected face.
     */
    public final int faceId;
    /**
     * Title passed to the settings fragment.
     */
    public final String title;

    public GalbeRioSettingsArgs(int faceId, String title) {
        this.faceId = faceId;
        this.title = title;
    }


    /**
     * Builds the arguments from a bundle.
     *
     * @param bundle Bundle containing a Key and a value for both fields.
     * @return an instance of the present object built from the bundle contents.
     * @throws IllegalArgumentException when an argument is missing or null
     */
    public static GalbeRioSettingsArgs fromBundle(Bundle bundle) {
        // The presence check is what makes faceId required: getInt alone returns 0 for a missing
        // key.
        if (oi1.e("bundle", bundle, GalbeRioSettingsArgs.class, "faceId")) {
            int faceId = bundle.getInt("faceId");
            String title;
            // title must be present and non-null. Each failure case throws
            // IllegalArgumentException with its own message.
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
                if (title != null) {
                    return new GalbeRioSettingsArgs(faceId, title);
                } else {
                    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"faceId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof GalbeRioSettingsArgs)) return false;
        GalbeRioSettingsArgs that = (GalbeRioSettingsArgs) object;
        if (this.faceId != that.faceId) return false;
        if (!KotlinIntrinsics.areEqual(this.title, that.title)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Same hash scheme as the navigation action: faceId 3 gives 93 + title.hashCode(). A null
        // title passed to the constructor throws here.
        int result = faceId;
        result = 31 * result + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FragmentModuleGalbeRioSettingsArgs(faceId=" + faceId + ", title=" + title + ")";
    }
}
