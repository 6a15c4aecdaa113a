/*
 * Reads and writes rows of BDCT.TBDCTPXA, each linking an application code and an origin bank,
 * product and subproduct to a destination bank, product and subproduct. An instance is both the
 * record, through its code and description fields, and its own data-access object:
 * altaProductoAplicacion inserts the instance's codes, while the delete, existence and list
 * methods take codes or a filter value as arguments. Every database method opens the connection
 * with crearConexionBD and runs one statement. In finally it passes the statement text and any
 * caught SQLException to escribirDiario, closes what it opened and calls destruirConexionBD. The
 * bDescripcion flag decides whether listings also join the description tables.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProductoAplicacion extends BDFVServicio {

    private static final String DF_VERSION = "4.2";

    /**
     * The nine int code fields together form the row key: the insert writes all nine, and the
     * delete and filtered list methods match on all nine columns.
     */
    private int iCodAplicacion;
    /**
     * Description fields are filled only by listaProductoAplicacionWhere when bDescripcion is
     * true; their setters are private, so outside code can read them but not set them, and
     * otherwise they stay null.
     */
    private String sDesAplicacion;
    private int iCodBancoInternoOrigen;
    private String sDesBancoInternoOrigen;
    private int iCodBancoProductoOrigen;
    private int iCodProductoOrigen;
    private String sDesProductoOrigen;
    private int iCodSubproductoOrigen;
    private int iCodBancoInternoDestino;
    private String sDesBancoInternoDestino;
    private int iCodBancoProductoDestino;
    private int iCodProductoDestino;
    private String sDesProductoDestino;
    private int iCodSubproductoDestino;

    /**
     * Chooses the joined SELECT with descriptions when true; it is false by default, so listings
     * return codes only unless setDescripcion(true) or listaProductoAplicacionGlobal was called
     * earlier on this instance.
     */
    private boolean bDescripcion = false;

    public ProductoAplicacion() {}

    /**
     * Inserts one row from this instance's nine code fields, so the setters must be called first,
     * and any code left unset goes in as 0. Returns the executeUpdate row count, 1 when the row is
     * inserted.
     */
    public int altaProductoAplicacion() throws Exception {

        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;

        // Eleven columns but only ten placeholders: AUD_FMODIFIC is filled by the database's
        // CURRENT DATE, and the last placeholder takes the user from getUsuarioBD.
        String query = "INSERT INTO BDCT.TBDCTPXA (COD_APLWAS, COD_BANCOINT, COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_DBANCOIN, COD_DBANCOPR, COD_DPRODSER, COD_DSUBPROD, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE , ?) ";

        try {
            crearConexionBD();

            stm = getStatement(query);
            stm.setInt(1, getCodAplicacion());
            stm.setInt(2, getCodBancoInternoOrigen());
            stm.setInt(3, getCodBancoProductoOrigen());
            stm.setInt(4, getCodProductoOrigen());
            stm.setInt(5, getCodSubproductoOrigen());
            stm.setInt(6, getCodBancoInternoDestino());
            stm.setInt(7, getCodBancoProductoDestino());
            stm.setInt(8, getCodProductoDestino());
            stm.setInt(9, getCodSubproductoDestino());
            stm.setString(10, getUsuarioBD());

            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: altaProductoAplicacion()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Deletes the row whose nine key columns equal the arguments and returns how many rows were
     * removed, 0 when none match. For example, arguments 10, 1, 2, 3, 4, 5, 6, 7, 8 become Integer
     * values in that same order, one per placeholder, from COD_APLWAS through COD_DSUBPROD.
     */
    public int bajaProductoAplicacion(int iCodAplicacion, int iCodBancoInternoOrigen, int iCodBancoProductoOrigen, int iCodProductoOrigen, int iCodSubproductoOrigen, int iCodBancoInternoDestino, int iCodBancoProductoDestino, int iCodProductoDestino, int iCodSubproductoDestino) throws Exception {

        Vector vElementos = new Vector();

        vElementos.addElement(new Integer(iCodAplicacion));
        vElementos.addElement(new Integer(iCodBancoInternoOrigen));
        vElementos.addElement(new Integer(iCodBancoProductoOrigen));
        vElementos.addElement(new Integer(iCodProductoOrigen));
        vElementos.addElement(new Integer(iCodSubproductoOrigen));
        vElementos.addElement(new Integer(iCodBancoInternoDestino));
        vElementos.addElement(new Integer(iCodBancoProductoDestino));
        vElementos.addElement(new Integer(iCodProductoDestino));
        vElementos.addElement(new Integer(iCodSubproductoDestino));


        // The placeholder order in this WHERE text must match the order of the addElement calls
        // above; swapping either one would compare values against the wrong columns.
        return bajaProductoAplicacionWhere(" WHERE COD_APLWAS = ? AND COD_BANCOINT = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_DBANCOIN = ? AND COD_DBANCOPR = ? AND COD_DPRODSER = ? AND COD_DSUBPROD = ? ", vElementos);
    }

    /**
     * Shared delete runner: appends the caller's WHERE text to the DELETE and hands the parameter
     * vector to cargaStatement. The only caller here passes the full nine-column key.
     */
    private int bajaProductoAplicacionWhere(String sWhere, Vector vElementos) throws Exception {

        PreparedStatement stm = null;
        SQLException Error = null;

        String query = "DELETE FROM BDCT.TBDCTPXA " + sWhere;

        try {
            crearConexionBD();

            stm = cargaStatement(query, vElementos);

            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: bajaProductoAplicacionWhere()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Tells whether any row has the given application and origin codes, ignoring the destination
     * columns. It counts the matches and returns true for a count of 1 or more, false for 0; for
     * example, an origin used by three destination mappings counts 3 and gives true.
     */
    public boolean esReferenciaAuxiliar(int iCodAplicacion, int iCodBancoInternoOrigen, int iCodBancoProductoOrigen, int iCodProductoOrigen, int iCodSubproductoOrigen) throws Exception {

        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;

        String query = "SELECT COUNT (*) AS CONTADOR FROM BDCT.TBDCTPXA PXA WHERE COD_APLWAS = ? AND COD_BANCOINT = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ";

        try {
            crearConexionBD();

            stm = getStatement(query);
            stm.setInt(1, iCodAplicacion);
            stm.setInt(2, iCodBancoInternoOrigen);
            stm.setInt(3, iCodBancoProductoOrigen);
            stm.setInt(4, iCodProductoOrigen);
            stm.setInt(5, iCodSubproductoOrigen);

            rs = stm.executeQuery();
            // If no result set or no row comes back, control leaves the try, runs finally and
            // reaches the return false at the end.
            if (rs != null) {
                if (rs.next()) {
                    return (rs.getInt("CONTADOR") > 0);
                }
            }
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: existeReferenciaExterna() ");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            // The result set is closed before the statement, the reverse of the order they were
            // opened in.
            if (rs != null) {
                rs.close();
            }
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
        return false;
    }

    public int getCodAplicacion() {
        return iCodAplicacion;
    }

    public int getCodBancoInternoDestino() {
        return iCodBancoInternoDestino;
    }

    public int getCodBancoInternoOrigen() {
        return iCodBancoInternoOrigen;
    }

    public int getCodBancoProductoDestino() {
        return iCodBancoProductoDestino;
    }

    public int getCodBancoProductoOrigen() {
        return iCodBancoProductoOrigen;
    }

    public int getCodProductoDestino() {
        return iCodProductoDestino;
    }

    public int getCodProductoOrigen() {
        return iCodProductoOrigen;
    }

    public int getCodSubproductoDestino() {
        return iCodSubproductoDestino;
    }

    public int getCodSubproductoOrigen() {
        return iCodSubproductoOrigen;
    }

    public String getDesAplicacion() {
        return sDesAplicacion;
    }

    public String getDesBancoInternoDestino() {
        return sDesBancoInternoDestino;
    }

    public String getDesBancoInternoOrigen() {
        return sDesBancoInternoOrigen;
    }

    public String getDesProductoDestino() {
        return sDesProductoDestino;
    }

    public String getDesProductoOrigen() {
        return sDesProductoOrigen;
    }

    /**
     * Returns the class constant DF_VERSION, not a value read from the database.
     */
    public String getVersion() {
        return DF_VERSION;
    }

    /**
     * Lists every row with no filter; null is passed as the parameter vector because the empty
     * WHERE has no placeholders.
     */
    public Vector listaProductoAplicacion() throws Exception {
        return listaProductoAplicacionWhere("", null);
    }

    /**
     * Lists rows that match all nine key codes. The PXA. prefix is needed because the descriptive
     * query joins other tables that also carry columns such as COD_APLWAS and COD_BANCOINT.
     */
    public Vector listaProductoAplicacion(int iCodAplicacion, int iCodBancoInternoOrigen, int iCodBancoProductoOrigen, int iCodProductoOrigen, int iCodSubproductoOrigen, int iCodBancoInternoDestino, int iCodBancoProductoDestino, int iCodProductoDestino, int iCodSubproductoDestino) throws Exception {

        Vector vElementos = new Vector();

        vElementos.addElement(new Integer(iCodAplicacion));
        vElementos.addElement(new Integer(iCodBancoInternoOrigen));
        vElementos.addElement(new Integer(iCodBancoProductoOrigen));
        vElementos.addElement(new Integer(iCodProductoOrigen));
        vElementos.addElement(new Integer(iCodSubproductoOrigen));
        vElementos.addElement(new Integer(iCodBancoInternoDestino));
        vElementos.addElement(new Integer(iCodBancoProductoDestino));
        vElementos.addElement(new Integer(iCodProductoDestino));
        vElementos.addElement(new Integer(iCodSubproductoDestino));

        return listaProductoAplicacionWhere(" WHERE PXA.COD_APLWAS = ? AND PXA.COD_BANCOINT = ? AND PXA.COD_BANCOPR = ? AND PXA.COD_PRODSERV = ? AND PXA.COD_SUBPRODU = ? AND PXA.COD_DBANCOIN = ? AND PXA.COD_DBANCOPR = ? AND PXA.COD_DPRODSER = ? AND PXA.COD_DSUBPROD = ? ", vElementos);
    }

    /**
     * Lists rows whose application has XTI_GLOBAUX equal to sGlobal. The flag set here stays true
     * on this instance, so any later listing through the same object also uses the joined query.
     */
    public Vector listaProductoAplicacionGlobal(String sGlobal) throws Exception {

        // El filtro usa la tabla de aplicaciones (APW), que solo entra en la consulta con descripciones
        setDescripcion(true);

        Vector vParametros = new Vector();
        vParametros.addElement(sGlobal);

        return listaProductoAplicacionWhere(" WHERE APW.XTI_GLOBAUX = ? ", vParametros);
    }

    /**
     * Builds the SELECT, appends the caller's WHERE text and getOrderBy(), runs it and turns each
     * row into a new ProductoAplicacion. Returns an empty vector when nothing matches or when no
     * result set comes back.
     */
    private Vector listaProductoAplicacionWhere(String sWhere, Vector vElementos) throws Exception {

        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        SQLException Error = null;

        String query;
        if (bDescripcion) {
            // LEFT JOINs keep mapping rows whose codes have no match in the application, bank or
            // product tables, and the missing description then comes back null. The bank and
            // product tables are each joined twice, once for the origin and once for the
            // destination, so the destination descriptions are aliased DES_DBANCOIN and
            // DES_DPRODSER to keep them apart from the origin columns.
            query = "SELECT PXA.COD_APLWAS, PXA.COD_BANCOINT, PXA.COD_BANCOPR, PXA.COD_PRODSERV, PXA.COD_SUBPRODU, PXA.COD_DBANCOIN, PXA.COD_DBANCOPR, PXA.COD_DPRODSER, PXA.COD_DSUBPROD, APW.DES_APLWAS, ICDO.DES_BANCOINT, PROO.DES_PRODSERV, ICDD.DES_BANCOINT AS DES_DBANCOIN, PROD.DES_PRODSERV AS DES_DPRODSER FROM BDCT.TBDCTPXA PXA LEFT JOIN BDBD.TBDBDAPW APW  ON PXA.COD_APLWAS = APW.COD_APLWAS LEFT JOIN BDBD.TBDBDICD ICDO ON PXA.COD_BANCOINT = ICDO.COD_BANCOINT LEFT JOIN BDST.TBDSTPRO PROO ON PXA.COD_BANCOPR = PROO.COD_BANCOPR AND PXA.COD_PRODSERV = PROO.COD_PRODSERV AND PXA.COD_SUBPRODU = PROO.COD_SUBPRODU LEFT JOIN BDBD.TBDBDICD ICDD ON PXA.COD_DBANCOIN = ICDD.COD_BANCOINT LEFT JOIN BDST.TBDSTPRO PROD ON PXA.COD_DBANCOPR = PROD.COD_BANCOPR AND PXA.COD_DPRODSER = PROD.COD_PRODSERV AND PXA.COD_DSUBPROD = PROD.COD_SUBPRODU ";
        } else {
            query = "SELECT PXA.COD_APLWAS, PXA.COD_BANCOINT, PXA.COD_BANCOPR, PXA.COD_PRODSERV, PXA.COD_SUBPRODU, PXA.COD_DBANCOIN, PXA.COD_DBANCOPR, PXA.COD_DPRODSER, PXA.COD_DSUBPROD FROM BDCT.TBDCTPXA PXA ";
        }

        // The WHERE text goes before getOrderBy(), and it is joined with no separator, so a
        // caller's WHERE must begin with a space, as every call here does.
        query += sWhere + getOrderBy();

        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if (rs != null) {
                ProductoAplicacion pa;
                while (rs.next()) {
                    // Each row gets a fresh object, with bDescripcion false and the same
                    // control-service value as this instance.
                    pa = new ProductoAplicacion();
                    pa.setControlServicio(getControlServicio());
                    pa.setCodAplicacion(rs.getInt("COD_APLWAS"));
                    pa.setCodBancoInternoOrigen(rs.getInt("COD_BANCOINT"));
                    pa.setCodBancoProductoOrigen(rs.getInt("COD_BANCOPR"));
                    pa.setCodProductoOrigen(rs.getInt("COD_PRODSERV"));
                    pa.setCodSubproductoOrigen(rs.getInt("COD_SUBPRODU"));
                    pa.setCodBancoInternoDestino(rs.getInt("COD_DBANCOIN"));
                    pa.setCodBancoProductoDestino(rs.getInt("COD_DBANCOPR"));
                    pa.setCodProductoDestino(rs.getInt("COD_DPRODSER"));
                    pa.setCodSubproductoDestino(rs.getInt("COD_DSUBPROD"));
                    // The description columns exist only in the joined query, so reading them is
                    // guarded by the same flag that chose that query.
                    if (bDescripcion) {
                        pa.setDesAplicacion(rs.getString("DES_APLWAS"));
                        pa.setDesBancoInternoOrigen(rs.getString("DES_BANCOINT"));
                        pa.setDesProductoOrigen(rs.getString("DES_PRODSERV"));
                        pa.setDesBancoInternoDestino(rs.getString("DES_DBANCOIN"));
                        pa.setDesProductoDestino(rs.getString("DES_DPRODSER"));
                    }
                    vResult.addElement(pa);
                }
                return vResult;
            }
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: listaProductoAplicacionWhere()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (rs != null) {
                rs.close();
            }
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
        // Reached only when executeQuery gave null; the vector is then empty.
        return vResult;
    }

    public void setCodAplicacion(int newCodAplicacion) {
        this.iCodAplicacion = newCodAplicacion;
    }

    public void setCodBancoInternoDestino(int newCodBancoInternoDestino) {
        this.iCodBancoInternoDestino = newCodBancoInternoDestino;
    }

    public void setCodBancoInternoOrigen(int newCodBancoInternoOrigen) {
        this.iCodBancoInternoOrigen = newCodBancoInternoOrigen;
    }

    public void setCodBancoProductoDestino(int newCodBancoProductoDestino) {
        this.iCodBancoProductoDestino = newCodBancoProductoDestino;
    }

    public void setCodBancoProductoOrigen(int newCodBancoProductoOrigen) {
        this.iCodBancoProductoOrigen = newCodBancoProductoOrigen;
    }

    public void setCodProductoDestino(int newCodProductoDestino) {
        this.iCodProductoDestino = newCodProductoDestino;
    }

    public void setCodProductoOrigen(int newCodProductoOrigen) {
        this.iCodProductoOrigen = newCodProductoOrigen;
    }

    public void setCodSubproductoDestino(int newCodSubproductoDestino) {
        this.iCodSubproductoDestino = newCodSubproductoDestino;
    }

    public void setCodSubproductoOrigen(int newCodSubproductoOrigen) {
        this.iCodSubproductoOrigen = newCodSubproductoOrigen;
    }

    private void setDesAplicacion(String newDesAplicacion) {
        this.sDesAplicacion = newDesAplicacion;
    }

    private void setDesBancoInternoDestino(String newDesBancoInternoDestino) {
        this.sDesBancoInternoDestino = newDesBancoInternoDestino;
    }

    private void setDesBancoInternoOrigen(String newDesBancoInternoOrigen) {
        this.sDesBancoInternoOrigen = newDesBancoInternoOrigen;
    }

    /**
     * Must be set before a list method is called, and it applies to every later listing on this
     * instance.
     */
    public void setDescripcion(boolean newDescripcion) {
        this.bDescripcion = newDescripcion;
    }

    private void setDesProductoDestino(String newDesProductoDestino) {
        this.sDesProductoDestino = newDesProductoDestino;
    }

    private void setDesProductoOrigen(String newDesProductoOrigen) {
        this.sDesProductoOrigen = newDesProductoOrigen;
    }
}
