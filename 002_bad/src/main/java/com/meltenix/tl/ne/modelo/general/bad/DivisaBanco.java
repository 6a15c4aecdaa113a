/*
 * Maintains BDBD.TBDBDDXB, where each row ties a bank code (COD_CODINT) and a COD_DIISOALF code to
 * an XTI_AMBIDIVI value and an internal bank code. Inserts and updates read the object's own
 * fields, set beforehand through the setters; deletes and listings take keys as arguments, build a
 * WHERE clause and a Vector of values in placeholder order, and delegate to private workers. Each
 * database method opens the connection before preparing the statement and, in finally, passes the
 * SQL and any SQLException to escribirDiario, closes the statement and calls destruirConexionBD.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DivisaBanco extends BDFVServicio {
    private static final String DF_VERSION="4.1";
    private int iCodCodInt;
    private String sCodDiIsoAlf;
    private String sXtiAmbDivi;
    private int iCodBancoInt;

    /**
     * Inserts one row from the four fields, read through the getters; the database stamps CURRENT
     * DATE and getUsuarioBD supplies the user. Returns the executeUpdate row count.
     */
    public int altaDivisaBanco() throws Exception {
    PreparedStatement stm=null;
    // Stays null on success; the catch stores the exception here so the finally block can log it.
    SQLException Error=null;
    String query = "INSERT INTO BDBD.TBDBDDXB "
            + "(COD_CODINT, COD_DIISOALF, XTI_AMBIDIVI, "
            + "COD_BANCOINT, AUD_FMODIFIC, AUD_USUARIO) "
            + "VALUES (?, ?, ?, ?, CURRENT DATE, ?) ";
    
        try {
            crearConexionBD();
            stm =getStatement(query);
            stm.setInt(1, getICodCodInt());
            stm.setString(2, getSCodDiIsoAlf());
            stm.setString(3, getSXtiAmbDivi());
            stm.setInt(4, getICodBancoInt());
            stm.setString(5, getUsuarioBD());
            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex,
			    16, this.getClass().getName() + " :: altaDivisaTabla()"));
        }
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
    }
    /**
     * Removes one entry of one bank; e.g. (12, "ABC") binds [12, "ABC"] to the two placeholders in
     * that order. Returns 0 when no row matched.
     */
    public int bajaDivisaBanco(int iCodCodInt, String sCodDiIsoAlf) throws Exception {
        Vector vElementos = new Vector();
        String sWhere = "WHERE COD_CODINT = ? AND COD_DIISOALF = ? ";
        vElementos.addElement(new Integer(iCodCodInt));
        vElementos.addElement(sCodDiIsoAlf);

        return bajaDivisaBancoWhere(sWhere, vElementos);
    }
    /**
     * Appends the caller's clause to the DELETE text and returns the number of rows removed;
     * within this class only bajaDivisaBanco supplies that clause.
     */
    private int bajaDivisaBancoWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm=null;
        SQLException Error=null;
        String query = "DELETE FROM BDBD.TBDBDDXB " + sWhere ;
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            return  stm.executeUpdate();

        } catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex,
                    16, this.getClass().getName() + " :: bajaDivisaBancoWhere()"));

        }
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }

    }
    public int getICodBancoInt() {
        return iCodBancoInt;
    }
    public int getICodCodInt() {
        return iCodCodInt;
    }
    public String getSCodDiIsoAlf() {
        return sCodDiIsoAlf;
    }
    public String getSXtiAmbDivi() {
        return sXtiAmbDivi;
    }
    public String getVersion() {
        return DF_VERSION;
    }
    /**
     * Lists every entry of one bank; the unqualified and the DXB-qualified column names both
     * resolve, because the SELECT reads a single table aliased DXB.
     */
    public Vector listaDivisaBanco(int iCodCodInt) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodCodInt));
        String sWhere = "WHERE COD_CODINT = ? ";
        return listaDivisaBancoWhere(sWhere, vElementos);
    }
    public Vector listaDivisaBanco(int iCodCodInt, String sCodDiIsoAlf) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodCodInt));
        vElementos.addElement(sCodDiIsoAlf);
        String sWhere = "WHERE DXB.COD_CODINT = ? AND DXB.COD_DIISOALF = ? ";
        return listaDivisaBancoWhere(sWhere, vElementos);
    }
    /**
     * Filters on XTI_AMBIDIVI instead of COD_DIISOALF, so one bank can return several rows.
     */
    public Vector listaDivisaBancoAmbito(int iCodCodInt, String sXtiAmbDivi) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodCodInt));
        vElementos.addElement(sXtiAmbDivi);
        String sWhere = "WHERE COD_CODINT = ? AND XTI_AMBIDIVI = ? ";
        return listaDivisaBancoWhere(sWhere, vElementos);
    }
    /**
     * Each row becomes a new DivisaBanco carrying this object's control service; getInt yields 0
     * for a NULL COD_BANCOINT. A null result set leaves vResult empty, and it is returned after
     * finally.
     */
    private Vector listaDivisaBancoWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm=null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        String query = "SELECT DXB.COD_CODINT, DXB.COD_DIISOALF, DXB.XTI_AMBIDIVI, "
                + "DXB.COD_BANCOINT FROM BDBD.TBDBDDXB DXB " + sWhere;
        SQLException Error=null;
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if(rs!= null){
                while (rs.next()){
                    DivisaBanco db=new DivisaBanco();
                    db.setControlServicio(getControlServicio());
                    db.setICodCodInt(rs.getInt("COD_CODINT"));
                    db.setSCodDiIsoAlf(rs.getString("COD_DIISOALF"));
                    db.setSXtiAmbDivi(rs.getString("XTI_AMBIDIVI"));
                    db.setICodBancoInt(rs.getInt("COD_BANCOINT"));
                    vResult.addElement(db);
                }
                return vResult;
            }
        } catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex,
		        16, this.getClass().getName() + " :: listaClasificacionOrdenWhere()"));
        }
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (rs!= null) rs.close();
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
        return vResult;
    }
    /**
     * Changes XTI_AMBIDIVI and the internal bank code of the row keyed by iCodCodInt and
     * sCodDiIsoAlf, which themselves stay unchanged, and refreshes the audit user and date.
     * Returns 0 when the key matches nothing.
     */
    public int modiDivisaBancoGlobal() throws Exception {
        PreparedStatement stm=null;
        SQLException Error=null;
        String query = "UPDATE BDBD.TBDBDDXB SET XTI_AMBIDIVI = ?, "
                +"COD_BANCOINT = ?, AUD_FMODIFIC = CURRENT DATE, "
                +"AUD_USUARIO = ? "
                +"WHERE COD_CODINT = ? AND COD_DIISOALF = ? ";
        try{
                crearConexionBD();
                stm = getStatement(query);
                stm.setString(1, sXtiAmbDivi);
                stm.setInt(2, iCodBancoInt);
                stm.setString(3, getUsuarioBD());
                stm.setInt(4, iCodCodInt);
                stm.setString(5, sCodDiIsoAlf);
                return stm.executeUpdate();
        }catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex,
			    16, this.getClass().getName() + " :: modiDivisaBancoGlobal "));
        }
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
    }
    public void setICodBancoInt(int newICodBancoInt) {
        this.iCodBancoInt = newICodBancoInt;
    }
    public void setICodCodInt(int newICodCodInt) {
        this.iCodCodInt = newICodCodInt;
    }
    public void setSCodDiIsoAlf(String newSCodDiIsoAlf) {
        this.sCodDiIsoAlf = newSCodDiIsoAlf;
    }
    public void setSXtiAmbDivi(String newSXtiAmbDivi) {
        this.sXtiAmbDivi = newSXtiAmbDivi;
    }
}
