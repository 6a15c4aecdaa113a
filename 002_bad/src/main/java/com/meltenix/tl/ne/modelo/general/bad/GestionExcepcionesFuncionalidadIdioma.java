/*
 * Reads and writes rows of the BDER.TBDERMSG table, one instance per row, keyed by COD_ERRFUNC,
 * COD_ERRTIPO, QNU_SECUEN and COD_IDIOMA1 in the delete and update statements. Insert and update
 * take their values from this object's fields, while the delete and list methods take them as
 * arguments. Each public delete or list variant only builds a WHERE text and an ordered parameter
 * Vector, then hands both to a private worker that runs the statement. Every database method opens
 * its own connection with crearConexionBD and, in its finally block, logs the statement with
 * escribirDiario, closes it and calls destruirConexionBD, so no connection is kept between calls.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * CLASE SOPORTE QUE HACE EL ACCESO A LA TABLA TBDERMSG
 */
public class GestionExcepcionesFuncionalidadIdioma extends BDFVServicio
 {
    //--------------- Variables globales ------------
    private final static String DF_VERSION="4.0";
    
    /**
     * Together with sCod_Errtipo, iQnu_Secuen and sCod_Idioma this forms the key that the update
     * statement matches.
     */
    private String sCod_Errfunc;

    private String sCod_Errtipo;

    private int iQnu_Secuen;

    /**
     * Stored in and read from column COD_IDIOMA1.
     */
    private String sCod_Idioma;

    /**
     * Stored in and read from column DES_DESCRAPL.
     */
    private String sDes_Descrip;

    /**
     * Stored in column DES_USUARIO2; it is separate from AUD_USUARIO, which insert and update fill
     * from getUsuarioBD() instead.
     */
    private String sDes_Usuario;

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
     * Getter del atributo sCod_Idioma
     * C칩digo de idioma*/
    public String getCod_Idioma(){
        return this.sCod_Idioma;
    }
    public String getDes_Descrip(){
        return this.sDes_Descrip;
    }
    public String getDes_Usuario(){
        return this.sDes_Usuario;
    }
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
     * Setter del atributo sCod_Idioma
     * C칩digo de idioma*/
    public void setCod_Idioma(String newCod_Idioma)
    {
        this.sCod_Idioma = newCod_Idioma;
    }
    public void setDes_Descrip(String newDes_Descrip)
    {
        this.sDes_Descrip = newDes_Descrip;
    }
    public void setDes_Usuario(String newDes_Usuario)
    {
        this.sDes_Usuario = newDes_Usuario;
    }
    /** 
     * Setter del atributo iQnu_Secuen
     * N칰mero de secuencia*/
    public void setQnu_Secuen(int newQnu_Secuen)
    {
        this.iQnu_Secuen = newQnu_Secuen;
    }
    /**
     * Inserts one row from the current field values and returns the update count; AUD_FMODIFIC
     * comes from the database's CURRENT DATE, so only seven placeholders are bound. Unset String
     * fields are passed to setString as null, and iQnu_Secuen defaults to 0.
     */
    public int altaGestionExcepcionesFuncionalidad() throws Exception
    {
        PreparedStatement stm = null;        
        ResultSet rs = null;
        java.sql.SQLException Error = null;
		String query = "INSERT INTO BDER.TBDERMSG (COD_ERRFUNC, COD_ERRTIPO, QNU_SECUEN, COD_IDIOMA1, DES_DESCRAPL, DES_USUARIO2, AUD_FMODIFIC, AUD_USUARIO) " +
				 "VALUES (?, ?, ?, ?, ?, ?, CURRENT DATE, ?)";
        try
        {  //Crear conexi칩n
            crearConexionBD();
            //Crear Statement
            stm= getStatement(query);

            stm.setString(1,sCod_Errfunc);
            stm.setString(2,sCod_Errtipo);
            stm.setInt(3,iQnu_Secuen);
            stm.setString(4,sCod_Idioma);
            stm.setString(5,sDes_Descrip);
            stm.setString(6,sDes_Usuario);
            // The seventh placeholder is AUD_USUARIO, filled from the inherited getUsuarioBD()
            // rather than from sDes_Usuario.
            stm.setString(7,getUsuarioBD());
    
            return stm.executeUpdate();
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            // Only SQLException is caught; Error is set first so the finally block can log it,
            // then the exception is wrapped by the inherited getException with the class and
            // method name as context.
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: altaGestionExcepcionesFuncionalidad()");
        }
        finally
        {
            // Runs on success and failure alike; Error stays null unless an SQLException was
            // caught, and stm is still null if connecting or preparing failed, which is why the
            // close is guarded.
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
    }
    /**
     * Deletes the rows matching all four key values and returns how many were removed, 0 when none
     * match. The Vector must follow the placeholder order in sWhere; QNU_SECUEN is boxed as an
     * Integer because a Vector holds objects.
     */
    public int bajaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo,int iQnu_Secuen,String sCod_Idioma) throws Exception
    {
        String sWhere = "WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND QNU_SECUEN = ? AND COD_IDIOMA1 = ?";
        Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        vElementos.addElement(sCod_Errtipo);
        vElementos.addElement(new Integer(iQnu_Secuen));
        vElementos.addElement(sCod_Idioma);
        return bajaGestionExcepcionesFuncionalidadWhere(sWhere,vElementos);
    }
    private int bajaGestionExcepcionesFuncionalidadWhere(String sWhere,Vector vElementos) throws Exception
    {
        PreparedStatement stm = null;
        java.sql.SQLException Error = null;
        // sWhere is joined as raw SQL text; the only callers are in this class, and each passes ?
        // placeholders whose values travel in vElementos.
        String query = "DELETE FROM BDER.TBDERMSG " + sWhere;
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
     
    /**
     * Lists every row; the empty WHERE text has no placeholders, so null is passed as the
     * parameter Vector.
     */
    public Vector listaGestionExcepcionesFuncionalidad() throws Exception
    {
            String strFwhere = "";
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,null);
    }
    public Vector listaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo) throws Exception
    {
            String strFwhere = " WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        vElementos.addElement(sCod_Errtipo);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
     
    /**
     * Filters by the full key; for example ("E1", "T1", 3, "ES") binds those values in that order
     * to COD_ERRFUNC, COD_ERRTIPO, QNU_SECUEN and COD_IDIOMA1.
     */
    public Vector listaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo, int iQnu_Secuen,String sCod_Idioma) throws Exception
    {
            String strFwhere = " WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND QNU_SECUEN = ? AND COD_IDIOMA1 =  ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        vElementos.addElement(sCod_Errtipo);
        vElementos.addElement(new Integer(iQnu_Secuen));
        vElementos.addElement(sCod_Idioma);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    
    public Vector listaGestionExcepcionesFuncionalidad(String sCod_Errfunc,String sCod_Errtipo, String sCod_Idioma) throws Exception
    {
            String strFwhere = " WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND COD_IDIOMA1 = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        vElementos.addElement(sCod_Errtipo);
        vElementos.addElement(sCod_Idioma);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    
    public Vector listaGestionExcepcionesFuncionalidadERRFUNC(String sCod_Errfunc) throws Exception
    {
            String strFwhere = " WHERE COD_ERRFUNC = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    public Vector listaGestionExcepcionesFuncionalidadERRFUNCIDIOMA(String sCod_Errfunc,String sCod_Idioma) throws Exception
    {
            String strFwhere = " WHERE COD_ERRFUNC = ? AND COD_IDIOMA1 = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errfunc);
        vElementos.addElement(sCod_Idioma);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
     
    public Vector listaGestionExcepcionesFuncionalidadERRTIPO(String sCod_Errtipo) throws Exception
    {
            String strFwhere = " WHERE COD_ERRTIPO = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errtipo);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    
    public Vector listaGestionExcepcionesFuncionalidadIDIOMA(String sCod_Idioma) throws Exception
    {
            String strFwhere = " WHERE COD_IDIOMA1 = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Idioma);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    
    /**
     * The arguments come language first, but the WHERE text tests COD_ERRTIPO first, so the Vector
     * is filled type first to line up with the placeholders.
     */
    public Vector listaGestionExcepcionesFuncionalidadIDIOMAERRRTIPO(String sCod_Idioma, String sCod_Errtipo) throws Exception
    {
            String strFwhere = " WHERE COD_ERRTIPO = ? AND COD_IDIOMA1 = ? ";
            Vector vElementos = new Vector();
        vElementos.addElement(sCod_Errtipo);
        vElementos.addElement(sCod_Idioma);
        return listaGestionExcepcionesFuncionalidadWhere(strFwhere,vElementos);
    }
    /**
     * Whatever getOrderBy() returns at call time is appended after sWhere, so any sort must be set
     * on this instance before calling; sWhere must carry its own WHERE keyword or be empty.
     */
    private Vector listaGestionExcepcionesFuncionalidadWhere(String sWhere,Vector vElementos) throws Exception
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        java.sql.SQLException Error = null;
        String query = "SELECT COD_ERRFUNC, COD_ERRTIPO, QNU_SECUEN, COD_IDIOMA1, DES_DESCRAPL, DES_USUARIO2 FROM BDER.TBDERMSG " + sWhere + this.getOrderBy();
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
                    GestionExcepcionesFuncionalidadIdioma aw = new GestionExcepcionesFuncionalidadIdioma();
                    // Each row becomes a fresh instance filled with all six selected columns;
                    // AUD_FMODIFIC and AUD_USUARIO are not selected, so they are never read back.
                    aw.setCod_Errfunc(rs.getString("COD_ERRFUNC"));
                    aw.setCod_Errtipo(rs.getString("COD_ERRTIPO"));
                    aw.setQnu_Secuen(rs.getInt("QNU_SECUEN"));
                    aw.setCod_Idioma(rs.getString("COD_IDIOMA1"));
                    aw.setDes_Descrip(rs.getString("DES_DESCRAPL"));
                    aw.setDes_Usuario(rs.getString("DES_USUARIO2"));
            
                            // Each result receives this object's getControlServicio() value,
                            // sharing it with the instance that ran the query.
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
            // The result set is closed before the statement that produced it.
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            //Destruir conexi칩n
            destruirConexionBD();
        }
        // Reached only when executeQuery returned null, giving an empty Vector; otherwise the
        // return inside the if block is taken after the finally block runs.
        return vResult;
    }/**
      * Si se modifica el objeto GestionExcepcionesFuncionalidadIdioma.
      * Se modifican todos los campos que no sean clave primaria.
      * @exception Exception Excepcion en ejecucion.
      */
      
    public int modiGestionExcepcionesFuncionalidadIdiomaGlobal () throws Exception
    {
        // Updates the row whose four key columns match this object's key fields, rewriting
        // DES_DESCRAPL, DES_USUARIO2 and both audit columns; returns the number of rows changed, 0
        // if the key matches nothing.
        PreparedStatement stm = null;
        ResultSet rs = null;
        java.sql.SQLException Error = null;
        String query =
        "UPDATE BDER.TBDERMSG " +
            "SET DES_DESCRAPL = ?, " +
            "DES_USUARIO2 = ?, " +
            "AUD_FMODIFIC = CURRENT DATE, " +
            "AUD_USUARIO = ? " +
	    "WHERE COD_ERRFUNC = ? AND COD_ERRTIPO = ? AND QNU_SECUEN = ? AND COD_IDIOMA1 = ? ";
        try
        {
            //Crear conexi&oacute;n
            crearConexionBD();
            //Crear Statement con la query
            stm = getStatement(query);
            //preparar
            stm.setString(1,getDes_Descrip());
            stm.setString(2,getDes_Usuario());
            stm.setString(3,getUsuarioBD());
            // Placeholders 4 to 7 are the key, in the same order as the WHERE clause; changing the
            // clause means renumbering these.
            stm.setString(4,getCod_Errfunc());
            stm.setString(5,getCod_Errtipo());
            stm.setInt(6,getQnu_Secuen());
            stm.setString(7,getCod_Idioma());
            return stm.executeUpdate();
        }
        catch (java.sql.SQLException ex)
        {
            Error = ex;
            throw this.getException("S_BD", ex,16, this.getClass().getName() +" :: modiGestionExcepcionesFuncionalidadIdiomaGlobal()");
        }
        finally
        {
            this.escribirDiario(getSentenciaSQL(stm),Error);
            if (stm != null) stm.close();
            //Destruir conexi&oacute;n
            destruirConexionBD();
        }
    }
}


/* Fin de clase */
