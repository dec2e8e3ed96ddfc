package miteno.db.hibernate.bean;

import java.util.Date;

/** Representa um registro do banco de dados relacionado a uma guia
 * voltada para a camada Java de negocio. */
public interface GuiaHibernate {

	/** Retorna o identificador desta guia no banco de dados. */
	public abstract Integer getId();

	/** Retorna o numero do documento desta guia. */
	public abstract String getNumeroDocumento();

	/**
	 * Gmp answers with its emission date.
	 */
	public abstract Date getDataCriacao();

	public abstract boolean isOperacaoTranselevador();
	
	/**
	 * Gmp keeps this flag as a plain field with no side effects.
	 */
	public abstract void setOperacaoTranselevador(boolean selecionado);
	
}
