/*
 * Checks the per-sport screen on synced data: its title, its team list, and the intents that each
 * of its entries starts. abrir builds the screen for one sport id through the NUMDEPORTE extra and
 * is reused by the team-screen tests. P is the prefix carried by every extra key these tests read,
 * and the other test classes copy it from here.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PantallaDeportesTest {

    static final String P = "es.aldatec.cdmaristasbadajoz.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    static Pantalla_Deportes abrir(int numdeporte) {
        // The screen reads its sport only from this extra, so the Intent must carry P plus
        // NUMDEPORTE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pantalla_Deportes.class).putExtra(P + "NUMDEPORTE", numdeporte);
        return Robolectric.buildActivity(Pantalla_Deportes.class, intent).setup().get();
    }

    @Test
    public void listsTheSportsTeamsAndOpensItsScreens() {
        Pantalla_Deportes pantalla = abrir(1);
        ShadowActivity sombra = shadowOf(pantalla);
        ListView equipos = (ListView) pantalla.findViewById(R.id.listequipos);
        // Sport 1 has two synced teams, and its adapter's items are the team names, Alevín A
        // first.
        assertEquals(2, equipos.getAdapter().getCount());
        assertEquals("Alevín A", equipos.getAdapter().getItem(0));
        assertEquals("Fútbol", pantalla.getTitle().toString());

        pantalla.findViewById(R.id.linearproxpartidos).performClick();
        Intent proximos = sombra.getNextStartedActivity();
        assertEquals(Pantalla_Prox_Partidos.class.getName(), proximos.getComponent().getClassName());
        // The fixtures Intent carries the sport and the stored update stamp of its list, which is
        // read back through Definiciones for the same sport to compare.
        assertEquals(1, proximos.getIntExtra(P + "NUMDEPORTE", 0));
        assertEquals(Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionproxpartidoslist(), proximos.getStringExtra(P + "FECHAACTUALIZACION"));

        pantalla.findViewById(R.id.linearresultados).performClick();
        Intent resultados = sombra.getNextStartedActivity();
        assertEquals(Pantalla_Resultados.class.getName(), resultados.getComponent().getClassName());
        // The results entry passes its own list's stamp, which is not the fixtures stamp.
        assertEquals(Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionresultadoslist(), resultados.getStringExtra(P + "FECHAACTUALIZACION"));

        pantalla.findViewById(R.id.linearmensajes).performClick();
        Intent mensajes = sombra.getNextStartedActivity();
        assertEquals(Pantalla_Mensajes.class.getName(), mensajes.getComponent().getClassName());
        // The default -1 tells a missing extra apart from a real sport id.
        assertEquals(1, mensajes.getIntExtra(P + "NUMDEP", -1));

        // Row 0 is team 11. Its trainer, photo URL and three availability flags go as extras, and
        // each flag is 1 for this team.
        equipos.performItemClick(null, 0, 0);
        Intent equipo = sombra.getNextStartedActivity();
        assertEquals(Pantalla_Info_Equipo.class.getName(), equipo.getComponent().getClassName());
        assertEquals(11, equipo.getIntExtra(P + "IDEQUIPO", 0));
        assertEquals("Luis Gómez", equipo.getStringExtra(P + "NOMBREENTRENADOR"));
        assertEquals("http://www.marcadores.example/img/equipos/11.jpg", equipo.getStringExtra(P + "URLFOTOGRAFIA"));
        assertEquals(1, equipo.getIntExtra(P + "HAYCLASIFICACION", 0));
        assertEquals(1, equipo.getIntExtra(P + "HAYRESULTADOS", 0));
        assertEquals(1, equipo.getIntExtra(P + "HAYHISTORICORESULTADOS", 0));
    }

    @Test
    public void aSportWithoutFixturesOrResultsHidesTheirEntries() {
        // Sport 6 has neither fixtures nor results, so those two entries are gone, while the
        // messages entry still shows.
        Pantalla_Deportes pantalla = abrir(6);
        assertEquals(View.GONE, pantalla.findViewById(R.id.linearproxpartidos).getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.linearresultados).getVisibility());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.linearmensajes).getVisibility());
    }
}
