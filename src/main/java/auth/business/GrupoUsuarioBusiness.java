/*
 * Converts a collection of GrupoUsuario beans into a new ArrayList of GrupoUsuarioVO objects, one
 * per element and in iteration order; an empty input gives an empty list.
 */
package auth.business;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import auth.model.bean.GrupoUsuario;

/**
 * Conversao de GrupoUsuario para GrupoUsuarioVO.
 */
public class GrupoUsuarioBusiness {

	public static Collection toListaGrupoUsuarioVO(Collection grupos) {
		Collection gruposVO = new ArrayList();
		Iterator itGrupos = grupos.iterator();
		while (itGrupos.hasNext()) {
			GrupoUsuarioVO grupoVO = new GrupoUsuarioVO();
			// An element that is not a GrupoUsuario throws ClassCastException here, and a null
			// element fails inside loadFrom.
			grupoVO.loadFrom((GrupoUsuario) itGrupos.next());
			gruposVO.add(grupoVO);
		}
		return gruposVO;
	}
}
