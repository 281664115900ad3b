// Stand-in for Play services' Status: a code and, when resolvable, the intent that resolves it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    public final int b;
    public final PendingIntent d;

    public Status(int code, PendingIntent resolution) {
        this.b = code;
        this.d = resolution;
    }

    public boolean H() {
        return d != null;
    }
}
