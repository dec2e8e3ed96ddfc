/*
 * Converts a distributor between its persistence bean and its service bean in both directions,
 * using two mirrored overloads. Each direction copies the same fields one to one. Each also passes
 * the three Posto references through PostoFactory in the matching direction, so a round trip keeps
 * every copied field as long as both methods list the same properties. Null input yields null.
 * Because the overloads differ only by parameter type, a call with a literal null does not compile
 * without a cast.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.Distribuidora;

public class DistribuidoraFactory {
	/**
	 * Persistence to service. The persistence getters for the Posto references are named
	 * PostoByIdPosto..., while the service setters drop the ById part.
	 */
	public static Distribuidora fabricate(miteno.db.hibernate.bean.Distribuidora hibernateDistribuidora) {
		if (hibernateDistribuidora == null) {
			return null;
		}

		Distribuidora result = new Distribuidora();
		
		result.setAgenteDiretor(hibernateDistribuidora.getAgenteDiretor());
		result.setCaixa(hibernateDistribuidora.getCaixa());
		result.setChefe(hibernateDistribuidora.getChefe());
		result.setControleInterno(hibernateDistribuidora.getControleInterno());
		result.setIdDistribuidora(hibernateDistribuidora.getIdDistribuidora());
		// Posto references are passed through PostoFactory instead of being assigned directly, the
		// same way the reverse overload converts them back.
		result.setPostoAgenteDiretor(PostoFactory.fabricate(hibernateDistribuidora.getPostoByIdPostoAgenteDiretor()));
		result.setPostoChefe(PostoFactory.fabricate(hibernateDistribuidora.getPostoByIdPostoChefe()));
		result.setPostoControleInterno(PostoFactory.fabricate(hibernateDistribuidora.getPostoByIdPostoControleInterno()));
		

		// The remaining fields, including the receiving commission chief and members with their
		// boletim and data values, are copied by plain getter-to-setter assignment.
		result.setNome(hibernateDistribuidora.getNome());
		result.setCnpj(hibernateDistribuidora.getCnpj());
		result.setEndereco(hibernateDistribuidora.getEndereco());
		result.setBairro(hibernateDistribuidora.getBairro());
		result.setCidade(hibernateDistribuidora.getCidade());
		result.setEstado(hibernateDistribuidora.getEstado());
		result.setCep(hibernateDistribuidora.getCep());
		result.setEmail(hibernateDistribuidora.getEmail());
		result.setTelefone(hibernateDistribuidora.getTelefone());
		result.setInscricaoMunicipal(hibernateDistribuidora.getInscricaoMunicipal());
		result.setChefeComissaoRecebimento(hibernateDistribuidora.getChefeComissaoRecebimento());
		result.setMembro1(hibernateDistribuidora.getMembro1());
		result.setMembro2(hibernateDistribuidora.getMembro2());
		result.setMembro3(hibernateDistribuidora.getMembro3());

		result.setBoletimChefeComissao(hibernateDistribuidora.getBoletimChefeComissao());
		result.setBoletimMembro1(hibernateDistribuidora.getBoletimMembro1());
		result.setBoletimMembro2(hibernateDistribuidora.getBoletimMembro2());
		result.setBoletimMembro3(hibernateDistribuidora.getBoletimMembro3());

		result.setDataChefeComissao(hibernateDistribuidora.getDataChefeComissao());
		result.setDataMembro1(hibernateDistribuidora.getDataMembro1());
		result.setDataMembro2(hibernateDistribuidora.getDataMembro2());
		result.setDataMembro3(hibernateDistribuidora.getDataMembro3());
		
		// Copied last, apart from the member groups; it appears in both overloads and must stay in
		// both.
		result.setComissaoRecebimentoRemanejamentoDistribuidora(hibernateDistribuidora.getComissaoRecebimentoRemanejamentoDistribuidora());

		return result;
	}

	/**
	 * Service to persistence, the exact mirror of the overload above. A field added to one
	 * direction must be added here too, or it is dropped when converting back.
	 */
	public static miteno.db.hibernate.bean.Distribuidora fabricate(Distribuidora serviceDistribuidora) {
		if (serviceDistribuidora == null) {
			return null;
		}

		miteno.db.hibernate.bean.Distribuidora result = new miteno.db.hibernate.bean.Distribuidora();
		
		result.setAgenteDiretor(serviceDistribuidora.getAgenteDiretor());
		result.setCaixa(serviceDistribuidora.getCaixa());
		result.setChefe(serviceDistribuidora.getChefe());
		result.setControleInterno(serviceDistribuidora.getControleInterno());
		result.setIdDistribuidora(serviceDistribuidora.getIdDistribuidora());
		// The setters here take the ById names, while the service getters are named without them.
		result.setPostoByIdPostoAgenteDiretor(PostoFactory.fabricate(serviceDistribuidora.getPostoAgenteDiretor()));
		result.setPostoByIdPostoChefe(PostoFactory.fabricate(serviceDistribuidora.getPostoChefe()));
		result.setPostoByIdPostoControleInterno(PostoFactory.fabricate(serviceDistribuidora.getPostoControleInterno()));
		

		result.setNome(serviceDistribuidora.getNome());
		result.setCnpj(serviceDistribuidora.getCnpj());
		result.setEndereco(serviceDistribuidora.getEndereco());
		result.setBairro(serviceDistribuidora.getBairro());
		result.setCidade(serviceDistribuidora.getCidade());
		result.setEstado(serviceDistribuidora.getEstado());
		result.setCep(serviceDistribuidora.getCep());
		result.setEmail(serviceDistribuidora.getEmail());
		result.setTelefone(serviceDistribuidora.getTelefone());
		result.setInscricaoMunicipal(serviceDistribuidora.getInscricaoMunicipal());
		result.setChefeComissaoRecebimento(serviceDistribuidora.getChefeComissaoRecebimento());
		result.setMembro1(serviceDistribuidora.getMembro1());
		result.setMembro2(serviceDistribuidora.getMembro2());
		result.setMembro3(serviceDistribuidora.getMembro3());

		result.setBoletimChefeComissao(serviceDistribuidora.getBoletimChefeComissao());
		result.setBoletimMembro1(serviceDistribuidora.getBoletimMembro1());
		result.setBoletimMembro2(serviceDistribuidora.getBoletimMembro2());
		result.setBoletimMembro3(serviceDistribuidora.getBoletimMembro3());

		result.setDataChefeComissao(serviceDistribuidora.getDataChefeComissao());
		result.setDataMembro1(serviceDistribuidora.getDataMembro1());
		result.setDataMembro2(serviceDistribuidora.getDataMembro2());
		result.setDataMembro3(serviceDistribuidora.getDataMembro3());
		
		// Mirrors the last assignment of the other overload, so the commission value survives a
		// round trip.
		result.setComissaoRecebimentoRemanejamentoDistribuidora(serviceDistribuidora.getComissaoRecebimentoRemanejamentoDistribuidora());

		return result;
	}
}
