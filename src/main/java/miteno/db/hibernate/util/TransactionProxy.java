package miteno.db.hibernate.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every call, commit and rollback included, is only logged and returns null,
 * or false where a primitive boolean is expected.
 */
public class TransactionProxy implements InvocationHandler{

	private static final Log LOG = LogFactory.getLog(TransactionProxy.class);

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		LOG.info("Method called (ignoring and returning null): " + method.getName());
		if (method.getReturnType() == boolean.class) {
			return Boolean.FALSE;
		}
		return null;
	}
}
