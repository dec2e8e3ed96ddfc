/*
 * Converts a service-layer supplier into its entity. Every text field that is null in the source
 * is stored as an empty string instead.
 */
package miteno.db.hibernate.factory;

import java.util.List;

import miteno.db.hibernate.bean.Fornecedor;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.Gmp;

public class FornecedorFactory {	

	public static Fornecedor fabricate(final miteno.db.service.bean.Fornecedor f) {
		return fabricate(f, null, null);
	}

	/**
	 * A null supplier returns null. Otherwise the result never holds null in any of its ten text
	 * fields, because each one falls back to "".
	 */
	public static Fornecedor fabricate(final miteno.db.service.bean.Fornecedor fornecedor, final List<Empenho> empenhos, final List<Gmp> gmps) {
		Fornecedor result = new Fornecedor();

		if (fornecedor == null) {
			return null;
		}

		result.setIdFornecedor(fornecedor.getIdFornecedor());
		// For example, a source whose bairro is null and whose cidade is set yields bairro "" and
		// the same cidade. The id is copied as is.
		result.setBairro(fornecedor.getBairro() == null ? "" : fornecedor.getBairro());
		result.setCep(fornecedor.getCep() == null ? "" : fornecedor.getCep());
		result.setCidade(fornecedor.getCidade() == null ? "" : fornecedor.getCidade());
		result.setCnpj(fornecedor.getCnpj() == null ? "" : fornecedor.getCnpj());
		result.setEmail(fornecedor.getEmail() == null ? "" : fornecedor.getEmail());
		result.setLogradouro(fornecedor.getLogradouro() == null ? "" : fornecedor.getLogradouro());
		result.setNome(fornecedor.getNome() == null ? "" : fornecedor.getNome());
		result.setObservacao(fornecedor.getObservacao() == null ? "" : fornecedor.getObservacao());
		result.setTelefone(fornecedor.getTelefone() == null ? "" : fornecedor.getTelefone());
		result.setUf(fornecedor.getUf() == null ? "" : fornecedor.getUf());
		
		return result;
	}

}
