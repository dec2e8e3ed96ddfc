/*
 * Buyer who is a person, with name, CPF, SARAM, staff identification, rank and student category.
 * The three student predicates read only categoriaAluno. ehUmAluno is true for any non-null value,
 * while the two category checks compare the value with the constants through equals, so a null
 * category is false for both. None of the predicates tests ALUNO_ENSINO_SUPERIOR.
 */
package miteno.venda.db.hibernate.bean.venda;

import miteno.common.db.hibernate.bean.Posto;

/**
 * Buyer who is a person. categoriaAluno is null for a buyer who is not a student; otherwise it
 * holds one of the ALUNO_* codes below.
 */
public class CompradorPessoa extends Comprador {

	private static final long serialVersionUID = -6473716262430944027L;

	/**
	 * Boxed Integers compared with equals, so a value outside 1 to 3 still makes ehUmAluno true
	 * but matches no category.
	 */
	public static final Integer ALUNO_ENSINO_NAO_SUPERIOR = 1;
	public static final Integer ALUNO_ENSINO_SUPERIOR = 2;
	public static final Integer ALUNO_ENSINO_SUPERIOR_CURSO_ANUAL = 3;

	private String nome;
	private String cpf;
	private String saram;
	private String identificacaoEfetivo;
	/**
	 * The persistence Posto, not the service bean; PostoFactory converts between the two.
	 */
	private Posto posto;
	private Integer categoriaAluno;

	public CompradorPessoa() {
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getSaram() {
		return saram;
	}

	public void setSaram(String saram) {
		this.saram = saram;
	}

	public String getIdentificacaoEfetivo() {
		return identificacaoEfetivo;
	}

	public void setIdentificacaoEfetivo(String identificacaoEfetivo) {
		this.identificacaoEfetivo = identificacaoEfetivo;
	}

	public Posto getPosto() {
		return posto;
	}

	public void setPosto(Posto posto) {
		this.posto = posto;
	}

	public Integer getCategoriaAluno() {
		return categoriaAluno;
	}

	public void setCategoriaAluno(Integer categoriaAluno) {
		this.categoriaAluno = categoriaAluno;
	}

	@Override
	public boolean ehUmaPessoa() {
		return true;
	}

	public boolean ehUmAluno() {
		// For example, category 2 gives true here but false from both specific checks below.
		return categoriaAluno != null;
	}

	public boolean ehUmAlunoEnsinoNaoSuperior() {
		// The constant comes first, so a null category gives false instead of a
		// NullPointerException.
		return ALUNO_ENSINO_NAO_SUPERIOR.equals(categoriaAluno);
	}

	public boolean ehUmAlunoEnsinoSuperiorCursoAnual() {
		return ALUNO_ENSINO_SUPERIOR_CURSO_ANUAL.equals(categoriaAluno);
	}
}
