/*
 * Converts persistence-layer commitment beans into service beans and derives two flags used by
 * listings. The main conversion copies scalar fields and converts the supplier, bidding mode and
 * type through their own factories. It also converts any given product lines and, recursively, a
 * linked parent record. The query helper converts each bean, marks whether it belongs to a given
 * closing month and year, and asks the data layer whether its balance is fully reversed.
 */
package miteno.db.service.factory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Fornecedor;
import miteno.db.hibernate.model.EmpenhoHome;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.EmpenhoProduto;

public class EmpenhoFactory {
	
	/**
	 * Converts without product lines, so the result's product list is left unset.
	 */
	public static Empenho fabricate(miteno.db.hibernate.bean.Empenho empenho) {
		return fabricate(empenho, null);
	}

	public static Empenho fabricate(miteno.db.hibernate.bean.Empenho empenho, Set itens) {
		if(empenho == null){
			return null;
		}else{
			Empenho result = new Empenho();
			result.setNumeroEmpenho(empenho.getNumeroEmpenho());
			result.setDataEmissao(empenho.getDataEmissao());
			result.setDataInclusao(empenho.getDataInclusao());
			// A missing supplier is replaced by an empty bean before conversion, so a non-null
			// input always yields a non-null supplier on the result, possibly with every field
			// empty.
			result.setFornecedor(FornecedorFactory.fabricate((empenho.getFornecedor() == null) ? new Fornecedor() : empenho.getFornecedor()));
			result.setModalidadeLicitacao(ModalidadeLicitacaoFactory.fabricate(empenho.getModalidadeLicitacao()));
			result.setTipoEmpenho(TipoEmpenhoFactory.fabricate(empenho.getTipoEmpenho()));
			result.setValorEmpenho(empenho.getValorEmpenho());
			result.setStatus(empenho.getStatus());
			result.setAnoFechamento(empenho.getAnoFechamento());
			result.setMesFechamento(empenho.getMesFechamento());
			
			List<EmpenhoProduto> listaVO = new ArrayList<EmpenhoProduto>();
			// The list is attached only when a set is passed. An empty set gives an empty list,
			// while null leaves the property untouched.
			if (itens != null) {
				Iterator it = itens.iterator();
				while (it.hasNext()) {
					miteno.db.hibernate.bean.EmpenhoProduto bean = 
					(miteno.db.hibernate.bean.EmpenhoProduto) it.next();
					listaVO.add(EmpenhoProdutoFactory.fabricate(bean));
				}
				result.setEmpenhoProdutos(listaVO);
			}
			
			// The linked record is converted through the one-argument overload, so its product
			// lines are not copied. Its own linked record is converted in turn, following the
			// chain until a link is null.
			if (empenho.getEmpenho() != null) {
				result.setEmpenho(fabricate(empenho.getEmpenho()));
			}

			return result;
		}
	}
	
	/**
	 * The collection must be non-null. Each element is converted without product lines, and a null
	 * element yields a null entry.
	 */
	public static Collection fabricateList(Collection<miteno.db.hibernate.bean.Empenho> beans) {
		Iterator it = beans.iterator();
		Collection<Empenho> listaVO = new ArrayList<Empenho>();
		while (it.hasNext()) {
			miteno.db.hibernate.bean.Empenho bean = (miteno.db.hibernate.bean.Empenho) it.next();
			listaVO.add(fabricate(bean));
		}
		return listaVO;
	}
	
	public static Collection consultarEmpenhoVO(Collection empenhos, int mes, int ano){
		Collection<Empenho> listaVO = new ArrayList<Empenho>();
		if (empenhos != null) {
			Iterator iterator = empenhos.iterator();
			while (iterator.hasNext()) {
				miteno.db.hibernate.bean.Empenho bean = (miteno.db.hibernate.bean.Empenho) iterator.next();
				Empenho vo = fabricate(bean);
				// For example, with mes 3 and ano 2020, only a record closed in month 3 of 2020
				// gets the current-month flag; every other record gets false.
				if(mes == vo.getMesFechamento() && ano == vo.getAnoFechamento()){
					vo.setMesAtual(true);
				}
				else{
					vo.setMesAtual(false);
				}
				boolean totalmenteEstornado = isTotalmenteEstornado(vo);
				vo.setEstornadoTotalmente(totalmenteEstornado);
				listaVO.add(vo);
			}
		}
		
		return listaVO;
	}
	
	/**
	 * A record that has a linked parent counts as a reversal and is always treated as fully
	 * reversed without a query. Otherwise the total balance for its number is read from the data
	 * layer.
	 */
	public static boolean isTotalmenteEstornado(Empenho empenho){
		if(!isEmpenhoEstorno(empenho)) {
			BigDecimal qtdSaldoTotal = (new EmpenhoHome()).getSaldoTotalEmpenho(empenho.getNumeroEmpenho());
			// compareTo ignores scale, so a balance of 0.00 counts as zero, which
			// BigDecimal.equals would reject.
			return (qtdSaldoTotal.compareTo(new BigDecimal(0)) == 0);
		}
		else return true;
	}
	
	public static boolean isEmpenhoEstorno(Empenho empenho) {
		Empenho empenhoVOPai = empenho.getEmpenho();
		return (empenhoVOPai != null);
	}
	
	
}
