-- ------------------------------------------------------------------------------------------------
-- 30-sales: sales (venda hierarchy, sold items, buyers, AerConsig scheduling, SIAFI message,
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
