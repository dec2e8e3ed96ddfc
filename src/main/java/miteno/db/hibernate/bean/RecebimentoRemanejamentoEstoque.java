/*
 * Records one receipt against a RemanejamentoEstoque: a raw set of received items, the inclusion
 * date, the responsible Usuario, a reason, a receipt number, a remark and a
 * ComissaoRecebimentoRemanejamento. Apart from accessors, it offers the inclusion date as
 * day/month/year text and a natural order by receipt number. It does not override equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package miteno.db.hibernate.bean;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

public class RecebimentoRemanejamentoEstoque implements Serializable,Comparable<RecebimentoRemanejamentoEstoque> {

	private static final long serialVersionUID = -6382662702452187954L;
	private Integer idRecebimentoRemanejamentoEstoque;
	private RemanejamentoEstoque remanejamentoEstoque;	
	private Set itensRecebidos;
	private Date dataInclusao;	
	private Usuario usuarioResponsavel;
	private String motivo;
	private String numeroRecebimento;
	private String observacao;		
	private ComissaoRecebimentoRemanejamento comissaoRecebimentoRemanejamento;	
	
	public Integer getIdRecebimentoRemanejamentoEstoque() {
		return idRecebimentoRemanejamentoEstoque;
	}
	public void setIdRecebimentoRemanejamentoEstoque(
			Integer idRecebimentoRemanejamentoEstoque) {
		this.idRecebimentoRemanejamentoEstoque = idRecebimentoRemanejamentoEstoque;
	}
	public RemanejamentoEstoque getRemanejamentoEstoque() {
		return remanejamentoEstoque;
	}
	public void setRemanejamentoEstoque(RemanejamentoEstoque remanejamento) {
		this.remanejamentoEstoque = remanejamento;
	}
	public Set getItensRecebidos() {
		return itensRecebidos;
	}
	public void setItensRecebidos(Set itensRecebidos) {
		this.itensRecebidos = itensRecebidos;
	}
	public Date getDataInclusao() {
		return dataInclusao;
	}
	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}
	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}
	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		this.usuarioResponsavel = usuarioResponsavel;
	}
	public String getMotivo() {
		return motivo;
	}
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}
	public String getNumeroRecebimento() {
		return numeroRecebimento;
	}
	public void setNumeroRecebimento(String numeroRecebimento) {
		this.numeroRecebimento = numeroRecebimento;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}	
	public ComissaoRecebimentoRemanejamento getComissaoRecebimentoRemanejamento() {
		return comissaoRecebimentoRemanejamento;
	}
	public void setComissaoRecebimentoRemanejamento(
			ComissaoRecebimentoRemanejamento comissaoRecebimentoRemanejamento) {
		this.comissaoRecebimentoRemanejamento = comissaoRecebimentoRemanejamento;
	}		
	/**
	 * Builds a new SimpleDateFormat on each call, in the default time zone, and pads day and month
	 * to two digits, so day 5 of month 3 prints as 05/03/ followed by the four-digit year; a null
	 * date gives an empty string, never null.
	 */
	public String getDataInclusaoFormatada() {
		if (dataInclusao != null) {
			return new SimpleDateFormat("dd/MM/yyyy").format(dataInclusao);
		} else {
			return "";
		}
	}

	/**
	 * Compares receipt numbers as text, so "10" sorts before "9"; a null number on either side
	 * throws NullPointerException, and a TreeSet keeps only one of two receipts that share a
	 * number.
	 */
	@Override
	public int compareTo(RecebimentoRemanejamentoEstoque o) {		
		return getNumeroRecebimento().compareTo(o.getNumeroRecebimento());		
	}
	

}
