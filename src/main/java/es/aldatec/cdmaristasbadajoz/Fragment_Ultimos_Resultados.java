/*
 * Shows a card of recent match results for one chosen sport and rotates through them every 4
 * seconds, using a Handler that reposts myRunnable. onCreate reads the chosen sport id and its
 * list position from shared preferences. onResume binds the views, loads results and registers a
 * receiver whose new-results broadcast reloads them; onPause unregisters the receiver and stops
 * the rotation. Results for the last few days come from Definiciones and are filtered through
 * getEsResultadoValido into a static list that myRunnable reads. The settings icon opens a sport
 * picker whose choice is saved and reloaded, and tapping the card opens
 * Pantalla_Resultados_VariosEquipos for that sport.
 */
package es.aldatec.cdmaristasbadajoz;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Ultimos_Resultados extends Fragment{
	
	/**
	 * onCreate overwrites this with the stored sport id, or -1 when none has been saved yet.
	 */
	private int numdeporte = 1;
	/**
	 * While true, myRunnable still advances the index and reposts itself but leaves the texts
	 * unchanged.
	 */
	private boolean fragmentpausado = false;
	/**
	 * Index of the result on screen; -1 means the next tick shows index 0, and choosing a sport
	 * resets it to -1.
	 */
	private int numresultado = -1;
	private TextView textnohayresultadosrecientes;
	private RelativeLayout relativefragmenthayresultados;
	/**
	 * Slots 1 and 5 hold team names, slots 2 and 4 hold scores; myRunnable decides which team goes
	 * on which side.
	 */
	private TextView texthayresultadospuntuacion1;
	private TextView texthayresultadospuntuacion2;
	private TextView texthayresultadospuntuacion4;
	private TextView texthayresultadospuntuacion5;
	/**
	 * Static, so every instance shares it; it holds every result fetched for the recent-days
	 * window before filtering.
	 */
	private static List<Item_Resultados> rowItemsResultados;
	/**
	 * Static and shared; the only list myRunnable reads, rebuilt by cargarresultados on each load.
	 */
	private static List<Item_Resultados> rowItemsResultadosFiltrados;
	ProgressActualizar3 rcv;
	/**
	 * Copied from the first sport entry on each load and passed to the results screen; if no sport
	 * entry is found it keeps its previous value.
	 */
	String actualizacionresultados;
	private int hayhistoricoresultados;
	private ImageView imagebotonconfiguracion;
	private ImageView imageicon;
	List<String> listItemsDeportes;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Position of the chosen sport in the picker list, used to preselect it; it can be stale if
	 * the list has changed, so menuelegirdeporte clamps it.
	 */
	private int numposdeporte;
	private static List<Item_Deportes> rowItemsDeporteEspecifico;
	List<Item_Deportes> rowItemsDeportes;
	
	/**
	 * Schedules myRunnable, both the first tick after 100 ms and each later tick every 4000 ms.
	 */
	Handler myHandler = new Handler();   
	  
	// Muestra por turnos cada resultado filtrado, cambiando cada 4 segundos
	Runnable myRunnable = new Runnable()
	{
	   @Override
	   public void run(){

		   // An empty list hides the card and shows the no-results text; nothing is reposted, so
		   // the rotation stops.
		   if (rowItemsResultadosFiltrados.size()>0) {
			   relativefragmenthayresultados.setVisibility(View.VISIBLE);
			   textnohayresultadosrecientes.setVisibility(View.GONE);
			   
			   // Starts at -1 so the first tick shows index 0. With 3 results the order is 0, 1,
			   // 2, 0, and so on. An index left past a shorter reloaded list also wraps to 0.
			   numresultado++;
			   if (numresultado>=rowItemsResultadosFiltrados.size()) {
				   numresultado = 0;
			   }
			   
				if (!fragmentpausado) {
					// When the flag is 1 the local team is shown on the slot 1 and 2 side;
					// otherwise the sides swap. For example, local "A" 3 against visitor "B" 1
					// with flag 0 shows B 1 on the left and 3 A on the right.
					if (rowItemsResultadosFiltrados.get(numresultado).getlocalovisitantelist()==1) {
						texthayresultadospuntuacion1.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getnombreequipolocallist()));
						texthayresultadospuntuacion2.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getpuntuacionequipolocallist()));
						texthayresultadospuntuacion4.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getpuntuacionequipovisitanteolist()));
						texthayresultadospuntuacion5.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getnombreequipovisitantelist()));
					} else {
						texthayresultadospuntuacion5.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getnombreequipolocallist()));
						texthayresultadospuntuacion4.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getpuntuacionequipolocallist()));
						texthayresultadospuntuacion2.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getpuntuacionequipovisitanteolist()));
						texthayresultadospuntuacion1.setText(String.valueOf(rowItemsResultadosFiltrados.get(numresultado).getnombreequipovisitantelist()));	   
					}
				}
				// Reposting keeps the rotation going until onPause, the receiver or the dialog
				// removes the callback.
				myHandler.postDelayed(this,4000); 
		   } else {
			   myHandler.removeCallbacks(myRunnable);
			   relativefragmenthayresultados.setVisibility(View.GONE);
			   textnohayresultadosrecientes.setVisibility(View.VISIBLE);
		   }
	   }
	};
	
	/**
	 * Only inflates the layout; the child views are looked up in onResume.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_ultimosresultados, container, false);
		return view;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The editor is kept so the sport picker can save its choice later.
        prefs = getActivity().getSharedPreferences("preferen", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		numdeporte = prefs.getInt("iddeporteultimosresultados", -1);
		numposdeporte = prefs.getInt("numposdeporteultimosresultados", 0);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
	    // The views are looked up on every resume, which needs the view already created by
	    // onCreateView.
	    textnohayresultadosrecientes = (TextView) getView().findViewById(R.id.textnohayresultadosrecientes);
	    texthayresultadospuntuacion1 = (TextView) getView().findViewById(R.id.texthayresultadospuntuacion1);
	    texthayresultadospuntuacion2 = (TextView) getView().findViewById(R.id.texthayresultadospuntuacion2);
	    texthayresultadospuntuacion4 = (TextView) getView().findViewById(R.id.texthayresultadospuntuacion4);
	    texthayresultadospuntuacion5 = (TextView) getView().findViewById(R.id.texthayresultadospuntuacion5);
	    relativefragmenthayresultados = (RelativeLayout) getView().findViewById(R.id.relativefragmenthayresultados);
	    imagebotonconfiguracion = (ImageView) getView().findViewById(R.id.imagebotonconfiguracion);
	    imageicon = (ImageView) getView().findViewById(R.id.imageicon);
	    
	    imageicon.setImageResource(Definiciones.getIconoDeporteBlanco(numdeporte));
	    
	    relativefragmenthayresultados.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Passes the current sport, update text and history flag as extras.
				Intent intent = new Intent(getActivity(), Pantalla_Resultados_VariosEquipos.class);
				intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
				intent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS", actualizacionresultados);
				intent.putExtra("es.aldatec.cdmaristasbadajoz.HAYHISTORICORESULTADOS", hayhistoricoresultados);
				startActivity(intent);
			}
		});
	    
	    imagebotonconfiguracion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuelegirdeporte();
			}
		});
	    
	    // Cleared before loading so the first tick after resuming writes the texts.
	    fragmentpausado=false;   
		cargarresultados();
		registrarintent();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		fragmentpausado=true;
		// Unregisters the same receiver instance that registrarintent stored in rcv; each resume
		// registers a new one.
		getActivity().unregisterReceiver(rcv);
		myHandler.removeCallbacks(myRunnable);
	}
	
	/**
	 * Rebuilds the filtered list for numdeporte and always posts myRunnable after 100 ms, so even
	 * an unknown sport shows the no-results text. Callers remove any pending myRunnable first, as
	 * the receiver and the dialog do, so only one rotation runs.
	 */
	private void cargarresultados() {
		
		if (rowItemsResultadosFiltrados == null) {
			rowItemsResultadosFiltrados = new ArrayList<Item_Resultados>();
		}
		// The list is cleared before the sport check, so an unknown sport leaves it empty.
		rowItemsResultadosFiltrados.clear();
		List<Item_Deportes> rowItemsDeporteEspecifico = new ArrayList<Item_Deportes>();
		rowItemsDeporteEspecifico.clear();
		// This result replaces the freshly created local list.
		rowItemsDeporteEspecifico = Definiciones.getrowItemsDeporteEspecifico(getActivity(), numdeporte);
		if (rowItemsDeporteEspecifico.size()>0) {
			actualizacionresultados = rowItemsDeporteEspecifico.get(0).getactualizacionresultadoslist();
			hayhistoricoresultados = rowItemsDeporteEspecifico.get(0).gethayhistoricoresultadoslist();
			if (rowItemsResultados==null) {
			    rowItemsResultados=new ArrayList<Item_Resultados>();
			}
			rowItemsResultados.clear();
			// The number of days comes from a string resource parsed as an int.
			rowItemsResultados = Definiciones.getrowItemsResultadosUltimasJornadas(getActivity(), numdeporte, Integer.parseInt(getString(R.string.diasultimosresultadosfragmentprincipal)));
			// Appends to the filtered list that was cleared at the start of this load.
			devolverganadores();
		}
		myHandler.postDelayed(myRunnable,100);
	}
	
	/**
	 * Copies results whose local and visitor scores pass getEsResultadoValido under the mode read
	 * from resources, keeping their order.
	 */
	private void devolverganadores() {
		int mododev = Integer.parseInt(getResources().getString(R.string.mododevolverresultadosrecientes));
		for (int i=0;i<rowItemsResultados.size();i++) {
			if (Definiciones.getEsResultadoValido(mododev, rowItemsResultados.get(i).getpuntuacionequipolocallist(), rowItemsResultados.get(i).getpuntuacionequipovisitanteolist())) {
				rowItemsResultadosFiltrados.add(rowItemsResultados.get(i));
			}
		}
	}
	
	/**
	 * A new receiver each time, stored in rcv so onPause unregisters that exact instance.
	 */
	private void registrarintent() {
		 IntentFilter filter = new IntentFilter();
	     filter.addAction("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS");
	     rcv = new ProgressActualizar3();
	     getActivity().registerReceiver(rcv,filter);
	}
	
	/**
	 * On the new-results action it cancels the pending tick and reloads; numresultado is kept, so
	 * the rotation goes on from the next index and wraps to 0 if the list got shorter.
	 */
	public class ProgressActualizar3 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("es.aldatec.cdmaristasbadajoz.intent.action.RESULTADOSNUEVOS")) {
				myHandler.removeCallbacks(myRunnable);
				cargarresultados();
			}
		}
	}
	
	/**
	 * Fills listItemsDeportes with names in the same order as rowItemsDeportes, so a position
	 * picked in the dialog maps straight to a sport entry.
	 */
	private void cargardeportes() {
		if (rowItemsDeportes==null) {
			rowItemsDeportes=new ArrayList<Item_Deportes>();
			rowItemsDeportes = Definiciones.getrowItemsDeportes(getActivity());
			listItemsDeportes=new ArrayList<String>();
		} else {
			rowItemsDeportes.clear();
			rowItemsDeportes = Definiciones.getrowItemsDeportes(getActivity());
			listItemsDeportes.clear();
		}
		for (int i=0; i<rowItemsDeportes.size();i++) {
			listItemsDeportes.add(rowItemsDeportes.get(i).getnombredeportelist());
		}
	}
	
	private void menuelegirdeporte() {
		cargardeportes();
		
		final CharSequence[] items = listItemsDeportes.toArray(new CharSequence[listItemsDeportes.size()]);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.eligeundeporte);
		int posindicada;
		// A stored position beyond the current list falls back to the first sport; for example,
		// position 5 with 3 sports preselects 0.
		if (listItemsDeportes.size()>numposdeporte) {
			posindicada = numposdeporte;
		} else {
			posindicada = 0;
		}
		// With no sports, an information dialog is shown in place of the picker.
		if (listItemsDeportes.size()!=0) {
			builder.setSingleChoiceItems(items, posindicada, null)
					.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Stops the current rotation and resets the index so the new sport starts
						// at its first result.
						myHandler.removeCallbacks(myRunnable);
						numresultado=-1;
						int selectedPosition = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
						numdeporte = rowItemsDeportes.get(selectedPosition).getiddeportelist();
						numposdeporte = selectedPosition;
						// Both id and position are saved so onCreate can restore the choice and
						// the picker can preselect it; commit writes synchronously.
						editor.putInt("iddeporteultimosresultados", numdeporte);
	    				editor.putInt("numposdeporteultimosresultados", selectedPosition);
	    				editor.commit();
	    				// Runs after numdeporte changes so the results and the icon on the next
	    				// line use the new sport.
	    				cargarresultados();
	    				imageicon.setImageResource(Definiciones.getIconoDeporteBlanco(numdeporte));
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
			
		} else {
			builder.setIcon(R.drawable.ic_icon_alert_primarycolor)
				.setMessage(R.string.nohaydeportesdisponibles)
				.setCancelable(true)
				.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.dismiss();
					           }
				});
		}
	
		AlertDialog alert = builder.create();
		alert.show();
		
	}
}
