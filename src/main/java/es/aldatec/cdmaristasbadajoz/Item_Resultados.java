package es.aldatec.cdmaristasbadajoz;

/**
 * One played match of a club team: the match as for an upcoming one, plus its round and both
 * scores. localovisitante is 1 when the club team played at home.
 */
public class Item_Resultados extends Item_ProxPartidos_Equipos {
	private int numjornada;
	private int puntuacionequipolocal;
	private int puntuacionequipovisitante;
	 
	public Item_Resultados(int idequipo, int numdeporte, int numjornada, String fechapartido, String lugarpartido, String descripcionpartido, int localovisitante, String nombreequipolocal, String nombreequipovisitante, int puntuacionequipolocal, int puntuacionequipovisitante) {
	  super(idequipo, numdeporte, fechapartido, lugarpartido, descripcionpartido, localovisitante, nombreequipolocal, nombreequipovisitante);
	  this.numjornada = numjornada;
	  this.puntuacionequipolocal = puntuacionequipolocal;
	  this.puntuacionequipovisitante = puntuacionequipovisitante;
	}
	 
	public int getnumjornadalist() {
	  return numjornada;
	}
	 
	public int getpuntuacionequipolocallist() {
	  return puntuacionequipolocal;
	}
	 
	public int getpuntuacionequipovisitanteolist() {
	  return puntuacionequipovisitante;
	}
}
