/*
 * Robolectric tests of the launch screen: each test starts Splash_Inicio through arrancar(), which
 * waits until it has queued its next activity and Datos.terminadas() holds, then checks where it
 * went and what it left behind. Online, the syncs fill the lists that Definiciones reads back.
 * Offline, after Datos.sinRed(), the no-connection toast shows and MainActivity still opens. A new
 * version code clears the listed cache images once.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashInicioTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity and returns what it opens after its delay. */
    static Intent arrancar() throws Exception {
        // This method is static, so it cannot use the instance field and reads the application
        // itself.
        Application app = RuntimeEnvironment.getApplication();
        Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash_Inicio splash = Robolectric.buildActivity(Splash_Inicio.class, lanzador).setup().get();
        final ShadowActivity sombra = shadowOf(splash);
        // Both conditions are needed: the next activity may be queued before the background syncs
        // end, and the later assertions read what those syncs stored.
        Esperas.hasta(() -> sombra.peekNextStartedActivity() != null && Datos.terminadas());
        assertTrue(splash.isFinishing());
        // The peek above leaves the intent queued; this call removes it and returns it.
        return sombra.getNextStartedActivity();
    }

    @Test
    public void onlineRunsTheSyncsAndOpensMainActivity() throws Exception {
        assertEquals(MainActivity.class.getName(), arrancar().getComponent().getClassName());
        assertEquals(3, Definiciones.getrowItemsDeportes(app).size());
        assertEquals(6, Definiciones.getCuantosEquiposDeporte(app));
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());
        // Upcoming matches are checked for sport id 1 only.
        assertEquals(2, Definiciones.getrowItemsProxPartidosPorDeporte(app, 1).size());
        assertFalse(ShadowToast.showedToast(app.getString(R.string.nohayconexion)));
    }

    @Test
    public void offlineShowsTheNoConnectionToastAndOpensMainActivityAllTheSame() throws Exception {
        Datos.sinRed();
        assertEquals(MainActivity.class.getName(), arrancar().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.nohayconexion)));
    }

    @Test
    public void aNewVersionCodeDeletesTheListedCacheImagesOnce() throws Exception {
        File listada = new File(app.getCacheDir(), "atletismo_alevin.jpg");
        // The second file sits in the same cache directory as a control: only the first is
        // expected to be deleted.
        File otra = new File(app.getCacheDir(), "31");
        assertTrue(listada.createNewFile() && otra.createNewFile());
        arrancar();
        assertFalse(listada.exists());
        assertTrue(otra.exists());
        // The stored version starts absent, so it reads as 0, and holds 1 after the first start.
        // The second start below therefore sees no version change and keeps the recreated file.
        assertEquals(1, app.getSharedPreferences("preferen", Context.MODE_PRIVATE).getInt("numversionguardadaappcdmaristas", 0));

        assertTrue(listada.createNewFile());
        arrancar();
        assertTrue(listada.exists());
    }
}
