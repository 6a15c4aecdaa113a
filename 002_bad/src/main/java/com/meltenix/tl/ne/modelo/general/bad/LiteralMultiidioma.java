/*
 * Reads and writes rows of the multilingual literal table BDBD.TBDBDLDM, keyed by catalog code,
 * literal code and language code, through the statement and logging helpers inherited from
 * BDFVServicio. Insert and update take their values from the object's own fields, so callers fill
 * those with the setters first; deletes and listings take their keys as arguments and pass them in
 * placeholder order inside a Vector. Each operation calls crearConexionBD first and, in finally,
 * logs the SQL with any error, closes the statement and calls destruirConexionBD. Listings return
 * new instances, one per row, with catalog and language descriptions joined in when bDescripcion
 * is set.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Clase que permite manipular de forma directa el servicio BDBD.
 * Las funcionalidades implementadas para el servicio son:
 *  - Alta literal multiidioma.
 *  - Modificación de un literal multiidioma.
 *  - Listado de todos los Literales Multiidioma agrupando por la información que se tenga.
 *  - Borrado de los literales multiidomas filtrados por varios criterios.
 *  - Ordenación de las listas por código de literal, descripción activa y desc.larga activa
 *
 */

public class LiteralMultiidioma extends BDFVServicio 
{
    // Constantes
    private static final String DF_VERSION = "4.0";    // Version de la clase
    /**
     * Together with sCodigoLiteral and iCodigoIdioma, forms the key the insert writes and the
     * update matches on.
     */
    private String sCodigoCatalogo;                    // Código del catálogo
    private String sCodigoLiteral;                     // Código del literal
    private int iCodigoIdioma;                         // Código del idioma
    private String sDesCorta;                          // Descripción corta del literal
    private String sDesLarga;                          // Descripción larga del literal
    /**
     * Filled only by listings run with bDescripcion set, from the joined catalog table; otherwise
     * it stays null.
     */
    private String sDesCatalogo;                       // Descripción del catálogo (force)
    
    /**
     * Likewise filled only when bDescripcion is set, from the DES_IDIOMA60 column of the joined
     * language table.
     */
    private String sDesIdioma;    // Descripción del idioma (force)
    /**
     * When true, listings use the query with the two LEFT JOINs and copy both descriptions into
     * each result; insert, update and delete ignore it.
     */
    private boolean bDescripcion; // --> Activa las FORCES.
    /**
     * Inserts one row from the current field values, stamping the database user and the current
     * date as audit data, and returns the count from executeUpdate. A SQLException is logged and
     * rethrown as the exception built by getException.
     */
    public int altaLiteralMultiidioma() throws Exception 
    {
        // ÍNDICES:    1:sCodigoCatalogo  2:sCodigoLiteral  3:iCodigoIdioma
        //             4:sDesCorta        5:sDesLarga       6:User
        
        PreparedStatement stm = null;
        ResultSet rs = null;
        // Stays null on success; the finally block passes it to escribirDiario so the log entry
        // records the outcome along with the statement text.
        SQLException Error = null;
        
        String query = "INSERT INTO BDBD.TBDBDLDM (COD_CATALOG,COD_CLAVELIT," +
                       "COD_IDIOMA,DES_LITECOR,DES_LITELAR,AUD_USUARIO," +
                       "AUD_FMODIFIC) VALUES (?, ?, ?, ?, ?, ? , CURRENT DATE)";
        
        try
        {   crearConexionBD();
            stm = getStatement(query);
            
            stm.setString(1,sCodigoCatalogo);
            stm.setString(2,sCodigoLiteral);
            stm.setInt(3,iCodigoIdioma);
            stm.setString(4,sDesCorta);
            stm.setString(5,sDesLarga);
            // The audit user comes from the service rather than from a field, so callers have no
            // setter for it.
            stm.setString(6,getUsuarioBD());
            
            return stm.executeUpdate();
        }
        catch (SQLException ex)
        {   Error = ex;
            // The SQLException is kept in Error before rethrowing so the finally block can log it.
            throw getException("S_BD", ex, 16, 
                            getClass().getName() + " :: altaLiteralMultiidioma()");
            
        }
        finally
        {   escribirDiario(getSentenciaSQL(stm), Error);
            
            // Runs whether the insert succeeded or threw, so every call ends with the statement
            // closed and destruirConexionBD called.
            if (stm != null) stm.close();
            destruirConexionBD();
        }
    }
    /**
     * Deletes every literal of a catalog in one language, returning the number of rows removed,
     * which is zero when none match.
     */
    public int bajaLiteralMultiidioma(String sCodigoCatalogo, int iCodigoIdioma) throws Exception 
    {
        Vector vElementos = new Vector();
        
        vElementos.addElement(sCodigoCatalogo);
        // The int is boxed so it can sit in the Vector; elements are added in the same order as
        // the placeholders, catalog first and language second.
        vElementos.addElement(new Integer(iCodigoIdioma));
        
        return bajaLiteralMultiidiomaWhere("WHERE COD_CATALOG = ? AND COD_IDIOMA = ? ", vElementos);
    }
    /**
     * Deletes a single literal, identified by the full key of catalog, language and literal code.
     */
    public int bajaLiteralMultiidioma(String sCodigoCatalogo, int iCodigoIdioma, String sCodigoLiteral) throws Exception 
    {
        Vector vElementos = new Vector();
        
        vElementos.addElement(sCodigoCatalogo);
        vElementos.addElement(new Integer(iCodigoIdioma));
        vElementos.addElement(sCodigoLiteral);
        
        return bajaLiteralMultiidiomaWhere("WHERE COD_CATALOG = ? AND COD_IDIOMA = ? " +
                                             "AND COD_CLAVELIT = ?", vElementos);
    }
    /**
     * Shared delete: appends the caller's WHERE clause to the DELETE and binds vElementos into it
     * through cargaStatement, so the vector's elements must follow the clause's placeholders in
     * count and order.
     */
    private int bajaLiteralMultiidiomaWhere(String sWhere, Vector vElementos) throws Exception 
    {
        PreparedStatement stm = null;
        SQLException Error = null;
        
        // Both callers pass a WHERE clause; without one the DELETE would cover the whole table.
        String query = "DELETE FROM BDBD.TBDBDLDM " + sWhere;
        
        try
        {   crearConexionBD();                        
            stm = cargaStatement(query,vElementos);
            
            return stm.executeUpdate();
        }
        catch (SQLException ex)
        {   Error = ex;
            throw getException("S_BD", ex, 16, 
                            getClass().getName() + " :: bajaLiteralMultiidiomaWhere()");
            
        }
        finally
        {   escribirDiario(getSentenciaSQL(stm), Error);
            
            if (stm != null) stm.close();
            destruirConexionBD();
        }
    }
    
    
    public String getCodigoCatalogo() 
    {
        return sCodigoCatalogo;
    }
    public int getCodigoIdioma() 
    {
        return iCodigoIdioma;
    }
    public String getCodigoLiteral() 
    {
        return sCodigoLiteral;
    }
    public String getDesCatalogo() 
    {
        return sDesCatalogo;
    }
    public String getDesCorta() 
    {
        return sDesCorta;
    }
    public String getDesIdioma() 
    {
        return sDesIdioma;
    }
    public String getDesLarga() 
    {
        return sDesLarga;
    }
    public String getVersion() 
    {
        return DF_VERSION;
    }
    
    
    public boolean isDescripcion()
    {
        return bDescripcion;
    }
    
    
    /**
     * Lists every literal with no filter; the null vector means there is nothing to bind.
     */
    public Vector listaLiteralMultiidioma() throws Exception 
    {
        return listaLiteralMultiidiomaWhere("", null);
    }
    public Vector listaLiteralMultiidioma(int iCodigoIdioma) throws Exception 
    {
        Vector vElementos = new Vector();
        
        vElementos.addElement(new Integer(iCodigoIdioma));
        
        // Filters on the LDM alias, which both SELECT forms declare, so the clause works with or
        // without the joins.
        return listaLiteralMultiidiomaWhere("WHERE LDM.COD_IDIOMA = ? ", vElementos);
    }
    public Vector listaLiteralMultiidioma(String sCodigoCatalogo) throws Exception 
    {
        Vector vElementos = new Vector();
        
        vElementos.addElement(sCodigoCatalogo);
        
        return listaLiteralMultiidiomaWhere("WHERE LDM.COD_CATALOG = ? ", vElementos);
    }
    public Vector listaLiteralMultiidioma(String sCodigoCatalogo, int iCodigoIdioma) throws Exception 
    {
        Vector vElementos = new Vector();
        
        vElementos.addElement(sCodigoCatalogo);
        vElementos.addElement(new Integer(iCodigoIdioma));
        
        return listaLiteralMultiidiomaWhere("WHERE LDM.COD_CATALOG = ? AND " +
                                            "LDM.COD_IDIOMA = ? ", 
                                            vElementos);
    }
    /**
     * Looks up one literal by its full key. sCodigoLiteral must not be null, since its length is
     * read; codes longer than 20 characters are cut to their first 20 before binding, so a
     * 25-character code is searched by its 20-character prefix.
     */
    public Vector listaLiteralMultiidioma(String sCodigoCatalogo, int iCodigoIdioma, 
                                          String sCodigoLiteral) throws Exception 
    {
        Vector vElementos = new Vector();                                            
                                            
        vElementos.addElement(sCodigoCatalogo);
        vElementos.addElement(new Integer(iCodigoIdioma));
        vElementos.addElement(sCodigoLiteral.length() > 20 ? 
                               sCodigoLiteral.substring(0,20) : sCodigoLiteral);
        
        return listaLiteralMultiidiomaWhere("WHERE LDM.COD_CATALOG = ? AND " +
                                            "LDM.COD_IDIOMA = ? AND " + 
                                            "LDM.COD_CLAVELIT = ?" 
                                            , vElementos);
    }
    /**
     * Lists the literals of one catalog and language whose codes are in vCodigoLiteral; a null or
     * empty vector drops the code filter and returns the whole catalog in that language. Each
     * element must be a String, and each is cut to 20 characters like the single-code lookup.
     */
    public Vector listaLiteralMultiidioma(String sCodigoCatalogo, int iCodigoIdioma, 
                                          Vector vCodigoLiteral) throws Exception 
    {
        Vector vElementos = new Vector();                                            
        String sCodigoLiteral;
        String sWhere = "WHERE LDM.COD_CATALOG = ? AND " + 
                        "LDM.COD_IDIOMA = ?";
           
        vElementos.addElement(sCodigoCatalogo);
        vElementos.addElement(new Integer(iCodigoIdioma));
        
        if (vCodigoLiteral != null && vCodigoLiteral.size() > 0)
        {
            sWhere += " AND (";
            
            for (int i = 0; i < vCodigoLiteral.size(); i++) 
            {
                // Each code adds one equality test and one placeholder, followed by an OR that the
                // step after the loop strips from the last one.
                sWhere += " LDM.COD_CLAVELIT = ? OR";

                sCodigoLiteral = (String) vCodigoLiteral.elementAt(i);
                
                vElementos.addElement(sCodigoLiteral.length() > 20 ? 
                                       sCodigoLiteral.substring(0,20) : sCodigoLiteral);
            }
            
            // Dropping the last two characters removes the final OR, then the bracket is closed;
            // with two codes the clause ends "AND ( LDM.COD_CLAVELIT = ? OR LDM.COD_CLAVELIT = ?
            // )".
            sWhere = sWhere.substring(0,(sWhere.length() - 2)) + ')';
        }
        
        return listaLiteralMultiidiomaWhere(sWhere, vElementos);
    }
    /**
     * Shared listing: builds one of two SELECTs, appends the caller's WHERE and the text from
     * getOrderBy, and turns each row into a new LiteralMultiidioma. An empty result gives an empty
     * Vector, not null.
     */
    private Vector listaLiteralMultiidiomaWhere(String sWhere, Vector vElementos) throws Exception 
    {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        SQLException Error = null;
        String query = null;
        
        // The LEFT JOINs keep literals whose catalog or language has no matching row; their
        // descriptions then come back null.
        if (isDescripcion())
        {   query = "SELECT LDM.COD_CATALOG, CMU.DES_CATALOG, " +
                            "LDM.COD_CLAVELIT, LDM.COD_IDIOMA, " +
                            "IDM.DES_IDIOMA60, LDM.DES_LITECOR, LDM.DES_LITELAR " +
                    "FROM BDBD.TBDBDLDM LDM " +
                    "LEFT JOIN BDBD.TBDBDCMU CMU ON LDM.COD_CATALOG = CMU.COD_CATALOG " +
                    "LEFT JOIN BDST.TBDSTIDM IDM ON LDM.COD_IDIOMA = IDM.COD_IDIOMA " + 
                    sWhere + getOrderBy();
        }
        else
        {   query = "SELECT LDM.COD_CATALOG, LDM.COD_CLAVELIT, " +
                            "LDM.COD_IDIOMA, LDM.DES_LITECOR, " +
                            "LDM.DES_LITELAR " +
                    "FROM BDBD.TBDBDLDM LDM " + sWhere + 
                    getOrderBy(); 
        }
        
        try
        {   crearConexionBD();
            stm = cargaStatement(query, vElementos);
            
            rs = stm.executeQuery();
    
            if (rs != null)
            {
                while (rs.next()) 
                {
                    LiteralMultiidioma lm = new LiteralMultiidioma();
                    
                    // Each result gets this object's service control, so its own insert, update or
                    // delete calls run under the same service as the object that listed it.
                    lm.setControlServicio(getControlServicio());
                    lm.setCodigoCatalogo(rs.getString("COD_CATALOG"));
                    lm.setCodigoLiteral(rs.getString("COD_CLAVELIT"));
                    lm.setCodigoIdioma(rs.getInt("COD_IDIOMA"));
                    lm.setDesCorta(rs.getString("DES_LITECOR"));
                    lm.setDesLarga(rs.getString("DES_LITELAR"));
                    
                    // Reads the same flag that chose the query above, so the description columns
                    // are only read when the query selects them.
                    if (bDescripcion) 
                    {
                        lm.setDesCatalogo(rs.getString("DES_CATALOG"));
                        lm.setDesIdioma(rs.getString("DES_IDIOMA60"));        
                    }
                    
                    vResult.addElement(lm);
                }
            
                return vResult;
            }
        }
        catch (SQLException ex)
        {   Error = ex;
            throw getException("S_BD", ex, 16, 
                            getClass().getName() + " :: listaLiteralMultiidiomaWhere ");
            
        }
        finally
        {   escribirDiario(getSentenciaSQL(stm), Error);
            
            // borrarOrderBy is called after every listing, whether it returned rows or threw, so
            // the orden methods are meant to be called again before each listing that needs a
            // sort.
            borrarOrderBy();
            
            if (stm != null) stm.close();
            destruirConexionBD();
        }
        
        // Reached only when executeQuery gives no result set; the caller then gets the empty
        // Vector.
        return vResult;
    }
    /**
     * Updates both descriptions and the audit user and date of the row matching the catalog,
     * literal and language fields, returning how many rows changed; zero means no row has that
     * key.
     */
    public int modiLiteralMultiidoma() throws Exception 
    {
        // ÍNDICES:    1:sDesCorta  2:sDesLarga  3:User
        //             4:sCodigoCatalogo  5:sCodigoLiteral  6:iCodigoIdioma  
        
        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;
        
        // Placeholder order differs from the insert: the new values come first and the key last,
        // as the index note above lists.
        String query = "UPDATE BDBD.TBDBDLDM SET DES_LITECOR = ?, " +
                       "DES_LITELAR = ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE " +
                       "WHERE COD_CATALOG= ? AND COD_CLAVELIT = ? AND COD_IDIOMA= ?";
        
        try
        {   crearConexionBD();
            stm = getStatement(query);
            
            stm.setString(1,sDesCorta);
            stm.setString(2,sDesLarga);
            stm.setString(3,getUsuarioBD());
            stm.setString(4,sCodigoCatalogo);
            stm.setString(5,sCodigoLiteral);
            stm.setInt(6,iCodigoIdioma);
            
            return stm.executeUpdate();
        }
        catch (SQLException ex)
        {   Error = ex;
            throw getException("S_BD", ex, 16, 
                            getClass().getName() + " :: modiLiteralMultiidoma()");                                     
        }
        finally
        {   escribirDiario(getSentenciaSQL(stm), Error);
            
            if (stm != null) stm.close();
            destruirConexionBD();
        }
    }
    
    
    /**
     * Passes the literal code column and tipoOrden unchanged to setOrderBy, which the next listing
     * reads through getOrderBy.
     */
    public void ordenCodigoLiteral(char tipoOrden)
    {
        setOrderBy("LDM.COD_CLAVELIT",tipoOrden);
    }
    public void ordenDescripcionLarga(char tipoOrden)
    {
        setOrderBy("LDM.DES_LITELAR",tipoOrden);
    }
    public void ordenDescripcionLiteral(char tipoOrden)
    {
        setOrderBy("LDM.DES_LITECOR",tipoOrden);
    }
    
    
    public void setCodigoCatalogo(String newCodigoCatalogo)
    {
        sCodigoCatalogo = newCodigoCatalogo;
    }
    public void setCodigoIdioma(int newCodigoIdioma)
    {
        iCodigoIdioma = newCodigoIdioma;
    }
    public void setCodigoLiteral(String newCodigoLiteral)
    {
        sCodigoLiteral = newCodigoLiteral;
    }
    public void setDesCatalogo(String newDesCatalogo)
    {
        sDesCatalogo = newDesCatalogo;
    }
    public void setDesCorta(String newDesCorta)
    {
        sDesCorta = newDesCorta;
    }
    
    
    /**
     * Must be set before a listing to get the joined descriptions, because it decides which query
     * listaLiteralMultiidiomaWhere builds.
     */
    public void setDescripcion(boolean newDescripcion)
    {
        bDescripcion = newDescripcion;
    }
    
    
    public void setDesIdioma(String newDesIdioma)
    {
        sDesIdioma = newDesIdioma;
    }
    public void setDesLarga(String newDesLarga)
    {
        sDesLarga = newDesLarga;
    }
}
