package es.aldatec.cdmaristasbadajoz;

/**
 * One row of the side menu: icon, label, the sport it opens (0 for the fixed rows) and the header shown above it.
 */
public class Item_MenuLateral {
	private int iconopcion;
	private String textopcion;
	private int iddeporte;
	private boolean escategoriaprincipal;
	private String nombrecategoriaprincipal;
	 
	public Item_MenuLateral(int iconopcion, String textopcion, int iddeporte, boolean escategoriaprincipal, String nombrecategoriaprincipal) {
	  this.iconopcion = iconopcion;
	  this.textopcion = textopcion;
	  this.iddeporte = iddeporte;
	  this.escategoriaprincipal = escategoriaprincipal;
	  this.nombrecategoriaprincipal = nombrecategoriaprincipal;
	}
	 
	public int geticonopcionlist() {
	  return iconopcion;
	}
	 
	public String gettextopcionlist() {
	  return textopcion;
	}
	 
	public int getiddeportelist() {
	  return iddeporte;
	}
	 
	public boolean getescategoriaprincipallist() {
	  return escategoriaprincipal;
	}
	 
	public String getnombrecategoriaprincipallist() {
	  return nombrecategoriaprincipal;
	}
}
