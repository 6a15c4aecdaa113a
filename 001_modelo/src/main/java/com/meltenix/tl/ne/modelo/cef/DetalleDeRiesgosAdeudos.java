/*
 * Holds one row of due-date and amount data keyed by bank, office, contract and folio codes. It
 * has only plain getters and setters, with no logic or validation between them.
 */
package com.meltenix.tl.ne.modelo.cef;

import java.sql.Date;

public class DetalleDeRiesgosAdeudos
{
    private int codBancoCSB;
    private int codCOfici;
    private int codContr;
    private double codCFolio;
    /**
     * The setter stores the java.sql.Date object it is given, not a copy, so a caller that later
     * changes that object also changes this field.
     */
    private Date fecVencimie;
    private double impImporte;

    public int getCodBancoCSB()
    {
        return codBancoCSB;
    }

    public double getCodCFolio()
    {
        return codCFolio;
    }

    public int getCodCOfici()
    {
        return codCOfici;
    }

    public int getCodContr()
    {
        return codContr;
    }

    public Date getFecVencimie() {
		return fecVencimie;
	}

    public double getImpImporte()
    {
        return impImporte;
    }

    public void setCodBancoCSB(int i)
    {
        codBancoCSB = i;
    }

    public void setCodCFolio(double d)
    {
        codCFolio = d;
    }

    public void setCodCOfici(int i)
    {
        codCOfici = i;
    }

    public void setCodContr(int i)
    {
        codContr = i;
    }

    public void setFecVencimie(Date date) {
		fecVencimie = date;
	}

    public void setImpImporte(double d)
    {
        impImporte = d;
    }

}
