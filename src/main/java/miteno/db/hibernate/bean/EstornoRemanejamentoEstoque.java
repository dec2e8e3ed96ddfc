/*
 * EstornoRemanejamentoEstoque ties one RemanejamentoEstoque to a raw Set of itensEstornados, the
 * Usuario involved and a dataInclusao. It has only the implicit no-arg constructor, so every field
 * starts null and is filled through setters. equals and hashCode are not overridden, so two
 * instances are equal only when they are the same object.
 */
package miteno.db.hibernate.bean;

import auth.model.bean.Usuario;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class EstornoRemanejamentoEstoque implements Serializable {

    private static final long serialVersionUID = -6382662702452187954L;
   
    private Integer idEstornoRemanejamentoEstoque;
    
    private RemanejamentoEstoque remanejamentoEstoque;
    
    /**
     * The raw Set is returned and replaced by reference; callers share it with this object.
     */
    private Set itensEstornados;
    
    private Usuario usuario;
    
    private Date dataInclusao;

	
	

    public Integer getIdEstornoRemanejamentoEstoque() {
        return idEstornoRemanejamentoEstoque;
    }

    
    public void setIdEstornoRemanejamentoEstoque(
            Integer idEstornoRemanejamentoEstoque) {
        this.idEstornoRemanejamentoEstoque = idEstornoRemanejamentoEstoque;
    }

    
    public RemanejamentoEstoque getRemanejamentoEstoque() {
        return remanejamentoEstoque;
    }

    
    public void setRemanejamentoEstoque(RemanejamentoEstoque remanejamento) {
        this.remanejamentoEstoque = remanejamento;
    }

    
    public Set getItensEstornados() {
        return itensEstornados;
    }

    
    public void setItensEstornados(Set itensEstornados) {
        this.itensEstornados = itensEstornados;
    }

	
	public Date getDataInclusao() {
		return dataInclusao;
	}

	
	/**
	 * The Date is stored by reference, unlike Emprestimo.setDataEmprestimo, which clones its
	 * argument.
	 */
	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	
	public Usuario getUsuario() {
		return usuario;
	}

	
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	
	
}
