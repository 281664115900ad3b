// Stand-in for Crashlytics' report encoder: JSON through Gson.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.encoders.DataEncoder;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public final class CrashlyticsReportJsonTransform {
    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = (value, out) -> out.write(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
}
