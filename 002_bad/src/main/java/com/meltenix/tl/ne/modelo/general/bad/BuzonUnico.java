/*
 * Stores and lists mailbox message rows in BDBZ.TBDBZSBU, using the connection, statement,
 * journal, error and ordering helpers inherited from BDFVServicio. altaBuzonUnico first calls
 * modiSecuencia, under a lock on a static object, to get the next number for the pair COD_APLWAS
 * and COD_BUZONENV from BDBZ.TBDBZRBU. It then appends that number to desProducto and inserts the
 * row. Each public listing method builds a WHERE clause with ? placeholders and a Vector of bind
 * values in the same order, then hands both to listaBuzonUnicoWhere. That method adds the column
 * list and the getOrderBy text, runs the query and turns every row into a new BuzonUnico. The same
 * fields serve as input to the insert and as the values of each row a listing returns.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

public class BuzonUnico extends BDFVServicio {

	/**
	 * Constant string returned unchanged by getVersion.
	 */
	private static final String DF_VERSION = "4.1 [694] modiSecuencia";

	/**
	 * The fields from here down mirror the TBDBZSBU columns of the same order in the INSERT. Set
	 * them before altaBuzonUnico; listings fill them on the objects they return.
	 */
	private int codCanalDistrib;
	private int codBancoInterno;
	private String codLogon;
	/**
	 * Besides being an inserted column, a non-zero value here adds a COD_BANCOPR filter in
	 * listaBuzonUnico(String) and the four-argument listaBuzonUnicoPorLogon. Zero means no bank
	 * filter.
	 */
	private int codBancoCSB;
	private int codProducto;
	private int codSubproducto;
	private String codApliWas;
	private String codBuzonEnv;
	/**
	 * Any value set before altaBuzonUnico is replaced by modiSecuencia, so after the insert this
	 * holds the number actually stored.
	 */
	private long qnuSecuen;

	/**
	 * altaBuzonUnico appends the sequence to this text, so "Aviso" with sequence 7 is stored as
	 * "Aviso7". By Java string concatenation, a null value would be stored as "null7".
	 */
	private String desProducto;
	private int codBanco;
	private int codCofici;
	private double codDigCon;
	private double codCCC;
	private String desCorreo;
	private String desCuerpoMen;
	/**
	 * Filled only when reading rows; the insert takes TIM_ENVIO from CURRENT TIMESTAMP instead.
	 */
	private Timestamp tmEnvio;

	/**
	 * A single static object shared by every instance, used as the monitor around modiSecuencia.
	 * Concurrent inserts in this JVM therefore cannot read the same stored sequence value before
	 * one of them updates it.
	 */
	private static Boolean bSemaforo = Boolean.TRUE;

	
        /**
         * Inserts one row built from the current fields and returns the update count from
         * executeUpdate. codApliWas must be integer text, because modiSecuencia and the binding
         * below both parse it. If modiSecuencia throws, no row is inserted.
         */
        public int altaBuzonUnico() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		String query;

		// There are 19 columns but 17 placeholders. AUD_FMODIFIC and TIM_ENVIO come from the
		// database clock, and AUD_USUARIO is bound from getUsuarioBD.
		query = "INSERT INTO BDBZ.TBDBZSBU " +
		"(COD_CANALDI, COD_BANCOINT, COD_LOGONAPL, " +
			"COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, " +
			"COD_APLWAS, COD_BUZONENV, QNU_SECUENCI, " + 
			"DES_PRODUCTO, COD_BANCO, COD_COFICI, " +
			"COD_DIGCON, COD_CCC, DES_CORREO, DES_CUERPMEN, " +
			"AUD_FMODIFIC, AUD_USUARIO, TIM_ENVIO" +
		") VALUES (?, ?, ?, ?, ?, ?, " + 
			"?, ?, ?, ?, ?, ?, " +
			"?, ?, ?, ?, " +
			"CURRENT DATE, ?, CURRENT TIMESTAMP)";
		try {
			crearConexionBD();
			// The sequence must be assigned before the binds below, since both parameter 9 and the
			// text of desProducto depend on it.
			synchronized (bSemaforo)
			{
			  modiSecuencia();
			}
			// Runs after modiSecuencia so the stored subject ends with this row's number, e.g.
			// "Recibo" and 12 give "Recibo12".
			desProducto += qnuSecuen;
			stm = getStatement(query);
			stm.setInt(1,codCanalDistrib);
			stm.setInt(2,codBancoInterno);
			stm.setString(3,codLogon);
			stm.setInt(4,codBancoCSB);
			stm.setInt(5,codProducto);
			stm.setInt(6,codSubproducto);
			// A non-numeric codApliWas throws NumberFormatException, which the SQLException
			// handler does not catch.
			stm.setInt(7,Integer.parseInt(codApliWas));
			stm.setString(8,codBuzonEnv);
			stm.setLong(9,qnuSecuen);
			stm.setString(10,desProducto);
			stm.setInt(11,codBanco);
			stm.setInt(12,codCofici);
			stm.setDouble(13,codDigCon);
			stm.setDouble(14,codCCC);
			stm.setString(15,desCorreo);
			stm.setString(16,desCuerpoMen);
			stm.setString(17,getUsuarioBD());
			return stm.executeUpdate();
		} catch (SQLException sqle) {
			// Kept so the finally block can journal the failure next to the statement text.
			Error = sqle;
			throw getException(
				"S_BD",
				sqle,
				16,
				this.getClass().getName() + " :: altaBuzonUnico()");
		} finally {
			// Runs on success and on failure. It journals the statement with Error (null on
			// success), closes the statement and releases the connection.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}

	public String getCodApliWas() {
		return codApliWas;
	}

	public int getCodBanco() {
		return codBanco;
	}

	public int getCodBancoCSB() {
		return codBancoCSB;
	}

	public int getCodBancoInterno() {
		return codBancoInterno;
	}

	public String getCodBuzonEnv() {
		return codBuzonEnv;
	}
	
	public int getCodCanalDistrib() {
		return codCanalDistrib;
	}

	public double getCodCCC() {
		return codCCC;
	}

	public int getCodCofici() {
		return codCofici;
	}

	public double getCodDigCon() {
		return codDigCon;
	}

	public String getCodLogon() {
		return codLogon;
	}

	public int getCodProducto() {
		return codProducto;
	}

	public int getCodSubproducto() {
		return codSubproducto;
	}

	public String getDesCorreo() {
		return desCorreo;
	}

	public String getDesCuerpoMen() {
		return desCuerpoMen;
	}

	/**
	 * After altaBuzonUnico this includes the appended sequence number.
	 */
	public String getDesProducto() {
		return desProducto;
	}

	/**
	 * After altaBuzonUnico this is the number modiSecuencia assigned to the row.
	 */
	public long getQnuSecuen() {
		return qnuSecuen;
	}

	public Timestamp getTmEnvio() {
		return tmEnvio;
	}

	public String getVersion() {
		return DF_VERSION;
	}	

	/**
	 * sProductos holds one product code or codes separated by '|'. The clause becomes either
	 * COD_PRODSERV = ? or an IN list, each code bound as an Integer, plus the optional bank filter
	 * from codBancoCSB. A null sProductos throws NullPointerException at indexOf, and any
	 * non-numeric code throws NumberFormatException.
	 */
	public Vector listaBuzonUnico(String sProductos) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE "); 

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("SBU.COD_PRODSERV IN (");

	    // Builds ", ?, ?..." and drops the leading ", "
	    StringBuffer sbParam = new StringBuffer();
	    // StringTokenizer skips empty tokens, so "10||20|" yields only 10 and 20, i.e. two
	    // placeholders.
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }	    
	    // For "10|20|30", sbParam is ", ?, ?, ?) " and substring(2) gives "?, ?, ?) ", closing the
	    // IN list opened above.
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));
	  }

	  // Reads the instance field, not a parameter, so it must be set on this object before the
	  // call if the filter is wanted.
	  if (codBancoCSB != 0)
	  {
	    sbWhere.append("AND SBU.COD_BANCOPR = ? ");
	    vElementos.addElement(new Integer(codBancoCSB));	    
	  }

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Same product filter without the bank condition, plus an inclusive date range on the calendar
	 * date of TIM_ENVIO. Dates must be in yyyy-mm-dd form, as required by java.sql.Date.valueOf,
	 * or IllegalArgumentException is thrown.
	 */
	public Vector listaBuzonUnico(String sProductos, String sFecha1, String sFecha2) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE "); 

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  // The two dates are added after the product codes because the BETWEEN placeholders come last
	  // in the clause.
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}

	/**
	 * Adds a prefix match on DES_PRODUCTO. LIKE ?||'%' joins the bound text with a wildcard, so
	 * "Aviso" matches "Aviso7" and "Aviso12", i.e. subjects that carry the appended sequence. Any
	 * % or _ inside desProducto also acts as a LIKE wildcard.
	 */
	public Vector listaBuzonUnico(String sProductos, 
					String sFecha1, String sFecha2, String desProducto) 
					throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.DES_PRODUCTO LIKE ?||'%' "); 
	  // The prefix is bound first because its placeholder is the first one in the clause.
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Filters by channel, internal bank and logon, then by product codes, then by codBancoCSB when
	 * it is non-zero. Bind order is iCanal, iBancoInt, sLogon, the codes and then the bank,
	 * matching the placeholder order.
	 */
	public Vector listaBuzonUnicoPorLogon(int iCanal, int iBancoInt, String sLogon, String sProductos) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_CANALDI = ? AND SBU.COD_BANCOINT = ? "
							+ "AND SBU.COD_LOGONAPL = ? ");
	  vElementos.addElement(new Integer(iCanal));
	  vElementos.addElement(new Integer(iBancoInt));
	  vElementos.addElement(sLogon);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  if (codBancoCSB != 0)
	  {
	    sbWhere.append("AND SBU.COD_BANCOPR = ? ");
	    vElementos.addElement(new Integer(codBancoCSB));
	  }

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Logon, product codes and an inclusive range on DATE(TIM_ENVIO). It has no channel,
	 * internal-bank or codBancoCSB filter.
	 */
	public Vector listaBuzonUnicoPorLogon(String sCod_Logon, String sProductos, String sFecha1, String sFecha2) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_LOGONAPL = ? ");
	  vElementos.addElement(sCod_Logon);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}

	/**
	 * Combines channel, internal bank, logon and the DES_PRODUCTO prefix with product codes and
	 * the date range. The four fixed values are bound before the codes in the order of their
	 * placeholders.
	 */
	public Vector listaBuzonUnicoPorLogon(int iCanal, int iBancoInt, String sCod_Logon, String sProductos,
					String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_CANALDI = ? AND SBU.COD_BANCOINT = ? "
							+ "AND SBU.COD_LOGONAPL = ? AND SBU.DES_PRODUCTO LIKE ?||'%' ");
	  vElementos.addElement(new Integer(iCanal));
	  vElementos.addElement(new Integer(iBancoInt));
	  vElementos.addElement(sCod_Logon);
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Like the overload above but without the channel and internal-bank conditions.
	 */
	public Vector listaBuzonUnicoPorLogon(String sCod_Logon, String sProductos,
					String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_LOGONAPL = ? AND SBU.DES_PRODUCTO LIKE ?||'%' ");
	  vElementos.addElement(sCod_Logon);
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}

	/**
	 * Same filters as the seven-argument listaBuzonUnicoPorLogon. TIM_ENVIO is compared directly
	 * with two timestamps instead of through DATE(), covering whole days in the JVM default time
	 * zone.
	 */
	public Vector listaBuzonUnicoPorLogonSD(int iCanal, int iBancoInt, String sCod_Logon, String sProductos,
					String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_CANALDI = ? AND SBU.COD_BANCOINT = ? "
							+ "AND SBU.COD_LOGONAPL = ? AND SBU.DES_PRODUCTO LIKE ?||'%' ");
	  vElementos.addElement(new Integer(iCanal));
	  vElementos.addElement(new Integer(iBancoInt));
	  vElementos.addElement(sCod_Logon);
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND SBU.TIM_ENVIO BETWEEN ? AND ?");

	  Timestamp tsIni = null;
	  Timestamp tsFin = null;
	  GregorianCalendar calIni = new GregorianCalendar();
	  // Date.valueOf gives local midnight, and the fields set below keep the start at 00:00:00.000
	  // of sFecha1.
	  calIni.setTime(Date.valueOf(sFecha1));
	  calIni.set(Calendar.HOUR_OF_DAY, 0);
	  calIni.set(Calendar.MINUTE, 0);
	  calIni.set(Calendar.SECOND, 0);
	  tsIni = new Timestamp(calIni.getTime().getTime());

	  // The end is the last instant of the last day, 23:59:59.999999999. Both ends are inclusive under
	  // BETWEEN.
	  GregorianCalendar calFin = new GregorianCalendar();
	  calFin.setTime(Date.valueOf(sFecha2));
	  calFin.set(Calendar.HOUR_OF_DAY, 23);
	  calFin.set(Calendar.MINUTE, 59);
	  calFin.set(Calendar.SECOND, 59);
	  tsFin = new Timestamp(calFin.getTime().getTime());
	  // Calendar only holds milliseconds, so the sub-millisecond part is set on the Timestamp
	  // after conversion, replacing the whole fractional second.
	  tsFin.setNanos(999999999);

	  vElementos.addElement(tsIni);
	  vElementos.addElement(tsFin);

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Same as the seven-argument listaBuzonUnicoPorLogon except that NOT LIKE keeps only rows
	 * whose DES_PRODUCTO does not start with desProducto. Under SQL rules, rows with a null
	 * DES_PRODUCTO do not satisfy NOT LIKE either.
	 */
	public Vector listaBuzonUnicoPorLogonSP(int iCanal, int iBancoInt, String sCod_Logon, String sProductos,
					String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_CANALDI = ? AND SBU.COD_BANCOINT = ? "
							+ "AND SBU.COD_LOGONAPL = ? AND SBU.DES_PRODUCTO NOT LIKE ?||'%' ");

	  vElementos.addElement(new Integer(iCanal));
	  vElementos.addElement(new Integer(iBancoInt));
	  vElementos.addElement(sCod_Logon);
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Joins the NOT LIKE prefix exclusion with the timestamp-range comparison used by
	 * listaBuzonUnicoPorLogonSD.
	 */
	public Vector listaBuzonUnicoPorLogonSPSD(int iCanal, int iBancoInt, String sCod_Logon, String sProductos,
					String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.COD_CANALDI = ? AND SBU.COD_BANCOINT = ? "
							+ "AND SBU.COD_LOGONAPL = ? AND SBU.DES_PRODUCTO NOT LIKE ?||'%' ");
	  vElementos.addElement(new Integer(iCanal));
	  vElementos.addElement(new Integer(iBancoInt));
	  vElementos.addElement(sCod_Logon);
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND SBU.TIM_ENVIO BETWEEN ? AND ?");

	  Timestamp tsIni = null;
	  Timestamp tsFin = null;
	  GregorianCalendar calIni = new GregorianCalendar();
	  calIni.setTime(Date.valueOf(sFecha1));
	  calIni.set(Calendar.HOUR_OF_DAY, 0);
	  calIni.set(Calendar.MINUTE, 0);
	  calIni.set(Calendar.SECOND, 0);
	  tsIni = new Timestamp(calIni.getTime().getTime());

	  GregorianCalendar calFin = new GregorianCalendar();
	  calFin.setTime(Date.valueOf(sFecha2));
	  calFin.set(Calendar.HOUR_OF_DAY, 23);
	  calFin.set(Calendar.MINUTE, 59);
	  calFin.set(Calendar.SECOND, 59);
	  tsFin = new Timestamp(calFin.getTime().getTime());
	  tsFin.setNanos(999999999);

	  vElementos.addElement(tsIni);
	  vElementos.addElement(tsFin);

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}



	/**
	 * Prefix match, product codes and a timestamp range from sFecha1 at 00:00:00 to sFecha2 at
	 * 23:59:59.999999999, without logon, channel or bank conditions.
	 */
	public Vector listaBuzonUnicoSD(String sProductos, String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.DES_PRODUCTO LIKE ?||'%' ");
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND SBU.TIM_ENVIO BETWEEN ? AND ?");

	  Timestamp tsIni = null;
	  Timestamp tsFin = null;	
	  GregorianCalendar calIni = new GregorianCalendar();
	  calIni.setTime(Date.valueOf(sFecha1));
	  calIni.set(Calendar.HOUR_OF_DAY, 0);
	  calIni.set(Calendar.MINUTE, 0);
	  calIni.set(Calendar.SECOND, 0);
	  tsIni = new Timestamp(calIni.getTime().getTime());

	  GregorianCalendar calFin = new GregorianCalendar();
	  calFin.setTime(Date.valueOf(sFecha2));
	  calFin.set(Calendar.HOUR_OF_DAY, 23);
	  calFin.set(Calendar.MINUTE, 59);
	  calFin.set(Calendar.SECOND, 59);
	  tsFin = new Timestamp(calFin.getTime().getTime());
	  tsFin.setNanos(999999999);

	  vElementos.addElement(tsIni);
	  vElementos.addElement(tsFin);

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}



	/**
	 * Excludes the DES_PRODUCTO prefix, filters by product codes and by an inclusive range on
	 * DATE(TIM_ENVIO).
	 */
	public Vector listaBuzonUnicoSP(String sProductos, String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.DES_PRODUCTO NOT LIKE ?||'%' ");
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND DATE(SBU.TIM_ENVIO) BETWEEN ? AND ?");
	  vElementos.addElement(new Date(Date.valueOf(sFecha1).getTime()));
	  vElementos.addElement(new Date(Date.valueOf(sFecha2).getTime()));

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}


	/**
	 * Excludes the DES_PRODUCTO prefix and compares TIM_ENVIO with full-day timestamps built the
	 * same way as in listaBuzonUnicoSD.
	 */
	public Vector listaBuzonUnicoSPSD(String sProductos, String sFecha1, String sFecha2, String desProducto) throws Exception
	{
	  Vector vElementos = new Vector();
	  StringBuffer sbWhere = new StringBuffer("WHERE SBU.DES_PRODUCTO NOT LIKE ?||'%' ");
	  vElementos.addElement(desProducto);

	  if (sProductos.indexOf("|") != -1)
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV IN (");

	    StringBuffer sbParam = new StringBuffer();
	    StringTokenizer stProductos = new StringTokenizer(sProductos, "|");
	    while (stProductos.hasMoreTokens())
	    {
	      sbParam.append(", ?");
	      vElementos.addElement(new Integer(stProductos.nextToken()));
	    }
	    sbWhere.append(sbParam.append(") ").substring(2));
	  }
	  else
	  {
	    sbWhere.append("AND SBU.COD_PRODSERV = ? ");
	    vElementos.addElement(new Integer(sProductos));	    
	  }

	  sbWhere.append("AND SBU.TIM_ENVIO BETWEEN ? AND ?");

	  Timestamp tsIni = null;
	  Timestamp tsFin = null;

	  GregorianCalendar calIni = new GregorianCalendar();
	  calIni.setTime(Date.valueOf(sFecha1));
	  calIni.set(Calendar.HOUR_OF_DAY, 0);
	  calIni.set(Calendar.MINUTE, 0);
	  calIni.set(Calendar.SECOND, 0);
	  tsIni = new Timestamp(calIni.getTime().getTime());

	  GregorianCalendar calFin = new GregorianCalendar();
	  calFin.setTime(Date.valueOf(sFecha2));
	  calFin.set(Calendar.HOUR_OF_DAY, 23);
	  calFin.set(Calendar.MINUTE, 59);
	  calFin.set(Calendar.SECOND, 59);
	  tsFin = new Timestamp(calFin.getTime().getTime());
	  tsFin.setNanos(999999999);

	  vElementos.addElement(tsIni);
	  vElementos.addElement(tsFin);

	  return listaBuzonUnicoWhere(sbWhere.toString(), vElementos);
	}		



	/**
	 * sWhere must start with WHERE and contain exactly as many ? as vElementos has entries, in the
	 * same order, since both are handed to cargaStatement together. Returns a Vector of
	 * BuzonUnico, empty when no row matches.
	 */
	private Vector listaBuzonUnicoWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;

		// The getOrderBy text is appended straight after sWhere, so the ordering last set on this
		// object applies to every listing.
		String query = new StringBuffer().
			append("SELECT SBU.COD_CANALDI, SBU.COD_BANCOINT, SBU.COD_LOGONAPL, ").
			append("SBU.COD_BANCOPR, SBU.COD_PRODSERV, SBU.COD_SUBPRODU, SBU.COD_APLWAS, ").
			append("SBU.COD_BUZONENV, SBU.QNU_SECUENCI, SBU.DES_PRODUCTO, SBU.COD_BANCO, ").
			append("SBU.COD_COFICI, SBU.COD_DIGCON, SBU.COD_CCC, SBU.DES_CORREO, ").
			append("SBU.DES_CUERPMEN, SBU.TIM_ENVIO ").
			append("FROM BDBZ.TBDBZSBU SBU ").
			append(sWhere).append(getOrderBy()).toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			// If no ResultSet comes back, control falls through to the final return with the empty
			// Vector.
			if (rs != null) {
				while (rs.next()) {
					// Each row gets its own object so the returned entries do not share field
					// state with this one or with each other.
					BuzonUnico buzon = new BuzonUnico();
					buzon.setCodCanalDistrib(rs.getInt("COD_CANALDI"));
					buzon.setCodBancoInterno(rs.getInt("COD_BANCOINT"));
					buzon.setCodLogon(rs.getString("COD_LOGONAPL"));
					buzon.setCodBancoCSB(rs.getInt("COD_BANCOPR"));
					
					buzon.setCodProducto(rs.getInt("COD_PRODSERV"));
					buzon.setCodSubproducto(rs.getInt("COD_SUBPRODU"));
					buzon.setCodApliWas(rs.getString("COD_APLWAS"));
					buzon.setCodBuzonEnv(rs.getString("COD_BUZONENV"));
					buzon.setQnuSecuen(rs.getLong("QNU_SECUENCI"));
				
					buzon.setDesProducto(rs.getString("DES_PRODUCTO"));
					buzon.setCodBanco(rs.getInt("COD_BANCO"));
					buzon.setCodCofici(rs.getInt("COD_COFICI"));
					buzon.setCodDigCon(rs.getDouble("COD_DIGCON"));
					buzon.setCodCCC(rs.getDouble("COD_CCC"));

					buzon.setDesCorreo(rs.getString("DES_CORREO"));
					buzon.setDesCuerpoMen(rs.getString("DES_CUERPMEN"));
					buzon.setTmEnvio(rs.getTimestamp("TIM_ENVIO"));
					// Gives every result the same control-service object as this instance.
					buzon.setControlServicio(getControlServicio());
					vResult.addElement(buzon);
				}
				return vResult;
			}
		} catch (SQLException sqle) {
			Error = sqle;
			throw getException(
				"S_BD",
				sqle,
				16,
				this.getClass().getName() + " :: listaBuzonUnicoWhere()");
		} finally {
			// Journals the query, closes the ResultSet and statement and releases the connection
			// on every path.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}

	// Increments the mailbox sequence in TBDBZRBU, creating it at 1 if absent
 	private void modiSecuencia() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		
		// Reads the current counter for the pair codApliWas and codBuzonEnv.
		String querySelect =
			"SELECT QNU_SECUENCI FROM BDBZ.TBDBZRBU " +
			"WHERE COD_APLWAS = ? AND COD_BUZONENV = ? ";
		try {
			crearConexionBD();

			stm = getStatement(querySelect);
			int iApp = Integer.parseInt(codApliWas);
			stm.setInt(1,iApp);
			stm.setString(2,codBuzonEnv);

			rs = stm.executeQuery();
			// Journaled here because stm is replaced by the UPDATE or INSERT statement below, and
			// the finally block only sees the last one.
			escribirDiario(getSentenciaSQL(stm), Error);

			if (rs != null) {
				if (rs.next()) {
					String queryUpdate =
						"UPDATE BDBZ.TBDBZRBU " +
						"SET QNU_SECUENCI = ? " +
						"WHERE COD_APLWAS = ? AND COD_BUZONENV = ?";
					// The stored value plus one, e.g. 41 becomes 42. It is read before stm.close
					// because closing a JDBC statement also closes its ResultSet.
					qnuSecuen = rs.getLong("QNU_SECUENCI") + 1l;
					stm.close();
					stm = getStatement(queryUpdate);
					stm.setLong(1,qnuSecuen);
					stm.setInt(2,iApp);
					stm.setString(3,codBuzonEnv);
					stm.executeUpdate();
				}
				else
				{
					// The pair has no counter row yet, so one is created with 1, and this row's
					// sequence is also 1.
					String queryInsert =
						"INSERT INTO BDBZ.TBDBZRBU " +
						"(QNU_SECUENCI, COD_APLWAS, COD_BUZONENV) " +
						"VALUES (1, ?, ?)";
					stm.close();
					stm = getStatement(queryInsert);
					stm.setInt(1,iApp);
					stm.setString(2,codBuzonEnv);
					stm.executeUpdate();
					qnuSecuen = 1l;
				}
			}
			
		} catch (SQLException sqle) {
			Error = sqle;
			throw getException(
				"S_BD",
				sqle,
				16,
				this.getClass().getName() + " :: modiSecuencia()");
		} finally {
			// Journals the last statement run (the UPDATE or INSERT, or the SELECT if it failed)
			// and releases the resources.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			if (rs != null) rs.close();
			destruirConexionBD();
		}
	}

	/**
	 * Each orden method passes a DES_PRODUCTO, COD_BANCOINT or TIM_ENVIO column with the caller's
	 * direction character to the inherited setOrderBy, for use by a later listing.
	 */
	public void ordenAsunto(char tipoOrden) {
		setOrderBy("DES_PRODUCTO", tipoOrden);
	}

	public void ordenBancoInterno(char tipoOrden) {
		setOrderBy("COD_BANCOINT", tipoOrden);
	}

	
	public void ordenTimEnvio(char tipoOrden) {
		setOrderBy("TIM_ENVIO", tipoOrden);
	}

	/**
	 * The value must be integer text, because both modiSecuencia and altaBuzonUnico parse it with
	 * Integer.parseInt.
	 */
	public void setCodApliWas(String newCodApliWas) {
		codApliWas = newCodApliWas;
	}

	public void setCodBanco(int newCodBanco) {
		codBanco = newCodBanco;
	}

	/**
	 * A non-zero value also turns on the COD_BANCOPR filter in two listing methods.
	 */
	public void setCodBancoCSB(int newCodBancoCSB) {
		codBancoCSB = newCodBancoCSB;
	}
	
	public void setCodBancoInterno(int newCodBancoInterno) {
		codBancoInterno = newCodBancoInterno;
	}

	public void setCodBuzonEnv(String newCodBuzonEnv) {
		codBuzonEnv = newCodBuzonEnv;
	}

	public void setCodCanalDistrib(int newCodCanalDistrib) {
		codCanalDistrib = newCodCanalDistrib;
	}

	public void setCodCCC(double newCodCCC) {
		codCCC = newCodCCC;
	}

	public void setCodCofici(int newCodCofici) {
		codCofici = newCodCofici;
	}

	public void setCodDigCon(double newCodDigCon) {
		codDigCon = newCodDigCon;
	}

	public void setCodLogon(String newCodLogon) {
		codLogon = newCodLogon;
	}

	public void setCodProducto(int newCodProducto) {
		codProducto = newCodProducto;
	}

	public void setCodSubproducto(int newCodSubproducto) {
		codSubproducto = newCodSubproducto;
	}

	public void setDesCorreo(String newDesCorreo) {
		desCorreo = newDesCorreo;
	}

	public void setDesCuerpoMen(String newDesCuerpoMen) {
		desCuerpoMen = newDesCuerpoMen;
	}

	public void setDesProducto(String newDesProducto) {
		desProducto = newDesProducto;
	}

	/**
	 * Has no effect on altaBuzonUnico, which overwrites the field with the next stored sequence.
	 */
	public void setQnuSecuen(long newQnuSecuen) {
		qnuSecuen = newQnuSecuen;
	}

	/**
	 * Used when mapping query rows; the insert ignores this value.
	 */
	public void setTmEnvio(Timestamp newTmEnvio) {
		tmEnvio = newTmEnvio;
	}

}
