-- ------------------------------------------------------------------------------------------------
-- 50-stock: central depot stock, store stock, warehouse layout, RFID tags and volumes,
-- named sequences, settings tables (propriedade, sistema).
-- ------------------------------------------------------------------------------------------------

-- Shared by item_nota_fiscal, item_emprestimo and item_ajuste_movimentacao (their ids become
-- item_estoque_central ids) and also used by item_estoque (<table>_seq).
CREATE SEQUENCE IF NOT EXISTS item_estoque_seq;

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
