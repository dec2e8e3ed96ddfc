package miteno.aerconsig.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Registro complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Registro", propOrder = { "atributo" })
public class Registro {
	// Repeated Atributo child elements. This is the only element in propOrder because Nome is
	// written as an attribute.
	@XmlElement(name = "Atributo")
	protected List<Atributo> atributo;

	@XmlAttribute(name = "Nome")
	protected String nome;

	/**
	 * Gets the value of the atributo property.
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
	 * getAtributo().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Atributo }
	 * 
	 * 
	 */
	public List<Atributo> getAtributo() {
		// Created lazily so getAtributo never returns null. An empty list writes no Atributo
		// elements.
		if (atributo == null) {
			atributo = new ArrayList<Atributo>();
		}
		return this.atributo;
	}

	// Keeps the caller's list without copying it. Passing null is undone by the next getAtributo
	// call.
	public void setAtributo(List<Atributo> atributos) {
		this.atributo = atributos;
	}

	/**
	 * Gets the value of the nome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Sets the value of the nome property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNome(String value) {
		this.nome = value;
	}

}
