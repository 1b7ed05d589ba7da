/*
 * Holds one team for the screens. The constructor sets every field and getters read them, with no
 * setters. Fragment_Categorias_Deportes copies most of them into extras when the team is tapped.
 */
package es.aldatec.cdmaristasbadajoz;

/**
 * One team of a sport as stored in EquiposDeportes. The flags are kept as ints.
 */
public class Item_Equipos_Deportes {
	/**
	 * The team's id, sent as IDEQUIPO; ClasificacionTest shows the standings screen loading a
	 * different table for each id.
	 */
	private int idequipo;
	private int numdeporte;
	private String nombreequipo;
	private String rutafotografia;
	private String nombreentrenador;
	/**
	 * Sent as HAYCLASIFICACION and HAYGOLES; with HAYGOLES 0 the standings screen hides its goal
	 * columns, as ClasificacionTest checks.
	 */
	private int hayclasificacion;
	private int haygolesclasificacion;
	private String actualizacionproxpartidos;
	private String actualizacionresultados;
	/**
	 * Sent as ACTUALIZACIONCLASI, the update date for the standings screen.
	 */
	private String actualizacionclasificacion;
	 
	/**
	 * Positional arguments: id, sport, three strings, two flags, then three dates in the order
	 * fixtures, results, standings.
	 */
	public Item_Equipos_Deportes(int idequipo, int numdeporte, String nombreequipo, String rutafotografia, String nombreentrenador, int hayclasificacion, int haygolesclasificacion, String actualizacionproxpartidos, String actualizacionresultados, String actualizacionclasificacion) {
	  this.idequipo = idequipo;
	  this.numdeporte = numdeporte;
	  this.nombreequipo = nombreequipo;
	  this.rutafotografia = rutafotografia;
	  this.nombreentrenador = nombreentrenador;
	  this.hayclasificacion = hayclasificacion;
	  this.haygolesclasificacion = haygolesclasificacion;
	  this.actualizacionproxpartidos = actualizacionproxpartidos;
	  this.actualizacionresultados = actualizacionresultados;
	  this.actualizacionclasificacion = actualizacionclasificacion;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public int getnumdeportelist() {
	  return numdeporte;
	}
	 
	public String getnombreequipolist() {
	  return nombreequipo;
	}
	 
	public String getrutafotografialist() {
	  return rutafotografia;
	}
	 
	public String getnombreentrenadorlist() {
	  return nombreentrenador;
	}
	 
	public int gethayclasificacionlist() {
	  return hayclasificacion;
	}
	 
	public int gethaygolesclasificacionlist() {
	  return haygolesclasificacion;
	}
	 
	public String getactualizacionproxpartidoslist() {
	  return actualizacionproxpartidos;
	}
	 
	public String getactualizacionresultadoslist() {
	  return actualizacionresultados;
	}
	 
	public String getactualizacionclasificacionlist() {
	  return actualizacionclasificacion;
	}
}
