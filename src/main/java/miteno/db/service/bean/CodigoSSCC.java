package miteno.db.service.bean;

import java.text.MessageFormat;

import miteno.db.hibernate.bean.SSCCSequence;
import miteno.db.hibernate.bean.Sequence;
import miteno.db.service.ServiceManager;

public class CodigoSSCC {

	/**
	 * POJO que contém os campos referentes a um código SSCC (Serial Shipping
	 * Container Code), bem como métodos que geram o código SSCC por completo em um
	 * formato apropriado.
	 * 
	 */

	// constantes para formatação de valores podendo ser acessadas sem a necessidade
	// de instanciar um objeto dessa classe.
	public static final String EXTENSION_PADRAO = "0";
	/**
	 * Pads the serial to at least eight digits with no grouping, so 7 becomes 00000007.
	 */
	public static final String MASCARA_SERIALIZACAO = "{0,number,00000000}";
	public static final String FORMATO_PARCIAL_GS1 = "%s%s%s";
	/**
	 * The full form is a literal 00, then extension, prefix, serial and check digit.
	 */
	public static final String FORMATO_COMPLETO_GS1 = "00%s%s%s%s";
	public static final String FORMATO_EPC = "%s.%s%s";

	/**
	 * Código numérico alocado para a embalagem, gerado pelo sistema ou
	 * através de um hardware.
	 */
	private final String extension;

	/**
	 * Número gerado pela organização regulamentadora GS1, responsável por definir
	 * um padrão na utilização dos códigos globais.
	 */
	private final String companyPrefix;

	/**
	 * Código numérico alocado para o contâiner.
	 */
	private final String numeroSerial;

	/**
	 * Código corretor de erro utilizado no próprio código de barras, para
	 * permitir que o aparelho leitor identifique erros de validação do código.
	 */
	private final int checkDigit;

	/**
	 * The check digit is taken as given. Only construirComDadosDoSistema computes it.
	 */
	public CodigoSSCC(String extension, String companyPrefix, String numeroSerial, int checkDigit) {
		this.extension = extension;
		this.companyPrefix = companyPrefix;
		this.numeroSerial = numeroSerial;
		this.checkDigit = checkDigit;
	}

	public String getExtension() {
		return extension;
	}

	public String getCompanyPrefix() {
		return companyPrefix;
	}
	
	public String getNumeroSerial() {
		return numeroSerial;
	}
	
	public int getCheckDigit() {
		return checkDigit;
	}
	
	/**
	 * Gera o SSCC em um formato padrão.
	 * 
	 * @return SSCC em um formato padrão.
	 */
	public String emFormatoGs1(){
		return String.format(FORMATO_COMPLETO_GS1, extension, companyPrefix, numeroSerial, checkDigit);
	}
	
	/**
	 * Gera o SSCC seguindo o padrão de códigos EPC.
	 * 
	 * @return o SSCC em um formato prescrito pela nomenclatura de EPCs.
	 */
	public String emFormatoEpc(){
		// EPC form is prefix, a dot, then extension joined to serial, with no check digit.
		return String.format(FORMATO_EPC, companyPrefix, extension, numeroSerial);
	}

	/**
	 * Retorna um código SSCC usando o company prefix alocado para a SDAB.
	 * 
	 * @return o código SSCC obtido.
	 */
	public static CodigoSSCC construirComDadosDoSistema() {
		// Each call consumes one sequence value, even if the code built from it is never used.
		Sequence sequence = new SSCCSequence();
		String numeroSerial = MessageFormat.format(
				MASCARA_SERIALIZACAO, sequence.avancarValorRetornando());
		
		String companyPrefix = ServiceManager.getUtilitiesService().getCompanyPrefixSdab();
		
		// As in the GTIN codes, the check digit covers the leading digit (here the extension) along
		// with prefix and serial.
		String codigoParcial = String.format(FORMATO_PARCIAL_GS1, EXTENSION_PADRAO, companyPrefix, 
				numeroSerial);
		int checkDigit = ServiceManager.getObjetoAquisicaoRemoteManager().calcularDigitoVerificadorGs1(codigoParcial);
		
		return new CodigoSSCC(EXTENSION_PADRAO, companyPrefix, numeroSerial, checkDigit);
	}
	
}
