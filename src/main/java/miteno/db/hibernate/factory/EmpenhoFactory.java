/*
 * Converts a service-layer commitment into its Hibernate entity, delegating supplier, bidding
 * modality, commitment type and product lines to their factories. When the source has a parent
 * commitment, that parent is converted through the one-argument overload. The chain is therefore
 * followed upward, but the parents carry no product lines.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Empenho;
import miteno.db.service.bean.EmpenhoProduto;

public class EmpenhoFactory {
	
	public static Empenho fabricate(final miteno.db.service.bean.Empenho empenho) {
		return fabricate(empenho, null);
	}

	public static Empenho fabricate(final miteno.db.service.bean.Empenho empenho, final List<EmpenhoProduto> ItemEmpenho) {
		if (empenho == null) {
			return null;
		}
		Empenho result = new Empenho();
		result.setNumeroEmpenho(empenho.getNumeroEmpenho());
		result.setDataEmissao(empenho.getDataEmissao());
		result.setDataInclusao(empenho.getDataInclusao());
		result.setFornecedor(FornecedorFactory.fabricate(empenho.getFornecedor()));
		result.setModalidadeLicitacao(ModalidadeLicitacaoFactory.fabricate(empenho.getModalidadeLicitacao()));
		result.setTipoEmpenho(TipoEmpenhoFactory.fabricate(empenho.getTipoEmpenho()));
		result.setValorEmpenho(empenho.getValorEmpenho());
		result.setStatus(empenho.getStatus());
		result.setAnoFechamento(empenho.getAnoFechamento());
		result.setMesFechamento(empenho.getMesFechamento());

		// The set is attached only when a list is passed. With null, the entity's product
		// collection is never set.
		Set<miteno.db.hibernate.bean.EmpenhoProduto> listaVO = new HashSet<>();
		
		if (ItemEmpenho != null) { 
		
			Iterator it = ItemEmpenho.iterator();

			while (it.hasNext()) {

				miteno.db.service.bean.EmpenhoProduto bean = (miteno.db.service.bean.EmpenhoProduto) it.next();
				listaVO.add(EmpenhoProdutoFactory.fabricate(bean));
				
			}
			
			result.setEmpenhoProdutos(listaVO);
		}
		
		if (empenho.getEmpenho() != null) {
			// The recursion ends at the first commitment whose getEmpenho() is null.
			result.setEmpenho(fabricate(empenho.getEmpenho()));
		}

		return result;

	}

}
