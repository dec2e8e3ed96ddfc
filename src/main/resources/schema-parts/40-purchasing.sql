-- ------------------------------------------------------------------------------------------------
-- 40-purchasing: suppliers, budget commitments (empenho) and their product lines, store and depot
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
