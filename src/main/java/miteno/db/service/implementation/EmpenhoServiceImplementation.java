/*
 * Serves empenho queries by converting EmpenhoHome results into service beans with EmpenhoFactory.
 * The lookups by number copy each empenho's products, while findByCriteria converts the bare
 * records. findByEmpenhosLiquidar collapses the home's rows into one summary per empenho number.
 * Each summary pairs the empenho value net of reversals with the amount from
 * getSaldoTotalLiquidarEmpenho.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.EmpenhoHome;
import miteno.db.service.EmpenhoService;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.EmpenhoLiquidar;
import miteno.db.service.factory.EmpenhoFactory;

public class EmpenhoServiceImplementation implements EmpenhoService {

	@Override
	public List<Empenho> findByCriteria(Date dataInicial, java.util.Date dataFinal, Integer tipo, String numEmp, Integer modalidade, Integer fornecedor, Integer status, Boolean isEstorno) {
		EmpenhoHome empHome = new EmpenhoHome();
		@SuppressWarnings("deprecation")
		List<Empenho> lista =  empHome.findByCriteria(dataInicial,dataFinal, tipo,numEmp,modalidade,fornecedor,status, isEstorno);

		// Rows are converted one by one in the home's order into a list presized to the row count.
		List<Empenho> result = new ArrayList<Empenho>(lista.size());
		for (Iterator iter = lista.iterator(); iter.hasNext();) {
			miteno.db.hibernate.bean.Empenho empHibernate = (miteno.db.hibernate.bean.Empenho) iter.next();
			Empenho empBean = EmpenhoFactory.fabricate(empHibernate);
			result.add(empBean);
		}
		return result;
	}
	
	@Override
	public Empenho findByNumeroEmpenho(String numEmp) {
		EmpenhoHome empHome = new EmpenhoHome();
		miteno.db.hibernate.bean.Empenho hibEmpenho = empHome.findByNumeroEmpenho(numEmp);
	    // An unknown number gives null.
	    if (hibEmpenho == null) {
	        return null;
	    }
	    Empenho empenho = EmpenhoFactory.fabricate(hibEmpenho,hibEmpenho.getEmpenhoProdutos());
		return empenho;
	}

        @Override
        public Empenho findByNumeroEmpenhoWithoutCloseSession(String numEmp) {
		EmpenhoHome empHome = new EmpenhoHome();
		miteno.db.hibernate.bean.Empenho hibEmpenho = empHome.findByNumeroEmpenhoWithoutCloseSession(numEmp);
	    // Same conversion as findByNumeroEmpenho; only the home lookup differs, and an unknown
	    // number gives null too.
	    if (hibEmpenho == null) {
	        return null;
	    }
	    Empenho empenho = EmpenhoFactory.fabricate(hibEmpenho,hibEmpenho.getEmpenhoProdutos());
		return empenho;
	}

    @Override
    public Empenho findByIdAndIdFornecedor(String numEmpenho, Integer idFornecedor) {
		EmpenhoHome empHome = new EmpenhoHome();
		// The match needs both the number and the supplier id.
		miteno.db.hibernate.bean.Empenho empHibernate = empHome.findByIdAndIdFornecedor(numEmpenho, idFornecedor);
		// As in the lookups above, no match returns null.
		if(empHibernate == null){
			return null;
		}else{
			Empenho empBean = EmpenhoFactory.fabricate(empHibernate, empHibernate.getEmpenhoProdutos());
			return empBean;
		}
	}
    
    /**
     * Metodo que retorna todos os empenhos a liquidar.
     * 
     * */
    @Override
    public List<EmpenhoLiquidar> findByEmpenhosLiquidar() {
	EmpenhoHome empHome = new EmpenhoHome();
	ArrayList<EmpenhoLiquidar> result = new ArrayList<EmpenhoLiquidar>();	
	List empenhosLiquidar = empHome.findEmpenhosLiquidar();
	// A null or empty result from the home yields an empty list.
	if(empenhosLiquidar != null && !empenhosLiquidar.isEmpty()){
	Iterator lista = empenhosLiquidar.iterator();
	EmpenhoLiquidar vo;
	String numeroEmpenho = "";
	BigDecimal totalEmpenho;
	BigDecimal totalLiquidar;
	BigDecimal totalEstornos;
	while (lista.hasNext()) {
	    miteno.db.hibernate.bean.Empenho bean = (miteno.db.hibernate.bean.Empenho) lista.next();
	    // Grouping only works when rows with the same number arrive together: rows A, A, B give
	    // two entries, but A, B, A give three, because only the previous number is remembered.
	    if(!numeroEmpenho.equals(bean.getNumeroEmpenho())){
		numeroEmpenho = bean.getNumeroEmpenho();
		vo= new EmpenhoLiquidar();
		vo.setFornecedor(bean.getFornecedor().getNome());
		vo.setNumeroEmpenho(numeroEmpenho);
		totalEmpenho = bean.getValorEmpenho();
		// Each new number costs two extra home queries, one here and one for the amount to settle.
		totalEstornos = empHome.getValorTotalEstornado(bean.getNumeroEmpenho());
		// For example, a value of 1000.00 with 250.00 reversed is stored as 750.00.
		vo.setTotalEmpenho(totalEmpenho.subtract(totalEstornos));
		totalLiquidar = empHome.getSaldoTotalLiquidarEmpenho(bean.getNumeroEmpenho());
		vo.setTotalLiquidar(totalLiquidar);
		result.add(vo);
	    }
	}
	}
	return result;
    }

}
