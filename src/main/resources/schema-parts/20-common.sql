-- ------------------------------------------------------------------------------------------------
-- 20-common: products and their items, units of measure, prices, product exchanges, stores,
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

INSERT INTO distribuidora (id_distribuidora, nome) VALUES (1, 'Distribuidora');
SELECT setval('distribuidora_seq', 1);

INSERT INTO propriedades_organizacao_militar (id_propriedades_organizacao_militar, sigla_organizacao, cidade, sigla_estado, cep, telefone)
	VALUES (1, 'OMA', 'Cidade', 'DF', '70000-000', '(61) 0000-0000');
SELECT setval('propriedades_organizacao_militar_seq', 1);

-- Both point at the RFID stand-in on this machine (stubs/); host and paths must match it.
INSERT INTO parametros_comunicacao_rfid (id_parametros_comunicacao_rfid, host_name, url_inicio_leitura_tags, url_fim_leitura_tags,
		url_cancelamento_leitura_tags, url_impressao_etiquetas_volume, url_impressao_etiquetas_item_produto,
		tipo_implementacao_comunicacao, identificador_portal)
	VALUES (1, 'http://127.0.0.1:18480', '/inicioLeituraTags', '/fimLeituraTags', '/cancelamentoLeituraTags',
		'/impressaoEtiquetasVolume', '/impressaoEtiquetasItemProduto', 'REAL', 'PORTAL1');
INSERT INTO parametros_comunicacao_rfid (id_parametros_comunicacao_rfid, host_name, url_inicio_leitura_tags, url_fim_leitura_tags,
		url_cancelamento_leitura_tags, url_impressao_etiquetas_volume, url_impressao_etiquetas_item_produto,
		tipo_implementacao_comunicacao, identificador_portal)
	VALUES (2, 'http://127.0.0.1:18480', '/inicioLeituraTags', '/fimLeituraTags', '/cancelamentoLeituraTags',
		'/impressaoEtiquetasVolume', '/impressaoEtiquetasItemProduto', 'MOCK', 'PORTAL1');
SELECT setval('parametros_comunicacao_rfid_seq', 2);
