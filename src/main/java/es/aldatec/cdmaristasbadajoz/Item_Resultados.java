package es.aldatec.cdmaristasbadajoz;

/**
 * One played match of a club team, with its round and both scores. localovisitante is 1 when the club team played at home.
 */
public class Item_Resultados {
	private int idequipo;
	private int numdeporte;
	private int numjornada;
	private String fechapartido;
	private String lugarpartido;
	private String descripcionpartido;
	private int localovisitante;
	private String nombreequipolocal;
	private String nombreequipovisitante;
	private int puntuacionequipolocal;
	private int puntuacionequipovisitante;
	 
	public Item_Resultados(int idequipo, int numdeporte, int numjornada, String fechapartido, String lugarpartido, String descripcionpartido, int localovisitante, String nombreequipolocal, String nombreequipovisitante, int puntuacionequipolocal, int puntuacionequipovisitante) {
	  this.idequipo = idequipo;
	  this.numdeporte = numdeporte;
	  this.numjornada = numjornada;
	  this.fechapartido = fechapartido;
	  this.lugarpartido = lugarpartido;
	  this.descripcionpartido = descripcionpartido;
	  this.localovisitante = localovisitante;
	  this.nombreequipolocal = nombreequipolocal;
	  this.nombreequipovisitante = nombreequipovisitante;
	  this.puntuacionequipolocal = puntuacionequipolocal;
	  this.puntuacionequipovisitante = puntuacionequipovisitante;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public int getnumdeportelist() {
	  return numdeporte;
	}
	 
	public int getnumjornadalist() {
	  return numjornada;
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
	 
	public int getpuntuacionequipolocallist() {
	  return puntuacionequipolocal;
	}
	 
	public int getpuntuacionequipovisitanteolist() {
	  return puntuacionequipovisitante;
	}
}
