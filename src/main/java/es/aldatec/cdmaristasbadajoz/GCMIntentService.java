/*
 * Handles push messages from Google Cloud Messaging on the IntentService worker thread. For data
 * messages with extras it reads the "tipo" extra and passes it to administrartiponotif. That
 * method parses the JSON in "value" and, if Definiciones reports the notification enabled for the
 * sport or team, stores a message or plays a notification. The method ends with
 * GCMBroadcastReceiver.completeWakefulIntent, including for intents skipped as empty or of another
 * message type.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONObject;

public class GCMIntentService extends IntentService {

	private static final int NOTIF_ALERTA_ID = 1;

	public GCMIntentService() {
		// The name given to the superclass names the worker thread.
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		Bundle extras = intent.getExtras();
		// Intents with empty extras are skipped and only completed.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				administrartiponotif(extras.getString("tipo"),extras);
			}
		}
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Unknown, missing or non-numeric types are ignored. Each case drops malformed payloads, such
	 * as bad JSON, missing keys or non-numeric ids, by catching every exception.
	 */
	private void administrartiponotif(String tipo, Bundle extras) {
		int tiponum;
		try {
			tiponum = Integer.parseInt(tipo);
		} catch (NumberFormatException e) {
			return;
		}
		switch (tiponum) {
		// Messages: when enabled for the sport, the message is stored by its id with team, date
		// and text and then played. The MENSAJES broadcast goes out either way, unless parsing
		// fails before it.
		case 1:
			try {
			JSONObject json = new JSONObject(extras.getString("value"));
			int numdeporte = 0;
			String numdeportetxt = json.getString("numdeporte");
			// An empty sport id means 0; a non-numeric one throws and drops the payload.
			if (!numdeportetxt.equals("")) {
				numdeporte = Integer.parseInt(numdeportetxt);
			}
			if (Definiciones.getestanotifactivada(this, tiponum, numdeporte)) {
				int numequipo = 0;
				String numequipotxt = json.getString("idequipo");
				if (!numequipotxt.equals("")) {
					numequipo = Integer.parseInt(numequipotxt);
				}
				Definiciones.setModifoAnadirMensaje(this, json.getInt("_id"), numdeporte, numequipo, json.getString("fecha"), json.getString("textomensaje"));
				Definiciones.sonarnotificacionMensajes(this, numdeporte);
			}
			Intent bcIntent = new Intent();
			bcIntent.setAction("es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES");
			sendBroadcast(bcIntent);
			} catch (Exception e) {
				
			}
			break;
		// Upcoming matches: nothing is stored, only a notification is played when enabled for the
		// sport.
		case 2:
			try {
				Log.i("Horarios", "notif");
				JSONObject json = new JSONObject(extras.getString("value"));
				int numdeporte = 0;
				String numdeportetxt = json.getString("numdeporte");
				if (!numdeportetxt.equals("")) {
					numdeporte = Integer.parseInt(numdeportetxt);
				}
				if (Definiciones.getestanotifactivada(this, tiponum, numdeporte)) {
					Definiciones.sonarnotificacionProxPartidos(this, numdeporte);
				}
					
			} catch (Exception e) {
				
			}
			break;
		// Results: the enabled check uses the team id, not the sport id, while the sound call gets
		// both.
		case 3:
			try {
				JSONObject json = new JSONObject(extras.getString("value"));
				int numdeporte = 0;
				String numdeportetxt = json.getString("numdeporte");
				if (!numdeportetxt.equals("")) {
					numdeporte = Integer.parseInt(numdeportetxt);
				}
				int numequipo = 0;
				String numequipotxt = json.getString("idequipo");
				if (!numequipotxt.equals("")) {
					numequipo = Integer.parseInt(numequipotxt);
				}
				if (Definiciones.getestanotifactivada(this, tiponum, numequipo)) {
					Definiciones.sonarnotificacionResultados(this, numdeporte, numequipo);
				}
			} catch (Exception e) {
				
			}
			break;
		}
	}
}
