/*
 * Maps rows of BDBD.TBDBDBGL, identified by the pair COD_BANCOINT and COD_CODINT, to BancoGlobal
 * objects, and runs insert, update, delete and select on that table. Every database method uses
 * the same frame: it calls crearConexionBD, builds the statement, executes it, and in finally logs
 * it with escribirDiario, closes it and calls destruirConexionBD. altaBancoGlobal and
 * modiBancoGlobal read the instance fields, so the setters must be called first. The list methods
 * return a new BancoGlobal per result row. A SQLException is rethrown as whatever getException
 * builds from it, after the finally block has logged and released.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class BancoGlobal extends BDFVServicio {

    private static final String DF_VERSION = "4.0";
    private int iCodCodInt;
    /**
     * Filled from ETD.DES_DNOMCO only by a list call made while bDescripcion is true. It stays
     * null otherwise, or when the left join finds no ETD row.
     */
    private String sDesEntidad;
    private int iCodBancoInt;
    /**
     * Filled like sDesEntidad, but from ICD.DES_BANCOINT.
     */
    private String sDesBancoInt;
    /**
     * Chooses in listaBancoGlobalWhere between the query joined to the two description tables and
     * the plain one. It is not copied to the row objects, which keep false.
     */
    private boolean bDescripcion = false;
    private int iCodBanCsb;
    private int iCodBanLocal;

    /** INSERT INTO BDBD.TBDBDBGL (COD_BANCOINT, COD_CODINT, AUD_FMODIFIC,
     * AUD_USUARIO, COD_BANCSB, COD_BANLOCAL) VALUES (?, ?, CURRENT DATE, ?, ?,
     * ?) */
    public int altaBancoGlobal() throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        // Stays null unless a SQLException is caught, so escribirDiario receives an exception only
        // for failed statements.
        SQLException Error = null;

        String query = "INSERT INTO BDBD.TBDBDBGL (COD_BANCOINT, COD_CODINT, AUD_FMODIFIC, AUD_USUARIO, COD_BANCSB, COD_BANLOCAL) VALUES (?, ?, CURRENT DATE, ?, ?, ?)";
        try {
            crearConexionBD();
            // Parameters must follow the placeholder order: COD_BANCOINT, COD_CODINT, the user
            // from getUsuarioBD, COD_BANCSB, COD_BANLOCAL. AUD_FMODIFIC is set by the database
            // through CURRENT DATE. An int field never set goes in as 0.
            stm = this.getStatement(query);
            stm.setInt(1, this.iCodBancoInt);
            stm.setInt(2, this.iCodCodInt);
            stm.setString(3, this.getUsuarioBD());
            stm.setInt(4, this.iCodBanCsb);
            stm.setInt(5, this.iCodBanLocal);
            // executeUpdate returns the number of rows inserted, which is 1 for a successful
            // single-row insert.
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: altaBancoGlobal()");

        } finally {
            // getSentenciaSQL reads stm, so logging has to run before the statement is closed.
            // This also runs when getStatement failed and stm is still null.
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }

            destruirConexionBD();
        }
    }

    /**
     * Deletes the row that matches both keys and returns the number of rows deleted, 0 when none
     * matches. The WHERE text uses no BGL alias because the DELETE names the table without one.
     */
    public int bajaBancoGlobal(int iCodBancoInt, int iCodCodInt) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBancoInt));
        vElementos.addElement(new Integer(iCodCodInt));
        // Values are added in placeholder order, iCodBancoInt and then iCodCodInt.
        return this.bajaBancoGlobalWhere("WHERE COD_BANCOINT = ? AND COD_CODINT = ? ", vElementos);
    }

    /** DELETE FROM BDBD.TBDBDBGL sWhere */
    private int bajaBancoGlobalWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        // sWhere is appended verbatim, so it must start with WHERE and hold one ? per element of
        // vElementos, in the same order.
        String query = "DELETE FROM BDBD.TBDBDBGL " + sWhere;
        SQLException Error = null;
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);

            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: bajaBancoGlobalWhere()");

        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Método getDesBancoInt.
     *
     * @return String
     */
    public String getDesBancoInt() {
        return sDesBancoInt;
    }

    /**
     * Método getDesEntidad.
     * @return String
     */
    public String getDesEntidad() {
        return sDesEntidad;
    }

    /**
     * Método getICodBancoInt.
     * @return int
     */
    public int getICodBancoInt() {
        return iCodBancoInt;
    }

    /**
     * Método getICodBanCsb.
     * @return int
     */
    public int getICodBanCsb() {
        return iCodBanCsb;
    }

    /**
     * Método getICodBanLocal.
     * @return int
     */
    public int getICodBanLocal() {
        return iCodBanLocal;
    }

    /**
     * Método getICodCoInt.
     * @return int
     */
    public int getICodCoInt() {
        return iCodCodInt;
    }

    public String getVersion() {
        return DF_VERSION;
    }

    /**
     * Método isDescripcion.
     * @return boolean
     */
    public boolean isDescripcion() {
        return bDescripcion;
    }

    public Vector listaBancoGlobal() throws Exception {
        // Lists every row: an empty WHERE and a null vElementos leave the query with no
        // placeholders.
        return listaBancoGlobalWhere("", null);
    }

    public Vector listaBancoGlobal(int iCodBancoInt) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBancoInt));
        // For listaBancoGlobal(25) the query ends in "FROM BDBD.TBDBDBGL BGL WHERE
        // BGL.COD_BANCOINT = ? ", with 25 bound to its only placeholder. The BGL alias exists in
        // both query forms, so the same text works with or without descriptions.
        return this.listaBancoGlobalWhere("WHERE BGL.COD_BANCOINT = ? ", vElementos);
    }

    public Vector listaBancoGlobalCodInt(int iCodCodInt) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodCodInt));
        return this.listaBancoGlobalWhere("WHERE BGL.COD_CODINT = ? ", vElementos);
    }

    /**SELECT
     * BGL.COD_BANCOINT, ICD.DES_BANCOINT, BGL.COD_CODINT, ETD.DES_DNOMCO, BGL.COD_BANCSB, BGL.COD_BANLOCAL FROM BDBD.TBDBDBGL BGL LEFT JOIN BDBD.TBDBDICD ICD ON BGL.COD_BANCOINT = ICD.COD_BANCOINT LEFT JOIN BDST.TBDSTETD ETD ON BGL.COD_CODINT = ETD.COD_CODINT AND BGL.COD_BANCOINT = ETD.COD_BANCOINT
     * sWhere */
    private Vector listaBancoGlobalWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;
        Vector vResult = new Vector();
        String query;

        // The LEFT JOINs keep BGL rows that have no matching description row, and for those rows
        // the DES columns come back as NULL. ETD is matched on both key columns, not on COD_CODINT
        // alone.
        if (bDescripcion) {
            query = "SELECT BGL.COD_BANCOINT, ICD.DES_BANCOINT, BGL.COD_CODINT, ETD.DES_DNOMCO, "
                    + "BGL.COD_BANCSB, BGL.COD_BANLOCAL "
                    + "FROM BDBD.TBDBDBGL BGL LEFT JOIN BDBD.TBDBDICD ICD ON BGL.COD_BANCOINT = ICD.COD_BANCOINT "
                    + "LEFT JOIN BDST.TBDSTETD ETD ON BGL.COD_CODINT = ETD.COD_CODINT AND BGL.COD_BANCOINT = ETD.COD_BANCOINT "
                    + sWhere;
        } else {
            // The plain query has no DES columns, which is why the loop reads them only when
            // bDescripcion is true. Reading an absent column with getString would throw a
            // SQLException.
            query = "SELECT BGL.COD_BANCOINT, BGL.COD_CODINT, BGL.COD_BANCSB, BGL.COD_BANLOCAL "
                    + "FROM BDBD.TBDBDBGL BGL " + sWhere;
        }
        try {
            crearConexionBD();
            stm = this.cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    BancoGlobal bg = new BancoGlobal();
                    bg.setICodBancoInt(rs.getInt("COD_BANCOINT"));
                    bg.setICodCodInt(rs.getInt("COD_CODINT"));
                    bg.setICodBanCsb(rs.getInt("COD_BANCSB"));
                    bg.setICodBanLocal(rs.getInt("COD_BANLOCAL"));
                    if (bDescripcion) {
                        bg.setDesBancoInt(rs.getString("DES_BANCOINT"));
                        bg.setDesEntidad(rs.getString("DES_DNOMCO"));
                    }
                    // Each row object receives this instance's getControlServicio() value.
                    bg.setControlServicio(this.getControlServicio());
                    vResult.addElement(bg);
                }
            }

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: listaBancoGlobalWhere ");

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
        // The Vector is empty when no row matches.
        return vResult;
    }

    //UPDATE BDBD.TBDBDBGL SET COD_BANCSB = ?, COD_BANLOCAL = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_BANCOINT = ? AND COD_CODINT = ?
    public int modiBancoGlobal() throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;
        
        // Only COD_BANCSB, COD_BANLOCAL and the audit columns change; the two key fields select
        // the row. If no row has that key pair, the method returns 0 and throws nothing.
        String query = "UPDATE BDBD.TBDBDBGL SET COD_BANCSB = ?, COD_BANLOCAL = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_BANCOINT = ? AND COD_CODINT = ? ";
        try {
            crearConexionBD();
            stm = this.getStatement(query);
            stm.setInt(1, this.iCodBanCsb);
            stm.setInt(2, this.iCodBanLocal);
            stm.setString(3, this.getUsuarioBD());
            stm.setInt(4, this.iCodBancoInt);
            stm.setInt(5, this.iCodCodInt);
            return stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex,
                    16, this.getClass().getName() + " :: modiBancoGlobal ");

        } finally {
            // Logged before closing, for the same reason as in altaBancoGlobal.
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }

            destruirConexionBD();
        }
    }

    /**
     * Método setDesBancoInt.
     * @param newDesBancoInt String
     */
    public void setDesBancoInt(String newDesBancoInt) {
        this.sDesBancoInt = newDesBancoInt;
    }

    /**
     * Método setDescripcion.
     * @param newDescripcion boolean
     */
    public void setDescripcion(boolean newDescripcion) {
        bDescripcion = newDescripcion;
    }

    /**
     * Método setDesEntidad.
     * @param newDesEntidad String
     */
    public void setDesEntidad(String newDesEntidad) {
        sDesEntidad = newDesEntidad;
    }

    /**
     * Método setICodBancoInt.
     * @param newICodBancoInt int
     */
    public void setICodBancoInt(int newICodBancoInt) {
        this.iCodBancoInt = newICodBancoInt;
    }

    /**
     * Método setICodBanCsb.
     * @param newICodBanCsb int
     */
    public void setICodBanCsb(int newICodBanCsb) {
        this.iCodBanCsb = newICodBanCsb;
    }

    /**
     * Método setICodBanLocal.
     * @param newICodBanLocal int
     */
    public void setICodBanLocal(int newICodBanLocal) {
        this.iCodBanLocal = newICodBanLocal;
    }

    /**
     * Método setICodCodInt.
     * @param newICodBancoCSB int
     */
    public void setICodCodInt(int newICodBancoCSB) {
        this.iCodCodInt = newICodBancoCSB;
    }
}
