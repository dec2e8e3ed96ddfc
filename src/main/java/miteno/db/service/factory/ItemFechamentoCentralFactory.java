/*
 * Converts a persistence central closing item into its service bean. The closing header and the
 * product item go through their factories, then price, average price and a long set of
 * per-movement quantities and totals are copied one to one. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.ItemFechamentoCentral;

public class ItemFechamentoCentralFactory
{
	public static ItemFechamentoCentral fabricate (miteno.db.hibernate.bean.ItemFechamentoCentral item)
	{
		if (item == null)
			return null;
		
		ItemFechamentoCentral r = new ItemFechamentoCentral ();
		r.setFechamentoCentral (FechamentoCentralFactory.fabricate (item.getFechamentoCentral ()));
		r.setIdItemFechamentoCentral (item.getIdItemFechamentoCentral ());
		r.setItemProduto (ItemProdutoFactory.fabricate (item.getItemProduto ()));
		r.setPreco (item.getPreco ());
		r.setPrecoMedio (item.getPrecoMedio ());
		// Per-movement counts are copied here. Adjustment, loan and exchange each come as an
		// entry/exit pair, plus GMP, sales, invoice, raw-material entry, breakage/loss and
		// destroyed.
		r.setQuantidade (item.getQuantidade ());
		r.setQuantidadeAjusteEntrada (item.getQuantidadeAjusteEntrada ());
		r.setQuantidadeAjusteSaida (item.getQuantidadeAjusteSaida ());
		r.setQuantidadeEmprestimoEntrada (item.getQuantidadeEmprestimoEntrada ());
		r.setQuantidadeEmprestimoSaida (item.getQuantidadeEmprestimoSaida ());
		r.setQuantidadeGMP (item.getQuantidadeGMP ());
		r.setQuantidadeTrocaEntrada (item.getQuantidadeTrocaEntrada ());
		r.setQuantidadeTrocaSaida (item.getQuantidadeTrocaSaida ());
		r.setQuantidadeVenda (item.getQuantidadeVenda ());
		r.setQuantidadeNotaFiscal (item.getQuantidadeNotaFiscal ());
		r.setQuantidadeEntradaMateriaPrima (item.getQuantidadeEntradaMateriaPrima ());
		r.setQuantidadeSaidaQuebraPerda (item.getQuantidadeSaidaQuebraPerda ());
		r.setQuantidadeSaidaDestruido (item.getQuantidadeSaidaDestruido ());
	    // The totals mirror the same twelve movement kinds, plus
	    // totalNotaFiscalConsiderandoMateriaPrima, which has no quantity counterpart. Nothing is
	    // summed or recomputed here; only values already on the source are copied.
	    r.setTotalAjusteEntrada(item.getTotalAjusteEntrada());
	    r.setTotalAjusteSaida(item.getTotalAjusteSaida());
	    r.setTotalEmprestimoEntrada(item.getTotalEmprestimoEntrada());
	    r.setTotalEmprestimoSaida(item.getTotalEmprestimoSaida());
	    r.setTotalGMP(item.getTotalGMP());
	    r.setTotalTrocaEntrada(item.getTotalTrocaEntrada());
	    r.setTotalTrocaSaida(item.getTotalTrocaSaida());
	    r.setTotalVenda(item.getTotalVenda());
	    r.setTotalNotaFiscal(item.getTotalNotaFiscal());
	    r.setTotalNotaFiscalConsiderandoMateriaPrima(item.getTotalNotaFiscalConsiderandoMateriaPrima());
	    r.setTotalEntradaMateriaPrima(item.getTotalEntradaMateriaPrima());
	    r.setTotalSaidaQuebraPerda(item.getTotalSaidaQuebraPerda());
	    r.setTotalSaidaDestruido(item.getTotalSaidaDestruido());
		
		return r;
	}
}
