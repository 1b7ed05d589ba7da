/*
 * Holds one message. leidomensaje is the only field with a setter, so only the read state can
 * change once the instance is built.
 */
package es.aldatec.cdmaristasbadajoz;

/**
 * One club message. leidomensaje is 1 once read and 0 otherwise; numdeporte 0 marks a general message.
 */
public class Item_Mensajes {
	private int idmensaje;
	private int leidomensaje;
	private int numdeporte;
	private int idequipo;
	private String fechamensaje;
	private String textomensaje;
	 
	public Item_Mensajes(int idmensaje, int leidomensaje, int numdeporte, int idequipo, String fechamensaje, String textomensaje) {
	  this.idmensaje = idmensaje;
	  this.leidomensaje = leidomensaje;
	  this.numdeporte = numdeporte;
	  this.idequipo = idequipo;
	  this.fechamensaje = fechamensaje;
	  this.textomensaje = textomensaje;
	}
	 
	public int getidmensajelist() {
	  return idmensaje;
	}
	 
	public int getleidomensajelist() {
	  return leidomensaje;
	}
	 
	/**
	 * Assigns only this in-memory field; the stored Mensajes row is not written here.
	 */
	public void setleidomensajelist(int leidomensaje) {
	  this.leidomensaje = leidomensaje;
	}
	 
	public int getnumdeportelist() {
	  return numdeporte;
	}
	 
	public int getidequipolist() {
	  return idequipo;
	}
	 
	public String getfechamensajelist() {
	  return fechamensaje;
	}
	 
	public String gettextomensajelist() {
	  return textomensaje;
	}
}
