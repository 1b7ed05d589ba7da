/*
 * Binds upcoming-match rows. Each Item_ProxPartidos_Equipos shows a date formatted by
 * Definiciones.getFechaProxPartidos and two team names. The home team's name is always bold, and
 * the local-or-visitor flag decides which of the two name slots it fills. Views are inflated once
 * per row and cached in a ViewHolder held as the view's tag.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Custom_ProxPartidos extends ArrayAdapter<Item_ProxPartidos_Equipos> {
	Context context;
	
	public Custom_ProxPartidos(Context context, int resourceId,List<Item_ProxPartidos_Equipos> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
	     TextView textproxpartidofecha, textproxpartidoequipo1,textproxpartidoequipo2;
	} 
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_ProxPartidos_Equipos rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_prox_partido, null);
			// configure view holder
			holder.textproxpartidofecha = (TextView) vi.findViewById(R.id.textproxpartidofecha);
			holder.textproxpartidoequipo1 = (TextView) vi.findViewById(R.id.textproxpartidoequipo1);
			holder.textproxpartidoequipo2 = (TextView) vi.findViewById(R.id.textproxpartidoequipo2);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}		
		
		holder.textproxpartidofecha.setText(Definiciones.getFechaProxPartidos(context,rowItem.getfechapartidolist()));		
		// A flag of 1 puts the home team first, and any other value swaps the slots. With home A
		// and visitor B and a flag of 0, the row reads B then A, with A still bold. Each branch
		// sets both typefaces, since a recycled row keeps the bold left by its previous item.
		if (rowItem.getlocalovisitantelist() == 1){// Local
			holder.textproxpartidoequipo1.setText(rowItem.getnombreequipolocallist());
			holder.textproxpartidoequipo1.setTypeface(Typeface.DEFAULT_BOLD);
			holder.textproxpartidoequipo2.setText(rowItem.getnombreequipovisitantelist());
			holder.textproxpartidoequipo2.setTypeface(Typeface.DEFAULT);
		}else{// Visitante
			holder.textproxpartidoequipo2.setText(rowItem.getnombreequipolocallist());
			holder.textproxpartidoequipo2.setTypeface(Typeface.DEFAULT_BOLD);
			holder.textproxpartidoequipo1.setText(rowItem.getnombreequipovisitantelist());
			holder.textproxpartidoequipo1.setTypeface(Typeface.DEFAULT);
		}
		return vi;
	}

			
}
