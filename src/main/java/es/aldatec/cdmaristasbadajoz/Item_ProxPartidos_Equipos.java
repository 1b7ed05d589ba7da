/*
 * Holds one upcoming match, with no setters. Item_Resultados extends it with a round and both
 * scores, so played matches reuse these fields and getters.
 */
package es.aldatec.cdmaristasbadajoz;

/**
 * One upcoming match of a club team. localovisitante is 1 when the club team plays at home.
 */
public class Item_ProxPartidos_Equipos {
	private int idequipo;
	private int numdeporte;
	private String fechapartido;
	private String lugarpartido;
	private String descripcionpartido;
	private int localovisitante;
	/**
	 * Both team names are kept, but the ProximosPartidos table has a column only for the visiting
	 * name, so the home name is not read from a column of its own.
	 */
	private String nombreequipolocal;
	private String nombreequipovisitante;
	 
	/**
	 * Positional arguments with three strings next to each other: date, place, description.
	 */
	public Item_ProxPartidos_Equipos(int idequipo, int numdeporte, String fechapartido, String lugarpartido, String descripcionpartido, int localovisitante, String nombreequipolocal, String nombreequipovisitante) {
	  this.idequipo = idequipo;
	  this.numdeporte = numdeporte;
	  this.fechapartido = fechapartido;
	  this.lugarpartido = lugarpartido;
	  this.descripcionpartido = descripcionpartido;
	  this.localovisitante = localovisitante;
	  this.nombreequipolocal = nombreequipolocal;
	  this.nombreequipovisitante = nombreequipovisitante;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public int getnumdeportelist() {
	  return numdeporte;
	}
	 
	public String getfechapartidolist() {
	  return fechapartido;
	}
	 
	public String getlugarpartidolist() {
	  return lugarpartido;
	}
	 
	public String getndescripcionpartidolist() {
	  return descripcionpartido;
	}
	 
	public int getlocalovisitantelist() {
	  return localovisitante;
	}
	 
	public String getnombreequipolocallist() {
	  return nombreequipolocal;
	}
	 
	public String getnombreequipovisitantelist() {
	  return nombreequipovisitante;
	}
}
