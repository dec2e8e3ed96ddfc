/*
 * Looks up user groups through GrupoUsuarioHome and turns the GrupoUsuario beans into
 * GrupoUsuarioVO objects, by name, by id or as a full list. Each method creates its own
 * GrupoUsuarioHome, so no state is kept between calls.
 */
package miteno.db.auth.service;

import auth.business.GrupoUsuarioBusiness;
import auth.business.GrupoUsuarioVO;
import auth.model.bean.GrupoUsuario;

import java.util.Collection;
import java.util.List;

import miteno.db.hibernate.model.GrupoUsuarioHome;

public class GrupoUsuarioService {
	/**
	 * Returns null both when the name matches no group and when the lookup throws any exception.
	 * When several groups share the name, only the first one in the result list is converted.
	 */
	public static GrupoUsuarioVO obtemGrupoPorNome(String nomeGrupo) {

		GrupoUsuario grupo = new GrupoUsuario();

		try {
			List resultados = (new GrupoUsuarioHome()).findByNome(nomeGrupo);
			if (resultados.size() > 0) {
				grupo = (GrupoUsuario) resultados.get(0);
			} else {
				return null;
			}
		} catch (Exception ninguemEncontrado) {
			// Nao ha problema
			return null;
		}

		GrupoUsuarioVO grupoVO = new GrupoUsuarioVO();
		grupoVO.loadFrom(grupo);

		return grupoVO;
	}

	// TODO Refatorar? Algum tipo de helper SERVICO -> Business
	public static GrupoUsuarioVO obtemPorId(String id) {
		GrupoUsuarioVO retorno = new GrupoUsuarioVO();
		// new Integer(id) parses the text, so a non-numeric id throws NumberFormatException, which
		// this method does not catch.
		retorno.loadFrom((new GrupoUsuarioHome()).findById(new Integer(id)));
		return retorno;
	}

	public static Collection getTodosGruposUsuario() {
		Collection gruposVO = null;

		// Every group returned by getAll is converted in one call to GrupoUsuarioBusiness.
		gruposVO = GrupoUsuarioBusiness.toListaGrupoUsuarioVO((new GrupoUsuarioHome())
				.getAll());

		return gruposVO;
	}
}
