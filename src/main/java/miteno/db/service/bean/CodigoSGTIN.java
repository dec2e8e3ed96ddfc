package miteno.db.service.bean;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import miteno.db.hibernate.bean.SGTINSequence;
import miteno.db.hibernate.bean.Sequence;
import miteno.db.service.ServiceManager;

public class CodigoSGTIN {

	/**
	 * POJO que contém os campos referentes a um código SGTIN (Serialized Global Trade Item
	 * Number), bem como métodos que geram o código SGTIN por completo em um formato
	 * apropriado.
	 * 
	 */

	// constantes para formatação de valores podendo ser acessadas sem a necessidade
	// de instanciar um objeto dessa classe.
	public static final String INDICADOR_PADRAO = "0";
	/**
	 * Pads the serial to at least twelve digits with no grouping, so 42 becomes 000000000042.
	 */
	public static final String MASCARA_SERIALIZACAO = "{0,number,000000000000}";
	public static final String FORMATO_GS1_PARCIAL = "%s%s";
	/**
	 * The serial follows a literal 21 placed after the check digit. The full format adds a leading
	 * 01 as well.
	 */
	public static final String FORMATO_GS1_COMPLETO_SEM_AI = "%s%s%s%s21%s";
	public static final String FORMATO_GS1_COMPLETO = "01%s%s%s%s21%s";
	public static final String FORMATO_EPC = "%s.%s%s.%s";

	/**
	 * Primeiro dígito do código, que distingue níveis de empacotamento.
	 * Equivalente ao atributo Indicador levando em consideração a definição 
	 * feita para classe {@link CodigoGTIN}.
	 */
	private final String indicador;

	/**
	 * Número gerado pela organização regulamentadora GS1, responsável por definir
	 * um padrão na utilização dos códigos globais.
	 */
	private final String companyPrefix;

	/**
	 * Código numérico alocado para a embalagem, gerado pelo próprio usuário.
	 * Equivalente ao atributo Item Reference definido para 
	 * classe {@link CodigoGTIN}.
	 */
	private final String itemReference;

	/**
	 * Código corretor de erro utilizado no próprio código de barras, para
	 * permitir que o aparelho leitor identifique erros de validação do código.
	 */
	private final int checkDigit;
	
	/**
	 * Número de série do item.
	 */
	private String numeroSerial;

	/**
	 * The check digit comes from indicator, prefix and item reference, as the GTIN's does, so every
	 * serial of the same product shares it.
	 */
	public CodigoSGTIN(String indicador, String companyPrefix, String itemReference, String numeroSerial) {
		this.indicador = indicador;
		this.companyPrefix = companyPrefix;
		this.itemReference = itemReference;
		this.numeroSerial = numeroSerial;
		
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
	 * The serial is the only field that can change after construction. The GS1 and EPC strings
	 * reflect the current value.
	 */
	public void setNumeroSerial(String numeroSerial) {
		this.numeroSerial = numeroSerial;
	}

	public String getNumeroSerial() {
		return numeroSerial;
	}

	/**
	 * Gera o Indicador, o Company Prefix, o Item Reference, o Check Digit e o
	 * número serial que representam o SGTIN sem o Application Identifier.
	 * 
	 * @return o SGTIN sem o Application Identifier.
	 */
	public String emFormatoGs1SemAI(){
		return String.format(FORMATO_GS1_COMPLETO_SEM_AI, indicador, companyPrefix, itemReference, checkDigit, numeroSerial);
	}
	
	/**
	 * Gera o SGTIN em um formato padrão.
	 * 
	 * @return SGTIN em um formato padrão.
	 */
	public String emFormatoGs1(){
		return String.format(FORMATO_GS1_COMPLETO, indicador, companyPrefix, itemReference, checkDigit, numeroSerial);
	}
	
	/**
	 * Gera o SGTIN seguindo o padrão de códigos EPC.
	 * 
	 * @return o SGTIN em um formato prescrito pela nomenclatura EPC.
	 */
	public String emFormatoEpc(){
		// For example, prefix 789, indicator 0, reference 1234 and serial 000000000042 give
		// 789.01234.000000000042.
		return String.format(FORMATO_EPC, companyPrefix, indicador, itemReference, numeroSerial);
	}
	
	/**
	 * Retorna o GTIN associado a esse código SGTIN.
	 * 
	 * @return o GTIN associado a esse código SGTIN.
	 */
	public CodigoGTIN getPorcaoGtin() {
		// Builds a new GTIN, which recomputes its check digit through another remote call.
		return new CodigoGTIN(indicador, companyPrefix, itemReference);
	}

	/**
	 * Retorna códigos SGTIN com número de serial sequenciais de acordo com a
	 * quantidade informada, levando em consideração o itemProduto.
	 * 
	 * @param itemSaida - Item de guia de saída do qual se deseja obter os
	 *            códigos. Não pode ser {@code null}.
	 * @param quantidade - Número de códigos SGTIN a serem gerados.
	 * @return os códigos SGTIN obtidos.
	 */
	public static List<CodigoSGTIN> construirCodigosComDadosDoSistema(ItemSaida itemSaida,
			int quantidade) {
		// itemSaida must not be null, because its ItemProduto is read immediately.
		return construirCodigosComDadosDoSistema(itemSaida.getItemProduto(), quantidade);
	}

	/**
	 * Retorna códigos SGTIN com número de serial sequenciais de acordo com a
	 * quantidade informada, levando em consideração o itemReference do 
	 * itemProduto.
	 * 
	 * @param itemProduto - ItemProduto do qual se deseja obter os
	 *            códigos.
	 * @param quantidade - Número de códigos SGTIN a serem gerados.
	 * @return os códigos SGTIN obtidos.
	 */
	public static List<CodigoSGTIN> construirCodigosComDadosDoSistema(ItemProduto itemProduto,
			int quantidade) {
		Sequence sgtinSequence = new SGTINSequence();
		List<CodigoSGTIN> codigos = new ArrayList<CodigoSGTIN>();
		String numeroSerial;
		
		CodigoGTIN gtin = new CodigoGTIN(itemProduto.getItemReferenceSdabFormatado());
		
		// Each code advances the sequence once, so serials follow the sequence order. A quantity
		// of zero or less returns an empty list without touching the sequence. N codes cost N+1
		// remote check digit calls.
		for (int i = 1; i <= quantidade; i++) {
			numeroSerial = MessageFormat.format(MASCARA_SERIALIZACAO, sgtinSequence.avancarValorRetornando());
			codigos.add(new CodigoSGTIN(gtin.getIndicador(), gtin.getCompanyPrefix(), 
					  gtin.getItemReference(), numeroSerial));
		}
		
		return codigos;
	}
	
}
