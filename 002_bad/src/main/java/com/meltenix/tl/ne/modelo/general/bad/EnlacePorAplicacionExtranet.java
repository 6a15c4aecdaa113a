/*
 * Looks up rows of BDCT.TBDCTAFU (URL, application code, function literal, internal bank code),
 * joined to BDBD.TBDBDAPW for the application description and to BDBD.TBDBDRAP, both on internal
 * bank and application code. The two public overloads differ only in whether COD_SUBPRODU is
 * filtered; both bind their arguments in placeholder order and share one private worker, which
 * returns one new instance per row. Of its methods, only that worker touches the database, and it
 * runs just a SELECT.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class EnlacePorAplicacionExtranet extends BDFVServicio{

private static final String DF_VERSION = "4.0";

    private String sDesUrl;
    private String sDesAplWas;
    private int iCodAplWas;
    private int iCodBancoInt;               
    private String sDesLitFunci;

    public int getICodAplWas()
    {
        return (iCodAplWas);
    }
    public int getICodBancoInt()
    {
        return (iCodBancoInt);
    }
    public String getSDesAplWas()
    {
        return (sDesAplWas);
    }
    public String getSDesLitFunci()
    {
        return (sDesLitFunci);
    }
    public String getSDesUrl()
    {
        return (sDesUrl);
    }
    
    public String getVersion()
    {
        return(DF_VERSION);
    }
    /**
     * Binds four values to the four placeholders in order; the XSN_ADMINIST = 'S' condition is
     * fixed in the text, so only rows with that flag are returned.
     */
    public Vector listaExtranetConAdministracion(int iCodBancSB, int iCodProdServ, int iCodSubProdu, String sDesLitFunci)throws Exception{        
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer (iCodBancSB));
        vElementos.addElement(new Integer (iCodProdServ));
        vElementos.addElement(new Integer (iCodSubProdu));
        vElementos.addElement(sDesLitFunci);
        String sWhere = "WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND DES_LITFUNCI = ? AND XSN_ADMINIST = 'S' ";
        return listaExtranetConAdministracionWhere(sWhere, vElementos);
    }
    /**
     * Same as the four-argument form but without the COD_SUBPRODU condition, so rows with any
     * subproduct code match.
     */
    public Vector listaExtranetConAdministracion(int iCodBancSB, int iCodProdServ, String sDesLitFunci)throws Exception{        
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer (iCodBancSB));
        vElementos.addElement(new Integer (iCodProdServ));
        vElementos.addElement(sDesLitFunci);
        String sWhere = "WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND DES_LITFUNCI = ? AND XSN_ADMINIST = 'S' ";
        return listaExtranetConAdministracionWhere(sWhere, vElementos);
    }
    /**
     * DISTINCT collapses identical rows, such as those repeated when several BDBD.TBDBDRAP rows
     * share a bank and application code. Each row becomes a new instance sharing this object's
     * control service; a null result set yields the empty Vector once finally has run.
     */
    private Vector listaExtranetConAdministracionWhere(String sWhere, Vector vElementos)throws Exception{
        PreparedStatement stm=null;
        ResultSet rs = null;
        SQLException Error=null;
        
        Vector vResult = new Vector();
        String query = "SELECT DISTINCT AFU.DES_URL, APW.DES_APLWAS, AFU.COD_APLWAS, AFU.DES_LITFUNCI, AFU.COD_BANCOINT "
            + "FROM (BDCT.TBDCTAFU AFU INNER JOIN BDBD.TBDBDAPW APW ON (AFU.COD_BANCOINT = APW.COD_BANCOINT AND "
            + "AFU.COD_APLWAS = APW.COD_APLWAS)) INNER JOIN BDBD.TBDBDRAP RAP ON (AFU.COD_BANCOINT = "
            + "RAP.COD_BANCOINT AND AFU.COD_APLWAS = RAP.COD_APLWAS) " 
            + sWhere;
        
        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            
            if(rs != null){
                while(rs.next()){
                    EnlacePorAplicacionExtranet enlace = new EnlacePorAplicacionExtranet();
                    enlace.setSDesUrl(rs.getString("DES_URL"));
                    enlace.setSDesAplWas(rs.getString("DES_APLWAS"));
                    enlace.setICodAplWas(rs.getInt("COD_APLWAS"));
                    enlace.setSDesLitFunci(rs.getString("DES_LITFUNCI"));
                    enlace.setICodBancoInt(rs.getInt("COD_BANCOINT"));
                    enlace.setControlServicio(getControlServicio());
                    vResult.addElement(enlace);
                }
            return vResult;
            }
        } catch (SQLException ex){
            Error = ex;
            throw (getException("S_BD", ex, 
		        16, this.getClass().getName() + " :: listaExtranetConAdministracionWhere()")); 
        }
        finally{
             // Passes the SQL and any captured SQLException to escribirDiario, then closes rs
             // before stm, each only if it was created, and calls destruirConexionBD last.
             escribirDiario(getSentenciaSQL(stm),Error);
             if(rs!=null) rs.close();
             if(stm!=null) stm.close();
             destruirConexionBD();
        }
        return vResult;
    }
    public void setICodAplWas(int newICodAplWas)
    {
        iCodAplWas = newICodAplWas;
    }
    public void setICodBancoInt(int newICodBancoInt)
    {
        iCodBancoInt = newICodBancoInt;
    }
    public void setSDesAplWas(String newSDesAplWas)
    {
        sDesAplWas = newSDesAplWas;
    }
    public void setSDesLitFunci(String newSDesLitFunci)
    {
        sDesLitFunci = newSDesLitFunci;
    }
    public void setSDesUrl(String newSDesUrl)
    {
        sDesUrl = newSDesUrl;
    }
}
