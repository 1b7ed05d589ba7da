/*
 * Binds played-match rows. Each Item_Resultados shows its date through
 * Definiciones.getFechaProxPartidos, the two team names and their scores. It inflates the same
 * item_resultados_1equipo layout as Custom_Resultados_1Equipo and reuses rows through a ViewHolder
 * kept as the view's tag.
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

public class Custom_Resultados extends ArrayAdapter<Item_Resultados> {
	Context context;

	public Custom_Resultados(Context context, int resourceId, List<Item_Resultados> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		/**
		 * Five row views, where each name slot pairs with the score slot of the same number: 1
		 * with 1 and 2 with 2.
		 */
		TextView textresultadofecha, textproxpartidoequipo1,textproxpartidoequipo2,textproxpartidoresultadoequipo1,textproxpartidoresultadoequipo2;		
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_Resultados rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;
		ViewHolder holder;
		// Views are inflated and cached only when no row is offered for reuse; otherwise the
		// holder comes back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_resultados_1equipo, null);
			// configure view holder
			holder.textresultadofecha = (TextView) vi.findViewById(R.id.textresultadofecha);
			holder.textproxpartidoequipo1 = (TextView) vi.findViewById(R.id.textproxpartidoequipo1);
			holder.textproxpartidoequipo2 = (TextView) vi.findViewById(R.id.textproxpartidoequipo2);
			holder.textproxpartidoresultadoequipo1 = (TextView) vi.findViewById(R.id.textproxpartidoresultadoequipo1);
			holder.textproxpartidoresultadoequipo2 = (TextView) vi.findViewById(R.id.textproxpartidoresultadoequipo2);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		holder.textresultadofecha.setText(Definiciones.getFechaProxPartidos(context,rowItem.getfechapartidolist()));		
		// When the flag is 1, the home team and its score fill slot 1. Any other value moves them
		// to slot 2 and puts the visitor in slot 1. For example, home A scoring 3 and visitor B
		// scoring 1 with a flag of 0 reads B 1, A 3, with A bold. Names and scores swap together,
		// so each score stays beside its team.
		if (rowItem.getlocalovisitantelist() == 1){// Local
			holder.textproxpartidoequipo1.setText(rowItem.getnombreequipolocallist());
			holder.textproxpartidoequipo1.setTypeface(Typeface.DEFAULT_BOLD);
			holder.textproxpartidoequipo2.setText(rowItem.getnombreequipovisitantelist());
			holder.textproxpartidoequipo2.setTypeface(Typeface.DEFAULT);			
			holder.textproxpartidoresultadoequipo1.setText(String.valueOf(rowItem.getpuntuacionequipolocallist()));
			holder.textproxpartidoresultadoequipo2.setText(String.valueOf(rowItem.getpuntuacionequipovisitanteolist()));
		}else{// Visitante
			holder.textproxpartidoequipo2.setText(rowItem.getnombreequipolocallist());
			holder.textproxpartidoequipo2.setTypeface(Typeface.DEFAULT_BOLD);
			holder.textproxpartidoequipo1.setText(rowItem.getnombreequipovisitantelist());
			holder.textproxpartidoequipo1.setTypeface(Typeface.DEFAULT);		
			holder.textproxpartidoresultadoequipo2.setText(String.valueOf(rowItem.getpuntuacionequipolocallist()));
			holder.textproxpartidoresultadoequipo1.setText(String.valueOf(rowItem.getpuntuacionequipovisitanteolist()));
		}

		return vi;
	}
	
	
}
