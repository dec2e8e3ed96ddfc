/*
 * Declares user lookups and save, update and delete.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.Usuario;

public interface UsuarioService {
	
	/**
	 * Lookups by login, store, login with store, or login with name return lists, so callers must
	 * handle zero or several matches. Only findById returns a single Usuario.
	 */
	public List<Usuario> findByLogin(String login);
	 
	public List<Usuario> findByLoja(Integer idLoja);
	
	public List<Usuario> findByLoginLoja(String login, Integer idLoja);
	
	public List<Usuario> findBy(String login, String nome);
	
	public Usuario findById(Integer idUsuario);
	
	public void save(Usuario usuario);
	
	public void update(Usuario usuario);
	
	public void delete(Usuario usuario);
}
