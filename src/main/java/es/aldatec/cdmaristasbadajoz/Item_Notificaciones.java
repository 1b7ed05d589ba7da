package es.aldatec.cdmaristasbadajoz;

/**
 * One notification setting: the sport or team id, its display name, and valactodes, 1 when switched on.
 */
public class Item_Notificaciones {
	private int idtipos;
	private String nombrenotif;
	private int valactodes;
	 
	public Item_Notificaciones(int idtipos, String nombrenotif, int valactodes) {
	  this.idtipos = idtipos;
	  this.nombrenotif = nombrenotif;
	  this.valactodes = valactodes;
	}
	 
	public int getidtiposlist() {
	  return idtipos;
	}
	 
	public String getnombrenotiflist() {
	  return nombrenotif;
	}
	 
	public int getvalactodeslist() {
	  return valactodes;
	}
	 
	public void setvalactodeslist(int valactodes) {
	  this.valactodes = valactodes;
	}
}
