/*
 * STAND-IN for the SIA acquisition system (external library br.mil.aer.sdab.sia, not available):
 * a plain data object with the getters the miteno code uses, and setters to fill it.
 */
package br.mil.aer.sdab.sia.integration.miteno;

import java.io.Serializable;

public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;

	private String documentNumber;

	public String getDocumentNumber() {
		return documentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		this.documentNumber = documentNumber;
	}
}
