/*
 * Maps rows of table BDBZ.TBDBZSTF, keyed by COD_SERCRUBD and COD_TIPOFIC2, to instances of this
 * class and back. An instance's four fields act as the row buffer: callers set them, then call
 * altaServicioTipoFichero or modiServicioTipoFicheroGlobal, while the listing methods build a new
 * instance for each row read. Every public baja and lista overload only builds a WHERE clause and
 * a Vector of bind values, then hands both to one private worker that runs the statement. Each
 * database method creates the connection first and, in its finally block, logs the SQL with any
 * error, closes the statement and destroys the connection.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ServicioTipoFichero extends BDFVServicio {

    // Constantes Propias de la clase
    final private static String DF_VERSION = "4.0";

    // Variables privadas
    private int iCodSercruBd;
    /**
     * Stored in COD_TIPOFIC2, the second key column used by the update and by the two-column
     * delete and list.
     */
    private String sCodTipoFich;
    private String sDesTipoFich;
    private String sXtiTipoFich;



    /**
     * Da de alta un nuevo registro
     */
    public int altaServicioTipoFichero() throws Exception {
        PreparedStatement stm = null;
        // Stays null on success; the catch stores the SQLException here so the finally block can
        // log the failed statement together with its error.
        SQLException Error = null;

        String query = "INSERT INTO BDBZ.TBDBZSTF "
                     + "(COD_SERCRUBD, COD_TIPOFIC2, DES_TIPOFICH, XTI_TIPOFICH) VALUES "
                     + "(?, ?, ?, ?) ";

        try {
            // The connection has to exist before getStatement prepares the query, and the finally
            // block destroys it whether the insert succeeds or fails.
            crearConexionBD();
            stm = getStatement(query);
            // Bind positions follow the column list above: service, file type, description,
            // nature.
            stm.setInt(1, getICodSercruBd());
            stm.setString(2, getSCodTipoFich());
            stm.setString(3, getSDesTipoFich());
            stm.setString(4, getSXtiTipoFich());

            // Returns the count from executeUpdate, which is 1 for this single-row INSERT.
            return stm.executeUpdate();
        } catch(SQLException ex) {
            Error = ex;
            // Only SQLException is passed through getException and thrown; any other exception
            // propagates unchanged, and the finally block runs in both cases.
            throw getException("S_BD", ex, 16, this.getClass().getName()+" :: altaServicioTipoFichero() ");
        } finally {
            this.escribirDiario(getSentenciaSQL(stm), Error);
            if (stm!=null) stm.close();
            destruirConexionBD();
        }
    }


    /**
     * Da de baja Servicio y Tipo de Fichero
     */
    public int bajaServicioTipoFichero(int iCodServ) throws Exception {
        // Filters on the service alone, so every file type stored for that service is deleted.
        Vector vElementos = new Vector();
        vElementos.addElement( new Integer(iCodServ) );
        String sWhere = "WHERE COD_SERCRUBD = ? ";
        return bajaServicioTipoFicheroWhere(sWhere, vElementos);
    }


    /**
     * Da de baja el Servicio con un Tipo de Fichero concreto
     */
    public int bajaServicioTipoFichero(int iCodServ, String sCodTipoFich) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement( new Integer(iCodServ) );
        // Element order must match the placeholders. For service 7 and type "A" the vector is [7,
        // "A"], which binds COD_SERCRUBD first and COD_TIPOFIC2 second.
        vElementos.addElement(sCodTipoFich);

        String sWhere = "WHERE COD_SERCRUBD = ? AND COD_TIPOFIC2 = ?";
        return bajaServicioTipoFicheroWhere(sWhere, vElementos);
    }


    /**
     * Da de baja registros, devuelve el numero de registros borrados.
     */
    private int bajaServicioTipoFicheroWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;

        // sWhere is appended verbatim after the table name, so it must start with WHERE, and its
        // placeholders must line up with vElementos.
        String query = "DELETE FROM BDBZ.TBDBZSTF "
                     + sWhere;
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            // Returns the number of rows deleted, which is 0 when nothing matches.
            return stm.executeUpdate();
        } catch(SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, this.getClass().getName()+" :: bajaServicioTipoFicheroWhere() ");
        } finally {
            this.escribirDiario(getSentenciaSQL(stm), Error);
            if (stm!=null) stm.close();
            destruirConexionBD();
        }
    }


    /* Servicio */
    public int getICodSercruBd() {
        return iCodSercruBd;
    }

    /* Tipo de Fichero */
    public String getSCodTipoFich() {
        return sCodTipoFich;
    }

    /* Descripcion */
    public String getSDesTipoFich() {
        return sDesTipoFich;
    }

    /* Naturaleza */
    public String getSXtiTipoFich() {
        return sXtiTipoFich;
    }

    /**
     * Retorna la version de la clase.
     */
    public String getVersion() {
        return DF_VERSION;
    }


    /**
     * Lista TODOS los servicio y Tipo de Fichero
     */
    public Vector listaServicioTipoFichero() throws Exception {
        // An empty clause leaves the SELECT unfiltered, so the whole table is listed; no bind
        // values are passed.
        return listaServicioTipoFicheroWhere("", null);
    }


    /**
     * Lista a partir del Servicio
     */
    public Vector listaServicioTipoFichero(int iCodServicio) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement( new Integer(iCodServicio) );

        String sWhere = "WHERE COD_SERCRUBD = ? ";
        return listaServicioTipoFicheroWhere(sWhere, vElementos);
    }


    /**
     * Lista el servicio , tipo de fichero
     */
    public Vector listaServicioTipoFichero(int iCodServicio, String sCodTipoFich) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement( new Integer(iCodServicio) );
        vElementos.addElement( sCodTipoFich );

        String sWhere = "WHERE COD_SERCRUBD = ?  AND COD_TIPOFIC2 = ?";
        return listaServicioTipoFicheroWhere(sWhere, vElementos);
    }


    /**
     * Lista registros con el ID de tipo de fichero.
     */
    public Vector listaServicioTipoFichero(String sCodTipoFich) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement( sCodTipoFich );

        String sWhere = "WHERE COD_TIPOFIC2 = ? ";
        return listaServicioTipoFicheroWhere(sWhere, vElementos);
    }



    /**
     * Lista los Servicios y tipos de Fichero.
     */
    private Vector listaServicioTipoFicheroWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm     = null;
        SQLException Error        = null;
        ResultSet rs              = null;
        Vector vResult            = new Vector();

        String query =
        "SELECT "
        + "STF.COD_SERCRUBD"
        + ", STF.COD_TIPOFIC2 "
        + ", STF.DES_TIPOFICH "
        + ", STF.XTI_TIPOFICH "
        + "FROM BDBZ.TBDBZSTF STF "
        + sWhere;

        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs  = stm.executeQuery();
            // If executeQuery returns null, control leaves the try and the empty vector returned
            // on the last line is used.
            if ( rs!= null) {
                while (rs.next()) {
                    ServicioTipoFichero stf = new ServicioTipoFichero();
                    // Each row object gets this instance's control service, so it carries the same
                    // context as the object that listed it.
                    stf.setControlServicio(getControlServicio());
                    stf.setICodSercruBd( rs.getInt("COD_SERCRUBD") );
                    stf.setSCodTipoFich( rs.getString("COD_TIPOFIC2") );
                    stf.setSDesTipoFich( rs.getString("DES_TIPOFICH") );
                    stf.setSXtiTipoFich( rs.getString("XTI_TIPOFICH") );

                    vResult.addElement(stf);
                }
                return vResult;
            }
        } catch(SQLException ex) {
             Error = ex;
             throw getException("S_BD", ex, 16,this.getClass().getName()+" :: listaServiciosTipoFicheroWhere() ");
        } finally {
            // The result set is closed before its statement, and the connection is destroyed last.
            this.escribirDiario(getSentenciaSQL(stm), Error);
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            destruirConexionBD();
        }
        return vResult;
    }


    /**
     * Modifica los datos del Servicio y Tipo de Fichero
     */
    public int modiServicioTipoFicheroGlobal() throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;

        // Only description and nature are updated. The two key columns come from the current
        // fields, so this method cannot change the key itself.
        String query =
        "UPDATE BDBZ.TBDBZSTF SET "
        + "DES_TIPOFICH = ?"
        + ", XTI_TIPOFICH = ? "
        + "WHERE COD_SERCRUBD = ? "
        + "AND COD_TIPOFIC2 = ?";

        try {
            crearConexionBD();
            stm = getStatement(query);
            stm.setString(1, getSDesTipoFich());
            stm.setString(2, getSXtiTipoFich());
            stm.setInt(3, getICodSercruBd());
            stm.setString(4, getSCodTipoFich());
            // Returns the number of rows updated; 0 means no row has that service and file type.
            return stm.executeUpdate();
        } catch(SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, this.getClass().getName()+" :: modiServicioTipoFicheroGlobal() ");
        } finally {
            this.escribirDiario(getSentenciaSQL(stm), Error);
            if (stm!=null) stm.close();
            destruirConexionBD();
        }
    }


    /**
     * Cambia el valor de servicio
     */
    public void setICodSercruBd(int newICodSercruBd) {
        iCodSercruBd = newICodSercruBd;
    }


    /**
     * Cambia el valor de Tipo de Fichero
     */
    public void setSCodTipoFich(String newSCodTipoFich) {
        sCodTipoFich = newSCodTipoFich;
    }


    /**
     * Cambia la descripcion del Tipo de Fichero
     */
    public void setSDesTipoFich(String newSDesTipoFich) {
        sDesTipoFich = newSDesTipoFich;
    }


    /**
     * Cambia la Naturaleza
     */
    public void setSXtiTipoFich(String newSXtiTipoFich) {
        sXtiTipoFich = newSXtiTipoFich;
    }

}
