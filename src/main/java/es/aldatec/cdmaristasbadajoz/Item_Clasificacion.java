/*
 * Mutable record of one team's row in a standings table, with a getter and setter for each field,
 * all ending in "list"; nothing is computed or checked.
 */
package es.aldatec.cdmaristasbadajoz;

public class Item_Clasificacion {
	private int idequipo;
	private int numdeporte;
	/**
	 * Stored as an int exactly as given; no range is checked.
	 */
	private int esprincipal;
	private String nombreequipo;
	/**
	 * Stored as given, not derived from the points or compared with other rows.
	 */
	private int posclasificacion;
	private int puntosequipo;
	/**
	 * Kept on its own; nothing ensures it equals won plus drawn plus lost.
	 */
	private int partidosjugados;
	private int partidosganados;
	private int partidosempatados;
	private int partidosperdidos;
	/**
	 * No goal difference is stored; subtract goals against from this, so 30 for and 12 against
	 * give 18.
	 */
	private int golesafavor;
	private int golesencontra;
	 
	/**
	 * Arguments must follow the field order, since eleven of the twelve parameters are int and a
	 * swapped pair still compiles.
	 */
	public Item_Clasificacion(int idequipo, int numdeporte, int esprincipal, String nombreequipo, int posclasificacion, int puntosequipo, int partidosjugados, int partidosganados, int partidosempatados, int partidosperdidos, int golesafavor, int golesencontra) {
	  this.idequipo = idequipo;
	  this.numdeporte = numdeporte;
	  this.esprincipal = esprincipal;
	  this.nombreequipo = nombreequipo;
	  this.posclasificacion = posclasificacion;
	  this.puntosequipo = puntosequipo;
	  this.partidosjugados = partidosjugados;
	  this.partidosganados = partidosganados;
	  this.partidosempatados = partidosempatados;
	  this.partidosperdidos = partidosperdidos;
	  this.golesafavor = golesafavor;
	  this.golesencontra = golesencontra;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public void setidequipolist(int idequipo) {
	  this.idequipo = idequipo;
	}
	
	public int getnumdeportelist() {
	  return numdeporte;
	}
	 
	public void setnumdeportelist(int numdeporte) {
	  this.numdeporte = numdeporte;
	}
	
	public int getesprincipallist() {
	  return esprincipal;
	}
	 
	public void setesprincipallist(int esprincipal) {
	  this.esprincipal = esprincipal;
	}
	
	public String getnombreequipolist() {
	  return nombreequipo;
	}
	 
	public void setnombreequipolist(String nombreequipo) {
	  this.nombreequipo = nombreequipo;
	}
	
	public int getposclasificacionlist() {
	  return posclasificacion;
	}
	 
	public void setposclasificacionlist(int posclasificacion) {
	  this.posclasificacion = posclasificacion;
	}
	
	public int getpuntosequipolist() {
	  return puntosequipo;
	}
	 
	public void setpuntosequipolist(int puntosequipo) {
	  this.puntosequipo = puntosequipo;
	}
	
	public int getpartidosjugadoslist() {
	  return partidosjugados;
	}
	 
	public void setpartidosjugadoslist(int partidosjugados) {
	  this.partidosjugados = partidosjugados;
	}
	
	public int getpartidosganadoslist() {
	  return partidosganados;
	}
	 
	public void setpartidosganadoslist(int partidosganados) {
	  this.partidosganados = partidosganados;
	}
	
	public int getpartidosempatadoslist() {
	  return partidosempatados;
	}
	 
	public void setpartidosempatadoslist(int partidosempatados) {
	  this.partidosempatados = partidosempatados;
	}
	
	public int getpartidosperdidoslist() {
	  return partidosperdidos;
	}
	 
	public void setpartidosperdidoslist(int partidosperdidos) {
	  this.partidosperdidos = partidosperdidos;
	}
	
	public int getgolesafavorlist() {
	  return golesafavor;
	}
	 
	public void setgolesafavorlist(int golesafavor) {
	  this.golesafavor = golesafavor;
	}
	
	public int getgolesencontralist() {
	  return golesencontra;
	}
	 
	public void setgolesencontralist(int golesencontra) {
	  this.golesencontra = golesencontra;
	}
}
