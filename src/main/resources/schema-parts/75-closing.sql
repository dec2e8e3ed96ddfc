
-- ------------------------------------------------------------------------------------------------
-- 75-closing: month closing of the shops (fechar_mes) and of the depot (fechar_mes_deposito), and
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
