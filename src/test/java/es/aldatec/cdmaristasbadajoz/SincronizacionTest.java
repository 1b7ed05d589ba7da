/*
 * Checks the data sync and the network helper AccesoBd. The sync tests run Datos.sincronizar and
 * read the tables back through Definiciones queries. A club with no data must empty the synced
 * tables, and a sync without network must keep what the previous sync stored. The AccesoBd tests
 * cover null results for unreachable hosts, non-JSON replies and missing images; the blocking
 * request and its progress dialog; and date comparison.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import es.aldatec.cdmaristasbadajoz.herramientas.AccesoBd;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SincronizacionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Collects the sport ids in the order getrowItemsDeportes returns them, so the order is
     * compared as well.
     */
    private List<Integer> deportes() {
        List<Integer> ids = new ArrayList<Integer>();
        for (Item_Deportes d : Definiciones.getrowItemsDeportes(app)) ids.add(d.getiddeportelist());
        return ids;
    }

    @Test
    public void syncsFillEveryTableAndBroadcast() throws Exception {
        Datos.sincronizar(app);

        assertEquals("[1, 2, 6]", deportes().toString());
        assertEquals(2, Definiciones.getrowItemsEquiposDeporteEspecifico(app, 1).size());
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(1, Definiciones.cuantosmensajesnuevosPorDeportes(app, 0));
        assertEquals(3, Definiciones.getrowItemsPublicidad(app).size());
        // Sponsor images are stored in the cache directory as files named by sponsor id, here 31.
        assertTrue(new File(app.getCacheDir(), "31").exists());
        List<Item_ProxPartidos_Equipos> proximos = Definiciones.getrowItemsProxPartidosPorDeporte(app, 1);
        assertEquals(2, proximos.size());
        assertEquals("Alevín A", proximos.get(0).getnombreequipolocallist());
        // Round 3 of sport 1 holds two results, one for each of its two teams.
        assertEquals(2, Definiciones.getrowItemsResultadosPorDeporte(app, 1, 3).size());
        assertEquals(3, Definiciones.getrowItemsNotificaciones(app, 1).size());
        assertEquals(3, Definiciones.getrowItemsNotificaciones(app, 2).size());
        // A result notification for team 11 is titled "sport - team".
        assertEquals("Fútbol - Alevín A", Definiciones.getNombreNotifResultado(app, 11));

        List<String> acciones = new ArrayList<String>();
        // The application's shadow records every broadcast sent. The sync must have sent each INS_
        // action so that listening screens reload.
        for (Intent i : shadowOf(app).getBroadcastIntents()) acciones.add(i.getAction());
        assertTrue(acciones.containsAll(java.util.Arrays.asList(Definiciones.INS_DEPORTES, Definiciones.INS_MENSAJES,
                Definiciones.INS_NUEVO_PROX_PARTIDO, Definiciones.INS_NUEVO_RESULTADO, Definiciones.INS_PUBLICIDAD)));
    }

    @Test
    public void nothingForTheClubEmptiesTheSyncedTables() throws Exception {
        Datos.sincronizar(app);
        // Syncing again as a club the server has no data for must clear sports, teams, messages,
        // sponsors, fixtures and results.
        Datos.sincronizar(Datos.otroClub(app));

        assertEquals(0, deportes().size());
        assertEquals(0, Definiciones.getCuantosEquiposDeporte(app));
        assertEquals(0, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(0, Definiciones.getrowItemsPublicidad(app).size());
        assertEquals(0, Definiciones.getrowItemsProxPartidosPorDeporte(app, 1).size());
        assertEquals(0, Definiciones.getrowItemsResultadosPorDeporte(app, 1, 3).size());
    }

    @Test
    public void offlineLeavesTheTablesAsTheyWere() throws Exception {
        Datos.sincronizar(app);
        // Without network the second sync fails, and a failed download must not wipe what the
        // first sync stored.
        Datos.sinRed();
        Datos.sincronizar(app);

        assertEquals("[1, 2, 6]", deportes().toString());
        assertEquals(4, Definiciones.getrowItemsMensajesTodos(app).size());
        assertEquals(3, Definiciones.getrowItemsPublicidad(app).size());
        assertEquals(2, Definiciones.getrowItemsProxPartidosPorDeporte(app, 1).size());
    }

    @Test
    public void unreachableOrUnreadableRepliesAndImagesGiveNull() {
        AccesoBd acceso = new AccesoBd();
        // An unreachable host, a reply that is not JSON and an image that cannot be fetched must
        // each make the helpers return null instead of throwing.
        assertNull(acceso.conxDatosRePar("http://localhost:1/", new ArrayList<NameValuePair>()));
        assertNull(acceso.conxDatosRe("http://www.marcadores.example/no-es-json"));
        assertNull(acceso.DevolverImagen("http://localhost:1/foto.jpg"));
    }

    @Test
    public void devAsynctaskReturnsEachReplyAndClosesItsDialog() {
        Activity pantalla = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<NameValuePair> club = new ArrayList<NameValuePair>();
        club.add(new BasicNameValuePair("idclub", app.getString(R.string.IDWebApp)));
        AccesoBd acceso = new AccesoBd();
        // Runs twice to show the helper can be called again after its first dialog has closed.
        // Each call must return the server's OK reply, and its dialog must no longer be showing
        // once the main looper has idled.
        for (int vez = 0; vez < 2; vez++) {
            String respuesta = acceso.DevAsynctask(Definiciones.sDireccionDeportes, club, pantalla);
            assertTrue(respuesta.contains("\"result\": \"OK\""));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void compararFechasComparesWholeDates() {
        AccesoBd acceso = new AccesoBd();
        // GregorianCalendar months count from 0. The first pair is 31 January against 1 February
        // 2026 and must give 0. The second is 1 January 2027 against 31 December 2026 and must
        // give 2.
        assertEquals(0, acceso.CompararFechas(new GregorianCalendar(2026, 0, 31).getTime(), new GregorianCalendar(2026, 1, 1).getTime()));
        assertEquals(2, acceso.CompararFechas(new GregorianCalendar(2027, 0, 1).getTime(), new GregorianCalendar(2026, 11, 31).getTime()));
    }
}
