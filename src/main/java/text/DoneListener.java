package text;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** A task completion listener that does nothing: the success and failure listeners do the work. */
public final class DoneListener<T> implements OnCompleteListener<T> {

    @Override
    public void onComplete(Task<T> task) {
    }
}
