package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter for the message list: date and text, with an icon or background tint that marks whether
 * the message has been read.
 */
public class Custom_Mensajes extends ArrayAdapter<Item_Mensajes> {
	Context context;
	
	public Custom_Mensajes(Context context, int resourceId,List<Item_Mensajes> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		LinearLayout linearitemmensajes;
		ImageView imageitemiconmensaje;
		TextView textitemfechamensaje;		
		TextView textitemtextomensaje;
	}	
	
	public View getView(int position, View convertView, ViewGroup parent) {		
		Item_Mensajes rowItem = getItem(position);		
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();			
			vi = mInflater.inflate(R.layout.item_mensajes, null);
			// configure view holder
			holder.linearitemmensajes = (LinearLayout) vi.findViewById(R.id.linearitemmensajes);
			holder.imageitemiconmensaje = (ImageView) vi.findViewById(R.id.imageitemiconmensaje);
			holder.textitemfechamensaje = (TextView) vi.findViewById(R.id.textitemfechamensaje);			
			holder.textitemtextomensaje = (TextView) vi.findViewById(R.id.textitemtextomensaje);			
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		
		holder.textitemfechamensaje.setText(Definiciones.getFechaMensajes(context,rowItem.getfechamensajelist(),true));		
		holder.textitemtextomensaje.setText(rowItem.gettextomensajelist());		
		// Only the value 1 counts as read. Any other value, including 0, gets the unread tint. Its
		// alpha byte 0x40 is 64 of 255, about 25% opacity over the row. Both branches set the icon
		// and the background, since a recycled row keeps what its last bind left.
		if (rowItem.getleidomensajelist() == 1){//leido
			holder.imageitemiconmensaje.setImageResource(R.drawable.ic_email_negro);
			holder.linearitemmensajes.setBackgroundColor(Color.TRANSPARENT);
		}else{//No leido
			holder.imageitemiconmensaje.setImageResource(R.drawable.ic_email_rojo);
			holder.linearitemmensajes.setBackgroundColor(Color.parseColor("#40b98dd0"));
		}
		
		return vi;
	}
	

			
}
