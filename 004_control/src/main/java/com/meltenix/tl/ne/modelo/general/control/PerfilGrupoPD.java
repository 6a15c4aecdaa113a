/*
 * Stores and reads rows of table BDCT.TBDCTPDP, with each instance also acting as a bean that
 * holds one row's values. Insert and update take their values from the instance's fields, so
 * callers must set those first; delete and list take their key values as arguments instead. Each
 * database method opens a connection with crearConexionBD, binds its parameters, runs the
 * statement, and in finally writes the statement to the journal, closes the statement and releases
 * the connection. Listing builds one new instance per row, and both the bDescripcion flag and the
 * ORDER BY set through the orden methods shape the SELECT it runs.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class PerfilGrupoPD extends BDFVServicio {
    private String sDesGrupoPD;
    private int iCodBancoInt;
    private int iCodGrupoPresentacion;
    private String sCodPerfil;
    private String sCodPerfil2;

    private String sDesBancoInt;
    private String sDesGrupoPresentacion;

    /**
     * When true, list queries join the lookup tables and fill sDesBancoInt and
     * sDesGrupoPresentacion on each result; when false those stay null.
     */
    private boolean bDescripcion = false;
    private String DF_VERSION = "1.4";

//------------------------------------------------------
// MÃ©todos relacionados con tareas de acceso a la Base de Datos.
//------------------------------------------------------

  public int altaPerfilGrupoPD()
    throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    SQLException Error = null;

    // AUD_FMODIFIC comes from the database's CURRENT DATE, so only six values are bound, and the
    // sixth is the audit user returned by getUsuarioBD.
    String query = "INSERT INTO BDCT.TBDCTPDP " +
                   "(DES_GRUPPD, COD_BANCOINT, COD_GRUPRESE, COD_CPERFIL, COD_CPERFIL2, AUD_FMODIFIC, AUD_USUARIO) " +
                   "VALUES (?, ?, ?, ?, ?, CURRENT DATE, ?)";

    try
    {
      crearConexionBD();
      stm = getStatement(query);
      stm.setString(1, sDesGrupoPD);
      stm.setInt(2, iCodBancoInt);
      stm.setInt(3, iCodGrupoPresentacion);
      stm.setString(4, sCodPerfil);
      stm.setString(5, sCodPerfil2);
      stm.setString(6,getUsuarioBD());
      return stm.executeUpdate();
    }
    catch (SQLException ex)
    {
      // The exception is kept so that finally can pass it to escribirDiario, journaling the failed
      // statement with its error; it stays null on success.
      Error = ex;
      throw getException("S_BD", ex, 16,getClass().getName()+" :: altaPerfilGrupoPD()");
    }
    finally
    {
      // This runs after both success and failure, and the connection is released only after the
      // statement is journaled and closed.
      escribirDiario(getSentenciaSQL(stm), Error);
      if (stm != null)
      {
        stm.close();
      }
      destruirConexionBD();
    }
  }

  /**
   * Deletes every row with this description, whatever its presentation group, and returns how many
   * rows went.
   */
  public int bajaPerfilGrupoPD(String sDesGrupoPD)
    throws Exception
  {
    String sWhere = " WHERE DES_GRUPPD = ? ";
    Vector vElementos = new Vector();
    vElementos.addElement(sDesGrupoPD);
    return bajaPerfilGrupoPDWhere(sWhere, vElementos);
  }

  public int bajaPerfilGrupoPD(String sDesGrupoPD, int iCodGruprese)
    throws Exception
  {
    String sWhere = " WHERE DES_GRUPPD = ? AND COD_GRUPRESE = ? ";
    Vector vElementos = new Vector();
    vElementos.addElement(sDesGrupoPD);
    // The int is boxed because the parameters travel in a Vector that cargaStatement binds in
    // order, so the element order must match the order of the ? placeholders.
    vElementos.addElement(new Integer(iCodGruprese));

    return bajaPerfilGrupoPDWhere(sWhere, vElementos);
  }

  private int bajaPerfilGrupoPDWhere(String sWhere, Vector vElementos)
    throws Exception
  {
    PreparedStatement stm = null;
    SQLException Error = null;
  
    // Only the fixed condition text is concatenated here; the key values reach the database as
    // bound parameters.
    String query = "DELETE FROM BDCT.TBDCTPDP " + sWhere;

    try
    {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      return stm.executeUpdate();
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16,getClass().getName()+" :: bajaPerfilGrupoPDWhere()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if (stm != null)
      {
        stm.close();
      }
      destruirConexionBD();
    }
  }



  /**
   * Matches on DES_GRUPPD and COD_GRUPRESE taken from the fields, which appear only in the WHERE
   * clause, so this method cannot change them; it returns 0 when no row has that pair.
   */
  public int modiPerfilGrupoPDGlobal()
    throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    SQLException Error = null;

    String query = "UPDATE BDCT.TBDCTPDP " +
                   "SET COD_BANCOINT = ?, COD_CPERFIL = ?, COD_CPERFIL2 = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? " +
                   "WHERE DES_GRUPPD = ? AND COD_GRUPRESE = ? ";
    try
    {
      crearConexionBD();
      stm = getStatement(query);
      stm.setInt(1, iCodBancoInt);
      stm.setString(2, sCodPerfil);
      stm.setString(3, sCodPerfil2);
      stm.setString(4,getUsuarioBD());
      stm.setString(5, sDesGrupoPD);
      stm.setInt(6, iCodGrupoPresentacion);
      return stm.executeUpdate();
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16,getClass().getName()+" :: modiPerfilGrupoPDGlobal()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if (stm != null)
      {
        stm.close();
      }
      destruirConexionBD();
    }
  }


  public Vector listaPerfilGrupoPD()
    throws Exception
  {
    // An empty condition and no parameters make the query return the whole table in the current
    // order.
    return listaPerfilGrupoPDWhere("",null);
  }

  public Vector listaPerfilGrupoPD(String sDesGRupoPD)
    throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(sDesGRupoPD);
    return listaPerfilGrupoPDWhere(" WHERE PDP.DES_GRUPPD = ? ",vElementos);
  }

  public Vector listaPerfilGrupoPD(String sDesGrupoPD, int iCodGrupoPresentacion)
    throws Exception
  {
    String sWhere = " WHERE PDP.DES_GRUPPD = ? AND PDP.COD_GRUPRESE = ? ";
    Vector vElementos = new Vector();
    vElementos.addElement(sDesGrupoPD);
    vElementos.addElement(new Integer(iCodGrupoPresentacion));

    return listaPerfilGrupoPDWhere(sWhere, vElementos);
  }

  /**
   * Filters only by presentation group code, so rows of every description in that group are
   * returned.
   */
  public Vector listaPerfilGrupoPD(int iCodGrupoPresentacion)
    throws Exception
  {
    Vector vElementos = new Vector();
    vElementos.addElement(new Integer(iCodGrupoPresentacion));
    return listaPerfilGrupoPDWhere(" WHERE PDP.COD_GRUPRESE = ? ",vElementos);
  }

  private Vector listaPerfilGrupoPDWhere(String sWhere, Vector vElementos)
    throws Exception
  {
    PreparedStatement stm = null;
    ResultSet rs = null;
    Vector vResult = new Vector();
    String query;
    SQLException Error = null;

    // The LEFT JOINs keep rows whose bank or group code has no match in the lookup tables, and
    // those descriptions come back null. getOrderBy is appended after the WHERE, so a column
    // chosen with an orden method must exist in whichever query is built.
    if (bDescripcion)
      query = "SELECT PDP.DES_GRUPPD, PDP.COD_BANCOINT, PDP.COD_GRUPRESE, ICD.DES_BANCOINT, GPR.DES_GRUPRESE, "+
              "PDP.COD_CPERFIL, PDP.COD_CPERFIL2 "+
              "FROM BDCT.TBDCTPDP PDP LEFT JOIN BDME.TBDMEGPR GPR ON PDP.COD_GRUPRESE = GPR.COD_GRUPRESE "+
              "LEFT JOIN BDBD.TBDBDICD ICD ON PDP.COD_BANCOINT = ICD.COD_BANCOINT" + sWhere + getOrderBy();
    else
      query = "SELECT PDP.DES_GRUPPD, PDP.COD_BANCOINT, PDP.COD_GRUPRESE, PDP.COD_CPERFIL, PDP.COD_CPERFIL2 "+
              "FROM BDCT.TBDCTPDP PDP" + sWhere + getOrderBy();
    try
    {
      crearConexionBD();
      stm = cargaStatement(query, vElementos);
      rs = stm.executeQuery();
      // The return inside try still runs finally, so the result set, statement and connection are
      // closed before the vector reaches the caller.
      if (rs != null)
      {
        while (rs.next())
        {
          // Each row becomes a new instance that shares this one's control service, so a result
          // can run its own database methods; its own bDescripcion stays false.
          PerfilGrupoPD pgpd = new PerfilGrupoPD();
          pgpd.setCodPerfil(rs.getString("COD_CPERFIL"));
          pgpd.setCodGrupoPresentacion(rs.getInt("COD_GRUPRESE"));
          pgpd.setDesGrupoPD(rs.getString("DES_GRUPPD"));
          pgpd.setCodBancoInt(rs.getInt("COD_BANCOINT"));
          pgpd.setCodPerfil2(rs.getString("COD_CPERFIL2"));
          pgpd.setControlServicio(getControlServicio());

          // Read only for the join query, because the plain SELECT has no description columns.
          if (bDescripcion)
            {
              pgpd.setDesBancoInt(rs.getString("DES_BANCOINT"));
              pgpd.setDesGrupoPresentacion(rs.getString("DES_GRUPRESE"));
            }
          vResult.addElement(pgpd);
        }
        return vResult;
      }
    }
    catch (SQLException ex)
    {
      Error = ex;
      throw getException("S_BD", ex, 16,getClass().getName()+":: listaPerfilGrupoPDWhere()");
    }
    finally
    {
      escribirDiario(getSentenciaSQL(stm), Error);
      if (rs != null)
      {
        rs.close();
      }
      if (stm != null)
      {
        stm.close();
      }
      destruirConexionBD();
    }
    // Reached only when rs is null, in which case an empty vector is returned.
    return vResult;
  }

  public String getVersion()
  {
    return DF_VERSION;
  }
  
  /**
   * Sets the ORDER BY used by later list calls; tipoOrden is passed unchanged to setOrderBy.
   */
  public void ordenCodBancoInterno (char tipoOrden)
  {
    setOrderBy("COD_BANCOINT",tipoOrden);
  }
  
  public void ordenDesGrupoPD (char tipoOrden)
  {
    // Qualified with PDP because the description query joins other tables.
    setOrderBy("PDP.DES_GRUPPD",tipoOrden);
  }
  
  public void ordenPerfil1 (char tipoOrden)
  {
    setOrderBy("COD_CPERFIL",tipoOrden);
  }
  
  public void ordenPerfil2 (char tipoOrden)
  {
    setOrderBy("COD_CPERFIL2",tipoOrden);
  }  
  
  //------------------------------------------------------
// Getters y setters para las propiedades del Bean
//------------------------------------------------------
  
  public int getCodBancoInt()
  {
    return iCodBancoInt;
  }

  public int getCodGrupoPresentacion()
  {
    return iCodGrupoPresentacion;
  }

  public String getCodPerfil()
  {
    return sCodPerfil;
  }
     
  public String getCodPerfil2()
  {
    return sCodPerfil2;
  }
  
  public String getDesBancoInt()
  {
    return sDesBancoInt;
  }
  
  public String getDesGrupoPD()
  {
    return sDesGrupoPD;
  }  
    
  public String getDesGrupoPresentacion()
  {
    return sDesGrupoPresentacion;
  }
  
  public boolean isDescripcion()
  {
    return bDescripcion;
  }  
  
  public void setCodBancoInt(int newCodBancoInt)
  {
    iCodBancoInt = newCodBancoInt;
  }
  
  public void setCodGrupoPresentacion(int newCodGrupoPresentacion)
  {
    iCodGrupoPresentacion = newCodGrupoPresentacion;
  }
  
  public void setCodPerfil(String newCodPerfil)
  {
    sCodPerfil = newCodPerfil;
  }
  
  public void setCodPerfil2(String newCodPerfil2)
  {
    sCodPerfil2 = newCodPerfil2;
  }    
  
  /**
   * Private because descriptions are filled only from a joined list query, never by callers.
   */
  private void setDesBancoInt(String newDesBancoInt)
  {
    sDesBancoInt = newDesBancoInt;
  }
  
  /**
   * Must be set before a list call for that call to fetch descriptions.
   */
  public void setDescripcion(boolean newDescripcion)
  {
    bDescripcion = newDescripcion;
  }
  
  public void setDesGrupoPD(String newDesGrupoPD)
  {
    sDesGrupoPD = newDesGrupoPD;
  }
  
  private void setDesGrupoPresentacion(String newDesGrupoPresentacion)
  {
    sDesGrupoPresentacion = newDesGrupoPresentacion;
  }
  
}
