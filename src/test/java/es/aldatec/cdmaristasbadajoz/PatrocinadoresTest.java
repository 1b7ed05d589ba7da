/*
 * Checks the sponsors grid and the details screen that a grid tap opens. Each test syncs the data
 * and builds the grid activity before it runs. detalles then clicks a cell and starts the details
 * activity from the intent the grid fired, so the extras tested are the ones the grid really
 * passes. The first sponsor has every field filled, and its rows launch location, web and
 * social-page intents. The second sponsor has only an email, so its other rows must be hidden.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PatrocinadoresTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();
    private Pantalla_Patrocinadores grid;

    @Before
    public void abrirElGrid() throws Exception {
        Datos.sincronizar(app);
        grid = Robolectric.buildActivity(Pantalla_Patrocinadores.class).setup().get();
    }

    /**
     * Clicks the cell at posicion with a null view and id 0, then builds
     * Pantalla_Info_Patrocinador from the intent the grid started. This relies on the click having
     * started an activity.
     */
    private Pantalla_Info_Patrocinador detalles(int posicion) {
        ((GridView) grid.findViewById(R.id.gridViewPatrocinadores)).performItemClick(null, posicion, 0);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(Pantalla_Info_Patrocinador.class, intent).setup().get();
    }

    @Test
    public void gridShowsEachSponsorsImageAndNameAndATapOpensItsDetails() {
        GridView celdas = (GridView) grid.findViewById(R.id.gridViewPatrocinadores);
        // The sync stores three sponsors. Calling getView with no recycled view inflates cell 0
        // anew, so its name and decoded image can be read without a layout pass.
        assertEquals(3, celdas.getAdapter().getCount());
        View celda = celdas.getAdapter().getView(0, null, celdas);
        assertEquals("Deportes Norte", ((TextView) celda.findViewById(R.id.textpatrocinador)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) celda.findViewById(R.id.imagepatrocinador)).getDrawable()).getBitmap());

        Pantalla_Info_Patrocinador info = detalles(0);
        assertEquals("Deportes Norte", ((TextView) info.findViewById(R.id.textinfopatronombre)).getText().toString());
        assertEquals("924000001", ((TextView) info.findViewById(R.id.textinfopatrotelefono)).getText().toString());
        assertEquals("@deportesnorte", ((TextView) info.findViewById(R.id.textinfopatrotwitter)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.imageinfopatrologo).getVisibility());

        info.findViewById(R.id.linearpatrocinadordireccion).performClick();
        // The address row builds a geo URI with 0,0 coordinates and the address, exactly as
        // stored, as its query.
        assertEquals("geo:0,0?q=Calle Mayor 1, Badajoz", shadowOf(info).getNextStartedActivity().getData().toString());
        info.findViewById(R.id.linearpatrocinadortwitter).performClick();
        // The stored handle "@deportesnorte" is turned into a profile URL without the leading "@".
        assertEquals("https://twitter.com/deportesnorte", shadowOf(info).getNextStartedActivity().getData().toString());
        info.findViewById(R.id.linearpatrocinadorfacebook).performClick();
        assertEquals("https://www.facebook.com/deportesnorte", shadowOf(info).getNextStartedActivity().getData().toString());
    }

    @Test
    public void detailsHideTheEmptyRows() {
        Pantalla_Info_Patrocinador info = detalles(1);
        assertEquals("Panadería Sur", ((TextView) info.findViewById(R.id.textinfopatronombre)).getText().toString());
        // Sponsor 1, Panadería Sur, has no address, phone, web, social handles or ad text. Each of
        // these rows must be GONE, which takes no space, while the email row stays visible.
        for (int fila : new int[]{R.id.linearpatrocinadordireccion, R.id.linearpatrocinadortelefono, R.id.linearpatrocinadorweb,
                R.id.linearpatrocinadortwitter, R.id.linearpatrocinadorfacebook, R.id.lineartextopublicidad}) {
            assertEquals(View.GONE, info.findViewById(fila).getVisibility());
        }
        assertEquals(View.VISIBLE, info.findViewById(R.id.linearpatrocinadoremail).getVisibility());
    }
}
