/*
 * Supplies supplier rows to a JasperReports report. The constructor loads every supplier once and
 * keeps an iterator, then the engine calls next to move to a record and getFieldValue to read that
 * record's columns, so next must return true before fields are read.
 */
package miteno.sisubweb.report;

import java.util.Collection;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import miteno.db.service.bean.Fornecedor;
import miteno.sisubweb.exceptions.NoReportDataException;
import miteno.sisubweb.service.FornecedorService;

/**
 * Classe que implementa um DataSource JR para montagem do relatorio de fornecedor.
 * 
 */
public class FornecedorDataSource implements JRDataSource {
	
	private Iterator itens;
	private Fornecedor voAtual;
	
	/**
	 * Throws NoReportDataException when the query returns null or no rows, so no report is built
	 * without data.
	 */
	public FornecedorDataSource() throws Exception{
		  Collection lista = FornecedorService.consultarTodos();
		  if (lista == null || lista.isEmpty()){
			  throw new NoReportDataException("Não há fornecedores cadastrados para gerar o relatório.");
		  }else{
			  itens = lista.iterator();			  
		  }		
	}	
	
	public boolean next() throws JRException {		
		if (itens.hasNext()){
			voAtual = (Fornecedor) itens.next();
			return true;			
		}else{
			return false;
		}
	}
	
	/**
	 * Maps "fornecedor", "telefone" and "email" to name, phone and email; any other field name
	 * yields an empty string.
	 */
	public Object getFieldValue(JRField jrField) throws JRException {
		if (jrField.getName().equals("fornecedor")){
			return voAtual.getNome();
		}else if (jrField.getName().equals("telefone")){
			return voAtual.getTelefone();
		}else if (jrField.getName().equals("email")){
			return voAtual.getEmail();
		}		
		return "";
	}

}
