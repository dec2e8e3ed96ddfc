/*
 * Reads personnel records through EfetivoSigpesHome and converts each one to the service bean with
 * EfetivoSigpesFactory. Both list methods share getResult for the conversion. The single lookups
 * by identificacao, saram or cpf return null when nothing matches. Only findByIdentificacao also
 * attaches the person's contact records, loaded by saram.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.EfetivoSigpesContatoHome;
import miteno.db.hibernate.model.EfetivoSigpesHome;
import miteno.db.service.EfetivoSigpesService;
import miteno.db.service.bean.EfetivoSigpes;
import miteno.db.service.factory.EfetivoSigpesFactory;

public class EfetivoSigpesServiceImplementation implements EfetivoSigpesService {
	
	@Override
	public List<EfetivoSigpes> findAll() {
		EfetivoSigpesHome efetivoSigpesHome = new EfetivoSigpesHome();
		List lstEfetivos = efetivoSigpesHome.findAll();
		return getResult(lstEfetivos);
	}

	/**
	 * Conversion keeps the home's order, and each element is cast, so the list must hold only
	 * persistence EfetivoSigpes beans.
	 */
	private List<EfetivoSigpes> getResult(List lstEfetivos) {
		Iterator itEfetivos = lstEfetivos.iterator();
		List<EfetivoSigpes> result = new ArrayList<EfetivoSigpes>();
		while(itEfetivos.hasNext()){
			EfetivoSigpes fabricate = EfetivoSigpesFactory.fabricate((miteno.db.hibernate.bean.EfetivoSigpes) itEfetivos.next());
			result.add(fabricate);
		}
		return result;
	}

	@Override
	public List<EfetivoSigpes> findAll(int firstResult, int maxResult) {
		EfetivoSigpesHome efetivoSigpesHome = new EfetivoSigpesHome();
		List lstEfetivos;
		// If the miteno.quick-launch property is set to any value, paging is ignored and only the
		// two fixed sarams are loaded.
		if(System.getProperty("miteno.quick-launch") != null){
			// The result is a fixed two-element list, one entry per lookup, whatever firstResult
			// and maxResult say.
			lstEfetivos = Arrays.asList(efetivoSigpesHome.findByPropriedade("saram", "100001"), efetivoSigpesHome.findByPropriedade("saram", "100002"));
		}else{
			lstEfetivos = efetivoSigpesHome.findAll(firstResult, maxResult);
		}
		
		return getResult(lstEfetivos);
	}

	@Override
	public EfetivoSigpes findByIdentificacao(String identificacao) {
		EfetivoSigpesHome efetivoSigpesHome = new EfetivoSigpesHome();
		miteno.db.hibernate.bean.EfetivoSigpes efetivo = efetivoSigpesHome.findByPropriedade("identificacao", identificacao);
		EfetivoSigpesContatoHome contatoHome = new EfetivoSigpesContatoHome();
		// Contacts are fetched only when the person exists, and putting them in a HashSet drops
		// any that compare equal.
		return efetivo == null ? null : EfetivoSigpesFactory.fabricate(efetivo, new HashSet(contatoHome.findBySaram(efetivo.getSaram())));
	}

	@Override
	public EfetivoSigpes findBySaram(String saram) {
		EfetivoSigpesHome efetivoSigpesHome = new EfetivoSigpesHome();
		miteno.db.hibernate.bean.EfetivoSigpes efetivo = efetivoSigpesHome.findByPropriedade("saram", saram);
		// Unlike findByIdentificacao, no contacts are attached here.
		return efetivo == null ? null : EfetivoSigpesFactory.fabricate(efetivo);
	}

	@Override
	public EfetivoSigpes findByCpf(String cpf) {
		EfetivoSigpesHome efetivoSigpesHome = new EfetivoSigpesHome();
		miteno.db.hibernate.bean.EfetivoSigpes efetivo = efetivoSigpesHome.findByCpf(cpf);
		return efetivo == null ? null : EfetivoSigpesFactory.fabricate(efetivo);
	}

}
