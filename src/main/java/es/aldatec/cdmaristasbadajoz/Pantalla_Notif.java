/*
 * Builds a notification-settings screen with three tap targets, each opening a multi-choice dialog
 * over one category of items that Definiciones loads by number (1, 2 or 3). onCreate reads the
 * general-messages flag from the "preferen" preferences, wires the three preferences to their
 * dialogs and then calls cargardeportes, which fills the static title lists and checked-state
 * arrays from the loaded items. The dialogs only edit those arrays. Pressing back starts
 * EjecutarAsync, which shows a progress dialog, writes the arrays back into the items and the
 * preferences on a background thread, and then closes the screen.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Notif extends PreferenceActivity{

	private ProgressDialog pDialog;
	/**
	 * Items of categories 1, 2 and 3 as returned by Definiciones; the save methods write the
	 * checked states back into these same objects before passing each list on, so they must still
	 * line up with the arrays by index.
	 */
	List<Item_Notificaciones> rowItemsNotifMensajes;
	List<Item_Notificaciones> rowItemsNotifProxPartidos;
	List<Item_Notificaciones> rowItemsNotifResultados;
	/**
	 * The title lists and checked-state arrays are static, so they outlive this activity instance.
	 * Each array is allocated anew on every load, to the size of its list.
	 */
	private static List<String> rowItemNotifMensajesTitulo;
	private static List<String> rowItemNotifProxPartidosTitulo;
	private static List<String> rowItemNotifResultadosTitulo;
	private static boolean[] booleansnotifproxpartidos;
	private static boolean[] booleansnotifmensajes;
	private static boolean[] booleansnotifresultados;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	EjecutarAsync tareaasync;
	/**
	 * Default for the general-messages entry until onCreate replaces it with the stored value;
	 * cargardeportes copies it into slot 0 of the messages array.
	 */
	private boolean notifmensajesgenerales = true;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.pant_conf);
		prefs = getSharedPreferences(
				"preferen",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Read before cargardeportes runs because that method copies this value into slot 0; it is
		// true when nothing has been saved yet.
		notifmensajesgenerales = prefs.getBoolean("notifmensajesgenerales", true);
		// Each key must exist in the pant_conf preference XML: findPreference returns null for an
		// unknown key, and setting the listener would then throw. Returning true marks the click
		// as handled.
		Preference buttonnotifmensajes = (Preference) findPreference("buttonnotifmensajes");
		buttonnotifmensajes.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				menuelegirmensajes();
				return true;
			}
		});
		Preference buttonproximospartidos = (Preference) findPreference("buttonproximospartidos");
		buttonproximospartidos.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				menuelegirproxpartidos();
				return true;
			}
		});
		Preference buttonresultados = (Preference) findPreference("buttonresultados");
		buttonresultados.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				menuelegirresultados();
				return true;
			}
		});
		cargardeportes();
	}

	/**
	 * Loads all three categories and rebuilds their titles and checked arrays, so any change made
	 * in the dialogs but not saved is replaced by the stored values. A stored value of 1 counts as
	 * checked; any other value counts as unchecked.
	 */
	private void cargardeportes() {
		if (rowItemsNotifMensajes == null) {
			rowItemsNotifMensajes = new ArrayList<Item_Notificaciones>();
		}
		rowItemsNotifMensajes.clear();
		// The cleared list is dropped here; the field now refers to the list that Definciones
		// returns for category 1.
		rowItemsNotifMensajes = Definiciones
				.getrowItemsNotificaciones(this.getApplicationContext(),1);
		if (rowItemsNotifMensajes.size() > 0) {
			// The messages array has one extra leading slot for the general-messages entry, so
			// item i-1 maps to slot i. Example: 3 items give a 4-slot array and 4 titles with the
			// general entry first; 0 items give a 1-slot array holding only that entry.
			booleansnotifmensajes = new boolean[rowItemsNotifMensajes
					.size() + 1];
		} else {
			booleansnotifmensajes = new boolean[1];
		}
		if (rowItemNotifMensajesTitulo == null) {
			rowItemNotifMensajesTitulo = new ArrayList<String>();
		}
		rowItemNotifMensajesTitulo.clear();
		// Title 0 is the fixed general-messages text, matching slot 0 of the array.
		rowItemNotifMensajesTitulo.add(getResources().getString(
				R.string.mensajesgenerales));
		booleansnotifmensajes[0] = notifmensajesgenerales;
		for (int i = 1; i <= rowItemsNotifMensajes.size(); i++) {
			Log.i("nombre", rowItemsNotifMensajes.get(i - 1)
					.getnombrenotiflist());
			rowItemNotifMensajesTitulo.add(rowItemsNotifMensajes.get(i - 1)
					.getnombrenotiflist());
			if (rowItemsNotifMensajes.get(i - 1)
					.getvalactodeslist() == 1) {
				booleansnotifmensajes[i] = true;
			} else {
				booleansnotifmensajes[i] = false;
			}
		}
		if (rowItemsNotifProxPartidos == null) {
			rowItemsNotifProxPartidos = new ArrayList<Item_Notificaciones>();
		}
		rowItemsNotifProxPartidos.clear();
		rowItemsNotifProxPartidos = Definiciones
				.getrowItemsNotificaciones(this.getApplicationContext(),2);
		// This array has exactly one slot per item and no extra slot, so title i and slot i both
		// belong to item i. With no items the array is not reallocated; in that case
		// menuelegirproxpartidos shows a notice instead of the list.
		if (rowItemsNotifProxPartidos.size() > 0) {
			booleansnotifproxpartidos = new boolean[rowItemsNotifProxPartidos
					.size()];
		}
		if (rowItemNotifProxPartidosTitulo == null) {
			rowItemNotifProxPartidosTitulo = new ArrayList<String>();
		}
		rowItemNotifProxPartidosTitulo.clear();
		for (int i = 0; i < rowItemsNotifProxPartidos.size(); i++) {
			rowItemNotifProxPartidosTitulo.add(rowItemsNotifProxPartidos.get(i)
					.getnombrenotiflist());
			if (rowItemsNotifProxPartidos.get(i).getvalactodeslist() == 1) {
				booleansnotifproxpartidos[i] = true;
			} else {
				booleansnotifproxpartidos[i] = false;
			}
		}
		if (rowItemsNotifResultados == null) {
			rowItemsNotifResultados = new ArrayList<Item_Notificaciones>();
		}
		rowItemsNotifResultados.clear();
		rowItemsNotifResultados = Definiciones.getrowItemsNotificaciones(
				this.getApplicationContext(),3);
		Log.i("size", String.valueOf(rowItemsNotifResultados.size()));
		// Same layout as the next-matches array: one slot per item, and the array is left as it
		// was when the list is empty.
		if (rowItemsNotifResultados.size() > 0) {
			booleansnotifresultados = new boolean[rowItemsNotifResultados
					.size()];
		}
		if (rowItemNotifResultadosTitulo == null) {
			rowItemNotifResultadosTitulo = new ArrayList<String>();
		}
		rowItemNotifResultadosTitulo.clear();
		for (int i = 0; i < rowItemsNotifResultados.size(); i++) {
			rowItemNotifResultadosTitulo.add(rowItemsNotifResultados.get(i)
					.getnombrenotiflist());
			if (rowItemsNotifResultados.get(i).getvalactodeslist() == 1) {
				booleansnotifresultados[i] = true;
			} else {
				booleansnotifresultados[i] = false;
			}
		}
	}
	/**
	 * Always shows the list, because it holds at least the general entry. The listener writes each
	 * toggle into the static array, which both the next opening of this dialog and
	 * guardarmensajesnotif read. Accept only closes the dialog and saves nothing.
	 */
	private void menuelegirmensajes(){
		CharSequence[] items = rowItemNotifMensajesTitulo
				.toArray(new CharSequence[rowItemNotifMensajesTitulo.size()]);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eligelosdeportes);
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor);
			builder.setMultiChoiceItems(items, booleansnotifmensajes,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int indexSelected, boolean isChecked) {
							if (isChecked) {
								booleansnotifmensajes[indexSelected] = true;
							} else {
								booleansnotifmensajes[indexSelected] = false;
							}
						}
					}).setPositiveButton(R.string.aceptar,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			// Se crea el AlertDialog
			builder.create();
			// Se muestra el AlertDialog
			builder.show();
	}
	private void menuelegirproxpartidos(){
		// An empty category gets a plain message dialog instead of an empty choice list.
		if (rowItemsNotifProxPartidos.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eligelosdeportes);
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor)
					.setMessage(
							R.string.nohaydeportesdisponibles)
					.setCancelable(true)
					.setPositiveButton(R.string.aceptar,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			CharSequence[] items = rowItemNotifProxPartidosTitulo
					.toArray(new CharSequence[rowItemNotifProxPartidosTitulo
							.size()]);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eligelosdeportes);
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor);
			builder.setMultiChoiceItems(items, booleansnotifproxpartidos,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int indexSelected, boolean isChecked) {
							if (isChecked) {
								booleansnotifproxpartidos[indexSelected] = true;
							} else {
								// An uncheck clears the slot only when the index falls inside the
								// array.
								if(booleansnotifproxpartidos.length > indexSelected){
									booleansnotifproxpartidos[indexSelected] = false;
								}
							}
						}
					}).setPositiveButton(R.string.aceptar,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			// Se crea el AlertDialog
			builder.create();
			// Se muestra el AlertDialog
			builder.show();
		}
	}
	private void menuelegirresultados(){
		// Same flow as menuelegirproxpartidos, but with the team strings and the results list.
		if (rowItemsNotifResultados.size() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eligelosequipos);
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor)
					.setMessage(
							R.string.nohayequipos)
					.setCancelable(true)
					.setPositiveButton(R.string.aceptar,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			CharSequence[] items = rowItemNotifResultadosTitulo
					.toArray(new CharSequence[rowItemNotifResultadosTitulo
							.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.eligelosequipos);
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor);
			builder.setMultiChoiceItems(items, booleansnotifresultados,
					new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int indexSelected, boolean isChecked) {
							if (isChecked) {
								booleansnotifresultados[indexSelected] = true;
							} else {
								if(booleansnotifresultados.length > indexSelected){
									booleansnotifresultados[indexSelected] = false;
								}
							}
						}
					}).setPositiveButton(R.string.aceptar,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			// Se crea el AlertDialog
			builder.create();
			// Se muestra el AlertDialog
			builder.show();
		}
	}
	/**
	 * Back is the only path here that saves the choices. Leaving any other way keeps them only in
	 * the static arrays. The screen stays open under the save dialog; the save task closes it.
	 */
	@Override
	public void onBackPressed() {
		guardarenbd();
	}

	/**
	 * Runs the three save steps off the UI thread. A new task object is needed for each run,
	 * because an AsyncTask can be executed only once.
	 */
	private void guardarenbd(){
		tareaasync = new EjecutarAsync();
		tareaasync.execute();
	}
	/**
	 * Slot 0 goes to the shared preferences. Slots 1..n map to items 0..n-1 and are stored as 1
	 * for checked and 0 otherwise, before the whole category-1 list is handed to
	 * Definiciones.actualizarnotif. Example: the array {true, false, true} sets the flag to true
	 * and the two items to 0 and 1.
	 */
	private void guardarmensajesnotif(){
			editor.putBoolean("notifmensajesgenerales", booleansnotifmensajes[0]);
			editor.commit();
		for(int i=0; i<rowItemsNotifMensajes.size();i++){
			int valor = 0;
			if(booleansnotifmensajes[i+1]){
				valor = 1;
			}
			rowItemsNotifMensajes.get(i).setvalactodeslist(valor);
		}
		Definiciones.actualizarnotif(getApplicationContext(), 1, rowItemsNotifMensajes);
	}
	private void guardarproxpartidosnotif(){
		// Here slot i maps directly to item i with no offset, and the list is saved as category 2;
		// results below follow the same pattern as category 3.
		for(int i=0; i<rowItemsNotifProxPartidos.size();i++){
			int valor = 0;
			if(booleansnotifproxpartidos[i]){
				valor = 1;
			}
			rowItemsNotifProxPartidos.get(i).setvalactodeslist(valor);
		}
		Definiciones.actualizarnotif(getApplicationContext(), 2, rowItemsNotifProxPartidos);
	}
	private void guardarresultadosnotif(){
		for(int i=0; i<rowItemsNotifResultados.size();i++){
			int valor = 0;
			if(booleansnotifresultados[i]){
				valor = 1;
			}
			rowItemsNotifResultados.get(i).setvalactodeslist(valor);
		}
		Definiciones.actualizarnotif(getApplicationContext(), 3, rowItemsNotifResultados);
	}
	private class EjecutarAsync extends AsyncTask<Void, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on a worker thread and saves the categories in the order 1, 2, 3. It returns
			// true unconditionally, so onPostExecute always dismisses the dialog and finishes.
			guardarmensajesnotif();
			guardarproxpartidosnotif();
			guardarresultadosnotif();
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				// pDialog was created in onPreExecute, which runs on the UI thread before
				// doInBackground starts, so it is set by this point.
				pDialog.dismiss();
				finish();
			}
		}

		@Override
		protected void onCancelled() {

		}

		@Override
		protected void onPreExecute() {
			// The dialog is not cancelable, so the user cannot leave while the save runs. The
			// window feature is requested before show, as Android requires it before the dialog's
			// content is set.
			pDialog = new ProgressDialog(Pantalla_Notif.this);
			pDialog.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
			pDialog.setMessage(getResources().getText(R.string.guardando)
					+ "...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}
	}
}
