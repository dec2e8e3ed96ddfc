package auth.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import auth.model.bean.Usuario;

/**
 * Regras do modulo de acesso: validacao do login e conversao de Usuario para UsuarioVO.
 */
public class UsuarioBusiness {

	/**
	 * Devolve os dados do usuario quando a senha confere exatamente com a gravada; null quando o
	 * usuario nao existe ou a senha nao confere.
	 */
	public static UsuarioVO validarUsuario(Usuario usuario, String senha) {
		if (usuario == null || usuario.getSenha() == null
				|| !usuario.getSenha().equals(senha)) {
			return null;
		}
		return toUsuarioVO(usuario);
	}

	public static List toListaUsuarioVO(List usuarios) {
		List usuariosVO = new ArrayList();
		Iterator itUsuarios = usuarios.iterator();
		while (itUsuarios.hasNext()) {
			usuariosVO.add(toUsuarioVO((Usuario) itUsuarios.next()));
		}
		return usuariosVO;
	}

	/**
	 * Null gives null.
	 */
	public static UsuarioVO toUsuarioVO(Usuario usuario) {
		if (usuario == null) {
			return null;
		}
		UsuarioVO usuarioVO = new UsuarioVO();
		usuarioVO.loadFrom(usuario);
		return usuarioVO;
	}
}
