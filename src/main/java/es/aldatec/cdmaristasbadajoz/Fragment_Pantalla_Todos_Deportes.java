/*
 * Fills a grid with every stored sport each time the fragment resumes and turns a tap into that
 * sport's id. The list is copied into a field so the adapter and onItemClick index the same items
 * even after Definiciones refills its own list.
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the stored sports. A tap opens Pantalla_Deportes for that sport's id.
 */
public class Fragment_Pantalla_Todos_Deportes extends Fragment implements AdapterView.OnItemClickListener
{
    private GridView griddeportes;
    private TextView textvacio;
    private List<Item_Deportes> rowItemsDeportes;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_pantalla_todos_deportes, container, false);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The views are looked up again on every resume, which needs the view from onCreateView to
        // exist.
        griddeportes = (GridView) getView().findViewById(R.id.griddeportes);
        textvacio = (TextView) getView().findViewById(R.id.textvacio);
        // A copy, because Definiciones clears and refills its shared list on every load and sync.
        rowItemsDeportes = new ArrayList<Item_Deportes>(Definiciones.getrowItemsDeportes(getActivity()));
        Custom_Tipos_Deportes adapter = new Custom_Tipos_Deportes(getActivity(), R.layout.fragment_pantalla_todos_deportes, rowItemsDeportes);
        griddeportes.setAdapter(adapter);
        griddeportes.setOnItemClickListener(this);
        // With no sports stored, the grid is hidden and textvacio is shown.
        griddeportes.setEmptyView(textvacio);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(getActivity(), Pantalla_Deportes.class);
        // position indexes the copy given to the adapter, so it matches the tapped cell.
        intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", rowItemsDeportes.get(position).getiddeportelist());
        startActivity(intent);
    }
}
