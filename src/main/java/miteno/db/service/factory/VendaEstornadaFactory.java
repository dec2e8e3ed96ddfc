/*
 * Copies a persisted VendaEstornada into a new service-layer VendaEstornada field by field,
 * returning null for null input.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.TipoVenda;
import miteno.db.service.bean.VendaEstornada;

public class VendaEstornadaFactory {
	
	public static VendaEstornada fabricate(miteno.db.hibernate.bean.VendaEstornada hibernateBeanVenda) {
		if (hibernateBeanVenda == null) {
			return null;
		}
		
		VendaEstornada serviceBeanVenda = new VendaEstornada();
		serviceBeanVenda.setAno(hibernateBeanVenda.getAno());
		serviceBeanVenda.setDataVenda(hibernateBeanVenda.getDataVenda());
		serviceBeanVenda.setFormaPagamento(hibernateBeanVenda.getFormaPagamento());
		serviceBeanVenda.setModoPagamento(hibernateBeanVenda.getModoPagamento());
		serviceBeanVenda.setIdVendaEstornada(hibernateBeanVenda.getIdVendaEstornada());
		serviceBeanVenda.setNotaFiscalVenda(hibernateBeanVenda.getNotaFiscalVenda());
		// Store and seller go through their own factories instead of being copied, so the result
		// holds service-layer beans for them, while the buyer a few lines below is copied as is.
		serviceBeanVenda.setLoja(LojaFactory.fabricate(hibernateBeanVenda.getLoja()));
		serviceBeanVenda.setMes(hibernateBeanVenda.getMes());
		serviceBeanVenda.setQuantidadeParcelas(hibernateBeanVenda.getQuantidadeParcelas());
		serviceBeanVenda.setQuantidadeParcelasPagas(hibernateBeanVenda.getQuantidadeParcelasPagas());
		serviceBeanVenda.setSituacaoEnvio(hibernateBeanVenda.getSituacaoEnvio());
		serviceBeanVenda.setAnoUltimaImportacao(hibernateBeanVenda.getAnoUltimaImportacao());
		serviceBeanVenda.setMesUltimaImportacao(hibernateBeanVenda.getMesUltimaImportacao());
		serviceBeanVenda.setTipoMilitar(hibernateBeanVenda.getTipoMilitar());
		serviceBeanVenda.setValorPago(hibernateBeanVenda.getValorPago());
		// Which UsuarioFactory.fabricate overload runs depends on the declared type returned by
		// getVendedor(); every overload gives null for a null seller.
		serviceBeanVenda.setVendedor(UsuarioFactory.fabricate(hibernateBeanVenda.getVendedor()));
		serviceBeanVenda.setDescontoVenda(hibernateBeanVenda.getDescontoVenda());
		serviceBeanVenda.setComprador(hibernateBeanVenda.getComprador());
		// The persisted sale type is mapped to the service TipoVenda through tipoCorrespondente,
		// and whatever that returns is stored unchanged.
		serviceBeanVenda.setTipoVenda(TipoVenda.tipoCorrespondente(hibernateBeanVenda.getTipoVenda()));
		
		return serviceBeanVenda;
	}

}
