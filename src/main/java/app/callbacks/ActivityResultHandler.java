/*
 * Acts as a one-argument Kotlin function that receives an ActivityResult. On RESULT_OK it hands
 * the result code and data to the host's ResultHandler under request code
 * SdkConfig.requestCodeOffset; on any other code it closes the activity.
 */
package app.callbacks;

import android.app.Activity;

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
        // Any result other than RESULT_OK, including cancel, closes the activity.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            ResultHandler handler = host.getResultHandler();
            // This runs before SdkConfig.requestCodeOffset is read on the next line.
            Validator.ensureInitialized();
            handler.onActivityResult(SdkConfig.requestCodeOffset + 0, activityResult.resultCode, activityResult.data);
        } else {
            activity.finish();
        }

        return Unit.INSTANCE;
    }

    public ActivityResultHandler(ResultHost fragment, FragmentActivity activity) {
        // The 1 passed to Lambda is the function's arity, matching the single invoke argument.
        super(1);
        this.host = fragment;
        this.activity = activity;
    }
}
