package miteno.aerconsig.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Documento complex type.
 * 
 */
@XmlRootElement(name = "Documento")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Documento", propOrder = { "registro", "parametro" })
public class Documento {
	// ID is written as an XML attribute, not a child element, which is why it is absent from
	// propOrder.
	@XmlAttribute(name = "ID")
	protected String id;

	// Each entry becomes a repeated Registro element. propOrder writes every Registro before any
	// Parametro, whatever order the lists were filled in.
	@XmlElement(name = "Registro")
	protected List<Registro> registro;

	@XmlElement(name = "Parametro")
	protected List<Parametro> parametro;

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gets the value of the registro property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRegistro().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Registro }
	 * 
	 * 
	 */
	public List<Registro> getRegistro() {
		// Created on first access so callers can add items without a null check. An empty or
		// never-filled list writes no Registro elements.
		if (registro == null) {
			registro = new ArrayList<Registro>();
		}
		return this.registro;
	}
	
	// Stores the caller's list reference, so later changes to that list appear here. Passing null
	// makes the next getRegistro start a new empty list.
	public void setRegistro(List<Registro> registros){
		this.registro = registros;
	}

	/**
	 * Gets the value of the parametro property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getParametro().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Parametro }
	 * 
	 * 
	 */
	public List<Parametro> getParametro() {
		if (parametro == null) {
			parametro = new ArrayList<Parametro>();
		}
		return this.parametro;
	}

	// Same rule as setRegistro: the given list is kept as is, and null is replaced lazily by
	// getParametro.
	public void setParametro(List<Parametro> parametros) {
		this.parametro = parametros;
	}
}
