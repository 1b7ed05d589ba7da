/*
 * Checks the about screen from end to end: the version text, the share action built from the app
 * name and package id, and the developer screen opened from it. Each of that screen's four rows
 * must start an activity with a fixed data string. Started intents are read back from
 * Robolectric's shadow queue instead of being launched, and the developer activity is built from
 * the captured intent.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcercaDeTest {

    @Test
    public void showsTheVersionSharesAndOpensTheDevelopersPage() {
        AcercaDe_SportScoresApp acerca = Robolectric.buildActivity(AcercaDe_SportScoresApp.class).setup().get();
        assertEquals("1.0", ((TextView) acerca.findViewById(R.id.textnumversion)).getText().toString());

        acerca.findViewById(R.id.imaiconocompartir).performClick();
        // getNextStartedActivity removes the intent from the queue, so each later read sees only
        // the intent of the next click.
        Intent selector = shadowOf(acerca).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).startsWith(acerca.getString(R.string.app_name) + ": "));
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=es.aldatec.cdmaristasbadajoz"));

        acerca.findViewById(R.id.botondesarrollador).performClick();
        AcercaDeBRG desarrollador = Robolectric.buildActivity(AcercaDeBRG.class, shadowOf(acerca).getNextStartedActivity()).setup().get();
        // filas and enlaces are parallel arrays: tapping row i must start an intent whose data is
        // enlaces[i].
        int[] filas = {R.id.linearemail, R.id.lineartwitter, R.id.linearfacebook, R.id.botonbrggoogleplayer};
        String[] enlaces = {"mailto:contacto@demopublisher.example", "https://twitter.com/demopublisher",
                "https://www.facebook.com/demopublisher", "market://search?q=pub:Demo+Publisher"};
        for (int i = 0; i < filas.length; i++) {
            desarrollador.findViewById(filas[i]).performClick();
            assertEquals(enlaces[i], shadowOf(desarrollador).getNextStartedActivity().getDataString());
        }
        // Where no store app takes market: links, the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent, so this click passing without an exception is the whole check.
        desarrollador.findViewById(R.id.botonbrggoogleplayer).performClick();
    }
}
