/*
 * Checks the notification settings screen's three choice dialogs, first with an empty database and
 * then after a sync, and that pressing back saves the ticked choices. dialogo fires a preference's
 * click listener, idles the looper and returns the newest AlertDialog. elemento reads a row's
 * label from that dialog's list adapter.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificacionesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("deprecation")
    private static AlertDialog dialogo(Pantalla_Notif pantalla, String clave) {
        Preference boton = pantalla.findPreference(clave);
        boton.getOnPreferenceClickListener().onPreferenceClick(boton);
        // Laid out, so that the list takes the checked states the dialog was given.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String elemento(AlertDialog dialogo, int i) {
        // String.valueOf turns whatever item the adapter holds into text, so it can be compared
        // with the expected label.
        return String.valueOf(dialogo.getListView().getAdapter().getItem(i));
    }

    @Test
    public void withNothingStoredTheDialogsSaySo() {
        Pantalla_Notif pantalla = Robolectric.buildActivity(Pantalla_Notif.class).setup().get();
        // With no stored sports or teams, the fixtures and results dialogs show a message instead
        // of a list, while the messages dialog still lists its single general entry.
        assertEquals(app.getString(R.string.nohaydeportesdisponibles), shadowOf(dialogo(pantalla, "buttonproximospartidos")).getMessage().toString());
        assertEquals(app.getString(R.string.nohayequipos), shadowOf(dialogo(pantalla, "buttonresultados")).getMessage().toString());
        assertEquals(1, dialogo(pantalla, "buttonnotifmensajes").getListView().getAdapter().getCount());
    }

    @Test
    public void dialogsListTheStoredChoicesAndBackSavesThem() throws Exception {
        // The settings screen seen before the first sync, as on a first start.
        Robolectric.buildActivity(Pantalla_Notif.class).setup();
        // The sync runs after that first screen was built, and the second screen built below must
        // list the new data.
        Datos.sincronizar(app);
        final Pantalla_Notif pantalla = Robolectric.buildActivity(Pantalla_Notif.class).setup().get();

        AlertDialog mensajes = dialogo(pantalla, "buttonnotifmensajes");
        // Four rows: the general entry, then the three stored sports, with Fútbol first.
        assertEquals(4, mensajes.getListView().getAdapter().getCount());
        assertEquals("Mensajes generales", elemento(mensajes, 0));
        assertEquals("Fútbol", elemento(mensajes, 1));
        // Clicks toggle row 0, the general messages, and row 3, the third sport; the checks after
        // saving find sport 6 turned off there.
        mensajes.getListView().performItemClick(null, 0, 0);
        mensajes.getListView().performItemClick(null, 3, 0);

        AlertDialog proximos = dialogo(pantalla, "buttonproximospartidos");
        assertEquals(3, proximos.getListView().getAdapter().getCount());
        // Row 1 of the fixtures dialog is sport 2, which the checks later find turned off.
        proximos.getListView().performItemClick(null, 1, 0);

        AlertDialog resultados = dialogo(pantalla, "buttonresultados");
        ListView equipos = resultados.getListView();
        // The results dialog lists six teams, and row 0 is team 11.
        assertEquals(6, equipos.getAdapter().getCount());
        assertEquals("Fútbol - Alevín A", elemento(resultados, 0));
        equipos.performItemClick(null, 0, 0);

        pantalla.onBackPressed();
        // The screen stays under the save dialog until the save task closes it.
        assertFalse(pantalla.isFinishing());
        // The wait also requires team 11 to read as turned off, so the save has finished before
        // the checks below run.
        Esperas.hasta(() -> pantalla.isFinishing() && !Definiciones.getestanotifactivada(app, 3, 11));
        assertFalse(app.getSharedPreferences("preferen", Context.MODE_PRIVATE).getBoolean("notifmensajesgenerales", true));
        assertFalse(Definiciones.getestanotifactivada(app, 1, 6));
        // Entries that were not clicked keep their stored state of true.
        assertEquals(true, Definiciones.getestanotifactivada(app, 1, 1));
        assertFalse(Definiciones.getestanotifactivada(app, 2, 2));
        assertEquals(true, Definiciones.getestanotifactivada(app, 3, 12));
        shadowOf(Looper.getMainLooper()).idle();

        // Saving a results list holding only team 12 with 0 makes that team read as turned off, so
        // the setter writes what getestanotifactivada reads.
        Definiciones.setrowItemsEquiposNotifResultados(app, Collections.singletonList(new Item_Conf_ListaEquipos(12, "", 0)));
        assertFalse(Definiciones.getestanotifactivada(app, 3, 12));
    }
}
