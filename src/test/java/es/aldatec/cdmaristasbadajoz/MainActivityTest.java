/*
 * Checks MainActivity's side drawer and refresh menu over data stored by a sync. Before each test,
 * Datos.sincronizar fills the database, the tutorialvisto preference is set, and MainActivity is
 * built with its drawer list kept. fila and abreAl read adapter rows, and the intents that row
 * clicks record.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ListView cajon;

    @Before
    public void abrir() throws Exception {
        Datos.sincronizar(app);
        // commit() stores the flag synchronously, so it is written before the activity below is
        // built.
        app.getSharedPreferences("preferen", Context.MODE_PRIVATE).edit().putBoolean("tutorialvisto", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cajon = (ListView) main.findViewById(R.id.left_drawer);
    }

    private View fila(int i) {
        // A null convertView makes the adapter inflate a fresh row on every call.
        return cajon.getAdapter().getView(i, null, cajon);
    }

    private String abreAl(int posicion) {
        cajon.performItemClick(null, posicion, 0);
        // Each click records one started Intent, and getNextStartedActivity takes it off the
        // queue, so successive calls in a test each see their own click.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerListsTheStoredSportsThenTheFixedRowsAndEachOpensItsScreen() {
        // Seven rows: the three stored sports in rows 0 to 2, then the four fixed rows from 3 to
        // 6.
        assertEquals(7, cajon.getAdapter().getCount());
        assertEquals("Deportes", Arranque.texto(fila(0), R.id.textnombrecatprincipal));
        assertEquals("Fútbol", Arranque.texto(fila(0), R.id.texticonmenulateral));
        // The section header shows only on the first row of a group, so the second sport row hides
        // it.
        assertEquals(View.GONE, fila(1).findViewById(R.id.textnombrecatprincipal).getVisibility());
        assertEquals("Opciones", Arranque.texto(fila(3), R.id.textnombrecatprincipal));
        assertEquals("Notificaciones", Arranque.texto(fila(3), R.id.texticonmenulateral));

        assertEquals(Pantalla_Deportes.class.getName(), abreAl(0));
        assertEquals(Pantalla_Notif.class.getName(), abreAl(3));
        assertEquals(Pantalla_El_Club.class.getName(), abreAl(4));
        assertEquals(Pantalla_Patrocinadores.class.getName(), abreAl(5));
        assertEquals(AcercaDe_SportScoresApp.class.getName(), abreAl(6));
    }

    @Test
    public void aDrawerSportRowOpensThatSportsId() {
        cajon.performItemClick(null, 2, 0);
        // Row 2 is the third stored sport, whose id is 6; the default 0 would show if the extra
        // were missing.
        assertEquals(6, shadowOf(main).getNextStartedActivity().getIntExtra(P + "NUMDEPORTE", 0));
    }

    @Test
    public void refreshResyncsAndStaysLockedUntilTheMessagesBroadcast() throws Exception {
        // With the Mensajes table emptied, the count of 4 below can only come from the refresh
        // storing the server's messages again.
        Datos.borrar("Mensajes", null);

        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        // A second tap while the first sync is still running must be ignored, so only one toast is
        // counted after two taps.
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        assertEquals(1, ShadowToast.shownToastCount());
        // Datos.terminadas ends the wait only when every sync task and every queued AsyncTask is
        // done.
        Esperas.hasta(() -> Datos.terminadas());
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());

        // Once the syncs finish, the menu accepts a tap again and shows the actualizando toast,
        // raising the count from 1 to 2.
        shadowOf(main).clickMenuItem(R.id.menu_refresh);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.actualizando)));
    }
}
