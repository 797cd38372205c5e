/*
 * Abstract value type exposing a set of rollout assignments; RolloutsStateValue implements it.
 */
package app.rollout;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class RolloutsState {
    public abstract Set<RolloutAssignment> getRolloutAssignments();
}
