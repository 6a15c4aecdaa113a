package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * CLASE SOPORTE QUE HACE EL ACCESO A LA TABLA TBDERCOD
 */
public class GestionExcepcionesFuncionalidad extends BDFVServicio
 {
    //--------------- Variables globales ------------
    private final static String DF_VERSION="4.0";
    
    /**
     * Each instance holds one TBDERCOD row. This field, sCod_Errtipo and iQnu_Secuen form the key
     * used by the delete and the update. Every database method opens its own connection and
     * releases it in finally.
     */
    private String sCod_Errfunc;

    private String sCod_Errtipo;

    private int iQnu_Secuen;

    /**
     * This is the only data column, besides the audit columns, that
     * modiGestionExcepcionesFuncionalidadGlobal changes.
     */
    private int iCod_Severid;

    /**
     * Getter del atributo sCod_Errfunc
     * Clave de p치gina:*/
    public String getCod_Errfunc(){
        return this.sCod_Errfunc;
    }
    /**
     * Getter del atributo sCod_Errtipo
     * C칩digo de error*/
    public String getCod_Errtipo(){
        return this.sCod_Errtipo;
    }
    /**
     * Getter del atributo iCod_Severid
     * Tipo severidad*/
    public int getCod_Severid(){
        return this.iCod_Severid;
    }
    /**
     * Getter del atributo iQnu_Secuen
     * N칰mero de secuencia*/
    public int getQnu_Secuen(){
        return this.iQnu_Secuen;
    }
    public String getVersion()
    {
        return DF_VERSION;
    }
    /**
     * Setter del atributo sCod_Errfunc
     * Clave de p치gina:*/
    public void setCod_Errfunc(String newCod_Errfunc)
    {
        this.sCod_Errfunc = newCod_Errfunc;
    }
    /**
     * Setter del atributo sCod_Errtipo
     * C칩digo de error*/
    public void setCod_Errtipo(String newCod_Errtipo)
    {
        this.sCod_Errtipo = newCod_Errtipo;
    }
    /**
     * Setter del atributo iCod_Severid
     * Tipo severidad*/
    public void setCod_Severid(int newCod_Severid)
    {
        this.iCod_Severid = newCod_Severid;
    }
    /** 
     * Setter del atributo iQnu_Secuen
     * N칰mero de secuencia*/
    public void setQnu_Secuen(int newQnu_Secuen)
    {
        this.iQnu_Secuen = newQnu_Secuen;
    }    /**
     * Da de alta GestionExcepcionesFuncionalidad.
     * @return                           numero de registros insertados.  
     * @exception Exception              Excepci狁 en ejecuci狁.
     */
    public int altaGestionExcepcionesFuncionalidad() throws Exception
    {
        PreparedStatement stm = null;        
        java.sql.SQLException Error = null;
        // The set calls below must follow this column list. All four fields must be set before the
        // call, and the result is the number of rows inserted.
        String query = "INSERT INTO BDER.TBDERCOD (COD_ERRFUNC, COD_ERRTIPO, QNU_SECUEN, COD_SEVERID) VALUES (?, ?, ?, ?)";
        try
        {  //Crear conexi칩n
            crearConexionBD();
            //Crear Statement
            stm= getStatement(query);
            //Cargar Valores
         
            stm.setString(1,sCod_Errfunc);
    
            stm.setString(2,sCod_Errtipo);
    
            stm.setInt(3,iQnu_Secuen);
    
            stm.setInt(4,iCod_Severid);
    
                return stm.executeUpdate();
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            // Only an SQLException is stored in Error and wrapped with the class and method name.
            // Any other exception passes through unwrapped and is logged with a null error.
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: altaGestionExcepcionesFuncionalidad()");
        }
        finally
        {
            // The SQL is logged before stm.close(), because getSentenciaSQL reads it from the
            // statement. Error is null on success, so the log records the outcome of the call.
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
    }
    /**
     * bajaGestionExcepcionesFuncionalidad.
     * @return                           numero de registros borrados.  
     * @exception Exception              Excepci狁 en ejecuci狁.
     */
    public int bajaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo,int iQnu_Secuen) throws Exception
    {
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
                vElementos.addElement(sCod_Errtipo);
                // Vector holds objects only, so the int is boxed. The element order must match the
                // placeholder order in sWhere.
                vElementos.addElement(new Integer(iQnu_Secuen));
            
                // All three key columns are matched. A null argument deletes nothing, since "=
                // NULL" is never true in SQL, and the result is 0 when no row matches.
                String sWhere = "WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND QNU_SECUEN = ? ";
        return bajaGestionExcepcionesFuncionalidadWhere(sWhere,vElementos);
    }
    /**
     * bajaGestionExcepcionesFuncionalidad.
     * @param sWhere                     Condiciones del borrado.
     * @return                           numero de registros borrados.  
     * @exception Exception              Excepci狁 en ejecuci狁.
     */
    private int bajaGestionExcepcionesFuncionalidadWhere(String sWhere,Vector vElementos) throws Exception
    {
        PreparedStatement stm = null;
        // sWhere is appended as given, while values travel in vElementos and are bound to its
        // placeholders in order.
        String query = "DELETE FROM BDER.TBDERCOD " + sWhere;
        java.sql.SQLException Error = null;
        try
        {
            //Crear conexi칩n
            crearConexionBD();
            //Crear Statement
            stm= cargaStatement(query,vElementos);
            return stm.executeUpdate();
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: bajaGestionExcepcionesFuncionalidadWhere()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
    }
     
    public Vector listaErrorFuncional() throws Exception
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        java.sql.SQLException Error = null;
        // The order here is fixed and ignores setOrderBy. DISTINCT yields one object per code, and
        // only COD_ERRFUNC is filled in; the other fields keep null or 0.
        String query = "SELECT DISTINCT COD_ERRFUNC FROM BDER.TBDERCOD ORDER BY COD_ERRFUNC";
        try
        {
            //Crear conexi칩n
            crearConexionBD();
            
            //Crear Statement
            stm= getStatement(query);
            //Ejecutar query
            rs = stm.executeQuery();
            //Si es valida la sentencia
            if (rs!=null)
            {
                //Si existen datos
                while (rs.next())
                {
                    //Cargar valores que se le pasan al objeto
                    GestionExcepcionesFuncionalidad aw = new GestionExcepcionesFuncionalidad();
                    aw.setCod_Errfunc(rs.getString("COD_ERRFUNC"));
            
                            // Each result shares this object's control service, so it can run its
                            // own database calls.
                            aw.setControlServicio(this.getControlServicio());
                     vResult.addElement(aw);
                }
                //---------------- Fin Recorrido --------------------
                return vResult;
            }
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: listaErrorFuncional()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
        // Reached only when rs is null. The caller then gets an empty Vector rather than null.
        return vResult;
    }
     
    public Vector listaErrorTipo() throws Exception
    {
            String strFwhere = "";
        return listaErrorTipoWhere(strFwhere,null);
    }
     
    public Vector listaErrorTipo(String sCodErrFunc) throws Exception
    {
        String strFwhere = " WHERE COD_ERRFUNC = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCodErrFunc);
        return listaErrorTipoWhere(strFwhere,vElementos);
    }
     
    public Vector listaErrorTipoWhere(String sWhere,Vector vElementos) throws Exception
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        java.sql.SQLException Error = null;
        // The ORDER BY from getOrderBy follows sWhere, so sWhere may hold only the WHERE part. An
        // empty sWhere with null vElementos selects every distinct COD_ERRTIPO.
        String query = "SELECT DISTINCT COD_ERRTIPO FROM BDER.TBDERCOD " + sWhere + this.getOrderBy();
        try
        {
            //Crear conexi칩n
            crearConexionBD();
            
            //Crear Statement
            stm= cargaStatement(query,vElementos);
            //Ejecutar query
            rs = stm.executeQuery();
            //Si es valida la sentencia
            if (rs!=null)
            {
                //Si existen datos
                while (rs.next())
                {
                    //Cargar valores que se le pasan al objeto
                    GestionExcepcionesFuncionalidad aw = new GestionExcepcionesFuncionalidad();
                        // Only COD_ERRTIPO is filled in; the other fields of each result keep null
                        // or 0.
                        aw.setCod_Errtipo(rs.getString("COD_ERRTIPO"));
            
                            aw.setControlServicio(this.getControlServicio());
                     vResult.addElement(aw);
                }
                //---------------- Fin Recorrido --------------------
                return vResult;
            }
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: listaErrorTipo()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
        return vResult;
    }
     
    public Vector listaGestionExcepcionesFuncionalidad() throws Exception
    {
        String strFwhere = "";
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,null);
    }
     
    public Vector listaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo) throws Exception
    {
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
                vElementos.addElement(sCod_Errtipo);
            
                // QNU_SECUEN is not in the condition, so every sequence for the pair is returned.
                String strFwhere = "WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? ";
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
     
    public Vector listaGestionExcepcionesFuncionalidadERRFUNC(String ERRFUNC) throws Exception
    {
        Vector vElementos = new Vector();
        vElementos.addElement(ERRFUNC);
        String strFwhere = "WHERE COD_ERRFUNC = ? ";
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
     
    public Vector listaGestionExcepcionesFuncionalidadERRTIPO(String ERRTIPO) throws Exception
    {
        Vector vElementos = new Vector();
        vElementos.addElement(ERRTIPO);
        String strFwhere = "WHERE COD_ERRTIPO = ? ";
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
     
    private Vector listaGestionExcepcionesFuncionalidadWhere(String sWhere,Vector vElementos) throws Exception
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        java.sql.SQLException Error = null;
        // Every column is loaded here, unlike the DISTINCT lists. Each result can therefore go
        // straight to modiGestionExcepcionesFuncionalidadGlobal.
        String query = "SELECT COD_ERRFUNC, COD_ERRTIPO, QNU_SECUEN, COD_SEVERID FROM BDER.TBDERCOD " + sWhere + this.getOrderBy();
        try
        {
            //Crear conexi칩n
            crearConexionBD();
            
            //Crear Statement
            stm= cargaStatement(query,vElementos);
            //Ejecutar query
            rs = stm.executeQuery();
            //Si es valida la sentencia
            if (rs!=null)
            {
                //Si existen datos
                while (rs.next())
                {
                    //Cargar valores que se le pasan al objeto
                    GestionExcepcionesFuncionalidad aw = new GestionExcepcionesFuncionalidad();
                    aw.setCod_Errfunc(rs.getString("COD_ERRFUNC"));
                    aw.setCod_Errtipo(rs.getString("COD_ERRTIPO"));
                    aw.setQnu_Secuen(rs.getInt("QNU_SECUEN"));
                    aw.setCod_Severid(rs.getInt("COD_SEVERID"));
            
                            aw.setControlServicio(this.getControlServicio());
                     vResult.addElement(aw);
                }
                //---------------- Fin Recorrido --------------------
                return vResult;
            }
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: listaGestionExcepcionesFuncionalidadWhere()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
        return vResult;
    }/*
     * Si se modifica el objeto GestionExcepcionesFuncionalidad.
     * Se modifican todos los campos que no sean clave primaria.
     * @exception Exception Excepcioón en ejecuciÔn.
     */
     
    public int modiGestionExcepcionesFuncionalidadGlobal () throws Exception
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        java.sql.SQLException Error = null;
        // The key columns come from this object's fields and are never updated; only the severity
        // and audit columns change. AUD_FMODIFIC is set by the database and AUD_USUARIO comes from
        // getUsuarioBD(). Returns 0 when no row has the key.
        String query =  "UPDATE BDER.TBDERCOD " +
				 "SET COD_SEVERID = ?, " +
				 "AUD_FMODIFIC = CURRENT DATE, " +
				 "AUD_USUARIO = ? " +
				 "WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND QNU_SECUEN = ?";
       try
        {
            //Crear conexi칩n
            crearConexionBD();
            //Crear Statement con la query
            stm = getStatement(query);
            //preparar
            stm.setInt(1,getCod_Severid());
            stm.setString(2,getUsuarioBD());
            stm.setString(3,getCod_Errfunc());
            stm.setString(4,getCod_Errtipo());
            stm.setInt(5,getQnu_Secuen());
            return stm.executeUpdate();
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: modiGestionExcepcionesFuncionalidadGlobal()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
    }
    /* Ordena por el campo COD_ERRFUNC.
     * @param cTipoOrden Tipo de orden.
     */
     
    public void ordenErrorFuncionalidad(char cTipoOrden)
    {
        // Stores the column that getOrderBy uses in later list calls on this object.
        // listaErrorFuncional does not use it.
        this.setOrderBy("COD_ERRFUNC",cTipoOrden);
    }/* Ordena por el campo COD_ERRTIPO.
     * @param cTipoOrden Tipo de orden.
     */
     
    public void ordenErrorTipo(char cTipoOrden)
    {
        this.setOrderBy("COD_ERRTIPO",cTipoOrden);
    }/* Ordena por el campo QNU_SECUEN.
     * @param cTipoOrden Tipo de orden.
     */
     
    public void ordenSecuencia(char cTipoOrden)
    {
        this.setOrderBy("QNU_SECUEN",cTipoOrden);
    }
}


/* Fin de clase */
