/*
 * Holds one stock reallocation for a store: its period, reason, status, a raw set of reallocation
 * items and the lists of receipts and reversals tied to it. receber and estornar only overwrite
 * the status. The constructor starts both lists empty, so callers can add to them at once.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.EstornoRemanejamentoEstoque;
import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;

public class RemanejamentoEstoque implements Serializable {

    private static final long serialVersionUID = 3832320070899835139L;

    private Integer idRemanejamentoEstoque;

    private Integer mes;

    private Integer ano;

    private Date dataInclusao;

    private Loja loja;

    /**
     * Raw Set, so the type of its elements is not checked at compile time; it stays null until
     * set.
     */
    private Set itensRemanejamento;

    private String mensagemSiafi;

    private MotivoRemanejamento motivo;

    /**
     * Null until set; receber and estornar overwrite it without checking the current value.
     */
    private StatusRemanejamento status;

    private List<RecebimentoRemanejamentoEstoque> recebimentos;
    
    private List<EstornoRemanejamentoEstoque> estornos;
    
    /**
     * Starts both lists empty so callers can add at once; the setters can still replace them with
     * null.
     */
    public RemanejamentoEstoque() {
        recebimentos = new ArrayList<RecebimentoRemanejamentoEstoque>();
        estornos = new ArrayList<EstornoRemanejamentoEstoque>();
    }

    public Integer getAno() {
        return ano;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public Integer getIdRemanejamentoEstoque() {
        return idRemanejamentoEstoque;
    }

    public Set getItensRemanejamento() {
        return itensRemanejamento;
    }

    public Integer getMes() {
        return mes;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public void setIdRemanejamentoEstoque(Integer idRemanejamentoEstoque) {
        this.idRemanejamentoEstoque = idRemanejamentoEstoque;
    }

    public void setItensRemanejamento(Set itensRemanejamento) {
        this.itensRemanejamento = itensRemanejamento;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Loja getLoja() {
        return loja;
    }

    public void setLoja(Loja loja) {
        this.loja = loja;
    }

    public String getMensagemSiafi() {
        return mensagemSiafi;
    }

    public void setMensagemSiafi(String mensagemSiafi) {
        this.mensagemSiafi = mensagemSiafi;
    }

    public MotivoRemanejamento getMotivo() {
        return motivo;
    }

    public void setMotivo(MotivoRemanejamento motivo) {
        this.motivo = motivo;
    }

    public StatusRemanejamento getStatus() {
        return status;
    }

    public void setStatus(StatusRemanejamento status) {
        this.status = status;
    }

    public List<RecebimentoRemanejamentoEstoque> getRecebimentos() {
        return recebimentos;
    }

    public void setRecebimentos(List<RecebimentoRemanejamentoEstoque> recebimentos) {
        this.recebimentos = recebimentos;
    }
    
    public void receber(){
        status = StatusRemanejamento.RECEBIDO;
    }

    public void estornar() {
        status = StatusRemanejamento.ESTORNADO;
    }
    
    public List<EstornoRemanejamentoEstoque> getEstornos() {
        return estornos;
    }

    public void setEstornos(List<EstornoRemanejamentoEstoque> estornos) {
        this.estornos = estornos;
    }
}
