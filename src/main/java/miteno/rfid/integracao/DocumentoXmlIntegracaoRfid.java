/*
 * Base for XML documents exchanged with the RFID service, each exposing an id.
 */
package miteno.rfid.integracao;

import miteno.xml.DocumentoXml;

public abstract class DocumentoXmlIntegracaoRfid extends DocumentoXml {

    public abstract String getId();
	
}
