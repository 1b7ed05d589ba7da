/*
 * Checks the paged results screen opened from a sport screen: one ViewPager page per round, titled
 * "Jornada n", opening on the last round. The pager creates the page fragments asynchronously.
 * rivalesDeLaPagina therefore polls pagina until the fragment for the current page is resumed and
 * has a list adapter, and only then reads each row's two teams.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
public class ResultadosTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    private Pantalla_Resultados abrir(int numdeporte) {
        Pantalla_Deportes deporte = PantallaDeportesTest.abrir(numdeporte);
        deporte.findViewById(R.id.linearresultados).performClick();
        Intent intent = shadowOf(deporte).getNextStartedActivity();
        return Robolectric.buildActivity(Pantalla_Resultados.class, intent).setup().get();
    }

    /** The visible teams of the page the pager shows now. */
    private static List<String> rivalesDeLaPagina(final Pantalla_Resultados pantalla) throws Exception {
        final ViewPager pager = (ViewPager) pantalla.findViewById(R.id.pager);
        List<String> rivales = new ArrayList<String>();
        // pagina returns null until a matching fragment is ready, which can take more than one
        // looper pass after the screen opens or the pager moves.
        Esperas.hasta(() -> pagina(pantalla, pager) != null);
        ListView lista = (ListView) pagina(pantalla, pager).findViewById(R.id.listresultados);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View fila = lista.getAdapter().getView(i, null, lista);
            rivales.add(((TextView) fila.findViewById(R.id.textproxpartidoequipo1)).getText() + "-" + ((TextView) fila.findViewById(R.id.textproxpartidoequipo2)).getText());
        }
        return rivales;
    }

    /**
     * Matches a fragment to the current page by its NUMJORNADA argument. Rounds count from 1 and
     * pager indices from 0, so index 2 is round 3. Null entries, fragments that are not resumed,
     * fragments without a view and lists without an adapter are all skipped.
     */
    private static View pagina(Pantalla_Resultados pantalla, ViewPager pager) {
        for (Fragment f : pantalla.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isResumed() && f.getView() != null && f.getArguments().getInt("NUMJORNADA") == pager.getCurrentItem() + 1
                    && ((ListView) f.getView().findViewById(R.id.listresultados)).getAdapter() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void withHistoryHasOnePagePerRoundOpeningOnTheLast() throws Exception {
        Pantalla_Resultados pantalla = abrir(1);
        ViewPager pager = (ViewPager) pantalla.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Jornada 1", pager.getAdapter().getPageTitle(0));
        assertEquals("Jornada 3", pager.getAdapter().getPageTitle(2));
        // Three rounds give indices 0 to 2, and opening at index 2 shows round 3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("[Alevín A-Racing Sierra, UD Vecina-Infantil B]", rivalesDeLaPagina(pantalla).toString());

        // After jumping to index 0, the helper waits for round 1's fragment to be ready before
        // reading its rows.
        pager.setCurrentItem(0);
        assertEquals("[Alevín A-CD Rival, UD Vecina-Infantil B]", rivalesDeLaPagina(pantalla).toString());
    }

    @Test
    public void withoutHistoryShowsOnlyTheLastRound() throws Exception {
        Pantalla_Resultados pantalla = abrir(2);
        ViewPager pager = (ViewPager) pantalla.findViewById(R.id.pager);
        // Sport 2 has a single page, titled with its latest round.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Jornada 2", pager.getAdapter().getPageTitle(0));
    }
}
