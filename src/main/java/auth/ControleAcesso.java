package auth;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import auth.business.UsuarioVO;

/**
 * Controle de acesso da aplicacao web: o usuario logado fica na sessao HTTP, no atributo
 * USUARIO_LOGADO, como UsuarioVO.
 */
public class ControleAcesso {

	public static final String USUARIO_LOGADO = "usuarioLogado";

	/**
	 * Devolve o usuario guardado na sessao do request; null quando nao ha sessao ou ninguem
	 * esta logado nela.
	 */
	public static UsuarioVO getUsuarioLogado(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		if (session == null) {
			return null;
		}
		return (UsuarioVO) session.getAttribute(USUARIO_LOGADO);
	}
}
