/*
 * Holds one JDBC connection per instance, together with the logging settings that data-access code
 * needs. crearConexionBD opens the connection on first use and counts each further open.
 * destruirConexionBD lowers that count and commits and closes only when it drops below one or when
 * forced, so paired calls made in nested methods share one connection. escribeLOG writes to an
 * external LogInterface if one was set, or otherwise to the DSE Trace under CBTF. escribirDiario
 * records each SQL text and its outcome in Diario, and crearOM starts a CBTF runtime through
 * LanzadorOm when it is needed.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.ii.sf.base.BbvaException;
import com.meltenix.ii.sf.modelo.ConsultaBD;
import com.meltenix.ii.sf.operacion.OperacionMulticanal;
import com.meltenix.ii.sf.servicios.Diario;
import com.meltenix.ii.sf.utilidades.FechaHora;
import com.meltenix.tl.ne.modelo.utilidad.gestor.LogInterface;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Trace;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ControlServicio {

    public static final String DF_IDENTIFICADOR = "_NO_TIENE";
    private Connection conexionBD;

    private String sUsuBdD;

    private boolean isLogExterno = false;
    private LogInterface ficheroLOG;

    /**
     * Nesting count: each crearConexionBD or setConexionBD raises it, each destruirConexionBD
     * lowers it, and it is reset to 0 when a connection is created or closed.
     */
    private int iContadorConexiones = 0;

    /**
     * Controls whether Trace logging and Diario journaling are used at all.
     */
    private boolean isCBTF;

    /**
     * A message is logged only when its level value is at or below this one; the default Error
     * (16) lets levels 1 through 16 through.
     */
    private int miNivelDebug = DebugLevel.Error;

    private SqlFormatter miSQLFormatter = new DB2SqlFormatter();

    private String sIdentificador = "";

    private String version = "2.3.1";
    
    /**
     * Passed to StatementFactory on every getStatement call; when true, destruirConexionBD also
     * clears this connection's entries from ControlCachePS.
     */
    private boolean bControlCache = false;

	public static final int WS_IDC = 1;
	public static final int WS_GUG = 2;	
	private int iTipoWS;	 
	

    /**
     * CBTF counts as absent when Context.getRoot() is null, when the DSE classes cannot be loaded
     * (NoClassDefFoundError is an Error, so it needs its own catch), or on any exception.
     */
    public ControlServicio() {
        try {
            isCBTF = true;
            if (Context.getRoot() == null) {
                isCBTF = false;
            }
        } catch (NoClassDefFoundError ex1) {
            isCBTF = false;
        } catch (Exception ex) {
            isCBTF = false;
        }
        iTipoWS = WS_IDC;
    }
    /**
     * Skips detection and leaves iTipoWS at 0, which is neither WS_IDC nor WS_GUG.
     */
    public ControlServicio(boolean bQuieroCBTF) {

        isCBTF = bQuieroCBTF;
    }

    /**
     * Needs a connection from crearConexionBD or setConexionBD; otherwise conexionBD is null and
     * the call throws NullPointerException.
     */
    public void commit() throws SQLException{
        conexionBD.commit();
        escribeLOG(DebugLevel.Debug,"Commit !");
    }
    public Connection crearConexionBD() throws Exception {
        return crearConexionBD("GlobalIDC");
    }

    /**
     * Example: the first call creates the connection and takes the count from 0 to 1, and a nested
     * second call reuses it and takes the count to 2. A failure is logged at Critico and rethrown.
     */
    public Connection crearConexionBD(String sBaseDeDatos) throws Exception {
        try {
            if (conexionBD == null) {
                conexionBD = ConsultaBD.getConexion(sBaseDeDatos);
                iContadorConexiones = 0;
                sUsuBdD = conexionBD.getMetaData().getUserName();

                escribeLOG(DebugLevel.Debug, "crearConexionBD:: cnx es null: se crea " + conexionBD.hashCode() + " num cnx entrar: " + iContadorConexiones);
            }

            // A connection that is closed but not null is only logged; it is still returned and
            // counted, not reopened.
            if (conexionBD.isClosed()){
                escribeLOG(DebugLevel.Debug, "crearConexionBD:: cnx esta cerrada: " + conexionBD.hashCode());
            }
            escribeLOG(DebugLevel.Debug, "crearConexionBD:: cod_cnx: " + conexionBD.hashCode() + " num cnx entrar: " + iContadorConexiones);
            iContadorConexiones++;

            return conexionBD;

        } catch (Exception e) {
            escribeLOG(DebugLevel.Critico, "crearConexionBD:: Error: " + e);
            throw e;
        }

    }

    public void destruirConexionBD() throws SQLException {
        destruirConexionBD(false);
    }

    /**
     * Example: at count 2, one call drops it to 1 and closes nothing, and the next call drops it
     * to 0 and closes. With bForzar at count 2, the count drops to 1, the connection closes, the
     * mismatch is logged and the count is reset to 0.
     */
    public void destruirConexionBD(boolean bForzar) throws SQLException {

        escribeLOG(DebugLevel.Debug, "destruirConexionBD:: cnx: " + ((conexionBD != null) ? conexionBD.hashCode() + "" : null + "") + " num cnx entrar: " + iContadorConexiones + " forzado=" + bForzar);

        iContadorConexiones--;

        if (iContadorConexiones < 1 || bForzar) {
            if (conexionBD != null) {
                if (!conexionBD.isClosed()) {
                    escribeLOG(DebugLevel.Debug, "destruirConexionBD:: cierra cnx: " + conexionBD.hashCode() + " forzado=" + bForzar);
                    // Cached statements are removed while the connection is still open, and the
                    // commit runs before close so pending work is kept.
                    if(bControlCache){
                    	ControlCachePS.eliminarPS(conexionBD);
                    }
                    conexionBD.commit();
                    conexionBD.close();
                    conexionBD = null;

                    // Only reachable when forced, meaning other callers still held the connection.
                    if (iContadorConexiones > 0) {
                        escribeLOG(DebugLevel.Debug, "Desconcializacion en los contadores de conexion: " + iContadorConexiones);
                    }
                    iContadorConexiones = 0;

                } else {
                    escribeLOG(DebugLevel.Error, "destruirConexionBD:: cnx no null ya cerrada: " + conexionBD.hashCode());
                }


            } else {
                escribeLOG(DebugLevel.Error, "destruirConexionBD:: cnx null al cerrarla ");
            }
        }

    }

    /**
     * Example: at level Error (16), a Debug (256) message is dropped and a Critico (8) message is
     * written. The explicit Ninguno check is needed because Ninguno (512) is the largest value and
     * would otherwise let every message through.
     */
    public void escribeLOG(int iNivelLog, String sError) {

        if ((miNivelDebug != DebugLevel.Ninguno) && (miNivelDebug >= iNivelLog)) {
            if (!isLogExterno) {
                if (isCBTF) {
                    Trace.trace(DebugLevel.convertToTrace(iNivelLog), " :: " + sIdentificador + " :: " + sError);
                } else {
                    // The message itself is lost; only this notice is printed.
                    System.out.println("No se puede utilizar la clase Trace y no existe un Gestor de LOG Externo");
                }

            } else {
                if (ficheroLOG != null) {
                    ficheroLOG.escribeLOG(DebugLevel.convertToString(iNivelLog) + " :: " + sIdentificador + " :: " + sError);
                } else {
                    System.out.println("No existe Gestor de LOG");
                }

            }
        }
    }


    /**
     * Persistente (1) is the smallest value, so it is written at every level except Ninguno.
     */
    public void escribeLOG(String sError) {
        escribeLOG(DebugLevel.Persistente, sError);
    }

    /**
     * Builds the journal record from DSE externalized collections for the application and session
     * data. Any failure, such as missing session data, is logged at Error and is not passed on to
     * the caller.
     */
    public void escribirDiario(String sql, Exception error) {

        try {
            if (isCBTF && Diario.isNivelBaseDatos()) {

                KeyedCollection datos = (KeyedCollection) DataElement.getExternalizer().readObject("DiarioDataBBDD");

                datos.setValueAt("tipo_log", "0");
                datos.setValueAt("info_capa", "B");
                datos.setValueAt("timestamp", FechaHora.fechahoraactual());
                datos.setValueAt("aplicacion", ((KeyedCollection) DataElement.getExternalizer().readObject("GlobalBbvaNetData")).getElementAt("Aplicacion").getValue());

                datos.setValueAt("id_sesion", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("id_sesion").getValue());
                datos.setValueAt("cod_logon", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_cod_logon").getValue());
                datos.setValueAt("canal", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_canal").getValue());
                datos.setValueAt("cod_bancoint", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_cod_bancoint").getValue());

                datos.setValueAt("cod_producto", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_producto").getValue());
                datos.setValueAt("cod_subproducto", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_subproducto").getValue());
                datos.setValueAt("cod_bancoprint", ((KeyedCollection) DataElement.getExternalizer().readObject("SesionDatosGenerales")).getElementAt("s_cod_bancoprint").getValue());

                datos.setValueAt("sql", sql);
                // A null error means the statement succeeded and is journaled as OK.
                if (error != null) {
                    datos.setValueAt("msg_error", error.getMessage());
                } else {
                    datos.setValueAt("msg_error", "OK");
                }

                Diario.write(datos);
            }
        } catch (Exception e) {
            escribeLOG(DebugLevel.Error, "Error al esribir en diario. BBDD: " + e.toString());
        }
    }


    public boolean getAutoCommit() throws SQLException{
        return conexionBD.getAutoCommit();
    }
    public Connection getConexionBD() {
        return conexionBD;
    }

    /**
     * Logs the message, prefixed with sClase, at the given level and returns exx unchanged, so
     * callers can write throw getException(...).
     */
    public Exception getException(String codError, Exception exx, int iTraceError, String sClase) {

        escribeLOG(iTraceError, sClase + ":: " + "Error: " + exx.getMessage());

        return exx;
    }

    public String getIdentificador() {
        return sIdentificador;
    }


    public int getNivelDebug() {
        return miNivelDebug;
    }

    /**
     * At Ninguno, or with no statement (the connection or the prepare failed), the statement text
     * is not built and an empty string is returned.
     */
    public String getSentenciaSQL(PreparedStatement PS) {
        String sSentencia;
        if (miNivelDebug == DebugLevel.Ninguno || PS == null) {
            sSentencia = "";
        } else {
            sSentencia = PS.toString();
        }
        return (sSentencia);
    }

    /**
     * Needs conexionBD to be set; a closed connection is only logged and is still handed to
     * StatementFactory.
     */
    public PreparedStatement getStatement(String query) throws SQLException {
        escribeLOG(DebugLevel.Debug, "getStatement():: cnx: " + conexionBD.hashCode());
        if (conexionBD.isClosed()) {
            escribeLOG(DebugLevel.Debug, "getStatement():: cnx: " + conexionBD.hashCode() + " cerrada");
        }
        return StatementFactory.getStatement(conexionBD, query, miSQLFormatter, miNivelDebug,isControlCache());
    }

    public String getUsuarioBD() {
        return sUsuBdD;
    }


    public String getVersion() {
        return version;
    }

    public boolean isCBTF() {
        return isCBTF;
    }
    public boolean isControlCache() {
        return bControlCache;
    }

    public void rollback() throws SQLException{
        conexionBD.rollback();
        escribeLOG(DebugLevel.Debug,"Rollback !");
    }

    public void setAutoCommit(boolean auto) throws SQLException{
        conexionBD.setAutoCommit(auto);
    }
    /**
     * Counts as one open, so a matching destruirConexionBD that brings the count below one will
     * commit and close the supplied connection. A connection already held is replaced without
     * being closed.
     */
    public void setConexionBD(Connection newConexionBD) {
        conexionBD = newConexionBD;
        iContadorConexiones++;
        try {
            sUsuBdD = conexionBD.getMetaData().getUserName();
        } catch (SQLException e) {
            escribeLOG(DebugLevel.Error, getClass().getName() + ":: " + "Error: " + e);
        }


    }

	public void setControlCache(boolean newControlCache) {
		bControlCache = newControlCache;
	}

    /**
     * Setting even null switches escribeLOG to the external branch, which then only prints that no
     * log manager exists.
     */
    public void setFicheroLOG(LogInterface newFicheroLOG) {
        ficheroLOG = newFicheroLOG;
        isLogExterno = true;
    }

    public void setIdentificador(String newIdentificador) {
        sIdentificador = newIdentificador;
    }

    public void setIsCBTF(boolean newIsCBTF) {
        isCBTF = newIsCBTF;
    }

    public void setNivelDebug(int newNivelDebug) {
        miNivelDebug = newNivelDebug;
    }

    
	public int getiTipoWS() {
		return iTipoWS;
	}
	public void setiTipoWS(int tipoWS) {
		this.iTipoWS = tipoWS;
	}   
    
	/**
	 * Creates the launcher once, starts CBTF with this instance only if CBTF is not already
	 * running, and records that it did so, so finalize knows to stop it.
	 */
	public OperacionMulticanal crearOM(String nombre) throws BbvaException, DSEException, IOException {
		if (lanzadorOM == null) {
			lanzadorOM = new LanzadorOm();
			if (!lanzadorOM.cbtfIsIniciado()) { 
			lanzadorOM.cbtfIniciar(this);
			lanzadoBatch = true;
				System.out.println("Lanzando CBTF");
			}
		}
		return lanzadorOM.omCreate(nombre);
	}
	
	/**
	 * Works only after crearOM has created lanzadorOM; before that the field is null.
	 */
	public void detenerCBTF() throws Exception {
		lanzadorOM.cbtfDetener();		
	}
		
	
	/**
	 * Stops CBTF only if this instance started it in crearOM.
	 */
	protected void finalize() throws Throwable {
		if (lanzadoBatch) {
			lanzadorOM.cbtfDetener();
			System.out.println("Finalizando CBTF");
		}
		super.finalize();
	}
	private LanzadorOm lanzadorOM = null;
	private boolean lanzadoBatch = false;

	/**
	 * Values are in bytes, as reported by Runtime.
	 */
	public String estadoMemoria() {
		String cad = "Estado Memoria: ";
		cad += "memoria total --> " + Runtime.getRuntime().totalMemory();
		cad += " memoria libre --> " + Runtime.getRuntime().freeMemory();
		cad += " memoria maxima --> " + Runtime.getRuntime().maxMemory();
		return cad;
	}

}
