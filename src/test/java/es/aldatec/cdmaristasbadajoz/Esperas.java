package es.aldatec.cdmaristasbadajoz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Lets the app's AsyncTasks run on their own threads while the main looper turns, its clock moving
 * 100 ms a step, so posted delays elapse too.
 */
final class Esperas {

    static void hasta(Callable<Boolean> condicion) throws Exception {
        long fin = System.currentTimeMillis() + 20000;
        while (!condicion.call()) {
            if (System.currentTimeMillis() > fin) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
