/*
 * Hands each thread its own Hibernate Session from one lazily built SessionFactory, which can be
 * rebuilt from another configuration file. reconfigure, initializeDefaultConfig and reset only set
 * the target file and a rebuild flag, and the next currentSession or sessionFactory call does the
 * rebuild. Between setToSingleTransaction and a removeSingleTransaction method, currentSession
 * returns a SessionProxy around the thread's session and closeSession does nothing, so one real
 * transaction spans all the callers' work.
 */
package miteno.db.hibernate.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {
	/**
	 * Public and not final. Both location fields copy its value at class load, so reassigning it
	 * later only affects the null-key branches and isUsingDefaultConfigurationFile.
	 */
	public static String CONFIG_FILE_LOCATION = "/hibernate.cfg.xml";
    private static final ThreadLocal<Session> threadLocalSession = new ThreadLocal<Session>();
    private static final ThreadLocal<Boolean> threadLocalToSingleTransaction = new ThreadLocal<Boolean>();
    private static final ThreadLocal<Transaction> threadLocalTransaction = new ThreadLocal<Transaction>();
    private static Configuration cfg = null;
    private static SessionFactory sessionFactory;
    private static String configFileLocation = HibernateUtil.CONFIG_FILE_LOCATION;
    private static String defaultConfigFileLocation = HibernateUtil.CONFIG_FILE_LOCATION;
	/**
	 * Starts true, so the first factory request builds the factory.
	 */
	private static boolean reconfigure = true;
	
    /**
     * Passed as a key, it selects /hibernate-nacional.cfg.xml.
     */
    public static final String DB_KEY_NACIONAL = "nacional";

    public static Session currentSession() throws HibernateException {
        Session session = (Session) threadLocalSession.get();
        if (session == null || !session.isOpen()) {
            session = privateSessionFactory().openSession();
            threadLocalSession.set(session);
        }
    	Boolean singleTransaction = threadLocalToSingleTransaction.get();
    	if (singleTransaction != null && singleTransaction){
    		// A new proxy is made on each call, and every one wraps the same session.
    		return (Session) Proxy.newProxyInstance(HibernateUtil.class.getClassLoader(), new Class<?>[]{ Session.class }, new SessionProxy(session));
    	}
        return session;
    }

    @Deprecated
    public static SessionFactory sessionFactory() {
        return privateSessionFactory();
    }

    private static SessionFactory privateSessionFactory() {
        if (sessionFactory == null || reconfigure) {
        	createSessionFactory();
        }
        return sessionFactory;
    }

	/**
	 * Synchronized and rechecked, so threads racing past the first check build the factory only
	 * once. The flag is cleared before building, so if building throws, any existing factory stays
	 * in use. Once the new factory is in place, the one it replaces is closed.
	 */
	private synchronized static void createSessionFactory() {
		if (sessionFactory == null || reconfigure) {
        	reconfigure = false;
        	cfg = new Configuration();
            cfg.configure(configFileLocation);
            // Mappings are added after configure and before the build, so the built factory
            // includes them.
            appendMappings(cfg);
            SessionFactory buildSessionFactory = cfg.buildSessionFactory();
            SessionFactory anterior = sessionFactory;
			sessionFactory = buildSessionFactory;
			if (anterior != null) {
				anterior.close();
			}
		}
	}

	@SuppressWarnings("unchecked")
    private static void appendMappings(Configuration cfg) {
		// Each line of component_mappings.txt, found through the classloader that loaded
		// Configuration, is added as a mapping resource. Without that file, only the config file's
		// own mappings apply.
		InputStream resourceAsStream = cfg.getClass().getClassLoader().getResourceAsStream("component_mappings.txt");
		if (resourceAsStream != null) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(resourceAsStream));
			// An IOException stops reading without any report, and lines already added stay in the
			// configuration.
			try {
				String mapping = reader.readLine();
				while (mapping != null){
					cfg.addResource(mapping);
					mapping = reader.readLine();
				}
			} catch (IOException e) {
			} finally {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
        	
        }
    }

    /**
     * Does nothing in single-transaction mode, so the shared session survives. Otherwise the
     * thread-local is cleared first, so the next currentSession opens a fresh session. A session
     * some Home already closed directly is left as it is.
     */
    public static void closeSession() throws HibernateException {
    	Boolean singleTransaction = threadLocalToSingleTransaction.get();
    	if (singleTransaction != null && singleTransaction){
    		return;
    	}
		Session session = (Session) threadLocalSession.get();
        threadLocalSession.set(null);
        if (session != null && session.isOpen()) {
            session.close();
        }
    }

    
    /**DEVERA SER CHAMADO SOMENTE NO INICIALIZADOR*/
    public static void reconfigure(String key){
    	// Example: with no rebuild pending and the location already /hibernate-x.cfg.xml, key x
    	// clears the flag and the current factory is kept. Another key, or a pending rebuild,
    	// leaves the flag set. A null key always forces a rebuild from CONFIG_FILE_LOCATION and
    	// ignores defaultConfigFileLocation.
    	boolean pending = reconfigure;
    	reconfigure = true;
    	if (key != null){
    		if (!pending && configFileLocation.equals("/hibernate-" + key + ".cfg.xml") ){
    			reconfigure = false;
    		}
    		configFileLocation = "/hibernate-" + key + ".cfg.xml";
    	}else{
    		configFileLocation = CONFIG_FILE_LOCATION;
    	}
    }
    
    public static void initializeDefaultConfig(String key){
    	// Sets both the remembered default and the current location, so a later reset returns to
    	// this file, and always forces a rebuild.
    	reconfigure = true;
    	if (key != null){
    		defaultConfigFileLocation = "/hibernate-" + key + ".cfg.xml";
    	}else{
    		defaultConfigFileLocation = CONFIG_FILE_LOCATION;
    	}
    	configFileLocation = defaultConfigFileLocation;
    }
    
    public static void reset(){
    	// Goes back to the file chosen by initializeDefaultConfig, or to CONFIG_FILE_LOCATION if
    	// it was never called. The rebuild happens on the next factory request.
    	reconfigure = true;
    	configFileLocation = defaultConfigFileLocation;
    }
    
    public static boolean isUsingDefaultConfigurationFile(){
    	// True when initializeDefaultConfig was never called or was given a null key. The current
    	// location set by reconfigure is not considered.
    	return CONFIG_FILE_LOCATION.equals(defaultConfigFileLocation);
    }
    
    @SuppressWarnings("deprecation")
	public static void setToSingleTransaction() throws Exception{
    	// The transaction begins before the flag is set, so it comes from the real session. With
    	// the flag already set, currentSession would return the proxy, and beginTransaction would
    	// give a TransactionProxy that commits nothing.
    	Transaction tx = currentSession().beginTransaction();
    	threadLocalToSingleTransaction.set(true);
    	threadLocalTransaction.set(tx);
    }
    
    public static void removeSingleTransactionCommit(){
    	// The flag is cleared first because closeSession returns without closing while it is set.
    	// Needs an earlier setToSingleTransaction on this thread; otherwise tx is null and commit
    	// throws NullPointerException.
    	threadLocalToSingleTransaction.set(false);
    	Transaction tx = threadLocalTransaction.get();
    	tx.commit();
    	closeSession();
    }

    public static void removeSingleTransactionRollback(){
    	threadLocalToSingleTransaction.set(false);
    	Transaction tx = threadLocalTransaction.get();
    	tx.rollback();
    	threadLocalTransaction.remove();
    	closeSession();
    }
    
	private HibernateUtil() {
	}

	
	/**O COMMIT/FLUSH DEVE SER FEITO MANUALMENTE */
	public static void removeSingleTransaction() {
    	// The stored transaction is dropped without commit or rollback before the session is
    	// closed.
    	threadLocalToSingleTransaction.set(false);
    	threadLocalTransaction.remove();
    	closeSession();
	}
}
