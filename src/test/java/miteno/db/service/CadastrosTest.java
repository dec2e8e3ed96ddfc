package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

import auth.ControleAcesso;
import auth.business.UsuarioVO;
import base.model.dao.DuplicatedKeyException;
import miteno.BancoDeTeste;
import miteno.db.service.bean.GrupoUsuario;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.OrganizacaoMilitar;
import miteno.db.service.bean.UnidadeMedida;
import miteno.db.service.bean.Usuario;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

/**
 * Master data (J01-J14), users (J70, J71) and the SIA catalogue (J60) through ServiceManager.
 */
public class CadastrosTest extends BancoDeTeste {

	static Loja novaLoja(int numero, String codigoUg) {
		Loja loja = new Loja();
		loja.setNumeroLoja(numero);
		loja.setCidade("Cidade " + numero);
		loja.setCodigoLocalizacaoGln("78900000" + numero);
		loja.setOrganizacaoMilitar(ServiceManager.getOrganizacaoMilitarService().findByCodigoUg(codigoUg));
		return loja;
	}

	static Usuario novoUsuario(String login, Loja loja) {
		GrupoUsuario grupo = new GrupoUsuario();
		grupo.setIdGrupoUsuario(2);
		Usuario usuario = new Usuario();
		usuario.setLogin(login);
		usuario.setSenha("s3nha");
		usuario.setNome("Nome " + login);
		usuario.setGrupoUsuario(grupo);
		usuario.setEmail(login + "@exemplo");
		usuario.setLoja(loja);
		ServiceManager.getUsuarioService().save(usuario);
		return ServiceManager.getUsuarioService().findByLogin(login).get(0);
	}

	/** A request whose session holds the given user as ControleAcesso keeps it. */
	static HttpServletRequest requestCom(UsuarioVO usuarioVO) {
		HttpSession sessao = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
				new Class<?>[] { HttpSession.class },
				(p, m, a) -> m.getName().equals("getAttribute") && ControleAcesso.USUARIO_LOGADO.equals(a[0])
						? usuarioVO : null);
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class },
				(p, m, a) -> m.getName().equals("getSession") ? sessao : null);
	}

	// J01 ------------------------------------------------------------------------------------------

	@Test
	public void j01LojasSalvarAlterarBuscarExcluir() throws Exception {
		LojaService lojas = ServiceManager.getLojaService();
		lojas.save(novaLoja(101, "120001"));
		lojas.save(novaLoja(102, "120002"));

		Loja loja = lojas.findById(101);
		assertEquals("Cidade 101", loja.getCidade());
		assertEquals("OMA - PRVF101", loja.getDescricao());
		loja.setCidade("Outra");
		lojas.update(loja);
		assertEquals("Outra", lojas.findById(101).getCidade());
		assertEquals("78900000101", lojas.findById(101).getCodigoLocalizacaoGln());

		List<Integer> numeros = new ArrayList<Integer>();
		for (Loja l : lojas.findAll()) {
			numeros.add(l.getNumeroLoja());
		}
		assertTrue(numeros.containsAll(Arrays.asList(101, 102)));
		assertEquals(Integer.valueOf(102), lojas.findByCodigoUG("120002").getNumeroLoja());

		lojas.delete(lojas.findById(102));
		assertNull(lojas.findById(102));

		assertThrows(DuplicatedKeyException.class, () -> lojas.save(novaLoja(101, "120002")));
		assertEquals("Outra", lojas.findById(101).getCidade());
	}

	@Test
	public void j01LojaDoUsuarioLogado() throws Exception {
		ServiceManager.getLojaService().save(novaLoja(111, "120001"));
		Usuario usuario = novoUsuario("logado111", ServiceManager.getLojaService().findById(111));
		UsuarioVO vo = new UsuarioVO();
		vo.setIdUsuario(usuario.getIdUsuario());

		Loja loja = ServiceManager.getLojaService().findByUsuarioLogado(requestCom(vo));
		assertEquals(Integer.valueOf(111), loja.getNumeroLoja());
	}

	// J02 ------------------------------------------------------------------------------------------

	@Test
	public void j02UnidadesDeMedida() throws Exception {
		UnidadeMedidaService unidades = ServiceManager.getUnidadeMedidaService();
		UnidadeMedida cx = new UnidadeMedida();
		cx.setId(201);
		cx.setAbbreviation("CX");
		cx.setDescription("Caixa");
		unidades.save(cx);
		UnidadeMedida lt = new UnidadeMedida();
		lt.setId(202);
		lt.setAbbreviation("LT");
		lt.setDescription("Litro");
		lt.setFracionaria(true);
		unidades.save(lt);

		assertEquals("CX", unidades.findById(201).getAbbreviation());
		assertTrue(unidades.findById(202).isFracionaria());
		cx.setDescription("Caixa grande");
		unidades.update(cx);
		assertEquals("Caixa grande", unidades.findById(201).getDescription());
		assertTrue(unidades.findAll().size() >= 5);
		unidades.delete(lt);
		assertNull(unidades.findById(202));

		assertThrows(DuplicatedKeyException.class, () -> unidades.save(cx));
	}

	// J13 ------------------------------------------------------------------------------------------

	@Test
	public void j13ListasDeReferencia() {
		PostoService postos = ServiceManager.getPostoService();
		assertEquals(10, postos.findAll().size());
		assertEquals("MAJ", postos.findByIdPosto("3").getSigla());
		assertEquals("CAP", postos.findByCodigoSigpes("04").getSigla());
		assertEquals(2, postos.buscaPostosDeAlunos().size());
		assertEquals(8, postos.buscaPostosDeMilitares().size());

		OrganizacaoMilitarService oms = ServiceManager.getOrganizacaoMilitarService();
		assertTrue(oms.findAll().size() >= 2);
		assertEquals("120002", oms.findBySigla("OMB").getCodigoUg());
		assertEquals("OMA", oms.findByCodigoUg("120001").getSigla());

		assertFalse(ServiceManager.getTipoEmpenhoService().findAll().isEmpty());
		assertFalse(ServiceManager.getModalidadeLicitacaoService().findAll().isEmpty());
	}

	// J14 ------------------------------------------------------------------------------------------

	@Test
	public void j14ParametrosDoSistema() {
		UtilitiesService util = ServiceManager.getUtilitiesService();
		assertEquals("1.0", util.getVersaoSistema());
		assertEquals(0, new BigDecimal("400").compareTo(util.getMargemConsignavelAluno()));
		assertEquals(0, new BigDecimal("0.05").compareTo(util.getMaiorArredondamentoPermitidoDEMOP()));
		assertEquals("78912345", util.getCompanyPrefixSdab());
		assertEquals("/tmp/miteno/aerconsig", util.getDiretorioXMLAerConsig());
		assertNotNull(util.getDataReferenciaVendaAlunoCursoAnual());
		assertEquals("OMA", util.getPropriedadesOrganizacaoMilitar().getSiglaOrganizacao());
		assertEquals("MOCK", util.getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.MOCK)
				.getTipoImplementacaoComunicacaoEnum().name());
	}

	// J70 ------------------------------------------------------------------------------------------

	@Test
	public void j70UsuariosLojaEPreferencias() throws Exception {
		ServiceManager.getLojaService().save(novaLoja(701, "120001"));
		Loja loja = ServiceManager.getLojaService().findById(701);
		Usuario ana = novoUsuario("ana701", loja);
		novoUsuario("bia701", loja);

		UsuarioService usuarios = ServiceManager.getUsuarioService();
		assertEquals(2, usuarios.findByLoja(701).size());
		assertEquals(1, usuarios.findByLoginLoja("ana701", 701).size());
		assertEquals(1, usuarios.findBy("bia701", "701").size());
		assertEquals("ana701@exemplo", ServiceManager.getPreferenciaUsuarioService()
				.findByUsuarioId(ana.getIdUsuario()).getEmail());

		ana.setTelefoneCelular("9999");
		usuarios.update(ana);
		assertEquals("9999", usuarios.findById(ana.getIdUsuario()).getTelefoneCelular());
		usuarios.delete(usuarios.findById(ana.getIdUsuario()));
		assertNull(usuarios.findById(ana.getIdUsuario()));
		assertEquals(1, usuarios.findByLoja(701).size());

		assertTrue(ServiceManager.getGrupoUsuarioService().findAll().size() >= 2);
	}
}
