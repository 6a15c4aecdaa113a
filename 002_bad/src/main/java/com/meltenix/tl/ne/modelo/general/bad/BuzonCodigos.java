/*
 * Reads and maintains BDBZ.TBDBZBZA, a table of COD_BUZONUNI string codes with a DES_CODBUZON
 * description, mapping one BuzonCodigos object to each row. Insert and update take the code and
 * description from the instance fields, while delete takes the code as an argument. Every method
 * brackets its statement with crearConexionBD and destruirConexionBD and logs it through
 * escribirDiario in finally. A SQLException is rethrown through getException. Listing appends
 * getOrderBy(), which ordenCodigo or ordenDescripcion set beforehand.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class BuzonCodigos extends BDFVServicio {

    private static final String DF_VERSION = "4.0";
    private String sCodBuzon;
    private String sDesBuzon;

    /** INSERT INTO BDBZ.TBDBZBZA (COD_BUZONUNI, DES_CODBUZON,
     * AUD_USUARIO, AUD_FMODIFIC) VALUES (?, ?, ?, CURRENT DATE)
     */
    public int altaBuzonCodigo() throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;
        String query = "INSERT INTO BDBZ.TBDBZBZA (COD_BUZONUNI, DES_CODBUZON, "
                + "AUD_USUARIO, AUD_FMODIFIC) VALUES (?, ?, ?, CURRENT DATE)";
        try {
            this.crearConexionBD();
            // Binds the code, the description and the user from getUsuarioBD in placeholder order.
            // AUD_FMODIFIC comes from CURRENT DATE.
            stm = this.getStatement(query);
            stm.setString(1, this.sCodBuzon);
            stm.setString(2, this.sDesBuzon);
            stm.setString(3, this.getUsuarioBD());
            // Returns the number of rows inserted.
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: altaBuzonCodigo()");

        } finally {
            // Logged before closing because getSentenciaSQL reads stm. Error is non-null only
            // after a caught SQLException.
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Uses the argument, not the sCodBuzon field, so setCodBuzon has no effect here. Returns the
     * number of rows deleted, 0 when the code is absent.
     */
    public int bajaBuzonCodigo(String sCodBuzon) throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;
        String query = "DELETE FROM BDBZ.TBDBZBZA WHERE COD_BUZONUNI = ?";
        try {
            crearConexionBD();
            stm = getStatement(query);
            stm.setString(1, sCodBuzon);
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: bajaBuzonCodigo()");

        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Método getCodBuzon.
     *
     * @return String
     */
    public String getCodBuzon() {
        return sCodBuzon;
    }

    /**
     * Método getDesBuzon.
     *
     * @return String
     */
    public String getDesBuzon() {
        return sDesBuzon;
    }

    public String getVersion() {
        return DF_VERSION;
    }

    /**
     * Método listaBuzonCodigos.
     *
     * @return Vector
     */
    public Vector listaBuzonCodigos() throws Exception {
        // Lists every row with no placeholders, sorted only if an order was set first.
        return this.listaBuzonCodigosWhere("", null);
    }

    /**
     * Método listaBuzonCodigos.
     *
     * @return Vector
     */
    public Vector listaBuzonCodigos(String sCodBuzon) throws Exception {
        Vector vElementos = new Vector();
        // The code string itself is the only bound value, and it matches the single ? in the WHERE
        // text.
        vElementos.addElement(sCodBuzon);
        return this.listaBuzonCodigosWhere(" WHERE COD_BUZONUNI = ?", vElementos);
    }

    /**
     * SELECT COD_BUZONUNI, DES_CODBUZON FROM BDBZ.TBDBZBZA sWhere getOrderBy()
     */
    private Vector listaBuzonCodigosWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        String query;
        Vector vResult = new Vector();
        SQLException Error = null;
        
        // The columns carry no alias, which matches the plain names that ordenCodigo and
        // ordenDescripcion pass to setOrderBy.
        query = "SELECT COD_BUZONUNI, DES_CODBUZON FROM BDBZ.TBDBZBZA "
                + sWhere + getOrderBy();
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    BuzonCodigos bc = new BuzonCodigos();
                    bc.setCodBuzon(rs.getString("COD_BUZONUNI"));
                    bc.setDesBuzon(rs.getString("DES_CODBUZON"));
                    bc.setControlServicio(getControlServicio());
                    // Each row object receives this instance's getControlServicio() value.
                    vResult.addElement(bc);
                }
            }
            // The Vector is empty when no code matches.
            return vResult;

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: listaBuzonCodigosWhere()");

        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /** UPDATE BDBZ.TBDBZBZA SET DES_CODBUZON = ?, AUD_USUARIO = ?,
     * AUD_FMODIFIC = CURRENT DATE WHERE COD_BUZONUNI = ?
     */
    public int modiBuzonCodigoGlobal() throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;
        // Changes only the description and the audit columns of the row whose code equals the
        // sCodBuzon field. Returns 0 when no row has that code.
        String query = "UPDATE BDBZ.TBDBZBZA SET DES_CODBUZON = ?, "
                + "AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE WHERE COD_BUZONUNI = ?";
        try {
            crearConexionBD();
            stm = getStatement(query);
            stm.setString(1, this.sDesBuzon);
            stm.setString(2, this.getUsuarioBD());
            stm.setString(3, this.sCodBuzon);
            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: modiBuzonCodigoGlobal()");

        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Método ordenCodigo.
     *
     * @param cTipoOrden char
     */
    public void ordenCodigo(char cTipoOrden) {
        // Passes the column and cTipoOrden unchanged to setOrderBy, and only list calls made
        // afterwards on this instance use it.
        this.setOrderBy("COD_BUZONUNI", cTipoOrden);
    }

    /**
     * Método ordenDescripcion.
     *
     * @param cTipoOrden char
     */
    public void ordenDescripcion(char cTipoOrden) {
        this.setOrderBy("DES_CODBUZON", cTipoOrden);
    }

    /**
     * Método setCodBuzon.
     *
     * @param newCodBuzon String
     */
    public void setCodBuzon(String newCodBuzon) {
        sCodBuzon = newCodBuzon;
    }

    /**
     * Método setDesBuzon.
     *
     * @param newDesBuzon String
     */
    public void setDesBuzon(String newDesBuzon) {
        sDesBuzon = newDesBuzon;
    }
}
