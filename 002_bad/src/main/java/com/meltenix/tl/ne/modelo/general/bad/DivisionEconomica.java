/*
 * Holds one record of a code, a description, a modification date and a modifying user, with plain
 * accessors and no database access of its own.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import java.util.Date;

public class DivisionEconomica {
    private int codDivisionEconomica;
    private String desDivisionEconomica;
    private Date fecModificReg;
    private String userModific;
    /**
     * Static, so one value is shared by every instance and by all callers of the static accessors;
     * setting it anywhere changes what every other reader gets.
     */
    private static String sql;
        
    public int getCodDivisionEconomica() {
        return codDivisionEconomica;
    }
    public String getDesDivisionEconomica() {
        return desDivisionEconomica;
    }
    public Date getFecModificReg() {
        return fecModificReg;
    }
    public static String getSql() {
        return sql;
    }
    public String getUserModific() {
        return userModific;
    }
    public void setCodDivisionEconomica(int newCodDivisionEconomica) {
        this.codDivisionEconomica = newCodDivisionEconomica;
    }
    public void setDesDivisionEconomica(String newDesDivisionEconomica) {
        this.desDivisionEconomica = newDesDivisionEconomica;
    }
    public void setFecModificReg(Date newFecModificReg) {
        this.fecModificReg = newFecModificReg;
    }
    public static void setSql(String newSql) {
        sql = newSql;
    }
    public void setUserModific(String newUserModific) {
        this.userModific = newUserModific;
    }
}
