package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * This class works on table BDCT.TBDCTCOP. An instance holds one row's values for
 * altaControlOperaciones and also runs the list, count and delete queries. Every database method
 * opens its connection on entry and destroys it in finally, so calls never share a connection.
 */
public class ControlOperaciones extends BDFVServicio
{
  // Atributos de clase ControlOperaciones
  private static final String DF_VERSION = "4.0";

  /**
   * The fields below map one-to-one to the TBDCTCOP columns in the INSERT and SELECT statements.
   */
  private String sCodigoProceso;
  private int iBancoInterno;
  private String sCodigoSubproceso;
  private String sDesProceso;
  /**
   * This is written to TIM_PROCESO and used by the time-range list queries.
   */
  private Timestamp tmTimestampProceso;
  private double nNumeroRegistrosLeidos;
  private double nNumeroRegistrosNoProcesados;
  private double nNumeroRegistrosInsertados;
  private double nNumeroRegistrosActualizados;
  private double nNumeroRegistrosRechazados;
  private double nNumeroRegistrosCommit;
  private double nNumeroRegistrosCargados;
  private double nNumeroRegistrosBorrados;
  /**
   * This is kept as text and bound with setString, not as a date type.
   */
  private String dFechaCreacionFichero;
  /**
   * This value is written to COD_CANALDI by altaControlOperaciones unless setICodCanal is called
   * first. Rows read back by listaControlOperacionesWhere replace it with the column value.
   */
  private int iCodCanal = 23;
  
  // Constructor
  public ControlOperaciones()
  {
  }

  // Método para dar de alta un controlOperaciones
  public int altaControlOperaciones() throws Exception
  {
    PreparedStatement stm = null;
    // AUD_FMODIFIC takes CURRENT DATE from the database and has no placeholder. That leaves 16 ?
    // marks, and the setX indices below must follow the column order exactly.
    String query = "INSERT INTO BDCT.TBDCTCOP (COD_PROCESO2, COD_BANCOINT, COD_SUBPROCE, DES_PROCES, " +
                   "TIM_PROCESO, AUD_USUARIO, AUD_FMODIFIC, QTY_REGREADE, QTY_REGSKIPP, QTY_REGINSER, " +
                   "QTY_REGUPDAT, QTY_REGREJEC, QTY_REGCOMMI, QTY_REGLOADE, QTY_REGDELET, FEC_FICHERO, " +
                   "COD_CANALDI) VALUES (?, ?, ?, ?, ?, ?, CURRENT DATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    // This stays null on success. It is set only in the catch, so that the finally block can
    // journal the statement together with the failure.
    SQLException Error = null;

    try
    {
      crearConexionBD();

      stm = getStatement(query);
      stm.setString(1,sCodigoProceso);
      stm.setInt(2,iBancoInterno);
      stm.setString(3,sCodigoSubproceso);
      stm.setString(4,sDesProceso);
      stm.setTimestamp(5,tmTimestampProceso);
      // AUD_USUARIO records the database user of this service, not a value set on the instance.
      stm.setString(6,getUsuarioBD());
      // Counts are held as double and bound with setDouble. They are read back through
      // BigDecimal.doubleValue().
      stm.setDouble(7,nNumeroRegistrosLeidos);
      stm.setDouble(8,nNumeroRegistrosNoProcesados);
      stm.setDouble(9,nNumeroRegistrosInsertados);
      stm.setDouble(10,nNumeroRegistrosActualizados);
      stm.setDouble(11,nNumeroRegistrosRechazados);
      stm.setDouble(12,nNumeroRegistrosCommit);
      stm.setDouble(13,nNumeroRegistrosCargados);
      stm.setDouble(14,nNumeroRegistrosBorrados);
      // The file date is bound as text. cuentaServicio and existeProceso later compare FEC_FICHERO
      // by equality, so callers must use the same text format every time.
      stm.setString(15,dFechaCreacionFichero);
      stm.setInt(16,iCodCanal);
      
      // Se ejecuta la sentencia SQL y se devuelve el resultado
      return stm.executeUpdate();
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: altaControlOperaciones()");
    }
    finally
    {
      // The journal entry is written on both success and failure while stm is still open. The
      // statement is then closed before the connection is destroyed.
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( stm != null ) stm.close();
      destruirConexionBD();
    }
  }

  // Método para dar de baja unos controlOperacioness
  public int bajaControlOperaciones (String sCodigoProceso, int iBancoInterno, String sCodigoSubproceso, String sDesProceso) throws Exception
  {
    PreparedStatement stm = null;
    // This deletes every row matching the four keys, whatever its TIM_PROCESO or FEC_FICHERO. The
    // returned count may therefore exceed 1. The parameters shadow the fields, so the instance
    // values play no part.
    String query = "DELETE FROM BDCT.TBDCTCOP WHERE COD_PROCESO2 = ? AND COD_BANCOINT = ? " +
                    "AND COD_SUBPROCE = ? AND DES_PROCES = ?";
    SQLException Error = null;

    try
    {
      crearConexionBD();

      stm = getStatement(query);
      stm.setString(1,sCodigoProceso);
      stm.setInt(2,iBancoInterno);
      stm.setString(3,sCodigoSubproceso);
      stm.setString(4,sDesProceso);
      
      // Returns the number of deleted rows, 0 if none matched.
      return stm.executeUpdate();
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: bajaControlOperaciones()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( stm != null ) stm.close();
      destruirConexionBD();
    }
  }

  // Método para devolver el número de elementos con un código de proceso dado
  public int cuentaServicio(String sCodigoProceso, int iBancoInterno, String sCodigoSubproceso,
                            String dFechaCreacionFichero) throws Exception
  {
    Vector vElementos = new Vector();
    // Values are added to vElementos in the same order as the ? marks in sWhere. A new condition
    // must keep both in step.
    String sWhere = "WHERE COD_PROCESO2 = ? AND COD_BANCOINT = ? AND COD_SUBPROCE = ? AND FEC_FICHERO = ? ";

    vElementos.addElement(sCodigoProceso);
    // Vector holds objects, so the int is wrapped in an Integer.
    vElementos.addElement(new Integer(iBancoInterno));
    vElementos.addElement(sCodigoSubproceso);
    vElementos.addElement(dFechaCreacionFichero);
    
    return cuentaServicioWhere(sWhere, vElementos);
  }

  // Método para devolver el número de elementos con un código de proceso dado
  public int cuentaServicio(String sCodigoProceso, int iBancoInterno, String sCodigoSubproceso, String sDesProceso,
                            String dFechaCreacionFichero) throws Exception
  {
    Vector vElementos = new Vector();
    // Same as the four-key overload, but the process description must also match.
    String sWhere = "WHERE COD_PROCESO2 = ? AND COD_BANCOINT = ? AND COD_SUBPROCE = ? AND DES_PROCES = ? AND FEC_FICHERO = ? ";

    vElementos.addElement(sCodigoProceso);
    vElementos.addElement(new Integer(iBancoInterno));
    vElementos.addElement(sCodigoSubproceso);
    vElementos.addElement(sDesProceso);
    vElementos.addElement(dFechaCreacionFichero);
    
    return cuentaServicioWhere(sWhere, vElementos);
  }

  // Método privado para contar los elementos de una o varias tablas con la cláusula "WHERE"
  private int cuentaServicioWhere(String sWhere, Vector vElementos) throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    SQLException Error = null;
    
    // sWhere is concatenated into the SQL text. Only the literal clauses built in this class reach
    // it, and every value goes through a ? mark.
    String query = "SELECT COUNT(*) AS CONTADOR FROM BDCT.TBDCTCOP " + sWhere;

    try
    {
      crearConexionBD();

      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();

      if ( rs != null )
      {
        // COUNT(*) always yields exactly one row, so the result of next() is not checked.
        rs.next();
      }

      // The count is read by column alias, so CONTADOR must stay as written in the query.
      return rs.getInt("CONTADOR");
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: cuentaServicioWhere()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( stm != null ) stm.close();
      if ( rs != null ) rs.close();
      destruirConexionBD();
    }
  }

  // Devolver sí o no si existe el proceso
  public boolean existeProceso(String sCodigoProceso, int iBancoInterno, 
                               String sCodigoSubproceso, String dFechaCreacionFichero)
                               throws Exception
  {
    // Si cuenta 1 o más, entonces existe
    if (cuentaServicio(sCodigoProceso, iBancoInterno, sCodigoSubproceso, dFechaCreacionFichero) > 0)
      return true;
    else
      return false;
  }

  // Devolver sí o no si existe el proceso
  public boolean existeProceso(String sCodigoProceso, int iBancoInterno, 
                               String sCodigoSubproceso, String sDesProceso,
                               String dFechaCreacionFichero) throws Exception
  {
    // Si cuenta 1 o más, entonces existe
    if (cuentaServicio(sCodigoProceso, iBancoInterno, sCodigoSubproceso, 
                       sDesProceso, dFechaCreacionFichero) > 0)
      return true;
    else
      return false;
  }

  // Obtener el dFechaCreacionFichero
  public String getDFechaCreacionFichero()
  {
    return dFechaCreacionFichero;
  }

  // Obtener el tmTimestampProceso
  public Timestamp  getDTimestampProceso()
  {
    return tmTimestampProceso;
  }

  // Obtener el iBancoInterno
  public int getIBancoInterno()
  {
    return iBancoInterno;
  }

  // Obtener iCodCanal
  public int getICodCanal()
  {
    return iCodCanal;
  }

  // Obtener el nNumeroRegistrosActualizados
  public double getNNumeroRegistrosActualizados()
  {
    return nNumeroRegistrosActualizados;
  }

  // Obtener el nNumeroRegistrosBorrados
  public double getNNumeroRegistrosBorrados()
  {
    return nNumeroRegistrosBorrados;
  }

  // Obtener el nNumeroRegistrosCargados
  public double getNNumeroRegistrosCargados()
  {
    return nNumeroRegistrosCargados;
  }

  // Obtener el nNumeroRegistrosCommit
  public double getNNumeroRegistrosCommit()
  {
    return nNumeroRegistrosCommit;
  }

  // Obtener el nNumeroRegistrosInsertados
  public double getNNumeroRegistrosInsertados()
  {
    return nNumeroRegistrosInsertados;
  }

  // Obtener el nNumeroRegistrosLeidos
  public double getNNumeroRegistrosLeidos()
  {
    return nNumeroRegistrosLeidos;
  }

  // Obtener el nNumeroRegistrosNoProcesados
  public double getNNumeroRegistrosNoProcesados()
  {
    return nNumeroRegistrosNoProcesados;
  }

  // Obtener el nNumeroRegistrosRechazados
  public double getNNumeroRegistrosRechazados()
  {
    return nNumeroRegistrosRechazados;
  }

  // Obtener el sCodigoProceso
  public String getSCodigoProceso()
  {
    return sCodigoProceso;
  }

  // Obtener el sCodigoSubproceso
  public String getSCodigoSubproceso()
  {
    return sCodigoSubproceso;
  }

  // Obtener el sDesProceso
  public String getSDesProceso()
  {
    return sDesProceso;
  }

  // Devolver la versión
  public String getVersion()
  {
    // This returns the class's own fixed version text.
    return DF_VERSION;
  }

  // Obtener una lista de todos los controlOperacioness
  public Vector listaControlOperaciones() throws Exception
  {
    // An empty clause with a null vElementos lists every row in the table, in the order set by the
    // orden* methods.
    return listaControlOperacionesWhere("", null);
  }

  // Obtener una lista de todos los controlOperacioness de un banco concreto
  public Vector listaControlOperaciones(int iCodBancoInt) throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(new Integer(iCodBancoInt));
    
    return listaControlOperacionesWhere("WHERE COP.COD_BANCOINT = ? ", vElementos);
  }

  // Obtener una lista de todos los controlOperacioness de un banco y un canal concretos
  public Vector listaControlOperaciones(int iBancoInterno, int iCodCanal) throws Exception
  {
    Vector vElementos = new Vector();
    
    vElementos.addElement(new Integer(iBancoInterno));
    vElementos.addElement(new Integer(iCodCanal));
    
    String sWhere = "WHERE COP.COD_BANCOINT = ? AND COP.COD_CANALDI = ? ";
    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Obtener una lista de todos los controlOperacioness con un código de proceso concreto
  public Vector listaControlOperaciones(String sCodProcesoi) throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(sCodProcesoi);
    return listaControlOperacionesWhere("WHERE COP.COD_PROCESO2 = ? ", vElementos);
  }

  // Obtener una lista de todos los controlOperacioness con un código de proceso concreto
  public Vector listaControlOperaciones(String sCodProcesoi, int iCodBancoint) throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(sCodProcesoi);
    vElementos.addElement(new Integer(iCodBancoint));
    return listaControlOperacionesWhere("WHERE COP.COD_PROCESO2 = ? AND COP.COD_BANCOINT = ? ", vElementos);
  }

  // Obtener una lista de todos los controlOperacioness con un código de proceso concreto
  public Vector listaControlOperaciones(String sCodProcesoi, int iCodBancoint, String sCodSubProceso) throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(sCodProcesoi);
    vElementos.addElement(new Integer(iCodBancoint));
    vElementos.addElement(sCodSubProceso);
    
    String sWhere = "WHERE COP.COD_PROCESO2 = ? AND COP.COD_BANCOINT = ? AND COP.COD_SUBPROCE = ? ";
    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Obtener una lista de todos los controlOperacioness con un código de proceso concreto
  public Vector listaControlOperaciones(String sCodProcesoi, int iCodBancoint,
                                        String sCodSubProceso, Timestamp TimProceso) throws Exception
  {
    Vector vElementos = new Vector();
    
    vElementos.addElement(sCodProcesoi);
    vElementos.addElement(new Integer(iCodBancoint));
    vElementos.addElement(sCodSubProceso);
    vElementos.addElement(TimProceso);
    
    // Here TIM_PROCESO must match exactly, to the stored precision, unlike the day-range
    // overloads.
    return listaControlOperacionesWhere(" WHERE COP.COD_PROCESO2 = ? AND COP.COD_BANCOINT = ? " +
                                         "AND COP.COD_SUBPROCE = ? AND COP.TIM_PROCESO = ? ", vElementos);
  }

  // Obtener una lista de todos los controlOperacioness con un código de proceso y un código de subproceso concretos
  public Vector listaControlOperaciones(String codProceso, String codSubProceso) throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(codProceso);
    vElementos.addElement(codSubProceso);

    String sWhere = "WHERE COP.COD_PROCESO2 = ? AND COP.COD_SUBPROCE = ? ";
    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Obtener una lista de todos los controlOperacioness del timestamp dado
  public Vector listaControlOperaciones(Timestamp fecha) throws Exception
  {
    // The same timestamp is both start and end. The result covers fecha's time of day through the
    // end of that day.
    return listaControlOperaciones(fecha, fecha);
  }

  // Obtener una lista de todos los controlOperacioness del timestamp y código de proceso dados
  public Vector listaControlOperaciones(Timestamp fecha, String codProceso) throws Exception
  {
    return listaControlOperaciones(fecha, fecha, codProceso);
  }

  // Obtener una lista de todos los controlOperacioness del timestamp, código de proceso y código de subproceso dados
  public Vector listaControlOperaciones(Timestamp fecha, String codProceso, String codSubProceso) throws Exception
  {
    Timestamp tsIni = null;
    Timestamp tsFin = null;
    Vector vElementos = new Vector();
    String sWhere = "";

    // The range starts at fecha's exact time, not at midnight, so rows stamped earlier that same
    // day are left out. For example, a fecha of 10:30:00 covers 10:30:00 to 23:59:59 of that day.
    tsIni = fecha;

    // Obtener el último instante del día
    GregorianCalendar c = new GregorianCalendar();
    
    // Hour, minute and second are set to 23:59:59 and the fraction of the second to its maximum,
    // so the upper bound is the last instant of fecha's day. The day boundary
    // follows the JVM default time zone.
    c.setTime(new java.sql.Date(fecha.getTime()));
    c.set(c.HOUR_OF_DAY, 23);
    c.set(c.MINUTE, 59);
    c.set(c.SECOND, 59);
    
    tsFin = new Timestamp(c.getTime().getTime());
    tsFin.setNanos(999999999);

    vElementos.addElement(tsIni);
    // tsFin is built after tsIni, and the elements follow the BETWEEN ? AND ? order of sWhere.
    vElementos.addElement(tsFin);
    vElementos.addElement(codProceso);
    vElementos.addElement(codSubProceso);

    sWhere = "WHERE COP.TIM_PROCESO BETWEEN ? AND ? AND COP.COD_PROCESO2 = ? " +
             "AND COP.COD_SUBPROCE = ? ";

    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Obtener una lista de todos los controlOperacioness desde-hasta dados
  public Vector listaControlOperaciones(Timestamp fDesde, Timestamp fHasta) throws Exception
  {
    Timestamp tsIni = null;
    Timestamp tsFin = null;
    Vector vElementos = new Vector();

    tsIni = fDesde;

    // Obtener el último instante del día
    GregorianCalendar c = new GregorianCalendar();
    
    // tsFin is set to the last instant of fHasta's day in the same way, and BETWEEN includes both
    // ends.
    c.setTime(new java.sql.Date(fHasta.getTime()));
    c.set(c.HOUR_OF_DAY, 23);
    c.set(c.MINUTE, 59);
    c.set(c.SECOND, 59);

    tsFin = new Timestamp(c.getTime().getTime());
    tsFin.setNanos(999999999);
    
    vElementos.addElement(tsIni);
    vElementos.addElement(tsFin);

    return listaControlOperacionesWhere("WHERE COP.TIM_PROCESO BETWEEN ? AND ? ", vElementos);
  }

  // Obtener una lista de todos los controlOperacioness de desde-hasta y código de proceso dados
  public Vector listaControlOperaciones(Timestamp fDesde, Timestamp fHasta, String codProceso) throws Exception
  {
    Timestamp tsIni = null;
    Timestamp tsFin = null;
    Vector vElementos = new Vector();
    String sWhere = "";

    tsIni = fDesde;

    // Obtener el último instante del día
    GregorianCalendar c = new GregorianCalendar();
    
    c.setTime(new java.sql.Date(fHasta.getTime()));
    c.set(c.HOUR_OF_DAY, 23);
    c.set(c.MINUTE, 59);
    c.set(c.SECOND, 59);

    tsFin = new Timestamp(c.getTime().getTime());
    tsFin.setNanos(999999999);
    
    vElementos.addElement(tsIni);
    vElementos.addElement(tsFin);
    // This value binds to the COD_PROCESO2 mark, the third ? in sWhere.
    vElementos.addElement(codProceso);

    sWhere = "WHERE COP.TIM_PROCESO BETWEEN ? AND ? AND COP.COD_PROCESO2 = ? ";

    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Obtener una lista de todos los controlOperacioness de desde-hasta, proceso y subproceso dados
  public Vector listaControlOperaciones(Timestamp fDesde, Timestamp fHasta, String codProceso, String codSubProceso) throws Exception
  {
    Timestamp tsIni = null;
    Timestamp tsFin = null;
    Vector vElementos = new Vector();

    tsIni = fDesde;

    // Obtener el último instante del día
    GregorianCalendar c = new GregorianCalendar();
    
    c.setTime(new java.sql.Date(fHasta.getTime()));
    c.set(c.HOUR_OF_DAY, 23);
    c.set(c.MINUTE, 59);
    c.set(c.SECOND, 59);

    tsFin = new Timestamp(c.getTime().getTime());
    tsFin.setNanos(999999999);
    
    vElementos.addElement(tsIni);
    vElementos.addElement(tsFin);
    vElementos.addElement(codProceso);
    // The subprocess code binds to the fourth ? mark, COD_SUBPROCE.
    vElementos.addElement(codSubProceso);

    String sWhere = "WHERE COP.TIM_PROCESO BETWEEN ? AND ? AND COP.COD_PROCESO2 = ? " +
                    "AND COP.COD_SUBPROCE = ? ";

    return listaControlOperacionesWhere(sWhere, vElementos);
  }

  // Método privado para listar los controlOperacioness con la cláusula "WHERE"
  private Vector listaControlOperacionesWhere(String sWhere, Vector vElementos) throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    Vector vResult = new Vector();
    SQLException Error = null;

    String query = "SELECT COP.COD_PROCESO2, COP.COD_BANCOINT, COP.COD_SUBPROCE, COP.DES_PROCES, ";
    query += "COP.TIM_PROCESO, COP.QTY_REGREADE, COP.QTY_REGSKIPP, COP.QTY_REGINSER, COP.QTY_REGUPDAT, ";
    query += "COP.QTY_REGREJEC, COP.QTY_REGCOMMI, COP.QTY_REGLOADE, COP.QTY_REGDELET, COP.FEC_FICHERO, ";
    // The ORDER BY clause comes from getOrderBy() and follows sWhere. It is whatever the orden*
    // methods last set on this instance, so it applies to every later list call.
    query += "COP.COD_CANALDI FROM BDCT.TBDCTCOP COP " + sWhere + getOrderBy();
    try
    {
      crearConexionBD();

      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();

      if ( rs != null )
      {
        while (rs.next())
        {
          // Each row becomes a new, independent ControlOperaciones. Fields with no column here
          // keep their defaults.
          ControlOperaciones cO = new ControlOperaciones();
          cO.setSCodigoProceso (rs.getString("COD_PROCESO2"));
          cO.setIBancoInterno (rs.getInt("COD_BANCOINT"));
          cO.setSCodigoSubproceso (rs.getString("COD_SUBPROCE"));
          cO.setSDesProceso (rs.getString("DES_PROCES"));
          cO.setDTimestampProceso (rs.getTimestamp("TIM_PROCESO"));
          
          // Counts are read as BigDecimal so that a NULL column can be told apart. A NULL skips
          // the setter and leaves the count at 0.0.
          BigDecimal bd = rs.getBigDecimal("QTY_REGREADE");
          if (bd != null)
            cO.setNNumeroRegistrosLeidos (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGSKIPP");
          if (bd != null)
            cO.setNNumeroRegistrosNoProcesados (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGINSER");
          if (bd != null)
            cO.setNNumeroRegistrosInsertados (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGUPDAT");
          if (bd != null)
           cO.setNNumeroRegistrosActualizados (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGREJEC");
          if (bd != null)
            cO.setNNumeroRegistrosRechazados (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGCOMMI");
          if (bd != null)
            cO.setNNumeroRegistrosCommit (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGLOADE");
          if (bd != null)
            cO.setNNumeroRegistrosCargados (bd.doubleValue());
          bd = rs.getBigDecimal("QTY_REGDELET");
          if (bd != null)
            cO.setNNumeroRegistrosBorrados (bd.doubleValue());
  
          cO.setDFechaCreacionFichero (rs.getString("FEC_FICHERO"));
          // JDBC getInt returns 0 for SQL NULL, so a row with a null COD_CANALDI comes back with
          // channel 0, not the field default of 23. COD_BANCOINT behaves the same way.
          cO.setICodCanal(rs.getInt("COD_CANALDI"));
          // Each returned object receives this instance's getControlServicio(), so it can run its
          // own queries.
          cO.setControlServicio (getControlServicio());

          vResult.addElement (cO);
        }

        // Inside the if, an empty result set returns an empty Vector. The return after the finally
        // block covers a null rs, also with an empty Vector.
        return vResult;
      }
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaControlOperacionesWhere()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( rs != null ) rs.close();
      if ( stm != null ) stm.close();
      destruirConexionBD();
    }

    return vResult;
  }

  // Obtener una lista de todos los procesos (únicos)
  public Vector listaProcesosUnicos() throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    Vector vResult = new Vector();
    SQLException Error = null;
    
    // Only sCodigoProceso is filled in each result. Counts stay 0.0 and the channel stays 23.
    String query = "SELECT DISTINCT COD_PROCESO2 FROM BDCT.TBDCTCOP";
    
    try
    {
      crearConexionBD();

      stm = getStatement(query);
      rs = stm.executeQuery();

      if ( rs != null )
      {
        while (rs.next())
        {
          ControlOperaciones cO = new ControlOperaciones();
          cO.setSCodigoProceso (rs.getString("COD_PROCESO2"));

          cO.setControlServicio (getControlServicio());
          vResult.addElement (cO);
        }

        return vResult;
      }
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaProcesosUnicos()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( rs != null ) rs.close();
      if ( stm != null ) stm.close();
      destruirConexionBD();
    }
    return vResult;
  }

  // Obtener una lista de todos los subprocesos dado un proceso
  public Vector listaSubprocesos(String proceso) throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    Vector vResult = new Vector();
    SQLException Error = null;
    
    // The process is fixed by the WHERE clause, so DISTINCT over both columns gives one entry per
    // subprocess.
    String query = "SELECT DISTINCT COP.COD_SUBPROCE, COP.COD_PROCESO2 FROM BDCT.TBDCTCOP COP " +
                   "WHERE COP.COD_PROCESO2 = ? ";
    
    try
    {
      crearConexionBD();

      stm = getStatement(query);
      stm.setString(1,proceso);
      rs = stm.executeQuery();

      // A null rs skips the loop and falls through to return an empty Vector.
      if ( rs != null )
      {
        while (rs.next())
        {
          ControlOperaciones cO = new ControlOperaciones();
          cO.setSCodigoProceso (rs.getString("COD_PROCESO2"));
          cO.setSCodigoSubproceso (rs.getString("COD_SUBPROCE"));

          cO.setControlServicio (getControlServicio());
          vResult.addElement (cO);
        }

        return vResult;
      }
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16, this.getClass().getName() + " :: listaSubProcesos()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if ( rs != null ) rs.close();
      if ( stm != null ) stm.close();
      destruirConexionBD();
    }
    return vResult;
  }

    // Método para ordenar por código de banco interno
  public void ordenBancoInterno(char tipoOrden)
  {
    // tipoOrden is passed unchanged to setOrderBy, and the choice lasts until the next orden*
    // call.
    setOrderBy("COP.COD_BANCOINT", tipoOrden);
  }

  // Método para ordenar por momento de ejecución
  public void ordenMomentoEjecucion(char tipoOrden)
  {
    setOrderBy("COP.TIM_PROCESO", tipoOrden);
  }

  // Método para ordenar por código de proceso
  public void ordenProceso(char tipoOrden)
  {
    setOrderBy("COP.COD_PROCESO2", tipoOrden);
  }
  
  // Método para ordenar por código de subproceso
  public void ordenSubproceso(char tipoOrden)
  {
    setOrderBy("COP.COD_SUBPROCE", tipoOrden);
  }
  
  // Asignar el dFechaCreacionFichero
  public void setDFechaCreacionFichero(String newDFechaCreacionFichero)
  {
    // The value is stored as given, with no format check. The count queries compare it as text.
    dFechaCreacionFichero = newDFechaCreacionFichero;
  }

  // Asignar el tmTimestampProceso
  public void setDTimestampProceso(Timestamp newtmTimestampProceso)
  {
    tmTimestampProceso = newtmTimestampProceso;
  }

  // Asignar el iBancoInterno
  public void setIBancoInterno (int newIBancoInterno)
  {
    iBancoInterno = newIBancoInterno;
  }

  // Asignar el iCodCanal
  public void setICodCanal (int newICodCanal)
  {
    // Overrides the default of 23 for the next insert.
    iCodCanal = newICodCanal;
  }

  // Asignar el nNumeroRegistrosActualizados
  public void setNNumeroRegistrosActualizados (double newNNumeroRegistrosActualizados)
  {
    nNumeroRegistrosActualizados = newNNumeroRegistrosActualizados;
  }

  // Asignar el nNumeroRegistrosBorrados
  public void setNNumeroRegistrosBorrados (double newNNumeroRegistrosBorrados)
  {
    nNumeroRegistrosBorrados = newNNumeroRegistrosBorrados;
  }

  // Asignar el nNumeroRegistrosCargados
  public void setNNumeroRegistrosCargados (double newNNumeroRegistrosCargados)
  {
    nNumeroRegistrosCargados = newNNumeroRegistrosCargados;
  }

  // Asignar el nNumeroRegistrosCommit
  public void setNNumeroRegistrosCommit (double newNNumeroRegistrosCommit)
  {
    nNumeroRegistrosCommit = newNNumeroRegistrosCommit;
  }

  // Asignar el nNumeroRegistrosInsertados
  public void setNNumeroRegistrosInsertados (double newNNumeroRegistrosInsertados)
  {
    nNumeroRegistrosInsertados = newNNumeroRegistrosInsertados;
  }

  // Asignar el nNumeroRegistrosLeidos
  public void setNNumeroRegistrosLeidos (double newNNumeroRegistrosLeidos)
  {
    nNumeroRegistrosLeidos = newNNumeroRegistrosLeidos;
  }

  // Asignar el nNumeroRegistrosNoProcesados
  public void setNNumeroRegistrosNoProcesados (double newNNumeroRegistrosNoProcesados)
  {
    nNumeroRegistrosNoProcesados = newNNumeroRegistrosNoProcesados;
  }

  // Asignar el nNumeroRegistrosRechazados
  public void setNNumeroRegistrosRechazados (double newNNumeroRegistrosRechazados)
  {
    nNumeroRegistrosRechazados = newNNumeroRegistrosRechazados;
  }

  // Asignar el sCodigoProceso
  public void setSCodigoProceso (String newSCodigoProceso)
  {
    sCodigoProceso = newSCodigoProceso;
  }

  // Asignar el sCodigoSubproceso
  public void setSCodigoSubproceso (String newSCodigoSubproceso)
  {
    sCodigoSubproceso = newSCodigoSubproceso;
  }

  // Asignar el sDesProceso
  public void setSDesProceso (String newSDesProceso)
  {
    sDesProceso = newSDesProceso;
  }
}
