package app.galberio;

import android.os.Bundle;

import com.brirato.galberio.R;

import androidx.navigation.NavDirections;

import util.KotlinIntrinsics;

/**
 * Navigation action from the preview fragment to the settings fragment, carrying the
 * selected face ID and a title as arguments.
 */
public final class ActionPreviewFragmentToSettingsFragment implements NavDirections {
    /**
     ID of the selected face
     */
    public final int faceId;
    /**
     Title passed to the settings fragment
     */
    public final String title;

    /**
     * The same action resource for every instance, so equals and hashCode leave it out.
     */
    public final int actionId = R.id.action_PreviewFragment_to_SettingsFragment;

    public ActionPreviewFragmentToSettingsFragment(int faceId, String title) {
        this.faceId = faceId;
        this.title = title;
    }

    @Override
    public Bundle getArguments() {
        // The keys "faceId" and "title" must match the ones read by
        // GalbeRioSettingsArgs.fromBundle. That method rejects a bundle that lacks either key or
        // has a null title.
        Bundle result = new Bundle();
        result.putInt("faceId", this.faceId);
        result.putString("title", this.title);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ActionPreviewFragmentToSettingsFragment)) return false;
        ActionPreviewFragmentToSettingsFragment that = (ActionPreviewFragmentToSettingsFragment) object;
        if (this.faceId != that.faceId) return false;
        if (!KotlinIntrinsics.areEqual(this.title, that.title)) return false;
        return true;
    }

    @Override public int hashCode() {
        // 31-multiplier hash: faceId 2 gives 62 + title.hashCode(). A null title throws
        // NullPointerException here.
        int result = faceId;
        result = 31 * result + title.hashCode();
        return result;
    }

    @Override public String toString() {
        return "ActionPreviewFragmentToSettingsFragment(faceId=" + faceId + ", title=" + title + ")";
    }
}
