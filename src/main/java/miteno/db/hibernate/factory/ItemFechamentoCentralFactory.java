/*
 * Copies a service central closing item into a Hibernate ItemFechamentoCentral. The parent closing
 * and the product go through their factories; every quantity and total is copied straight across.
 * Returns null for a null input.
 */
package miteno.db.hibernate.factory;

import miteno.db.hibernate.bean.ItemFechamentoCentral;

public class ItemFechamentoCentralFactory {

	public static ItemFechamentoCentral fabricate(
			miteno.db.service.bean.ItemFechamentoCentral pServiceItem) {
		if (pServiceItem == null)
			return null;
		ItemFechamentoCentral r = new ItemFechamentoCentral();
		// The parent closing is rebuilt from the item's own reference, so each item gets a
		// separate copy.
		r.setFechamentoCentral(FechamentoCentralFactory
				.fabricate(pServiceItem.getFechamentoCentral()));
		r.setIdItemFechamentoCentral(pServiceItem.getIdItemFechamentoCentral());
		r.setItemProduto(ItemProdutoFactory.fabricate(pServiceItem
				.getItemProduto()));
		// Unit price and average price are copied as they are, not worked out again here.
		r.setPreco(pServiceItem.getPreco());
		r.setPrecoMedio(pServiceItem.getPrecoMedio());
		// Quantities, one per kind of movement: adjustment, loan and exchange in each direction,
		// GMP and sale.
		r.setQuantidade(pServiceItem.getQuantidade());
		r.setQuantidadeAjusteEntrada(pServiceItem.getQuantidadeAjusteEntrada());
		r.setQuantidadeAjusteSaida(pServiceItem.getQuantidadeAjusteSaida());
		r.setQuantidadeEmprestimoEntrada(pServiceItem
				.getQuantidadeEmprestimoEntrada());
		r.setQuantidadeEmprestimoSaida(pServiceItem
				.getQuantidadeEmprestimoSaida());
		r.setQuantidadeGMP(pServiceItem.getQuantidadeGMP());
		r.setQuantidadeTrocaEntrada(pServiceItem.getQuantidadeTrocaEntrada());
		r.setQuantidadeTrocaSaida(pServiceItem.getQuantidadeTrocaSaida());
		r.setQuantidadeVenda(pServiceItem.getQuantidadeVenda());
		
		// Raw-material entry, break/loss and destroyed quantities come as a block with their
		// matching totals below.
		r.setQuantidadeEntradaMateriaPrima(pServiceItem.getQuantidadeEntradaMateriaPrima());
		r.setQuantidadeSaidaQuebraPerda(pServiceItem.getQuantidadeSaidaQuebraPerda());
		r.setQuantidadeSaidaDestruido(pServiceItem.getQuantidadeSaidaDestruido());
		// Totals mirror the quantity fields above, plus an invoice total with no matching quantity
		// here.
		r.setTotalAjusteEntrada(pServiceItem.getTotalAjusteEntrada());
		r.setTotalAjusteSaida(pServiceItem.getTotalAjusteSaida());
		r.setTotalEmprestimoEntrada(pServiceItem.getTotalEmprestimoEntrada());
		r.setTotalEmprestimoSaida(pServiceItem.getTotalEmprestimoSaida());
		r.setTotalGMP(pServiceItem.getTotalGMP());
		r.setTotalTrocaEntrada(pServiceItem.getTotalTrocaEntrada());
		r.setTotalTrocaSaida(pServiceItem.getTotalTrocaSaida());
		r.setTotalVenda(pServiceItem.getTotalVenda());
		r.setTotalNotaFiscal(pServiceItem.getTotalNotaFiscal());
		r.setTotalEntradaMateriaPrima(pServiceItem.getTotalEntradaMateriaPrima());
		r.setTotalSaidaQuebraPerda(pServiceItem.getTotalSaidaQuebraPerda());
		r.setTotalSaidaDestruido(pServiceItem.getTotalSaidaDestruido());
		
		return r;
	}

}
