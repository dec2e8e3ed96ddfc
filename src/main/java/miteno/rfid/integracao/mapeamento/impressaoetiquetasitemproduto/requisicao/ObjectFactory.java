/*
 * JAXB registry for the article request package. CONTEXTO_MAPEAMENTO is this package's name,
 * usable as a JAXBContext path. createArticle wraps an article under the unqualified root name
 * "article", with no scope.
 */
package miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	public final static String CONTEXTO_MAPEAMENTO = ObjectFactory.class.getPackage().getName();
	private final static QName ARTICLE_DOCUMENTO_XML_QNAME = new QName("", "article");
	
    @XmlElementDecl(namespace = "", name = "article")
    public JAXBElement<ArticleDocumentoXml> createArticle(ArticleDocumentoXml value) {
        return new JAXBElement<ArticleDocumentoXml>(ARTICLE_DOCUMENTO_XML_QNAME, ArticleDocumentoXml.class, null, value);
    }	
}
