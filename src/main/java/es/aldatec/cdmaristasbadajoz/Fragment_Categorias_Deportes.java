/*
 * Shows one sport's page from stored data. onCreate fixes the sport id from the fragment
 * arguments. Every onResume re-reads that sport's row and its teams through Definiciones, rebuilds
 * the team-name list and decides which entry rows are visible. The sport row sits in a field that
 * the click listeners read only when tapped, so they use the latest load. onResume depends on the
 * view from onCreateView, because every lookup goes through getView().
 */
package es.aldatec.cdmaristasbadajoz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One sport (argument NUMDEPORTE): its teams, and entries for its fixtures and results, shown
 * only when the sport has them, and for its messages. Each opens its screen with the extras that
 * screen reads.
 */
public class Fragment_Categorias_Deportes extends Fragment implements AdapterView.OnItemClickListener
{
    /**
     * Set once in onCreate and used for every query, the title and every extra sent from this
     * page.
     */
    private int numdeporte;
    /**
     * Replaced on each resume; the listeners and onItemClick read this field at click time, not a
     * value captured when they were set.
     */
    private Item_Deportes deporte;
    /**
     * Parallel to the names shown in the list, so index i here is row i on screen.
     */
    private List<Item_Equipos_Deportes> rowItemsEquipos;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_categorias_deportes, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, or getArguments() returns null
        // and this throws; a bundle without NUMDEPORTE gives getInt's default of 0.
        numdeporte = getArguments().getInt("NUMDEPORTE");
    }
    /**
     * Reloads on every resume, so the update dates passed on are the ones stored by the last
     * refresh.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        getActivity().setTitle(Definiciones.getNombreDeporte(getActivity(), numdeporte));
        List<Item_Deportes> rowItemsDeporte = Definiciones.getrowItemsDeporteEspecifico(getActivity(), numdeporte);
        // An unknown sport shows no entries for fixtures or results.
        deporte = rowItemsDeporte.size() > 0 ? rowItemsDeporte.get(0) : new Item_Deportes(numdeporte, 0, 0, "", 0, 0, 0, 0, "0", "0");
        rowItemsEquipos = Definiciones.getrowItemsEquiposDeporteEspecifico(getActivity(), numdeporte);
        List<String> nombres = new ArrayList<String>();
        for (int i = 0; i < rowItemsEquipos.size(); i++) {
            nombres.add(rowItemsEquipos.get(i).getnombreequipolist());
        }
        ListView listequipos = (ListView) getView().findViewById(R.id.listequipos);
        // A fresh adapter on each resume picks up teams changed by a sync since the last visit; it
        // holds only names, so a click finds its team through rowItemsEquipos.
        listequipos.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, nombres));
        listequipos.setOnItemClickListener(this);
        // With no teams the list is hidden and textvacio is shown instead.
        listequipos.setEmptyView(getView().findViewById(R.id.textvacio));

        View linearproxpartidos = getView().findViewById(R.id.linearproxpartidos);
        // Only a flag of exactly 1 shows the row; any other value, including the fallback sport's
        // 0, hides it with GONE so it takes no space.
        linearproxpartidos.setVisibility(deporte.gethayproxpartidoslist() == 1 ? View.VISIBLE : View.GONE);
        linearproxpartidos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Pantalla_Prox_Partidos.class);
                intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
                intent.putExtra("es.aldatec.cdmaristasbadajoz.FECHAACTUALIZACION", deporte.getactualizacionproxpartidoslist());
                // Fixtures also get ACTUALIZARAHORA set to 0, an extra the results and messages
                // entries do not send.
                intent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZARAHORA", 0);
                startActivity(intent);
            }
        });
        View linearresultados = getView().findViewById(R.id.linearresultados);
        linearresultados.setVisibility(deporte.gethayresultadoslist() == 1 ? View.VISIBLE : View.GONE);
        linearresultados.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Pantalla_Resultados.class);
                intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
                intent.putExtra("es.aldatec.cdmaristasbadajoz.FECHAACTUALIZACION", deporte.getactualizacionresultadoslist());
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.linearmensajes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Pantalla_Mensajes.class);
                // This screen reads the sport under the key NUMDEP, not NUMDEPORTE like the
                // others; the messages row has no flag and is always shown.
                intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEP", numdeporte);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position comes from the adapter built in the latest onResume, so it indexes the same
        // list that drew the row.
        Item_Equipos_Deportes equipo = rowItemsEquipos.get(position);
        Intent intent = new Intent(getActivity(), Pantalla_Info_Equipo.class);
        intent.putExtra("es.aldatec.cdmaristasbadajoz.NOMBREEQUIPO", equipo.getnombreequipolist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.URLFOTOGRAFIA", equipo.getrutafotografialist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.NOMBREENTRENADOR", equipo.getnombreentrenadorlist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.IDEQUIPO", equipo.getidequipolist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.NUMDEPORTE", numdeporte);
        intent.putExtra("es.aldatec.cdmaristasbadajoz.HAYCLASIFICACION", equipo.gethayclasificacionlist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.HAYGOLES", equipo.gethaygolesclasificacionlist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONCLASI", equipo.getactualizacionclasificacionlist());
        // The results flags come from the sport while the update dates come from the team, so the
        // team screen gets sport-wide availability but the team's own dates.
        intent.putExtra("es.aldatec.cdmaristasbadajoz.HAYRESULTADOS", deporte.gethayresultadoslist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.ACTUALIZACIONRESULTADOS", equipo.getactualizacionresultadoslist());
        intent.putExtra("es.aldatec.cdmaristasbadajoz.HAYHISTORICORESULTADOS", deporte.gethayhistoricoresultadoslist());
        startActivity(intent);
    }
}
