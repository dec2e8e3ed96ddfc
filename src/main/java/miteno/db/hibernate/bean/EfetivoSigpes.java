/*
 * Carries one person's record: saram, identificacao, nome, a posto abbreviation with its numeric
 * id, cpf, a military-organization abbreviation, nomeGuerra and an int ativo flag. It has only
 * getters and setters and no equals or hashCode of its own, so two instances are equal only when
 * they are the same object.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

public class EfetivoSigpes implements Serializable {
	
	private static final long serialVersionUID = 3452781357079925895L;
	private String saram;
	private String identificacao;
    private String nome;
    private String siglaPosto;	
    /**
     * Kept apart from siglaPosto, and nothing checks that the id and the abbreviation agree. It
     * may be null.
     */
    private Integer idPosto;
    private String cpf;    
    private String siglaOrganizacaoMilitar;
    private String nomeGuerra;
    /**
     * A primitive int, so it is 0 after the no-argument constructor. No range is checked.
     */
    private int ativo;
   
    /** full constructor */
    public EfetivoSigpes(String saram, String identificacao, String nome, String siglaPosto,
			Integer idPosto, String cpf, int ativo) {
		// siglaOrganizacaoMilitar and nomeGuerra are not parameters here and stay null until their
		// setters run.
		super();
		this.saram = saram;
		this.identificacao = identificacao;
		this.nome = nome;
		this.siglaPosto = siglaPosto;
		this.idPosto = idPosto;
		this.cpf = cpf;
		this.ativo = ativo;
	}
    
	public EfetivoSigpes() {
		super();
	}

	public String getSaram() {
		return saram;
	}

	public void setSaram(String saram) {
		this.saram = saram;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSiglaPosto() {
		return siglaPosto;
	}

	public void setSiglaPosto(String siglaPosto) {
		this.siglaPosto = siglaPosto;
	}

	public int getAtivo() {
		return ativo;
	}

	public void setAtivo(int ativo) {
		this.ativo = ativo;
	}

	public Integer getIdPosto() {
		return idPosto;
	}

	public void setIdPosto(Integer idPosto) {
		this.idPosto = idPosto;
	}

	public String getSiglaOrganizacaoMilitar() {
		return siglaOrganizacaoMilitar;
	}

	public void setSiglaOrganizacaoMilitar(String siglaOrganizacaoMilitar) {
		this.siglaOrganizacaoMilitar = siglaOrganizacaoMilitar;
	}

	public String getNomeGuerra() {
		return nomeGuerra;
	}

	public void setNomeGuerra(String nomeGuerra) {
		this.nomeGuerra = nomeGuerra;
	}   
         
}
