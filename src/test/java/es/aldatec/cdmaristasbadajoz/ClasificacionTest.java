/*
 * Opens the standings screen for given team ids over data synced before each test. It checks the
 * row count, the first row's fields, the goal columns shown or hidden by HAYGOLES, the empty view,
 * and the text shown with no network.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClasificacionTest {

    /**
     * Shared prefix of the extra keys, so the names match the ones the screen reads.
     */
    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        // Runs before every test, so each test opens the screen over freshly synced data;
        // offlineShowsTheNoConnectionText cuts the network only after this.
        Datos.sincronizar(app);
    }

    private Pantalla_Clasificacion abrir(int idequipo, int haygoles) {
        Intent intent = new Intent(app, Pantalla_Clasificacion.class).putExtra(P + "IDEQUIPO", idequipo)
                .putExtra(P + "HAYGOLES", haygoles).putExtra(P + "ACTUALIZACIONCLASI", "0");
        // setup() takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(Pantalla_Clasificacion.class, intent).setup().get();
    }

    private static View fila(Pantalla_Clasificacion pantalla, int i) {
        ListView lista = (ListView) pantalla.findViewById(R.id.listclasificacion);
        // Inflates row i from the adapter with no convertView, so a row can be read without laying
        // out the list.
        return lista.getAdapter().getView(i, null, lista);
    }

    @Test
    public void showsTheTeamsStandingsWithGoals() {
        Pantalla_Clasificacion pantalla = abrir(11, 1);
        ListAdapter filas = ((ListView) pantalla.findViewById(R.id.listclasificacion)).getAdapter();
        assertEquals(2, filas.getCount());
        View primera = fila(pantalla, 0);
        assertEquals("1", Arranque.texto(primera, R.id.textclasificacionpos));
        assertEquals("Alevín A", Arranque.texto(primera, R.id.textclasificacionnombreequipoprincipal));
        assertEquals("7", Arranque.texto(primera, R.id.textclasificacionpuntos));
        assertEquals("6", Arranque.texto(primera, R.id.textclasificaciongolesafavor));
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.textclasgf).getVisibility());
    }

    @Test
    public void hidesTheGoalColumnsWhenTheTeamHasNoGoals() {
        Pantalla_Clasificacion pantalla = abrir(21, 0);
        assertEquals(2, ((ListView) pantalla.findViewById(R.id.listclasificacion)).getAdapter().getCount());
        assertEquals(View.GONE, pantalla.findViewById(R.id.textclasgf).getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.textclasgc).getVisibility());
        // The goal columns go away both in the header and in each row; row 1 is checked to confirm
        // that the row layout follows the same flag.
        assertEquals(View.GONE, fila(pantalla, 1).findViewById(R.id.textclasificaciongolesafavor).getVisibility());
    }

    @Test
    public void aTeamWithoutStandingsShowsAnEmptyList() {
        Pantalla_Clasificacion pantalla = abrir(12, 0);
        assertEquals(0, ((ListView) pantalla.findViewById(R.id.listclasificacion)).getAdapter().getCount());
        // With no rows, the list's empty view textvacio is shown.
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.textvacio).getVisibility());
    }

    @Test
    public void offlineShowsTheNoConnectionText() {
        // Cuts the network after the @Before sync has run, so only what the screen does after it
        // opens runs offline.
        Datos.sinRed();
        Pantalla_Clasificacion pantalla = abrir(11, 1);
        assertEquals(0, ((ListView) pantalla.findViewById(R.id.listclasificacion)).getAdapter().getCount());
        // Offline, the empty view textvacio shows the no-connection string in place of rows.
        assertEquals(app.getString(R.string.nohayconexion), ((TextView) pantalla.findViewById(R.id.textvacio)).getText().toString());
    }
}
