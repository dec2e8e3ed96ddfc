/*
 * Declares the contract for Gmp records: search by date range and filters, lookup by id or by
 * document number, delete, finalizaGMP, a report list, and two save paths. The save without
 * validation returns a different type, miteno.db.hibernate.bean.Gmp. The validated save returns
 * nothing and adds two checked exceptions specific to the guide on top of GMPException.
 */
package miteno.db.service;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.model.GMPException;
import miteno.db.service.bean.Gmp;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;

public interface GMPService {

	/**
	 * situacao is a primitive int and must always be supplied, while idFornecedor, tipoGMP and
	 * idusuario are Integer and may be passed as null.
	 */
	public Collection<Gmp> findGMPs(Date dataIni, Date dataFinal, int situacao, Integer idFornecedor, Integer tipoGMP, Integer idusuario);

	public miteno.db.hibernate.bean.Gmp salvarOuAtualizarGmpSemValidacao(Gmp gmp) throws GMPException;

	public void delete(Gmp gmp);

	public Gmp findGMPById(Integer id);
	
	public Gmp findGMPByNumeroDocumento(String numeroDocumento);
	
	public void finalizaGMP(Gmp gmp) throws GMPException;
	
	public List<Gmp> buscarGmpRelatorioBalancoAnalitico(Integer mes, Integer ano);
	
	/**Inclui validações para evitar problemas em remanejamentos de estoques**/
	public void salvarOuAtualizarGmpComValidacao(Gmp gmp) throws 
		GuiaComProdutosEmEstoquesIncompativeisException,
		GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException,
		GMPException;
	
	public List<String> findNumeroDocumentosBySituacao(int idSituacao);
}
