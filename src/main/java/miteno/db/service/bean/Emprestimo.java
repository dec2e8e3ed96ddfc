/*
 * Models a loan that can act as either an incoming or an outgoing guide. The int tipo sets the
 * direction, and tipoDeMovimentacao and getTipoGuia read it; the Integer estado code is read by
 * the separation and labeling checks. One itensEmprestimo list backs the entrada, saída and
 * movimentação item views and the total value. Volume handling, weight, stock type and item lookup
 * are handed to GuiaMovimentacaoUtils with this object passed in.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.util.GuiaMovimentacaoUtils;
import miteno.util.Utilities;

/**
 * Representa todos os tipos de empréstimos que podem existir no processo logístico.
 *
 */
public class Emprestimo implements Serializable, GuiaEntrada, GuiaSaida {

	private static final long serialVersionUID = 4215236282842949956L;

	/**
	 * Values for tipo; any other value, including the default 0 of a fresh instance, makes
	 * tipoDeMovimentacao return null and getTipoGuia throw.
	 */
	public static final int TIPO_ENTRADA = 1;
	public static final int TIPO_SAIDA = 2;

	/**
	 * Codes stored in estado: 1 and 2 belong to incoming loans, 3 to 5 to outgoing ones, and 6
	 * marks a loan being edited; getEstadoDescricao maps each to its text constant.
	 */
	public static final int ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM = 1;
	public static final int ESTADO_ENTRADA_ESTOCADA = 2;
	public static final int ESTADO_SAIDA_AGUARDANDO_DISTRIBUICAO = 3;
	public static final int ESTADO_SAIDA_EM_SEPARACAO = 4;
	public static final int ESTADO_SAIDA_DISTRIBUIDA = 5;

	//em edição
	public static final int ESTADO_EM_EDICAO = 6;

	private static final String DESCRICAO_ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM = "aguardando estocagem";
	private static final String DESCRICAO_ESTADO_ENTRADA_ESTOCADA = "estocada";
	private static final String DESCRICAO_ESTADO_SAIDA_AGUARDANDO_DISTRIBUICAO = "aguardando distribuição";
	private static final String DESCRICAO_ESTADO_SAIDA_EM_SEPARACAO = "em separação";
	private static final String DESCRICAO_ESTADO_SAIDA_DISTRIBUIDA = "distribuida";
	private static final String DESCRICAO_ESTADO_EM_EDICAO = "em edição";

	private Integer idEmprestimo;

	private int tipo;

	private OrganizacaoMilitar organizacaoMilitar;

	private Date dataEmprestimo;

	/**
	 * Boxed, so it can be null, but getEstadoDescricao, seusVolumesPodemSerEtiquetados and
	 * estaEmSeparacao unbox or dereference it, so it must be set before they run.
	 */
	private Integer estado;

	private String numeroDocumento;

	private int mes;

	private int ano;

	/**
	 * Single item list behind the entrada, saída and movimentação views and getTotalEmp; it starts
	 * null and must be set before any of those is called.
	 */
	private List<ItemEmprestimo> itensEmprestimo;

	/**
	 * Starts as an empty list rather than null; setVolumesSaida swaps in the caller's list
	 * reference without copying it.
	 */
	private List<VolumeSaida> volumesSaida = new ArrayList<>();

	private boolean jaComecouRetirarTranselevador;

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public OrganizacaoMilitar getOrganizacaoMilitar() {
		return organizacaoMilitar;
	}

	public void setOrganizacaoMilitar(OrganizacaoMilitar organizacaoMilitar) {
		this.organizacaoMilitar = organizacaoMilitar;
	}

	public Date getDataEmprestimo() {
		return dataEmprestimo;
	}

	public void setDataEmprestimo(Date dataEmprestimo) {
		this.dataEmprestimo = dataEmprestimo;
	}

	public Integer getEstado() {
		return estado;
	}

	/**
	 * True only in state 4 (em separação), the same test as estaEmSeparacao;
	 * finalizarProcessoEtiquetamentoRfid then moves the loan to state 5.
	 */
	public boolean seusVolumesPodemSerEtiquetados() {
		return getEstado().equals(ESTADO_SAIDA_EM_SEPARACAO);
	}

	public void finalizarProcessoEtiquetamentoRfid() {
		setEstado(ESTADO_SAIDA_DISTRIBUIDA);
	}

	public void setEstado(Integer estado) {
		this.estado = estado;
	}

	public Integer getIdEmprestimo() {
		return idEmprestimo;
	}

	public void setIdEmprestimo(Integer idEmprestimo) {
		this.idEmprestimo = idEmprestimo;
	}

	public List<ItemEmprestimo> getItensEmprestimo() {
		return itensEmprestimo;
	}

	public void setItensEmprestimo(List<ItemEmprestimo> itensProdutoHasEmprestimo) {
		this.itensEmprestimo = itensProdutoHasEmprestimo;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public String getNumero() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * Maps tipo 1 to ENTRADA and 2 to SAIDA; any other value falls out of the switch and yields
	 * null, so callers must handle a null result.
	 */
	public TipoMovimentacao tipoDeMovimentacao() {
		switch(this.tipo){
		case TIPO_ENTRADA:
			return TipoMovimentacao.ENTRADA;
		case TIPO_SAIDA:
			return TipoMovimentacao.SAIDA;
		}
		return null;
	}

	/**
	 * Sums quantidade times precoMedio over every item, starting from zero: items (2, 10.50) and
	 * (3, 1.00) give 21.00 + 3.00 = 24.00, and an empty list gives 0; a null quantity or price
	 * throws NullPointerException.
	 */
	public BigDecimal getTotalEmp() {
		BigDecimal valor = BigDecimal.ZERO;

		for(Iterator<ItemEmprestimo> iter = itensEmprestimo.iterator(); iter.hasNext();){

			ItemEmprestimo item =  iter.next();
			valor = valor.add(item.getQuantidade().multiply(item.getPrecoMedio()));

		}
		return valor;
	}

	/**
	 * Switching on the Integer estado unboxes it, so a null estado throws NullPointerException;
	 * codes outside 1 to 6 return an empty string.
	 */
	public String getEstadoDescricao(){
		switch(estado){
			case Emprestimo.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM:
				return DESCRICAO_ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM;
			case Emprestimo.ESTADO_ENTRADA_ESTOCADA:
				return DESCRICAO_ESTADO_ENTRADA_ESTOCADA;
			case Emprestimo.ESTADO_SAIDA_AGUARDANDO_DISTRIBUICAO:
				return DESCRICAO_ESTADO_SAIDA_AGUARDANDO_DISTRIBUICAO;
			case Emprestimo.ESTADO_SAIDA_EM_SEPARACAO:
				return DESCRICAO_ESTADO_SAIDA_EM_SEPARACAO;
			case Emprestimo.ESTADO_SAIDA_DISTRIBUIDA:
				return DESCRICAO_ESTADO_SAIDA_DISTRIBUIDA;
			case Emprestimo.ESTADO_EM_EDICAO:
				return DESCRICAO_ESTADO_EM_EDICAO;
			default:
				return "";
		}
	}

    /**
     * Copies the items into a new list typed as ItemEntrada, so adding to or removing from the
     * result leaves itensEmprestimo untouched while the item objects themselves stay shared.
     */
    public List<ItemEntrada> getItensEntrada() {
        List<ItemEntrada> result = new ArrayList<>(itensEmprestimo);
        return result;
    }

    // 2: guia de entrada por empréstimo, 3: guia de saída por empréstimo
    public byte getTipoGuia() {
        if (tipo == TIPO_ENTRADA) {
            return 2;
        } else if (tipo == TIPO_SAIDA) {
            return 3;
        } else {
            // Any other tipo, such as the default 0, ends here with an exception that carries no
            // message.
            throw new RuntimeException();
        }
    }
    
    public TipoGuiaSaida getTipoGuiaSaida(){
		return TipoGuiaSaida.EMPRESTIMO;
	}
    
	  /**
	   * Builds the message key from the enum name of getTipoGuiaSaida, which is always EMPRESTIMO
	   * here, and returns null instead of propagating any exception from the lookup.
	   */
	  public String getNomeFormatado(){
			try {
				return Utilities.getMessage("nome_guia_saida." + getTipoGuiaSaida().name());
			} catch (Exception e) {
				return null;
			}
		}
	  
	  /**
	   * Returns a fresh copy, as getItensEntrada does, so isOperacaoTranselevador hands the helper
	   * a list detached from itensEmprestimo.
	   */
	  public List<ItemSaida> getItensSaida(){
	        return new ArrayList<>(getItensEmprestimo());
	    }

    public Integer getIdGuia() {
        return getIdEmprestimo();
    }

    /**
     * Sets the distributed state (5) directly, the same end state that
     * finalizarProcessoEtiquetamentoRfid reaches through setEstado.
     */
    public void coletada() {
        this.estado = Emprestimo.ESTADO_SAIDA_DISTRIBUIDA;
    }

    public Date getDataCriacao() {
        return getDataEmprestimo();
    }

    public BigDecimal getValor() {
        return getTotalEmp();
    }

    /**
     * Compares the helper's result with TRANSELEVADOR using ==, which works because enum constants
     * are single instances.
     */
    public Boolean isOperacaoTranselevador() {
        return GuiaMovimentacaoUtils.tipoDeEstoqueDosItens(getItensSaida()) == TipoEstoque.TRANSELEVADOR;
    }

    /**
     * Unlike getItensEntrada and getItensSaida, returns the backing list itself, so changes made
     * through it alter this loan's items.
     */
    public List<? extends ItemComItemProduto> getItensMovimentacao() {
        return itensEmprestimo;
    }

    public List<VolumeSaida> getVolumesSaida() {
        return volumesSaida;
    }

    @Override
    public void setVolumesSaida(List<VolumeSaida> volumes) {
        volumesSaida = volumes;
    }

    @Override
    public void adicionarOuAtualizarVolumeSaida(VolumeSaida volume) {
        GuiaMovimentacaoUtils.adicionarOuAtualizarVolumeNaGuia(this, volume);
    }

    @Override
    public VolumeSaida proximoVolume() {
        return GuiaMovimentacaoUtils.proximoVolumeDaGuia(this);
    }

    @Override
    public VolumeSaida encontrarVolume(Integer numeroVolume) {
        return GuiaMovimentacaoUtils.encontrarVolumeDaGuia(this, numeroVolume);
    }

    @Override
    public boolean vaiParaLoja() {
        return false;
    }

    @Override
    public BigDecimal getPesoTotalItens() {
        return GuiaMovimentacaoUtils.calcularPesoTotalItens(this);
    }

    @Override
    public boolean estaEmSeparacao() {
        return this.estado.equals(Emprestimo.ESTADO_SAIDA_EM_SEPARACAO);
    }

    public boolean getJaComecouRetirarTranselevador() {
        return jaComecouRetirarTranselevador;
    }

    public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador) {
        this.jaComecouRetirarTranselevador = jaComecouRetirarTranselevador;
    }

    public boolean possuiItemProduto(ItemProduto itemProduto) {
        return GuiaMovimentacaoUtils.guiaSaidaPossuiItemProduto(this, itemProduto);
    }

}
