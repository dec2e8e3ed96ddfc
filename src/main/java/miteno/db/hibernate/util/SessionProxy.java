/*
 * Handles calls on the proxy that HibernateUtil hands out in single-transaction mode.
 * beginTransaction returns a TransactionProxy that ignores every call, close is skipped, and every
 * other call goes to the wrapped session.
 */
package miteno.db.hibernate.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class SessionProxy implements InvocationHandler{
	
	private static final Log LOG = LogFactory.getLog(SessionProxy.class);

	private Session session;
	
	public SessionProxy(Session session) {
		this.session = session;
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Methods are matched by name alone, so every overload of these methods is intercepted.
		if (method.getName().equals("beginTransaction")){
			LOG.info("Initing a FAKE transaction");
			return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ Transaction.class }, new TransactionProxy());
		}else if (method.getName().equals("close")){
			LOG.info("Ignoring close session");
			return null;
		}
		try {
			return method.invoke(session, args);
		} catch (InvocationTargetException e) {
			// The cause is rethrown so callers get the session's own exception rather than an
			// UndeclaredThrowableException from the proxy.
			throw e.getCause();
		}
	}
}
