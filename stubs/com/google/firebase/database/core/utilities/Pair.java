// Stand-in for the pair Firebase's Utilities hands out for a write: first = its task.
package com.google.firebase.database.core.utilities;

import tasks.Task;

public final class Pair {
    public final Task first = new Task();
}
