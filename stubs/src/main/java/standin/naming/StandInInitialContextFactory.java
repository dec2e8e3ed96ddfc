/*
 * STAND-IN for the application server's JNDI naming service (not available outside the server).
 * Named in stubs/src/main/resources/jndi.properties (java.naming.factory.initial), so every
 * "new InitialContext()" gets a read-only context whose lookup knows one name:
 * "ObjetoAquisicaoRemoteManagerBean/remote" -> the stand-in SIA catalogue
 * br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManagerBean.
 */
package standin.naming;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManagerBean;

/**
 * Returns a proxy context that ignores the environment table, whereas a server's factory reads it;
 * lookup gives one shared object per known name, and every other Context operation except close
 * throws OperationNotSupportedException.
 */
public class StandInInitialContextFactory implements InitialContextFactory {

	private static final Map<String, Object> NOMES = new HashMap<String, Object>();

	static {
		NOMES.put("ObjetoAquisicaoRemoteManagerBean/remote", new ObjetoAquisicaoRemoteManagerBean());
	}

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(),
				new Class<?>[] { Context.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						String nomeMetodo = method.getName();
						if (nomeMetodo.equals("lookup")) {
							String nome = args[0].toString();
							if (!NOMES.containsKey(nome)) {
								throw new NameNotFoundException(nome);
							}
							return NOMES.get(nome);
						}
						if (nomeMetodo.equals("close")) {
							return null;
						}
						if (nomeMetodo.equals("toString")) {
							return "StandInInitialContext";
						}
						if (nomeMetodo.equals("hashCode")) {
							return System.identityHashCode(proxy);
						}
						if (nomeMetodo.equals("equals")) {
							return proxy == args[0];
						}
						throw new OperationNotSupportedException(nomeMetodo);
					}
				});
	}
}
