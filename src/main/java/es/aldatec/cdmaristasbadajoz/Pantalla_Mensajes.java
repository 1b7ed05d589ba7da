/*
 * Lists the messages of one sport, chosen by the NUMDEP extra, and lets the user read them or mark
 * them unread. The list comes from Definiciones and is rebuilt by cargarlistamensaje after each
 * read-state change and whenever the MENSAJES broadcast arrives. That broadcast is caught by a
 * receiver registered in onCreate and unregistered in onDestroy. Opening the screen also cancels
 * the status-bar notification tied to that sport and, unless test mode is set, shows a banner ad.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Mensajes extends ActionBarActivity implements OnItemClickListener,OnItemLongClickListener {

	/**
	 * The sport number drives the list contents, the screen title and the notification id.
	 */
	private int numdeportemensaje = 0;
	private ListView listView;
	private TextView textvacio;
	/**
	 * Replaced, not cleared, on each reload; the click handlers index into it by position, which
	 * lines up with the adapter built from the same list.
	 */
	private List<Item_Mensajes> rowItems;
	ProgressActualizar2 rcv;
	public static final String MY_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_mensajes);

		Bundle extra = getIntent().getExtras();        
		numdeportemensaje = extra.getInt("es.aldatec.cdmaristasbadajoz.NUMDEP");		

		// Obtiene los elementos de los componentes de pantalla
		listView = (ListView)findViewById(R.id.listmensajes);
		textvacio = (TextView)findViewById(R.id.textvacio);

		rowItems = new ArrayList<Item_Mensajes>();
		// Fills the list before the click listeners and the empty view are attached.
		cargarlistamensaje();

		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// textvacio takes the list's place whenever the adapter has no rows.
		listView.setEmptyView(textvacio);

		registrarintent();

		setTitle(Definiciones.getNombreDeporteMensaje(this, numdeportemensaje));

		quitarnotifarriba();

		cargarpublicidad();

	}

	/**
	 * Rebuilds the list and a new adapter from Definiciones each time, so rowItems and the adapter
	 * always match. The list is copied, since Definiciones hands every caller the same one.
	 */
	private void cargarlistamensaje() {
		rowItems = new ArrayList<Item_Mensajes>(Definiciones.getrowItemsMensajesPorDeportes(this, numdeportemensaje));
		Custom_Mensajes adapter = new Custom_Mensajes(this, R.layout.pantalla_mensajes, rowItems);
		listView.setAdapter(adapter);
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The date goes through Definiciones.getFechaMensajes with false as its last argument
		// before becoming the dialog title.
		leermensaje(rowItems.get(position).getidmensajelist(), Definiciones.getFechaMensajes(this, rowItems.get(position).getfechamensajelist(),false), rowItems.get(position).gettextomensajelist());

	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		marcarmensajenoleido(rowItems.get(position).getidmensajelist());

		// Returning true consumes the long press, so onItemClick does not fire for the same touch.
		return true;

	}

	private void leermensaje (final int idmensaje, String fechamensaje, String textomensaje) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable: the only way out is the accept button, which writes read state 1 and
		// reloads, so opening a message always marks it read.
		builder.setTitle(fechamensaje).setIcon(R.drawable.ic_email_rojo).setMessage(textomensaje).setCancelable(false)
		.setPositiveButton(R.string.aceptar,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Definiciones.setLeidoMensaje(getApplicationContext(), idmensaje, 1);
				cargarlistamensaje();
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();

	}
	
	private void marcarmensajenoleido (final int idmensaje) {
				
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Cancelable, unlike the read dialog; only the positive button writes 0 and reloads the
		// list.
		builder.setTitle(R.string.opciones)
		.setIcon(R.drawable.ic_email_rojo)
		.setCancelable(true)
		.setPositiveButton(R.string.marcarnoleido,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Definiciones.setLeidoMensaje(getApplicationContext(), idmensaje, 0);
				cargarlistamensaje();
				dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.cancelar,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow returns to the parent declared for this activity.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void registrarintent(){
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES");
    	rcv = new ProgressActualizar2();
    	registerReceiver(rcv, filter);
    }
	
	/**
	 * An inner class so that onReceive can reload this activity's list; it runs on the main
	 * thread, which makes touching the ListView there allowed.
	 */
	public class ProgressActualizar2 extends BroadcastReceiver {
     	  
    	@Override
  	  	public void onReceive(Context context, Intent intent) {
    		
    		if (intent.getAction().equals("es.aldatec.cdmaristasbadajoz.intent.action.MENSAJES")) {
    			cargarlistamensaje();
    		}
		
    	}
    	
    }
	
	private void quitarnotifarriba () {
		
	// Puts 1 before the sport number as text, so sport 3 gives "13" and id 13, and sport 12 gives
	// 112.
	String idnotiftxt = "1"+numdeportemensaje;
	int idnotif = Integer.parseInt(idnotiftxt);	
		
	String ns = Context.NOTIFICATION_SERVICE;
	NotificationManager nMgr = (NotificationManager) getSystemService(ns);
	// Removes that notification from the status bar when the screen opens; nothing happens if it
	// is not showing.
	nMgr.cancel(idnotif);
	
	}
	
	public void onPause() {
		if (adView != null) adView.pause();
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		if (adView != null) adView.resume();
	}

	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Paired with registerReceiver in onCreate, so the receiver lives exactly as long as the
		// activity.
		unregisterReceiver(rcv);
		super.onDestroy();
	}
	
	private void cargarpublicidad() {
		// Same ad rule as the other screens, placing the banner inside mainAD1.
		if (getString(R.string.mododepruebagoogleadmob).equals("true")==false) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MY_PUBLISHER_ID);
			LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD1);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}	
	}
	
}
