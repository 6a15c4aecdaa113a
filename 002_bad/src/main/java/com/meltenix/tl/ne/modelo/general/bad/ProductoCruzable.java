/*
 * Manages rows of BDBD.TBDBDPCS, each holding a product code, its description and an XTI_GLOBAUX
 * value. An instance is both the record and its own data-access object: altaProductoCruzable and
 * modiProductoCruzable write this instance's fields, while the delete and list methods take the
 * code as an argument. Each database method opens the connection and runs one statement. In
 * finally it logs the statement text and any caught SQLException through escribirDiario, closes
 * what it opened and calls destruirConexionBD.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ProductoCruzable extends BDFVServicio {
    
    public ProductoCruzable(){
    }
    
    private int iCodProductoCruzable;
    private String sDesProductoCruzable;
    private String sGlobalAuxiliar;
    
    private static final String DF_VERSION = "4.0.2";
    
    /**
     * Inserts this instance's code, description and global value. AUD_FMODIFIC comes from CURRENT
     * DATE and AUD_USUARIO from getUsuarioBD, so four placeholders fill five columns. Returns the
     * inserted row count.
     */
    public int altaProductoCruzable() throws Exception {
        
        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;
        
        String query = "INSERT INTO BDBD.TBDBDPCS (COD_PCOCRUBD, DES_PCOCRUBD, XTI_GLOBAUX, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, CURRENT DATE , ?) ";
        
        try{
            crearConexionBD();
            
            stm = getStatement(query);
            stm.setInt(1, getICodProductoCruzable());
            stm.setString(2, getSDesProductoCruzable());
            stm.setString(3, getSGlobalAuxiliar());
            stm.setString(4, getUsuarioBD());
            
            return stm.executeUpdate();
        } catch(SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: altaProductoCruzable()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if( stm != null) { stm.close(); }
            destruirConexionBD();
        }
    }
    
    /**
     * Deletes the row whose COD_PCOCRUBD equals iCodSerCruBd and returns the number of rows
     * removed, 0 if that code is absent.
     */
    public int bajaProductoCruzable(int iCodSerCruBd) throws Exception{
        
        Vector vElementos = new Vector();
        
        vElementos.addElement(new Integer(iCodSerCruBd));
        
        return bajaProductoCruzableWhere(" WHERE COD_PCOCRUBD = ? ", vElementos);  
    }
    
    /**
     * Appends the WHERE text to the DELETE; the vector must hold one value for each placeholder,
     * in order.
     */
    private int bajaProductoCruzableWhere(String sWhere, Vector vElementos) throws Exception {
        
        PreparedStatement stm = null;
        SQLException Error = null;
        
        String query = "DELETE FROM BDBD.TBDBDPCS " + sWhere;
        
        try {
            crearConexionBD();
            
            stm = cargaStatement(query, vElementos);
            
            return stm.executeUpdate();
            
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: bajaProductoCruzable()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if(stm != null) { stm.close(); }
            destruirConexionBD();
        }
    }
    
    public int getICodProductoCruzable() {
        return iCodProductoCruzable;
    }
    
    public String getSDesProductoCruzable() {
        return sDesProductoCruzable;
    }
    
    public String getSGlobalAuxiliar() {
        return sGlobalAuxiliar;
    }
    
    public String getVersion() {
        return DF_VERSION;
    }
    
    /**
     * Lists every row; null is passed as the parameter vector because the empty WHERE has no
     * placeholders.
     */
    public Vector listaProductoCruzable() throws Exception {
        return listaProductoCruzableWhere("", null);
    }
    
    public Vector listaProductoCruzable(int iCodProductoCruzable) throws Exception{
        
        Vector vElementos = new Vector();
        
        vElementos.addElement(new Integer(iCodProductoCruzable));
        
        return listaProductoCruzableWhere(" WHERE PCS.COD_PCOCRUBD = ? ", vElementos);
    }
    
    /**
     * Builds one ProductoCruzable per row, each given this instance's control-service value. The
     * query has no ORDER BY, so rows come in whatever order the database returns them. An empty
     * vector is returned when nothing matches or when no result set comes back.
     */
    private Vector listaProductoCruzableWhere(String sWhere, Vector vElementos) throws Exception {
        
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        ExternalizacionINI eI = null;
        SQLException Error = null;
        
        
        String query = " SELECT PCS.COD_PCOCRUBD, PCS.DES_PCOCRUBD, PCS.XTI_GLOBAUX FROM BDBD.TBDBDPCS PCS " + sWhere;
        
        try{
            crearConexionBD();
            
            stm = cargaStatement(query, vElementos);
            
            rs = stm.executeQuery();
            if (rs != null){
                while (rs.next()){
                    ProductoCruzable pC = new ProductoCruzable();
                    pC.setControlServicio(getControlServicio());
                    pC.setICodProductoCruzable(rs.getInt("COD_PCOCRUBD"));
                    pC.setSDesProductoCruzable(rs.getString("DES_PCOCRUBD"));
                    pC.setSGlobalAuxiliar(rs.getString("XTI_GLOBAUX"));
                    vResult.addElement(pC);
                }
                return vResult;                
            }
            
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: listaProductoCruzableWhere()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (rs != null){ rs.close(); }
            if (stm != null){ stm.close(); }
            destruirConexionBD();
        }
        return vResult;
    }
    
    /**
     * Updates the description, global value, date and user of the row keyed by this instance's
     * code; the code itself is never changed. Returns 0 when no row has that code, and 1 when that
     * row is updated.
     */
    public int modiProductoCruzable() throws Exception{
        
        PreparedStatement stm = null;
        SQLException Error = null;
        
        // Placeholders run description, global value, user, then the key last, matching the order
        // of the set calls below.
        String query =  "UPDATE BDBD.TBDBDPCS SET DES_PCOCRUBD = ?, XTI_GLOBAUX = ?, AUD_FMODIFIC = CURRENT DATE, "
        + "AUD_USUARIO = ? WHERE COD_PCOCRUBD = ? ";
        
        try{
            crearConexionBD();
            
            stm = getStatement(query);
            stm.setString(1, getSDesProductoCruzable());
            stm.setString(2, getSGlobalAuxiliar());
            stm.setString(3, getUsuarioBD());
            stm.setInt(4, getICodProductoCruzable());
            
            return stm.executeUpdate();
            
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16, getClass().getName() + " :: modiProductoCruzable()");
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if( stm != null) { stm.close(); }
            destruirConexionBD();
        }
    }
    
    public void setICodProductoCruzable(int newICodProductoCruzable) {
        this.iCodProductoCruzable = newICodProductoCruzable;
    }
    
    public void setSDesProductoCruzable(String newSDesProductoCruzable) {
        this.sDesProductoCruzable = newSDesProductoCruzable;
    }
    
    public void setSGlobalAuxiliar(String newSGlobalAuxiliar) {
        this.sGlobalAuxiliar = newSGlobalAuxiliar;
    }    
}
