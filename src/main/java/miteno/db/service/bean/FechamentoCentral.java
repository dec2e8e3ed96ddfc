/*
 * Holds the central monthly closing for a mes and ano. Its BigDecimal amounts are split into entry
 * values (empenhos, loans, adjustments, nota fiscal, troca, matéria-prima) and exit values
 * (vendas, Gmp, loans, inutilização, adjustments, remanejamento, troca), alongside Siafi and Grm
 * totals and a list of ItemFechamentoCentral. Only the implicit no-argument constructor exists, so
 * every field starts null and is filled through setters. No amount is computed from the others, so
 * the class enforces no balance between entries, exits and saldoPrecoMedio.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class FechamentoCentral implements Serializable {

    private static final long serialVersionUID = 1493478726431582598L;

    private Integer idFechamentoCentral;

    /**
     * Boxed, like mes, so an unset period reads as null rather than 0.
     */
    private Integer ano;

    private Integer mes;

    /**
     * Stored as given; no method recalculates it from the entry and exit amounts below.
     */
    private BigDecimal saldoPrecoMedio;

    private BigDecimal valorEmpenhos;

    /**
     * Pairs with valorSaidaEmprestimos; the two directions are separate amounts, not a single net
     * value.
     */
    private BigDecimal valorEntradaEmprestimos;

    /**
     * Pairs with valorSaidaAjustesMovimentacao, whose accessors come first in the class.
     */
    private BigDecimal valorEntradaAjustesMovimentacao;

    /**
     * Exit amounts start here. Each is stored as given with no sign applied, so a caller netting
     * entries against exits must do the subtraction itself.
     */
    private BigDecimal valorVendas;

    private BigDecimal valorSaidaGmp;

    private BigDecimal valorSaidaEmprestimos;

    private BigDecimal valorSaidaInutilizacao;

    private BigDecimal valorSaidaAjustesMovimentacao;

    /**
     * Siafi and Grm totals are kept apart from the movement amounts; totalGrmEmTransito and
     * totalGrmPosterior are two distinct figures alongside valorGrmRecebido.
     */
    private BigDecimal totalSiafi;

    private BigDecimal totalGrmEmTransito;

    private BigDecimal totalGrmPosterior;

    /**
     * Exit-only amount; no field records a matching remanejamento entry.
     */
    private BigDecimal valorSaidaRemanejamento;

    /**
     * Entry amount with no exit counterpart.
     */
    private BigDecimal valorEntradaNotaFiscal;

    private BigDecimal valorGrmRecebido;

    /**
     * Stored separately from totalSiafi; nothing here applies it to that total.
     */
    private BigDecimal valorAjusteSiafi;

    /**
     * Item breakdown of the closing; the getter returns this same list reference, so changes made
     * through it alter this object's items.
     */
    private List<ItemFechamentoCentral> itensFechamento;

    /**
     * The entry and exit troca amounts, like the loan and adjustment pairs, are held as two
     * separate fields.
     */
    private BigDecimal valorEntradaTroca;

    private BigDecimal valorSaidaTroca;
    
    /**
     * Entry-only amount with no exit counterpart; null until setValorEntradaMateriaPrima is
     * called.
     */
    private BigDecimal valorEntradaMateriaPrima;

    public BigDecimal getValorSaidaAjustesMovimentacao() {
        return valorSaidaAjustesMovimentacao;
    }

    public void setValorSaidaAjustesMovimentacao(BigDecimal valorSaidaAjustesMovimentacao) {
        this.valorSaidaAjustesMovimentacao = valorSaidaAjustesMovimentacao;
    }

    public Integer getAno() {
        return ano;
    }

    public void setAno(Integer ano) {
        this.ano = ano;
    }

    public Integer getIdFechamentoCentral() {
        return idFechamentoCentral;
    }

    public void setIdFechamentoCentral(Integer idFechamentoCentral) {
        this.idFechamentoCentral = idFechamentoCentral;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    /**
     * @return the saldoPrecoMedio
     */
    public BigDecimal getSaldoPrecoMedio() {
        return saldoPrecoMedio;
    }

    /**
     * @param saldoPrecoMedio the saldoPrecoMedio to set
     */
    public void setSaldoPrecoMedio(BigDecimal saldoPrecoMedio) {
        this.saldoPrecoMedio = saldoPrecoMedio;
    }


    /**
     * @return the valorEntradaAjustesMovimentacao
     */
    public BigDecimal getValorEntradaAjustesMovimentacao() {
        return valorEntradaAjustesMovimentacao;
    }

    /**
     * @param valorAjustesMovimentacao the valorEntradaAjustesMovimentacao to set
     */
    public void setValorEntradaAjustesMovimentacao(BigDecimal valorAjustesMovimentacao) {
        // Writes valorEntradaAjustesMovimentacao despite the shorter parameter name.
        this.valorEntradaAjustesMovimentacao = valorAjustesMovimentacao;
    }

    /**
     * @return the valorEmpenhos
     */
    public BigDecimal getValorEmpenhos() {
        return valorEmpenhos;
    }

    /**
     * @param valorEmpenhos the valorEmpenhos to set
     */
    public void setValorEmpenhos(BigDecimal valorEmpenhos) {
        this.valorEmpenhos = valorEmpenhos;
    }

    /**
     * @return the valorEntradaEmprestimos
     */
    public BigDecimal getValorEntradaEmprestimos() {
        return valorEntradaEmprestimos;
    }

    /**
     * @param valorEntradaEmprestimos the valorEntradaEmprestimos to set
     */
    public void setValorEntradaEmprestimos(BigDecimal valorEntradaEmprestimos) {
        this.valorEntradaEmprestimos = valorEntradaEmprestimos;
    }

    /**
     * @return the valorSaidaEmprestimos
     */
    public BigDecimal getValorSaidaEmprestimos() {
        return valorSaidaEmprestimos;
    }

    /**
     * @param valorSaidaEmprestimos the valorSaidaEmprestimos to set
     */
    public void setValorSaidaEmprestimos(BigDecimal valorSaidaEmprestimos) {
        this.valorSaidaEmprestimos = valorSaidaEmprestimos;
    }

    /**
     * @return the valorSaidaGmp
     */
    public BigDecimal getValorSaidaGmp() {
        return valorSaidaGmp;
    }

    /**
     * @param valorSaidaGmp the valorSaidaGmp to set
     */
    public void setValorSaidaGmp(BigDecimal valorSaidaGmp) {
        this.valorSaidaGmp = valorSaidaGmp;
    }

    /**
     * @return the valorSaidaInutilizacao
     */
    public BigDecimal getValorSaidaInutilizacao() {
        return valorSaidaInutilizacao;
    }

    /**
     * @param valorSaidaInutilizacao the valorSaidaInutilizacao to set
     */
    public void setValorSaidaInutilizacao(BigDecimal valorSaidaInutilizacao) {
        this.valorSaidaInutilizacao = valorSaidaInutilizacao;
    }

    /**
     * @return the valorVendas
     */
    public BigDecimal getValorVendas() {
        return valorVendas;
    }

    /**
     * @param valorVendas the valorVendas to set
     */
    public void setValorVendas(BigDecimal valorVendas) {
        this.valorVendas = valorVendas;
    }

    /**
     * @return the totalSiafi
     */
    public BigDecimal getTotalSiafi() {
        return totalSiafi;
    }

    /**
     * @param totalSiafi the totalSiafi to set
     */
    public void setTotalSiafi(BigDecimal totalSiafi) {
        this.totalSiafi = totalSiafi;
    }

    /**
     *
     * @return itensFechamento
     */
    public List<ItemFechamentoCentral> getItensFechamento() {
        return itensFechamento;
    }

    /**
     *
     * @param itensFechamento
     */
    public void setItensFechamento(List<ItemFechamentoCentral> itensFechamento) {
        // Keeps the caller's list reference rather than copying it.
        this.itensFechamento = itensFechamento;
    }

    public BigDecimal getTotalGrmEmTransito() {
        return totalGrmEmTransito;
    }

    public void setTotalGrmEmTransito(BigDecimal totalGrmEmTransito) {
        this.totalGrmEmTransito = totalGrmEmTransito;
    }

    public BigDecimal getTotalGrmPosterior() {
        return totalGrmPosterior;
    }

    public void setTotalGrmPosterior(BigDecimal totalGrmPosterior) {
        this.totalGrmPosterior = totalGrmPosterior;
    }

    public BigDecimal getValorSaidaRemanejamento() {
        return valorSaidaRemanejamento;
    }

    public void setValorSaidaRemanejamento(BigDecimal valorSaidaRemanejamento) {
        this.valorSaidaRemanejamento = valorSaidaRemanejamento;
    }

    public BigDecimal getValorEntradaNotaFiscal() {
        return valorEntradaNotaFiscal;
    }

    public void setValorEntradaNotaFiscal(BigDecimal valorEntradaNotaFiscal) {
        this.valorEntradaNotaFiscal = valorEntradaNotaFiscal;
    }

    public BigDecimal getValorGrmRecebido() {
        return valorGrmRecebido;
    }

    public void setValorGrmRecebido(BigDecimal valorGrmRecebido) {
        this.valorGrmRecebido = valorGrmRecebido;
    }

    public BigDecimal getValorAjusteSiafi() {
        return valorAjusteSiafi;
    }

    public void setValorAjusteSiafi(BigDecimal valorAjusteSiafi) {
        this.valorAjusteSiafi = valorAjusteSiafi;
    }

    public BigDecimal getValorEntradaTroca() {
        return valorEntradaTroca;
    }

    public void setValorEntradaTroca(BigDecimal valorEntradaTroca) {
        this.valorEntradaTroca = valorEntradaTroca;
    }

    public BigDecimal getValorSaidaTroca() {
        return valorSaidaTroca;
    }

    public void setValorSaidaTroca(BigDecimal valorSaidaTroca) {
        this.valorSaidaTroca = valorSaidaTroca;
    }

    public BigDecimal getValorEntradaMateriaPrima() {
        return valorEntradaMateriaPrima;
    }

    public void setValorEntradaMateriaPrima(BigDecimal valorEntradaMateriaPrima) {
        this.valorEntradaMateriaPrima = valorEntradaMateriaPrima;
    }
}
