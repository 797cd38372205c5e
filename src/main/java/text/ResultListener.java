package text;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Hands a task's result to the Kotlin function it wraps. */
public final class ResultListener implements OnSuccessListener<Object> {
    private final Function1<Object, ?> onResult;

    public ResultListener(Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onSuccess(Object result) {
        onResult.invoke(result);
    }
}
