/*
 * Reads and writes rows of BDBZ.TBDBZBIT, each keyed by channel, internal bank, logon, mailbox
 * type and item number, and can left-join them to BDBZ.TBDBZITE item rows. Each public overload
 * only builds a WHERE fragment and a Vector of bind values in placeholder order, then hands both
 * to one private ...Where method per statement kind. That method opens the connection, runs the
 * statement, passes the SQL and any SQLException to escribirDiario in finally, then closes the
 * statement and the connection. Inserts and the archive/logon updates read this instance's fields,
 * so callers set them first. Ordering stored with setOrderBy stays on the instance and is appended
 * to every later list query.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;
import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class BuzonItem extends BDFVServicio {
  /**
   * Constant returned by getVersion.
   */
  private static final String DF_VERSION = "6.0";
  /**
   * Channel code, stored in COD_CANALDI; with iBancoInt and sLogon it forms the leading part of
   * every WHERE clause built here.
   */
  private int iCanal;
  private int iBancoInt;
  private String sLogon;
  private String sTipoBuzon;
  /**
   * Item number in QNU_NUMITEM; it is also the join key to the item table in
   * listaBuzonConItemWhere.
   */
  private long nItem;
  /**
   * Receive date and time are kept as strings and bound with setString, so their text must already
   * be in a form the database accepts for FEC_RECEPCIO and HMS_RECEPCIO.
   */
  private String dFechaRecepcion;
  private String dHoraRecepcion;
  /**
   * Audit user; when null, altaBuzit and modiCurrent2ArchiveWhere fall back to getUsuarioBD.
   */
  private String sAudUsuario;
  /**
   * COD_PID value; rows whose COD_PID is NULL come back as 0, because JDBC getInt returns 0 for
   * SQL NULL.
   */
  private int iCodPid;
  /**
   * Only reached through its getter and setter; altaBuzit does not write it, and the
   * signature-timestamp updates take their date as an argument.
   */
  private String dFechaFirma;
  /**
   * Inserts one row built from the instance fields and returns the row count from executeUpdate.
   * Set canal, bank, logon, type, item, receive date/time and PID first; AUD_FMODIFIC is filled by
   * the database with CURRENT DATE.
   */
  public int altaBuzit() throws Exception {
  	PreparedStatement stm = null;
    SQLException Error = null;
    try {
      // The connection is opened inside try so the finally block releases it even if opening the
      // statement fails.
      crearConexionBD();
      String query = "INSERT INTO BDBZ.TBDBZBIT " +
      	             "(COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, XTI_BUZON, QNU_NUMITEM, " +
      	             "FEC_RECEPCIO, HMS_RECEPCIO, AUD_USUARIO, AUD_FMODIFIC, COD_PID) " +
			             "VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE, ?)";
      // Unlike the other writers, this uses getStatement and binds each value by explicit index,
      // so the nine setter calls must follow the column list order.
      stm = getStatement(query);
      stm.setInt(1, iCanal);
      stm.setInt(2, iBancoInt);
      stm.setString(3, sLogon);
      stm.setString(4, sTipoBuzon);
      stm.setLong(5, nItem);
      stm.setString(6, dFechaRecepcion);
      stm.setString(7, dHoraRecepcion);
      // A null audit user is replaced by getUsuarioBD; any non-null value, even an empty one, is
      // written as given.
      if (sAudUsuario == null)
        stm.setString(8, getUsuarioBD());
      else
        stm.setString(8, sAudUsuario);
      stm.setInt(9, iCodPid);

      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
    	// The exception is kept so that the log call in finally can record the failure before it
    	// is rethrown.
    	Error = ex;
      // The SQLException is wrapped through getException with code "S_BD" and 16, plus the class
      // and method name as context.
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: altaBuzit ");

    } finally {
	    // Runs on both success and failure, with Error null on success.
	    escribirDiario(getSentenciaSQL(stm), Error);
		// The statement is closed before destruirConexionBD releases the connection.
		if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  /**
   * Deletes every row of a logon in this channel and bank, across all mailbox types, and returns
   * how many rows went.
   */
  public int bajaBuzit(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector();
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? ";

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);

    return(bajaBuzitWhere(sWhere, vElementos));
  }
  /**
   * Same delete narrowed to one mailbox type.
   */
  public int bajaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
    Vector vElementos = new Vector();
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);

    return(bajaBuzitWhere(sWhere, vElementos));
  }

  /**
   * Narrowed to a single item within one mailbox type; normally removes at most one row.
   */
  public int bajaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem) throws Exception {
    Vector vElementos = new Vector();
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND QNU_NUMITEM = ? ";

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));

    return(bajaBuzitWhere(sWhere, vElementos));
  }
  /**
   * Shared DELETE runner; each of its three callers passes a non-empty WHERE, and the bind vector
   * must match its placeholders in order.
   */
  private int bajaBuzitWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
    SQLException Error = null;
    String query = "DELETE FROM BDBZ.TBDBZBIT " + sWhere;

    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);

      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
	    Error = ex;
      throw getException("S_BD",ex, 16, this.getClass().getName() + " :: bajaBuzitWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  /**
   * Counts rows matching the given key prefix; the three overloads differ only in how many key
   * columns they fix.
   */
  public int cuentaBuzit(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector();
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);

    return(cuentaBuzitWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? ", vElementos));
  }
  public int cuentaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
    Vector vElementos = new Vector();
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);

    return(cuentaBuzitWhere(sWhere, vElementos));
  }
  public int cuentaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem) throws Exception {
    Vector vElementos = new Vector();
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND QNU_NUMITEM = ? ";

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));

    return(cuentaBuzitWhere(sWhere, vElementos));
  }
  /**
   * Runs SELECT COUNT(*) with the given WHERE; the count is read by its alias CONTADOR.
   */
  private int cuentaBuzitWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
    ResultSet rs = null;
    SQLException Error = null;
    String query = "SELECT COUNT(*) AS CONTADOR FROM BDBZ.TBDBZBIT " + sWhere;

    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();
      // A missing result set or an empty one is reported as 0 instead of an error.
      if (rs == null || !rs.next())
        return 0;
      else {
        int i = rs.getInt("CONTADOR");
        return i;
      }

    } catch (SQLException ex) {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: cuentaBuzitWhere ");

    } finally {
      escribirDiario(getSentenciaSQL(stm), Error);
	  if (rs != null) rs.close();
      if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  /**
   * True when cuentaBuzit finds at least one row; each call opens and releases its own connection
   * through the count method.
   */
  public boolean existeBuzit(int iCanal, int iBancoInt, String sLogon) throws Exception {
    if (cuentaBuzit(iCanal, iBancoInt, sLogon) > 0)
      return true;
    else
      return false;
  }
  public boolean existeBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
    if (cuentaBuzit(iCanal, iBancoInt, sLogon, sTipoBuzon) > 0)
      return true;
    else
      return false;
  }
  public boolean existeBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem) throws Exception {
    if (cuentaBuzit(iCanal, iBancoInt, sLogon, sTipoBuzon, nItem) > 0)
      return true;
    else
      return false;
  }
  public String getDFechaRecepcion() {
    return dFechaRecepcion;
  }
  public String getDHoraRecepcion() {
    return dHoraRecepcion;
  }
  public int getIBancoInt() {
    return iBancoInt;
  }
  public int getICanal() {
    return iCanal;
  }
  public int getICodPid() {
    return iCodPid;
  }
  /**
   * Builds the sender key compared with I.DES_EMISOR: channel and bank, each passed to Cadena.padl
   * with width 4 and fill '0', then the logon, and finally the whole string trimmed. It uses its
   * arguments, not the instance fields; a null sLogon is appended as the text "null" by string
   * concatenation.
   */
  public String getLogonCompleto(int iCanal, int iBancoInt,String sLogon) {
  	return (Cadena.padl(String.valueOf(iCanal),4,'0') + Cadena.padl(String.valueOf(iBancoInt),4,'0') + sLogon).trim();
  }
  public long getNItem() {
    return nItem;
  }
  public String getSLogon() {
    return sLogon;
  }
  public String getSTipoBuzon() {
    return sTipoBuzon;
  }
  public String getVersion() {
    return DF_VERSION;
  }
  /**
   * Lists the rows of one logon; the capacity given to each Vector is only a hint, since
   * addElement grows it.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector(3);
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);

    return(listaBuzitWhere("WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? ", vElementos));
  }
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
    Vector vElementos = new Vector(4);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);

    return(listaBuzitWhere(sWhere, vElementos));
  }
  /**
   * An iCodPid of 0 also matches NULL COD_PID; that mirrors how such rows read back, as 0.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, int iCodPid) throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND ";
    String sWhere_2;
    // The bind count is five in both branches, since each alternative has exactly one placeholder.
    if (iCodPid==0) sWhere_2= "(COD_PID = ? OR COD_PID IS null) ";
    else sWhere_2="COD_PID = ? ";
      sWhere += sWhere_2;
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Integer(iCodPid));

    return(listaBuzitWhere(sWhere, vElementos));
  }

  /**
   * Same filter as the PID overload, but capped to the first sLimite rows ordered by item number.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, int iCodPid, String sLimite) throws Exception { 
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND ";
    String sWhere_2;
    if (iCodPid==0) sWhere_2= "(COD_PID = ? OR COD_PID IS null) ";
	else sWhere_2="COD_PID = ? ";
	  sWhere += sWhere_2;

    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Integer(iCodPid));    
    return(listaBuzitWhereFetch(sWhere, vElementos, sLimite));
  }
  /**
   * Selects one item of one mailbox type.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem) throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND QNU_NUMITEM = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));

    return(listaBuzitWhere(sWhere, vElementos));
  }
  /**
   * Exact PID match here: unlike the overload above, 0 does not also match NULL.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem, int iCodPid) throws Exception {
    Vector vElementos = new Vector(6);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND QNU_NUMITEM = ? AND COD_PID = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));
    vElementos.addElement(new Integer(iCodPid));

    return(listaBuzitWhere(sWhere, vElementos));
  }
  /**
   * Returns rows received on or before sCaducidad, comparing with the string as bound, so the
   * limit is inclusive.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon,String sCaducidad) throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND XTI_BUZON = ? AND FEC_RECEPCIO <= ?";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(sCaducidad);

    return(listaBuzitWhere(sWhere, vElementos));
  }  
  /**
   * The Date is reduced to its day through java.sql.Date.toString, giving yyyy-mm-dd text with the
   * time dropped; a null dCaducidad throws NullPointerException before any database work.
   */
  public Vector listaBuzit(int iCanal, int iBancoInt, String sLogon, Date dCaducidad) throws Exception {
    Vector vElementos = new Vector(4);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND FEC_RECEPCIO <= ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(new java.sql.Date(dCaducidad.getTime()).toString());

    return(listaBuzitWhere(sWhere, vElementos));
  }

  /**
   * Selects by item number alone, across every channel, bank and logon.
   */
  public Vector listaBuzit(long qnuNumItem) throws Exception {
    Vector vElementos = new Vector(1);
    vElementos.addElement(new Long(qnuNumItem));

    return(listaBuzitWhere("WHERE QNU_NUMITEM = ? ", vElementos));
  }

  /**
   * Two binds in placeholder order: item number, then receive date text for an exact match.
   */
  public Vector listaBuzit(long qnuNumItem, String sFecRecepcio) throws Exception {
    Vector vElementos = new Vector(1);
    vElementos.addElement(new Long(qnuNumItem));
    vElementos.addElement(sFecRecepcio);

    return(listaBuzitWhere("WHERE QNU_NUMITEM = ? AND FEC_RECEPCIO = ? ", vElementos));
  }
  /**
   * Shared SELECT runner for single-table lists; each row becomes a new BuzonItem, and an empty
   * result gives an empty Vector, never null.
   */
  private Vector listaBuzitWhere(String sWhere, Vector vElementos) throws Exception {
    
	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector();
	SQLException Error = null;
	
    // The current order clause from getOrderBy is appended after the WHERE fragment, so callers
    // must leave the WHERE unterminated by ORDER BY.
    String query = "SELECT COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, XTI_BUZON, QNU_NUMITEM, FEC_RECEPCIO, HMS_RECEPCIO, COD_PID" +
                   " FROM BDBZ.TBDBZBIT " +
				   sWhere +
				   getOrderBy();
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();

      if (rs != null)
		while (rs.next()) {
		  // A fresh object per row, so the caller's instance fields are left untouched by a list
		  // call.
		  BuzonItem bi = new BuzonItem();
		  bi.setICanal(rs.getInt("COD_CANALDI"));
		  bi.setIBancoInt(rs.getInt("COD_BANCOINT"));
		  bi.setSLogon(rs.getString("COD_LOGONAPL"));
		  bi.setSTipoBuzon(rs.getString("XTI_BUZON"));
		  bi.setNItem(rs.getLong("QNU_NUMITEM"));
		  bi.setDFechaRecepcion(rs.getString("FEC_RECEPCIO"));
		  bi.setDHoraRecepcion(rs.getString("HMS_RECEPCIO"));
		  bi.setICodPid(rs.getInt("COD_PID"));
		  // Each result shares this instance's control-service object, so it can run its own
		  // queries with the same context.
		  bi.setControlServicio(getControlServicio());

		  vResult.addElement(bi);
        }

      return vResult;

    } catch (SQLException ex) {
	  Error = ex;
	  throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaBuzitWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
	  if (rs != null) rs.close();
      if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  /**
   * Like listaBuzitWhere but limits the row count with FETCH FIRST.
   */
  private Vector listaBuzitWhereFetch(String sWhere, Vector vElementos, String sLimite) throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector();
	// This replaces the instance's order setting with item number ascending, and the setting stays
	// for later list calls on the same object.
	this.setOrderBy("QNU_NUMITEM", 'A');
	SQLException Error = null;
	
    String query = "SELECT COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, XTI_BUZON, QNU_NUMITEM, FEC_RECEPCIO, HMS_RECEPCIO, COD_PID" +
                   " FROM BDBZ.TBDBZBIT " +
				   sWhere +
				   getOrderBy() + " FETCH FIRST " +
				   Integer.parseInt(sLimite.trim()) + " ROWS ONLY";
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();

      if (rs != null)
		while (rs.next()) {
		  BuzonItem bi = new BuzonItem();
		  bi.setICanal(rs.getInt("COD_CANALDI"));
		  bi.setIBancoInt(rs.getInt("COD_BANCOINT"));
		  bi.setSLogon(rs.getString("COD_LOGONAPL"));
		  bi.setSTipoBuzon(rs.getString("XTI_BUZON"));
		  bi.setNItem(rs.getLong("QNU_NUMITEM"));
		  bi.setDFechaRecepcion(rs.getString("FEC_RECEPCIO"));
		  bi.setDHoraRecepcion(rs.getString("HMS_RECEPCIO"));
		  bi.setICodPid(rs.getInt("COD_PID"));
		  bi.setControlServicio(getControlServicio());

		  vResult.addElement(bi);
        }

      return vResult;

    } catch (SQLException ex) {
	  Error = ex;
	  throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaBuzitWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
	  if (rs != null) rs.close();
      if (stm != null) stm.close();
      destruirConexionBD();
    }
  }  
  /**
   * Joined listing of one logon; columns carry the BI alias because both tables have QNU_NUMITEM
   * and other shared names.
   */
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector(3);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon) throws Exception {
    Vector vElementos = new Vector(4);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? AND BI.XTI_BUZON = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem) throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? AND BI.XTI_BUZON = ? AND BI.QNU_NUMITEM = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  /**
   * Each date bound is optional: a null skips both its condition and its bind. With both null
   * there are five binds; with only dFechaDesde there are six, which keeps placeholders and values
   * aligned.
   */
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon, long nItem, String dFechaDesde, String dFechaHasta ) throws Exception {
    Vector vElementos = new Vector(7);
    StringBuffer sWhere = new StringBuffer("WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? AND BI.XTI_BUZON = ? AND BI.QNU_NUMITEM = ? ");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Long(nItem));
    if (dFechaDesde != null) {
      sWhere.append("AND BI.FEC_RECEPCIO >= ? ");
      vElementos.addElement(dFechaDesde);
    }
    if (dFechaHasta != null) {
      sWhere.append("AND BI.FEC_RECEPCIO <= ? ");
      vElementos.addElement(dFechaHasta);
    }

    return(listaBuzonConItemWhere(sWhere.toString(), vElementos));
  }

  /**
   * Date range over all mailbox types of a logon; null dates leave that side open.
   */
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon ,
                                  String dFechaDesde, String dFechaHasta ) throws Exception {
    Vector vElementos = new Vector(5);
    StringBuffer sWhere = new StringBuffer("WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? ");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    if (dFechaDesde != null) {
      sWhere.append("AND BI.FEC_RECEPCIO >= ? ");
      vElementos.addElement(dFechaDesde);
    }
    if (dFechaHasta != null) {
      sWhere.append("AND BI.FEC_RECEPCIO <= ? ");
      vElementos.addElement(dFechaHasta);
    }    
    return(listaBuzonConItemWhere(sWhere.toString(), vElementos));
  }


  /**
   * Date range over one mailbox type of a logon.
   */
  public Vector listaBuzonConItem(int iCanal, int iBancoInt, String sLogon, String sTipoBuzon,
                                  String dFechaDesde, String dFechaHasta) throws Exception {
    Vector vElementos = new Vector(6);
    StringBuffer sWhere = new StringBuffer("WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? AND BI.XTI_BUZON = ? ");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    if (dFechaDesde != null) {
      sWhere.append("AND BI.FEC_RECEPCIO >= ? ");
      vElementos.addElement(dFechaDesde);
    }
    if (dFechaHasta != null) {
      sWhere.append("AND BI.FEC_RECEPCIO <= ? ");
      vElementos.addElement(dFechaHasta);
    }        
    return(listaBuzonConItemWhere(sWhere.toString(), vElementos));
  }

  
  /**
   * Filters on I.COD_COMREFEX, so only rows that found an item in the join can match; the logon is
   * not constrained.
   */
  public Vector listaBuzonConItemSCL(int iCanal, int iBancoInt,  
                                  String sTipoOrden,
                                  String dFechaDesde, 
                                  String dFechaHasta) throws Exception {                                 
    Vector vElementos = new Vector(6);
    StringBuffer sWhere = new StringBuffer("WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ?  AND I.COD_COMREFEX = ? ");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));     
    vElementos.addElement(sTipoOrden);
    if (dFechaDesde != null) {
      sWhere.append("AND BI.FEC_RECEPCIO >= ? ");
      vElementos.addElement(dFechaDesde);
    }
    if (dFechaHasta != null) {
      sWhere.append("AND BI.FEC_RECEPCIO <= ? ");
      vElementos.addElement(dFechaHasta);
    } 
    return(listaBuzonConItemWhere(sWhere.toString(),vElementos));
  }


  /**
   * Joined listing for one mailbox type and logon, with optional PID, date and order-type filters.
   */
  public Vector listaBuzonConItemSCL(int iCanal, int iBancoInt, String xti_buzon, String cod_logonapl,int carril, 
                                  String sTipoOrden,
                                  String dFechaDesde, 
                                  String dFechaHasta) throws Exception {                                 
    Vector vElementos = new Vector(8);
    StringBuffer sWhere = new StringBuffer("WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ?  AND BI.XTI_BUZON= ? AND BI.COD_LOGONAPL= ?   ");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));     
    vElementos.addElement(xti_buzon); 
    vElementos.addElement(cod_logonapl); 
    // Sorts newest send date first, and this order stays on the instance for later list calls.
    setOrderBy ("I.FEC_ENVIO", 'D');    
    // A carril of -1 skips the PID filter; any other value, 0 included, is matched exactly.
    if (carril!=-1) {
      sWhere.append("AND BI.COD_PID= ? ");
      vElementos.addElement(new Integer(carril));           
    }
    if (dFechaDesde != null) {
      sWhere.append("AND BI.FEC_RECEPCIO >= ? ");
      vElementos.addElement(dFechaDesde);
    }
    if (dFechaHasta != null) {
      sWhere.append("AND BI.FEC_RECEPCIO <= ? ");
      vElementos.addElement(dFechaHasta);
    }
    // The text ".-1", after trimming, skips the order-type filter; any other value is upper-cased
    // before binding. A null sTipoOrden throws NullPointerException at trim.
    if (!sTipoOrden.trim().equals(".-1")) {
      sWhere.append("AND I.COD_COMREFEX = ?");
      vElementos.addElement(sTipoOrden.toUpperCase());     
    }
    return(listaBuzonConItemWhere(sWhere.toString(),vElementos));
  }

  // Each result element is a two-element Vector: the BuzonItem and its Item (or null when there is none).
  private Vector listaBuzonConItemWhere(String sWhere, Vector vElementos) throws Exception {
	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector();
    SQLException Error = null;
    // The item's QNU_NUMITEM is aliased QNU_NUMITEMI so it can be read apart from the mailbox
    // row's column of the same name.
    String query = "SELECT BI.COD_CANALDI, BI.COD_BANCOINT, BI.COD_LOGONAPL, BI.XTI_BUZON, BI.QNU_NUMITEM," +
                          " BI.FEC_RECEPCIO, BI.HMS_RECEPCIO, BI.COD_PID," +
                          " I.QNU_NUMITEM AS QNU_NUMITEMI, I.QNU_COPIA2, I.DES_PATH, I.DES_REFERENC, I.DES_TIPFICHE, I.DES_NOMBRE, I.DES_NOMBRE, I.DES_NOMFICHE, I.COD_COMREFEX," +
                          " I.TIM_TIMESTAM, I.COD_TIPDATO2, I.DES_EMISOR, I.FEC_ENVIO, I.HMS_ENVIO1, I.QNU_SIZE," +
                          " I.DES_USUFIRMA, I.DES_CABECER1," + 
                          " I.COD_BANCOPR, I.COD_PRODSERV, I.COD_SUBPRODU" +
                   " FROM BDBZ.TBDBZBIT BI LEFT JOIN " +
                        "BDBZ.TBDBZITE I ON " + 
                          "BI.QNU_NUMITEM = I.QNU_NUMITEM " +
				   sWhere + getOrderBy();

    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      stm.toString();
      rs = stm.executeQuery();

      if (rs != null)
		while (rs.next()) {
		  BuzonItem bi = new BuzonItem();
		  Item i = new Item();
		  Vector v2Obj = new Vector(2);

		  // The mailbox half is always filled, whether or not a matching item exists.
		  bi.setICanal(rs.getInt("COD_CANALDI"));
		  bi.setIBancoInt(rs.getInt("COD_BANCOINT"));
		  bi.setSLogon(rs.getString("COD_LOGONAPL"));
		  bi.setSTipoBuzon(rs.getString("XTI_BUZON"));
		  bi.setNItem(rs.getLong("QNU_NUMITEM"));
		  bi.setDFechaRecepcion(rs.getString("FEC_RECEPCIO"));
		  bi.setDHoraRecepcion(rs.getString("HMS_RECEPCIO"));
		  bi.setICodPid(rs.getInt("COD_PID"));
		  bi.setControlServicio(getControlServicio());
		  v2Obj.addElement(bi);

		  // getLong returns 0 for SQL NULL, so wasNull is what tells a missing join match from a
		  // real item, not the value.
		  long nItemTemp = rs.getLong("QNU_NUMITEMI");
		  if (!rs.wasNull()) {
			i.setNItem(nItemTemp);
			i.setNNumeroCopias(rs.getInt("QNU_COPIA2"));
			i.setSDirectorioAIX(rs.getString("DES_PATH"));
			i.setSReferencia(rs.getString("DES_REFERENC"));
			i.setSTipoFich(rs.getString("DES_TIPFICHE"));
			i.setSNombre(rs.getString("DES_NOMBRE"));
			i.setSNombreFich(rs.getString("DES_NOMFICHE"));
			i.setSComRefex(rs.getString("COD_COMREFEX"));
			i.setTmTimestamp(rs.getTimestamp("TIM_TIMESTAM"));
			i.setSTipoDato(rs.getString("COD_TIPDATO2"));
			i.setSEmisor(rs.getString("DES_EMISOR"));
			i.setDFechaEnvio(rs.getString("FEC_ENVIO"));
			i.setDHoraEnvio(rs.getString("HMS_ENVIO1"));
			i.setNSize(rs.getLong("QNU_SIZE"));
			i.setSFirmaUsuario(rs.getString("DES_USUFIRMA"));
			i.setSCabecera(rs.getString("DES_CABECER1"));
			i.setIBancoPr(rs.getInt("COD_BANCOPR"));
			i.setIProdServ(rs.getInt("COD_PRODSERV"));
			i.setISubProdu(rs.getInt("COD_SUBPRODU"));
			i.setControlServicio(getControlServicio());
			v2Obj.addElement(i);
		  } else {
			// A null second element keeps every entry at size two, so callers can index position 1
			// without a size check.
			v2Obj.addElement(null);
		  }

		  vResult.addElement(v2Obj);
        }

      return vResult;

    } catch (SQLException ex) {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaBuzonConItemWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
	  if (rs != null) rs.close();
      if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  public Vector listaBuzonOrdenesCodLogon(int iCanal, int iBancoInt,String sLogon, String cod_logon) throws Exception {
    Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal,iBancoInt, sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND I.DES_EMISOR = ? AND BI.COD_LOGONAPL = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogonCompleto);
    vElementos.addElement(cod_logon);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  
  /**
   * Limits the rows to nine fixed logon values written into the SQL, and to items whose sender is
   * the composed key of this channel, bank and logon.
   */
  public Vector listaBuzonOrdenesConItem(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal, iBancoInt, sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND "
                    + "( BI.COD_LOGONAPL = 'ORDENESCSB' OR "
                    + "BI.COD_LOGONAPL = 'ORDENESCRC' OR "
                    + "BI.COD_LOGONAPL='RECHAZOS' OR "
                    + "BI.COD_LOGONAPL='PDTEFIRMAS' OR "
                    + "BI.COD_LOGONAPL='BORRADO' OR "
                    + "BI.COD_LOGONAPL='ORDENESCRC_DISTRIB' OR "
                    + "BI.COD_LOGONAPL='ORDENESCRC_MOVIDO' OR "
                    + "BI.COD_LOGONAPL='ORDENESCRC_PDTEDIST' OR "
                    + "BI.COD_LOGONAPL='ORDENESCRC_PDTEMOVER') AND I.DES_EMISOR = ? " ;
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    
    vElementos.addElement(sLogonCompleto);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  
  
  /**
   * Same sender filter with no restriction on logon or mailbox type.
   */
  public Vector listaBuzonOrdenesConItemDepurada(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal, iBancoInt, sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND I.DES_EMISOR = ? " ; 
                    
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogonCompleto);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  
  
  /**
   * The sender key is always built from the fixed text ORDENESCSB, while the sLogon argument is
   * compared with COD_LOGONAPL.
   */
  public Vector listaBuzonOrdenesCSBConItem(int iCanal, int iBancoInt, String sLogon) throws Exception {
    Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal, iBancoInt, "ORDENESCSB");
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND BI.COD_LOGONAPL = ? AND I.DES_EMISOR = ? " ;
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(sLogonCompleto);
    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  
  /**
   * Five binds in placeholder order: channel, bank, sender key, logon, mailbox type.
   */
  public Vector listaBuzonOrdenesEstado(int iCanal, int iBancoInt, String sLogon, String cod_logon, String xti_buzon) throws Exception {
    Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal,iBancoInt, sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND I.DES_EMISOR = ? AND BI.COD_LOGONAPL = ? AND BI.XTI_BUZON = ? ";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogonCompleto);
    vElementos.addElement(cod_logon);
    vElementos.addElement(xti_buzon);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }


 /**
  * Matches one receive date exactly, as string text against FEC_RECEPCIO.
  */
 public Vector listaBuzonOrdenesFecha(int iCanal, int iBancoInt, String sLogon, String dFechaRecepcion) throws Exception {
    Vector vElementos = new Vector(4);
    String sLogonCompleto=getLogonCompleto(iCanal, iBancoInt,sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND I.DES_EMISOR = ? AND BI.FEC_RECEPCIO = ?";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogonCompleto);
    vElementos.addElement(dFechaRecepcion);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }  

  /**
   * BETWEEN includes both fechainicio and fechafin.
   */
  public Vector listaBuzonOrdenesRango(int iCanal, int iBancoInt, String sLogon, String fechainicio, String fechafin) throws Exception {
   Vector vElementos = new Vector(3);
    String sLogonCompleto=getLogonCompleto(iCanal, iBancoInt, sLogon);
    String sWhere = "WHERE BI.COD_CANALDI = ? AND BI.COD_BANCOINT = ? AND I.DES_EMISOR = ? AND BI.FEC_RECEPCIO BETWEEN ? AND ?";
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogonCompleto);
    vElementos.addElement(fechainicio);
    vElementos.addElement(fechafin);

    return(listaBuzonConItemWhere(sWhere, vElementos));
  }
  /**
   * Sets the mailbox type of the item held in the instance fields to "C". The first vector element
   * becomes the new XTI_BUZON in modiCurrent2ArchiveWhere, so it must stay first.
   */
  public int modiArchiveItem2Current() throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? ";

    vElementos.addElement("C");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(new Long(nItem));

    return(modiCurrent2ArchiveWhere(sWhere, vElementos));
  }
/**
 * Same update with "A" as the new type, for the single item given by the instance fields.
 */
public int modiCurrent2ArchiveItem() throws Exception {
    Vector vElementos = new Vector(5);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? ";

    vElementos.addElement(new String("A"));
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
    vElementos.addElement(new Long(nItem));

    int result = modiCurrent2ArchiveWhere(sWhere, vElementos);
    return result;
  } 
  
  /**
   * No item filter here: every row of the instance's logon in this channel and bank gets type "A".
   */
  public int modiCurrent2ArchiveReferencia() throws Exception {
    Vector vElementos = new Vector(4);
  
  
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? ";
  
    vElementos.addElement("A");
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(sLogon);
  
    
    int result = modiCurrent2ArchiveWhere(sWhere, vElementos);
    
    return result;
  }
  

  /**
   * Shared UPDATE for mailbox type and audit fields; the first element of vElementos is the new
   * XTI_BUZON and the rest are the WHERE binds.
   */
  private int modiCurrent2ArchiveWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
    SQLException Error = null;
    String query = "UPDATE BDBZ.TBDBZBIT SET XTI_BUZON = ?" +
                   ", AUD_USUARIO = ?" +
                   ", AUD_FMODIFIC = CURRENT DATE " +
                   sWhere;
    // Puts the audit user between the new type and the WHERE values to match placeholder order;
    // for example ["A", canal, banco, logon, item] becomes ["A", user, canal, banco, logon, item].
    // It changes the caller's Vector, so each caller builds a new one.
    vElementos.insertElementAt(sAudUsuario != null ? sAudUsuario : getUsuarioBD(), 1);
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
  	  Error = ex;
  	  throw getException("S_BD",ex, 16, this.getClass().getName() + " :: modiCurrent2ArchiveWhere() ");

    } finally {
  	    escribirDiario(getSentenciaSQL(stm), Error);
  		if (stm != null) stm.close();
        destruirConexionBD();
    }
  }
/**
 * Moves the item identified by the instance fields to a new logon and mailbox type. The sLogon
 * parameter hides the field, so this.sLogon picks the current row in WHERE and the parameter is
 * the new value.
 */
public int modiLogonEstado(String sLogon, String sTipoBuzon) throws Exception {
    Vector vElementos = new Vector(6);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? ";

    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzon);
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(this.sLogon);
    vElementos.addElement(new Long(nItem));

    int result = modiLogonEstadoWhere(sWhere, vElementos);
    return result;
  }
  
  /**
   * The audit user comes from the database's CURRENT USER here, not from sAudUsuario or
   * getUsuarioBD.
   */
  private int modiLogonEstadoWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
    SQLException Error = null;
    String query = "UPDATE BDBZ.TBDBZBIT SET COD_LOGONAPL = ?, XTI_BUZON = ?" +
                   ", AUD_USUARIO = CURRENT USER" +
                   ", AUD_FMODIFIC = CURRENT DATE " +
                   sWhere;
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
	  Error = ex;
	  throw getException("S_BD",ex, 16, this.getClass().getName() + " :: modiLogonEstadoWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  
  /**
   * Adds the old mailbox type to the WHERE, so the update returns 0 when the row no longer has
   * sTipoBuzonOld; callers can check the count to see whether the move took place.
   */
  public int modiLogonEstadoXTI(String sLogon, String sTipoBuzonOld, String sTipoBuzonNew) throws Exception {
    Vector vElementos = new Vector(7);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? AND XTI_BUZON=?";

    vElementos.addElement(sLogon);
    vElementos.addElement(sTipoBuzonNew);
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(this.sLogon);
    vElementos.addElement(new Long(nItem));
    vElementos.addElement(sTipoBuzonOld);

    int result = modiLogonEstadoWhere(sWhere, vElementos);

    return result;
  }
  
  /**
   * Works from its arguments rather than the instance fields; wrapping cod_logon or xti_buzon with
   * new String throws NullPointerException when either is null.
   */
  public int modiTimestampFirma(int iCanal, int iBancoInt,String cod_logon, long nItem, String xti_buzon, String dFechaFirma) throws Exception {
    Vector vElementos = new Vector(6);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? AND XTI_BUZON=?";

    vElementos.addElement(dFechaFirma);
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(new String(cod_logon));
    vElementos.addElement(new Long(nItem));
    vElementos.addElement(new String(xti_buzon));

    int result = modiTimestampFirmaWhere(sWhere, vElementos);
    return result;
  } 
  
  /**
   * Writes dFechaFirma into TIM_FIRMA as text, so its format must be one the database accepts for
   * that column.
   */
  private int modiTimestampFirmaWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
    SQLException Error = null;
    String query = "UPDATE BDBZ.TBDBZBIT SET TIM_FIRMA = ?" +
                   ", AUD_USUARIO = CURRENT USER" +
                   ", AUD_FMODIFIC = CURRENT DATE " +
                   sWhere;
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
	  Error = ex;
	  throw getException("S_BD",ex, 16, this.getClass().getName() + " :: modiTimestampFirmaWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  /**
   * Moves an item to a new logon and type and records its signature time in one UPDATE. The binds
   * are the three SET values first, then the five WHERE values; any null string argument throws
   * NullPointerException at new String.
   */
  public int modiLogonEstadoYTimestampFirma(int iCanal, int iBancoInt,
  											                    String cod_logonOld, long nItem, String xti_buzonOld,
  											                    String dFechaFirma,
  														               String sLogonNew, String sTipoBuzonNew) throws Exception {
    Vector vElementos = new Vector(6);
    String sWhere = "WHERE COD_CANALDI = ? AND COD_BANCOINT = ? AND COD_LOGONAPL = ? AND QNU_NUMITEM = ? AND XTI_BUZON=?";

    vElementos.addElement(new String(sLogonNew));
    vElementos.addElement(new String (sTipoBuzonNew));
    vElementos.addElement(new String(dFechaFirma));
    vElementos.addElement(new Integer(iCanal));
    vElementos.addElement(new Integer(iBancoInt));
    vElementos.addElement(new String(cod_logonOld));
    vElementos.addElement(new Long(nItem));
    vElementos.addElement(new String(xti_buzonOld));

    int result = modiLogonEstadoYTimestampFirmaWhere(sWhere, vElementos);



    return result;
  }
  
    /**
     * Shared runner for the combined update; like the other writers it returns the affected row
     * count and logs the SQL in finally.
     */
    private int modiLogonEstadoYTimestampFirmaWhere(String sWhere, Vector vElementos) throws Exception {
    PreparedStatement stm = null;
	SQLException Error = null;
    String query = "UPDATE BDBZ.TBDBZBIT SET COD_LOGONAPL = ?, XTI_BUZON = ?, TIM_FIRMA = ?" +
                   ", AUD_USUARIO = CURRENT USER" +
                   ", AUD_FMODIFIC = CURRENT DATE " +
                   sWhere;
    try {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      int i = stm.executeUpdate();

      return i;

    } catch (SQLException ex) {
	  Error = ex;
	  throw getException("S_BD",ex, 16, this.getClass().getName() + " :: modiLogonEstadoYTimestampFirmaWhere() ");

    } finally {
	    escribirDiario(getSentenciaSQL(stm), Error);
		if (stm != null) stm.close();
      destruirConexionBD();
    }
  }
  
  /**
   * The receive date is always descending inside the text itself, and cTipoOrden is passed to
   * setOrderBy with it; the BI prefix makes this order usable only by the joined listings.
   */
  public void ordenFecRecepcio_HmsRecepcio(char cTipoOrden) {
    setOrderBy(" BI.FEC_RECEPCIO DESC, BI.HMS_RECEPCIO  ", cTipoOrden);
  }
  public void setDFechaRecepcion(String newDFechaRecepcion) {
    dFechaRecepcion = newDFechaRecepcion;
  }
  public void setDHoraRecepcion(String newDHoraRecepcion) {
    dHoraRecepcion = newDHoraRecepcion;
  }
  public void setIBancoInt(int newIBancoInt) {
    iBancoInt = newIBancoInt;
  }
  public void setICanal(int newICanal) {
    iCanal = newICanal;
  }
  public void setICodPid(int newICodPid) {
    iCodPid = newICodPid;
  }
  public void setNItem(long newNItem) {
    nItem = newNItem;
  }
  public void setSLogon(String newSLogon) {
    sLogon = newSLogon;
  }
  public void setSTipoBuzon(String newSTipoBuzon) {
    sTipoBuzon = newSTipoBuzon;
  }  
  public String getDFechaFirma() {
    return dFechaFirma;
  }
  public void setDFechaFirma(String fechaFirma) {
    this.dFechaFirma = fechaFirma;
  }
}
