/*
 * Mutable record of one team entry in a settings list: its id, the name to show, and a
 * notification flag stored as an int, with a getter and setter for each.
 */
package es.aldatec.cdmaristasbadajoz;

public class Item_Conf_ListaEquipos {
	private int idequipo;
	private String nombreamostrar;
	/**
	 * Stored exactly as given; no range is checked.
	 */
	private int notifactivada;
	 
	/**
	 * Arguments are stored unchanged, in field order.
	 */
	public Item_Conf_ListaEquipos(int idequipo, String nombreamostrar, int notifactivada) {
	  this.idequipo = idequipo;
	  this.nombreamostrar = nombreamostrar;
	  this.notifactivada = notifactivada;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public void setidequipolist(int idequipo) {
	  this.idequipo = idequipo;
	}
	 
	public String getnombreamostrarlist() {
	  return nombreamostrar;
	}
	 
	public void setnombreamostrarlist(String nombreamostrar) {
	  this.nombreamostrar = nombreamostrar;
	}
	
	public int getnotifactivadalist() {
		  return notifactivada;
	}
		 
	public void setnotifactivadalist(int notifactivada) {
		this.notifactivada = notifactivada;
	}
}
