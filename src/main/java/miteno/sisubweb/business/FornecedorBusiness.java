package miteno.sisubweb.business;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import miteno.db.service.bean.Fornecedor;

/**
 * Classe estática para conversão de objetos do tipo Fornecedor.
 * Fornecedor tanto pode ser o VO quanto o Bean (hibernate), por isso se usa duas classes
 * com o mesmo nome.
 * 
 * A convenção usada para nomeação dos atributos dos métodos é que o atributo "vo" sempre será
 * o VO, ou seja, a classe de serviço (db.service.bean). Já o atributo "bean" sempre será a classe de persistencia
 * (db.hibernate.bean).
 */
public class FornecedorBusiness {	
	
	/**
	 * @param fornecedores Coleção de objetos do tipo Bean a serem convertidos.
	 * @return Retorna uma coleção de objetos do tipo VO com os mesmos dados.
	 */
	public static Collection converterLista(Collection fornecedores) {
		// The result is always a new list. Empty input gives an empty list, and null input throws.
		Collection<Fornecedor> listaVO = new ArrayList<Fornecedor>();
		Iterator itFornecedores = fornecedores.iterator();
		while(itFornecedores.hasNext()) {
			Object bean = itFornecedores.next();
			// Every element must be the Hibernate Fornecedor, or a ClassCastException is thrown.
			Fornecedor vo = converterBean((miteno.db.hibernate.bean.Fornecedor) bean);
			listaVO.add(vo);
		}
		return listaVO;
	}
	
	/**
	 * @param bean Objeto do tipo Bean a ser convertido.
	 * @return Retorna um objeto do tipo VO com os mesmos dados do Bean.
	 */
	public static Fornecedor converterBean(miteno.db.hibernate.bean.Fornecedor bean) {
		// This is a field-by-field copy. A field added to both classes must also be copied here
		// and in converterVO, or it is silently lost.
		Fornecedor vo = new Fornecedor();
		vo.setIdFornecedor(bean.getIdFornecedor());
		vo.setNome(bean.getNome());
		vo.setBairro(bean.getBairro());
		vo.setCep(bean.getCep());
		vo.setCidade(bean.getCidade());
		vo.setCnpj(bean.getCnpj());
		vo.setCpf(bean.getCpf());
		vo.setEmail(bean.getEmail());
		vo.setLogradouro(bean.getLogradouro());
		vo.setObservacao(bean.getObservacao());
		vo.setTelefone(bean.getTelefone());
		vo.setTelefone2(bean.getTelefone2());
		vo.setUf(bean.getUf());
		
		return vo;
	}
	
	/**
	 * @param vo Objeto do tipo VO a ser convertido.
	 * @return Retorna um objeto do tipo Bean com os mesmos dados do VO.
	 */
	public static miteno.db.hibernate.bean.Fornecedor converterVO(Fornecedor vo) {
		// Mirror of converterBean. The id is copied as well, so the bean refers to the same record
		// as the VO.
		miteno.db.hibernate.bean.Fornecedor bean = new miteno.db.hibernate.bean.Fornecedor();
		bean.setIdFornecedor(vo.getIdFornecedor());
		bean.setNome(vo.getNome());
		bean.setBairro(vo.getBairro());
		bean.setCep(vo.getCep());
		bean.setCidade(vo.getCidade());
		bean.setCnpj(vo.getCnpj());
		bean.setCpf(vo.getCpf());
		bean.setEmail(vo.getEmail());
		bean.setLogradouro(vo.getLogradouro());
		bean.setObservacao(vo.getObservacao());
		bean.setTelefone(vo.getTelefone());
		bean.setTelefone2(vo.getTelefone2());
		bean.setUf(vo.getUf());
		
		return bean;
	}
}
