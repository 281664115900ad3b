/*
 * Collects unrelated static helpers and three small interface implementations in one class. The
 * statics cover argument checks, okhttp task logging and duration formatting, an okio segment
 * lookup, Kotlin class boxing, suppressed exceptions, stack-trace and byte-string rendering,
 * string joining and object identity text. Instances act as a datatransport Transformer turning a
 * Crashlytics report into JSON bytes, a FlagSupplier reading a measurement flag, a Gson
 * ObjectConstructor making TreeSets, and a crash-shielded integrity check on text.
 */
package app.util;

import android.view.View;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.razorpay.R;

import com.google.firebase.encoders.DataEncoder;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;
import java.util.TreeSet;

import measurement.Flags;
import com.google.protobuf.ByteString;

import measurement.FlagSupplier;

import com.google.gson.internal.ObjectConstructor;

import com.google.android.datatransport.Transformer;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;
import okio.SegmentedByteString;

public final class CommonUtils implements Transformer, FlagSupplier, ObjectConstructor {
    public static boolean debugEnabled;
    public static boolean verboseEnabled;
    public static final CommonUtils INSTANCE = new CommonUtils();
    public static final CommonUtils SHARED_INSTANCE = new CommonUtils();
    public static final CommonUtils DEFAULT_INSTANCE = new CommonUtils();
    public static final int[] COORDINATOR_LAYOUT_ATTRS = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] COORDINATOR_LAYOUT_LAYOUT_ATTRS = {android.R.attr.layout_gravity, R.attr.layout_anchor,
            R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge,
            R.attr.layout_keyline};

    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown with no message, so callers get no detail on which argument failed.
            throw new IllegalArgumentException();
        }
    }

    public static final void logTagged(Task task, TaskQueue queue, String message) {
        // Left-aligns the message in a 22-character field so task names line up; the logged line
        // reads queue name, padded message, colon, task name, at FINE level.
        String format = String.format("%-22s", new Object[]{message});
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        TaskRunner.Companion.getLogger().fine(queue.getName$okhttp() + " " + format + ": " + task.getName());
    }

    public static final String formatDuration(long nanos) {
        String format;
        // Rounds to the nearest whole unit, halves away from zero, by adding or subtracting half a
        // unit before the truncating division: 1,500,000 ns gives (1,500,000 + 500,000) /
        // 1,000,000 = 2 ms, and -1,500 ns gives -2,000 / 1,000 = -2 µs. The 999,500 cutoffs push
        // values that would round to 1000 of a unit into the next unit, so 999,500 ns prints as 1
        // ms.
        if (nanos <= -999500000) {
            format = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            format = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            format = ((nanos - 500) / 1000) + " \u00b5s";
        } else if (nanos < 999500) {
            format = ((nanos + 500) / 1000) + " \u00b5s";
        } else if (nanos < 999500000) {
            format = ((nanos + 500000) / 1000000) + " ms";
        } else {
            format = ((nanos + 500000000) / 1000000000) + " s ";
        }
        // Padding to six columns right-aligns results such as "  2 ms"; the seconds form carries a
        // trailing space to match the width of the other units.
        return String.format("%6s", new Object[]{format});
    }

    // Binary search of the segment directory; returns the index of the segment holding the given position.
    public static final int segmentIndex(SegmentedByteString byteString, int pos) {
        Intrinsics.checkNotNullParameter(byteString, "$this$segment");
        int[] directory = byteString.getDirectory$okio();
        // The search needs the directory's first segmentCount entries in ascending order and looks
        // for pos + 1. With entries 3 and 7, pos 2 gives key 3, an exact hit at index 0, while pos
        // 3 gives key 4, no hit, so low ends at 1.
        int key = pos + 1;
        int low = 0;
        int segmentCount = byteString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = segmentCount - 1;
        while (true) {
            int index;
            if (low <= high) {
                index = (low + high) >>> 1;
                int value = directory[index];
                if (value < key) {
                    low = index + 1;
                    continue;
                }
                if (value > key) {
                    high = index - 1;
                    continue;
                }
            } else {
                index = -low - 1;
            }
            // On a miss, -low - 1 encodes the insertion point and ~index turns it back into low,
            // the first entry greater than the key.
            return index < 0 ? ~index : index;
        }
    }

    public static final Class toWrapperClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // The KClass must be a ClassBasedDeclarationContainer, otherwise the cast throws
        // ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        // Non-primitive classes are already object types and come back unchanged; primitive ones,
        // such as int, map by name to their wrapper, such as Integer.
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        switch (javaClass.getName()) {
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "byte":
                return Byte.class;
            case "double":
                return Double.class;
            case "long":
                return Long.class;
            case "char":
                return Character.class;
            case "boolean":
                return Boolean.class;
            case "short":
                return Short.class;
            case "void":
                return Void.class;
            default:
                return javaClass;
        }
    }

    public static final void addSuppressedSafely(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(th2, "exception");
        // Skipping th == th2 matters because Throwable.addSuppressed rejects self-suppression with
        // IllegalArgumentException.
        if (th != th2) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(th, th2);
        }
    }

    public static void setViewModelStoreOwner(View view, androidx.lifecycle.ViewModelStoreOwner owner) {
        // The owner is stored as a view tag under a fixed id, replacing any earlier tag under that
        // id.
        view.setTag(app.deli.companion.R.id.view_tree_view_model_store_owner, owner);
    }

    public static final String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
        return stringWriter2;
    }

    public static String escapeBytes(ByteString bytes) {
        StringBuilder sb = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            // byteAt returns a signed byte, so values from 0x80 up arrive negative and fail the
            // printable 32 to 126 test below.
            int bA = bytes.byteAt(i);
            // Quote, apostrophe and backslash get a backslash in front; the listed control bytes
            // become their letter escapes.
            if (bA == 34) {
                sb.append("\\\"");
            } else if (bA == 39) {
                sb.append("\\'");
            } else if (bA != 92) {
                switch (bA) {
                    case 7:
                        sb.append("\\a");
                        continue;
                    case 8:
                        sb.append("\\b");
                        continue;
                    case 9:
                        sb.append("\\t");
                        continue;
                    case 10:
                        sb.append("\\n");
                        continue;
                    case 11:
                        sb.append("\\v");
                        continue;
                    case 12:
                        sb.append("\\f");
                        continue;
                    case 13:
                        sb.append("\\r");
                        continue;
                    default:
                        // Non-printable bytes are written as a three-digit octal escape.
                        if (bA < 32 || bA > 126) {
                            sb.append('\\');
                            // Masking after each unsigned shift keeps only the low eight bits, so
                            // byte -1 yields digits 3, 7, 7 and prints as \377, and byte 0 prints
                            // as \000.
                            sb.append((char) (((bA >>> 6) & 3) + 48));
                            sb.append((char) (((bA >>> 3) & 7) + 48));
                            bA = (bA & 7) + 48;
                        }
                        sb.append((char) bA);
                        // continue resumes the for loop, not the switch, so each byte is handled
                        // exactly once.
                        continue;
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    public boolean hasIntegrityIssue(String purpose) {
        // Returns false straight away when the crash shield reports this object. Every failure path below
        // also yields false rather than throwing.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        boolean crashing;
        try {
            crashing = CrashShieldHandler.isObjectCrashing(this);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return false;
        }
        String str = null;
        if (!crashing) {
            try {
                // The model gets a single row of 30 zero-valued features, so its output depends
                // only on the purpose text.
                float[] fArr = new float[30];
                for (int i2 = 0; i2 < 30; i2++) {
                    fArr[i2] = 0.0F;
                }
                String[] strArr = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{fArr}, new String[]{purpose});
                // A null result, a null first label or a first label of "none" all count as no
                // issue; an empty result array throws on index 0 and lands in the catch, returning
                // false.
                if (strArr != null) {
                    str = strArr[0];
                    if (str == null) {
                        str = "none";
                    }
                } else {
                    str = "none";
                }
            } catch (Throwable th2) {
                try {
                    CrashShieldHandler.handleThrowable(th2, this);
                    return false;
                } catch (Throwable th3) {
                    CrashShieldHandler.handleThrowable(th3, this);
                    return false;
                }
            }
        }
        try {
            // Any label other than "none" counts as an issue.
            return !Intrinsics.areEqual("none", str);
        } catch (Throwable th4) {
            CrashShieldHandler.handleThrowable(th4, this);
            return false;
        }
    }

    public static String joinKeyValue(String str, String str2) {
        // String.valueOf lets the second part be null, appended as "null", while a null first part
        // throws; for example "id" and "7" give "id:7", in a builder presized to the exact length.
        int length = String.valueOf(str2).length();
        return new StringBuilder(str.length() + 1 + length).append(str).append(":").append(str2).toString();
    }

    public static String joinKeyValueTriple(String str, String str2, String str3) {
        int length = String.valueOf(str2).length();
        int length1 = String.valueOf(str3).length();
        return new StringBuilder(str.length() + 2 + length + length1).append(str).append(":").append(str2).append(":")
                .append(str3).toString();
    }

    public static void appendObjectId(Object obj, StringBuilder sb) {
        String suffix;
        // A null object appends just "null"; any other appends its simple name, an opening brace
        // and the hex identity hash, with no closing brace.
        if (obj == null) {
            suffix = "null";
        } else {
            String name = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full class name is used and cut
            // after the last character 46 found past position 0.
            if (name.length() <= 0) {
                name = obj.getClass().getName();
                int lastDot = name.lastIndexOf(46);
                if (lastDot > 0) {
                    name = name.substring(lastDot + 1);
                }
            }
            sb.append(name);
            sb.append('{');
            suffix = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(suffix);
    }

    @Override
    public Object get() {
        // Boxes the flag's current enabled state as a Boolean for the FlagSupplier contract.
        return Flags.INSTANCE.get().isEnabled();
    }

    @Override
    public Object apply(Object o) {
        // Input must be a CrashlyticsReport: another type throws ClassCastException and null
        // throws NullPointerException.
        CrashlyticsReport report = (CrashlyticsReport) o;
        Objects.requireNonNull(report);
        DataEncoder encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(report, stream);
        } catch (IOException ignored) {
            // writing to an in-memory stream
        }
        // Returns whatever bytes the encoder wrote to the stream.
        return stream.toByteArray();
    }

    @Override
    public Object construct() {
        // Each call returns a new empty TreeSet, which sorts by natural ordering, so elements
        // added later must be mutually Comparable.
        return new TreeSet<>();
    }
}
