package cydabex;

import android.graphics.PointF;
import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brirato.galberio.R;

/**
 * The iris step's direction to the lid step, as Safe-Args makes it: both eyes' centre and iris
 * edge points, as fractions of the selfie.
 */
public final class IrisPositionDirections implements NavDirections {
    public final PointF[] eyeCentersAndEdges;

    public IrisPositionDirections(PointF[] eyeCentersAndEdges) {
        this.eyeCentersAndEdges = eyeCentersAndEdges;
    }

    @Override
    public int getActionId() {
        return R.id.action_IrisPositionFragment_to_LidsPositionFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("eyeCentersAndEdges", eyeCentersAndEdges);
        return bundle;
    }
}
