package base.web.bean;

/**
 * A row that can be selected in a list.
 */
public interface Selecionavel {

	boolean isSelecionado();

	void setSelecionado(boolean selecionado);

}
