/*
 * Holds one empenho item as a report row. The constructor copies the product code, description,
 * unit, unit price, quantity and balance from an EmpenhoProduto, and the getters derive values
 * from these copies. The used part is quantity minus balance, and each money value multiplies a
 * quantity by the unit price before Formatador formats it.
 */
package miteno.sisubweb.business.bean;

import base.util.Formatador;

import java.math.BigDecimal;

import miteno.db.service.bean.EmpenhoProduto;
import miteno.util.Utilities;

public class ItemEmpenhoRelatorioVO {

	/**
	 * Kept so quantity text can be formatted per product; setEmpenhoProdutoVO replaces it without
	 * refreshing the copied fields.
	 */
	private EmpenhoProduto empenhoProdutoVO;
		
	private String codigoProduto;
	private String descricao;
	private String unidade;
	private BigDecimal valorUnitario;
	private BigDecimal quantidadeEmpenhada;
	private BigDecimal saldoItem;
	/**
	 * Not filled by the constructor, so it stays null until setEmbalagemCompleta is called.
	 */
	private String embalagemCompleta;
	private String descricaoCompleta;

	public String getDescricaoCompleta() {
		return descricaoCompleta;
	}

	public BigDecimal getQuantidadeEmpenhada() {
		return quantidadeEmpenhada;
	}

	public void setQuantidadeEmpenhada(BigDecimal quantidadeEmpenhada) {
		this.quantidadeEmpenhada = quantidadeEmpenhada;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}
	
	public void setCodigoProduto(String codigoProduto) {
		this.codigoProduto = codigoProduto;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setEmpenhoProdutoVO(EmpenhoProduto empenhoProdutoVO) {
		this.empenhoProdutoVO = empenhoProdutoVO;
	}

	public void setSaldoItem(BigDecimal saldoItem) {
		this.saldoItem = saldoItem;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}
	
	/**
	 * The source, its product and the product's unit must all be non-null, or construction stops
	 * with a NullPointerException.
	 */
	public ItemEmpenhoRelatorioVO(EmpenhoProduto empenhoProdutoVO){
		this.empenhoProdutoVO = empenhoProdutoVO;
		
		this.codigoProduto = empenhoProdutoVO.getProduto().getCodigoFormatado();
		this.descricao = empenhoProdutoVO.getProduto().getDescricao();
		this.unidade = empenhoProdutoVO.getProduto().getUnidade().getDescription();
		// Example: description "Arroz" and abbreviation "kg" give "Arroz (kg)".
		this.descricaoCompleta = empenhoProdutoVO.getProduto().getDescricao() + " (" + empenhoProdutoVO.getProduto().getUnidade().getAbbreviation() + ")";
		this.valorUnitario = empenhoProdutoVO.getValor();
		this.quantidadeEmpenhada = empenhoProdutoVO.getQtdeRecebida();
		this.saldoItem = empenhoProdutoVO.getQtdeSaldo();
	}
	
	public String getCodigoProduto() {
		return codigoProduto;
	}

	public String getDescricao() {
		return descricao;
	}

	public EmpenhoProduto getEmpenhoProdutoVO() {
		return empenhoProdutoVO;
	}

	public BigDecimal getQtdRecebidaOuAnulada(){
		// Example: quantity 10 and balance 3 give 7. The setters accept null, and a null operand
		// here throws NullPointerException.
		return this.quantidadeEmpenhada.subtract(this.saldoItem);
	}
	
	public String getQuantidadeEmpenhadaStr() {
		return Utilities.quantidadeFormatada(this.quantidadeEmpenhada, empenhoProdutoVO.getProduto());
	}
	
	public BigDecimal getSaldoItem() {
		return saldoItem;
	}
	
	public String getUnidade() {
		return unidade;
	}

	public String getValorEmpenhado(){
		// Both operands keep their full precision in the multiplication.
		return Formatador.formatar(this.quantidadeEmpenhada.multiply(this.valorUnitario));
	}
	
	/**
	 * Money still open on the item, e.g. balance 3 times price 2.50 gives 7.50 before formatting.
	 */
	public String getValorSaldoitem(){
		return Formatador.formatar(this.saldoItem.multiply(this.valorUnitario));
	}
	
	public String getValorTotalRecebidoOuAnuladoStr() {
		// Same value as getValorTotalRecebidoOuAnulado, formatted as text.
		return Formatador.formatar(this.getQtdRecebidaOuAnulada().multiply(valorUnitario));
	}
	
	public BigDecimal getValorTotalRecebidoOuAnulado() {
		return this.getQtdRecebidaOuAnulada().multiply(valorUnitario);
	}
	
	public String getValorUnitarioStr() {
		// The unit price goes through the product's quantity formatter, just as
		// getQuantidadeEmpenhadaStr does.
		return Utilities.quantidadeFormatada(valorUnitario, empenhoProdutoVO.getProduto());
	}

	public String getEmbalagemCompleta() {
		return embalagemCompleta;
	}

	public void setEmbalagemCompleta(String embalagemCompleta) {
		this.embalagemCompleta = embalagemCompleta;
	}
}
