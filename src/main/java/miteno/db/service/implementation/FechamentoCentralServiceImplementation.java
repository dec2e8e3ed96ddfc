/*
 * Handles monthly central closings at service level by turning Hibernate entities from
 * `FechamentoCentralHome` into service beans. It finds the open month, which is the one after the
 * latest closing, and maps a closing's items by product id. It closes a month only after the home
 * confirms that closing is allowed. The two `getDataFechamentoAtual` variants differ only in
 * whether the home closes the session after loading.
 */
package miteno.db.service.implementation;

import base.model.dao.DataNotFoundException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import miteno.db.service.FechamentoCentralService;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.FechamentoCentral;
import miteno.db.service.bean.ItemFechamentoCentral;
import miteno.db.service.factory.FechamentoCentralFactory;
import miteno.exceptions.ImpossivelFecharMesExecption;
import miteno.exceptions.ModificacaoConcorrenteException;

public class FechamentoCentralServiceImplementation implements FechamentoCentralService {

	@Override
	public HashMap<Integer, ItemFechamentoCentral> gerarMapaItemFechamentoMesAnterior(int mes, int ano) {
		
		// Keys are product ids, so if two items share an id only the last one stays; an unknown
		// month gives an empty map.
		HashMap<Integer, ItemFechamentoCentral> mapa = new HashMap<Integer, ItemFechamentoCentral>();
		FechamentoCentral fechamento =  this.findByMesAndAno(mes, ano);
		if (fechamento == null)
			return mapa;
		Iterator<ItemFechamentoCentral> itItensFechamento = fechamento.getItensFechamento().iterator();
		while (itItensFechamento.hasNext()) {
			ItemFechamentoCentral itemFechamento = (ItemFechamentoCentral) itItensFechamento.next();
			mapa.put(itemFechamento.getItemProduto().getIdItemProduto(), itemFechamento);
		}
		return mapa;
	}

	@Override
	public FechamentoCentral findByMesAndAno(Integer mes, Integer ano) {
		miteno.db.hibernate.bean.FechamentoCentral fechamento = new FechamentoCentralHome().findByMesAndAno(mes, ano);
		
		if (fechamento == null)
			return null;
		
		return FechamentoCentralFactory.fabricate(fechamento, fechamento.getItensFechamento());
	}
	
	@Override
	public FechamentoCentral findByMesAndAnoResolvendoLazy(Integer mes, Integer ano) {
		
		FechamentoCentral fechamento = findByMesAndAno(mes, ano);
		// Calling `size()` touches the item collection so it is loaded before the bean is
		// returned; the count itself is discarded.
		if (fechamento != null)
			fechamento.getItensFechamento().size();
		
		return fechamento;
	}
	
	@Override
	public DataFechamentoAtual getDataFechamentoAtual() {
		FechamentoCentralHome home = new FechamentoCentralHome();
		return this.getDataFechamentoAtual(home.findAll());
	}
	
	@Override
	public DataFechamentoAtual getDataFechamentoAtualInSameSession() {
		FechamentoCentralHome home = new FechamentoCentralHome();
		return this.getDataFechamentoAtual(home.findAllInSameSession());
	}
	
	private DataFechamentoAtual getDataFechamentoAtual(List<miteno.db.hibernate.bean.FechamentoCentral> fechamentosHibernate) {
		// The home returns null when there are no closings, which means there is no open month
		// either.
		if (fechamentosHibernate == null)
			return null;
		
		FechamentoCentral ultimoFechamento = this.getUltimoFechamentoOrdenado(fechamentosHibernate);
		
		if (ultimoFechamento == null)
			return null;
		
		int mesFechamentoSistema = ultimoFechamento.getMes();
		int anoFechamentoSistema = ultimoFechamento.getAno();
		int mesCorrente;
		int anoCorrente;
		// The open month follows the latest closing: month 12 of year Y gives month 1 of Y+1, and
		// month 5 gives month 6 of the same year.
		if (mesFechamentoSistema == 12) {
		    mesCorrente = 1;
		    anoCorrente = anoFechamentoSistema + 1;
		} else {
			mesCorrente = mesFechamentoSistema + 1;
			anoCorrente = anoFechamentoSistema;
		}	
		return new DataFechamentoAtual(mesCorrente, anoCorrente);
	}

	private FechamentoCentral getUltimoFechamentoOrdenado(List<miteno.db.hibernate.bean.FechamentoCentral> fechamentosHibernate) {
    	List<FechamentoCentral> fechamentos = new ArrayList<FechamentoCentral>();
    	Iterator<miteno.db.hibernate.bean.FechamentoCentral> itFechamentosHibernate = fechamentosHibernate.iterator();
    	while (itFechamentosHibernate.hasNext()) {
    		FechamentoCentral fechamento = FechamentoCentralFactory.fabricate(itFechamentosHibernate.next()); 
    		fechamentos.add(fechamento);
    	}

    	// Orders closings by year, then by month within the same year.
    	Comparator<FechamentoCentral> comparator = new Comparator<FechamentoCentral>() {
    		@Override
    		public int compare(FechamentoCentral f1, FechamentoCentral f2) {
    			Integer ano = f1.getAno();
    			Integer ano2 = f2.getAno();
    			int compareAno = ano.compareTo(ano2);
    			if (compareAno == 0) {
    				Integer mes = f1.getMes();
    				Integer mes2 = f2.getMes(); 
    				return mes.compareTo(mes2);
    			} else {
    				return compareAno;
    			}
    		}    		
    	};
    	// Reverse order puts the newest closing first, so index 0 is the latest; the list is never
    	// empty here because an empty home result arrives as null.
    	Collections.sort(fechamentos, Collections.reverseOrder(comparator));
    	return fechamentos.get(0);
	}	

	@Override
	public void fecharMes(DataFechamentoAtual dataAtual) throws ModificacaoConcorrenteException, ImpossivelFecharMesExecption {
		FechamentoCentralHome fechamentoCentralHome = new FechamentoCentralHome();
		
		// The audit check runs before the home's closing call; the month and year passed on come
		// from `dataAtual`.
		if (!fechamentoCentralHome.podeFecharMesDeposito())
			throw new ImpossivelFecharMesExecption();
		
		fechamentoCentralHome.fecharMes(dataAtual.getMesFechamentoAtual(), dataAtual.getAnoFechamentoAtual());
	}

	@Override
	public boolean verificaFechamentoCorrente(Date date) throws DataNotFoundException {
		DataFechamentoAtual dataAtual = getDataFechamentoAtual();
		if (dataAtual == null)
			return false;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int mes = calendar.get(Calendar.MONTH);
		mes++; // IMPORTANTE: CalendarioTemMesComecandoEmZero!! (Janeiro == 0) 
		int ano = calendar.get(Calendar.YEAR);
		// For example, a date in March gives `mes` = 3, which matches an open month of 3 in the
		// same year.
		boolean result = (dataAtual.getMesFechamentoAtual() == mes) && (dataAtual.getAnoFechamentoAtual() == ano);
		return result;
	}	
}
