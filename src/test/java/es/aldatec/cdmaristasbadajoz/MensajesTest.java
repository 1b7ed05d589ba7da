/*
 * Exercises the messages screen on synced data: the read-state icons, the read and unread dialogs,
 * and the unread badge on MainActivity's menu. abrir builds the screen for one sport id through
 * the NUMDEP extra, with 0 for general messages. icono reads which drawable a row's icon was
 * created from. insignia fills a fresh RoboMenu through MainActivity's onCreateOptionsMenu and
 * returns the badge's resource.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MensajesTest {

    static final String P = PantallaDeportesTest.P;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
    }

    private Pantalla_Mensajes abrir(int numdep) {
        Intent intent = new Intent(app, Pantalla_Mensajes.class).putExtra(P + "NUMDEP", numdep);
        return Robolectric.buildActivity(Pantalla_Mensajes.class, intent).setup().get();
    }

    private static int icono(ListView lista, int fila) {
        // A null convertView makes the adapter bind a freshly inflated row.
        return icono(lista.getAdapter().getView(fila, null, lista));
    }

    private static int icono(View fila) {
        ImageView imagen = (ImageView) fila.findViewById(R.id.imageitemiconmensaje);
        return shadowOf(imagen.getDrawable()).getCreatedFromResId();
    }

    /** The badge that MainActivity's menu shows for the general messages. */
    static int insignia(MainActivity main) {
        RoboMenu menu = new RoboMenu(main);
        // A new menu is filled on every call, so the badge reflects the state at that moment.
        main.onCreateOptionsMenu(menu);
        return shadowOf(menu.findItem(R.id.menu_mensajes).getIcon()).getCreatedFromResId();
    }

    @Test
    public void aTapReadsAndMarksReadALongPressMarksUnread() {
        Pantalla_Mensajes pantalla = abrir(1);
        ListView lista = (ListView) pantalla.findViewById(R.id.listmensajes);
        // Sport 1 has two synced messages, and the first one starts unread, shown with the red
        // icon.
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("Mensajes de fútbol", pantalla.getTitle().toString());
        assertEquals(R.drawable.ic_email_rojo, icono(lista, 0));

        lista.performItemClick(null, 0, 0);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Entrenamiento el jueves a las 18:00", shadowOf(dialogo).getMessage().toString());
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button posted to the main looper before the list is read again.
        shadowOf(Looper.getMainLooper()).idle();
        lista = (ListView) pantalla.findViewById(R.id.listmensajes);
        assertEquals(R.drawable.ic_email_negro, icono(lista, 0));
        // Reading one message leaves sport 1 with 1 unread out of its 2.
        assertEquals(1, Definiciones.cuantosmensajesnuevosPorDeportes(app, 1));
        // A recycled row shows its own message's state, not the one its last bind left.
        View leida = lista.getAdapter().getView(0, lista.getAdapter().getView(1, null, lista), lista);
        assertEquals(R.drawable.ic_email_negro, icono(leida));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) leida.getBackground()).getColor());
        View noLeida = lista.getAdapter().getView(1, lista.getAdapter().getView(0, null, lista), lista);
        assertEquals(R.drawable.ic_email_rojo, icono(noLeida));

        // Confirming the long-press dialog marks the message unread again, so the count returns to
        // 2 and the icon to red.
        lista.getOnItemLongClickListener().onItemLongClick(lista, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Definiciones.cuantosmensajesnuevosPorDeportes(app, 1));
        assertEquals(R.drawable.ic_email_rojo, icono((ListView) pantalla.findViewById(R.id.listmensajes), 0));
    }

    @Test
    public void eachOfTwoMessageScreensOpensItsOwnMessages() {
        // The general-messages screen opened second must not change which messages the football
        // screen's taps open.
        Pantalla_Mensajes futbol = abrir(1);
        abrir(0);
        ((ListView) futbol.findViewById(R.id.listmensajes)).performItemClick(null, 0, 0);
        assertEquals("Entrenamiento el jueves a las 18:00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void mainActivitysBadgeFollowsTheUnreadGeneralMessages() {
        ActivityController<MainActivity> controlador = Robolectric.buildActivity(MainActivity.class).setup();
        // The synced unread general messages give the ic_email_blanco_nuevo1 badge before anything
        // is read.
        assertEquals(R.drawable.ic_email_blanco_nuevo1, insignia(controlador.get()));

        controlador.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_mensajes));
        Intent generales = shadowOf(controlador.get()).getNextStartedActivity();
        // The default -1 tells a missing extra apart from the general screen's 0.
        assertEquals(0, generales.getIntExtra(P + "NUMDEP", -1));
        // MainActivity is paused while the message is read and resumed afterwards, and the badge
        // must then show ic_email_blanco with nothing unread.
        controlador.pause();
        Pantalla_Mensajes pantalla = Robolectric.buildActivity(Pantalla_Mensajes.class, generales).setup().get();
        ((ListView) pantalla.findViewById(R.id.listmensajes)).performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controlador.resume();

        assertEquals(R.drawable.ic_email_blanco, insignia(controlador.get()));
    }
}
