package miteno.sisubweb.service;

import base.model.dao.DuplicatedKeyException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import miteno.db.service.bean.Fornecedor;
import miteno.sisubweb.business.FornecedorBusiness;
import miteno.sisubweb.model.dao.FornecedorHome;

/**
 * Serviço para o VO de fornecedor.
 * 
 */
public class FornecedorService {

  public FornecedorService() {
  }


  /**
   * Consulta os fornecedores com o seguinte filtro:
   * @param nomeFornecedor Nome do fornecedor.
   * @param ufFornecedor UF do fornecedor.
   * @param cidadeFornecedor Cidade do fornecedor.
   * @param cnpjFornecedor CNPJ do fornecedor.
   * @param cpfFornecedor CPF do fornecedor.
   * @param emailFornecedor Email do fornecedor.
   */
  public static Collection consultarFornecedores(String nomeFornecedor, String ufFornecedor,
	      String cidadeFornecedor, String cnpjFornecedor, String cpfFornecedor,
	      String emailFornecedor){
	 String nome = nomeFornecedor;
	 String cidade = cidadeFornecedor;
	 String email = emailFornecedor;
	 String cnpj = cnpjFornecedor;
	 String cpf = cpfFornecedor;
	 // Blank values stay unwrapped. Non-blank ones get % on both sides so they match as
	 // substrings.
	 if (nome != null && !nome.trim().equals("")){
		 nome = "%" + nome + "%";
	 }
	 if (cidade != null && !cidade.trim().equals("")){
		 cidade = "%" + cidade + "%";
	 }	
	 if (email != null && !email.trim().equals("")){
		 email = "%" + email + "%";
	 }	
	 if (cnpj != null && !cnpj.trim().equals("")){
		 cnpj = "%" + cnpj + "%";
	 }	
	 if (cpf != null && !cpf.trim().equals("")){
		 cpf = "%" + cpf + "%";
	 }	
	 // The UF is passed without % wrapping, unlike the other filters.
	 Collection resultado = new FornecedorHome().findFornecedores(nome, ufFornecedor, cidade,
		     cnpj, cpf, email);
     return FornecedorBusiness.converterLista(resultado);
  }
  
  
  /**
   * Adiciona um fornecedor ao banco de dados.
   * 
   * @param vo
   *          VO do fornecedor para ser adicionado no banco de dados.
   * @throws DuplicatedKeyException
   *           Fornecedor já existe
   */
  public static void incluirFornecedor(Fornecedor vo) throws DuplicatedKeyException {
    miteno.db.hibernate.bean.Fornecedor emb = FornecedorBusiness.converterVO(vo);
    FornecedorHome home = new FornecedorHome();
    // The CNPJ check runs only when a CNPJ is given. It is passed without the % wrapping used in
    // consultarFornecedores.
    if (vo.getCnpj() != null && !vo.getCnpj().trim().equals("")){
      List listaEncontradas = home.findFornecedores("", null, null, vo.getCnpj(), null, null);
      if (listaEncontradas != null && !listaEncontradas.isEmpty()){
   	    throw new DuplicatedKeyException("Fornecedor com cnpj " + vo.getCnpj() +" ja existe.");
      }
    }
    // Both the CNPJ and CPF checks finish before anything is saved, so a conflict leaves the
    // database unchanged.
    if (vo.getCpf() != null && !vo.getCpf().trim().equals("")){
      List listaEncontradas = home.findFornecedores("", null, null, null, vo.getCpf(), null);
      if (listaEncontradas != null && !listaEncontradas.isEmpty()){
   	   throw new DuplicatedKeyException("Fornecedor com cpf " + vo.getCpf() +" ja existe.");
      }
    }
    home.saveOrUpdate(emb);
  }


  /**
   * Dado um id para um fornecedor, o VO com as informações do fornecedor é retornado.
   * 
   * @param id
   *          Id do fornecedor para fazer a busca no banco de dados.
   * @return VO do fornecedor.
   */
  public static Fornecedor consultarFornecedor(Integer id) {
    FornecedorHome home = new FornecedorHome();
    miteno.db.hibernate.bean.Fornecedor bean = home.findById(id);
    if (bean == null){
      return null;
    }
    return FornecedorBusiness.converterBean(bean);
  }


  /**
   * Atualiza os dados do VO fornecedor no banco de dados, o fornecedor deve possuir um
   * ID definido e correspondente ao anteriormente existente
   * 
   * @param vo
   *          VO do fornecedor para atualizar no banco de dados.
   * @throws DuplicatedKeyException
   *           Fornecedor já existe.
   */
  public static void editarFornecedor(Fornecedor vo) throws DuplicatedKeyException {
    miteno.db.hibernate.bean.Fornecedor beanForn = FornecedorBusiness.converterVO(vo);
    FornecedorHome home = new FornecedorHome();
    if (vo.getCnpj() != null && !vo.getCnpj().trim().equals("")){
      List listaEncontradas = home.findFornecedores("", null, null, vo.getCnpj(), null, null);
      if (listaEncontradas != null){
   	    Iterator lista = listaEncontradas.iterator();
   	    while (lista.hasNext()) {
		  miteno.db.hibernate.bean.Fornecedor bean = (miteno.db.hibernate.bean.Fornecedor)lista.next();
		  // A match is allowed only if it is the record being edited. If vo has a null id, every
		  // match counts as a duplicate.
		  if (!bean.getIdFornecedor().equals(vo.getIdFornecedor())){
		    throw new DuplicatedKeyException("Fornecedor com cnpj " + vo.getCnpj() + " ja existe.");
	  	  }
   	    }
      }
    }
    if (vo.getCpf() != null && !vo.getCpf().trim().equals("")){
      List listaEncontradas = home.findFornecedores("", null, null, null, vo.getCpf(), null);
      if (listaEncontradas != null){
    	    Iterator lista = listaEncontradas.iterator();
    	    while (lista.hasNext()) {
		    miteno.db.hibernate.bean.Fornecedor bean = (miteno.db.hibernate.bean.Fornecedor)lista.next();
		    // Same rule as for CNPJ. Any other record with this CPF blocks the update.
		    if (!bean.getIdFornecedor().equals(vo.getIdFornecedor())){
			    throw new DuplicatedKeyException("Fornecedor com cpf " + vo.getCpf() +" ja existe.");
		    }
    	    }
      }
    }
    home.saveOrUpdate(beanForn);
  }


  /**
   * Dado o id do fornecedor o mesmo e excluído do banco de dados.
   * 
   * @param idFornecedor
   *          Id do fornecedor a ser excluido.
   */
  public static void excluirFornecedor(Integer idFornecedor) {
    FornecedorHome home = new FornecedorHome();
    miteno.db.hibernate.bean.Fornecedor bean = home.findById(idFornecedor);
    home.delete(bean);
  }


  public static Collection consultarTodos() {
	 FornecedorHome home = new FornecedorHome();
	 List fornecedores = home.findAll();
	 Collection fornecedoresVO = FornecedorBusiness.converterLista(fornecedores);
	 return fornecedoresVO;
  }

}
