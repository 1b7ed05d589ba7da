/*
 * Checks the two results lists: the results of one team, reached from its team info screen, and
 * the recent results of a whole sport. filas turns each row into "round: team score-score team",
 * so each test can compare the whole list as a single string. The refresh tests delete every
 * result row first. An empty list followed by a polled non-empty count then shows that the menu
 * action fetched the data again.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultadosEquiposTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    /**
     * Opens the team info screen for row fila of sport numdeporte, taps its results button and
     * builds Pantalla_Resultados_1Equipo from the intent that tap started.
     */
    private Pantalla_Resultados_1Equipo unEquipo(int numdeporte, int fila) {
        Intent equipo = PantallaInfoEquipoTest.equipo(numdeporte, fila);
        Pantalla_Info_Equipo info = Robolectric.buildActivity(Pantalla_Info_Equipo.class, equipo).setup().get();
        info.findViewById(R.id.linearbotonresultados).performClick();
        return Robolectric.buildActivity(Pantalla_Resultados_1Equipo.class, shadowOf(info).getNextStartedActivity()).setup().get();
    }

    /**
     * Starts the recent-results screen straight from an intent carrying the sport number and an
     * update stamp of "0", without going through the main screen.
     */
    private static Pantalla_Resultados_VariosEquipos variosEquipos(int numdeporte) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pantalla_Resultados_VariosEquipos.class)
                .putExtra(P + "NUMDEPORTE", numdeporte).putExtra(P + "ACTUALIZACIONRESULTADOS", "0");
        return Robolectric.buildActivity(Pantalla_Resultados_VariosEquipos.class, intent).setup().get();
    }

    /** Round label and both teams of each row. */
    static List<String> filas(Activity pantalla) {
        ListView lista = (ListView) pantalla.findViewById(R.id.listresultados);
        List<String> filas = new ArrayList<String>();
        // Calling getView with no recycled view inflates each row anew, so every row is read even
        // if it would not fit on a real screen.
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View fila = lista.getAdapter().getView(i, null, lista);
            // The score views reuse the fixtures row ids. A row reads, for example, "Jornada 3:
            // Alevín A 3-0 Racing Sierra".
            filas.add(((TextView) fila.findViewById(R.id.textresultadonumjornada)).getText() + ": "
                    + ((TextView) fila.findViewById(R.id.textproxpartidoequipo1)).getText() + " "
                    + ((TextView) fila.findViewById(R.id.textproxpartidoresultadoequipo1)).getText() + "-"
                    + ((TextView) fila.findViewById(R.id.textproxpartidoresultadoequipo2)).getText() + " "
                    + ((TextView) fila.findViewById(R.id.textproxpartidoequipo2)).getText());
        }
        return filas;
    }

    @Test
    public void oneTeamWithHistoryListsEveryRoundNewestFirst() {
        Pantalla_Resultados_1Equipo pantalla = unEquipo(1, 0);
        assertEquals("Resultados Alevín A", pantalla.getTitle().toString());
        // Rounds 3, 2 and 1 appear newest first. The team appears as home or away according to
        // each match.
        assertEquals("[Jornada 3: Alevín A 3-0 Racing Sierra, Jornada 2: Atlético Olivo 1-1 Alevín A, Jornada 1: Alevín A 2-1 CD Rival]",
                filas(pantalla).toString());
    }

    @Test
    public void oneTeamWithoutHistoryListsItsLastRoundOnly() {
        // The first team of sport 2 lists only its latest round, Jornada 2.
        assertEquals("[Jornada 2: CB Almendro 66-70 Cadete]", filas(unEquipo(2, 0)).toString());
    }

    @Test
    public void oneTeamRefreshReloadsItsResults() throws Exception {
        Datos.borrar("Resultados", null);
        final Pantalla_Resultados_1Equipo pantalla = unEquipo(1, 0);
        assertEquals(0, filas(pantalla).size());
        shadowOf(pantalla).clickMenuItem(R.id.menu_actualizar);
        Esperas.hasta(() -> ((ListView) pantalla.findViewById(R.id.listresultados)).getAdapter().getCount() == 3);
    }

    @Test
    public void recentResultsListEachTeamsLastResultWithinTheWindow() {
        // Sport 1 lists the last result of each of its two teams, and both come from round 3.
        assertEquals("[Jornada 3: Alevín A 3-0 Racing Sierra, Jornada 3: UD Vecina 2-2 Infantil B]", filas(variosEquipos(1)).toString());
        // Junior's last result is 20 days old, outside the 7 days of diasultimosresultados.
        assertEquals("[Jornada 2: CB Almendro 66-70 Cadete]", filas(variosEquipos(2)).toString());
        // Sport 6 has no recent results, so the screen shows its empty view with the
        // nohayresultadosrecientes text.
        Pantalla_Resultados_VariosEquipos sinResultados = variosEquipos(6);
        assertEquals(View.VISIBLE, sinResultados.findViewById(R.id.textvacio).getVisibility());
        assertEquals(app.getString(R.string.nohayresultadosrecientes), ((TextView) sinResultados.findViewById(R.id.textvacio)).getText().toString());
    }

    @Test
    public void recentResultsRefreshReloadsThemAndTheUpdateDate() throws Exception {
        Datos.borrar("Resultados", null);
        final Pantalla_Resultados_VariosEquipos pantalla = variosEquipos(1);
        assertEquals(0, filas(pantalla).size());
        shadowOf(pantalla).clickMenuItem(R.id.menu_actualizar);
        // Polls until the two recent football results are back. It then checks that the header
        // shows the sport's results stamp as day and month.
        Esperas.hasta(() -> filas(pantalla).size() == 2);
        assertEquals(Definiciones.getFechaDiayMes(app, Definiciones.getrowItemsDeporteEspecifico(app, 1).get(0).getactualizacionresultadoslist()),
                ((TextView) pantalla.findViewById(R.id.textactualizacionresultados)).getText().toString());
    }
}
