/*
 * Fills the side menu list. Each Item_MenuLateral becomes a row with an icon and a label, and rows
 * flagged as main categories also show the category name as a header. getView inflates a row once,
 * keeps its views in a ViewHolder set as the tag, and rebinds recycled rows.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Custom_MenuLateral extends ArrayAdapter<Item_MenuLateral> {
	Context context;

	public Custom_MenuLateral(Context context, int resourceId, List<Item_MenuLateral> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		ImageView imageiconmenulateral;
		TextView texticonmenulateral;
		TextView textnombrecatprincipal;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Item_MenuLateral rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_menulateral, null);
			holder = new ViewHolder();
			holder.imageiconmenulateral = (ImageView) convertView.findViewById(R.id.imageiconmenulateral);
			holder.texticonmenulateral = (TextView) convertView.findViewById(R.id.texticonmenulateral);			
			holder.textnombrecatprincipal = (TextView) convertView.findViewById(R.id.textnombrecatprincipal);			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The icon value is used as a drawable resource id.
		holder.imageiconmenulateral.setImageResource(rowItem.geticonopcionlist());
		holder.texticonmenulateral.setText(rowItem.gettextopcionlist());
		
		// The header is set visible or gone on every bind, because a recycled row may still show
		// the header from the category row it held before.
		if (rowItem.getescategoriaprincipallist()){			
			holder.textnombrecatprincipal.setVisibility(View.VISIBLE);
			holder.textnombrecatprincipal.setText(rowItem.getnombrecategoriaprincipallist());
		}else{
			holder.textnombrecatprincipal.setVisibility(View.GONE);
		}		

		return convertView;
	}
}
