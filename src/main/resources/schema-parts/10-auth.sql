-- ------------------------------------------------------------------------------------------------
-- 10-auth: users and user groups of the auth module (auth.model.bean.Usuario, GrupoUsuario).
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
