/*
 * Declares creation of remanejamento guides for a set of products, and a downloadable report of
 * products in remanejamento.
 */
package miteno.db.service;

import java.io.IOException;
import java.util.Collection;

import net.sf.jasperreports.engine.JRException;

import org.apache.struts.actions.DownloadAction;

import miteno.db.service.bean.Produto;

public interface TranselevadorService{
	
	public void criarGuiasRemanejamento(Collection<Produto> produtos);
	
	/**
	 * The report is returned as a Struts DownloadAction.StreamInfo. JasperReports failures surface
	 * as JRException and stream failures as IOException, and both reach the caller.
	 */
	public DownloadAction.StreamInfo gerarRelatorioProdutosEmRemanejamento() throws IOException, JRException;

}
