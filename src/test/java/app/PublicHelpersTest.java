/*
 * Checks three helpers with Robolectric. The first is the reflective proxy, which must return the
 * target's results and rethrow its checked exception unchanged. The second is
 * BackgroundPriorityRunnable, which must run its body at background thread priority. The third is
 * MediaTables.getFrameSize, which must give the expected sizes and return -1 for out-of-range
 * inputs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Process;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.MediaTables;
import app.proxy.ProxyFactory;
import app.thread.BackgroundPriorityRunnable;
import reflect.ReflectTarget;

/** The public helpers. */
@RunWith(RobolectricTestRunner.class)
public class PublicHelpersTest {

    public interface Greeter {
        String greet(String name) throws IOException;
    }

    /**
     * Throws a checked IOException on an empty name, so the test can see whether the proxy passes
     * the target's own exception through.
     */
    static final class Target implements Greeter, ReflectTarget {
        @Override
        public String greet(String name) throws IOException {
            if (name.isEmpty()) throw new IOException("no name");
            return "hello " + name;
        }
    }

    @Test
    public void proxyForwardsToTheTargetAndRethrowsItsException() throws Exception {
        Greeter greeter = ProxyFactory.createProxy(Greeter.class, new ProxyFactory.ReflectiveHandler(new Target()));
        assertEquals("hello zoom", greeter.greet("zoom"));
        try {
            // The catch passes only if the handler unwraps the exception that reflection wraps
            // around the target's throw. A wrapped exception would escape as another type and
            // error the test.
            greeter.greet("");
            fail("the target's exception is lost");
        } catch (IOException e) {
            assertEquals("no name", e.getMessage());
        }
    }

    @Test
    public void runnableRunsAtBackgroundPriority() throws Exception {
        // Starts at MIN_VALUE, so a body that never ran cannot pass. join() below also makes the
        // worker's write visible here.
        int[] seen = {Integer.MIN_VALUE};
        Thread thread = new Thread(new BackgroundPriorityRunnable(() -> seen[0] = Process.getThreadPriority(Process.myTid())));
        thread.start();
        thread.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
    }

    @Test
    public void frameSizesFollowTheRateTablesAndRefuseOutOfRange() {
        // headerByte 16 and 17: bitrate index 8, 128 kbps; the low bit counts only at 44100.
        assertEquals(512, MediaTables.getFrameSize(0, 16));
        // At index 1 the padding bit adds 2: 556 becomes 558, where index 0 and 2 show no such
        // step.
        assertEquals(556, MediaTables.getFrameSize(1, 16));
        assertEquals(558, MediaTables.getFrameSize(1, 17));
        assertEquals(768, MediaTables.getFrameSize(2, 17));
        // Sample-rate indexes 3 and -1, and header bytes 38 and -2, all give -1 rather than
        // throwing.
        assertEquals(-1, MediaTables.getFrameSize(3, 16));
        assertEquals(-1, MediaTables.getFrameSize(-1, 16));
        assertEquals(-1, MediaTables.getFrameSize(0, 38));
        assertEquals(-1, MediaTables.getFrameSize(0, -2));
    }
}
