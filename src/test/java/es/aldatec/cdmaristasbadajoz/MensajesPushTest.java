/*
 * Feeds push payloads through the manifest's receiver and GCMIntentService, and checks what each
 * message type stores and notifies. recibir sends the broadcast, idles the main looper, takes the
 * service Intent that was started, and calls onHandleIntent on the test thread. apagar saves a
 * one-item notification list for a mode and id. tocar returns the Intent behind a notification.
 * Each test starts from a synced database, so counts are relative to the server's data.
 */
package es.aldatec.cdmaristasbadajoz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MensajesPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This shadow records notifications by id, so a cancelled one reads back as null.
     */
    private ShadowNotificationManager avisos;

    @Before
    public void sincronizar() throws Exception {
        Datos.sincronizar(app);
        avisos = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a push message as the push service does: the manifest's receiver hands it to the service. */
    private void recibir(String tipo, String valor) {
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tipo", tipo).putExtra("value", valor));
        // The broadcast is queued on the main looper, and idling delivers it to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        Intent servicio = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), servicio.getComponent().getClassName());
        // Since onHandleIntent runs on this thread, storage and notification are finished when
        // recibir returns.
        Robolectric.buildIntentService(GCMIntentService.class, servicio).create().get().onHandleIntent(servicio);
    }

    private static void apagar(int modo, int id) {
        // Saves, for notification mode modo, a list holding only id with an empty name and 0. The
        // tests that call this then expect no notification for that id.
        Definiciones.actualizarnotif(RuntimeEnvironment.getApplication(), modo, Collections.singletonList(new Item_Notificaciones(id, "", 0)));
    }

    /** Opens the screen that a tap on the notification opens. */
    private Intent tocar(int id) {
        // getSavedIntent gives the Intent wrapped in the notification's PendingIntent, which
        // Robolectric never sends.
        return shadowOf(avisos.getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void tipo1StoresTheMessageNotifiesAndItsScreenClearsIt() {
        // Message 201 for sport 1 raises that sport's stored messages from the synced 2 to 3 and
        // posts notification 11.
        recibir("1", "{\"_id\":201,\"numdeporte\":\"1\",\"idequipo\":\"\",\"fecha\":\"2026-12-01 10:00:00\",\"textomensaje\":\"Partido aplazado\"}");
        assertEquals(3, Definiciones.getrowItemsMensajesPorDeportes(app, 1).size());
        assertNotNull(avisos.getNotification(11));
        assertTrue(shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction().equals(Definiciones.INS_MENSAJES));

        // Building the messages screen from that notification's Intent must cancel notification
        // 11.
        Robolectric.buildActivity(Pantalla_Mensajes.class, tocar(11)).setup();
        assertNull(avisos.getNotification(11));
    }

    @Test
    public void tipo1StaysSilentWhenItsSportsMessagesAreOff() {
        // With sport 1's messages turned off, message 202 posts nothing.
        apagar(1, 1);
        recibir("1", "{\"_id\":202,\"numdeporte\":\"1\",\"idequipo\":\"\",\"fecha\":\"2026-12-01 10:00:00\",\"textomensaje\":\"x\"}");
        assertNull(avisos.getNotification(11));
        // An empty numdeporte makes a general message, whose notification 10 this preference
        // silences.
        app.getSharedPreferences("preferen", Context.MODE_PRIVATE).edit().putBoolean("notifmensajesgenerales", false).commit();
        recibir("1", "{\"_id\":203,\"numdeporte\":\"\",\"idequipo\":\"\",\"fecha\":\"2026-12-01 10:00:00\",\"textomensaje\":\"x\"}");
        assertNull(avisos.getNotification(10));
    }

    @Test
    public void tipo2NotifiesNewFixturesWhoseScreenRefreshesAndClearsIt() {
        // Type 2 carries only a sport. Sport 2 leads to notification 22, whose Intent opens the
        // fixtures screen with ACTUALIZARAHORA set to 1.
        recibir("2", "{\"numdeporte\":\"2\"}");
        Intent pantalla = tocar(22);
        assertEquals(Pantalla_Prox_Partidos.class.getName(), pantalla.getComponent().getClassName());
        assertEquals(1, pantalla.getIntExtra(PantallaDeportesTest.P + "ACTUALIZARAHORA", 0));
        Robolectric.buildActivity(Pantalla_Prox_Partidos.class, pantalla).setup();
        assertNull(avisos.getNotification(22));

        // With sport 1's fixtures turned off, the type 2 message for sport 1 leaves notification
        // 21 absent.
        apagar(2, 1);
        recibir("2", "{\"numdeporte\":\"1\"}");
        assertNull(avisos.getNotification(21));
    }

    @Test
    public void tipo3NotifiesATeamsResultTitledSportAndTeam() {
        // Type 3 needs both a sport and a team; team 11 leads to notification 311, titled with the
        // stored sport and team names joined by " - ".
        recibir("3", "{\"numdeporte\":\"1\",\"idequipo\":\"11\"}");
        Notification aviso = avisos.getNotification(311);
        assertEquals("Fútbol - Alevín A", shadowOf(aviso).getContentTitle().toString());
        assertEquals(Pantalla_Resultados_VariosEquipos.class.getName(), tocar(311).getComponent().getClassName());
        Robolectric.buildActivity(Pantalla_Resultados_VariosEquipos.class, tocar(311)).setup();
        assertNull(avisos.getNotification(311));

        // Turning team 12 off under mode 3 keeps its notification 312 from being posted.
        apagar(3, 12);
        recibir("3", "{\"numdeporte\":\"1\",\"idequipo\":\"12\"}");
        assertNull(avisos.getNotification(312));
    }

    @Test
    public void aMalformedPayloadIsDropped() {
        // Bad JSON, a type 3 without idequipo, an unknown type and a null type must each post
        // nothing and store nothing, so sport 1 keeps its two synced messages.
        recibir("1", "no es json");
        recibir("3", "{\"numdeporte\":\"1\"}");
        recibir("x", "{}");
        recibir(null, "{}");
        assertEquals(0, avisos.size());
        assertEquals(2, Definiciones.getrowItemsMensajesPorDeportes(app, 1).size());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void vibrationFollowsTheSettingsCheckbox() {
        recibir("2", "{\"numdeporte\":\"1\"}");
        // With the vibration setting at its default, the notification uses the four-step pattern.
        assertArrayEquals(new long[]{0, 100, 200, 300}, avisos.getNotification(21).vibrate);

        Pantalla_Notif ajustes = Robolectric.buildActivity(Pantalla_Notif.class).setup().get();
        CheckBoxPreference vibracion = (CheckBoxPreference) ajustes.findPreference("valnotifvibracion");
        assertTrue(vibracion.isChecked());
        // setChecked persists the preference's value at once, so the next notification already
        // gets the single-zero pattern.
        vibracion.setChecked(false);
        recibir("2", "{\"numdeporte\":\"2\"}");
        assertArrayEquals(new long[]{0}, avisos.getNotification(22).vibrate);
    }
}
