package miteno.db.service.bean;

import miteno.db.service.ServiceManager;

public class CodigoGLN {

	/**
	 * POJO que contém os campos referentes a um código GLN (Global Location
	 * Number), bem como um método que gera o código GLN por completo em um
	 * formato apropriado.
	 * 
	 */

	// constantes para formatação de valores podendo ser acessadas sem a necessidade
	// de instanciar um objeto dessa classe.
	public static final String FORMATO_GS1_PARCIAL = "%s%s";
	public static final String FORMATO_GS1_COMPLETO = "410%s%s%s";

	/**
	 * Número gerado pela organização regulamentadora GS1, responsável por definir
	 * um padrão na utilização dos códigos globais.
	 */
	private final String companyPrefix;

	/**
	 * Código numérico alocado pelo próprio indivíduo ou empresa.
	 */
	private final String codigoLocalizacao;

	/**
	 * Código corretor de erro utilizado no próprio código de barras, para
	 * permitir que o aparelho leitor identifique erros de validação do código.
	 */
	private final int checkDigit;

	/**
	 * The check digit is stored as given and not checked against the prefix and location code.
	 */
	public CodigoGLN(String companyPrefix, String codigoLocalizacao, int checkDigit) {
		this.companyPrefix = companyPrefix;
		this.codigoLocalizacao = codigoLocalizacao;
		this.checkDigit = checkDigit;
	}

	public String getCompanyPrefix() {
		return companyPrefix;
	}

	public String getCodigoLocalizacao() {
		return codigoLocalizacao;
	}

	public int getCheckDigit() {
		return checkDigit;
	}

	/**
	 * Gera o código GLN em um formato padrão.
	 * 
	 * @return Código GLN em um formato padrão.
	 */
	public String emFormatoGs1() {
		// The full form puts the literal 410 in front of the prefix, the location code and the
		// check digit. The int check digit is printed in decimal.
		return String.format(FORMATO_GS1_COMPLETO, companyPrefix, codigoLocalizacao, checkDigit);
	}

	/**
	 * Retorna um código GLN usando o company prefix alocado para a SDAB.
	 * 
	 * @param loja Loja da qual se deseja obter o código; não pode ser {@code null}.
	 * @return O código GLN obtido.
	 */
	public static final CodigoGLN construirComDadosDoSistema(Loja loja) {
		String companyPrefix = ServiceManager.getUtilitiesService().getCompanyPrefixSdab();
		String codigoLocalizacaoGln = loja.getCodigoLocalizacaoGln();

		// The check digit is computed over prefix plus location code only, without the leading
		// 410.
		String glnParcial = String.format(CodigoGLN.FORMATO_GS1_PARCIAL, companyPrefix, codigoLocalizacaoGln);

		int checkDigit = ServiceManager.getObjetoAquisicaoRemoteManager().calcularDigitoVerificadorGs1(glnParcial);

		return new CodigoGLN(companyPrefix, codigoLocalizacaoGln, checkDigit);
	}

}
