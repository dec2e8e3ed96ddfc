/*
 * Converts a persistence supplier into a service bean by copying its address, contact and
 * identification fields; null input gives null.
 */
package miteno.db.service.factory;

import java.util.Set;

import miteno.db.hibernate.bean.Empenho;
import miteno.db.hibernate.bean.Gmp;
import miteno.db.service.bean.Fornecedor;

public class FornecedorFactory {
	
	public static Fornecedor fabricate(miteno.db.hibernate.bean.Fornecedor f){
		// Delegates with null for both sets, so only the supplier's own fields are copied.
		return fabricate(f, null, null);
	}

	public static Fornecedor fabricate(miteno.db.hibernate.bean.Fornecedor fornecedor, 
			Set<Empenho> empenhos,
			Set<Gmp> gmps){
		Fornecedor result = new Fornecedor();
		
		if(fornecedor == null){
			return null;
		}else{
		
			result.setBairro(fornecedor.getBairro());
			result.setCep(fornecedor.getCep());
			result.setCidade(fornecedor.getCidade());
			result.setCnpj(fornecedor.getCnpj());
			result.setEmail(fornecedor.getEmail());
			result.setIdFornecedor(fornecedor.getIdFornecedor());
			result.setLogradouro(fornecedor.getLogradouro());
			result.setNome(fornecedor.getNome());
			result.setObservacao(fornecedor.getObservacao());
			result.setTelefone(fornecedor.getTelefone());
			result.setUf(fornecedor.getUf());
		}
		return result;
	}
	

}
