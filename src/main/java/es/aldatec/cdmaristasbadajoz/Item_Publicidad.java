/*
 * Holds one sponsor, and only publicargada can change after construction. Custom_Patrocinadores
 * reads idpublicidad to find the cached image, a file in the cache directory named with the id's
 * decimal digits, and shows nombreempresa under it.
 */
package es.aldatec.cdmaristasbadajoz;

/**
 * One sponsor. publicargada marks a sponsor already drawn by the random ordering in Definiciones.
 */
public class Item_Publicidad {
	private int idpublicidad;
	private int espublicidadprincipal;
	private String urlimagen;
	private String nombreempresa;
	private String direccionempresa;
	/**
	 * Kept as an int, matching the INTEGER telefonoempresa column of Publicidad.
	 */
	private int telefonoempresa;
	private String emailempresa;
	private String webempresa;
	private String twitterempresa;
	private String facebookempresa;
	private String textopublicidad;
	/**
	 * Changed through setpublicargadalist, so the same instance can be marked as drawn and later
	 * reset.
	 */
	private boolean publicargada;
	 
	/**
	 * Twelve positional arguments. The strings come in a run of three before the int phone and a
	 * run of five after it, so a shifted argument still compiles.
	 */
	public Item_Publicidad(int idpublicidad, int espublicidadprincipal, String urlimagen, String nombreempresa, String direccionempresa, int telefonoempresa, String emailempresa, String webempresa, String twitterempresa, String facebookempresa, String textopublicidad, boolean publicargada) {
	  this.idpublicidad = idpublicidad;
	  this.espublicidadprincipal = espublicidadprincipal;
	  this.urlimagen = urlimagen;
	  this.nombreempresa = nombreempresa;
	  this.direccionempresa = direccionempresa;
	  this.telefonoempresa = telefonoempresa;
	  this.emailempresa = emailempresa;
	  this.webempresa = webempresa;
	  this.twitterempresa = twitterempresa;
	  this.facebookempresa = facebookempresa;
	  this.textopublicidad = textopublicidad;
	  this.publicargada = publicargada;
	}
	 
	public int getidpublicidadlist() {
	  return idpublicidad;
	}
	 
	public int getespublicidadprincipallist() {
	  return espublicidadprincipal;
	}
	 
	public String geturlimagenlist() {
	  return urlimagen;
	}
	 
	public String getnombreempresalist() {
	  return nombreempresa;
	}
	 
	public String getdireccionempresalist() {
	  return direccionempresa;
	}
	 
	public int gettelefonoempresalist() {
	  return telefonoempresa;
	}
	 
	public String getemailempresalist() {
	  return emailempresa;
	}
	 
	public String getwebempresalist() {
	  return webempresa;
	}
	 
	public String gettwitterempresalist() {
	  return twitterempresa;
	}
	 
	public String getfacebookempresalist() {
	  return facebookempresa;
	}
	 
	public String gettextopublicidadlist() {
	  return textopublicidad;
	}
	 
	public boolean getpublicargadalist() {
	  return publicargada;
	}
	 
	public void setpublicargadalist(boolean publicargada) {
	  this.publicargada = publicargada;
	}
}
