/*
 * Checks the team screen and its photo screens on synced data. equipo opens the sport screen, taps
 * a team row and returns the Intent it starts, so team screens get the same extras the app passes.
 * Two tests replace AsyncTask's executor with a PausedExecutorService, so downloads run only at
 * runAll and a test can open a second screen, or pause one, before they end.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PantallaInfoEquipoTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    /** The team screen as the sport screen opens it for its row. */
    static Intent equipo(int numdeporte, int fila) {
        Pantalla_Deportes deporte = PantallaDeportesTest.abrir(numdeporte);
        ((ListView) deporte.findViewById(R.id.listequipos)).performItemClick(null, fila, 0);
        return shadowOf(deporte).getNextStartedActivity();
    }

    @Test
    public void showsTheTeamWithItsDownloadedPhoto() throws Exception {
        // Sport 1, row 0 is Alevín A, which has both standings and results, so both buttons show.
        final Pantalla_Info_Equipo pantalla = Robolectric.buildActivity(Pantalla_Info_Equipo.class, equipo(1, 0)).setup().get();
        assertEquals("Alevín A", ((TextView) pantalla.findViewById(R.id.textnombreeq)).getText().toString());
        assertEquals("Luis Gómez", ((TextView) pantalla.findViewById(R.id.textinfoentrenador)).getText().toString());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearbotonclasificacion).getVisibility());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearbotonresultados).getVisibility());
        // The share icon turning visible marks the end of the photo download; after that the team
        // image must hold a bitmap.
        Esperas.hasta(() -> pantalla.findViewById(R.id.imagecompartirequipo).getVisibility() == View.VISIBLE);
        assertNotNull(((BitmapDrawable) ((ImageView) pantalla.findViewById(R.id.imageequipo)).getDrawable()).getBitmap());

        pantalla.findViewById(R.id.imageequipo).performClick();
        Intent completa = shadowOf(pantalla).getNextStartedActivity();
        assertEquals("http://www.marcadores.example/img/equipos/11.jpg", completa.getStringExtra(P + "URLFOTOGRAFIA"));
        final Pantalla_InfoEquipo_ImageFull full = Robolectric.buildActivity(Pantalla_InfoEquipo_ImageFull.class, completa).setup().get();
        // The full-size screen downloads the photo on its own, and its progress bar going away
        // marks the end of that download; the image shown must be 1200 pixels wide.
        Esperas.hasta(() -> full.findViewById(R.id.progressimagefullscreen).getVisibility() == View.GONE);
        assertEquals(1200, ((BitmapDrawable) ((GestureImageView) full.findViewById(R.id.imagefull)).getDrawable()).getBitmap().getWidth());

        pantalla.findViewById(R.id.linearbotonclasificacion).performClick();
        Intent clasificacion = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Pantalla_Clasificacion.class.getName(), clasificacion.getComponent().getClassName());
        assertEquals(11, clasificacion.getIntExtra(P + "IDEQUIPO", 0));
        // Standings for team 11 are opened with HAYGOLES set to 1.
        assertEquals(1, clasificacion.getIntExtra(P + "HAYGOLES", 0));
        pantalla.findViewById(R.id.linearbotonresultados).performClick();
        assertEquals(Pantalla_Resultados_1Equipo.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeamScreenShowsItsOwnPhotoWhenAnotherOpensBeforeTheDownloadsEnd() {
        PausedExecutorService fondo = new PausedExecutorService();
        // Every AsyncTask now goes to this paused executor, so no download runs until runAll.
        ShadowPausedAsyncTask.overrideExecutor(fondo);
        Pantalla_Info_Equipo alevin = Robolectric.buildActivity(Pantalla_Info_Equipo.class, equipo(1, 0)).setup().get();
        // A second team screen, sport 2 row 1, queues its own download before the first download
        // has run.
        Robolectric.buildActivity(Pantalla_Info_Equipo.class, equipo(2, 1)).setup();
        // Both downloads run together, then the main looper delivers their results; the first
        // screen must still finish its own, with progress hidden and share shown.
        fondo.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, alevin.findViewById(R.id.progresscargarimagen).getVisibility());
        assertEquals(View.VISIBLE, alevin.findViewById(R.id.imagecompartirequipo).getVisibility());
    }

    @Test
    public void theFullPhotoShowsWhenItsScreenResumesAfterAPauseDuringTheDownload() {
        PausedExecutorService fondo = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fondo);
        Intent completa = new Intent(app, Pantalla_InfoEquipo_ImageFull.class).putExtra(P + "URLFOTOGRAFIA", "http://www.marcadores.example/img/equipos/11.jpg");
        ActivityController<Pantalla_InfoEquipo_ImageFull> full = Robolectric.buildActivity(Pantalla_InfoEquipo_ImageFull.class, completa).setup();
        // Pausing before runAll makes the download end while the screen is paused. The second
        // runAll after resume covers any work that resume queued, and the photo must then be
        // shown.
        full.pause();
        fondo.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        full.resume();
        fondo.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, full.get().findViewById(R.id.progressimagefullscreen).getVisibility());
        assertNotNull(((BitmapDrawable) ((GestureImageView) full.get().findViewById(R.id.imagefull)).getDrawable()).getBitmap());
    }

    @Test
    public void aTeamWithoutStandingsHidesItsButton() {
        // Sport 2, row 1 is Junior, which has results but no standings.
        Pantalla_Info_Equipo pantalla = Robolectric.buildActivity(Pantalla_Info_Equipo.class, equipo(2, 1)).setup().get();
        assertEquals("Junior", ((TextView) pantalla.findViewById(R.id.textnombreeq)).getText().toString());
        assertEquals(View.GONE, pantalla.findViewById(R.id.linearbotonclasificacion).getVisibility());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearbotonresultados).getVisibility());
    }
}
