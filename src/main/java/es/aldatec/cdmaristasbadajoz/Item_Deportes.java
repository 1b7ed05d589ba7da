/*
 * Holds one sport for the screens. The constructor sets every field and getters read them, with no
 * setters, so an instance never changes after it is built.
 */
package es.aldatec.cdmaristasbadajoz;

/**
 * One sport as stored in Deportes, with its icons and name resolved by Definiciones. The flags are kept as ints.
 */
public class Item_Deportes {
	/**
	 * The sport's id, passed on as NUMDEPORTE and used to query the sport again.
	 */
	private int iddeporte;
	private int icondeporte;
	private int icondeporteblanco;
	private String nombredeporte;
	/**
	 * Fragment_Categorias_Deportes checks these flags against 1: a value of 1 shows the fixtures
	 * or results entry, and any other value hides it.
	 */
	private int hayproxpartidos;
	private int hayresultados;
	private int hayhistoricoresultados;
	private int numjornadaultima;
	/**
	 * Update dates kept as text and passed on unchanged as FECHAACTUALIZACION; the fallback sport
	 * for an unknown id uses "0" for both.
	 */
	private String actualizacionproxpartidos;
	private String actualizacionresultados;
	 
	/**
	 * All arguments are positional and most are ints, so a swapped pair still compiles. The order
	 * is id, two icons, name, three flags, last round, then the two dates.
	 */
	public Item_Deportes(int iddeporte, int icondeporte, int icondeporteblanco, String nombredeporte, int hayproxpartidos, int hayresultados, int hayhistoricoresultados, int numjornadaultima, String actualizacionproxpartidos, String actualizacionresultados) {
	  this.iddeporte = iddeporte;
	  this.icondeporte = icondeporte;
	  this.icondeporteblanco = icondeporteblanco;
	  this.nombredeporte = nombredeporte;
	  this.hayproxpartidos = hayproxpartidos;
	  this.hayresultados = hayresultados;
	  this.hayhistoricoresultados = hayhistoricoresultados;
	  this.numjornadaultima = numjornadaultima;
	  this.actualizacionproxpartidos = actualizacionproxpartidos;
	  this.actualizacionresultados = actualizacionresultados;
	}
	 
	public int getiddeportelist() {
	  return iddeporte;
	}
	 
	public int geticondeportelist() {
	  return icondeporte;
	}
	 
	public int geticondeporteblancolist() {
	  return icondeporteblanco;
	}
	 
	public String getnombredeportelist() {
	  return nombredeporte;
	}
	 
	public int gethayproxpartidoslist() {
	  return hayproxpartidos;
	}
	 
	public int gethayresultadoslist() {
	  return hayresultados;
	}
	 
	public int gethayhistoricoresultadoslist() {
	  return hayhistoricoresultados;
	}
	 
	public int getnumjornadaultimalist() {
	  return numjornadaultima;
	}
	 
	public String getactualizacionproxpartidoslist() {
	  return actualizacionproxpartidos;
	}
	 
	public String getactualizacionresultadoslist() {
	  return actualizacionresultados;
	}
}
