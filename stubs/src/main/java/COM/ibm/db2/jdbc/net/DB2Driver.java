// Stand-in for the DB2 JDBC driver: serves jdbc:db2:NAME from H2 in DB2 mode
package COM.ibm.db2.jdbc.net;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.h2.tools.RunScript;

/**
 * Serves jdbc:db2:NAME (also jdbc:db2://host:port/NAME) from the H2 database given by the setting
 * db2.h2.url (system property, else db2stub.properties on the classpath), where {0} stands for
 * NAME in upper case. On first use of each database the classpath script /esquema.sql is run, if
 * present. The caller's user and password are passed to H2 (default SA, empty password); a user
 * other than SA is created in H2 on first sight, as any DB2 user may connect.
 *
 * The connection handed out is a proxy that rewrites the DB2 SQL forms H2 lacks, reports a
 * duplicate key as SQLCODE -803 and returns binary (FOR BIT DATA) columns as hex text from
 * getString, as the DB2 driver does.
 */
public class DB2Driver implements Driver {

	private static final String PREFIJO = "jdbc:db2:";
	private static final String ADMIN = "SA";
	private static final String HEX = "0123456789ABCDEF";
	private static final Driver H2 = new org.h2.Driver();
	/** H2 URLs whose schema is loaded, and "URL USER" pairs already created. */
	private static final Set<String> preparadas = new HashSet<>();

	static {
		try {
			DriverManager.registerDriver(new DB2Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	// --- DB2 -> H2 SQL rewrites, applied in this order (case-insensitive) ---
	private static final String DATE_FN = "\\bDATE\\s*\\([^()]*\\)";
	private static final String[][] REGLAS = {
		// DATE(x) <op> ? : DB2 types the parameter as a DATE, so a Timestamp compares by its day.
		{ "(" + DATE_FN + "\\s*(?:<>|<=|>=|!=|=|<|>)\\s*)\\?", "$1DATE(?)" },
		{ "(" + DATE_FN + "\\s+(?:NOT\\s+)?BETWEEN\\s+)\\?(\\s+AND\\s+)\\?", "$1DATE(?)$2DATE(?)" },
		// DATE(x) -> CAST(x AS DATE)
		{ "\\bDATE\\s*\\(([^()]*)\\)", "CAST($1 AS DATE)" },
		// Labeled durations: + 1 MONTHS -> + INTERVAL '1' MONTH (end of month clamps, as DB2).
		{ "([+-])\\s*(-?\\d+)\\s+(YEAR|MONTH|DAY)S?\\b", "$1 INTERVAL '$2' $3" },
		{ "\\bCURRENT\\s+USER\\b", "CURRENT_USER" },
	};
	private static final Pattern[] PATRONES = new Pattern[REGLAS.length];
	static {
		for (int i = 0; i < REGLAS.length; i++)
			PATRONES[i] = Pattern.compile(REGLAS[i][0], Pattern.CASE_INSENSITIVE);
	}

	/** Rewrites the DB2 forms that H2 in DB2 mode rejects or reads differently. */
	public static String traducir(String sql) {
		if (sql == null)
			return null;
		for (int i = 0; i < PATRONES.length; i++)
			sql = PATRONES[i].matcher(sql).replaceAll(REGLAS[i][1]);
		return sql;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		// NAME: after jdbc:db2: and any //host:port/, up to any ;options or :options.
		String nombre = url.substring(PREFIJO.length());
		nombre = nombre.substring(nombre.lastIndexOf('/') + 1).split("[;:]")[0].trim().toUpperCase();
		String h2Url = urlH2().replace("{0}", nombre);

		String user = info == null ? null : info.getProperty("user");
		String password = info == null ? null : info.getProperty("password");
		user = user == null || user.trim().length() == 0 ? ADMIN : user.trim();
		if (password == null)
			password = "";
		preparar(h2Url, user.toUpperCase(), password);
		return (Connection) envolver(Connection.class, H2.connect(h2Url, credenciales(user, password)), null);
	}

	private static String urlH2() throws SQLException {
		String url = System.getProperty("db2.h2.url");
		if (url != null)
			return url;
		Properties p = new Properties();
		try (InputStream in = DB2Driver.class.getResourceAsStream("/db2stub.properties")) {
			if (in != null)
				p.load(in);
		} catch (java.io.IOException e) {
			throw new SQLException("db2stub.properties: " + e, e);
		}
		return p.getProperty("db2.h2.url", "jdbc:h2:mem:{0};MODE=DB2;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH");
	}

	private static Properties credenciales(String user, String password) {
		Properties p = new Properties();
		p.setProperty("user", user);
		p.setProperty("password", password);
		return p;
	}

	/** Once per database: loads /esquema.sql; once per user: creates the user (as SA). */
	private static synchronized void preparar(String h2Url, String user, String password) throws SQLException {
		boolean esquema = !preparadas.contains(h2Url);
		boolean usuario = !ADMIN.equals(user) && !preparadas.contains(h2Url + " " + user);
		if (!esquema && !usuario)
			return;
		try (Connection c = H2.connect(h2Url, credenciales(ADMIN, ""))) {
			if (esquema) {
				try (InputStream in = DB2Driver.class.getResourceAsStream("/esquema.sql")) {
					if (in != null)
						RunScript.execute(c, new InputStreamReader(in, StandardCharsets.UTF_8));
				} catch (java.io.IOException e) {
					throw new SQLException("esquema.sql: " + e, e);
				}
				preparadas.add(h2Url);
			}
			if (usuario) {
				try (Statement s = c.createStatement()) {
					s.execute("CREATE USER IF NOT EXISTS \"" + user.replace("\"", "\"\"") + "\" PASSWORD '"
							+ password.replace("'", "''") + "' ADMIN");
				}
				preparadas.add(h2Url + " " + user);
			}
		}
	}

	/** Proxy over a Connection, Statement or ResultSet of H2. */
	private static Object envolver(Class<?> tipo, Object destino, Object padre) {
		return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class<?>[] { tipo },
				new Envoltorio(destino, padre));
	}

	private static class Envoltorio implements InvocationHandler {
		private final Object destino;
		private final Object padre; // connection of a statement, statement of a result set

		Envoltorio(Object destino, Object padre) {
			this.destino = destino;
			this.padre = padre;
		}

		public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
			String n = m.getName();
			if (n.equals("equals") && args != null && args.length == 1)
				return proxy == args[0];
			if (n.equals("hashCode") && args == null)
				return System.identityHashCode(proxy);
			if ((n.equals("getConnection") && destino instanceof Statement)
					|| (n.equals("getStatement") && destino instanceof ResultSet))
				return padre;
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (n.startsWith("prepare") || n.startsWith("execute") || n.equals("addBatch") || n.equals("nativeSQL")))
				args[0] = traducir((String) args[0]);
			if (n.equals("getString") && destino instanceof ResultSet)
				return hexSiBinaria((ResultSet) destino, args[0]);

			Object r;
			try {
				r = m.invoke(destino, args);
			} catch (InvocationTargetException e) {
				throw db2(e.getCause());
			}
			Class<?> t = m.getReturnType();
			if (r != null && (t == Statement.class || t == PreparedStatement.class || t == CallableStatement.class
					|| (t == ResultSet.class && destino instanceof Statement)))
				return envolver(t, r, proxy);
			return r;
		}
	}

	/** DB2's getString on a binary column gives its bytes as upper-case hex. */
	private static String hexSiBinaria(ResultSet rs, Object columna) throws SQLException {
		int i = columna instanceof String ? rs.findColumn((String) columna) : (Integer) columna;
		int tipo = rs.getMetaData().getColumnType(i);
		if (tipo != Types.BINARY && tipo != Types.VARBINARY && tipo != Types.LONGVARBINARY)
			return rs.getString(i);
		byte[] b = rs.getBytes(i);
		if (b == null)
			return null;
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b)
			sb.append(HEX.charAt((x >> 4) & 0xF)).append(HEX.charAt(x & 0xF));
		return sb.toString();
	}

	/** A duplicate key (SQLState 23505) reaches the caller with DB2's SQLCODE -803. */
	private static Throwable db2(Throwable e) {
		if (e instanceof SQLException && "23505".equals(((SQLException) e).getSQLState()))
			return new SQLException(e.getMessage(), "23505", -803, e);
		return e;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
