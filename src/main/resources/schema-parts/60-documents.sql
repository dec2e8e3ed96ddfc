-- ------------------------------------------------------------------------------------------------
-- 60-documents: documents ("guias") and their items, store returns (remanejamento) and their
-- receipts/reversals, sale intentions, stock levels and the stock-level factor rows.
-- ------------------------------------------------------------------------------------------------

-- Shared by item_nota_fiscal, item_emprestimo and item_ajuste_movimentacao: item_estoque_central
-- copies their ids. Also created by 50-stock (item_estoque), hence IF NOT EXISTS.
CREATE SEQUENCE IF NOT EXISTS item_estoque_seq;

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

