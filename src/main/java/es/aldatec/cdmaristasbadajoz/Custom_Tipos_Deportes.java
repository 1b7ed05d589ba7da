/*
 * Binds sport choices to a list. Each Item_Deportes row shows a sport icon and name, with views
 * inflated once from item_botones_deportes and rebound through a ViewHolder kept as the view's
 * tag.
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

public class Custom_Tipos_Deportes extends ArrayAdapter<Item_Deportes> {
	Context context;
	
	public Custom_Tipos_Deportes(Context context, int resourceId,List<Item_Deportes> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		ImageView imagedeporte1;
		TextView textdeporte1;
	}	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_Deportes rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;
		ViewHolder holder;
		// Only a null convertView triggers inflation; otherwise the cached holder from getTag is
		// rebound.
		if (convertView == null) {
			holder = new ViewHolder();			
			vi = mInflater.inflate(R.layout.item_botones_deportes, null);
			// configure view holder
			holder.imagedeporte1 = (ImageView) vi.findViewById(R.id.imagedeporte1);			
			holder.textdeporte1 = (TextView) vi.findViewById(R.id.textdeporte1);			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		// The icon value is used as a drawable resource id. It is set on every bind so a recycled
		// row does not keep the previous sport's image.
		holder.imagedeporte1.setImageResource(rowItem.geticondeporteblancolist());
		holder.textdeporte1.setText(rowItem.getnombredeportelist());
		
		return vi;
	}
	
	
	
}
