/*
 * Checks one store's stock against computed minimums and emails an HTML alert when any item is at
 * or below its minimum. verificarNiveisEstoqueCritico walks the store's stock levels and builds
 * one table row per critical item with doLinhaTabela. Only if at least one row exists does it send
 * the same body to each store user in group 2. The email is built from three pieces that must stay
 * in step: doMensagemHeader opens the html element and the table with its header row, the rows
 * follow, and sendMail appends the closing tags.
 */
package miteno.niveiscriticosestoque;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;

import miteno.db.service.ServiceManager;
import miteno.db.service.bean.FatoresNiveisEstoque;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.NivelEstoque;
import miteno.db.service.bean.OrganizacaoMilitar;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.Usuario;

public class NiveisCriticos {
	
	/** Envia email em caso de estoque critico */
	public void verificarNiveisEstoqueCritico(Loja loja) throws IOException, EmailException {

		Integer countProdutosTabela = 0;
		
		StringBuffer msg = new StringBuffer();		
		FatoresNiveisEstoque fatores = ServiceManager.getFatoresNiveisEstoqueService().findFatoresNiveisEstoque();	
		List<NivelEstoque> listaNivelEstoque = ServiceManager.getNivelEstoqueService().findByLoja(loja);
		
		for (NivelEstoque nivelEstoque : listaNivelEstoque) {
			
			ItemEstoque itemEstoque = nivelEstoque.getItemEstoque();
			BigDecimal minimo = null;
			if (nivelEstoque == null) {
				minimo = BigDecimal.ZERO;
			}
			else {
				// The minimum is the peak average times the integer value of the minimum factor: a
				// peak average of 12.5 with a factor of 2 gives 25.0.
				minimo = nivelEstoque.getMediaPicos().multiply(new BigDecimal(fatores.getFatorMinimo().intValue()));
			}
			
			// Items exactly at the minimum are also reported: quantity 25 against minimum 25 gives
			// compareTo 0 and adds a row.
			if (itemEstoque.getQuantidade().compareTo(minimo) <= 0) {
				msg.append(doLinhaTabela(itemEstoque, minimo));
				countProdutosTabela++;				
			}
		}

		if (countProdutosTabela != 0) {
			// Users are looked up by the store number rather than by the Loja object.
			List<Usuario> listaUsuario = ServiceManager.getUsuarioService().findByLoja(loja.getNumeroLoja());		
			String subject = "Alerta do MITENO: Estoque da loja " + loja.getOrganizacaoMilitar().getSigla() + 
				" - "	+ loja.getPrvf() + " em estado crítico" ;
			
			for (Usuario usuario : listaUsuario) { 
				// Only users whose group id is 2 are mailed, and each gets a separate message with
				// the same header and rows. A failing send throws out of the loop, so later users
				// get nothing.
				if (usuario.getGrupoUsuario().getIdGrupoUsuario() == 2)				
					sendMail(usuario.getEmail(), subject, doMensagemHeader(loja), msg.toString());
			}				
		}
	};
	
	
	/** 
	 * Envia e-mail.
	 *	@param to - Destinatario do email.
	 *	@param subject - Assunto do email.
	 *	@param header - Cabecalho do email.
	 *	@param msg - Mensagem do email.
	 */
	private Boolean sendMail(String to, String subject, String header, String msg) throws IOException, EmailException {
		
		HtmlEmail email = new HtmlEmail();
		
		Properties emailProperties = new Properties();
		// The SMTP settings are reloaded from the classpath on every message, and the stream is
		// closed in finally even when load fails.
		InputStream input = NiveisCriticos.class.getResourceAsStream("/email.properties");
		try {
			emailProperties.load(input);
		} finally {
			input.close();
		}

		String hostName = emailProperties.getProperty("hostName");
    	String from = emailProperties.getProperty("from");
    	String usuario = emailProperties.getProperty("user");
    	String senha = emailProperties.getProperty("password");

    	email.setHostName(hostName);
    	email.setAuthentication(usuario, senha);
    	email.addTo(to);
  
    	email.setFrom(from);
    	email.setSubject(subject);
    	// The body is header plus rows plus the closing tags that doMensagemHeader leaves open.
    	email.setHtmlMsg(header + msg + "</table></html>");
    	email.send();

	    // Always returns true; any failure reaches the caller as an exception instead.
	    return true;
	}
	
	/** 
	 * Cria uma linha de mensagem da tabela de produtos.
	 *	@param itemEstoque - Produto.
	 *	@param minimo - valor minimo.
	 */
	private String doLinhaTabela(ItemEstoque itemEstoque, BigDecimal minimo) {
		
		StringBuffer mensagem = new StringBuffer();
		
		ItemProduto ip = itemEstoque.getItemProduto();						
		Produto p = ip.getProduto();
		
		// Cells follow the header's column order: description, unit abbreviation, quantity,
		// minimum.
		mensagem.append("<tr><td>");
		mensagem.append(ip.getDescricaoFormatada());
		
		mensagem.append("</td><td>");
		mensagem.append(p.getUnidade().getAbbreviation());
		
		mensagem.append("</td><td>");
		mensagem.append(itemEstoque.getQuantidade());
		
		mensagem.append("</td><td>");
		mensagem.append(minimo);
		mensagem.append("</td></tr>");
		
		return mensagem.toString();
	}
	
	
	/** 
	 * Cria mensagem do cabeçalho do e-mail.
	 * @param loja - Loja
	 */	
	private String doMensagemHeader(Loja loja) {

		// Emission time uses the pattern dd/MM/yyyy HH:mm with the pt-BR locale, on a 24-hour
		// clock.
		DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt","BR"));
			
		OrganizacaoMilitar o = loja.getOrganizacaoMilitar();
			
		StringBuffer msg = new StringBuffer();
		
		msg.append("<html>");
		msg.append("<b>Data de emissão: </b>");
		msg.append(formatter.format(new Date()));
		msg.append("<br><br>");

		msg.append("<b>A loja ");
		msg.append(loja.getPrvf());
		msg.append(" da unidade militar ");
		msg.append(o.getDescricao());
		msg.append(" atingiu o estoque crítico para os produtos relatados abaixo. </b>");
		msg.append("<br><br>");
			
		msg.append("<b>Loja: </b>");
		msg.append(loja.getPrvf());
		msg.append("<br>");
			
		msg.append("<b>UG: </b>");
		msg.append(o.getSigla());
		msg.append(" - ");
		msg.append(o.getDescricao());
		msg.append("<br><br>");
			
		msg.append("<b>Produtos</b>");
		msg.append("<table border='1'><tr><td><b>Produto</b></td><td><b>Unidade</b></td><td><b>Estoque</b></td><td><b>Mínimo</b></td></tr>");
		
		return msg.toString();
	}	
}
