/*
 * Maps rows of BDBD.TBDBDBFA, identified by application, group, function and access-type codes, to
 * BloqueoAplicacion objects, with insert, delete and select on that table. Deletes and selects go
 * through two private helpers that append a WHERE text built by the caller, with its values in
 * vElementos. The selects also append getOrderBy(), so ordenCodAplicacion or ordenCodGrupo must be
 * called before listing to get a sort. Every database method brackets its statement with
 * crearConexionBD and destruirConexionBD and logs it with escribirDiario in finally. A
 * SQLException is rethrown through getException.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class BloqueoAplicacion extends BDFVServicio {

    private static final String DF_VERSION = "4.0";
    private int iCodAplicacion;
    private int iCodGrupo;
    private int iCodFuncional;
    private int iCodTipoAcceso;
    /**
     * Selects the query joined to BDBD.TBDBDAPW that also returns DES_APLWAS. It is false until
     * setDescripcion(true) is called.
     */
    private boolean bDescripcion;
    /**
     * Set only by the list helper, through the private setter, when bDescripcion is true.
     */
    private String sDesAplicacion;

    /**
      * INSERT INTO BDBD.TBDBDBFA (COD_APLWAS, COD_GRUPO, COD_FUNCIONA,
     * COD_ACCESUSU, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, CURRENT
     * DATE, ?)
     */
    public int altaBloqueoAplicacion() throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;

        String query = "INSERT INTO BDBD.TBDBDBFA (COD_APLWAS, COD_GRUPO, COD_FUNCIONA, COD_ACCESUSU, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, ?, CURRENT DATE, ?) ";
        try {
            crearConexionBD();
            // Parameter order: application, group, function, access type, then the user from
            // getUsuarioBD. AUD_FMODIFIC comes from CURRENT DATE.
            stm = this.getStatement(query);
            stm.setInt(1, this.iCodAplicacion);
            stm.setInt(2, this.iCodGrupo);
            stm.setInt(3, this.iCodFuncional);
            stm.setInt(4, this.iCodTipoAcceso);
            stm.setString(5, this.getUsuarioBD());
            // Returns the number of rows inserted.
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: altaBloqueoAplicacion()");

        } finally {
            // getSentenciaSQL reads stm, so logging runs before the close.
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Método bajaBloqueoAplicacion.
     *
     * @return int
     */
    /*
       DELETE FROM BDBD.TBDBDBFA
     */
    public int bajaBloqueoAplicacion(int codAplicacion) throws Exception {
        // Deletes every row of the application, across all groups, functions and access types.
        // Returns the number of rows deleted, 0 when none exist.
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(codAplicacion));

        return this.bajaBloqueoAplicacionWhere(" WHERE COD_APLWAS = ? ", vElementos);
    }

    /**
     * Método bajaBloqueoAplicacion.
     *
     * @return int
     */
    public int bajaBloqueoAplicacion(int codAplicacion, int codGrupo, int codFuncional,
            int codTipoAcceso) throws Exception {

        // Deletes only the row that matches all four codes.
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(codAplicacion));
        vElementos.addElement(new Integer(codGrupo));
        vElementos.addElement(new Integer(codFuncional));
        vElementos.addElement(new Integer(codTipoAcceso));

        // vElementos must follow the order of the ? marks: application, group, function, access
        // type.
        return this.bajaBloqueoAplicacionWhere(" WHERE COD_APLWAS = ? AND COD_GRUPO = ? AND COD_FUNCIONA = ? AND COD_ACCESUSU = ? ", vElementos);
    }

    /**  DELETE FROM BDBD.TBDBDBFA sWhere*/
    private int bajaBloqueoAplicacionWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;

        // sWhere starts with a space and is appended verbatim after the table name.
        String query = "DELETE FROM BDBD.TBDBDBFA " + sWhere;

        SQLException Error = null;
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: bajaBloqueoAplicacionWhere()");

        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Método getCodAplicacion.
     *
     * @return int
     */
    public int getCodAplicacion() {
        return iCodAplicacion;
    }

    /**
     * Método getCodFuncional.
     *
     * @return int
     */
    public int getCodFuncional() {
        return iCodFuncional;
    }

    /**
     * Método getCodGrupo.
     *
     * @return int
     */
    public int getCodGrupo() {
        return iCodGrupo;
    }

    /**
     * Método getCodTipoAcceso.
     *
     * @return int
     */
    public int getCodTipoAcceso() {
        return iCodTipoAcceso;
    }

    /**
     * Método getDesAplicacion.
     *
     * @return String
     */
    public String getDesAplicacion() {
        return sDesAplicacion;
    }

    public String getVersion() {
        return DF_VERSION;
    }

    /**
     * Método isDescripcion.
     *
     * @return boolean
     */
    public boolean isDescripcion() {
        return bDescripcion;
    }

    /**
     * Método listaAccesoFuncional.
     *
     * @return Vector
     */
    public Vector listaAccesoFuncional() throws Exception {
        // Returns all rows, sorted only if an order was set on this instance beforehand.
        return this.listaBloqueoAplicacionWhere("", null);
    }

    /**
     * Método listaAccesoFuncional.
     *
     * @return Vector
     */
    public Vector listaAccesoFuncional(int codAplicacion, int codGrupo) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(codAplicacion));
        vElementos.addElement(new Integer(codGrupo));
        // listaAccesoFuncional(3, 10) binds 3 and 10 and returns every function and access-type
        // row of group 10 in application 3.
        return this.listaBloqueoAplicacionWhere(" WHERE BFA.COD_APLWAS = ? AND BFA.COD_GRUPO = ?", vElementos);
    }

    /**
     * Método listaAccesoFuncional.
     *
     * @return Vector
     */
    public Vector listaAccesoFuncional(int codAplicacion, int codGrupo, int codFuncional,
            int codTipoAcceso) throws Exception {

        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(codAplicacion));
        vElementos.addElement(new Integer(codGrupo));
        vElementos.addElement(new Integer(codFuncional));
        vElementos.addElement(new Integer(codTipoAcceso));
        // Adds the function and access-type codes to the two-key filter, binding the four values
        // in the same order as the ? marks.
        return this.listaBloqueoAplicacionWhere(" WHERE BFA.COD_APLWAS = ? AND BFA.COD_GRUPO = ? AND BFA.COD_FUNCIONA = ? AND BFA.COD_ACCESUSU = ?", vElementos);

    }

    /**
     * Método listaBloqueoAplicacionWhere.
     *
     * @return Vector
     */ /*
       SELECT BFA.COD_APLWAS, BFA.COD_GRUPO, BFA.COD_FUNCIONA, BFA.COD_ACCESUSU, APW.DES_APLWAS FROM BDBD.TBDBDBFA BFA LEFT JOIN BDBD.TBDBDAPW APW ON BFA.COD_APLWAS = APW.COD_APLWAS sWhere getOrderBy()
     */
    private Vector listaBloqueoAplicacionWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        String query;
        Vector vResult = new Vector();
        SQLException Error = null;
        try {
            // The WHERE texts and the order columns use the BFA alias, which exists in both query
            // forms, so each filter works with or without the join.
            if (bDescripcion) {
                query = "SELECT BFA.COD_APLWAS, BFA.COD_GRUPO, BFA.COD_FUNCIONA, "
                        + "BFA.COD_ACCESUSU, APW.DES_APLWAS FROM BDBD.TBDBDBFA BFA LEFT JOIN BDBD.TBDBDAPW APW ON "
                        + "BFA.COD_APLWAS = APW.COD_APLWAS " + sWhere + getOrderBy();
            } else {
                // This query has no DES_APLWAS column, so the loop reads that column only when
                // bDescripcion is true.
                query = "SELECT BFA.COD_APLWAS, BFA.COD_GRUPO, BFA.COD_FUNCIONA, "
                        + "BFA.COD_ACCESUSU FROM BDBD.TBDBDBFA BFA " + sWhere + getOrderBy();
            }
            crearConexionBD();
            stm = cargaStatement(query, vElementos);

            rs = stm.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    BloqueoAplicacion ba = new BloqueoAplicacion();
                    // Each row object receives this instance's getControlServicio() value.
                    ba.setControlServicio(getControlServicio());
                    ba.setCodAplicacion(rs.getInt("COD_APLWAS"));
                    ba.setCodGrupo(rs.getInt("COD_GRUPO"));
                    ba.setCodFuncional(rs.getInt("COD_FUNCIONA"));
                    ba.setCodTipoAcceso(rs.getInt("COD_ACCESUSU"));
                    if (bDescripcion) {
                        // The LEFT JOIN yields null here when the application has no APW row.
                        ba.setDesAplicacion(rs.getString("DES_APLWAS"));
                    }
                    vResult.addElement(ba);
                }
            }
            // The Vector is empty when nothing matches; the finally block still logs and releases
            // before the method returns.
            return vResult;

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: listaBloqueoAplicacionWhere()");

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
    }

    /**
     * Método ordenCodAplicacion.
     *
     * @param cTipoOrden char
     */
    public void ordenCodAplicacion(char cTipoOrden) {
        // Passes the aliased column and cTipoOrden unchanged to setOrderBy. Only list calls made
        // afterwards on this instance append the order.
        this.setOrderBy("BFA.COD_APLWAS", cTipoOrden);
    }

    /**
     * Método ordenCodGrupo.
     *
     * @param cTipoOrden char
     */
    public void ordenCodGrupo(char cTipoOrden) {
        // Sorts by group in the same way as ordenCodAplicacion.
        this.setOrderBy("BFA.COD_GRUPO", cTipoOrden);
    }

    /**
     * Método setCodAplicacion.
     *
     * @param newCodAplicacion int
     */
    public void setCodAplicacion(int newCodAplicacion) {
        this.iCodAplicacion = newCodAplicacion;
    }

    /**
     * Método setCodFuncional.
     *
     * @param newCodFuncional int
     */
    public void setCodFuncional(int newCodFuncional) {
        this.iCodFuncional = newCodFuncional;
    }

    /**
     * Método setCodGrupo.
     *
     * @param newCodGrupo int
     */
    public void setCodGrupo(int newCodGrupo) {
        this.iCodGrupo = newCodGrupo;
    }

    /**
     * Método setCodTipoAcceso.
     *
     * @param newCodTipoAcceso int
     */
    public void setCodTipoAcceso(int newCodTipoAcceso) {
        this.iCodTipoAcceso = newCodTipoAcceso;
    }

    /**
     * Método setDesAplicacion.
     *
     * @param newDesAplicacion String
     */
    private void setDesAplicacion(String newDesAplicacion) {
        sDesAplicacion = newDesAplicacion;
    }

    /**
     * Método setDescripcion.
     *
     * @param newDescripcion boolean
     */
    public void setDescripcion(boolean newDescripcion) {
        bDescripcion = newDescripcion;
    }
}
