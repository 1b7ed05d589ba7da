/*
 * Robolectric test of the first-start tutorial: MainActivity opens Pantalla_Tutorial about a
 * second after setup. Four taps on the tutorial's background page through it and close it, setting
 * the tutorialvisto preference. A later MainActivity start then opens nothing.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static Intent trasUnSegundo(MainActivity main) {
        // This advances the main looper's clock by one second so delayed posts run. The next
        // started activity is then taken, or null if none was started.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void shownOnTheFirstStartFourTapsStoreItAsSeen() {
        Intent tutorial = trasUnSegundo(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(Pantalla_Tutorial.class.getName(), tutorial.getComponent().getClassName());

        Pantalla_Tutorial pantalla = Robolectric.buildActivity(Pantalla_Tutorial.class, tutorial).setup().get();
        View fondo = pantalla.findViewById(R.id.relapantallatutorial);
        fondo.performClick();
        // After the first tap the tap-the-screen hint is visible.
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.texttocalapantalla).getVisibility());
        fondo.performClick();
        fondo.performClick();
        // Three taps reach the fourth image, and the activity stays open until one more tap.
        assertEquals(R.drawable.img_tutorial4, shadowOf(fondo.getBackground()).getCreatedFromResId());
        assertFalse(pantalla.isFinishing());
        fondo.performClick();
        assertTrue(pantalla.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("preferen", Context.MODE_PRIVATE).getBoolean("tutorialvisto", false));

        // Preferences persist within the test, so this start sees tutorialvisto as true and starts
        // no activity within the second.
        assertNull(trasUnSegundo(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
