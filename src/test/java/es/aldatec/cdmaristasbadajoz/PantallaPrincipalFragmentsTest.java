/*
 * Drives MainActivity under Robolectric to check two fragments of its main screen: the
 * recent-results ticker and the sponsor banner. The ticker's sport is picked in the settings
 * dialog and kept in shared preferences. The banner's images are downloaded into the cache
 * directory. Both tests advance the main looper's virtual clock so each rotation step can fire.
 * Each test then deletes rows with Datos.borrar and sends the broadcast its fragment listens for,
 * so the rotation must fall back to its first entry. Taps are checked through the intent the
 * activity's shadow records as its next started activity.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The recent-results ticker and the sponsor banner, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalFragmentsTest {

    /**
     * Reuses the extra-name prefix of the sports-screen tests, so keys such as P + "NUMDEPORTE"
     * match the ones the app writes into its intents.
     */
    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Joins four of the ticker's text views as "team score-score team", for example "Alevín A 3-0
     * Racing Sierra". The hyphen is added here, so snapshots taken at different moments can be
     * compared as plain strings.
     */
    private static String marcador(MainActivity main) {
        return ((TextView) main.findViewById(R.id.texthayresultadospuntuacion1)).getText() + " "
                + ((TextView) main.findViewById(R.id.texthayresultadospuntuacion2)).getText() + "-"
                + ((TextView) main.findViewById(R.id.texthayresultadospuntuacion4)).getText() + " "
                + ((TextView) main.findViewById(R.id.texthayresultadospuntuacion5)).getText();
    }

    @Test
    public void tickerRotatesTheChosenSportsRecentResults() throws Exception {
        Datos.sincronizar(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-thread work for 200 ms of virtual time. Until a sport has been chosen,
        // the no-results view is the one expected on screen.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, main.findViewById(R.id.textnohayresultadosrecientes).getVisibility());

        main.findViewById(R.id.imagebotonconfiguracion).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Fútbol", dialogo.getListView().getAdapter().getItem(0));
        assertEquals("Baloncesto", dialogo.getListView().getAdapter().getItem(1));
        // Checking item 0, "Fútbol", and confirming stores sport id 1 under
        // iddeporteultimosresultados. The preference assertion below reads that value back.
        dialogo.getListView().setItemChecked(0, true);
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);

        assertEquals(1, app.getSharedPreferences("preferen", Context.MODE_PRIVATE).getInt("iddeporteultimosresultados", -1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativefragmenthayresultados).getVisibility());
        String primero = marcador(main);
        // After four virtual seconds the ticker is expected to have moved on, so the two snapshots
        // differ and together contain both recent football results.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        String segundo = marcador(main);
        assertNotEquals(primero, segundo);
        assertTrue((primero + segundo).contains("Alevín A 3-0 Racing Sierra"));
        assertTrue((primero + segundo).contains("UD Vecina 2-2 Infantil B"));

        // New results that leave a shorter list than the rotation's place restart it at the first.
        Datos.borrar("Resultados", "idequipo=12");
        // Deleting the rows of idequipo 12 leaves only the Alevín A result. The
        // INS_NUEVO_RESULTADO broadcast is what prompts the ticker to read the table again.
        app.sendBroadcast(new Intent(Definiciones.INS_NUEVO_RESULTADO));
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals("Alevín A 3-0 Racing Sierra", marcador(main));

        // Tapping the ticker opens the recent-results list for the chosen sport and passes its id,
        // 1, as NUMDEPORTE.
        main.findViewById(R.id.relativefragmenthayresultados).performClick();
        Intent recientes = shadowOf(main).getNextStartedActivity();
        assertEquals(Pantalla_Resultados_VariosEquipos.class.getName(), recientes.getComponent().getClassName());
        assertEquals(1, recientes.getIntExtra(P + "NUMDEPORTE", 0));
    }

    @Test
    public void bannerDownloadsTheSponsorsAndRotatesThem() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the banner is visible, then checks that sponsors 31, 32 and 33 each left a
        // cache file named by its id and that the banner holds a decoded bitmap.
        Esperas.hasta(() -> main.findViewById(R.id.lineartotalpublicidad).getVisibility() == View.VISIBLE);
        for (String id : new String[]{"31", "32", "33"}) assertTrue(new File(app.getCacheDir(), id).exists());
        assertNotNull(((BitmapDrawable) ((ImageView) main.findViewById(R.id.imagepublicidad)).getDrawable()).getBitmap());

        main.findViewById(R.id.lineartotalpublicidad).performClick();
        Intent primero = shadowOf(main).getNextStartedActivity();
        assertEquals(Pantalla_Info_Patrocinador.class.getName(), primero.getComponent().getClassName());
        // Four virtual seconds later the banner is expected to show another sponsor, so the second
        // tap carries a different INFOPATROID.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        main.findViewById(R.id.lineartotalpublicidad).performClick();
        Intent segundo = shadowOf(main).getNextStartedActivity();
        assertNotEquals(primero.getIntExtra(P + "INFOPATROID", 0), segundo.getIntExtra(P + "INFOPATROID", 0));

        // A reload that leaves fewer sponsors than the rotation's place restarts it at the first.
        Datos.borrar("Publicidad", "idpublicidad<>31");
        // After deleting every sponsor but 31, the INS_PUBLICIDAD broadcast makes the fragment
        // reload its list.
        app.sendBroadcast(new Intent(Definiciones.INS_PUBLICIDAD));
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment_Publicidad publicidad = (Fragment_Publicidad) main.getSupportFragmentManager().findFragmentById(R.id.fragmentpublicidad);
        // The reload is not finished when the looper goes idle. The test therefore polls
        // Datos.terminadas for the fragment, then idles again so the UI can update.
        Esperas.hasta(() -> Datos.terminadas(publicidad));
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        main.findViewById(R.id.lineartotalpublicidad).performClick();
        // Only sponsor 31 remains, so the tap must open its details whatever position the rotation
        // had reached.
        assertEquals(31, shadowOf(main).getNextStartedActivity().getIntExtra(P + "INFOPATROID", 0));
    }
}
