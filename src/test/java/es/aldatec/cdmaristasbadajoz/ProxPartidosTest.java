/*
 * Checks the upcoming-fixtures screen reached from a sport screen: its list, the dialog a tap
 * shows, and the refresh menu. abrir goes through Pantalla_Deportes and starts the fixtures
 * activity from the intent that screen fired, so the extras tested are the ones the sport screen
 * sends. The refresh tests first make the local data stale, by deleting fixtures or by zeroing the
 * stored update stamps. They then poll with Esperas.hasta until the reload has arrived.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProxPartidosTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    /**
     * Opens the screen of sport numdeporte, taps its fixtures row and builds
     * Pantalla_Prox_Partidos from the intent that tap started.
     */
    private Pantalla_Prox_Partidos abrir(int numdeporte) {
        Pantalla_Deportes deporte = PantallaDeportesTest.abrir(numdeporte);
        deporte.findViewById(R.id.linearproxpartidos).performClick();
        Intent intent = shadowOf(deporte).getNextStartedActivity();
        return Robolectric.buildActivity(Pantalla_Prox_Partidos.class, intent).setup().get();
    }

    private static String mensaje(AlertDialog dialogo) {
        // Reads the message through the dialog's shadow, because android.app.AlertDialog exposes
        // no getter for it.
        return shadowOf(dialogo).getMessage().toString();
    }

    @Test
    public void listsTheSportsFixturesAndATapShowsPlaceAndDetails() {
        Pantalla_Prox_Partidos pantalla = abrir(1);
        ListView lista = (ListView) pantalla.findViewById(R.id.listproxpartidos);
        assertEquals(2, lista.getAdapter().getCount());
        TextView equipo1 = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.textproxpartidoequipo1);
        assertEquals("Alevín A", equipo1.getText().toString());
        // Once Arranque.maquetar has run on the decor view, the list must have a positive height,
        // so it cannot be collapsed by its layout.
        Arranque.maquetar(pantalla.getWindow().getDecorView());
        assertTrue(lista.getHeight() > 0);

        lista.performItemClick(null, 0, 0);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alevín A - CD Rival", shadowOf(dialogo).getTitle().toString());
        // The title joins the home and away teams with " - ". The message puts the place and the
        // extra information on separate lines.
        assertEquals("Lugar: Campo Municipal Norte\nMás información: Llegar media hora antes", mensaje(dialogo));

        lista.performItemClick(null, 1, 0);
        dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("UD Vecina - Infantil B", shadowOf(dialogo).getTitle().toString());
        // The second fixture has no place and no extra information, so the message shows "---" and
        // has no second line.
        assertEquals("Lugar: ---", mensaje(dialogo));
    }

    @Test
    public void eachOfTwoFixtureScreensShowsItsOwnMatch() {
        Pantalla_Prox_Partidos futbol = abrir(1);
        // A second fixtures screen, for sport 2, is opened afterwards. Tapping the first screen
        // must still show the football match, so each screen keeps its own rows.
        abrir(2);
        ((ListView) futbol.findViewById(R.id.listproxpartidos)).performItemClick(null, 0, 0);
        assertEquals("Alevín A - CD Rival", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void refreshReloadsTheFixtures() throws Exception {
        // With team 12's fixtures deleted, one of the two remains. A count of 2 after refresh
        // therefore proves the menu action fetched the data again.
        Datos.borrar("ProximosPartidos", "idequipo=12");
        Pantalla_Prox_Partidos pantalla = abrir(1);
        final ListView lista = (ListView) pantalla.findViewById(R.id.listproxpartidos);
        assertEquals(1, lista.getAdapter().getCount());

        shadowOf(pantalla).clickMenuItem(R.id.menu_actualizar);
        Esperas.hasta(() -> lista.getAdapter().getCount() == 2);
        // The header must show the sport's fixtures update stamp, formatted by getFechaDiayMes as
        // day and month.
        assertEquals(Definiciones.getFechaDiayMes(app, Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionproxpartidoslist()),
                ((TextView) pantalla.findViewById(R.id.textactualizacionproxpartido)).getText().toString());
    }

    @Test
    public void refreshStoresTheSportsNewUpdateStampForTheSportScreen() throws Exception {
        // Holds the stamp the server sent, as stored by the sync that runs before each test.
        final String servidor = Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionproxpartidoslist();
        SQLiteDatabase db = new DataBaseHelper(app).getWritableDatabase();
        // Zeroing both stamps makes the stored value differ from the server's. The wait below can
        // then only end once the refresh has written the server's stamp back.
        db.execSQL("UPDATE Deportes SET actualizacionproxpartidos='0', actualizacionresultados='0'");
        db.close();

        shadowOf(abrir(1)).clickMenuItem(R.id.menu_actualizar);
        Esperas.hasta(() -> servidor.equals(Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionproxpartidoslist()));
        // A new sport screen must pass the refreshed stamp as FECHAACTUALIZACION, which shows that
        // the stamp is read from the table again when the screen opens.
        Pantalla_Deportes deporte = PantallaDeportesTest.abrir(1);
        deporte.findViewById(R.id.linearproxpartidos).performClick();
        assertEquals(servidor, shadowOf(deporte).getNextStartedActivity().getStringExtra(PantallaDeportesTest.P + "FECHAACTUALIZACION"));
    }
}
