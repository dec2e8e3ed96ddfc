package miteno.db.service.bean;

import miteno.db.service.ServiceManager;

public class CodigoGTIN {

	/**
	 * POJO que contém os campos referentes a um código GTIN (Global Trade Item
	 * Number), bem como métodos que geram o código GTIN por completo em um formato
	 * apropriado.
	 * 
	 */

	// constante para formatação de valores podendo ser acessadas sem a necessidade
	// de instanciar um objeto dessa classe.
	public static final String INDICADOR_PADRAO = "0";
	public static final String FORMATO_GS1_PARCIAL = "%s%s";
	public static final String FORMATO_GS1_COMPLETO_SEM_AI = "%s%s%s%s";
	public static final String FORMATO_GS1_COMPLETO = "01%s%s%s%s";
	public static final String FORMATO_EPC = "%s.%s%s";

	/**
	 * Primeiro dígito do código, que distingue níveis de empacotamento.
	 */
	private final String indicador;

	/**
	 * Número gerado pela organização regulamentadora GS1, responsável por definir
	 * um padrão na utilização dos códigos globais.
	 */
	private final String companyPrefix;

	/**
	 * Código numérico alocado para a embalagem, gerado pelo próprio usuário.
	 */
	private final String itemReference;

	/**
	 * Código corretor de erro utilizado no próprio código de barras, para
	 * permitir que o aparelho leitor identifique erros de validação do código.
	 */
	private final int checkDigit;

	/**
	 * Uses the default indicator 0 and the system company prefix. Both constructors make a remote
	 * call for the check digit, so creating a code needs that service.
	 */
	public CodigoGTIN(String itemReference) {
		this(INDICADOR_PADRAO, ServiceManager.getUtilitiesService().getCompanyPrefixSdab(), itemReference);
	}

	public CodigoGTIN(String indicador, String companyPrefix, String itemReference) {
		this.indicador = indicador;
		this.companyPrefix = companyPrefix;
		this.itemReference = itemReference;
		
		// The check digit input is indicator plus company prefix plus item reference.
		String gs1Parcial = String.format(FORMATO_GS1_PARCIAL, indicador, companyPrefix + itemReference);
		this.checkDigit = ServiceManager.getObjetoAquisicaoRemoteManager().calcularDigitoVerificadorGs1(gs1Parcial);
	}

	public String getIndicador() {
		return indicador;
	}

	public String getCompanyPrefix() {
		return companyPrefix;
	}

	public String getItemReference() {
		return itemReference;
	}
	
	public int getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Gera o Indicador, o Company Prefix, o Item Reference e o Check Digit que
	 * representam o GTIN sem o Application Identifier.
	 * 
	 * @return o GTIN sem o Application Identifier.
	 */
	public String emFormatoGs1SemAI(){
		return String.format(FORMATO_GS1_COMPLETO_SEM_AI, indicador, companyPrefix, itemReference, checkDigit);
	}
	
	/**
	 * Gera o GTIN seguindo o padrão de códigos EPC.
	 * 
	 * @return o GTIN em um formato prescrito pela nomenclatura EPC.
	 */
	public String emFormatoEpc(){
		// EPC form is prefix, a dot, then indicator joined to item reference, with no check digit.
		// For example, prefix 789, indicator 0 and reference 1234 give 789.01234.
		return String.format(FORMATO_EPC, companyPrefix, indicador, itemReference);
	}

}
