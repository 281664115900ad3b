/*
 * Unit tests for CommonUtils. They cover duration formatting with rounding, finding the segment
 * that holds a byte position, escaping bytes, converting Kotlin classes to wrapper classes,
 * joining key values, appending object ids, serializing a Crashlytics report, adding suppressed
 * exceptions, checking arguments, and logging a task with its queue's name.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kotlin.jvm.internal.Reflection;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import okio.Buffer;
import okio.SegmentedByteString;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void formatsDurationsRoundingHalfAwayFromZero() {
        // Inputs are nanoseconds. -1,500,000 is -1.5 ms, which rounds away from zero to -2.
        // 1,499,999 rounds down to 1 ms. Zero uses the µs unit, and 1.5e9 becomes 2 s. Numbers are
        // padded to three characters and units to two.
        assertEquals(" -2 ms", CommonUtils.formatDuration(-1_500_000));
        assertEquals("  1 ms", CommonUtils.formatDuration(1_499_999));
        assertEquals("  0 \u00b5s", CommonUtils.formatDuration(0));
        assertEquals("  2 s ", CommonUtils.formatDuration(1_500_000_000));
    }

    @Test
    public void findsTheSegmentHoldingAPosition() {
        Buffer buffer = new Buffer();
        // The first write fills exactly one 8192-byte Okio segment. The 100 bytes that follow go
        // into a second segment.
        buffer.write(new byte[8192]);
        buffer.write(new Buffer().write(new byte[100]), 100);
        SegmentedByteString bytes = (SegmentedByteString) buffer.snapshot();
        // Position 8191 is the last byte of segment 0. Positions 8192 and 8291 are the first and
        // last bytes of segment 1.
        assertEquals(0, CommonUtils.segmentIndex(bytes, 8191));
        assertEquals(1, CommonUtils.segmentIndex(bytes, 8192));
        assertEquals(1, CommonUtils.segmentIndex(bytes, 8291));
    }

    @Test
    public void escapesQuotesControlsAndHighBytes() {
        byte[] bytes = {'"', '\'', '\\', 7, '\n', (byte) 200, 'a'};
        // Quote, apostrophe and backslash get a backslash; byte 7 becomes \a and the newline \n.
        // Byte 200 becomes the octal escape \310, since 3·64 + 1·8 + 0 = 200, and 'a' stays as it
        // is.
        assertEquals("\\\"\\'\\\\\\a\\n\\310a", CommonUtils.escapeBytes(ByteString.copyFrom(bytes)));
    }

    @Test
    public void convertsAndJoinsValues() {
        // The primitive int class maps to Integer, while a non-primitive class such as String is
        // returned unchanged.
        assertEquals(Integer.class, CommonUtils.toWrapperClass(Reflection.getOrCreateKotlinClass(int.class)));
        assertEquals(String.class, CommonUtils.toWrapperClass(Reflection.getOrCreateKotlinClass(String.class)));
        assertEquals("a:null", CommonUtils.joinKeyValue("a", null));
        assertEquals("a:b:c", CommonUtils.joinKeyValueTriple("a", "b", "c"));

        StringBuilder ids = new StringBuilder();
        CommonUtils.appendObjectId(new Object() { }, ids);
        CommonUtils.appendObjectId(null, ids);
        // The object's id is its class name, "{" and a hex number. A null object appends the text
        // null.
        assertTrue(ids.toString(), ids.toString().matches("CommonUtilsTest\\$1\\{[0-9a-f]+null"));

        assertArrayEquals("{\"sessionId\":\"s1\"}".getBytes(StandardCharsets.UTF_8),
                (byte[]) CommonUtils.INSTANCE.apply(new CrashlyticsReport("s1")));
        assertFalse(CommonUtils.INSTANCE.hasIntegrityIssue("purpose"));
    }

    @Test
    public void handlesThrowablesAndArguments() {
        Exception first = new Exception("first");
        // Adding an exception to itself is ignored, where Throwable.addSuppressed would throw.
        CommonUtils.addSuppressedSafely(first, first);
        assertEquals(0, first.getSuppressed().length);
        CommonUtils.addSuppressedSafely(first, new Exception("second"));
        assertEquals(1, first.getSuppressed().length);
        assertTrue(CommonUtils.stackTraceToString(first).contains("Suppressed: java.lang.Exception: second"));
        try {
            // A false argument must throw IllegalArgumentException. The AssertionError is reached
            // only if it does not.
            CommonUtils.checkArgument(false);
            throw new AssertionError("accepted a false argument");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void logsTasksWithTheirQueue() {
        Logger logger = TaskRunner.Companion.getLogger();
        List<String> lines = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { lines.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // FINE level is needed, or the task log line is not recorded.
        logger.setLevel(Level.FINE);
        logger.addHandler(handler);
        TaskQueue queue = TaskRunner.INSTANCE.newQueue();
        CommonUtils.logTagged(new Task("refresh", true) {
            @Override public long runOnce() { return -1; }
        }, queue, "starting");
        logger.removeHandler(handler);
        // The line is the queue name, the message padded to a fixed width, then ": " and the task
        // name.
        assertEquals(List.of(queue.getName$okhttp() + " starting              : refresh"), lines);
    }
}
