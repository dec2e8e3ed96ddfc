/*
 * Gives static entry points for user accounts: each method builds a new UsuarioHome for storage,
 * and UsuarioBusiness or UsuarioVO.loadFrom turns Usuario beans into UsuarioVO objects. Writes and
 * deletes turn a Hibernate ConstraintViolationException into DuplicatedKeyException or
 * EntidadeEmUsoException. The two password checks are plain string tests and never touch the
 * database.
 */
package miteno.db.auth.service;

import auth.business.UsuarioBusiness;
import auth.business.UsuarioVO;
import auth.model.bean.Usuario;

import base.model.dao.DuplicatedKeyException;
import base.model.dao.EntidadeEmUsoException;

import java.util.Collection;
import java.util.List;

import org.hibernate.exception.ConstraintViolationException;

import miteno.db.hibernate.model.UsuarioHome;

public class UsuarioService {
	public static UsuarioVO validarUsuario(String login, String senha) {

		// Loads the user by login, then leaves the password check to
		// UsuarioBusiness.validarUsuario. What comes back for an unknown login depends on that
		// method.
		Usuario usuarioBean = (new UsuarioHome()).findByLogin(login);

		return UsuarioBusiness.validarUsuario(usuarioBean, senha);
	}

	public static UsuarioVO getUsuario(String login) {
		Usuario usuario = (new UsuarioHome()).findByLogin(login);
		UsuarioVO dadosRetorno = new UsuarioVO();

		dadosRetorno.loadFrom(usuario);
		return dadosRetorno;
	}

	public static UsuarioVO getUsuario(int id) {
		Usuario usuario = (new UsuarioHome())
				.findById(new Integer(id));
		UsuarioVO dadosRetorno = new UsuarioVO();

		dadosRetorno.loadFrom(usuario);
		return dadosRetorno;
	}

	public static boolean confirmarSenha(String senha, String confirmacaoSenha) {
		// compareTo gives zero only when the strings match character for character, so "abc"
		// against "abc " fails. A null senha throws NullPointerException.
		return (senha.compareTo(confirmacaoSenha) == 0);
	}

	public static boolean senhaValida(String senha) {
		// Rejects empty and blank passwords: "   " trims to "" and fails, while " a " passes.
		// Surrounding spaces are not removed from the accepted value.
		return (!(senha.length() <= 0 || senha.trim().compareTo("") == 0));
	}

	public static void gravaUsuario(UsuarioVO novosDados) throws DuplicatedKeyException {
		Usuario saidaBanco = new Usuario();

		// The VO is copied into a new bean, and that bean is what gets stored.
		saidaBanco.loadFrom(novosDados);

		try {
			(new UsuarioHome()).saveOrUpdate(saidaBanco);
		} catch (ConstraintViolationException cve) {
			// A constraint violation on save is reported as a duplicate key, with the Hibernate
			// exception kept as the cause.
			throw new DuplicatedKeyException(cve);
		}

	}

	public static List consultarTodos() {
		UsuarioHome usuarioHome = new UsuarioHome();
		List usuarios = usuarioHome.findAll();
		List usuariosVO = UsuarioBusiness.toListaUsuarioVO(usuarios);
		return usuariosVO;
	}

	public static Collection consultarUsuario(String usuario, String login,
			String grupo) {
		return UsuarioBusiness
				.toListaUsuarioVO(new UsuarioHome().findUsuario(usuario,
						login, grupo));
	}

	public static void excluirUsuario(Integer idUsuario)
			throws EntidadeEmUsoException {
		UsuarioHome usuarioHome = new UsuarioHome();
		// The user is loaded first so that delete receives the stored instance for this id.
		Usuario usuario = usuarioHome.findById(idUsuario);
		try {
			usuarioHome.delete(usuario);
		} catch (ConstraintViolationException e) {
			// A constraint violation on delete means other rows still refer to this user, so it is
			// reported as "entity in use".
			throw new EntidadeEmUsoException();
		}
	}

	public static UsuarioVO consultarUsuarioUnico(String id) {
		// Integer.valueOf throws NumberFormatException when id is not numeric.
		Usuario usuario = (new UsuarioHome())
				.findById(Integer.valueOf(id));
		return UsuarioBusiness.toUsuarioVO(usuario);
	}
}
