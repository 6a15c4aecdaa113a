/*
 * Caches JDBC prepared statements in one static, synchronized map, keyed by PSCache objects built
 * from a connection and an SQL text. obtenerPrepare looks up the pair and, on a miss, prepares a
 * statement on the connection and stores it. eliminarPS closes and removes every entry whose key
 * connection has the same hash code as the given one. ControlServicio.destruirConexionBD calls it
 * before committing and closing a connection when cache control is on.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


public class ControlCachePS {
    private String version = "1.0";

    /**
     * Shared by every caller in the JVM; the synchronized wrapper guards single calls, but walking
     * its key set still needs an explicit lock on the map.
     */
    private static Map HashPrepared;
	static {
		HashPrepared = Collections.synchronizedMap(new HashMap());
	}
    /**
     * Works in two phases: it gathers matching keys while holding the map lock, then closes and
     * removes them from that separate list, so the key-set iterator is never changed while in use.
     */
    public static synchronized void eliminarPS(Connection conn) throws SQLException {
        if (conn == null)
            throw new SQLException("ControlCachePS::eliminarPS --> La conexion es nula");
        Iterator it = null;
        PreparedStatement PS;
        String escribelog = null;
        ArrayList eliminar = new ArrayList();
        PSCache clave_ps;
        synchronized (HashPrepared) {
            it = HashPrepared.keySet().iterator();
            while (it.hasNext()) {
                clave_ps = (PSCache) it.next();
                // Connections are matched by hashCode value, not by reference.
                if (clave_ps != null && clave_ps.getConexion().hashCode()== conn.hashCode())
                    eliminar.add(clave_ps);
            }
        }
        if (!eliminar.isEmpty()) {
            it = eliminar.iterator();
            while (it.hasNext()) {
                clave_ps = (PSCache) it.next();
                PS = (PreparedStatement) HashPrepared.get(clave_ps);
                if (PS != null) {
                    // If close throws, the loop stops and this key and all later ones stay in the
                    // map.
                    PS.close();
                    escribelog = "***El PS estaba en la caché. SE CIERRA\n";
                }else{
                    escribelog = "***El PS está en la caché.Pero era nulo. No se cierra\n";
                }
                escribelog += "********ELIMINANDO ELEMENTO CON CLAVE = ("+clave_ps.getConexion().hashCode()+","+clave_ps.getSentencia()+")\n";
                HashPrepared.remove(clave_ps);
            }
        }
    }
    /**
     * The map lock covers lookup, prepare and put together, so two threads asking for the same key
     * cannot both prepare and store a statement.
     */
    public static PreparedStatement obtenerPrepare(Connection conn, String sentencia) throws SQLException {
        if (conn == null)
            throw new SQLException("ControlCachePS::obtenerPrepare --> La conexion es nula");
        PSCache clave_ps = new BDFVPSCache(conn,sentencia);
        PreparedStatement PS = null;
        String escribe = "";
        synchronized (HashPrepared) {
            if (HashPrepared.containsKey(clave_ps)) {
                PS = (PreparedStatement)HashPrepared.get(clave_ps);
                // A key present with a null value gets a fresh statement that is returned but not
                // stored, so every such call prepares again.
                if (PS == null) {
                	PS = conn.prepareStatement(sentencia);
                    escribe = "***El PS está en la caché pero es nulo\n";
                }else{
                    escribe = "***El PS está en la caché.Y no es nulo\n";
                }
            } else {
            	PS = conn.prepareStatement(sentencia);
                HashPrepared.put(clave_ps, PS);
                escribe = "***El PS NO está en la caché. Se crea nuevo\n";
            }
        }
        return PS;
    }
}
