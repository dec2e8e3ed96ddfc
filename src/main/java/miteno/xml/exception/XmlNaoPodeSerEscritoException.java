/*
 * Checked exception, with no message or cause, that toXmlString throws when any step of writing
 * the XML fails.
 */
package miteno.xml.exception;

public class XmlNaoPodeSerEscritoException extends Exception {

	private static final long serialVersionUID = 8021873142771374214L;

}
