package es.aldatec.cdmaristasbadajoz;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * Adapter for the sponsors grid: each cell shows the sponsor's cached image, a cache file named
 * after its id, and its name.
 */
public class Custom_Patrocinadores extends ArrayAdapter<Item_Publicidad> {
	Context context;

	public Custom_Patrocinadores(Context context, int resourceId, List<Item_Publicidad> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		ImageView imagepatrocinador;
		TextView textpatrocinador;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Item_Publicidad rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_patrocinadores, null);
			holder.imagepatrocinador = (ImageView) vi.findViewById(R.id.imagepatrocinador);
			holder.textpatrocinador = (TextView) vi.findViewById(R.id.textpatrocinador);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// Without a cached image the cell shows no picture, only the name.
		File file = new File(context.getCacheDir(), String.valueOf(rowItem.getidpublicidadlist()));
		holder.imagepatrocinador.setImageBitmap(file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null);
		holder.textpatrocinador.setText(rowItem.getnombreempresalist());

		return vi;
	}
}
