/*
 * Saves a receipt and then gives back reserved stock for the items whose quantities must be
 * returned. For each item it walks that item's output-location rows, highest central stock item id
 * first, and releases reservation from each row until the requested amount is used up. A release
 * moves the amount from reserved back into quantity on the row's stock location and central item,
 * saving all three; rows whose reservation drops to zero are collected and deleted only after
 * every item has been processed.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.factory.RecebimentoFactory;
import miteno.db.hibernate.model.ItemEstoqueCentralHome;
import miteno.db.hibernate.model.LocalizacaoEstoqueHome;
import miteno.db.hibernate.model.LocalizacaoItemSaidaHome;
import miteno.db.hibernate.model.RecebimentoHome;
import miteno.db.service.AjustarRemessaMaterialService;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Recebimento;

public class AjustarRemessaMaterialServiceImplementation implements AjustarRemessaMaterialService{
	
	/**
	 * Map keys are visited in HashMap order, which is unspecified; each item's walk does not
	 * depend on the others.
	 */
	public void atualizaRecebimentoEEstornaQuantidades(Recebimento recebimento,HashMap<ItemRecebido, BigDecimal> quantidadesASeremEstornadas){
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		recebimentoHome.saveOrUpdate(RecebimentoFactory.fabricate(recebimento,recebimento.getItensRecebimento()));
		List<LocalizacaoItemSaida> localizacoesRemover = new ArrayList<LocalizacaoItemSaida>();
		LocalizacaoItemSaidaHome localizacaoItemSaidaHome = new LocalizacaoItemSaidaHome();
		for(ItemRecebido itemRecebido : quantidadesASeremEstornadas.keySet()){
			List<LocalizacaoItemSaida> listaLocalizacaoItemSaida = localizacaoItemSaidaHome.findLocalizacoesItemSaidaByItemSaida(itemRecebido);
			BigDecimal quantidadeEstorno = quantidadesASeremEstornadas.get(itemRecebido);
			// Sorting ascending by central item id and then reversing leaves the rows in
			// descending id order, which decides which rows give back first.
			Collections.sort(listaLocalizacaoItemSaida, new Comparator<LocalizacaoItemSaida>() {
				public int compare(LocalizacaoItemSaida o1,
						LocalizacaoItemSaida o2) {
					return  o1.getLocalizacaoEstoque().getItemEstoqueCentral().getIdItemEstoqueCentral().compareTo(
							o2.getLocalizacaoEstoque().getItemEstoqueCentral().getIdItemEstoqueCentral());
				}
			});
			Collections.reverse(listaLocalizacaoItemSaida);
			// Example: 10 to return, rows reserving 4 then 8. The first row holds less than 10, so
			// all 4 are released and 6 remain; the second row covers 6, keeps 2 and the loop
			// stops. Only the first row reaches zero and is removed. A row reserving exactly the
			// remaining amount takes the first branch and is removed too. If all rows together
			// reserve less than the amount, the remainder is not applied anywhere.
			for(LocalizacaoItemSaida localizacaoItemSaida: listaLocalizacaoItemSaida){
				if(quantidadeEstorno.compareTo(BigDecimal.ZERO) != 0){
					if(localizacaoItemSaida.getQtdeReservada().compareTo(quantidadeEstorno) >= 0){
						localizacoesRemover.addAll(estornaQuantidade(quantidadeEstorno,localizacaoItemSaida));
						quantidadeEstorno = BigDecimal.ZERO;
						break;
					}else{
						quantidadeEstorno = quantidadeEstorno.subtract(localizacaoItemSaida.getQtdeReservada());
						localizacoesRemover.addAll(estornaQuantidade(localizacaoItemSaida.getQtdeReservada(),localizacaoItemSaida));
					}
				}
			}
		}	
		removeLocalizacoesComZero(localizacoesRemover);
	}
	
	private void removeLocalizacoesComZero(List<LocalizacaoItemSaida> localizacoesRemover) {
		LocalizacaoItemSaidaHome lis = new LocalizacaoItemSaidaHome();
		for (LocalizacaoItemSaida ie : localizacoesRemover) {
			lis.removeLocalizacao(ie);
		}
	}

	/**
	 * Applies one release of the given amount to a row, its stock location and that location's
	 * central item, saving each, and returns a list holding the row only when its reservation is
	 * now exactly zero.
	 */
	private List<LocalizacaoItemSaida> estornaQuantidade(BigDecimal quantidadeEstorno, LocalizacaoItemSaida localizacaoItemSaida) {
		List<LocalizacaoItemSaida> localizacoesRemover = new ArrayList<LocalizacaoItemSaida>();
		ItemEstoqueCentralHome iec = new ItemEstoqueCentralHome();
		LocalizacaoEstoqueHome le = new LocalizacaoEstoqueHome();
		LocalizacaoItemSaidaHome lis = new LocalizacaoItemSaidaHome();
		localizacaoItemSaida.setQtdeReservada(localizacaoItemSaida.getQtdeReservada().subtract(quantidadeEstorno));
		localizacaoItemSaida.getLocalizacaoEstoque().setQtdeReservada(localizacaoItemSaida.getLocalizacaoEstoque().getQtdeReservada().subtract(quantidadeEstorno));
		localizacaoItemSaida.getLocalizacaoEstoque().setQuantidade(localizacaoItemSaida.getLocalizacaoEstoque().getQuantidade().add(quantidadeEstorno));
		localizacaoItemSaida.getLocalizacaoEstoque().getItemEstoqueCentral().setQuantidadeEstocado(localizacaoItemSaida.getLocalizacaoEstoque().getItemEstoqueCentral().getQuantidadeEstocado().add(quantidadeEstorno));
		localizacaoItemSaida.getLocalizacaoEstoque().getItemEstoqueCentral().setQuantidadeReservado(localizacaoItemSaida.getLocalizacaoEstoque().getItemEstoqueCentral().getQuantidadeReservado().subtract(quantidadeEstorno));
		lis.saveOrUpdate(localizacaoItemSaida);
		le.saveOrUpdate(localizacaoItemSaida.getLocalizacaoEstoque());
		iec.saveOrUpdate(localizacaoItemSaida.getLocalizacaoEstoque().getItemEstoqueCentral());
		if(localizacaoItemSaida.getQtdeReservada().compareTo(BigDecimal.ZERO) == 0){
			localizacoesRemover.add(localizacaoItemSaida);
		}
		return localizacoesRemover;
	}
}
