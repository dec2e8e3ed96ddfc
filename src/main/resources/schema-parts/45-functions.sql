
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
