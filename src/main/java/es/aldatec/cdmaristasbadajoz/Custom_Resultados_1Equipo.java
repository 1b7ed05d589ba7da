/*
 * Binds result rows. Each Item_Resultados shows a matchday label, the date via
 * Definiciones.getFechaProxPartidos, both team names and both scores. Rows are inflated once from
 * item_resultados_1equipo and then recycled through a ViewHolder stored as the view's tag. It
 * binds the same fields as Custom_Resultados and also fills the matchday text.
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

public class Custom_Resultados_1Equipo extends ArrayAdapter<Item_Resultados> {
	Context context;

	public Custom_Resultados_1Equipo(Context context, int resourceId, List<Item_Resultados> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView textresultadonumjornada, textresultadofecha, textproxpartidoequipo1,textproxpartidoequipo2,textproxpartidoresultadoequipo1,textproxpartidoresultadoequipo2;		
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_Resultados rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;
		ViewHolder holder;
		// Lookups run only for a freshly inflated row. A recycled row brings its holder back
		// through getTag, so every id looked up here has to exist in the layout, or the later
		// setText calls hit a null view.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_resultados_1equipo, null);
			// configure view holder			
			holder.textresultadonumjornada = (TextView) vi.findViewById(R.id.textresultadonumjornada);	
			holder.textresultadofecha = (TextView) vi.findViewById(R.id.textresultadofecha);			
			holder.textproxpartidoequipo1 = (TextView) vi.findViewById(R.id.textproxpartidoequipo1);
			holder.textproxpartidoequipo2 = (TextView) vi.findViewById(R.id.textproxpartidoequipo2);
			holder.textproxpartidoresultadoequipo1 = (TextView) vi.findViewById(R.id.textproxpartidoresultadoequipo1);
			holder.textproxpartidoresultadoequipo2 = (TextView) vi.findViewById(R.id.textproxpartidoresultadoequipo2);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		// The label joins the localized jornada string, a space and the matchday number. If that
		// string were X and the number 7, the text would read X 7.
		holder.textresultadonumjornada.setText(context.getString(R.string.jornada)+" "+rowItem.getnumjornadalist());		
		holder.textresultadofecha.setText(Definiciones.getFechaProxPartidos(context,rowItem.getfechapartidolist()));		
		// A flag of 1 keeps the home team and its score in slot 1, and any other value swaps both.
		// So home A with 0 and visitor B with 2, under a flag of 0, reads B 2 then A 0, with A
		// bold. Typefaces are reset in both branches because recycled rows keep their previous
		// styling.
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
