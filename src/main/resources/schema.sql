-- The whole PostgreSQL schema of miteno: tables, sequences, views, functions and seed rows.
-- Load it into an empty schema public (the tests drop and recreate public before loading it).
-- ------------------------------------------------------------------------------------------------
-- auth: users and user groups of the auth module (auth.model.bean.Usuario, GrupoUsuario).
-- ------------------------------------------------------------------------------------------------

CREATE SEQUENCE grupo_usuario_seq;
CREATE SEQUENCE usuario_seq;

CREATE TABLE grupo_usuario (
	id_grupo_usuario integer NOT NULL,
	grupo_usuario varchar(100) NOT NULL,
	CONSTRAINT grupo_usuario_pkey PRIMARY KEY (id_grupo_usuario)
);

CREATE TABLE usuario (
	id_usuario integer NOT NULL,
	login varchar(50) NOT NULL,
	senha varchar(100),
	usuario varchar(150),
	grupo_usuario_id_grupo_usuario integer,
	CONSTRAINT usuario_pkey PRIMARY KEY (id_usuario),
	CONSTRAINT usuario_login_key UNIQUE (login),
	CONSTRAINT usuario_grupo_usuario_fkey FOREIGN KEY (grupo_usuario_id_grupo_usuario)
		REFERENCES grupo_usuario (id_grupo_usuario)
);

-- User groups. Group 2 receives the critical stock level e-mails (NiveisCriticos).
INSERT INTO grupo_usuario (id_grupo_usuario, grupo_usuario) VALUES (1, 'Administrador');
INSERT INTO grupo_usuario (id_grupo_usuario, grupo_usuario) VALUES (2, 'Gerente de loja');
SELECT setval('grupo_usuario_seq', 2);
-- ------------------------------------------------------------------------------------------------
-- common: products and their items, units of measure, prices, product exchanges, stores,
-- military organizations, ranks (posto), personnel (SIGPES), user preferences, the depot
-- (distribuidora) and its committees, RFID endpoints, the organization's address.
-- usuario and grupo_usuario are created by 10-auth.
-- ------------------------------------------------------------------------------------------------

-- Id sequences of this fragment's generated ids.
CREATE SEQUENCE unidade_medida_seq;
CREATE SEQUENCE item_produto_seq;
CREATE SEQUENCE preco_seq;
CREATE SEQUENCE troca_produto_seq;
CREATE SEQUENCE efetivo_sigpes_contato_seq;
CREATE SEQUENCE distribuidora_seq;
CREATE SEQUENCE comissao_recebimento_remanejamento_distribuidora_seq;
CREATE SEQUENCE comissao_recebimento_remanejamento_seq;
CREATE SEQUENCE parametros_comunicacao_rfid_seq;
CREATE SEQUENCE propriedades_organizacao_militar_seq;

-- Products -----------------------------------------------------------------------------------------

CREATE TABLE unidade_medida (
	id_unidade_medida integer NOT NULL,
	abreviacao varchar(20),
	descricao varchar(255),
	fracionaria boolean NOT NULL DEFAULT false,
	CONSTRAINT unidade_medida_pkey PRIMARY KEY (id_unidade_medida)
);

-- id_produto is the product code (assigned), not generated.
CREATE TABLE produto (
	id_produto integer NOT NULL,
	descricao varchar(255),
	unidade_medida_id_unidade_medida integer,
	embalagem varchar(255),
	itens_embalagem integer NOT NULL DEFAULT 0,
	ativo integer DEFAULT 1,
	ja_iniciou_remanejamento boolean NOT NULL DEFAULT false,
	CONSTRAINT produto_pkey PRIMARY KEY (id_produto),
	CONSTRAINT produto_unidade_medida_fkey FOREIGN KEY (unidade_medida_id_unidade_medida)
		REFERENCES unidade_medida (id_unidade_medida)
);

CREATE TABLE item_produto (
	id_item_produto integer NOT NULL,
	produto_id_produto integer,
	tamanho varchar(255),
	numero integer,
	ativo integer DEFAULT 1,
	preco_medio numeric(19,4),
	codigo_sdab varchar(20),
	item_reference_sdab integer,
	CONSTRAINT item_produto_pkey PRIMARY KEY (id_item_produto),
	CONSTRAINT item_produto_codigo_sdab_key UNIQUE (codigo_sdab),
	CONSTRAINT item_produto_produto_fkey FOREIGN KEY (produto_id_produto)
		REFERENCES produto (id_produto)
);

-- id_produto is a plain column (Preco.idProduto), not an association.
CREATE TABLE preco (
	id_preco integer NOT NULL,
	data_alteracao timestamp,
	preco numeric(19,2),
	mes_entrada_vigor integer NOT NULL,
	ano_entrada_vigor integer NOT NULL,
	id_produto integer,
	CONSTRAINT preco_pkey PRIMARY KEY (id_preco)
);

-- venda_id_venda refers to venda (another fragment): no FK constraint here.
CREATE TABLE troca_produto (
	id_troca_produto integer NOT NULL,
	venda_id_venda integer,
	ano integer,
	mes integer,
	data_troca timestamp,
	id_item_devolvido integer,
	id_item_entregue integer,
	quantidade numeric(19,4),
	preco_medido_devolvido numeric(19,4),
	preco_medido_entregue numeric(19,4),
	CONSTRAINT troca_produto_pkey PRIMARY KEY (id_troca_produto),
	CONSTRAINT troca_produto_item_devolvido_fkey FOREIGN KEY (id_item_devolvido)
		REFERENCES item_produto (id_item_produto),
	CONSTRAINT troca_produto_item_entregue_fkey FOREIGN KEY (id_item_entregue)
		REFERENCES item_produto (id_item_produto)
);

-- Stores, organizations, people ----------------------------------------------------------------------

CREATE TABLE organizacao_militar (
	codigo_ug varchar(20) NOT NULL,
	sigla varchar(50),
	organizacao_militar varchar(255),
	CONSTRAINT organizacao_militar_pkey PRIMARY KEY (codigo_ug),
	CONSTRAINT organizacao_militar_sigla_key UNIQUE (sigla)
);

-- Ranks: reference data read from the personnel register (id assigned).
CREATE TABLE posto (
	id_posto integer NOT NULL,
	codigo_sigpes varchar(20),
	sigla varchar(50),
	descricao varchar(255),
	aluno boolean NOT NULL DEFAULT false,
	CONSTRAINT posto_pkey PRIMARY KEY (id_posto),
	CONSTRAINT posto_codigo_sigpes_key UNIQUE (codigo_sigpes)
);

-- numero_loja is assigned.
CREATE TABLE loja (
	numero_loja integer NOT NULL,
	codigo_ug varchar(20),
	id_posto_agente_diretor integer,
	id_posto_chefe integer,
	id_posto_controle_interno integer,
	agente_diretor varchar(255),
	chefe_loja varchar(255),
	controle_interno varchar(255),
	endereco varchar(255),
	bairro varchar(255),
	cidade varchar(255),
	estado varchar(255),
	cep varchar(20),
	telefone_contato varchar(50),
	cnpj varchar(20),
	email varchar(255),
	inscricao_municipal varchar(50),
	codigo_localizacao_gln varchar(20),
	CONSTRAINT loja_pkey PRIMARY KEY (numero_loja),
	CONSTRAINT loja_organizacao_militar_fkey FOREIGN KEY (codigo_ug)
		REFERENCES organizacao_militar (codigo_ug),
	CONSTRAINT loja_posto_agente_diretor_fkey FOREIGN KEY (id_posto_agente_diretor)
		REFERENCES posto (id_posto),
	CONSTRAINT loja_posto_chefe_fkey FOREIGN KEY (id_posto_chefe)
		REFERENCES posto (id_posto),
	CONSTRAINT loja_posto_controle_interno_fkey FOREIGN KEY (id_posto_controle_interno)
		REFERENCES posto (id_posto)
);

-- Personnel register (SIGPES), read only by the code.
CREATE TABLE efetivo_sigpes (
	saram varchar(20) NOT NULL,
	identificacao varchar(50),
	nome varchar(255),
	sigla_posto varchar(50),
	id_posto integer,
	cpf varchar(14),
	sigla_organizacao_militar varchar(50),
	nome_guerra varchar(255),
	ativo integer NOT NULL DEFAULT 1,
	CONSTRAINT efetivo_sigpes_pkey PRIMARY KEY (saram)
);

CREATE TABLE efetivo_sigpes_contato (
	id_efetivo_sigpes_contato integer NOT NULL,
	saram varchar(20),
	email varchar(255),
	telefone varchar(50),
	CONSTRAINT efetivo_sigpes_contato_pkey PRIMARY KEY (id_efetivo_sigpes_contato)
);

-- The id is the user's id (usuario.id_usuario, 10-auth): the mapping reads the user through it.
CREATE TABLE preferencia_usuario (
	id_preferencia_usuario integer NOT NULL,
	email varchar(255),
	loja_numero_loja integer,
	telefone_comercial varchar(50),
	telefone_celular varchar(50),
	CONSTRAINT preferencia_usuario_pkey PRIMARY KEY (id_preferencia_usuario),
	CONSTRAINT preferencia_usuario_loja_fkey FOREIGN KEY (loja_numero_loja)
		REFERENCES loja (numero_loja)
);

CREATE TABLE comissao_recebimento_remanejamento_distribuidora (
	id_comissao_recebimento_remanejamento_distribuidora integer NOT NULL,
	presidente varchar(255),
	membro1 varchar(255),
	membro2 varchar(255),
	membro3 varchar(255),
	boletim varchar(255),
	data date,
	portaria varchar(255),
	CONSTRAINT comissao_rec_rem_distribuidora_pkey
		PRIMARY KEY (id_comissao_recebimento_remanejamento_distribuidora)
);

CREATE TABLE comissao_recebimento_remanejamento (
	id_comissao_recebimento_remanejamento integer NOT NULL,
	presidente varchar(255),
	membro1 varchar(255),
	membro2 varchar(255),
	membro3 varchar(255),
	boletim varchar(255),
	data date,
	portaria varchar(255),
	agente_diretor varchar(255),
	CONSTRAINT comissao_recebimento_remanejamento_pkey
		PRIMARY KEY (id_comissao_recebimento_remanejamento)
);

-- Single row (DistribuidoraHome reads it with uniqueResult).
CREATE TABLE distribuidora (
	id_distribuidora integer NOT NULL,
	controle_interno varchar(255),
	agente_diretor varchar(255),
	chefe varchar(255),
	caixa varchar(255),
	chefe_comissao_recebimento varchar(255),
	membro1 varchar(255),
	membro2 varchar(255),
	membro3 varchar(255),
	nome varchar(255),
	cnpj varchar(20),
	endereco varchar(255),
	bairro varchar(255),
	cidade varchar(255),
	estado varchar(255),
	cep varchar(20),
	email varchar(255),
	telefone varchar(50),
	inscricao_municipal varchar(50),
	boletim_chefe_comissao varchar(255),
	boletim_membro1 varchar(255),
	boletim_membro2 varchar(255),
	boletim_membro3 varchar(255),
	data_chefe_comissao date,
	data_membro1 date,
	data_membro2 date,
	data_membro3 date,
	id_posto_agente_diretor integer,
	id_posto_controle_interno integer,
	id_posto_chefe integer,
	id_comissao_recebimento_remanejamento_distribuidora integer,
	CONSTRAINT distribuidora_pkey PRIMARY KEY (id_distribuidora),
	CONSTRAINT distribuidora_posto_agente_diretor_fkey FOREIGN KEY (id_posto_agente_diretor)
		REFERENCES posto (id_posto),
	CONSTRAINT distribuidora_posto_controle_interno_fkey FOREIGN KEY (id_posto_controle_interno)
		REFERENCES posto (id_posto),
	CONSTRAINT distribuidora_posto_chefe_fkey FOREIGN KEY (id_posto_chefe)
		REFERENCES posto (id_posto),
	CONSTRAINT distribuidora_comissao_fkey FOREIGN KEY (id_comissao_recebimento_remanejamento_distribuidora)
		REFERENCES comissao_recebimento_remanejamento_distribuidora (id_comissao_recebimento_remanejamento_distribuidora)
);

-- RFID middleware endpoints: request URL = host_name || url_<operation>. One row per
-- TipoImplementacaoComunicacaoRfid value (read with uniqueResult).
CREATE TABLE parametros_comunicacao_rfid (
	id_parametros_comunicacao_rfid integer NOT NULL,
	host_name varchar(255),
	url_inicio_leitura_tags varchar(255),
	url_fim_leitura_tags varchar(255),
	url_cancelamento_leitura_tags varchar(255),
	url_impressao_etiquetas_volume varchar(255),
	url_impressao_etiquetas_item_produto varchar(255),
	tipo_implementacao_comunicacao varchar(10) NOT NULL,
	identificador_portal varchar(255),
	CONSTRAINT parametros_comunicacao_rfid_pkey PRIMARY KEY (id_parametros_comunicacao_rfid),
	CONSTRAINT parametros_comunicacao_rfid_tipo_key UNIQUE (tipo_implementacao_comunicacao)
);

-- Single row (UtilitiesHome reads it with uniqueResult): address on the RFID shipping labels.
CREATE TABLE propriedades_organizacao_militar (
	id_propriedades_organizacao_militar integer NOT NULL,
	sigla_organizacao varchar(50),
	cidade varchar(255),
	sigla_estado varchar(2),
	cep varchar(20),
	telefone varchar(50),
	CONSTRAINT propriedades_organizacao_militar_pkey PRIMARY KEY (id_propriedades_organizacao_militar)
);

-- Seed rows -------------------------------------------------------------------------------------------

INSERT INTO unidade_medida (id_unidade_medida, abreviacao, descricao, fracionaria) VALUES (1, 'UN', 'Unidade', false);
INSERT INTO unidade_medida (id_unidade_medida, abreviacao, descricao, fracionaria) VALUES (2, 'MT', 'Metro', true);
INSERT INTO unidade_medida (id_unidade_medida, abreviacao, descricao, fracionaria) VALUES (3, 'KG', 'Quilograma', true);
SELECT setval('unidade_medida_seq', 3);

INSERT INTO organizacao_militar (codigo_ug, sigla, organizacao_militar) VALUES ('120001', 'OMA', 'Organização Militar A');
INSERT INTO organizacao_militar (codigo_ug, sigla, organizacao_militar) VALUES ('120002', 'OMB', 'Organização Militar B');

-- aluno = true: ranks of students (PostoService.buscaPostosDeAlunos).
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (1, '01', 'CEL', 'Coronel', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (2, '02', 'TC', 'Tenente-Coronel', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (3, '03', 'MAJ', 'Major', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (4, '04', 'CAP', 'Capitão', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (5, '05', 'TEN', 'Tenente', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (6, '06', 'SGT', 'Sargento', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (7, '07', 'CB', 'Cabo', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (8, '08', 'SD', 'Soldado', false);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (9, '09', 'CAD', 'Cadete', true);
INSERT INTO posto (id_posto, codigo_sigpes, sigla, descricao, aluno) VALUES (10, '10', 'AL', 'Aluno', true);

-- The two people that -Dmiteno.quick-launch lists (EfetivoSigpesServiceImplementation).
INSERT INTO efetivo_sigpes (saram, identificacao, nome, sigla_posto, id_posto, cpf, sigla_organizacao_militar, nome_guerra, ativo)
	VALUES ('100001', '1000010', 'Militar Um', 'CAP', 4, '12345678909', 'OMA', 'Um', 1);
INSERT INTO efetivo_sigpes (saram, identificacao, nome, sigla_posto, id_posto, cpf, sigla_organizacao_militar, nome_guerra, ativo)
	VALUES ('100002', '1000020', 'Aluno Dois', 'AL', 10, '98765432100', 'OMB', 'Dois', 1);

INSERT INTO comissao_recebimento_remanejamento_distribuidora (id_comissao_recebimento_remanejamento_distribuidora) VALUES (1);
SELECT setval('comissao_recebimento_remanejamento_distribuidora_seq', 1);
INSERT INTO distribuidora (id_distribuidora, nome, id_comissao_recebimento_remanejamento_distribuidora) VALUES (1, 'Distribuidora', 1);
SELECT setval('distribuidora_seq', 1);

INSERT INTO propriedades_organizacao_militar (id_propriedades_organizacao_militar, sigla_organizacao, cidade, sigla_estado, cep, telefone)
	VALUES (1, 'OMA', 'Cidade', 'DF', '70000-000', '(61) 0000-0000');
SELECT setval('propriedades_organizacao_militar_seq', 1);

-- Both point at the RFID stand-in on this machine (stubs/); host and paths must match it.
INSERT INTO parametros_comunicacao_rfid (id_parametros_comunicacao_rfid, host_name, url_inicio_leitura_tags, url_fim_leitura_tags,
		url_cancelamento_leitura_tags, url_impressao_etiquetas_volume, url_impressao_etiquetas_item_produto,
		tipo_implementacao_comunicacao, identificador_portal)
	VALUES (1, 'http://localhost:18480', '/inicioLeituraTags', '/fimLeituraTags', '/cancelamentoLeituraTags',
		'/impressaoEtiquetasVolume', '/impressaoEtiquetasItemProduto', 'REAL', 'PORTAL1');
INSERT INTO parametros_comunicacao_rfid (id_parametros_comunicacao_rfid, host_name, url_inicio_leitura_tags, url_fim_leitura_tags,
		url_cancelamento_leitura_tags, url_impressao_etiquetas_volume, url_impressao_etiquetas_item_produto,
		tipo_implementacao_comunicacao, identificador_portal)
	VALUES (2, 'http://localhost:18480', '/inicioLeituraTags', '/fimLeituraTags', '/cancelamentoLeituraTags',
		'/impressaoEtiquetasVolume', '/impressaoEtiquetasItemProduto', 'MOCK', 'PORTAL1');
SELECT setval('parametros_comunicacao_rfid_seq', 2);
-- ------------------------------------------------------------------------------------------------
-- sales: sales (venda hierarchy, sold items, buyers, AerConsig scheduling, SIAFI message,
-- credit transfer), reversed sales, discounts, instalment rules.
-- Columns pointing at other fragments' tables (loja, usuario, posto, item_produto) carry no FK.
-- ------------------------------------------------------------------------------------------------

CREATE SEQUENCE comprador_seq;
CREATE SEQUENCE agendamento_aer_consig_seq;
CREATE SEQUENCE mensagem_siafi_associada_seq;
CREATE SEQUENCE transferencia_credito_venda_empenho_seq;
CREATE SEQUENCE venda_seq;
CREATE SEQUENCE item_vendido_seq;
CREATE SEQUENCE desconto_seq;
CREATE SEQUENCE regra_parcelamento_seq;

-- Buyers: tipo_comprador 'PESSOA' (CompradorPessoa) or 'OM' (CompradorOM).
-- categoria_aluno: NULL not a student, 1 ensino nao superior, 2 ensino superior,
-- 3 ensino superior curso anual (CompradorPessoa.ALUNO_*).
CREATE TABLE comprador (
	id_comprador integer PRIMARY KEY,
	tipo_comprador varchar(10) NOT NULL,
	codigo_organizacao_militar varchar(255),
	nome varchar(255),
	cpf varchar(20),
	saram varchar(20),
	identificacao_efetivo varchar(50),
	categoria_aluno integer,
	posto_id_posto integer,
	id_comprador_representante_om integer REFERENCES comprador (id_comprador)
);

CREATE TABLE agendamento_aer_consig (
	id_agendamento_aer_consig integer PRIMARY KEY,
	data_agendamento date,
	identificador_aer_consig bigint,
	resultado varchar(30),
	usuario_id_usuario integer
);

CREATE TABLE mensagem_siafi_associada (
	id_mensagem_siafi_associada integer PRIMARY KEY,
	data_associacao timestamp,
	mensagem varchar(4000),
	usuario_id_usuario integer
);

CREATE TABLE transferencia_credito_venda_empenho (
	id_transferencia_credito_venda_empenho integer PRIMARY KEY,
	data_confirmacao timestamp,
	numero_nota_credito varchar(255),
	data_nota_credito date,
	usuario_id_usuario integer
);

-- Sales: forma_pagamento is the discriminator and holds FormaPagamento.getCodigoNoBanco()
-- (1 A_VISTA / VendaAVista, 2 DESCONTO_EM_FOLHA / VendaDescontoFolha, 3 EMPENHO / VendaEmpenho).
-- modo_pagamento: ModoPagamento code (1 DINHEIRO, 2 CHEQUE, 3 DESCONTO_EM_FOLHA, 4 A_OM).
-- tipo_venda: TipoVenda.getNumeroRepresentante() (1 EFETIVO, 2 ALUNO, 3 OM).
-- status_venda: StatusVenda name (AGUARDANDO_AGENDAMENTO, EFETUADA,
-- PENDENTE_ASSOCIACAO_MENSAGEM_SIAFI, PENDENTE_CONFIRMACAO_TRANSFERECIA_CREDITO); NULL or '' = not paid.
CREATE TABLE venda (
	id_venda integer PRIMARY KEY,
	forma_pagamento integer NOT NULL,
	data_venda timestamp,
	mes integer,
	ano integer,
	modo_pagamento integer,
	tipo_venda integer,
	status_venda varchar(50),
	valor_pago numeric,
	quantidade_parcelas integer,
	quantidade_parcelas_pagas integer,
	situacao_envio char(1),
	mes_ultima_importacao integer,
	ano_ultima_importacao integer,
	tipo_militar char(1),
	desconto_venda numeric,
	nota_fiscal_venda integer,
	loja_numero_loja integer,
	comprador_id_comprador integer REFERENCES comprador (id_comprador),
	usuario_id_usuario integer,
	agendamento_aer_consig_id_agendamento_aer_consig integer REFERENCES agendamento_aer_consig (id_agendamento_aer_consig),
	mensagem_siafi_associada_id_mensagem_siafi_associada integer REFERENCES mensagem_siafi_associada (id_mensagem_siafi_associada),
	id_transferencia_credito integer REFERENCES transferencia_credito_venda_empenho (id_transferencia_credito_venda_empenho)
);
CREATE INDEX venda_ano_mes_idx ON venda (ano, mes);
CREATE INDEX venda_data_venda_idx ON venda (data_venda);

CREATE TABLE item_vendido (
	id_item_vendido integer PRIMARY KEY,
	quantidade numeric,
	preco_unitario numeric,
	preco_medio numeric,
	venda_id_venda integer REFERENCES venda (id_venda),
	item_produto_id_item_produto integer
);
CREATE INDEX item_vendido_venda_idx ON item_vendido (venda_id_venda);

-- Reversed sales: id assigned by the caller (the number of the reversed sale).
CREATE TABLE venda_estornada (
	id_venda_estornada integer PRIMARY KEY,
	data_venda timestamp,
	mes integer,
	ano integer,
	forma_pagamento integer,
	modo_pagamento integer,
	tipo_venda integer,
	status_venda varchar(50),
	valor_pago numeric,
	quantidade_parcelas integer,
	quantidade_parcelas_pagas integer,
	situacao_envio char(1),
	mes_ultima_importacao integer,
	ano_ultima_importacao integer,
	tipo_militar char(1),
	desconto_venda numeric,
	nota_fiscal_venda integer,
	loja_numero_loja integer,
	comprador_id_comprador integer REFERENCES comprador (id_comprador),
	usuario_id_usuario integer
);

-- Discounts: tipo_desconto 'PRODUTO' (DescontoProduto) or 'VENDA' (DescontoVenda).
CREATE TABLE desconto (
	id_desconto bigint PRIMARY KEY,
	tipo_desconto varchar(10) NOT NULL,
	aliquota numeric,
	data_inicio date,
	data_fim date,
	codigo_produto varchar(20),
	quantidade integer,
	valor numeric
);

CREATE TABLE regra_parcelamento (
	id_regra_parcelamento integer PRIMARY KEY,
	qtd_parcelas integer,
	valor numeric
);

-- propriedades_organizacao_militar (mapped by PropriedadesOrganizacaoMilitar.hbm.xml) and its
-- sequence and seed row are created in 20-common.sql.
-- ------------------------------------------------------------------------------------------------
-- purchasing: suppliers, budget commitments (empenho) and their product lines, store and depot
-- month closings. Columns that reference other fragments' tables (produto, item_produto, loja)
-- are plain columns without FK constraints.
-- ------------------------------------------------------------------------------------------------

-- Id sequences of this fragment's entities. fechamento_seq, item_fechamento_seq,
-- item_om_pendente_fechamento_seq, fechamento_central_seq and item_fechamento_central_seq are for
-- the closing functions fechar_mes / fechar_mes_deposito, which insert those rows.
CREATE SEQUENCE fornecedor_seq;
CREATE SEQUENCE modalidade_licitacao_seq;
CREATE SEQUENCE tipo_empenho_seq;
CREATE SEQUENCE fechamento_seq;
CREATE SEQUENCE item_fechamento_seq;
CREATE SEQUENCE item_om_pendente_fechamento_seq;
CREATE SEQUENCE fechamento_central_seq;
CREATE SEQUENCE item_fechamento_central_seq;

-- Purchasing ------------------------------------------------------------------------------------
CREATE TABLE fornecedor (
	id_fornecedor integer PRIMARY KEY,
	nome varchar(255),
	cnpj varchar(20),
	cpf varchar(20),
	logradouro varchar(255),
	bairro varchar(255),
	cidade varchar(255),
	uf varchar(2),
	cep varchar(10),
	telefone varchar(30),
	telefone2 varchar(30),
	email varchar(255),
	observacao varchar
);

CREATE TABLE modalidade_licitacao (
	id_modalidade_licitacao integer PRIMARY KEY,
	modalidade_licitacao varchar(255)
);

CREATE TABLE tipo_empenho (
	id_tipo_empenho integer PRIMARY KEY,
	tipo_empenho varchar(255)
);

CREATE TABLE empenho (
	numero_empenho varchar(30) PRIMARY KEY,
	-- 0 aberto, 1 finalizado
	status integer NOT NULL DEFAULT 0,
	data_inclusao timestamp,
	data_emissao date,
	mes_fechamento integer NOT NULL DEFAULT 0,
	ano_fechamento integer NOT NULL DEFAULT 0,
	valor_empenho numeric,
	modalidade_licitacao_id_modalidade_licitacao integer REFERENCES modalidade_licitacao (id_modalidade_licitacao),
	tipo_empenho_id_tipo_empenho integer REFERENCES tipo_empenho (id_tipo_empenho),
	fornecedor_id_fornecedor integer REFERENCES fornecedor (id_fornecedor),
	-- the empenho an estorno reverses
	empenho_numero_empenho varchar(30) REFERENCES empenho (numero_empenho)
);
CREATE INDEX empenho_fornecedor_id_fornecedor_idx ON empenho (fornecedor_id_fornecedor);
CREATE INDEX empenho_empenho_numero_empenho_idx ON empenho (empenho_numero_empenho);

CREATE TABLE empenho_produto (
	id_produto integer NOT NULL,
	numero_empenho varchar(30) NOT NULL REFERENCES empenho (numero_empenho),
	valor numeric,
	qtde_recebida numeric,
	qtde_saldo numeric,
	PRIMARY KEY (numero_empenho, id_produto)
);
CREATE INDEX empenho_produto_id_produto_idx ON empenho_produto (id_produto);

-- Store month closings (rows written by fechar_mes) ----------------------------------------------
CREATE TABLE fechamento (
	id_fechamento integer NOT NULL,
	ano integer NOT NULL,
	mes integer NOT NULL,
	numero_loja integer NOT NULL,
	saldo numeric DEFAULT 0,
	vendas_a_vista numeric DEFAULT 0,
	vendas_parceladas numeric DEFAULT 0,
	recebimentos numeric DEFAULT 0,
	total_remanejamento_recebido_sdab numeric DEFAULT 0,
	total_remanejamento_recebimento numeric DEFAULT 0,
	total_estoque numeric DEFAULT 0,
	ajustes_entrada numeric DEFAULT 0,
	ajustes_saida numeric DEFAULT 0,
	vendas_om numeric DEFAULT 0,
	valor_desconto_venda numeric DEFAULT 0,
	chefe_loja varchar(255),
	controle_interno varchar(255),
	agente_diretor varchar(255),
	PRIMARY KEY (id_fechamento, ano, mes),
	-- a second closing of the same store month raises 23505 (ModificacaoConcorrenteException)
	CONSTRAINT fechamento_loja_ano_mes_key UNIQUE (numero_loja, ano, mes)
);

-- Rows go with their fechamento (FechamentoHome.delete deletes only the fechamento).
CREATE TABLE item_fechamento (
	id_item_fechamento integer PRIMARY KEY,
	quantidade numeric DEFAULT 0,
	quantidade_em_remanejamento numeric DEFAULT 0,
	preco numeric,
	preco_medio numeric,
	item_produto_id_item_produto integer,
	id_fechamento integer,
	ano integer,
	mes integer,
	FOREIGN KEY (id_fechamento, ano, mes) REFERENCES fechamento (id_fechamento, ano, mes) ON DELETE CASCADE
);
CREATE INDEX item_fechamento_fechamento_idx ON item_fechamento (id_fechamento, ano, mes);
CREATE INDEX item_fechamento_item_produto_id_item_produto_idx ON item_fechamento (item_produto_id_item_produto);

CREATE TABLE item_om_pendente_fechamento (
	id_item_om_pendente_fechamento integer PRIMARY KEY,
	sigla_organizacao_militar varchar(255),
	valor numeric,
	id_fechamento integer,
	ano integer,
	mes integer,
	FOREIGN KEY (id_fechamento, ano, mes) REFERENCES fechamento (id_fechamento, ano, mes) ON DELETE CASCADE
);
CREATE INDEX item_om_pendente_fechamento_fechamento_idx ON item_om_pendente_fechamento (id_fechamento, ano, mes);

-- Depot month closings (rows written by fechar_mes_deposito) -------------------------------------
CREATE TABLE fechamento_central (
	id_fechamento_central integer PRIMARY KEY,
	ano integer NOT NULL,
	mes integer NOT NULL,
	saldo_preco_medio numeric DEFAULT 0,
	valor_empenhos numeric DEFAULT 0,
	valor_entrada_emprestimos numeric DEFAULT 0,
	valor_entrada_ajustes_movimentacao numeric DEFAULT 0,
	valor_vendas numeric DEFAULT 0,
	valor_saida_gmp numeric DEFAULT 0,
	valor_saida_emprestimos numeric DEFAULT 0,
	valor_saida_inutilizacao numeric DEFAULT 0,
	valor_saida_ajustes_movimentacao numeric DEFAULT 0,
	total_siafi numeric DEFAULT 0,
	total_grm_em_transito numeric DEFAULT 0,
	total_grm_posterior numeric DEFAULT 0,
	valor_saida_remanejamento numeric DEFAULT 0,
	valor_entrada_nota_fiscal numeric DEFAULT 0,
	valor_grm_recebido numeric DEFAULT 0,
	valor_ajuste_siafi numeric DEFAULT 0,
	valor_entrada_troca numeric DEFAULT 0,
	valor_saida_troca numeric DEFAULT 0,
	valor_entrada_materia_prima numeric DEFAULT 0,
	-- a second closing of the same depot month raises 23505
	CONSTRAINT fechamento_central_ano_mes_key UNIQUE (ano, mes)
);

CREATE TABLE item_fechamento_central (
	id_item_fechamento_central integer PRIMARY KEY,
	quantidade numeric DEFAULT 0,
	preco numeric,
	preco_medio numeric,
	quantidade_ajuste_entrada numeric NOT NULL DEFAULT 0,
	total_ajuste_entrada numeric NOT NULL DEFAULT 0,
	quantidade_ajuste_saida numeric NOT NULL DEFAULT 0,
	total_ajuste_saida numeric NOT NULL DEFAULT 0,
	quantidade_emprestimo_entrada numeric NOT NULL DEFAULT 0,
	total_emprestimo_entrada numeric NOT NULL DEFAULT 0,
	quantidade_emprestimo_saida numeric NOT NULL DEFAULT 0,
	total_emprestimo_saida numeric NOT NULL DEFAULT 0,
	quantidade_venda numeric NOT NULL DEFAULT 0,
	total_venda numeric NOT NULL DEFAULT 0,
	quantidade_troca_entrada numeric NOT NULL DEFAULT 0,
	total_troca_entrada numeric NOT NULL DEFAULT 0,
	quantidade_troca_saida numeric NOT NULL DEFAULT 0,
	total_troca_saida numeric NOT NULL DEFAULT 0,
	quantidade_gmp numeric NOT NULL DEFAULT 0,
	total_gmp numeric NOT NULL DEFAULT 0,
	quantidade_nota_fiscal numeric NOT NULL DEFAULT 0,
	total_nota_fiscal numeric NOT NULL DEFAULT 0,
	total_nota_fiscal_considerando_materia_prima numeric NOT NULL DEFAULT 0,
	total_entrada_materia_prima numeric NOT NULL DEFAULT 0,
	quantidade_entrada_materia_prima numeric NOT NULL DEFAULT 0,
	total_saida_quebra_perda numeric NOT NULL DEFAULT 0,
	quantidade_saida_quebra_perda numeric NOT NULL DEFAULT 0,
	total_saida_destruido numeric NOT NULL DEFAULT 0,
	quantidade_saida_destruido numeric NOT NULL DEFAULT 0,
	item_produto_id_item_produto integer,
	fechamento_central_id_fechamento_central integer REFERENCES fechamento_central (id_fechamento_central) ON DELETE CASCADE,
	CONSTRAINT item_fechamento_central_fechamento_item_key UNIQUE (fechamento_central_id_fechamento_central, item_produto_id_item_produto)
);
CREATE INDEX item_fechamento_central_item_produto_id_item_produto_idx ON item_fechamento_central (item_produto_id_item_produto);

-- Seed rows --------------------------------------------------------------------------------------
-- Kinds of empenho and bidding modes: list-only reference data (no Java writes them).
INSERT INTO tipo_empenho (id_tipo_empenho, tipo_empenho) VALUES
	(nextval('tipo_empenho_seq'), 'Ordinário'),
	(nextval('tipo_empenho_seq'), 'Estimativo'),
	(nextval('tipo_empenho_seq'), 'Global');

INSERT INTO modalidade_licitacao (id_modalidade_licitacao, modalidade_licitacao) VALUES
	(nextval('modalidade_licitacao_seq'), 'Convite'),
	(nextval('modalidade_licitacao_seq'), 'Tomada de Preços'),
	(nextval('modalidade_licitacao_seq'), 'Concorrência'),
	(nextval('modalidade_licitacao_seq'), 'Pregão'),
	(nextval('modalidade_licitacao_seq'), 'Dispensa de Licitação'),
	(nextval('modalidade_licitacao_seq'), 'Inexigibilidade de Licitação');

-- The depot's open period is the month after its latest closing, so one closing must exist: the
-- month before the one in which the schema is created, with all values zero.
INSERT INTO fechamento_central (id_fechamento_central, ano, mes) VALUES (
	nextval('fechamento_central_seq'),
	extract(year from current_date - interval '1 month')::integer,
	extract(month from current_date - interval '1 month')::integer);

-- Functions shared by several jobs ---------------------------------------------------------------

-- New average price of an item: the stock held (depot lots and shops) at the old average,
-- plus the entering quantity at its price.
CREATE OR REPLACE FUNCTION fn_atualiza_preco_medio(p_item integer, p_quantidade numeric, p_preco numeric)
RETURNS integer AS $$
DECLARE
	v_estoque numeric;
	v_medio numeric;
BEGIN
	SELECT coalesce(preco_medio, 0) INTO v_medio FROM item_produto WHERE id_item_produto = p_item;
	SELECT coalesce((SELECT sum(saldo) FROM item_estoque_central WHERE item_produto_id_item_produto = p_item), 0)
		+ coalesce((SELECT sum(quantidade) FROM item_estoque WHERE item_produto_id_item_produto = p_item), 0)
		INTO v_estoque;
	IF v_estoque < 0 THEN
		v_estoque := 0;
	END IF;
	IF v_estoque + p_quantidade > 0 THEN
		UPDATE item_produto
			SET preco_medio = round((v_estoque * v_medio + p_quantidade * p_preco) / (v_estoque + p_quantidade), 4)
			WHERE id_item_produto = p_item;
	END IF;
	RETURN 1;
END;
$$ LANGUAGE plpgsql;
-- ------------------------------------------------------------------------------------------------
-- stock: central depot stock, store stock, warehouse layout, RFID tags and volumes,
-- named sequences, settings tables (propriedade, sistema).
-- ------------------------------------------------------------------------------------------------

-- Shared by item_nota_fiscal, item_emprestimo and item_ajuste_movimentacao (their ids become
-- item_estoque_central ids) and also used by item_estoque (<table>_seq).
CREATE SEQUENCE item_estoque_seq;

-- Sequences read through miteno.db.hibernate.bean.Sequence (SELECT nextval(...) -> bigint).
CREATE SEQUENCE sgtin_sequence MAXVALUE 999999999999;
CREATE SEQUENCE sscc_sequence MAXVALUE 99999999;
CREATE SEQUENCE operacao_integracao_rfid_sequence;

-- Id sequences of this fragment's entities.
CREATE SEQUENCE localizacao_estoque_seq;
CREATE SEQUENCE localizacao_item_saida_seq;
CREATE SEQUENCE movimentacao_produto_seq;
CREATE SEQUENCE gtin_seq;
CREATE SEQUENCE sgtin_seq;
CREATE SEQUENCE historico_sgtin_seq;
CREATE SEQUENCE volume_saida_seq;
CREATE SEQUENCE item_volume_saida_seq;
CREATE SEQUENCE remanejamento_transelevador_seq;
CREATE SEQUENCE setor_seq;
CREATE SEQUENCE estante_seq;
CREATE SEQUENCE gaveta_seq;
CREATE SEQUENCE prateleira_seq;

-- Warehouse layout -------------------------------------------------------------------------------
CREATE TABLE setor (
	id_setor integer PRIMARY KEY,
	descricao_setor varchar(255)
);

CREATE TABLE estante (
	id_estante integer PRIMARY KEY,
	descricao_estante varchar(255) UNIQUE,
	setor_id_setor integer REFERENCES setor (id_setor)
);

CREATE TABLE gaveta (
	id_gaveta integer PRIMARY KEY,
	descricao_gaveta varchar(255),
	unidade_maxima integer,
	ponto_reposicao integer,
	estante_id_estante integer REFERENCES estante (id_estante)
);
CREATE INDEX gaveta_estante_idx ON gaveta (estante_id_estante);

CREATE TABLE prateleira (
	id_prateleira integer PRIMARY KEY,
	descricao_prateleira varchar(255),
	volume_comporta numeric,
	estante_id_estante integer REFERENCES estante (id_estante)
);
CREATE INDEX prateleira_estante_idx ON prateleira (estante_id_estante);

-- RFID codes -------------------------------------------------------------------------------------
CREATE TABLE gtin (
	id_gtin integer PRIMARY KEY,
	codigo_epc varchar(255),
	codigo_gs1 varchar(255),
	item_produto_id integer
);
CREATE INDEX gtin_item_produto_idx ON gtin (item_produto_id);
CREATE INDEX gtin_codigo_epc_idx ON gtin (codigo_epc);

CREATE TABLE sgtin (
	id_sgtin integer PRIMARY KEY,
	codigo_epc varchar(255),
	codigo_gs1 varchar(255),
	gtin_id_gtin integer REFERENCES gtin (id_gtin)
);
CREATE INDEX sgtin_codigo_epc_idx ON sgtin (codigo_epc);

CREATE TABLE historico_sgtin (
	id_historico_sgtin integer PRIMARY KEY,
	data timestamp,
	evento varchar(255),
	login_usuario_responsavel varchar(255),
	sgtin_id_sgtin integer REFERENCES sgtin (id_sgtin)
);

CREATE TABLE volume_saida (
	id_volume_saida integer PRIMARY KEY,
	numero_na_guia integer NOT NULL,
	numero_guia varchar(255),
	tipo_guia varchar(255),
	peso numeric
);
CREATE INDEX volume_saida_guia_idx ON volume_saida (numero_guia, tipo_guia);

CREATE TABLE item_volume_saida (
	id_item_volume_saida integer PRIMARY KEY,
	sgtin_id_sgtin integer REFERENCES sgtin (id_sgtin),
	volume_saida_id_volume_saida integer REFERENCES volume_saida (id_volume_saida)
);

-- Central depot stock ----------------------------------------------------------------------------
-- id_item_estoque_central is copied from the originating item (item_nota_fiscal, item_emprestimo or
-- item_ajuste_movimentacao, all drawn from item_estoque_seq). saldo is what is left of the lot.
CREATE TABLE item_estoque_central (
	id_item_estoque_central integer PRIMARY KEY,
	version integer NOT NULL DEFAULT 0,
	data_movimentacao timestamp,
	quantidade_aguardando numeric,
	quantidade_estocado numeric,
	quantidade_reservado numeric,
	preco numeric,
	item_produto_id_item_produto integer,
	gtin_id integer REFERENCES gtin (id_gtin),
	saldo numeric GENERATED ALWAYS AS (coalesce(quantidade_aguardando, 0) + coalesce(quantidade_estocado, 0) + coalesce(quantidade_reservado, 0)) STORED
);
CREATE INDEX item_estoque_central_item_produto_idx ON item_estoque_central (item_produto_id_item_produto);

CREATE TABLE localizacao_estoque (
	id_localizacao_estoque integer PRIMARY KEY,
	quantidade numeric,
	qtde_reservada numeric DEFAULT 0,
	item_estoque_central_id_item_estoque_central integer REFERENCES item_estoque_central (id_item_estoque_central),
	prateleira_id_prateleira integer,
	gaveta_id_gaveta integer
);
CREATE INDEX localizacao_estoque_iec_idx ON localizacao_estoque (item_estoque_central_id_item_estoque_central);
CREATE INDEX localizacao_estoque_gaveta_idx ON localizacao_estoque (gaveta_id_gaveta);
CREATE INDEX localizacao_estoque_prateleira_idx ON localizacao_estoque (prateleira_id_prateleira);

-- Exactly one of the four item columns is set (no FK: the item tables belong to other fragments).
CREATE TABLE localizacao_item_saida (
	id_localizacao_item_saida integer PRIMARY KEY,
	qtde_reservada numeric,
	localizacao_estoque_id_localizacao_estoque integer REFERENCES localizacao_estoque (id_localizacao_estoque),
	item_recebido_id_item_recebido integer,
	item_gmp_id_item_gmp integer,
	item_emprestimo_id_item_emprestimo integer,
	item_ajuste_movimentacao_id_item_ajuste_movimentacao integer
);

-- id_item_movimentacao is the id of the exit item (any of the item tables), hence no FK.
CREATE TABLE movimentacao_produto (
	id_movimentacao_produto integer PRIMARY KEY,
	quantidade numeric,
	tipo integer NOT NULL,
	id_item_movimentacao integer,
	data_movimentacao timestamp,
	localizacao_estoque_id_localizacao_estoque integer REFERENCES localizacao_estoque (id_localizacao_estoque)
);

CREATE TABLE remanejamento_transelevador (
	id_remanejamento_transelevador integer PRIMARY KEY,
	estado integer NOT NULL,
	data_disponibilizacao timestamp,
	item_estoque_central_id_item_estoque_central integer REFERENCES item_estoque_central (id_item_estoque_central)
);

-- Store stock ------------------------------------------------------------------------------------
CREATE TABLE item_estoque (
	id_item_estoque integer PRIMARY KEY,
	quantidade numeric,
	loja_numero_loja integer,
	item_produto_id_item_produto integer,
	UNIQUE (loja_numero_loja, item_produto_id_item_produto)
);

-- Settings tables (read by native SQL only) ------------------------------------------------------
CREATE TABLE sistema (
	versao varchar(255)
);
INSERT INTO sistema (versao) VALUES ('1.0');

CREATE TABLE propriedade (
	chave varchar(255) PRIMARY KEY,
	valor varchar(255)
);
INSERT INTO propriedade (chave, valor) VALUES ('margem', '400');
INSERT INTO propriedade (chave, valor) VALUES ('dia_referencia_venda_aluno_curso_anual', '31');
INSERT INTO propriedade (chave, valor) VALUES ('mes_referencia_venda_aluno_curso_anual', '12');
INSERT INTO propriedade (chave, valor) VALUES ('company_prefix_sdab', '78912345');
INSERT INTO propriedade (chave, valor) VALUES ('MAIOR_ARREDONDAMENTO_PERMITIDO_DEMOP', '0,05');
INSERT INTO propriedade (chave, valor) VALUES ('DIRETORIO_XMLS_AERCONSIG', '/tmp/miteno/aerconsig');
-- ------------------------------------------------------------------------------------------------
-- documents: documents ("guias") and their items, store returns (remanejamento) and their
-- receipts/reversals, sale intentions, stock levels and the stock-level factor rows.
-- ------------------------------------------------------------------------------------------------

-- item_nota_fiscal, item_emprestimo and item_ajuste_movimentacao draw their ids from
-- item_estoque_seq (created above): item_estoque_central copies them.

-- Id sequences of this fragment's entities.
CREATE SEQUENCE recebimento_seq;
CREATE SEQUENCE item_recebido_seq;
CREATE SEQUENCE item_estorno_seq;
CREATE SEQUENCE ajuste_movimentacao_seq;
CREATE SEQUENCE gmp_seq;
CREATE SEQUENCE item_gmp_seq;
CREATE SEQUENCE emprestimo_seq;
CREATE SEQUENCE nota_fiscal_seq;
CREATE SEQUENCE item_estoque_ajuste_movimentacao_seq;
CREATE SEQUENCE item_estoque_emprestimo_seq;
CREATE SEQUENCE item_estoque_nota_fiscal_seq;
CREATE SEQUENCE inutilizado_seq;
CREATE SEQUENCE item_inutilizado_seq;
CREATE SEQUENCE remanejamento_estoque_seq;
CREATE SEQUENCE item_remanejamento_seq;
CREATE SEQUENCE recebimento_remanejamento_estoque_seq;
CREATE SEQUENCE item_recebimento_remanejamento_estoque_seq;
CREATE SEQUENCE estorno_remanejamento_estoque_seq;
CREATE SEQUENCE item_estorno_remanejamento_estoque_seq;
CREATE SEQUENCE intencao_venda_seq;
CREATE SEQUENCE item_intencao_venda_seq;
CREATE SEQUENCE nivel_estoque_seq;
CREATE SEQUENCE fatores_niveis_estoque_seq;
CREATE SEQUENCE fatores_niveis_estoque_deposito_seq;

-- Recebimento
CREATE TABLE recebimento (
	id_recebimento integer PRIMARY KEY,
	ano integer,
	mes integer,
	ano_recebimento integer,
	mes_recebimento integer,
	situacao integer NOT NULL DEFAULT 0,
	data_inclusao timestamp,
	data_envio timestamp,
	data_recebimento timestamp,
	modo_transporte varchar(255),
	transportadora varchar(255),
	documento varchar(255),
	valor_grm numeric,
	valor_grm_preco_medio numeric,
	observacao varchar,
	operacao_transelevador boolean NOT NULL DEFAULT false,
	ja_comecou_retirar_transelevador boolean NOT NULL DEFAULT false,
	loja_numero_loja integer
);
CREATE INDEX recebimento_loja_numero_loja_idx ON recebimento (loja_numero_loja);

-- ItemRecebido
CREATE TABLE item_recebido (
	id_item_recebido integer PRIMARY KEY,
	quantidade numeric,
	quantidade_separada numeric,
	saldo numeric,
	preco_medio numeric,
	preco_de_venda numeric,
	item_produto_id_item_produto integer,
	id_recebimento integer REFERENCES recebimento (id_recebimento)
);
CREATE INDEX item_recebido_item_produto_id_item_produto_idx ON item_recebido (item_produto_id_item_produto);
CREATE INDEX item_recebido_id_recebimento_idx ON item_recebido (id_recebimento);

-- ItemEstorno
CREATE TABLE item_estorno (
	id_item_estorno integer PRIMARY KEY,
	quantidade_estornada numeric,
	item_recebido_id_item_recebido integer REFERENCES item_recebido (id_item_recebido)
);
CREATE INDEX item_estorno_item_recebido_id_item_recebido_idx ON item_estorno (item_recebido_id_item_recebido);

-- AjusteMovimentacao
CREATE TABLE ajuste_movimentacao (
	id_ajuste_movimentacao integer PRIMARY KEY,
	ano integer,
	mes integer,
	tipo integer,
	estado integer,
	data_ajuste date,
	data_edicao_ajuste timestamp,
	observacao varchar,
	numero_documento varchar(255),
	ajuste_aquisicao boolean NOT NULL DEFAULT false,
	operacao_transelevador boolean NOT NULL DEFAULT false,
	ja_comecou_retirar_transelevador boolean NOT NULL DEFAULT false,
	origem integer,
	id_documento_origem integer,
	loja_numero_loja integer
);
CREATE INDEX ajuste_movimentacao_loja_numero_loja_idx ON ajuste_movimentacao (loja_numero_loja);

-- ItemAjusteMovimentacao
CREATE TABLE item_ajuste_movimentacao (
	id_item_ajuste_movimentacao integer PRIMARY KEY,
	quantidade numeric,
	preco_medio numeric,
	quantidade_separada numeric,
	ajuste_movimentacao_id_ajuste_movimentacao integer REFERENCES ajuste_movimentacao (id_ajuste_movimentacao),
	item_produto_id_item_produto integer
);
CREATE INDEX item_ajuste_movimentacao_ajuste_movimentacao_id_ajuste_movi_idx ON item_ajuste_movimentacao (ajuste_movimentacao_id_ajuste_movimentacao);
CREATE INDEX item_ajuste_movimentacao_item_produto_id_item_produto_idx ON item_ajuste_movimentacao (item_produto_id_item_produto);

-- Gmp
CREATE TABLE gmp (
	id_gmp integer PRIMARY KEY,
	ano integer,
	mes integer,
	estado integer NOT NULL DEFAULT 0,
	numero_documento varchar(255) UNIQUE,
	observacao varchar,
	data_emissao timestamp,
	fornecedor_id_fornecedor integer,
	operacao_transelevador boolean NOT NULL DEFAULT false,
	ja_comecou_retirar_transelevador boolean NOT NULL DEFAULT false
);
CREATE INDEX gmp_fornecedor_id_fornecedor_idx ON gmp (fornecedor_id_fornecedor);

-- ItemGmp
CREATE TABLE item_gmp (
	id_item_gmp integer PRIMARY KEY,
	quantidade numeric,
	quantidade_separada numeric,
	preco_medio numeric,
	gmp_id_gmp integer REFERENCES gmp (id_gmp),
	item_produto_id_item_produto integer
);
CREATE INDEX item_gmp_gmp_id_gmp_idx ON item_gmp (gmp_id_gmp);
CREATE INDEX item_gmp_item_produto_id_item_produto_idx ON item_gmp (item_produto_id_item_produto);

-- Emprestimo
CREATE TABLE emprestimo (
	id_emprestimo integer PRIMARY KEY,
	tipo integer NOT NULL DEFAULT 0,
	data_emprestimo timestamp,
	estado integer NOT NULL DEFAULT 0,
	numero_documento varchar(255),
	mes integer NOT NULL DEFAULT 0,
	ano integer NOT NULL DEFAULT 0,
	codigo_ug varchar(255),
	operacao_transelevador boolean NOT NULL DEFAULT false,
	ja_comecou_retirar_transelevador boolean NOT NULL DEFAULT false
);
CREATE INDEX emprestimo_codigo_ug_idx ON emprestimo (codigo_ug);

-- ItemEmprestimo
CREATE TABLE item_emprestimo (
	id_item_emprestimo integer PRIMARY KEY,
	quantidade numeric,
	preco_medio numeric,
	quantidade_separada numeric,
	emprestimo_id_emprestimo integer REFERENCES emprestimo (id_emprestimo),
	item_produto_id_item_produto integer
);
CREATE INDEX item_emprestimo_emprestimo_id_emprestimo_idx ON item_emprestimo (emprestimo_id_emprestimo);
CREATE INDEX item_emprestimo_item_produto_id_item_produto_idx ON item_emprestimo (item_produto_id_item_produto);

-- NotaFiscal
CREATE TABLE nota_fiscal (
	id_nota_fiscal integer PRIMARY KEY,
	data_emissao timestamp,
	estado_recebimento integer,
	ano integer,
	mes integer,
	numero_nota_fiscal varchar(255) UNIQUE,
	numero_laudo varchar(255),
	data_homologacao timestamp,
	data_recebimento timestamp,
	data_estocagem timestamp,
	observacao_homologacao varchar,
	numero_empenho varchar(255),
	cnpj_fornecedor varchar(255),
	operacao_transelevador boolean NOT NULL DEFAULT false
);

-- ItemNotaFiscal
CREATE TABLE item_nota_fiscal (
	id_item_nota_fiscal integer PRIMARY KEY,
	quantidade_recebida numeric,
	quantidade_homologada numeric,
	preco_unitario numeric,
	valor_mp numeric,
	nota_fiscal_id_nota_fiscal integer REFERENCES nota_fiscal (id_nota_fiscal),
	item_produto_id_item_produto integer
);
CREATE INDEX item_nota_fiscal_nota_fiscal_id_nota_fiscal_idx ON item_nota_fiscal (nota_fiscal_id_nota_fiscal);
CREATE INDEX item_nota_fiscal_item_produto_id_item_produto_idx ON item_nota_fiscal (item_produto_id_item_produto);

-- ItemEstoqueAjusteMovimentacao
CREATE TABLE item_estoque_ajuste_movimentacao (
	id_item_estoque_ajuste_movimentacao integer PRIMARY KEY,
	item_estoque_central_id_item_estoque_central integer,
	item_ajuste_movimentacao_id_item_ajuste_movimentacao integer REFERENCES item_ajuste_movimentacao (id_item_ajuste_movimentacao)
);
CREATE INDEX item_estoque_ajuste_movimentacao_item_estoque_central_id_it_idx ON item_estoque_ajuste_movimentacao (item_estoque_central_id_item_estoque_central);
CREATE INDEX item_estoque_ajuste_movimentacao_item_ajuste_movimentacao_i_idx ON item_estoque_ajuste_movimentacao (item_ajuste_movimentacao_id_item_ajuste_movimentacao);

-- ItemEstoqueEmprestimo
CREATE TABLE item_estoque_emprestimo (
	id_item_estoque_emprestimo integer PRIMARY KEY,
	item_estoque_central_id_item_estoque_central integer,
	item_emprestimo_id_item_emprestimo integer REFERENCES item_emprestimo (id_item_emprestimo)
);
CREATE INDEX item_estoque_emprestimo_item_estoque_central_id_item_estoqu_idx ON item_estoque_emprestimo (item_estoque_central_id_item_estoque_central);
CREATE INDEX item_estoque_emprestimo_item_emprestimo_id_item_emprestimo_idx ON item_estoque_emprestimo (item_emprestimo_id_item_emprestimo);

-- ItemEstoqueNotaFiscal
CREATE TABLE item_estoque_nota_fiscal (
	id_item_estoque_nota_fiscal integer PRIMARY KEY,
	item_estoque_central_id_item_estoque_central integer,
	item_nota_fiscal_id_item_nota_fiscal integer
);
CREATE INDEX item_estoque_nota_fiscal_item_estoque_central_id_item_estoq_idx ON item_estoque_nota_fiscal (item_estoque_central_id_item_estoque_central);
CREATE INDEX item_estoque_nota_fiscal_item_nota_fiscal_id_item_nota_fisc_idx ON item_estoque_nota_fiscal (item_nota_fiscal_id_item_nota_fiscal);

-- Inutilizado
CREATE TABLE inutilizado (
	id_inutilizado integer PRIMARY KEY,
	ano integer,
	mes integer,
	data_movimentacao timestamp,
	observacao varchar
);

-- ItemInutilizado
CREATE TABLE item_inutilizado (
	id_item_inutilizado integer PRIMARY KEY,
	quantidade numeric,
	preco_medio numeric,
	item_produto_id_item_produto integer,
	inutilizado_id_inutilizado integer REFERENCES inutilizado (id_inutilizado)
);
CREATE INDEX item_inutilizado_item_produto_id_item_produto_idx ON item_inutilizado (item_produto_id_item_produto);
CREATE INDEX item_inutilizado_inutilizado_id_inutilizado_idx ON item_inutilizado (inutilizado_id_inutilizado);

-- RemanejamentoEstoque
CREATE TABLE remanejamento_estoque (
	id_remanejamento_estoque integer PRIMARY KEY,
	mes integer,
	ano integer,
	data_inclusao timestamp,
	data_recebimento timestamp,
	loja_numero_loja integer,
	mensagem_siafi varchar,
	motivo varchar(255),
	status varchar(255)
);
CREATE INDEX remanejamento_estoque_loja_numero_loja_idx ON remanejamento_estoque (loja_numero_loja);

-- ItemRemanejamento
CREATE TABLE item_remanejamento (
	id_item_remanejamento integer PRIMARY KEY,
	quantidade numeric,
	valor numeric,
	preco_medio numeric,
	item_produto_id_item_produto integer,
	remanejamento_estoque_id_remanejamento_estoque integer REFERENCES remanejamento_estoque (id_remanejamento_estoque)
);
CREATE INDEX item_remanejamento_item_produto_id_item_produto_idx ON item_remanejamento (item_produto_id_item_produto);
CREATE INDEX item_remanejamento_remanejamento_estoque_id_remanejamento_e_idx ON item_remanejamento (remanejamento_estoque_id_remanejamento_estoque);

-- RecebimentoRemanejamentoEstoque
CREATE TABLE recebimento_remanejamento_estoque (
	id_recebimento_remanejamento_estoque integer PRIMARY KEY,
	remanejamento_estoque_id_remanejamento_estoque integer REFERENCES remanejamento_estoque (id_remanejamento_estoque),
	data_inclusao timestamp,
	usuario_id_usuario integer,
	motivo varchar(255),
	numero_recebimento varchar(255),
	observacao varchar,
	id_comissao_recebimento_remanejamento integer
);
CREATE INDEX recebimento_remanejamento_estoque_remanejamento_estoque_id__idx ON recebimento_remanejamento_estoque (remanejamento_estoque_id_remanejamento_estoque);
CREATE INDEX recebimento_remanejamento_estoque_usuario_id_usuario_idx ON recebimento_remanejamento_estoque (usuario_id_usuario);
CREATE INDEX recebimento_remanejamento_estoque_id_comissao_recebimento_r_idx ON recebimento_remanejamento_estoque (id_comissao_recebimento_remanejamento);

-- ItemRecebimentoRemanejamentoEstoque
CREATE TABLE item_recebimento_remanejamento_estoque (
	id_item_recebimento_remanejamento_estoque integer PRIMARY KEY,
	id_recebimento_remanejamento_estoque integer REFERENCES recebimento_remanejamento_estoque (id_recebimento_remanejamento_estoque),
	quantidade_recebida numeric,
	preco_venda numeric,
	item_produto_id_item_produto integer
);
CREATE INDEX item_recebimento_remanejamento_estoque_id_recebimento_reman_idx ON item_recebimento_remanejamento_estoque (id_recebimento_remanejamento_estoque);
CREATE INDEX item_recebimento_remanejamento_estoque_item_produto_id_item_idx ON item_recebimento_remanejamento_estoque (item_produto_id_item_produto);

-- EstornoRemanejamentoEstoque
CREATE TABLE estorno_remanejamento_estoque (
	id_estorno_remanejamento_estoque integer PRIMARY KEY,
	remanejamento_estoque_id_remanejamento_estoque integer REFERENCES remanejamento_estoque (id_remanejamento_estoque),
	usuario_id_usuario integer,
	data_inclusao timestamp
);
CREATE INDEX estorno_remanejamento_estoque_remanejamento_estoque_id_rema_idx ON estorno_remanejamento_estoque (remanejamento_estoque_id_remanejamento_estoque);
CREATE INDEX estorno_remanejamento_estoque_usuario_id_usuario_idx ON estorno_remanejamento_estoque (usuario_id_usuario);

-- ItemEstornoRemanejamentoEstoque
CREATE TABLE item_estorno_remanejamento_estoque (
	id_item_estorno_remanejamento_estoque integer PRIMARY KEY,
	id_estorno_remanejamento_estoque integer REFERENCES estorno_remanejamento_estoque (id_estorno_remanejamento_estoque),
	quantidade_estornada numeric,
	item_produto_id_item_produto integer
);
CREATE INDEX item_estorno_remanejamento_estoque_id_estorno_remanejamento_idx ON item_estorno_remanejamento_estoque (id_estorno_remanejamento_estoque);
CREATE INDEX item_estorno_remanejamento_estoque_item_produto_id_item_pro_idx ON item_estorno_remanejamento_estoque (item_produto_id_item_produto);

-- IntencaoVenda
CREATE TABLE intencao_venda (
	id_intencao_venda integer PRIMARY KEY,
	nome_comprador varchar(255),
	data_inclusao date,
	mes integer NOT NULL DEFAULT 0,
	ano integer NOT NULL DEFAULT 0,
	telefone_comprador varchar(255),
	estado varchar(255),
	email_comprador varchar(255),
	posto_id_posto integer,
	loja_numero_loja integer
);
CREATE INDEX intencao_venda_posto_id_posto_idx ON intencao_venda (posto_id_posto);
CREATE INDEX intencao_venda_loja_numero_loja_idx ON intencao_venda (loja_numero_loja);

-- ItemIntencaoVenda
CREATE TABLE item_intencao_venda (
	id_item_intencao_venda integer PRIMARY KEY,
	quantidade numeric,
	item_produto_id_item_produto integer,
	intencao_venda_id_intencao_venda integer REFERENCES intencao_venda (id_intencao_venda)
);
CREATE INDEX item_intencao_venda_item_produto_id_item_produto_idx ON item_intencao_venda (item_produto_id_item_produto);
CREATE INDEX item_intencao_venda_intencao_venda_id_intencao_venda_idx ON item_intencao_venda (intencao_venda_id_intencao_venda);

-- NivelEstoque
CREATE TABLE nivel_estoque (
	id_nivel_estoque integer PRIMARY KEY,
	data_inclusao timestamp,
	ano integer NOT NULL DEFAULT 0,
	mes integer NOT NULL DEFAULT 0,
	media_picos numeric,
	item_estoque_id_item_estoque integer
);
CREATE INDEX nivel_estoque_item_estoque_id_item_estoque_idx ON nivel_estoque (item_estoque_id_item_estoque);

-- FatoresNiveisEstoque
CREATE TABLE fatores_niveis_estoque (
	id_fatores_niveis_estoque integer PRIMARY KEY,
	fator_minimo integer,
	fator_maximo integer,
	fator_operacional integer,
	ponto_reposicao integer
);
INSERT INTO fatores_niveis_estoque (id_fatores_niveis_estoque, fator_minimo, fator_maximo, fator_operacional, ponto_reposicao) VALUES (nextval('fatores_niveis_estoque_seq'), 1, 3, 2, 1);

-- FatoresNiveisEstoqueDeposito
CREATE TABLE fatores_niveis_estoque_deposito (
	id_fatores_niveis_estoque_deposito integer PRIMARY KEY,
	fator_minimo integer,
	fator_maximo integer,
	fator_operacional integer
);
INSERT INTO fatores_niveis_estoque_deposito (id_fatores_niveis_estoque_deposito, fator_minimo, fator_maximo, fator_operacional) VALUES (nextval('fatores_niveis_estoque_deposito_seq'), 1, 3, 2);

-- ------------------------------------------------------------------------------------------------
-- master: functions of the master-data jobs (product items in use).
-- ------------------------------------------------------------------------------------------------

-- A product item is in use when stock of it is held (a shop's non-zero quantity or a depot lot)
-- or a document line names it.
CREATE OR REPLACE FUNCTION item_produto_em_uso(p_item integer)
RETURNS boolean AS $$
	SELECT EXISTS (SELECT 1 FROM item_estoque WHERE item_produto_id_item_produto = p_item AND quantidade <> 0)
		OR EXISTS (SELECT 1 FROM item_estoque_central WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_nota_fiscal WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_recebido WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_ajuste_movimentacao WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_gmp WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_emprestimo WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_vendido WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_remanejamento WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_recebimento_remanejamento_estoque WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_estorno_remanejamento_estoque WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_intencao_venda WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_inutilizado WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM troca_produto WHERE id_item_devolvido = p_item OR id_item_entregue = p_item);
$$ LANGUAGE sql STABLE;

-- A product is in use when one of its items is, or a purchase commitment names it.
CREATE OR REPLACE FUNCTION produto_em_uso(p_produto integer)
RETURNS boolean AS $$
	SELECT EXISTS (SELECT 1 FROM item_produto WHERE produto_id_produto = p_produto AND item_produto_em_uso(id_item_produto))
		OR EXISTS (SELECT 1 FROM empenho_produto WHERE id_produto = p_produto);
$$ LANGUAGE sql STABLE;
-- ------------------------------------------------------------------------------------------------
-- purchase: views of the purchasing jobs.
-- ------------------------------------------------------------------------------------------------

-- Purchase suggestion per active product item (ItemProdutoHome.findItensProdutoSugestaoAquisicao),
-- in units: the depot's maximum level (fator_maximo of fatores_niveis_estoque_deposito times the
-- monthly demand, the sum over the stores of the latest media_picos of nivel_estoque) less the
-- stock the system holds (depot lots and stores); never below zero, whole units unless the unit of
-- measure is fractional. preco is the item's average price.
CREATE OR REPLACE VIEW sugestao_aquisicao AS
SELECT ip.id_item_produto, p.id_produto, p.descricao AS descricao_produto, p.embalagem, p.itens_embalagem,
	ip.tamanho,
	greatest(0, CASE WHEN coalesce(um.fracionaria, false) THEN n.demanda * f.fator_maximo - e.estoque
		ELSE ceil(n.demanda * f.fator_maximo - e.estoque) END) AS sugestao,
	ip.numero, coalesce(um.fracionaria, false) AS fracionaria, um.abreviacao,
	coalesce(ip.preco_medio, 0) AS preco
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN unidade_medida um ON um.id_unidade_medida = p.unidade_medida_id_unidade_medida
CROSS JOIN (SELECT coalesce(max(fator_maximo), 0) AS fator_maximo FROM fatores_niveis_estoque_deposito) f
CROSS JOIN LATERAL (
	SELECT coalesce(sum((SELECT ne.media_picos FROM nivel_estoque ne
			WHERE ne.item_estoque_id_item_estoque = ie.id_item_estoque
			ORDER BY ne.ano DESC, ne.mes DESC, ne.id_nivel_estoque DESC LIMIT 1)), 0) AS demanda
	FROM item_estoque ie WHERE ie.item_produto_id_item_produto = ip.id_item_produto) n
CROSS JOIN LATERAL (
	SELECT coalesce((SELECT sum(saldo) FROM item_estoque_central iec
			WHERE iec.item_produto_id_item_produto = ip.id_item_produto), 0)
		+ coalesce((SELECT sum(quantidade) FROM item_estoque ie
			WHERE ie.item_produto_id_item_produto = ip.id_item_produto), 0) AS estoque) e
WHERE coalesce(p.ativo, 1) = 1 AND coalesce(ip.ativo, 1) = 1;

-- ------------------------------------------------------------------------------------------------
-- stock: views of depot stock and locations read by native SQL (ItemEstoqueCentralHome,
-- LocalizacaoEstoqueHome).
-- ------------------------------------------------------------------------------------------------

-- Quantity stocked (free to reserve) in the depot per item.
CREATE OR REPLACE VIEW quantidade_estocada AS
SELECT item_produto_id_item_produto, sum(quantidade_estocado) AS qtde_disponivel
	FROM item_estoque_central
	GROUP BY item_produto_id_item_produto;

-- Every drawer and shelf with its location text: shelving unit description followed by the
-- drawer's or shelf's (as LocalizacaoEstoqueService.getLocalizacaoFormatada writes it).
CREATE OR REPLACE VIEW localizacoes_estoque AS
SELECT e.descricao_estante || g.descricao_gaveta AS localizacao, e.id_estante, e.descricao_estante,
		g.descricao_gaveta, g.id_gaveta, NULL::varchar AS descricao_prateleira, NULL::integer AS id_prateleira
	FROM gaveta g JOIN estante e ON e.id_estante = g.estante_id_estante
UNION ALL
SELECT e.descricao_estante || p.descricao_prateleira, e.id_estante, e.descricao_estante,
		NULL, NULL, p.descricao_prateleira, p.id_prateleira
	FROM prateleira p JOIN estante e ON e.id_estante = p.estante_id_estante;

-- Each lot at each of its locations.
CREATE OR REPLACE VIEW localizacao_item_estoque AS
SELECT l.localizacao, iec.item_produto_id_item_produto AS id_item_produto, iec.id_item_estoque_central,
		le.gaveta_id_gaveta AS id_gaveta, le.prateleira_id_prateleira AS id_prateleira, l.id_estante
	FROM localizacao_estoque le
	JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
	JOIN localizacoes_estoque l ON l.id_gaveta = le.gaveta_id_gaveta OR l.id_prateleira = le.prateleira_id_prateleira;

-- The same rows with the location's quantities and the entry line the lot came from: the
-- adjustment, loan or invoice line id (the lot's codigo de estocagem) in the column of its kind.
CREATE OR REPLACE VIEW localizacao_item_estoque_com_entrada AS
SELECT l.localizacao, iec.item_produto_id_item_produto AS id_item_produto, iec.id_item_estoque_central,
		le.gaveta_id_gaveta AS id_gaveta, le.prateleira_id_prateleira AS id_prateleira, l.id_estante,
		le.id_localizacao_estoque, le.quantidade, le.qtde_reservada,
		ieam.item_ajuste_movimentacao_id_item_ajuste_movimentacao AS ajuste_movimentacao_id_ajuste_movimentacao,
		iee.item_emprestimo_id_item_emprestimo AS emprestimo_id_emprestimo,
		ienf.item_nota_fiscal_id_item_nota_fiscal AS nota_fiscal_id_nota_fiscal
	FROM localizacao_estoque le
	JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
	JOIN localizacoes_estoque l ON l.id_gaveta = le.gaveta_id_gaveta OR l.id_prateleira = le.prateleira_id_prateleira
	LEFT JOIN item_estoque_ajuste_movimentacao ieam ON ieam.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central
	LEFT JOIN item_estoque_emprestimo iee ON iee.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central
	LEFT JOIN item_estoque_nota_fiscal ienf ON ienf.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central;

-- ------------------------------------------------------------------------------------------------
-- closing: month closing of the shops (fechar_mes) and of the depot (fechar_mes_deposito), and
-- the depot balance audit (aud_balanco_deposito).
-- ------------------------------------------------------------------------------------------------

-- Sale price of an item in force in a period: the latest price of its product that entered into
-- force in or before that month (as PrecoHome looks it up).
CREATE OR REPLACE FUNCTION fechamento_preco_vigente(p_item integer, p_mes integer, p_ano integer)
RETURNS numeric AS $$
	SELECT p.preco FROM preco p JOIN item_produto ip ON ip.produto_id_produto = p.id_produto
	WHERE ip.id_item_produto = p_item
		AND p.ano_entrada_vigor * 12 + p.mes_entrada_vigor <= p_ano * 12 + p_mes
	ORDER BY p.ano_entrada_vigor DESC, p.mes_entrada_vigor DESC, p.id_preco DESC
	LIMIT 1;
$$ LANGUAGE sql STABLE;

-- Stores a GRM's values from its lines: each line's quantity at the price in force in the GRM's
-- month (valor_grm) and at the line's average price (valor_grm_preco_medio). The closings value
-- the GRMs they read.
CREATE OR REPLACE FUNCTION fechamento_valorar_grm(p_recebimento integer)
RETURNS void AS $$
	UPDATE recebimento r SET
		valor_grm = (SELECT coalesce(sum(i.quantidade * fechamento_preco_vigente(i.item_produto_id_item_produto, r.mes, r.ano)), 0)
			FROM item_recebido i WHERE i.id_recebimento = r.id_recebimento),
		valor_grm_preco_medio = (SELECT coalesce(sum(i.quantidade * i.preco_medio), 0)
			FROM item_recebido i WHERE i.id_recebimento = r.id_recebimento)
	WHERE r.id_recebimento = p_recebimento;
$$ LANGUAGE sql;

-- Closes a shop's month. The figures of the month are valued at the sale prices (sales at what
-- was paid, GRMs at their value, adjustments and returns at the price in force). saldo is the
-- balance carried: the previous closing's saldo plus the entries (GRMs received, entry
-- adjustments) minus the exits (sales, exit adjustments, stock returned to the depot); a shop's
-- first closing starts from its stock value. One item_fechamento per stock item of the shop, one
-- item_om_pendente_fechamento per OM with sales still pending. A second closing of the same month
-- raises unique_violation (fechamento_loja_ano_mes_key).
CREATE OR REPLACE FUNCTION fechar_mes(p_mes integer, p_ano integer, p_loja integer)
RETURNS integer AS $$
DECLARE
	v_id integer := nextval('fechamento_seq');
	v_f fechamento%ROWTYPE;
	v_anterior numeric;
BEGIN
	v_f.id_fechamento := v_id;
	v_f.ano := p_ano;
	v_f.mes := p_mes;
	v_f.numero_loja := p_loja;
	SELECT chefe_loja, controle_interno, agente_diretor
		INTO v_f.chefe_loja, v_f.controle_interno, v_f.agente_diretor
		FROM loja WHERE numero_loja = p_loja;

	SELECT coalesce(sum(valor_pago) FILTER (WHERE forma_pagamento = 1), 0),
			coalesce(sum(valor_pago) FILTER (WHERE forma_pagamento = 2), 0),
			coalesce(sum(valor_pago) FILTER (WHERE forma_pagamento = 3), 0),
			coalesce(sum(desconto_venda), 0)
		INTO v_f.vendas_a_vista, v_f.vendas_parceladas, v_f.vendas_om, v_f.valor_desconto_venda
		FROM venda WHERE loja_numero_loja = p_loja AND mes = p_mes AND ano = p_ano;

	PERFORM fechamento_valorar_grm(id_recebimento) FROM recebimento
		WHERE loja_numero_loja = p_loja AND situacao = 3 AND mes_recebimento = p_mes AND ano_recebimento = p_ano;
	SELECT coalesce(sum(valor_grm), 0) INTO v_f.recebimentos
		FROM recebimento
		WHERE loja_numero_loja = p_loja AND situacao = 3 AND mes_recebimento = p_mes AND ano_recebimento = p_ano;

	SELECT coalesce(sum(i.quantidade * fechamento_preco_vigente(i.item_produto_id_item_produto, p_mes, p_ano)) FILTER (WHERE a.tipo = 0), 0),
			coalesce(sum(i.quantidade * fechamento_preco_vigente(i.item_produto_id_item_produto, p_mes, p_ano)) FILTER (WHERE a.tipo = 1), 0)
		INTO v_f.ajustes_entrada, v_f.ajustes_saida
		FROM ajuste_movimentacao a JOIN item_ajuste_movimentacao i ON i.ajuste_movimentacao_id_ajuste_movimentacao = a.id_ajuste_movimentacao
		WHERE a.loja_numero_loja = p_loja AND a.mes = p_mes AND a.ano = p_ano;

	-- stock the shop sent back to the depot in the month
	SELECT coalesce(sum(i.quantidade * fechamento_preco_vigente(i.item_produto_id_item_produto, p_mes, p_ano)), 0)
		INTO v_f.total_remanejamento_recebimento
		FROM remanejamento_estoque r JOIN item_remanejamento i ON i.remanejamento_estoque_id_remanejamento_estoque = r.id_remanejamento_estoque
		WHERE r.loja_numero_loja = p_loja AND r.mes = p_mes AND r.ano = p_ano;

	-- the shop's returns the depot received in the month
	SELECT coalesce(sum(i.quantidade_recebida * i.preco_venda), 0) INTO v_f.total_remanejamento_recebido_sdab
		FROM recebimento_remanejamento_estoque rr
		JOIN remanejamento_estoque r ON r.id_remanejamento_estoque = rr.remanejamento_estoque_id_remanejamento_estoque
		JOIN item_recebimento_remanejamento_estoque i ON i.id_recebimento_remanejamento_estoque = rr.id_recebimento_remanejamento_estoque
		WHERE r.loja_numero_loja = p_loja
			AND extract(month FROM rr.data_inclusao) = p_mes AND extract(year FROM rr.data_inclusao) = p_ano;

	INSERT INTO fechamento VALUES (v_f.*);

	INSERT INTO item_fechamento (id_item_fechamento, quantidade, quantidade_em_remanejamento, preco, preco_medio,
			item_produto_id_item_produto, id_fechamento, ano, mes)
		SELECT nextval('item_fechamento_seq'), coalesce(e.quantidade, 0),
			coalesce((SELECT sum(ir.quantidade) FROM remanejamento_estoque r
				JOIN item_remanejamento ir ON ir.remanejamento_estoque_id_remanejamento_estoque = r.id_remanejamento_estoque
				WHERE r.loja_numero_loja = p_loja AND r.status = 'EM_RECEBIMENTO'
					AND ir.item_produto_id_item_produto = e.item_produto_id_item_produto), 0),
			fechamento_preco_vigente(e.item_produto_id_item_produto, p_mes, p_ano), ip.preco_medio,
			e.item_produto_id_item_produto, v_id, p_ano, p_mes
		FROM item_estoque e JOIN item_produto ip ON ip.id_item_produto = e.item_produto_id_item_produto
		WHERE e.loja_numero_loja = p_loja
		ORDER BY e.item_produto_id_item_produto;

	UPDATE fechamento SET total_estoque = (SELECT coalesce(sum(quantidade * coalesce(preco, 0)), 0)
			FROM item_fechamento WHERE id_fechamento = v_id AND ano = p_ano AND mes = p_mes)
		WHERE id_fechamento = v_id AND ano = p_ano AND mes = p_mes
		RETURNING total_estoque INTO v_f.total_estoque;

	SELECT saldo INTO v_anterior FROM fechamento
		WHERE numero_loja = p_loja AND ano * 12 + mes < p_ano * 12 + p_mes
		ORDER BY ano DESC, mes DESC LIMIT 1;
	IF NOT FOUND THEN
		-- first closing: the opening balance is what the stock held before the month's movements
		v_anterior := v_f.total_estoque
			- v_f.recebimentos - v_f.ajustes_entrada
			+ v_f.vendas_a_vista + v_f.vendas_parceladas + v_f.vendas_om
			+ v_f.ajustes_saida + v_f.total_remanejamento_recebimento;
	END IF;
	UPDATE fechamento SET saldo = coalesce(v_anterior, 0)
			+ v_f.recebimentos + v_f.ajustes_entrada
			- v_f.vendas_a_vista - v_f.vendas_parceladas - v_f.vendas_om
			- v_f.ajustes_saida - v_f.total_remanejamento_recebimento
		WHERE id_fechamento = v_id AND ano = p_ano AND mes = p_mes;

	INSERT INTO item_om_pendente_fechamento (id_item_om_pendente_fechamento, sigla_organizacao_militar, valor,
			id_fechamento, ano, mes)
		SELECT nextval('item_om_pendente_fechamento_seq'), x.sigla, x.valor, v_id, p_ano, p_mes
		FROM (SELECT coalesce(om.sigla, c.codigo_organizacao_militar) AS sigla, sum(coalesce(v.valor_pago, 0)) AS valor
			FROM venda v
			JOIN comprador c ON c.id_comprador = v.comprador_id_comprador
			LEFT JOIN organizacao_militar om ON om.codigo_ug = c.codigo_organizacao_militar
			WHERE v.loja_numero_loja = p_loja AND v.forma_pagamento = 3 AND v.status_venda LIKE 'PENDENTE%'
				AND v.ano * 12 + v.mes <= p_ano * 12 + p_mes
			GROUP BY 1 ORDER BY 1) x;

	RETURN v_id;
END;
$$ LANGUAGE plpgsql;

-- Depot balances that don't add up: lots holding a negative quantity in any of their states. The
-- depot's month cannot be closed while there is any.
CREATE OR REPLACE VIEW aud_balanco_deposito AS
	SELECT id_item_estoque_central, item_produto_id_item_produto AS id_item_produto,
		quantidade_aguardando, quantidade_estocado, quantidade_reservado, saldo
	FROM item_estoque_central
	WHERE coalesce(quantidade_aguardando, 0) < 0 OR coalesce(quantidade_estocado, 0) < 0
		OR coalesce(quantidade_reservado, 0) < 0;

-- Movements of the depot in a period, one row per item and kind, valued at the average price the
-- documents recorded (notes at their unit price).
CREATE OR REPLACE VIEW fechamento_movimento_deposito AS
	SELECT n.mes, n.ano, i.item_produto_id_item_produto AS id_item_produto, 'NOTA_FISCAL'::text AS tipo,
		i.quantidade_homologada AS quantidade, i.quantidade_homologada * i.preco_unitario AS total,
		n.numero_empenho
	FROM nota_fiscal n JOIN item_nota_fiscal i ON i.nota_fiscal_id_nota_fiscal = n.id_nota_fiscal
	UNION ALL
	SELECT n.mes, n.ano, i.item_produto_id_item_produto, 'MATERIA_PRIMA_NF', i.quantidade_homologada,
		i.quantidade_homologada * i.valor_mp, NULL
	FROM nota_fiscal n JOIN item_nota_fiscal i ON i.nota_fiscal_id_nota_fiscal = n.id_nota_fiscal
	WHERE coalesce(i.valor_mp, 0) <> 0
	UNION ALL
	SELECT e.mes, e.ano, i.item_produto_id_item_produto,
		CASE e.tipo WHEN 1 THEN 'EMPRESTIMO_ENTRADA' ELSE 'EMPRESTIMO_SAIDA' END,
		i.quantidade, i.quantidade * i.preco_medio, NULL
	FROM emprestimo e JOIN item_emprestimo i ON i.emprestimo_id_emprestimo = e.id_emprestimo
	WHERE e.tipo IN (1, 2) AND e.estado <> 6
	UNION ALL
	SELECT a.mes, a.ano, i.item_produto_id_item_produto,
		CASE WHEN a.origem = 11 THEN 'MATERIA_PRIMA' WHEN a.origem = 14 THEN 'DESTRUIDO'
			WHEN a.tipo = 0 THEN 'AJUSTE_ENTRADA' ELSE 'AJUSTE_SAIDA' END || CASE WHEN a.origem = 10 THEN '_REMANEJAMENTO' ELSE '' END,
		i.quantidade, i.quantidade * i.preco_medio, NULL
	FROM ajuste_movimentacao a JOIN item_ajuste_movimentacao i ON i.ajuste_movimentacao_id_ajuste_movimentacao = a.id_ajuste_movimentacao
	WHERE a.loja_numero_loja IS NULL AND a.tipo IN (0, 1)
	UNION ALL
	SELECT r.mes, r.ano, i.item_produto_id_item_produto, 'VENDA', i.quantidade, i.quantidade * i.preco_medio, NULL
	FROM recebimento r JOIN item_recebido i ON i.id_recebimento = r.id_recebimento
	WHERE r.situacao <> 5
	UNION ALL
	SELECT g.mes, g.ano, i.item_produto_id_item_produto, 'GMP', i.quantidade, i.quantidade * i.preco_medio, NULL
	FROM gmp g JOIN item_gmp i ON i.gmp_id_gmp = g.id_gmp
	UNION ALL
	SELECT u.mes, u.ano, i.item_produto_id_item_produto, 'QUEBRA_PERDA', i.quantidade, i.quantidade * i.preco_medio, NULL
	FROM inutilizado u JOIN item_inutilizado i ON i.inutilizado_id_inutilizado = u.id_inutilizado
	UNION ALL
	SELECT t.mes, t.ano, t.id_item_devolvido, 'TROCA_ENTRADA', t.quantidade, t.quantidade * t.preco_medido_devolvido, NULL
	FROM troca_produto t
	UNION ALL
	SELECT t.mes, t.ano, t.id_item_entregue, 'TROCA_SAIDA', t.quantidade, t.quantidade * t.preco_medido_entregue, NULL
	FROM troca_produto t;

-- Closes the depot's month: one item_fechamento_central per item held or moved in the month, with
-- the quantity held at closing (the lots' balances), the price in force, the average price and the
-- month's movements; fechamento_central with their totals. A second closing of the same month
-- raises unique_violation (fechamento_central_ano_mes_key).
CREATE OR REPLACE FUNCTION fechar_mes_deposito(p_mes integer, p_ano integer)
RETURNS integer AS $$
DECLARE
	v_id integer := nextval('fechamento_central_seq');
BEGIN
	INSERT INTO fechamento_central (id_fechamento_central, ano, mes) VALUES (v_id, p_ano, p_mes);

	INSERT INTO item_fechamento_central (id_item_fechamento_central, quantidade, preco, preco_medio,
			quantidade_ajuste_entrada, total_ajuste_entrada, quantidade_ajuste_saida, total_ajuste_saida,
			quantidade_emprestimo_entrada, total_emprestimo_entrada, quantidade_emprestimo_saida, total_emprestimo_saida,
			quantidade_venda, total_venda, quantidade_troca_entrada, total_troca_entrada,
			quantidade_troca_saida, total_troca_saida, quantidade_gmp, total_gmp,
			quantidade_nota_fiscal, total_nota_fiscal, total_nota_fiscal_considerando_materia_prima,
			total_entrada_materia_prima, quantidade_entrada_materia_prima,
			total_saida_quebra_perda, quantidade_saida_quebra_perda, total_saida_destruido, quantidade_saida_destruido,
			item_produto_id_item_produto, fechamento_central_id_fechamento_central)
		SELECT nextval('item_fechamento_central_seq'),
			coalesce((SELECT sum(saldo) FROM item_estoque_central WHERE item_produto_id_item_produto = x.id), 0),
			fechamento_preco_vigente(x.id, p_mes, p_ano), ip.preco_medio,
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'AJUSTE_ENTRADA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'AJUSTE_ENTRADA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo LIKE 'AJUSTE_SAIDA%'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo LIKE 'AJUSTE_SAIDA%'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'EMPRESTIMO_ENTRADA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'EMPRESTIMO_ENTRADA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'EMPRESTIMO_SAIDA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'EMPRESTIMO_SAIDA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'VENDA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'VENDA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'TROCA_ENTRADA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'TROCA_ENTRADA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'TROCA_SAIDA'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'TROCA_SAIDA'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'GMP'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'GMP'), 0),
			coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'NOTA_FISCAL'), 0), coalesce(sum(m.total) FILTER (WHERE m.tipo = 'NOTA_FISCAL'), 0),
			coalesce(sum(m.total) FILTER (WHERE m.tipo IN ('NOTA_FISCAL', 'MATERIA_PRIMA_NF')), 0),
			coalesce(sum(m.total) FILTER (WHERE m.tipo LIKE 'MATERIA_PRIMA%'), 0), coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'MATERIA_PRIMA'), 0),
			coalesce(sum(m.total) FILTER (WHERE m.tipo = 'QUEBRA_PERDA'), 0), coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'QUEBRA_PERDA'), 0),
			coalesce(sum(m.total) FILTER (WHERE m.tipo = 'DESTRUIDO'), 0), coalesce(sum(m.quantidade) FILTER (WHERE m.tipo = 'DESTRUIDO'), 0),
			x.id, v_id
		FROM (SELECT item_produto_id_item_produto AS id FROM item_estoque_central
			UNION SELECT id_item_produto FROM fechamento_movimento_deposito WHERE mes = p_mes AND ano = p_ano) x
		JOIN item_produto ip ON ip.id_item_produto = x.id
		LEFT JOIN fechamento_movimento_deposito m ON m.id_item_produto = x.id AND m.mes = p_mes AND m.ano = p_ano
		GROUP BY x.id, ip.preco_medio
		ORDER BY x.id;

	UPDATE fechamento_central f SET
			saldo_preco_medio = t.saldo_preco_medio,
			valor_entrada_nota_fiscal = t.nota_fiscal,
			valor_entrada_materia_prima = t.materia_prima,
			valor_entrada_emprestimos = t.emprestimo_entrada,
			valor_entrada_ajustes_movimentacao = t.ajuste_entrada,
			valor_entrada_troca = t.troca_entrada,
			valor_vendas = t.venda,
			valor_saida_gmp = t.gmp,
			valor_saida_emprestimos = t.emprestimo_saida,
			valor_saida_inutilizacao = t.inutilizacao,
			valor_saida_ajustes_movimentacao = t.ajuste_saida,
			valor_saida_troca = t.troca_saida
		FROM (SELECT coalesce(sum(quantidade * coalesce(preco_medio, 0)), 0) AS saldo_preco_medio,
				coalesce(sum(total_nota_fiscal), 0) AS nota_fiscal, coalesce(sum(total_entrada_materia_prima), 0) AS materia_prima,
				coalesce(sum(total_emprestimo_entrada), 0) AS emprestimo_entrada, coalesce(sum(total_ajuste_entrada), 0) AS ajuste_entrada,
				coalesce(sum(total_troca_entrada), 0) AS troca_entrada, coalesce(sum(total_venda), 0) AS venda,
				coalesce(sum(total_gmp), 0) AS gmp, coalesce(sum(total_emprestimo_saida), 0) AS emprestimo_saida,
				coalesce(sum(total_saida_quebra_perda + total_saida_destruido), 0) AS inutilizacao,
				coalesce(sum(total_ajuste_saida), 0) AS ajuste_saida, coalesce(sum(total_troca_saida), 0) AS troca_saida
			FROM item_fechamento_central WHERE fechamento_central_id_fechamento_central = v_id) t
		WHERE f.id_fechamento_central = v_id;

	PERFORM fechamento_valorar_grm(id_recebimento) FROM recebimento
		WHERE (situacao IN (2, 3) AND mes = p_mes AND ano = p_ano) OR (situacao = 3 AND mes_recebimento = p_mes AND ano_recebimento = p_ano);

	UPDATE fechamento_central SET
			valor_empenhos = (SELECT coalesce(sum(total), 0) FROM fechamento_movimento_deposito
				WHERE tipo = 'NOTA_FISCAL' AND numero_empenho IS NOT NULL AND mes = p_mes AND ano = p_ano),
			valor_saida_remanejamento = (SELECT coalesce(sum(total), 0) FROM fechamento_movimento_deposito
				WHERE tipo = 'AJUSTE_SAIDA_REMANEJAMENTO' AND mes = p_mes AND ano = p_ano),
			valor_grm_recebido = (SELECT coalesce(sum(valor_grm), 0) FROM recebimento
				WHERE situacao = 3 AND mes_recebimento = p_mes AND ano_recebimento = p_ano),
			total_grm_em_transito = (SELECT coalesce(sum(valor_grm), 0) FROM recebimento
				WHERE situacao = 2 AND mes = p_mes AND ano = p_ano),
			total_grm_posterior = (SELECT coalesce(sum(valor_grm), 0) FROM recebimento
				WHERE situacao = 3 AND mes = p_mes AND ano = p_ano AND ano_recebimento * 12 + mes_recebimento > p_ano * 12 + p_mes)
		WHERE id_fechamento_central = v_id;

	RETURN v_id;
END;
$$ LANGUAGE plpgsql;
-- ------------------------------------------------------------------------------------------------
-- distrib: views of distribution and waybills.
-- ------------------------------------------------------------------------------------------------

-- Distribution suggestion (SugerirDistribuicaoHome): one row per store stock record that has a
-- stock level. The suggested quantity fills the store up to its maximum level (mean of peaks x
-- maximum factor) less its stock and what is already on open GRMs (emitted, in separation,
-- separated, in transit), at most what the depot has stocked; it is negative when the store holds
-- more than its maximum.
CREATE OR REPLACE VIEW sugestao_distribuicao AS
SELECT b.numero_loja, b.id_item_produto, b.codigo_formatado, b.descricao_formatada, b.qtde_sugerida,
	b.preco, b.preco_medio, b.qtde_sugerida * coalesce(b.preco, 0) AS total,
	b.qtde_sugerida * coalesce(b.preco_medio, 0) AS total_preco_medio, b.qtd_disponivel_central,
	b.qtd_disponivel_loja, b.valor_total_grm, b.ponto_reposicao, b.media_picos, b.mes_pico, b.ano_pico,
	b.qtd_venda_anual, b.qtd_transito
FROM (
	SELECT n.*, least(ceil(n.media_picos * f.fator_maximo) - n.qtd_disponivel_loja - n.qtd_transito,
			n.qtd_disponivel_central) AS qtde_sugerida,
		n.media_picos * f.ponto_reposicao AS ponto_reposicao
	FROM (
		SELECT ie.loja_numero_loja AS numero_loja, ip.id_item_produto,
			substr(ip.codigo_sdab, 1, 4) || '.' || substr(ip.codigo_sdab, 5, 2) AS codigo_formatado,
			CASE WHEN coalesce(trim(ip.tamanho), '') = '' THEN p.descricao
				ELSE p.descricao || ' - ' || ip.tamanho END AS descricao_formatada,
			(SELECT pr.preco FROM preco pr WHERE pr.id_produto = p.id_produto
				ORDER BY pr.ano_entrada_vigor DESC, pr.mes_entrada_vigor DESC, pr.id_preco DESC LIMIT 1) AS preco,
			ip.preco_medio,
			coalesce((SELECT sum(iec.quantidade_estocado) FROM item_estoque_central iec
				WHERE iec.item_produto_id_item_produto = ip.id_item_produto), 0) AS qtd_disponivel_central,
			coalesce(ie.quantidade, 0) AS qtd_disponivel_loja,
			coalesce(g.valor, 0) AS valor_total_grm,
			coalesce(g.quantidade, 0) AS qtd_transito,
			ne.media_picos, ne.mes AS mes_pico, ne.ano AS ano_pico,
			coalesce((SELECT sum(iv.quantidade) FROM item_vendido iv JOIN venda v ON v.id_venda = iv.venda_id_venda
				WHERE v.loja_numero_loja = ie.loja_numero_loja AND iv.item_produto_id_item_produto = ip.id_item_produto
				AND v.data_venda > now() - interval '1 year'), 0) AS qtd_venda_anual
		FROM item_estoque ie
		JOIN item_produto ip ON ip.id_item_produto = ie.item_produto_id_item_produto
		JOIN produto p ON p.id_produto = ip.produto_id_produto
		JOIN nivel_estoque ne ON ne.id_nivel_estoque = (SELECT n2.id_nivel_estoque FROM nivel_estoque n2
			WHERE n2.item_estoque_id_item_estoque = ie.id_item_estoque
			ORDER BY n2.ano DESC, n2.mes DESC, n2.id_nivel_estoque DESC LIMIT 1)
		LEFT JOIN LATERAL (SELECT sum(ir.quantidade) AS quantidade, sum(ir.saldo * ir.preco_medio) AS valor
			FROM item_recebido ir JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
			WHERE r.loja_numero_loja = ie.loja_numero_loja AND ir.item_produto_id_item_produto = ip.id_item_produto
			AND r.situacao IN (0, 1, 2, 4)) g ON true
	) n
	CROSS JOIN (SELECT fator_maximo, ponto_reposicao FROM fatores_niveis_estoque
		ORDER BY id_fatores_niveis_estoque DESC LIMIT 1) f
) b;
-- ------------------------------------------------------------------------------------------------
-- reports: views read by the reports (InventarioHome, ItemEstoqueCentralHome,
-- ItemProdutoHome.findSituacaoEstoqueItensProduto).
--
-- The inventory views are read by position (InventarioServiceImplementation): 0 id_produto,
-- 1 numero, 2 descricao, 3 tamanho, 4 quantity, 5 localizacao, 6 estante, 7 setor, 8 preco_venda,
-- 9 preco_medio, then 10 quantity in transit and 11 id_item_produto where the reader takes 11 or
-- 12 columns; the filter columns come after.
-- ------------------------------------------------------------------------------------------------

-- Sale price in force now for each product: the latest Preco whose month/year of entry into force
-- is not after the current month.
CREATE OR REPLACE VIEW preco_venda_atual AS
SELECT DISTINCT ON (id_produto) id_produto, preco
FROM preco
WHERE ano_entrada_vigor * 100 + mes_entrada_vigor
	<= extract(year from current_date)::integer * 100 + extract(month from current_date)::integer
ORDER BY id_produto, ano_entrada_vigor DESC, mes_entrada_vigor DESC, id_preco DESC;

-- Product data of each item with its two prices.
CREATE OR REPLACE VIEW inventario_item AS
SELECT ip.id_item_produto, p.id_produto, ip.numero, p.descricao, coalesce(ip.tamanho, '') AS tamanho,
	coalesce(pv.preco, 0) AS preco_venda, coalesce(ip.preco_medio, 0) AS preco_medio
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN preco_venda_atual pv ON pv.id_produto = p.id_produto;

-- GRM items on their way to the stores (GRM em trânsito, situacao 2).
CREATE OR REPLACE VIEW inventario_em_transito AS
SELECT ir.item_produto_id_item_produto AS id_item_produto, sum(coalesce(ir.quantidade, 0)) AS quantidade
FROM item_recebido ir
JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
WHERE r.situacao = 2
GROUP BY ir.item_produto_id_item_produto;

-- Depot quantities per item, state and location. States: 1 aguardando estocagem, 2 estocado
-- (free and reserved), 3 aguardando separação (reserved), 4 separado (collected for a GRM not yet
-- sent: situacao 1 em separação or 4 separada), 5 em trânsito, 6 disponível para remessa (stored,
-- not reserved). States 2, 3 and 6 are per location; the others have none.
CREATE OR REPLACE VIEW inventario_deposito_estado AS
SELECT iec.item_produto_id_item_produto AS id_item_produto, 1 AS estado, iec.quantidade_aguardando AS quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor
FROM item_estoque_central iec
WHERE iec.quantidade_aguardando > 0
UNION ALL
SELECT iec.item_produto_id_item_produto, e.estado,
	CASE e.estado WHEN 2 THEN coalesce(le.quantidade, 0) + coalesce(le.qtde_reservada, 0)
		WHEN 3 THEN coalesce(le.qtde_reservada, 0) ELSE coalesce(le.quantidade, 0) END,
	coalesce(g.descricao_gaveta, pr.descricao_prateleira), es.descricao_estante, s.descricao_setor
FROM localizacao_estoque le
JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
CROSS JOIN (VALUES (2), (3), (6)) AS e (estado)
LEFT JOIN gaveta g ON g.id_gaveta = le.gaveta_id_gaveta
LEFT JOIN prateleira pr ON pr.id_prateleira = le.prateleira_id_prateleira
LEFT JOIN estante es ON es.id_estante = coalesce(g.estante_id_estante, pr.estante_id_estante)
LEFT JOIN setor s ON s.id_setor = es.setor_id_setor
UNION ALL
SELECT ir.item_produto_id_item_produto, 4, ir.quantidade_separada, NULL, NULL, NULL
FROM item_recebido ir
JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
WHERE r.situacao IN (1, 4) AND ir.quantidade_separada > 0
UNION ALL
SELECT id_item_produto, 5, quantidade, NULL, NULL, NULL
FROM inventario_em_transito;

-- Current depot stock per item and state (12 columns, then estado). Column 4 is named quantidade
-- (ItemEstoqueCentralHome reads it for estado 6).
CREATE OR REPLACE VIEW inventario_deposito_atual_sintetico AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, d.quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito, i.id_item_produto, d.estado
FROM (SELECT iec.item_produto_id_item_produto AS id_item_produto, estado,
		sum(CASE estado WHEN 2 THEN coalesce(iec.quantidade_estocado, 0) + coalesce(iec.quantidade_reservado, 0)
			WHEN 3 THEN coalesce(iec.quantidade_reservado, 0)
			WHEN 6 THEN coalesce(iec.quantidade_estocado, 0) ELSE 0 END) AS quantidade
	FROM item_estoque_central iec
	CROSS JOIN (VALUES (2), (3), (6)) AS e (estado)
	GROUP BY iec.item_produto_id_item_produto, estado
	UNION ALL
	SELECT id_item_produto, estado, sum(quantidade)
	FROM inventario_deposito_estado
	WHERE estado IN (1, 4, 5)
	GROUP BY id_item_produto, estado) d
JOIN inventario_item i ON i.id_item_produto = d.id_item_produto
LEFT JOIN inventario_em_transito t ON t.id_item_produto = d.id_item_produto
WHERE d.quantidade > 0;

-- Current depot stock per item, state and location (12 columns, then estado).
CREATE OR REPLACE VIEW inventario_deposito_atual_analitico AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, d.quantidade,
	d.localizacao, d.estante, d.setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito, i.id_item_produto, d.estado
FROM (SELECT id_item_produto, estado, localizacao, estante, setor, sum(quantidade) AS quantidade
	FROM inventario_deposito_estado
	GROUP BY id_item_produto, estado, localizacao, estante, setor) d
JOIN inventario_item i ON i.id_item_produto = d.id_item_produto
LEFT JOIN inventario_em_transito t ON t.id_item_produto = d.id_item_produto
WHERE d.quantidade > 0;

-- Current stock of each store (10 columns, then numero_loja).
CREATE OR REPLACE VIEW inventario_unica_loja_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(ie.quantidade, 0) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, ie.loja_numero_loja AS numero_loja
FROM item_estoque ie
JOIN inventario_item i ON i.id_item_produto = ie.item_produto_id_item_produto;

-- Current stock of all stores together (10 columns).
CREATE OR REPLACE VIEW inventario_todas_lojas_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, sum(coalesce(ie.quantidade, 0)) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio
FROM item_estoque ie
JOIN inventario_item i ON i.id_item_produto = ie.item_produto_id_item_produto
GROUP BY i.id_item_produto, i.id_produto, i.numero, i.descricao, i.tamanho, i.preco_venda, i.preco_medio;

-- Current stock of the whole reimbursable system: depot lots, collected and in-transit GRM items,
-- and the stores (11 columns, the last the quantity in transit).
CREATE OR REPLACE VIEW inventario_sistema_reembolsavel_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho,
	coalesce((SELECT sum(iec.saldo) FROM item_estoque_central iec
			WHERE iec.item_produto_id_item_produto = i.id_item_produto), 0)
		+ coalesce((SELECT sum(d.quantidade) FROM inventario_deposito_estado d
			WHERE d.id_item_produto = i.id_item_produto AND d.estado IN (4, 5)), 0)
		+ coalesce((SELECT sum(ie.quantidade) FROM item_estoque ie
			WHERE ie.item_produto_id_item_produto = i.id_item_produto), 0) AS qtd_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito
FROM inventario_item i
LEFT JOIN inventario_em_transito t ON t.id_item_produto = i.id_item_produto;

-- Store stock at a closing (written by fechar_mes): 10 columns, then mes, ano, numero_loja.
CREATE OR REPLACE VIEW inventario_unica_loja_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(itf.quantidade, 0) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(itf.preco, 0) AS preco_venda, coalesce(itf.preco_medio, 0) AS preco_medio,
	f.mes, f.ano, f.numero_loja
FROM item_fechamento itf
JOIN fechamento f ON f.id_fechamento = itf.id_fechamento AND f.ano = itf.ano AND f.mes = itf.mes
JOIN inventario_item i ON i.id_item_produto = itf.item_produto_id_item_produto;

-- All stores at a closing: 10 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_todas_lojas_fechamento AS
SELECT id_produto, numero, descricao, tamanho, sum(qtde_estoque) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	max(preco_venda) AS preco_venda, max(preco_medio) AS preco_medio, mes, ano
FROM inventario_unica_loja_fechamento
GROUP BY id_produto, numero, descricao, tamanho, mes, ano;

-- Depot stock at a closing (written by fechar_mes_deposito): 12 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_deposito_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(ifc.quantidade, 0) AS quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(ifc.preco, 0) AS preco_venda, coalesce(ifc.preco_medio, 0) AS preco_medio,
	0::numeric AS em_transito, i.id_item_produto, fc.mes, fc.ano
FROM item_fechamento_central ifc
JOIN fechamento_central fc ON fc.id_fechamento_central = ifc.fechamento_central_id_fechamento_central
JOIN inventario_item i ON i.id_item_produto = ifc.item_produto_id_item_produto;

-- Whole system at a closing: the depot closing plus the store closings of the same month, the
-- stock being returned by the stores (quantidade_em_remanejamento) counted as in transit.
-- 12 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_sistema_reembolsavel_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho,
	sum(coalesce(x.quantidade, 0) + coalesce(x.em_transito, 0)) AS qtd_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(max(x.preco), 0) AS preco_venda, coalesce(max(x.preco_medio), 0) AS preco_medio,
	sum(coalesce(x.em_transito, 0)) AS em_transito, i.id_item_produto, x.mes, x.ano
FROM (SELECT ifc.item_produto_id_item_produto AS id_item_produto, fc.mes, fc.ano, ifc.quantidade,
		0::numeric AS em_transito, ifc.preco, ifc.preco_medio
	FROM item_fechamento_central ifc
	JOIN fechamento_central fc ON fc.id_fechamento_central = ifc.fechamento_central_id_fechamento_central
	UNION ALL
	SELECT itf.item_produto_id_item_produto, f.mes, f.ano, itf.quantidade, itf.quantidade_em_remanejamento,
		itf.preco, itf.preco_medio
	FROM item_fechamento itf
	JOIN fechamento f ON f.id_fechamento = itf.id_fechamento AND f.ano = itf.ano AND f.mes = itf.mes) x
JOIN inventario_item i ON i.id_item_produto = x.id_item_produto
GROUP BY i.id_item_produto, i.id_produto, i.numero, i.descricao, i.tamanho, x.mes, x.ano;

-- Stock levels seen from the depot: one row per item and store holding it (or one row without a
-- store), with the store stock, the levels from the store's latest average of peaks (nivel_estoque)
-- times the depot factors, and the depot stock of the item.
CREATE OR REPLACE VIEW calculo_niveis_estoque AS
SELECT ip.id_item_produto, p.id_produto, ie.quantidade AS estoque_loja, p.descricao AS descricao_produto,
	ip.tamanho, ip.preco_medio, ip.numero,
	ne.media_picos * f.fator_minimo AS minimo,
	ne.media_picos * f.fator_maximo AS maximo,
	ne.media_picos * f.fator_operacional AS operacional,
	(SELECT sum(iec.saldo) FROM item_estoque_central iec
		WHERE iec.item_produto_id_item_produto = ip.id_item_produto) AS estoque_deposito
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN item_estoque ie ON ie.item_produto_id_item_produto = ip.id_item_produto
LEFT JOIN (SELECT DISTINCT ON (item_estoque_id_item_estoque) item_estoque_id_item_estoque, media_picos
	FROM nivel_estoque
	ORDER BY item_estoque_id_item_estoque, ano DESC, mes DESC, id_nivel_estoque DESC) ne
	ON ne.item_estoque_id_item_estoque = ie.id_item_estoque
LEFT JOIN (SELECT fator_minimo, fator_maximo, fator_operacional FROM fatores_niveis_estoque_deposito
	ORDER BY id_fatores_niveis_estoque_deposito LIMIT 1) f ON true;
