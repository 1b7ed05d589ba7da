/*
 * Binds league table rows to a list. Each Item_Clasificacion becomes one row showing position,
 * team name, points, and games played, won, drawn and lost, plus goals for and against when goals
 * apply. getView inflates a row once, caches its views in a ViewHolder stored as the view's tag,
 * and rebinds recycled views on later calls. Whether the goal columns appear also depends on a
 * static flag read from Pantalla_Clasificacion on every bind.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Custom_Clasificacion extends ArrayAdapter<Item_Clasificacion> {
	/**
	 * Kept for the inflater lookup in getView.
	 */
	Context context;

	public Custom_Clasificacion(Context context, int resourceId, List<Item_Clasificacion> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	
	/**
	 * Holds the nine text views of one row, so a reused view skips the findViewById calls.
	 */
	private class ViewHolder {
		TextView textclasificacionpos, textclasificacionnombreequipoprincipal, textclasificacionpuntos,
		textclasificacionpartidosjugados, textclasificacionpartidosganados, textclasificacionpartidosempatados,
		textclasificacionpartidosperdidos,textclasificaciongolesafavor,textclasificaciongolesencontra;
	}	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_Clasificacion rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		View vi = convertView;
		ViewHolder holder;
		// A null convertView means the list has no spare row to recycle. The layout is then
		// inflated without a parent and its holder is saved with setTag, which the else branch
		// reads back.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_clasificacion, null);
			// configure view holder
			holder.textclasificacionpos = (TextView) vi.findViewById(R.id.textclasificacionpos);
			holder.textclasificacionnombreequipoprincipal = (TextView) vi.findViewById(R.id.textclasificacionnombreequipoprincipal);			
			holder.textclasificacionpuntos = (TextView) vi.findViewById(R.id.textclasificacionpuntos);
			holder.textclasificacionpartidosjugados = (TextView) vi.findViewById(R.id.textclasificacionpartidosjugados);			
			holder.textclasificacionpartidosganados = (TextView) vi.findViewById(R.id.textclasificacionpartidosganados);			
			holder.textclasificacionpartidosempatados = (TextView) vi.findViewById(R.id.textclasificacionpartidosempatados);			
			holder.textclasificacionpartidosperdidos = (TextView) vi.findViewById(R.id.textclasificacionpartidosperdidos);			
			holder.textclasificaciongolesafavor = (TextView) vi.findViewById(R.id.textclasificaciongolesafavor);			
			holder.textclasificaciongolesencontra = (TextView) vi.findViewById(R.id.textclasificaciongolesencontra);			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}		
		// Numeric fields go through String.valueOf so they are shown as their text form.
		holder.textclasificacionpos.setText(String.valueOf(rowItem.getposclasificacionlist()));
		holder.textclasificacionnombreequipoprincipal.setText(rowItem.getnombreequipolist());		
		holder.textclasificacionpuntos.setText(String.valueOf(rowItem.getpuntosequipolist()));
		
		holder.textclasificacionpartidosjugados.setText(String.valueOf(rowItem.getpartidosjugadoslist()));
		holder.textclasificacionpartidosganados.setText(String.valueOf(rowItem.getpartidosganadoslist()));
		holder.textclasificacionpartidosempatados.setText(String.valueOf(rowItem.getpartidosempatadoslist()));
		holder.textclasificacionpartidosperdidos.setText(String.valueOf(rowItem.getpartidosperdidoslist()));
		
		// The goal columns show only when this row's goals-for is not -1 and the static flag is
		// non-zero. For example, goals-for 12 with the flag at 1 shows 12 and the goals-against
		// value, while -1 or a flag of 0 hides both. Each branch sets visibility because a
		// recycled row keeps the last state it was given.
		if (rowItem.getgolesafavorlist()!=-1 && Pantalla_Clasificacion.gethaygoles() != 0){// Hay goles			
			holder.textclasificaciongolesafavor.setVisibility(View.VISIBLE);
			holder.textclasificaciongolesencontra.setVisibility(View.VISIBLE);
			holder.textclasificaciongolesafavor.setText(String.valueOf(rowItem.getgolesafavorlist()));			
			holder.textclasificaciongolesencontra.setText(String.valueOf(rowItem.getgolesencontralist()));
		}else{// No hay goles
			holder.textclasificaciongolesafavor.setVisibility(View.GONE);
			holder.textclasificaciongolesencontra.setVisibility(View.GONE);
		}	
		
		return vi;
	}	
	
	
}
