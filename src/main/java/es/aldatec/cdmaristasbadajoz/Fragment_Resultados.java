/*
 * Lists the results for one sport and one round, chosen by the NUMDEPOR and NUMJORNADA arguments.
 * Each onResume reloads the rows through Definiciones and binds them with a Custom_Resultados
 * adapter, and textvacio is shown when there are none.
 */
package es.aldatec.cdmaristasbadajoz;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Resultados extends Fragment implements AdapterView.OnItemClickListener
{
    private ListView listView;
    private static List<Item_Resultados> rowItemsResultados;
    private TextView textvacio;
    private int numdeporte;
    private int numjornada;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_resultados, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle. A missing key makes getInt return
        // 0.
        numdeporte = getArguments().getInt("NUMDEPOR");
        numjornada = getArguments().getInt("NUMJORNADA");
    }
    @Override
    public void onResume()
    {
        super.onResume();
        listView = (ListView) getView().findViewById(R.id.listresultados);
        textvacio = (TextView) getView().findViewById(R.id.textvacio);
        // Called on every resume, so the list is rebuilt each time the fragment comes back.
        iniciarlistaresultados();
    }
    private void iniciarlistaresultados()
    {
        rowItemsResultados = new ArrayList<>();
        // The list is static, so every instance of this fragment shares the last loaded result
        // set.
        rowItemsResultados = Definiciones.getrowItemsResultadosPorDeporte(getActivity(), numdeporte, numjornada);
        Custom_Resultados adapter = new Custom_Resultados(getActivity(), R.layout.fragment_resultados, rowItemsResultados);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The ListView shows textvacio in place of the list whenever the adapter has no rows.
        listView.setEmptyView(textvacio);
    }
    /**
     * Registered as the list's click listener but does nothing, so tapping a result has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
