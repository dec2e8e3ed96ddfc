/*
 * Holds one distributor record: an id, four officer names as strings, three Posto references, a
 * four-slot receiving committee (a name, a boletim and a date per slot), a link to a
 * ComissaoRecebimentoRemanejamentoDistribuidora, and address and contact data. Identity rests on
 * idDistribuidora alone, which is shared by toString, equals and hashCode. Every other field is a
 * plain get/set pair with no checks. The no-argument constructor leaves every field null. The
 * other two constructors fill only the id, the Posto references and, in the full form, the officer
 * names.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import miteno.common.db.hibernate.bean.Posto;

/**
 * Distribuidora entity.
 */
public class Distribuidora implements Serializable {

    // Fields    

	private static final long serialVersionUID = -7246494417008844177L;
	/**
	 * equals, hashCode and toString read only this field. Changing it after the object has been
	 * added to a hash-based set or map leaves the object under its old hash, where lookups no
	 * longer find it.
	 */
	private Integer idDistribuidora;	
    private String controleInterno;
    private String agenteDiretor;
    private String chefe;
    private String caixa;
    /**
     * Three Posto references, one for each of agenteDiretor, controleInterno and chefe. Each is
     * set separately from the matching name string, and nothing here keeps a name and its Posto
     * consistent.
     */
    private Posto postoByIdPostoAgenteDiretor;
    private Posto postoByIdPostoControleInterno;
    private Posto postoByIdPostoChefe;
    
    /**
     * chefeComissaoRecebimento and membro1 to membro3 are four committee slots. Each slot pairs
     * with a boletim field and a date field below by name only, and each of the three is set on
     * its own.
     */
    private String chefeComissaoRecebimento;
    private String membro1;
    private String membro2;
    private String membro3;
    /**
     * No constructor fills this. It is reached only through its setter, whose parameter carries a
     * different name.
     */
    private ComissaoRecebimentoRemanejamentoDistribuidora comissaoRecebimentoRemanejamentoDistribuidora;
  
    /**
     * No constructor sets these address and contact fields, so they stay null until a setter is
     * called. None of them takes part in equals or hashCode.
     */
    private String nome;
    private String cnpj;
    private String endereco;
    private String bairro;
    private String cidade;
    private String estado;
    private String cep;
    private String email;
    private String telefone;
    private String inscricaoMunicipal;
   
  
    private String boletimChefeComissao;
    private String boletimMembro1;
    private String boletimMembro2;
    private String boletimMembro3;
  
    private Date dataChefeComissao;
    private Date dataMembro1;
    private Date dataMembro2;
    private Date dataMembro3;
    
    public String getBoletimChefeComissao() {
		return boletimChefeComissao;
	}

	public void setBoletimChefeComissao(String boletimChefeComissao) {
		this.boletimChefeComissao = boletimChefeComissao;
	}

	public String getBoletimMembro1() {
		return boletimMembro1;
	}

	public void setBoletimMembro1(String boletimMembro1) {
		this.boletimMembro1 = boletimMembro1;
	}

	public String getBoletimMembro2() {
		return boletimMembro2;
	}

	public void setBoletimMembro2(String boletimMembro2) {
		this.boletimMembro2 = boletimMembro2;
	}

	public String getBoletimMembro3() {
		return boletimMembro3;
	}

	public void setBoletimMembro3(String boletimMembro3) {
		this.boletimMembro3 = boletimMembro3;
	}

	public Date getDataChefeComissao() {
		return dataChefeComissao;
	}

	public void setDataChefeComissao(Date dataChefeComissao) {
		this.dataChefeComissao = dataChefeComissao;
	}

	public Date getDataMembro1() {
		return dataMembro1;
	}

	public void setDataMembro1(Date dataMembro1) {
		this.dataMembro1 = dataMembro1;
	}

	public Date getDataMembro2() {
		return dataMembro2;
	}

	public void setDataMembro2(Date dataMembro2) {
		this.dataMembro2 = dataMembro2;
	}

	public Date getDataMembro3() {
		return dataMembro3;
	}

	public void setDataMembro3(Date dataMembro3) {
		this.dataMembro3 = dataMembro3;
	}

	/** full constructor */
    public Distribuidora(Integer idDistribuidora, String controleInterno,
			String agenteDiretor, String chefe, String caixa,
			Posto PostoByIdPostoAgenteDiretor,
			Posto PostoByIdPostoControleInterno, Posto PostoByIdPostoChefe) {
		// The name strings arrive as controleInterno, agenteDiretor, chefe, caixa, but the Posto
		// arguments arrive as agenteDiretor, controleInterno, chefe. Callers must keep that
		// different order or the two Postos get swapped.
		super();
		this.idDistribuidora = idDistribuidora;
		this.controleInterno = controleInterno;
		this.agenteDiretor = agenteDiretor;
		this.chefe = chefe;
		this.caixa = caixa;
		this.postoByIdPostoAgenteDiretor = PostoByIdPostoAgenteDiretor;
		this.postoByIdPostoControleInterno = PostoByIdPostoControleInterno;
		this.postoByIdPostoChefe = PostoByIdPostoChefe;
	}
    

	/**
	 * Every field, the id included, starts null. Objects built this way compare equal to each
	 * other until their ids are set.
	 */
	public Distribuidora() {
		super();
	}
	
    /** minimal constructor */
    public Distribuidora(Integer idDistribuidora,
			Posto PostoByIdPostoAgenteDiretor,
			Posto PostoByIdPostoControleInterno, Posto PostoByIdPostoChefe) {
		// The four name strings, caixa among them, and all later fields are left null.
		super();
		this.idDistribuidora = idDistribuidora;		
		this.postoByIdPostoAgenteDiretor = PostoByIdPostoAgenteDiretor;
		this.postoByIdPostoControleInterno = PostoByIdPostoControleInterno;
		this.postoByIdPostoChefe = PostoByIdPostoChefe;
	}

    // Property accessors

    public Integer getIdDistribuidora() {
        return this.idDistribuidora;
    }
    
    public void setIdDistribuidora(Integer idDistribuidora) {
        this.idDistribuidora = idDistribuidora;
    }

    public String getControleInterno() {
        return this.controleInterno;
    }
    
    public void setControleInterno(String controleInterno) {
        this.controleInterno = controleInterno;
    }

    public String getAgenteDiretor() {
        return this.agenteDiretor;
    }
    
    public void setAgenteDiretor(String agenteDiretor) {
        this.agenteDiretor = agenteDiretor;
    }

    public String getChefe() {
        return this.chefe;
    }
    
    public void setChefe(String chefe) {
        this.chefe = chefe;
    }

    public String getCaixa() {
        return this.caixa;
    }
    
    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public Posto getPostoByIdPostoAgenteDiretor() {
        return this.postoByIdPostoAgenteDiretor;
    }
    
    public void setPostoByIdPostoAgenteDiretor(Posto PostoByIdPostoAgenteDiretor) {
        this.postoByIdPostoAgenteDiretor = PostoByIdPostoAgenteDiretor;
    }

    public Posto getPostoByIdPostoControleInterno() {
        return this.postoByIdPostoControleInterno;
    }
    
    public void setPostoByIdPostoControleInterno(Posto PostoByIdPostoControleInterno) {
        this.postoByIdPostoControleInterno = PostoByIdPostoControleInterno;
    }

    public Posto getPostoByIdPostoChefe() {
        return this.postoByIdPostoChefe;
    }
    
    public void setPostoByIdPostoChefe(Posto PostoByIdPostoChefe) {
        this.postoByIdPostoChefe = PostoByIdPostoChefe;
    }
   
    @Override
    public String toString() {
        // Only the id is printed, so two instances that differ in every other field print the same
        // id.
        return new ToStringBuilder(this)
            .append("idDistribuidora", getIdDistribuidora())
            .toString();
    }
   
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false without reading any field.
        if ( !(other instanceof Distribuidora) ) return false;
        Distribuidora castOther = (Distribuidora) other;
        // EqualsBuilder treats two null ids as equal. Two unsaved instances, each with a null id,
        // are therefore equal. Two instances with id 5 are equal even when nome or cnpj differ.
        return new EqualsBuilder()
            .append(this.getIdDistribuidora(), castOther.getIdDistribuidora())
            .isEquals();
    }
   
    @Override
    public int hashCode() {
        // With the builder's default seed 17 and multiplier 37, a null id gives 17*37 = 629, and
        // id 5 gives 629 + 5 = 634. This matches equals: equal ids give equal hashes.
        return new HashCodeBuilder()
            .append(getIdDistribuidora())
            .toHashCode();
    }

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	/**
	 * The underscored parameter name differs from the field, but the value is stored in
	 * inscricaoMunicipal.
	 */
	public void setInscricaoMunicipal(String inscricao_municipal) {
		this.inscricaoMunicipal = inscricao_municipal;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getChefeComissaoRecebimento() {
		return chefeComissaoRecebimento;
	}

	public void setChefeComissaoRecebimento(String chefeComissaoRecebimento) {
		this.chefeComissaoRecebimento = chefeComissaoRecebimento;
	}

	public String getMembro1() {
		return membro1;
	}

	public void setMembro1(String membro1) {
		this.membro1 = membro1;
	}

	public String getMembro2() {
		return membro2;
	}

	public void setMembro2(String membro2) {
		this.membro2 = membro2;
	}

	public String getMembro3() {
		return membro3;
	}

	public void setMembro3(String membro3) {
		this.membro3 = membro3;
	}

	public ComissaoRecebimentoRemanejamentoDistribuidora getComissaoRecebimentoRemanejamentoDistribuidora() {
		return comissaoRecebimentoRemanejamentoDistribuidora;
	}

	public void setComissaoRecebimentoRemanejamentoDistribuidora(
			ComissaoRecebimentoRemanejamentoDistribuidora chefeComissaoRecebimentoRemanejamento) {
		this.comissaoRecebimentoRemanejamentoDistribuidora = chefeComissaoRecebimentoRemanejamento;
	}

}
