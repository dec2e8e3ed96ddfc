package miteno.db.hibernate.bean;

/** Todas as guias de entrada do sistema. */
public interface GuiaEntrada extends GuiaHibernate {
}
