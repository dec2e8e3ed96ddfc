/*
 * Declares lookups, update, save and delete for Loja beans, including a lookup that takes a
 * servlet HttpServletRequest. save declares DuplicatedKeyException and delete declares
 * ModificacaoConcorrenteException.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import miteno.db.service.bean.Loja;
import miteno.exceptions.ModificacaoConcorrenteException;

public interface LojaService {

	public List<Loja> findAll();

	public Loja findById(Integer id);
	
	public Loja findByUsuarioLogado(HttpServletRequest request);
	
	public Loja findByCodigoUG(String codigoUG);

	public void update(Loja loja);

	public void save(Loja loja) throws DuplicatedKeyException;
	
	public void delete(Loja loja) throws ModificacaoConcorrenteException;

}
