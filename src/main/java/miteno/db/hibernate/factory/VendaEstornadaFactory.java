/*
 * Converts a service reversed sale into its Hibernate bean. Most fields are copied as they are,
 * the store goes through LojaFactory and the seller through UsuarioFactory.fabricateAuth. The sale
 * status is stored as its toString() text, and the sale type is reduced to its
 * numeroRepresentante. A null sale yields null.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.VendaEstornada;
import miteno.db.service.factory.UsuarioFactory;

public class VendaEstornadaFactory {
    public static VendaEstornada fabricate(miteno.db.service.bean.VendaEstornada serviceBeanVenda) {
        if(serviceBeanVenda == null)
            return null;

        VendaEstornada hibernateBeanVenda = new VendaEstornada();

        hibernateBeanVenda.setAno(serviceBeanVenda.getAno());
        hibernateBeanVenda.setDataVenda(serviceBeanVenda.getDataVenda());
        hibernateBeanVenda.setFormaPagamento(serviceBeanVenda.getFormaPagamento());
        hibernateBeanVenda.setModoPagamento(serviceBeanVenda.getModoPagamento());
        // The id of the reversed sale is copied unchanged, so the Hibernate bean refers to the
        // same record as the service bean.
        hibernateBeanVenda.setIdVendaEstornada(serviceBeanVenda.getIdVendaEstornada());
        hibernateBeanVenda.setNotaFiscalVenda(serviceBeanVenda.getNotaFiscalVenda());
        hibernateBeanVenda.setLoja(LojaFactory.fabricate(serviceBeanVenda.getLoja()));
        hibernateBeanVenda.setMes(serviceBeanVenda.getMes());
        hibernateBeanVenda.setQuantidadeParcelas(serviceBeanVenda.getQuantidadeParcelas());
        hibernateBeanVenda.setQuantidadeParcelasPagas(serviceBeanVenda.getQuantidadeParcelasPagas());
        // Unlike the copied fields, statusVenda and tipoVenda are dereferenced, so a sale with
        // either one null throws NullPointerException.
        hibernateBeanVenda.setStatusVenda(serviceBeanVenda.getStatusVenda().toString());
        hibernateBeanVenda.setSituacaoEnvio(serviceBeanVenda.getSituacaoEnvio());
        hibernateBeanVenda.setAnoUltimaImportacao(serviceBeanVenda.getAnoUltimaImportacao());
        hibernateBeanVenda.setMesUltimaImportacao(serviceBeanVenda.getMesUltimaImportacao());
        hibernateBeanVenda.setTipoMilitar(serviceBeanVenda.getTipoMilitar());
        hibernateBeanVenda.setValorPago(serviceBeanVenda.getValorPago());
        // The vendedor is converted via UsuarioFactory.fabricateAuth rather than copied, so the
        // bean receives that method's result for the service seller.
        hibernateBeanVenda.setVendedor(UsuarioFactory.fabricateAuth(serviceBeanVenda.getVendedor()));
        hibernateBeanVenda.setDescontoVenda(serviceBeanVenda.getDescontoVenda());
        // The comprador value, like notaFiscalVenda, is passed through without conversion.
        hibernateBeanVenda.setComprador(serviceBeanVenda.getComprador());
        hibernateBeanVenda.setTipoVenda(serviceBeanVenda.getTipoVenda().getNumeroRepresentante());

        return hibernateBeanVenda;
    }
}
