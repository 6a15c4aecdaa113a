/*
 * Reads and writes rows of BDBZ.TBDBZDBA, each pairing a bank code (COD_CODINT) and a mail
 * destination code with an electronic address, a destination description and an internal bank
 * code. The object doubles as the record: callers fill its fields through the setters, then call
 * altaDireccionEmailBanco or modiDireccionEmailBancoGlobal, which bind those fields. Deletes and
 * lookups take their keys as arguments, build a WHERE clause with a Vector of values in
 * placeholder order, and hand both to a private worker. Each database method calls crearConexionBD
 * first and, in finally, passes the SQL and any captured SQLException to escribirDiario, closes
 * the statement and calls destruirConexionBD.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DireccionEmailBanco extends BDFVServicio{

    private static final String DF_VERSION="4.0";
    private int iCodBanco;
    private String sDesBanco;
    private int iCodDestMail;
    private String sDesDirElect;
    private String sDesDestMail;
    private int iCodBancoInt;
    private String sDesBancoInt;
    /**
     * Chooses the query in listaDireccionEmailBancoWhere: when true the listing joins two more
     * tables and fills sDesBanco and sDesBancoInt, when false those stay null. It must be set on
     * the instance doing the search before the call, and the objects it returns keep the default
     * false.
     */
    private boolean bDescripcion;

    /**
     * Inserts one row from the current field values, so all of them must be set first; the date
     * comes from the database's CURRENT DATE and the user from getUsuarioBD. Returns the row count
     * from executeUpdate.
     */
    public int altaDireccionEmailBanco () throws Exception {
        PreparedStatement stm=null;
        // Declared outside the try so the finally block can pass it to escribirDiario; it stays
        // null when the statement succeeds.
        SQLException Error=null;
        try {
            
            crearConexionBD();
            String query = "INSERT INTO BDBZ.TBDBZDBA " +
                           "(COD_CODINT, COD_DESTMAIL, DES_DIRELECT, DES_DESTMAIL, AUD_FMODIFIC, AUD_USUARIO, COD_BANCOINT " +
                           ") " +
                           "VALUES(?, ?, ?, ?, CURRENT DATE, ?, ?)";
            stm = getStatement(query);
            stm.setInt(1, iCodBanco);
            stm.setInt(2, iCodDestMail);
            stm.setString(3, sDesDirElect);
            stm.setString(4, sDesDestMail);
            stm.setString(5, getUsuarioBD());
            stm.setInt(6, iCodBancoInt);
            
            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            // The exception is stored in Error before getException wraps it for the throw, so the
            // finally block logs the failure.
            throw (getException("S_BD", ex, 
		       16, this.getClass().getName() + " :: altaDireccionEmailBanco()")); 
        } 
        finally {
            // Runs on success and failure alike; stm is null when the exception came before
            // getStatement returned, hence the check before closing it ahead of
            // destruirConexionBD.
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
    }
    /**
     * Deletes the row for one bank and destination pair, e.g. (7, 3) yields " WHERE COD_CODINT = ?
     * AND COD_DESTMAIL = ?" bound to [7, 3]; the Vector order must follow the placeholders.
     * Returns the number of rows deleted, 0 when none matched.
     */
    public int bajaDireccionEmailBanco (int codEntidad, int codDestinoMail) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(codEntidad));
        vElementos.addElement(new Integer(codDestinoMail));
        
        String sWhere = " WHERE COD_CODINT = ? AND COD_DESTMAIL = ?";
        
        return bajaDireccionEmailBancoWhere (sWhere, vElementos);
    }
    
    /**
     * Appends sWhere directly to the DELETE text, so an empty clause would address the whole
     * table; within this class only bajaDireccionEmailBanco calls it.
     */
    private int bajaDireccionEmailBancoWhere (String sWhere, Vector vElementos) throws Exception {
           
        PreparedStatement stm=null;
        String query = "DELETE FROM BDBZ.TBDBZDBA " + sWhere;
        SQLException Error=null;
        try {   
            crearConexionBD();         
            stm = cargaStatement(query, vElementos); 
            return  stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex, 
		       16, this.getClass().getName() + " :: bajaDireccionEmailBancoWhere()")); 
        }
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
    }
    
    public int getICodBanco() {
        return iCodBanco;
    }
    public int getICodBancoInt() {
        return iCodBancoInt;
    }
    public int getICodDestMail() {
        return iCodDestMail;
    }
    public String getSDesBanco() {
        return sDesBanco;
    }
    public String getSDesBancoInt() {
        return sDesBancoInt;
    }
    public String getSDesDestMail() {
        return sDesDestMail;
    }
    public String getSDesDirElect() {
        return sDesDirElect;
    }
    public String getVersion() {
        return DF_VERSION;
    }
    public boolean isBDescripcion() {
        return bDescripcion;
    }
    /**
     * Passes an empty clause, so the query spans the whole table, and no bound values.
     */
    public Vector listaDireccionEmailBanco () throws Exception {
        return listaDireccionEmailBancoWhere ("", null);
    }
    public Vector listaDireccionEmailBanco (int iCodBanco) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBanco));
        // The DBA alias exists in both query forms, so this clause works whether or not
        // descriptions are joined.
        String sWhere = "WHERE DBA.COD_CODINT = ? ";
        return listaDireccionEmailBancoWhere(sWhere, vElementos);
    }
    public Vector listaDireccionEmailBanco (int iCodBanco, int iCodDestMail) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBanco));
        vElementos.addElement(new Integer (iCodDestMail));
        
        String sWhere = "WHERE DBA.COD_CODINT = ? AND DBA.COD_DESTMAIL = ? ";
        return listaDireccionEmailBancoWhere(sWhere, vElementos);
    }
    /**
     * Builds one of two SELECTs depending on bDescripcion, appends sWhere, and turns each row into
     * a new DireccionEmailBanco that shares this object's control service. If the result set is
     * null, the empty Vector is returned after the finally block.
     */
    private Vector listaDireccionEmailBancoWhere (String sWhere, Vector vElementos) throws Exception {

        PreparedStatement stm=null;
        ResultSet rs = null;
        Vector vResult = new Vector();

        String query="";
        SQLException Error=null;
        // Because both joins are LEFT JOINs, a mail row without a matching entry in the other
        // tables is still returned, with its description columns coming back null.
        if(isBDescripcion())
        {
           query =  "SELECT DBA.COD_CODINT, ETD.DES_DNOMCO, DBA.COD_DESTMAIL, DBA.DES_DIRELECT, " +
                    "DBA.DES_DESTMAIL, DBA.COD_BANCOINT, ICD.DES_BANCOINT " +
                    "FROM BDBZ.TBDBZDBA DBA LEFT JOIN BDST.TBDSTETD ETD ON DBA.COD_CODINT = ETD.COD_CODINT AND DBA.COD_BANCOINT = ETD.COD_BANCOINT " +
                    "LEFT JOIN BDBD.TBDBDICD ICD ON DBA.COD_BANCOINT = ICD.COD_BANCOINT " + sWhere;
        }    
        else
        {
           query =  "SELECT DBA.COD_CODINT, DBA.COD_DESTMAIL, DBA.DES_DIRELECT, " +
                    "DBA.DES_DESTMAIL, DBA.COD_BANCOINT " +
                    "FROM BDBZ.TBDBZDBA DBA " + sWhere;
        }

        try{   
            crearConexionBD();
            stm = cargaStatement(query, vElementos);  
            rs = stm.executeQuery();
            
            if(rs!= null){
            	while (rs.next()){
                    DireccionEmailBanco demb= new DireccionEmailBanco();
                    demb.setICodBanco(rs.getInt("COD_CODINT"));
                    demb.setICodDestMail(rs.getInt("COD_DESTMAIL"));
                    demb.setSDesDirElect(rs.getString("DES_DIRELECT"));
                    demb.setSDesDestMail(rs.getString("DES_DESTMAIL"));
                    demb.setICodBancoInt(rs.getInt("COD_BANCOINT"));
                    demb.setControlServicio(getControlServicio());
                    // The description columns exist only in the joined query; reading them from
                    // the plain query would raise an SQLException.
                    if(isBDescripcion())
                    {
                       demb.setSDesBanco(rs.getString("DES_DNOMCO"));
                       demb.setSDesBancoInt(rs.getString("DES_BANCOINT"));
                    }
                    vResult.addElement(demb);
            	}
             return vResult;
            }
        }catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex, 
		         16, this.getClass().getName() + " :: listaDireccionEmailBancoWhere()")); 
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
     * Overwrites the address, destination description and internal bank code of the row keyed by
     * iCodBanco and iCodDestMail, and refreshes the audit user and date; the key columns are not
     * changed. Returns 0 when no row has that key.
     */
    public int modiDireccionEmailBancoGlobal() throws Exception {
        PreparedStatement stm=null;
        SQLException Error=null;
        
        String query = "UPDATE BDBZ.TBDBZDBA SET DES_DIRELECT= ? , DES_DESTMAIL = ?, "
                + "COD_BANCOINT = ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE "
                + "WHERE COD_CODINT = ? AND COD_DESTMAIL = ? ";
        
        try{ 
            crearConexionBD();
            stm = getStatement(query);
            stm.setString(1, sDesDirElect);
            stm.setString(2, sDesDestMail);
            stm.setInt(3, iCodBancoInt);
            stm.setString(4, getUsuarioBD());
            stm.setInt(5, iCodBanco);
            stm.setInt(6, iCodDestMail);
            return stm.executeUpdate();
            
        }catch (SQLException ex) {
            Error = ex;
            throw (getException("S_BD", ex, 
		       16, this.getClass().getName() + " :: modiDireccionEmailBancoGlobal()")); 
        } 
        finally {
            escribirDiario(getSentenciaSQL(stm),Error);
            if (stm!= null) stm.close();
            destruirConexionBD();
        }
        
    }
    public void setBDescripcion(boolean newBDescripcion) {
        this.bDescripcion = newBDescripcion;
    }
    public void setICodBanco(int newICodBanco) {
        this.iCodBanco = newICodBanco;
    }
    public void setICodBancoInt(int newICodBancoInt) {
        this.iCodBancoInt = newICodBancoInt;
    }
    public void setICodDestMail(int newICodDestMail) {
        this.iCodDestMail = newICodDestMail;
    }
    /**
     * Private, so only the joined listing fills the descriptions.
     */
    private void setSDesBanco(String newSDesBanco) {
        this.sDesBanco = newSDesBanco;
    }
    private void setSDesBancoInt(String newSDesBancoInt) {
        this.sDesBancoInt = newSDesBancoInt;
    }
    public void setSDesDestMail(String newSDesDestMail) {
        this.sDesDestMail = newSDesDestMail;
    }
    public void setSDesDirElect(String newSDesDirElect) {
        this.sDesDirElect = newSDesDirElect;
    }
}
