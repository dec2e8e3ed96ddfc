/*
 * Implements the client without network traffic or file logging. consultarMargem always returns
 * 100 scaled by PERCENTAGEM_MARGEM, which is 80.0. reservarMargem builds the request Documento
 * with placeholder credentials, prints it and runs checkSuccess on it. cancelarConsignacao turns
 * the cancellation request into XML with XmlManager and prints it. Standard output is the only
 * place that shows what would have been sent.
 */
package miteno.aerconsig;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.Locale;

import javax.xml.bind.JAXBException;

import miteno.aerconsig.xml.Atributo;
import miteno.aerconsig.xml.Documento;
import miteno.aerconsig.xml.Parametro;
import miteno.aerconsig.xml.Registro;
import miteno.exceptions.AerConsigException;

/*
 * Essa classe serve para desenvolvimento off-line, evitando uso de recursos.
 */

public class MockAerConsigClient implements AerConsigClient {

	/**
	 * Prints the XML with no trailing newline; JAXB and I/O errors become AerConsigException as in
	 * AerConsigClientImpl.
	 */
	@Override
	public void cancelarConsignacao(String valorParcela, String prazo,
			String identificadorAerConsig, String saram, String cpf)
			throws AerConsigException {
		try {
			String xml = getCancelarConsignacaoXML(valorParcela, prazo, identificadorAerConsig, saram, cpf);
			System.out.print(xml);
		} catch (JAXBException e) {
			throw new AerConsigException(e);
		} catch (IOException e) {
			throw new AerConsigException(e);
		}
	}

	@Override
	public BigDecimal consultarMargem(BigDecimal valorParcela, String saram, String cpf) throws AerConsigException {
		// Ignores every argument: 100 × 0.8 gives 80.0.
		return new BigDecimal(100).multiply(PERCENTAGEM_MARGEM);
	}

	@Override
	public void reservarMargem(BigDecimal valorParcela, String prazo,
			String idVenda, String saram, String cpf) throws AerConsigException {
		Documento resposta;
		
		// Same pt-BR format as AerConsigClientImpl, so 1234.5 becomes 1.234,50.
		Format df = new DecimalFormat("#,##0.00",new DecimalFormatSymbols(new Locale("pt", "BR")));
		try {
			// resposta holds the request Documento, which is printed through its toString rather
			// than converted to XML.
			resposta = getReservarMargemXML(df.format(valorParcela), prazo, idVenda, saram, cpf);
			System.out.print(resposta);
		} catch (JAXBException e) {
			throw new AerConsigException(e);
		} catch (IOException e) {
			throw new AerConsigException(e);
		}
		// This checkSuccess accepts a null or empty Registro list, so the document passes when it
		// carries no Registro.
		checkSuccess(resposta);
	}
	
	/**
	 * Returns the Documento without turning it into XML, unlike the method of the same name in
	 * AerConsigClientImpl, and fills USUARIO and SENHA with fixed placeholders.
	 */
	private Documento getReservarMargemXML(String valorParcela, String prazo, String idVenda, String saram, String cpf) throws JAXBException, IOException {
		Documento reservarMargem = new Documento();
		reservarMargem.setId("1.2.1");
		
		reservarMargem.getParametro().add(new Parametro("OPERACAO", "Reservar Margem"));
		
		reservarMargem.getParametro().add(new Parametro("USUARIO", "--USUARIO--"));
		reservarMargem.getParametro().add(new Parametro("SENHA", "--SENHA--"));
		reservarMargem.getParametro().add(new Parametro("VALOR_PARCELA", valorParcela));
		reservarMargem.getParametro().add(new Parametro("PRAZO", prazo));
		reservarMargem.getParametro().add(new Parametro("ADE_IDENTIFICADOR", idVenda));
		reservarMargem.getParametro().add(new Parametro("COD_VERBA", "L76"));
		reservarMargem.getParametro().add(new Parametro("ADE_INDICE", "01"));
		reservarMargem.getParametro().add(new Parametro("MATRICULA", saram));
		reservarMargem.getParametro().add(new Parametro("CPF", cpf));
		return reservarMargem;
	}

	/**
	 * Unlike AerConsigClientImpl, checks for a null or empty Registro list before reading the
	 * first entry.
	 */
	private void checkSuccess(Documento resposta) throws AerConsigException {
		if (resposta.getRegistro() != null && !resposta.getRegistro().isEmpty()) {
			for (Atributo atributo : resposta.getRegistro().get(0).getAtributo()) {
				if (atributo.getNome().equalsIgnoreCase("SUCESSO")) {
					if (!atributo.getValor().equalsIgnoreCase("S")) {
						throw new AerConsigException(capturarErroResposta(resposta.getRegistro().get(0)));
					}
				}
			}
		}

	}
	
	/**
	 * Returns the first MENSAGEM value, or null when there is none.
	 */
	private String capturarErroResposta(Registro registro) {
		for (Atributo atributo : registro.getAtributo()) {
			if (atributo.getNome().equalsIgnoreCase("MENSAGEM")) {
				return atributo.getValor();
			}
		}
		return null;
	}
	
	/**
	 * Turns the request into XML as AerConsigClientImpl does, but with placeholder USUARIO and
	 * SENHA.
	 */
	private String getCancelarConsignacaoXML(String valorParcela, String prazo, String idVenda, String saram, String cpf) throws JAXBException, IOException {
		Documento reservarMargem = new Documento();
		reservarMargem.setId("1.2.1");
		
		reservarMargem.getParametro().add(new Parametro("OPERACAO", "Cancelar Consignacao"));
		
		reservarMargem.getParametro().add(new Parametro("USUARIO", "--USUARIO--"));
		reservarMargem.getParametro().add(new Parametro("SENHA", "--SENHA--"));
		reservarMargem.getParametro().add(new Parametro("VALOR_PARCELA", valorParcela));
		reservarMargem.getParametro().add(new Parametro("PRAZO", prazo));
		reservarMargem.getParametro().add(new Parametro("ADE_IDENTIFICADOR", idVenda));
		reservarMargem.getParametro().add(new Parametro("COD_VERBA", "L76"));
		reservarMargem.getParametro().add(new Parametro("ADE_INDICE", "01"));
		reservarMargem.getParametro().add(new Parametro("MATRICULA", saram));
		reservarMargem.getParametro().add(new Parametro("CPF", cpf));
		XmlManager xmlManager = new XmlManager();
		return xmlManager.write(reservarMargem);
	}
	
}
