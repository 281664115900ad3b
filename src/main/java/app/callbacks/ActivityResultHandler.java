package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import sdk.SdkConfig;
import validation.Validator;

public final class ActivityResultHandler extends Lambda implements Function1 {

    public final ResultHost host;

    public final FragmentActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; any other result, including cancel, closes the activity.
        if (activityResult.a == -1) {
            ResultHandler handler = host.getResultHandler();
            SdkConfig config = SdkConfig.INSTANCE;
            // The SDK must be initialized before the offset-based request code is read.
            Validator.ensureInitialized();
            // The request code is the SDK offset plus 0, matching what the handler expects for
            // this flow.
            handler.onActivityResult(SdkConfig.requestCodeOffset + 0, activityResult.a, activityResult.b);
        } else {
            activity.finish();
        }

        return Unit.INSTANCE;
    }

    public ActivityResultHandler(ResultHost fragment, FragmentActivity activity) {
        super(1);
        this.host = fragment;
        this.activity = activity;
    }
}
