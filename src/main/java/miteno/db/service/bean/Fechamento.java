/*
 * Records the monthly closing of a Loja, identified by mes and ano, as a set of BigDecimal totals
 * plus three signatory names. The constructor fills only the id, the period, saldo, the two sales
 * figures, recebimentos and loja. Every other total and name starts null and must be set
 * separately. No total is computed from the others inside this class.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Fechamento implements Serializable {

    private static final long serialVersionUID = -7669240997468940097L;

    private Integer idFechamento;

    private Integer ano;

    private Integer mes;

    private BigDecimal saldo;

    /**
     * Cash and installment sales are kept as two amounts, and the class never adds them together.
     */
    private BigDecimal vendasAVista;

    private BigDecimal vendasParceladas;

    private BigDecimal recebimentos;

    /**
     * Kept separate from totalRemanejamentoRecebimento; the two fields have independent accessors,
     * and nothing links their values.
     */
    private BigDecimal totalRemanejamentoRecebidoSdab;

    private Loja loja;

    /**
     * Plain name strings, stored as given and null until set; the constructor does not fill them.
     */
    private String chefeLoja;

    private String controleInterno;

    private String agenteDiretor;

    /**
     * Entry and exit adjustments are stored as two separate amounts, each with its own setter.
     */
    private BigDecimal ajustesEntrada;

    private BigDecimal ajustesSaida;

    private BigDecimal totalRemanejamentoRecebimento;

    private BigDecimal totalEstoque;

    /**
     * Null until set; the constructor has no parameter for it, nor for valorDescontoVenda.
     */
    private BigDecimal vendasOM;

    private BigDecimal valorDescontoVenda;

	/**
	 * The parameter order puts mes before ano, the reverse of the field declaration order, so
	 * positional callers must pass the month second.
	 */
	public Fechamento(Integer idFechamento, Integer mes, Integer ano, BigDecimal saldo,
			BigDecimal vendasAVista, BigDecimal vendasParceladas,
			BigDecimal recebimentos, Loja loja) {

            this.idFechamento = idFechamento;
            this.mes = mes;
            this.ano = ano;
            this.saldo = saldo;
            this.vendasAVista = vendasAVista;
            this.vendasParceladas = vendasParceladas;
            this.recebimentos = recebimentos;
            this.loja = loja;
	}

        /**
         * Leaves every field null, including loja and the period.
         */
        public Fechamento() {
	}

	public BigDecimal getSaldo() {
		return saldo;
	}

	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}

	public BigDecimal getVendasAVista() {
		return vendasAVista;
	}

	public void setVendasAVista(BigDecimal vendasAVista) {
		this.vendasAVista = vendasAVista;
	}

	public BigDecimal getVendasParceladas() {
		return vendasParceladas;
	}

	public void setVendasParceladas(BigDecimal vendasParceladas) {
		this.vendasParceladas = vendasParceladas;
	}

	public BigDecimal getRecebimentos() {
		return recebimentos;
	}

	public void setRecebimentos(BigDecimal recebimentos) {
		this.recebimentos = recebimentos;
	}

    public BigDecimal getTotalRemanejamentoRecebidoSdab() {
        return totalRemanejamentoRecebidoSdab;
    }

    /**
     * The parameter name differs from the field, but this setter writes
     * totalRemanejamentoRecebidoSdab.
     */
    public void setTotalRemanejamentoRecebidoSdab(BigDecimal valorRemanejamento) {
        this.totalRemanejamentoRecebidoSdab = valorRemanejamento;
    }

	public Loja getLoja() {
		return loja;
	}

	public void setLoja(Loja loja) {
		this.loja = loja;
	}

        public Integer getAno() {
            return ano;
        }

        public void setAno(Integer ano) {
            this.ano = ano;
        }

        public Integer getIdFechamento() {
            return idFechamento;
        }

        public void setIdFechamento(Integer idFechamento) {
            this.idFechamento = idFechamento;
        }

        public Integer getMes() {
            return mes;
        }

        public void setMes(Integer mes) {
            this.mes = mes;
        }

        public String getAgenteDiretor() {
            return agenteDiretor;
        }

        public void setAgenteDiretor(String agenteDiretor) {
            this.agenteDiretor = agenteDiretor;
        }

        public String getChefeLoja() {
            return chefeLoja;
        }

        public void setChefeLoja(String chefeLoja) {
            this.chefeLoja = chefeLoja;
        }

        public String getControleInterno() {
            return controleInterno;
        }

        public void setControleInterno(String controleInterno) {
            this.controleInterno = controleInterno;
        }

        public BigDecimal getAjustesEntrada() {
            return ajustesEntrada;
        }

        /**
         * Writes ajustesEntrada; the parameter name differs from the field.
         */
        public void setAjustesEntrada(BigDecimal valorAjusteEntrada) {
            this.ajustesEntrada = valorAjusteEntrada;
        }

        public BigDecimal getAjustesSaida() {
            return ajustesSaida;
        }

        public void setAjustesSaida(BigDecimal valorAjusteSaida) {
            this.ajustesSaida = valorAjusteSaida;
        }

        public BigDecimal getTotalRemanejamentoRecebimento() {
            return totalRemanejamentoRecebimento;
        }

        public void setTotalRemanejamentoRecebimento(BigDecimal totalRemanejamentoRecebimento) {
            this.totalRemanejamentoRecebimento = totalRemanejamentoRecebimento;
        }

        public BigDecimal getTotalEstoque() {
            return totalEstoque;
        }

        public void setTotalEstoque(BigDecimal totalEstoque) {
            this.totalEstoque = totalEstoque;
        }

    /**
     * @return the vendasOM
     */
    public BigDecimal getVendasOM() {
        return vendasOM;
    }

    /**
     * @param vendasOM the vendasOM to set
     */
    public void setVendasOM(BigDecimal vendasOM) {
        this.vendasOM = vendasOM;
    }

    /**
     * @return the valorDescontoVenda
     */
    public BigDecimal getValorDescontoVenda() {
        return valorDescontoVenda;
    }
    /**
     * @param valorDescontoVenda the valorDescontoVenda to set
     */
    public void setValorDescontoVenda(BigDecimal valorDescontoVenda) {
        this.valorDescontoVenda = valorDescontoVenda;
    }
}
